/*
 * Declares every call a game makes into the SDK: one-time init, activity lifecycle hooks, login
 * and logout, payment, role updates, the floating account view, teardown, and reports of game
 * coins gained or spent.
 */
package com.veldezo;

import android.app.Activity;

import com.veldezo.entity.ConsumptionGameGold;
import com.veldezo.entity.GainGameGold;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;

/**
 * 游戏调用SDK的接口
 */
public interface ISDKManager {

	/**
	 * Must run before login or payment, since the implementation fills the shared config read by
	 * those requests.
	 */
	void sdkInit(SDKInitInfo initData);

	void onSdkResume(Activity activity);

	void onSdkPause(Activity activity);

	void sdkLogin(SDKLoginInfo loginInfo);

	void sdkLogout();

	void sdkPay(SDKPaymentInfo payInfo);

	void sdkRoleInfo(GameRoleInfo roleInfo);

	void sdkFloat(boolean visibility);

	void sdkDestroy();

	void sdkGainGameGold(GainGameGold gainGameGold);

	void sdkCsptGameGold(ConsumptionGameGold csmtGameGold);
}
