/*
 * Sends game, account and device telemetry to remote stat endpoints, and drives two attribution
 * libraries, TalkingDataAppCpa and TrackingIO. Each report method builds a form map or JSON body
 * from GameSdkConfig plus its arguments, then hands it to an ApiRequest together with a parser and
 * a callback. loadThirdPartyConfig feeds the library side: its response sets the static enable
 * flags and the app and channel ids, then calls initReyun and initTalkingData. The track methods
 * read those flags afterwards. Every request uses the Context of the single instance, so
 * getInstance must run before getExistingInstance or any report.
 */
package com.veldezo.shoumeng.sdk.app.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;
import android.widget.Toast;

import com.reyun.sdk.TrackingIO;
import com.veldezo.shoumeng.sdk.app.net.ApiCallback;
import com.veldezo.shoumeng.sdk.app.net.ApiRequest;
import com.veldezo.shoumeng.sdk.app.model.ActivateResult;
import com.veldezo.shoumeng.sdk.app.model.AdConfigResult;
import com.veldezo.shoumeng.sdk.app.model.CommonResult;
import com.veldezo.shoumeng.sdk.app.model.IdVerifyResult;
import com.veldezo.shoumeng.sdk.app.model.ShareUrlResult;
import com.veldezo.shoumeng.sdk.app.model.ThirdConfigItem;
import com.veldezo.shoumeng.sdk.app.model.ThirdConfigResult;
import com.veldezo.shoumeng.sdk.app.model.parser.ActivateParser;
import com.veldezo.shoumeng.sdk.app.model.parser.AdConfigParser;
import com.veldezo.shoumeng.sdk.app.model.parser.CommonParser;
import com.veldezo.shoumeng.sdk.app.model.parser.IdVerifyParser;
import com.veldezo.shoumeng.sdk.app.model.parser.ShareUrlParser;
import com.veldezo.shoumeng.sdk.app.model.parser.ThirdConfigParser;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veldezo.shoumeng.sdk.game.dialog.IdCardDialog;
import com.veldezo.shoumeng.sdk.game.Logger;
import com.veldezo.shoumeng.sdk.game.GameSdkConfig;
import com.veldezo.shoumeng.sdk.crypto.HashUtils;
import com.veldezo.shoumeng.sdk.util.DeviceInfo;
import com.veldezo.shoumeng.sdk.util.DeviceInfoFactory;
import com.veldezo.shoumeng.sdk.util.SharedPrefs;
import com.veldezo.shoumeng.sdk.util.StringUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户操作
 * 
 */
public class UserActionNet {
	/**
	 * The only object; getInstance creates it and releaseInstance alone clears it.
	 */
	private static UserActionNet instance;
	/**
	 * Context from the call that created the instance; later getInstance calls never replace it.
	 * Every ApiRequest, the device info, library init and SharedPrefs all use it.
	 */
	private Context context;

	/**
	 * Enable flags written only by the loadThirdPartyConfig callback and read by the track
	 * methods. All start false, so no library event goes out before a config response arrives.
	 * Being static, they keep their values across releaseInstance, while the id fields below are
	 * reset with each new instance.
	 */
	public static boolean reyunRegisterEnabled = false;
	public static boolean reyunLoginEnabled = false;
	public static boolean reyunPaymentEnabled = false;
	public static boolean tdRegisterEnabled = false;
	public static boolean tdLoginEnabled = false;
	public static boolean tdPaymentEnabled = false;
	public static boolean tdStatisticsEnabled = false;

	/**
	 * Ids filled from the config params. The reyun ones start empty and the TD ones start null;
	 * the init methods skip unless both ids of a pair are non-empty.
	 */
	public String reyunAppId = "";
	public String reyunChannelId = "";
	public String tdAppId;
	public String tdChannelId;
	/**
	 * Set only by the fetchShareUrl callback, so the getters return null until a response succeeds
	 * on this instance.
	 */
	public String shareUrl;
	public String shareText;

	/**
	 * Built lazily by activateToutiao or fetchAdCallback on first use, then reused by both.
	 */
	private DeviceInfo deviceInfo;

	public static String channelTag = "";
	/**
	 * Sent as session_id by verifyIdCard and fetchShareUrl; whatever it holds when they run is
	 * what goes out.
	 */
	public static String sessionId = "";

	private UserActionNet(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so two threads cannot both build an instance. The context argument matters only
	 * on the first call or after releaseInstance.
	 */
	public static synchronized UserActionNet getInstance(Context context) {
		if (instance == null) {
			instance = new UserActionNet(context);
		}
		return instance;
	}

	/**
	 * 获取已实例化的单例对象。
	 */
	public static UserActionNet getExistingInstance() {
		// Throws rather than creating, because without a Context no instance can be built.
		if (instance == null) {
			throw new IllegalArgumentException(
					"You should use getInstance(Context context) to initialize UserActionNet.");
		}
		return instance;
	}

	/**
	 * 释放单例对象。
	 */
	public static void releaseInstance() {
		// Only drops the reference. The next getInstance builds an object with empty ids and null
		// share data, while the static flags and sessionId keep their values.
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Values are joined onto "" so a null argument or config field is sent as the text "null"
	 * rather than throwing; the same holds in every report below. The callback does nothing with
	 * the response.
	 */
	public void reportCreateRole(String date, String roleName, String serverId) {
		ApiRequest<CommonResult> apiRequest = new ApiRequest<CommonResult>(context,
						null, new CommonParser(),
						new ApiCallback<CommonResult>() {
							@Override
							public void onSuccess(CommonResult result) {
							}


							@Override
							public void onFailure(int code, String errMsg) {
							}
						});

		Map<String, String> map = new HashMap<String, String>();
		map.put("dateTime" , "" + date);
		map.put("loginAccount", "" + GameSdkConfig.account);
		map.put("packageId", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("deviceCode", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("roleName", "" + roleName);
		map.put("serverId", "" + serverId);
		map.put("channel_label", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		String reqParams = StringUtils.encodeParams(map);
		// Logs the full endpoint plus the encoded parameters, role name included.
		Logger.log("创建角色接口=http://tj.sdk-stats.example/api/logs/create_role" + reqParams);
		apiRequest.execute("http://tj.sdk-stats.example/api/logs/create_role", reqParams);
	}

	// 获取金币
	public void reportAddGameCoin(String date, int coinCount, String roleName, String serverId, int level) {
		// dataType is "2" for any positive level (level 5 gives "2") and "1" for zero or negative
		// (0 or -1 gives "1"). The same rule appears in the other coin and payment reports.
		String datatype;
		if (level > 0)
			datatype = "2";
		else {
			datatype = "1";
		}
		ApiRequest<CommonResult> apiRequest = new ApiRequest<CommonResult>(context,
				null, new CommonParser(),
				new ApiCallback<CommonResult>() {
					@Override
					public void onSuccess(CommonResult result) {
					}

					@Override
					public void onFailure(int code, String errMsg) {

					}
				});

		Map<String, String> map = new HashMap<String, String>();
		map.put("dateTime" , "" + date);
		map.put("loginAccount", "" + GameSdkConfig.account);
		map.put("packageId", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("deviceCode", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("coinCount", "" + coinCount);
		map.put("roleName", "" + roleName);
		map.put("level", "" + level);
		map.put("dataType", "" + datatype);
		map.put("serverId", "" + serverId);
		map.put("channel_label", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		String reqParams = StringUtils.encodeParams(map);
		apiRequest.execute("http://tj.sdk-stats.example/api/logs/add_game_coin", reqParams);
	}

	// 消费
	public void reportDelGameCoin(String date, int coinCount, String roleName,
			String serverId, int level) {
		// Same level-to-dataType rule and the same keys as reportAddGameCoin; only the endpoint
		// differs.
		String datatype;
		if (level > 0)
			datatype = "2";
		else {
			datatype = "1";
		}
		ApiRequest<CommonResult> apiRequest = new ApiRequest<CommonResult>(context,
				null, new CommonParser(),
				new ApiCallback<CommonResult>() {
					@Override
					public void onSuccess(CommonResult result) {
					}

					@Override
					public void onFailure(int code, String errMsg) {
					}
				});

		Map<String, String> map = new HashMap<String, String>();
		map.put("dateTime" , "" + date);
		map.put("loginAccount", "" + GameSdkConfig.account);
		map.put("packageId", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("deviceCode", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("coinCount", "" + coinCount);
		map.put("roleName", "" + roleName);
		map.put("level", "" + level);
		map.put("dataType", "" + datatype);
		map.put("serverId", "" + serverId);
		map.put("channel_label", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		String reqParams = StringUtils.encodeParams(map);
		apiRequest.execute("http://tj.sdk-stats.example/api/logs/del_game_coin", reqParams);
	}

	// 充值
	public void reportPayment(String date, int payCount, String roleName, String serverId, int level) {
		String datatype;
		if (level > 0)
			datatype = "2";
		else {
			datatype = "1";
		}
		ApiRequest<CommonResult> apiRequest = new ApiRequest<CommonResult>(context,
				null, new CommonParser(),
				new ApiCallback<CommonResult>() {
					@Override
					public void onSuccess(CommonResult result) {
					}

					@Override
					public void onFailure(int code, String errMsg) {

					}
				});

		Map<String, String> map = new HashMap<String, String>();
		// The timestamp comes from formatCurrentTime at the moment of the call.
		map.put("dateTime" , "" + formatCurrentTime());
		map.put("loginAccount", "" + GameSdkConfig.account);
		map.put("packageId", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("deviceCode", "" + GameSdkConfig.getInstance().getDeviceId());
		// The payment amount goes under the coinCount key, the same field name the coin reports
		// use.
		map.put("coinCount", "" + payCount);
		map.put("roleName", "" + roleName);
		map.put("level", "" + level);
		map.put("dataType", "" + datatype);
		map.put("serverId", "" + serverId);
		map.put("channel_label", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		String reqParams = StringUtils.encodeParams(map);
		apiRequest.execute("http://tj.sdk-stats.example/api/logs/payment", reqParams);
	}

	// 自定义事件
	public void reportEvent(final String userId, String content, final String type, String describe,int level) {
		ApiRequest<CommonResult> apiRequest = new ApiRequest<CommonResult>(context,
				null, new CommonParser(),
				new ApiCallback<CommonResult>() {
					@Override
					public void onSuccess(CommonResult result) {
					}

					@Override
					public void onFailure(int code, String errMsg) {

					}
				});

		// This report uses snake_case keys and a different host than the coin reports. userId is
		// sent as "key", type as "failOrSuccess", and app_version is always empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("dateTime" , "" + formatCurrentTime());
		map.put("login_account", "" + GameSdkConfig.account);
		map.put("key", "" + userId);
		map.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("content", "" + content);
		map.put("failOrSuccess", "" + type);
		map.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
		map.put("channel", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);
		map.put("app_version", "");

 		String reqParams = StringUtils.encodeParams(map);
		apiRequest.execute("http://passport.sdk-stats.example/stat/event", reqParams);
	}

	// 今日头条激活统计
	public void activateToutiao(final String userId, String imei, final String type, String describe,int level) {
		ApiRequest<ActivateResult> apiRequest = new ApiRequest<ActivateResult>(context,
				null, new ActivateParser(),
				new ApiCallback<ActivateResult>() {
					@Override
					public void onSuccess(ActivateResult result) {
					}

					@Override
					public void onFailure(int code, String errMsg) {
					}
				});

		// Lazy creation shared with fetchAdCallback, so the device lookup happens once per
		// instance.
		if (deviceInfo == null) {
			deviceInfo = DeviceInfoFactory.create(context);
		}
		// Literal fallbacks used when the MAC or IMEI lookup returns empty.
		String mac = StringUtils.getMac();
		String macString = "02:00:00:00:00:00";

		String imeiAll = "000000000000000";


		if (!StringUtils.isEmpty(deviceInfo.getImei())) {
			imeiAll = deviceInfo.getImei();
		}

		if (!StringUtils.isEmpty(mac)) {
			// Strips colons and upper-cases, e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
			// mac_md5 hashes this normalized form, while the fallback literal is hashed with its
			// colons.
			macString = mac.replaceAll(":", "").trim().toUpperCase();
		}



		Map<String, String> map = new HashMap<String, String>();
		map.put("dateTime" , "" + formatCurrentTime());
		// muid is the MD5 of the same IMEI string that the next key sends unhashed, fallback
		// included.
		map.put("muid", HashUtils.md5(imeiAll));
		map.put("imei", "" + imeiAll);
		map.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("mac", "" + macString);
		map.put("mac_md5", HashUtils.md5(macString));
		map.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
		map.put("channel", "" + GameSdkConfig.channelLabel);
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		String reqParams = StringUtils.encodeParams(map);
		apiRequest.execute("http://www.sdk-portal.example/api/toutiao/activate", reqParams);
	}

 	//检查是否需要实名认证
	public void checkIdVerified() {
		// Posts a JSON body instead of a form map. channel_label is a fixed literal, while channel
		// carries GameSdkConfig.channelLabel.
		ApiRequest<IdVerifyResult> apiRequest = new ApiRequest<IdVerifyResult>(context,
				null, new IdVerifyParser(),
				new ApiCallback<IdVerifyResult>() {
					@Override
					public void onSuccess(IdVerifyResult result) {
						// Only the exact string "yes" opens the dialog; null or any other flag
						// does nothing, and calling equals on the literal avoids a
						// NullPointerException. The dialog is attached to
						// ShouMengSDKManager.initActivity, which must be a live Activity at
						// response time.
						if ("yes".equals(result.getVerifyFlag())) {
							IdCardDialog dialog = new IdCardDialog(ShouMengSDKManager.initActivity);
							dialog.show();
						}
					}

					@Override
					public void onFailure(int code, String errMsg) {
					}
				});
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("login_account", GameSdkConfig.getInstance().getLoginAccount());
			jsonObject.put("channel_label", "vendor");
			jsonObject.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
			jsonObject.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
			jsonObject.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
			jsonObject.put("channel", "" + GameSdkConfig.channelLabel);
			jsonObject.put("sdk_version", "2.8.4");
			jsonObject.put("platform", "" + GameSdkConfig.platform);
		} catch (JSONException e) {
			// When a put throws, the remaining fields are skipped, but the request below is still
			// sent with whatever was added.
			e.printStackTrace();
		}
		apiRequest.execute("http://www.sdk-portal.example/api/sdk/is_verify_id", jsonObject.toString());
	}

	/**
	 * 实名认证
	 */
	public void verifyIdCard(final Context idcontext, final IdCardDialog dialog,
							 String trueName, String idNumber) {
		// The request uses the stored context, but the toasts use idcontext. In both outcomes the
		// dialog is dismissed only if it is still showing, then a toast shows the server message
		// on success or a fixed text on failure.
		ApiRequest<IdVerifyResult> apiRequest = new ApiRequest<IdVerifyResult>(context,
				null, new IdVerifyParser(),
				new ApiCallback<IdVerifyResult>() {
					@Override
					public void onSuccess(IdVerifyResult result) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(idcontext, result.getMessage(), Toast.LENGTH_LONG).show();
					}

					@Override
					public void onFailure(int code, String errMsg) {
						boolean isShowing = dialog.isShowing();
						Logger.log("上传失败=" + isShowing);
						if (isShowing) {
							dialog.dismiss();
						}
						Toast.makeText(idcontext, "上传失败", Toast.LENGTH_LONG).show();
					}
				});
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("session_id", sessionId);
			jsonObject.put("login_account", GameSdkConfig.getInstance().getLoginAccount());
			jsonObject.put("true_name", trueName);
			jsonObject.put("id_number", idNumber);
			jsonObject.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
			jsonObject.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
			jsonObject.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
			jsonObject.put("channel", "" + GameSdkConfig.channelLabel);
			jsonObject.put("sdk_version", "2.8.4");
			jsonObject.put("platform", "" + GameSdkConfig.platform);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.execute("https://www.sdk-portal.example/api/sdk/verify_id", jsonObject.toString());
	}

	/**
	 * A new SimpleDateFormat each call keeps shared formatter state out of this method. The
	 * pattern gives four-digit year, month and day joined by dashes, an underscore, then 24-hour
	 * time with colons, in the device's default time zone. The result is also logged at error
	 * level under tag "msg".
	 */
	public String formatCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String time = format.format(new Date());
		Log.e("msg",time);
		return time;
	}

	/**
	 * 获取分享链接
	 */
	public void fetchShareUrl() {
		// Same JSON body shape as checkIdVerified plus session_id. The result is stored through
		// the setters, overwriting any earlier share data.
		ApiRequest<ShareUrlResult> apiRequest = new ApiRequest<ShareUrlResult>(context,
				null, new ShareUrlParser(),
				new ApiCallback<ShareUrlResult>() {
					@Override
					public void onSuccess(ShareUrlResult result) {
						setShareUrl(result.getShareUrl());
						setShareText(result.getShareText());
					}

					@Override
					public void onFailure(int code, String errMsg) {
					}
				});
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("session_id", sessionId);
			jsonObject.put("login_account", GameSdkConfig.getInstance().getLoginAccount());
			jsonObject.put("channel_label", "vendor");
			jsonObject.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
			jsonObject.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
			jsonObject.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
			jsonObject.put("channel", "" + GameSdkConfig.channelLabel);
			jsonObject.put("sdk_version", "2.8.4");
			jsonObject.put("platform", "" + GameSdkConfig.platform);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.execute("http://www.sdk-portal.example/api/sdk/shareUrl", jsonObject.toString());
	}


	/**
	 * Both TD ids must be non-empty. loadThirdPartyConfig calls this each time a TD entry arrives,
	 * so repeated config loads repeat the library init.
	 */
	public void initTalkingData() {
		if (StringUtils.isEmpty(tdAppId) || StringUtils.isEmpty(tdChannelId)) {
			return;
		}
		Logger.log("TD激活=" + tdAppId + " - " + tdChannelId);


		TalkingDataAppCpa.init(context, tdAppId, tdChannelId);

	}

	/**
	 * Same guard as initTalkingData, for the reyun ids; also called on every config load that
	 * contains a reyun entry.
	 */
	public void initReyun() {
		if (StringUtils.isEmpty(reyunAppId) || StringUtils.isEmpty(reyunChannelId)) {
			return;
		}
		Logger.log("热云广告激活=" + reyunAppId + " - " + reyunChannelId);

		TrackingIO.initWithKeyAndChannelId(context, reyunAppId, reyunChannelId);
	}

	/**
	 * Both a non-empty account and the matching flag are required; until loadThirdPartyConfig
	 * enables the flag, calls return silently. The other register and login tracks follow the same
	 * pattern.
	 */
	public void trackTdRegister(String accountID) {
		if (StringUtils.isEmpty(accountID) || !tdRegisterEnabled) {
			return;
		}
		Logger.log("=TD（TalkingData）注册成功统计=accountID = " + accountID);

		TalkingDataAppCpa.onRegister(accountID);
	}

	public void trackReyunRegister(String accountID) {
		if (StringUtils.isEmpty(accountID) || !reyunRegisterEnabled) {
			return;
		}
		Logger.log("=热云注册成功统计=accountID = " + accountID);

		TrackingIO.setRegisterWithAccountID(accountID);
	}

	public void trackTdLogin(String accountID) {
		if (StringUtils.isEmpty(accountID) || !tdLoginEnabled) {
			return;
		}
		Logger.log("=TD（TalkingData）登录成功统计=accountID = " + accountID);
		TalkingDataAppCpa.onLogin(accountID);
	}

	public void trackReyunLogin(String accountID) {
		if (StringUtils.isEmpty(accountID) || !reyunLoginEnabled) {
			return;
		}
		Logger.log("=热云登录成功统计=accountID = " + accountID);

		TrackingIO.setLoginSuccessBusiness(accountID);
	}

	public void trackTdPayment(String accountID, String transactionId, String paymentType, String currencyType,
							   int currencyAmount) {
		// Every string must be non-empty and the amount positive, so an amount of 0 is dropped
		// with no log.
		if (StringUtils.isEmpty(accountID) || StringUtils.isEmpty(transactionId) || StringUtils.isEmpty(paymentType)
				|| StringUtils.isEmpty(currencyType) || currencyAmount <= 0 || !tdPaymentEnabled) {
			return;
		}
		Logger.log("=TD（TalkingData）充值成功统计=accountID = " + accountID
				+ ", transactionId = " + transactionId
				+ ", paymentType = " + paymentType
				+ ", currencyType = " + currencyType
				+ ", currencyAmount = " + currencyAmount);

		// The library call takes the amount before the currency type and the payment type last, an
		// order different from this method's parameters; keep it when editing.
		TalkingDataAppCpa.onPay(accountID, transactionId, currencyAmount, currencyType, paymentType);
	}

	public void trackReyunPayment(String transactionId, String paymentType, String currencyType,
								  float currencyAmount) {
		// Written as !(amount > 0) so NaN is rejected along with zero and negatives, because NaN >
		// 0 is false.
		if (StringUtils.isEmpty(transactionId) || StringUtils.isEmpty(paymentType)
				|| StringUtils.isEmpty(currencyType) || !(currencyAmount > 0.0F) || !reyunPaymentEnabled) {
			return;
		}
		Logger.log("=热云充值成功统计=transactionId = " + transactionId
				+ ", paymentType = " + paymentType
				+ ", currencyType = " + currencyType
				+ ", currencyAmount = " + currencyAmount);

		TrackingIO.setPayment(transactionId, paymentType, currencyType, currencyAmount);
	}

	/**
	 * Fetches config for the current package id through the query string. Items are matched by the
	 * exact, case-sensitive names "reyun" and "TD"; other names are ignored.
	 */
	public void loadThirdPartyConfig() {
		ApiRequest<ThirdConfigResult> apiRequest = new ApiRequest<ThirdConfigResult>(context,
				null, new ThirdConfigParser(), new ApiCallback<ThirdConfigResult>() {

			@Override
			public void onSuccess(ThirdConfigResult result) {
				if (result == null) {
					return;
				}
				Logger.log("getRYandTDmsg result = " + result);
				for (ThirdConfigItem data : result.getData()) {
					if ("reyun".equals(data.getName())) {
						// Status "0" turns off all three flags. Any other status, null included,
						// falls through to per-flag checks, where each flag is true only for "1".
						if ("0".equals(data.getStatus()))// 是否启用 0否，1是
						{
							reyunRegisterEnabled = false;
							reyunPaymentEnabled = false;
							reyunLoginEnabled = false;
						} else {
							reyunRegisterEnabled = "1".equals(data.getRegister());
							reyunLoginEnabled = "1".equals(data.getLogin());
							reyunPaymentEnabled = "1".equals(data.getPayment());
						}

						// Each param is a key/value map. A later matching entry overwrites an
						// earlier one, and when no entry matches, the id keeps its previous value.
						for (Map<String, String> param : data.getParams()) {
							if ("RY_APP_ID".equals(param.get("key"))) {
								reyunAppId = param.get("value");
							}
							if ("RY_CHANNEL_ID".equals(param.get("key"))) {
								reyunChannelId = param.get("value");
							}
						}
						// Init runs whenever the ids are non-empty, even with status "0"; the
						// flags block only the track calls.
						initReyun();
					}
					if ("TD".equals(data.getName())) {
						if ("0".equals(data.getStatus()))	// 是否启用 0否，1是
						{
							tdRegisterEnabled = false;
							tdPaymentEnabled = false;
							tdLoginEnabled = false;
						} else {
							tdRegisterEnabled = "1".equals(data.getRegister());
							tdLoginEnabled = "1".equals(data.getLogin());
							tdPaymentEnabled = "1".equals(data.getPayment());
						}
						for (Map<String, String> param : data.getParams()) {
							if ("TD_APP_ID".equals(param.get("key"))) {
								tdAppId = param.get("value");
							}
							if ("TD_CHANNEL_ID".equals(param.get("key"))) {
								tdChannelId = param.get("value");
							}
						}
						initTalkingData();
					}
				}

			}

			@Override
			public void onFailure(int code, String errMsg) {
			}
		});

		apiRequest.execute("http://www.sdk-portal.example/api/third_statis_config/get_config?package_id="
				+ GameSdkConfig.getInstance().getPackageId());
	}

	/**
	 * 获取第三方统计配置
	 */
	public void fetchThirdPartyConfig() {
		// Sends the same request as loadThirdPartyConfig, but its callback never touches the flags
		// or ids, so only loadThirdPartyConfig changes them.
		ApiRequest<ThirdConfigResult> apiRequest = new ApiRequest<ThirdConfigResult>(context,
				null, new ThirdConfigParser(), new ApiCallback<ThirdConfigResult>() {
			@Override
			public void onSuccess(ThirdConfigResult result) {
			}

			@Override
			public void onFailure(int code, String errMsg) {

			}
		});
		Logger.log("package_id  = " + GameSdkConfig.getInstance().getPackageId());
		apiRequest.execute("http://www.sdk-portal.example/api/third_statis_config/get_config?package_id="
				+ GameSdkConfig.getInstance().getPackageId());
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareText() {
		return shareText;
	}

	/**
	 * 获取广告接口
	 */
	public void fetchAdCallback(final String channel) {
		// The response data is a JSON string keyed by channel name. The inner "callback" value is
		// URL-decoded as UTF-8 and posted only when channel equals the one value checked below.
		ApiRequest<AdConfigResult> apiRequest = new ApiRequest<AdConfigResult>(context,
				null, new AdConfigParser(), new ApiCallback<AdConfigResult>() {
					@Override
					public void onSuccess(AdConfigResult result) {
						if (result == null ||
								StringUtils.isEmpty(result.getData())) {
							return;
						}

						try {
							JSONObject object = new JSONObject(result.getData());
							// A channel missing from the data makes getJSONObject throw
							// JSONException, which is caught, so nothing is posted.
							String callback = URLDecoder.decode(object.getJSONObject(channel).
									optString("callback"), "UTF-8");
							if ("huichuan".equals(channel)) {
								postChannelActivation(callback, channel);
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int code, String errMsg) {

					}
				});
		if (deviceInfo == null) {
			deviceInfo = DeviceInfoFactory.create(context);
		}

		// Same IMEI fallback as activateToutiao; code is the MD5 of whichever value is used.
		String imeiAll = "000000000000000";

		if (!StringUtils.isEmpty(deviceInfo.getImei())) {
			imeiAll = deviceInfo.getImei();
		}

		String url = "http://tj.sdk-stats.example/api/web/ad?apptype=1&code=" + HashUtils.md5(imeiAll) +
				"&imei=" + imeiAll + "&api_version=2&gameId=" + GameSdkConfig.getInstance().getGameId()
				+ "&packageId=" + GameSdkConfig.getInstance().getPackageId()
				+ "&device_id=" + GameSdkConfig.getInstance().getDeviceId();

		apiRequest.execute(url);
	}

	/**
	 * Sets a proxy on the client only when the active network is available and mobile, and the
	 * system default proxy has a non-null host and a port of 0 or more (Proxy.getDefaultPort
	 * returns -1 when none is set). In every other case, including a null context, the client
	 * stays direct.
	 */
	private void applyProxy(Context context, HttpClient httpClient) {
		if (context == null) {
			Logger.log("HTTP context==null");
		} else {

			if ((context.getSystemService(Context.CONNECTIVITY_SERVICE)) == null) {
				Logger.log("HTTP (context.getSystemService(Context.CONNECTIVITY_SERVICE)) == null");
			} else {
				final ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if ((networkInfo != null) && (networkInfo.isAvailable())
						&& (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
					final String proxyHost = Proxy.getDefaultHost();
					final int port = Proxy.getDefaultPort();
					if (proxyHost != null && port >= 0) {

						final HttpHost proxy = new HttpHost(proxyHost, port);
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
					}
				}
			}
		}
	}

	/**
	 * Runs on a new thread per call, because HttpClient.execute blocks. Connect and read timeouts
	 * are 30000 ms each (30 s). Redirects are off, so a 3xx reply is not followed and does not
	 * count as success.
	 */
	private void postChannelActivation(final String url, final String channel) {
		Logger.log(channel + " 推广激活统计上报 url = " + url);

		new Thread() {
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				applyProxy(context, httpClient);
				HttpParams httpParams = httpClient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				// Set the socket timeout
				HttpConnectionParams.setSoTimeout(httpParams, 30000);
				HttpClientParams.setRedirecting(httpParams, false);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader("Accept", "*/*");
				httpPost.setHeader("Accept-Charset", "UTF-8,*;q=0.5");
				httpPost.setHeader("Accept-Encoding", "gzip,deflate");
				httpPost.setHeader("Accept-Language", "zh-CN");
				httpPost.setHeader("User-Agent", "VendorSDK");
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
				try {
					HttpResponse httpResponse = httpClient.execute(httpPost);
					// Only exactly 200 records the report, storing 200 under the channel name in
					// SharedPrefs. Other codes and IOExceptions leave nothing stored.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						Logger.log(channel + " 推广激活统计上报成功");
						SharedPrefs.getInstance(context).putInt(channel, 200);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs on every path, releasing the connections of this per-thread client.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

}
