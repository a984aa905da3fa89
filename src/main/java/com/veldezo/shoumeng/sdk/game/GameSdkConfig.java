/*
 * Shared configuration: account, channel and platform are static fields, while game, package and
 * device id live on one eagerly created singleton. sdkInit and login fill them, and request
 * builders read them.
 */
package com.veldezo.shoumeng.sdk.game;

/**
 * 游戏及设备的配置，由 {@link ShouMengSDKManager#sdkInit} 填写
 */
public class GameSdkConfig {
	private static GameSdkConfig instance = new GameSdkConfig();

	/** 登录帐号 */
	public static String account = "";
	public static String channelLabel = "";
	public static String platform = "";

	/**
	 * Package-private, so only code in this package writes them; they stay empty strings until
	 * sdkInit runs.
	 */
	String gameId = "";
	String packageId = "";
	String deviceId = "";

	public static GameSdkConfig getInstance() {
		return instance;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getGameId() {
		return gameId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLoginAccount() {
		return account;
	}
}
