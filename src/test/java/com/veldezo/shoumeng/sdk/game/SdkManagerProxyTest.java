/*
 * Runs each SdkManagerProxy feature under Robolectric against SdkServerStub, which setUp starts as
 * the JVM's proxy. Each test checks the requests the server kept, the calls recorded by TrackingIO
 * and TalkingDataAppCpa, and the dialogs, toasts and float view. Every SDK call is followed by
 * settle(), so that background requests and their main-thread callbacks finish before asserting.
 * Results reach the shared results list in arrival order. tearDown settles again, destroys the SDK
 * and stops the server.
 */
package com.veldezo.shoumeng.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.reyun.sdk.TrackingIO;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.veldezo.entity.ConsumptionGameGold;
import com.veldezo.entity.GainGameGold;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;
import com.veldezo.shoumeng.sdk.app.net.ApiRequest;
import com.veldezo.shoumeng.sdk.app.stat.UserActionNet;
import com.veldezo.shoumeng.sdk.crypto.HashUtils;
import com.veldezo.shoumeng.sdk.game.dialog.IdCardDialog;
import com.veldezo.shoumeng.sdk.game.entity.UserActionResult;
import com.veldezo.shoumeng.sdk.util.SharedPrefs;
import com.veldezo.stub.SdkServerStub;
import com.veldezo.stub.SdkServerStub.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 游戏经 SdkManagerProxy 调用的每项功能，对着 stubs/ 里的服务器替身。
 * HTTPS 走 JDK 自带的 TLS：Conscrypt 排在最前时 JDK 的 TLS 初始化不了。
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SdkManagerProxyTest {
	private SdkServerStub server;
	private Activity activity;
	private SdkManagerProxy sdk;
	/**
	 * Filled by callback in arrival order; login() returns the last entry, so after one login the
	 * next result sits at index 1.
	 */
	private final List<UserActionResult> results = new ArrayList<UserActionResult>();
	private final SdkCallback callback = new SdkCallback() {
		@Override
		public void onClose() {
		}

		@Override
		public void onResult(UserActionResult result) {
			results.add(result);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Started first so its proxy properties are in place before any SDK call. The tracker call
		// lists are static and are cleared here so that one test's calls don't leak into the next.
		server = SdkServerStub.startAsProxy();
		TrackingIO.CALLS.clear();
		TalkingDataAppCpa.CALLS.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A fixed ANDROID_ID: the server keys accounts by device_code, so every login within a
		// test gets the same account.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		sdk = SdkManagerProxy.getInstance(activity);
	}

	@After
	public void tearDown() throws Exception {
		// Settling before sdkDestroy lets queued requests finish and their callbacks run before
		// the SDK is torn down.
		settle();
		sdk.sdkDestroy();
		server.stop();
	}

	@Test
	public void initActivatesLoadsTrackerConfigAndSendsDelayedStatistics() throws Exception {
		init("com.example.game");
		Request activate = server.requests("/api/toutiao/activate").get(0);
		assertEquals("device-1", activate.params.get("device_code"));
		assertEquals("shoumeng", activate.params.get("platform"));
		// muid and mac_md5 must be the MD5 of the imei and mac sent in the same request.
		assertEquals(HashUtils.md5(activate.params.get("imei")), activate.params.get("muid"));
		assertEquals(HashUtils.md5(activate.params.get("mac")), activate.params.get("mac_md5"));
		assertEquals(Collections.singletonList("initWithKeyAndChannelId(ry-app-1, ry-channel-1)"), TrackingIO.CALLS);
		assertEquals(Collections.singletonList("init(td-app-1, td-channel-1)"), TalkingDataAppCpa.CALLS);
		// /api/web/ad gives a huichuan channel only for com.example.game, and its callback URL
		// leads to this POST to /api/web/ad_callback.
		waitForHuichuanActivation();
		Request activation = server.requests("/api/web/ad_callback").get(0);
		assertEquals("POST", activation.method);
		assertEquals("device-1", activation.params.get("device_id"));

		assertTrue(server.requests("/api/logs/sdk_version").isEmpty());
		// Nothing is sent before the delay; 21 s of looper time passes it, then settle() lets the
		// queued requests finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		settle();
		assertEquals("game-7", server.requests("/api/logs/sdk_version").get(0).params.get("gameId"));
		assertEquals("www.sdk-portal.example", server.requests("/api/sdk/mail").get(0).host);
	}

	@Test
	public void destroyRemovesFloatAndNextGetInstanceStartsAfreshWithoutSecondActivation() throws Exception {
		init("com.example.game");
		waitForHuichuanActivation();
		login();
		sdk.sdkFloat(true);
		sdk.sdkDestroy();
		assertNull(ShouMengSDKManager.initActivity);
		assertNull(findFloat());

		// A fresh instance after destroy must take the activity again. The repeated init sends
		// activate a second time but does not ask /api/web/ad again.
		sdk = SdkManagerProxy.getInstance(activity);
		init("com.example.game");
		assertSame(activity, ShouMengSDKManager.initActivity);
		assertEquals(2, server.requests("/api/toutiao/activate").size());
		assertEquals(1, server.requests("/api/web/ad").size());
	}

	@Test
	public void loginTracksRegisterOnlyForNewAccountAndFetchesShareUrlAndRealNameCheck() throws Exception {
		init("com.example.game");
		UserActionResult first = login();
		String account = first.getLoginAccount();
		assertEquals(UserActionResult.SUCCESS, first.getCode());
		assertEquals(account, GameSdkConfig.account);
		assertEquals(first.getSessionId(), UserActionNet.sessionId);
		// device-1's first login gets is_new true from the server, so the register calls appear
		// once, ahead of the login calls.
		assertEquals(Arrays.asList("init(td-app-1, td-channel-1)", "onRegister(" + account + ")",
				"onLogin(" + account + ")"), TalkingDataAppCpa.CALLS);
		assertTrue(TrackingIO.CALLS.containsAll(Arrays.asList("setRegisterWithAccountID(" + account + ")",
				"setLoginSuccessBusiness(" + account + ")")));
		UserActionNet net = UserActionNet.getExistingInstance();
		assertEquals("http://www.sdk-portal.example/share/game-7?inviter=" + account, net.getShareUrl());
		assertTrue(net.getShareText().contains(account));
		// The server answers verify_flag "yes" for an account with no stored identity, and the ID
		// card dialog must then be open.
		assertTrue(ShadowDialog.getLatestDialog() instanceof IdCardDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		TrackingIO.CALLS.clear();
		TalkingDataAppCpa.CALLS.clear();
		// Same device, so same account. The server counts sessions (session-1, then session-2) and
		// now sends is_new false, so only the login calls remain.
		UserActionResult second = login();
		assertEquals(account, second.getLoginAccount());
		assertNotEquals(first.getSessionId(), second.getSessionId());
		assertEquals(Collections.singletonList("setLoginSuccessBusiness(" + account + ")"), TrackingIO.CALLS);
		assertEquals(Collections.singletonList("onLogin(" + account + ")"), TalkingDataAppCpa.CALLS);
	}

	@Test
	public void trackersFollowTheServedSwitches() throws Exception {
		// com.example.quiet gets no huichuan channel, so no ad_callback follows. Even with a new
		// account and a paid order, its tracker config leaves only the init and onLogin calls.
		init("com.example.quiet");
		assertEquals(1, server.requests("/api/web/ad").size());
		assertTrue(server.requests("/api/web/ad_callback").isEmpty());
		String account = login().getLoginAccount();
		server.payNextOrder();
		sdk.sdkPay(new SDKPaymentInfo(6, "60钻石", callback));
		settle();
		// Index 0 is the login; index 1 is the pay, answered as paid because payNextOrder was set.
		assertEquals(UserActionResult.SUCCESS, results.get(1).getCode());
		assertEquals(Collections.singletonList("initWithKeyAndChannelId(ry-app-2, ry-channel-2)"), TrackingIO.CALLS);
		assertEquals(Arrays.asList("init(td-app-2, td-channel-2)", "onLogin(" + account + ")"),
				TalkingDataAppCpa.CALLS);
	}

	@Test
	public void payIsUnpaidUnlessBillingAnswersPaid() throws Exception {
		init("com.example.game");
		String account = login().getLoginAccount();
		sdk.sdkRoleInfo(new GameRoleInfo("剑客", "s1", 12));
		TrackingIO.CALLS.clear();
		TalkingDataAppCpa.CALLS.clear();

		// Without payNextOrder, billing answers code 2 for order-1 with 未支付 in the message. Such
		// an answer must send no payment log and no TalkingDataAppCpa call.
		sdk.sdkPay(new SDKPaymentInfo(6, "60钻石", callback));
		settle();
		UserActionResult unpaid = results.get(1);
		assertNotEquals(UserActionResult.SUCCESS, unpaid.getCode());
		assertTrue(unpaid.getMessage().contains("未支付"));
		assertTrue(server.requests("/api/logs/payment").isEmpty());
		assertTrue(TalkingDataAppCpa.CALLS.isEmpty());

		// The server's order counter keeps running, so this paid order is order-2, the id the
		// trackers must report; /api/sdk/pay get(1) is that second request.
		server.payNextOrder();
		sdk.sdkPay(new SDKPaymentInfo(6, "60钻石", callback));
		settle();
		assertEquals(UserActionResult.SUCCESS, results.get(2).getCode());
		Request order = server.requests("/api/sdk/pay").get(1);
		assertEquals(account, order.params.get("login_account"));
		assertEquals("60钻石", order.params.get("product_name"));
		assertEquals("剑客", order.params.get("role_name"));
		Request payment = server.requests("/api/logs/payment").get(0);
		assertEquals("6", payment.params.get("coinCount"));
		assertEquals("12", payment.params.get("level"));
		assertEquals(Collections.singletonList("onPay(" + account + ", order-2, 6, CNY, alipay)"),
				TalkingDataAppCpa.CALLS);
		assertEquals(Collections.singletonList("setPayment(order-2, alipay, CNY, 6.0)"), TrackingIO.CALLS);
	}

	@Test
	public void roleAndGoldAreReportedWithTheKeptRole() throws Exception {
		init("com.example.game");
		String account = login().getLoginAccount();
		sdk.sdkRoleInfo(new GameRoleInfo("剑客", "s1", 12));
		// Both gold reports carry the role kept by sdkRoleInfo, as level 12 and serverId s1 show.
		sdk.sdkGainGameGold(new GainGameGold(100));
		sdk.sdkCsptGameGold(new ConsumptionGameGold(30));
		settle();
		Request role = server.requests("/api/logs/create_role").get(0);
		assertEquals(account, role.params.get("loginAccount"));
		assertEquals("剑客", role.params.get("roleName"));
		assertEquals("s1", role.params.get("serverId"));
		Request gain = server.requests("/api/logs/add_game_coin").get(0);
		assertEquals("100", gain.params.get("coinCount"));
		assertEquals("12", gain.params.get("level"));
		assertEquals("2", gain.params.get("dataType"));
		Request consume = server.requests("/api/logs/del_game_coin").get(0);
		assertEquals("30", consume.params.get("coinCount"));
		assertEquals("s1", consume.params.get("serverId"));
	}

	@Test
	public void floatFollowsPauseResumeAndGoesAtLogout() throws Exception {
		init("com.example.game");
		String account = login().getLoginAccount();
		sdk.sdkFloat(true);
		assertEquals(account, findFloat().getText().toString());
		// Pause removes the float, and resume brings it back only while sdkFloat(true) is in
		// effect.
		sdk.onSdkPause(activity);
		assertNull(findFloat());
		sdk.onSdkResume(activity);
		assertEquals(account, findFloat().getText().toString());
		sdk.sdkFloat(false);
		assertNull(findFloat());
		sdk.onSdkResume(activity);
		assertNull(findFloat());

		sdk.sdkFloat(true);
		// Logout removes a shown float and resets account and sessionId to the empty string.
		sdk.sdkLogout();
		assertNull(findFloat());
		assertEquals("", GameSdkConfig.account);
		assertEquals("", UserActionNet.sessionId);
	}

	@Test
	public void realNameIsAskedUntilAValidIdNumberIsAccepted() throws Exception {
		init("com.example.game");
		login();
		// Check digit: the weighted sum of the first 17 digits is 167, and 167 % 11 = 2 selects X.
		// So a final 1 is rejected and X is accepted.
		submitIdCard("张三", "110105194912310021");
		assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("/api/sdk/verify_id").get(0).secure);
		// A rejected number still dismisses the dialog; the next login asks again because no
		// identity was stored.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		login();
		submitIdCard("张三", "11010519491231002X");
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		Dialog answered = ShadowDialog.getLatestDialog();
		// is_verify_id now answers "no", so no new dialog appears and the latest is still the one
		// answered.
		login();
		assertSame(answered, ShadowDialog.getLatestDialog());
	}

	@Test
	public void unreachableServerFailsLoginAndIdUpload() throws Exception {
		init("com.example.game");
		login();
		// The proxy properties stay after stop(), so requests fail to connect instead of going
		// direct.
		server.stop();
		sdk.sdkLogin(new SDKLoginInfo(callback));
		settle();
		assertEquals(ApiRequest.ERROR_NETWORK, results.get(1).getCode());
		// The dialog from the first login is still open, and its upload fails the same way.
		submitIdCard("张三", "11010519491231002X");
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reportEventSendsTheEvent() throws Exception {
		init("com.example.game");
		UserActionNet.getExistingInstance().reportEvent("user-1", "进入副本", "success", "", 3);
		settle();
		Request event = server.requests("/stat/event").get(0);
		assertEquals("passport.sdk-stats.example", event.host);
		assertEquals("user-1", event.params.get("key"));
		assertEquals("进入副本", event.params.get("content"));
		assertEquals("success", event.params.get("failOrSuccess"));
	}

	/**
	 * Every test calls this first, with game id game-7 and the package that selects the ad and
	 * tracker configuration.
	 */
	private void init(String packageId) throws Exception {
		sdk.sdkInit(new SDKInitInfo(activity, "game-7", packageId, "vendor"));
		settle();
	}

	private UserActionResult login() throws Exception {
		sdk.sdkLogin(new SDKLoginInfo(callback));
		settle();
		return results.get(results.size() - 1);
	}

	private void submitIdCard(String name, String idNumber) throws Exception {
		// Works on the latest dialog, which must be showing. The first EditText in tree order
		// takes the name, the second the ID number, then the first Button is clicked.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		List<View> edits = findViews(dialog.getWindow().getDecorView(), EditText.class);
		((EditText) edits.get(0)).setText(name);
		((EditText) edits.get(1)).setText(idNumber);
		findViews(dialog.getWindow().getDecorView(), Button.class).get(0).performClick();
		settle();
	}

	private void waitForHuichuanActivation() throws InterruptedException {
		// Polls up to 1000 × 10 ms = 10 s for the value 200 under huichuan, without settle(). The
		// assertion after the loop fails the test if the value never arrives.
		for (int i = 0; i < 1000 && SharedPrefs.getInstance(activity).getInt("huichuan", 0) != 200; i++) {
			Thread.sleep(10);
		}
		assertEquals(200, SharedPrefs.getInstance(activity).getInt("huichuan", 0));
	}

	/** 等已排队的网络请求做完、回调跑完；回调里发起的请求也一并等 */
	private static void settle() throws InterruptedException {
		// SERIAL_EXECUTOR runs tasks one at a time in order, so the latch falls only after every
		// task queued before it; idling the main looper then runs their callbacks. Three rounds
		// cover a chain of up to three requests each started from the previous one's callback, and
		// each round fails after 30 s.
		for (int round = 0; round < 3; round++) {
			final CountDownLatch latch = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					latch.countDown();
				}
			});
			assertTrue(latch.await(30, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Returns the first direct TextView child of the activity's decor view, which is taken as the
	 * float, or null when there is none.
	 */
	private TextView findFloat() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TextView) {
				return (TextView) decor.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Depth-first, parent before children, so the list order is the views' order in the tree.
	 */
	private static List<View> findViews(View view, Class<?> type) {
		List<View> found = new ArrayList<View>();
		if (type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(findViews(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
