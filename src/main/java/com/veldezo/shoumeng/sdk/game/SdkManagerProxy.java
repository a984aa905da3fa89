/*
 * Routes every ISDKManager call through one shared proxy to a static delegate chosen from the app
 * manifest. getInstance must run first, since it creates the proxy and picks the delegate; each
 * other method hands its argument unchanged to that delegate. sdkDestroy forwards the call and
 * then clears both statics, so the next getInstance starts over.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.veldezo.ISDKManager;
import com.veldezo.entity.ConsumptionGameGold;
import com.veldezo.entity.GainGameGold;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;

import mobi.shoumeng.sdk.util.MetaDataUtil;

/**
 * 提供多平台模式的实例生成 只有一个实例，并用一个地方来持有和使用这个对ISDKManager的引用
 *
 *
 */
public class SdkManagerProxy implements ISDKManager {

	/**
	 * SdkManagerProxy的实例
	 */
	private static SdkManagerProxy instance;

	/**
	 * 包含ISDKManager的实例
	 */
	private static ISDKManager delegate;

	/**
	 * 获取该SDK代码适应平台
	 */
	static final String PLATFORM_NAME_KEY = "SHOUMENG_PLATFORM_NAME";

	/**
	 * 默认平台
	 */
	static final String DEFAULT_PLATFORM_NAME = "shoumeng";

	/**
	 * 另一平台的标识
	 */
	private static final String OTHER_PLATFORM_NAME = "wanjingyou";

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	private SdkManagerProxy(Context context) {
	}

	/**
	 * 获取SdkManagerProxy的单例
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static SdkManagerProxy getInstance(Context context) {
		// Proxy and delegate are both created lazily under this synchronized method, so concurrent
		// first calls cannot build two proxies, and once a delegate is set later calls do not read
		// the manifest again.
		if (null == instance) {
			instance = new SdkManagerProxy(context);
		}
		// 根据清单文件中的属性来判断使用哪个平台
		if (null == delegate && !MetaDataUtil.getString(context, PLATFORM_NAME_KEY, DEFAULT_PLATFORM_NAME)
				.endsWith(OTHER_PLATFORM_NAME)) {
			// 使用默认平台的实现
			delegate = ShouMengSDKManager.getInstance(context);
		}
		// The same proxy is returned whatever the platform value; the delegate is assigned only
		// while it is null and the manifest name, defaulting to shoumeng, does not end with
		// wanjingyou.
		return instance;
	}

	/**
	 * sdk初始化
	 */
	@Override
	public void sdkInit(SDKInitInfo initData) {
		delegate.sdkInit(initData);
	}

	/**
	 * 手游onResume时调用
	 */
	@Override
	public void onSdkResume(Activity activity) {
		delegate.onSdkResume(activity);
	}

	/**
	 * 手游onPause时调用
	 */
	@Override
	public void onSdkPause(Activity activity) {
		delegate.onSdkPause(activity);
	}

	/**
	 * sdk登陆
	 */
	@Override
	public void sdkLogin(SDKLoginInfo loginInfo) {
		delegate.sdkLogin(loginInfo);
	}

	/**
	 * sdk 登出
	 */
	@Override
	public void sdkLogout() {
		delegate.sdkLogout();
	}

	/**
	 * sdk支付
	 */
	@Override
	public void sdkPay(SDKPaymentInfo payInfo) {
		delegate.sdkPay(payInfo);
	}

	/**
	 * sdk角色信息更新
	 */
	@Override
	public void sdkRoleInfo(GameRoleInfo roleInfo) {
		delegate.sdkRoleInfo(roleInfo);
	}

	/**
	 * 显示或者隐藏用户浮窗
	 */
	@Override
	public void sdkFloat(boolean visibility) {
		delegate.sdkFloat(visibility);
	}

	/**
	 * sdk销毁 释放内存
	 */
	@Override
	public void sdkDestroy() {
		delegate.sdkDestroy();
		// Clearing the statics after the delegate's own destroy lets a later getInstance read the
		// manifest again and fetch a fresh delegate.
		instance = null;
		delegate = null;
	}

	@Override
	public void sdkGainGameGold(GainGameGold gainGameGold) {
		delegate.sdkGainGameGold(gainGameGold);
	}

	@Override
	public void sdkCsptGameGold(ConsumptionGameGold csmtGameGold) {
		delegate.sdkCsptGameGold(csmtGameGold);
	}

}
