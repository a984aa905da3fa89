/*
 * Carries only the callback that sdkLogin reports its success or failure to.
 */
package com.veldezo.entity;

import com.veldezo.shoumeng.sdk.game.SdkCallback;

/**
 * 登录信息
 */
public class SDKLoginInfo {
	private SdkCallback callback;

	public SDKLoginInfo(SdkCallback callback) {
		this.callback = callback;
	}

	public SdkCallback getCallback() {
		return callback;
	}
}
