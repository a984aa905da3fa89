/*
 * Fire-and-forget reporting. postBaseInfo form-POSTs the account, game, package, device, channel,
 * platform and a fixed SDK version to any url, and sendVersionStatistics uses it for the version
 * endpoint.
 */
package com.veldezo.shoumeng.sdk.stat;

import android.content.Context;

import com.veldezo.shoumeng.sdk.app.model.CommonResult;
import com.veldezo.shoumeng.sdk.app.model.parser.CommonParser;
import com.veldezo.shoumeng.sdk.app.net.ApiCallback;
import com.veldezo.shoumeng.sdk.app.net.ApiRequest;
import com.veldezo.shoumeng.sdk.game.GameSdkConfig;
import com.veldezo.shoumeng.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK版本统计
 */
public class VersionStatistics {

	/**
	 * 上报SDK版本
	 */
	public static void sendVersionStatistics(Context context) {
		postBaseInfo(context, "http://tj.sdk-stats.example/api/logs/sdk_version");
	}

	/**
	 * 把帐号、游戏、设备、渠道及SDK版本POST到url
	 */
	public static void postBaseInfo(Context context, String url) {
		// Both callbacks are empty, so network failures, HTTP errors and server codes are all
		// dropped without notice.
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
		// The "" + prefix turns a null into the text null, so encodeParams never receives a null;
		// before login the account is an empty string.
		map.put("loginAccount", "" + GameSdkConfig.account);
		map.put("packageId", "" + GameSdkConfig.getInstance().getPackageId());
		map.put("gameId", "" + GameSdkConfig.getInstance().getGameId());
		map.put("deviceCode", "" + GameSdkConfig.getInstance().getDeviceId());
		map.put("channel_label", "" + GameSdkConfig.channelLabel);
		// The version is a literal written in this code, sent unchanged with every report.
		map.put("sdk_version", "2.8.4");
		map.put("platform", "" + GameSdkConfig.platform);

		// An AsyncTask can execute only once, so every call builds its own ApiRequest.
		apiRequest.execute(url, StringUtils.encodeParams(map));
	}
}
