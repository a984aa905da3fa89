/*
 * Implements the game-facing SDK calls on top of GameSdkConfig, the UserActionNet singleton and
 * ApiRequest. sdkInit must come first: it fills the config and starts statistics. Login then
 * stores the account and session id in static fields, which payment, the float view and the
 * reports read. Role info from sdkRoleInfo is kept in instance fields and attached to payment and
 * coin reports. Login and payment POST form-encoded parameters, and DataCallback turns a reply
 * with code 0 into onData and anything else into a failure for the game's callback.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldezo.ISDKManager;
import com.veldezo.entity.ConsumptionGameGold;
import com.veldezo.entity.GainGameGold;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;
import com.veldezo.shoumeng.sdk.app.model.CommonResult;
import com.veldezo.shoumeng.sdk.app.model.parser.CommonParser;
import com.veldezo.shoumeng.sdk.app.net.ApiCallback;
import com.veldezo.shoumeng.sdk.app.net.ApiRequest;
import com.veldezo.shoumeng.sdk.app.stat.UserActionNet;
import com.veldezo.shoumeng.sdk.game.entity.UserActionResult;
import com.veldezo.shoumeng.sdk.util.SharedPrefs;
import com.veldezo.shoumeng.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import mobi.shoumeng.sdk.util.MetaDataUtil;

/**
 * 默认平台的SDK实现
 */
public class ShouMengSDKManager implements ISDKManager {
	private static final String LOGIN_URL = "http://passport.sdk-stats.example/api/login/device";
	private static final String PAY_URL = "http://www.sdk-portal.example/api/sdk/pay";
	/** 推广渠道：激活上报成功后本地记为200 */
	private static final String CHANNEL_HUICHUAN = "huichuan";

	/**
	 * sdkDestroy clears this, so the next getInstance builds a fresh manager with no role info, no
	 * current activity and no float.
	 */
	private static ShouMengSDKManager instance;

	/** 游戏初始化SDK时的Activity */
	public static Activity initActivity;

	/**
	 * The application context is stored so that the long-lived singleton does not keep the
	 * caller's Context; activities are held separately.
	 */
	private Context context;
	/** 浮窗所在的当前Activity */
	private Activity currentActivity;
	/** 游戏是否要显示浮窗 */
	private boolean floatVisible;
	/**
	 * Null whenever no float is attached, because removeFloat always resets it.
	 */
	private TextView floatView;

	/**
	 * Empty until sdkRoleInfo runs, and the level defaults to 0; payment and coin reports send
	 * whatever these fields hold at that moment.
	 */
	private String roleName = "";
	private String serverId = "";
	private int roleLevel;

	private ShouMengSDKManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The context is used only on first creation. Later calls ignore it and return the same
	 * manager until sdkDestroy.
	 */
	public static synchronized ShouMengSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShouMengSDKManager(context);
		}
		return instance;
	}

	@Override
	public void sdkInit(SDKInitInfo initData) {
		initActivity = initData.getActivity();
		currentActivity = initActivity;
		GameSdkConfig config = GameSdkConfig.getInstance();
		config.gameId = initData.getGameId();
		config.packageId = initData.getPackageId();
		// ANDROID_ID becomes the device code sent by login and by the statistics requests.
		config.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		GameSdkConfig.channelLabel = initData.getChannelLabel();
		GameSdkConfig.platform = MetaDataUtil.getString(context, SdkManagerProxy.PLATFORM_NAME_KEY,
				SdkManagerProxy.DEFAULT_PLATFORM_NAME);

		UserActionNet userActionNet = UserActionNet.getInstance(context);
		userActionNet.loadThirdPartyConfig();
		// The device id is passed in directly, so it must already be set above.
		userActionNet.activateToutiao(config.getDeviceId(), "", "activate", "", 0);
		// A stored 200 means the ad callback already succeeded, so it is skipped; a missing key
		// (default 0) or any other value triggers a fetch on every init.
		if (SharedPrefs.getInstance(context).getInt(CHANNEL_HUICHUAN, 0) != 200) {
			userActionNet.fetchAdCallback(CHANNEL_HUICHUAN);
		}
		new StatisticsScheduler().startDelayedRequests(initActivity);
	}

	@Override
	public void onSdkResume(Activity activity) {
		// Record the resumed activity first, because showFloat attaches to currentActivity.
		currentActivity = activity;
		if (floatVisible) {
			showFloat();
		}
	}

	@Override
	public void onSdkPause(Activity activity) {
		// Only the view is removed; floatVisible keeps its value, so the next resume shows the
		// float again.
		removeFloat();
	}

	@Override
	public void sdkLogin(SDKLoginInfo loginInfo) {
		final SdkCallback callback = loginInfo.getCallback();
		Map<String, String> map = new HashMap<String, String>();
		// The "" + prefix turns a null into the text null, because encodeParams passes every value
		// to URLEncoder, which throws on null.
		map.put("device_code", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
		// ApiRequest ignores the context and the null message; both callbacks run on the main
		// thread after the POST.
		new ApiRequest<CommonResult>(context, null, new CommonParser(), new DataCallback() {
			@Override
			void onData(JSONObject data, String message) throws JSONException {
				// getString throws if login_account or session_id is missing, and DataCallback
				// reports that as ERROR_PARSE. When only session_id is missing, the account is
				// already stored by the time the failure is reported.
				GameSdkConfig.account = data.getString("login_account");
				UserActionNet.sessionId = data.getString("session_id");
				UserActionNet userActionNet = UserActionNet.getInstance(context);
				// A missing is_new counts as false, so register events go only to new accounts,
				// while every successful login sends login events.
				if (data.optBoolean("is_new")) {
					userActionNet.trackTdRegister(GameSdkConfig.account);
					userActionNet.trackReyunRegister(GameSdkConfig.account);
				}
				userActionNet.trackTdLogin(GameSdkConfig.account);
				userActionNet.trackReyunLogin(GameSdkConfig.account);
				userActionNet.checkIdVerified();
				userActionNet.fetchShareUrl();
				// The success result carries the account and session id that were just stored.
				callback.onResult(new UserActionResult(UserActionResult.SUCCESS, message,
						GameSdkConfig.account, UserActionNet.sessionId));
			}

			@Override
			public void onFailure(int code, String errMsg) {
				// Failures carry no account or session; the code is the server's code, the HTTP
				// status, or ApiRequest's -1 or -2.
				callback.onResult(new UserActionResult(code, errMsg, null, null));
			}
		}).execute(LOGIN_URL, StringUtils.encodeParams(map));
	}

	@Override
	public void sdkLogout() {
		// With these cleared, later payment and statistics requests send an empty account and
		// session; role info and floatVisible are left unchanged.
		GameSdkConfig.account = "";
		UserActionNet.sessionId = "";
		removeFloat();
	}

	@Override
	public void sdkPay(final SDKPaymentInfo payInfo) {
		final SdkCallback callback = payInfo.getCallback();
		Map<String, String> map = new HashMap<String, String>();
		// Account and session come from the last login; before any login they are empty strings.
		map.put("login_account", "" + GameSdkConfig.account);
		map.put("session_id", "" + UserActionNet.sessionId);
		map.put("amount", "" + payInfo.getAmount());
		map.put("product_name", "" + payInfo.getProductName());
		// Precondition: roleName and serverId are non-null, since they are put without the "" +
		// prefix and encodeParams encodes every value.
		map.put("role_name", roleName);
		map.put("server_id", serverId);
		map.put("package_id", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("game_id", "" + GameSdkConfig.getInstance().getGameId());
		new ApiRequest<CommonResult>(context, null, new CommonParser(), new DataCallback() {
			@Override
			void onData(JSONObject data, String message) throws JSONException {
				// Both keys are required; if either is missing, no report is sent and the game
				// receives an ERROR_PARSE failure.
				String orderId = data.getString("order_id");
				String payType = data.getString("pay_type");
				UserActionNet userActionNet = UserActionNet.getInstance(context);
				// The reports read the role fields when the reply arrives, not when sdkPay was
				// called, so a sdkRoleInfo call in between changes them.
				userActionNet.reportPayment(userActionNet.formatCurrentTime(), payInfo.getAmount(), roleName,
						serverId, roleLevel);
				// Currency is fixed to CNY, and the amount is the same integer that was sent to
				// the server.
				userActionNet.trackTdPayment(GameSdkConfig.account, orderId, payType, "CNY", payInfo.getAmount());
				userActionNet.trackReyunPayment(orderId, payType, "CNY", payInfo.getAmount());
				callback.onResult(new UserActionResult(UserActionResult.SUCCESS, message,
						GameSdkConfig.account, UserActionNet.sessionId));
			}

			@Override
			public void onFailure(int code, String errMsg) {
				// Unlike a login failure, this passes back the current account and session.
				callback.onResult(new UserActionResult(code, errMsg, GameSdkConfig.account, UserActionNet.sessionId));
			}
		}).execute(PAY_URL, StringUtils.encodeParams(map));
	}

	@Override
	public void sdkRoleInfo(GameRoleInfo roleInfo) {
		// A new call replaces all three values for later payment and coin reports.
		roleName = roleInfo.getRoleName();
		serverId = roleInfo.getServerId();
		roleLevel = roleInfo.getRoleLevel();
		UserActionNet userActionNet = UserActionNet.getInstance(context);
		// Every call sends a create-role report, including repeated calls for the same role.
		userActionNet.reportCreateRole(userActionNet.formatCurrentTime(), roleName, serverId);
	}

	@Override
	public void sdkFloat(boolean visibility) {
		// Stored first, so onSdkResume keeps honouring this choice after a pause.
		floatVisible = visibility;
		if (visibility) {
			showFloat();
		} else {
			removeFloat();
		}
	}

	@Override
	public void sdkDestroy() {
		// Runs teardown before the singleton is dropped; the next manager starts with no current
		// activity or role info, although GameSdkConfig's fields keep their values.
		removeFloat();
		UserActionNet.releaseInstance();
		instance = null;
		initActivity = null;
	}

	@Override
	public void sdkGainGameGold(GainGameGold gainGameGold) {
		UserActionNet userActionNet = UserActionNet.getInstance(context);
		// One report carries the coin count together with the latest role info, timestamped by
		// formatCurrentTime.
		userActionNet.reportAddGameCoin(userActionNet.formatCurrentTime(), gainGameGold.getCoinCount(), roleName,
				serverId, roleLevel);
	}

	@Override
	public void sdkCsptGameGold(ConsumptionGameGold csmtGameGold) {
		UserActionNet userActionNet = UserActionNet.getInstance(context);
		userActionNet.reportDelGameCoin(userActionNet.formatCurrentTime(), csmtGameGold.getCoinCount(), roleName,
				serverId, roleLevel);
	}

	/**
	 * 在当前Activity上显示帐号浮窗
	 */
	private void showFloat() {
		// Removing first keeps at most one float attached when showFloat runs twice, for example
		// sdkFloat(true) followed by onSdkResume.
		removeFloat();
		// With no activity yet nothing is shown, but floatVisible stays true, so the next resume
		// tries again.
		if (currentActivity == null) {
			return;
		}
		floatView = new TextView(currentActivity);
		// The text is the account at the moment the float is shown; it is not updated until the
		// float is built again.
		floatView.setText(GameSdkConfig.account);
		floatView.setTextColor(SdkResources.ColorValues.WHITE);
		int padding = UiHelper.DipSizes.getDip10(currentActivity);
		// Vertical padding is half the horizontal, with integer division: a padding of 25 px gives
		// 25 on the sides and 12 on top and bottom.
		floatView.setPadding(padding, padding / 2, padding, padding / 2);
		floatView.setBackgroundDrawable(UiHelper.DrawableFactory.createRoundedBox(currentActivity,
				SdkResources.ColorValues.LIGHT_ORANGE, 15));
		((ViewGroup) currentActivity.getWindow().getDecorView()).addView(floatView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
	}

	/**
	 * code为0时把data交给onData，否则、或data解析不了时交给onFailure
	 */
	private abstract static class DataCallback implements ApiCallback<CommonResult> {
		/**
		 * Code 0 with data that is not a JSON object, such as an array, fails to parse and is
		 * reported as ERROR_PARSE, which loses the server's message.
		 */
		@Override
		public void onSuccess(CommonResult result) {
			// A reply with a missing code has the default -1 and lands in onFailure.
			if (result.getCode() != UserActionResult.SUCCESS) {
				onFailure(result.getCode(), result.getMessage());
				return;
			}
			try {
				// JSONExceptions thrown inside onData are caught here as well, so a required field
				// that subclasses cannot find also becomes ERROR_PARSE.
				onData(new JSONObject(result.getData()), result.getMessage());
			} catch (JSONException e) {
				onFailure(ApiRequest.ERROR_PARSE, e.getMessage());
			}
		}

		abstract void onData(JSONObject data, String message) throws JSONException;
	}

	/**
	 * Detaches the view from its current parent, which may be an activity that is no longer
	 * current; does nothing when no float exists.
	 */
	private void removeFloat() {
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		floatView = null;
	}
}
