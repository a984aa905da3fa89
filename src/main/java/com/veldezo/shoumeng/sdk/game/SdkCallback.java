package com.veldezo.shoumeng.sdk.game;

import com.veldezo.shoumeng.sdk.game.entity.UserActionResult;

/**
 * SDK用于展示各个界面时使用的回调接口。
 * 
 * 
 */
public interface SdkCallback {

	/**
	 * 展示界面关闭后回调此方法。
	 */
	void onClose();

	/**
	 * 展示界面关闭后回调此方法以传递用户的操作结果及相关信息。
	 * 
	 * @param result
	 */
	void onResult(UserActionResult result);
}
