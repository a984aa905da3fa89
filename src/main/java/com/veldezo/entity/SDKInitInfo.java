/*
 * Read-only bundle for sdkInit. The activity becomes the first host for the float and for the
 * delayed statistics, while the game, package and channel strings are copied into GameSdkConfig
 * for every later request.
 */
package com.veldezo.entity;

import android.app.Activity;

/**
 * 初始化信息
 */
public class SDKInitInfo {
	private Activity activity;
	private String gameId;
	private String packageId;
	private String channelLabel;

	public SDKInitInfo(Activity activity, String gameId, String packageId, String channelLabel) {
		this.activity = activity;
		this.gameId = gameId;
		this.packageId = packageId;
		this.channelLabel = channelLabel;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getGameId() {
		return gameId;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getChannelLabel() {
		return channelLabel;
	}
}
