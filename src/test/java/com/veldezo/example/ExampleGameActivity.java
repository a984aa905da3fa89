/*
 * Shows the order of SDK calls a game makes. In onCreate it gets the proxy, inits it and logs in;
 * only after a successful login does it report the role, show the float, report gold gained and
 * then spent, and start a payment. The activity's resume, pause and destroy are forwarded to the
 * SDK, with pause and destroy sent before the superclass call. PrintingCallback prints every close
 * and result, tagged with its job name.
 */
package com.veldezo.example;

import android.app.Activity;
import android.os.Bundle;

import com.veldezo.entity.ConsumptionGameGold;
import com.veldezo.entity.GainGameGold;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;
import com.veldezo.shoumeng.sdk.game.SdkCallback;
import com.veldezo.shoumeng.sdk.game.SdkManagerProxy;
import com.veldezo.shoumeng.sdk.game.entity.UserActionResult;

/**
 * 示例游戏：只做游戏这一方该做的调用
 */
public class ExampleGameActivity extends Activity {
	private SdkManagerProxy sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk = SdkManagerProxy.getInstance(this);
		sdk.sdkInit(new SDKInitInfo(this, "game-7", "com.example.game", "vendor"));
		sdk.sdkLogin(new SDKLoginInfo(new PrintingCallback("登录") {
			@Override
			public void onResult(UserActionResult result) {
				super.onResult(result);
				// The calls below run only after a result with code SUCCESS; any other login
				// result ends here.
				if (result.getCode() != UserActionResult.SUCCESS) {
					return;
				}
				sdk.sdkRoleInfo(new GameRoleInfo("剑客", "s1", 12));
				sdk.sdkFloat(true);
				sdk.sdkGainGameGold(new GainGameGold(100));
				sdk.sdkCsptGameGold(new ConsumptionGameGold(30));
				sdk.sdkPay(new SDKPaymentInfo(6, "60钻石", new PrintingCallback("支付")));
			}
		}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onSdkResume(this);
	}

	@Override
	protected void onPause() {
		sdk.onSdkPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		sdk.sdkDestroy();
		super.onDestroy();
	}

	private static class PrintingCallback implements SdkCallback {
		private final String job;

		PrintingCallback(String job) {
			this.job = job;
		}

		@Override
		public void onClose() {
			System.out.println("[game] " + job + " onClose");
		}

		@Override
		public void onResult(UserActionResult result) {
			System.out.println("[game] " + job + " onResult " + result);
		}
	}
}
