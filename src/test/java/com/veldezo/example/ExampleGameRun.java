/*
 * Runs ExampleGameActivity under Robolectric with SdkServerStub set as the JVM's proxy. Afterwards
 * it prints every request the server kept and the calls recorded by TrackingIO and
 * TalkingDataAppCpa; nothing is asserted.
 */
package com.veldezo.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.reyun.sdk.TrackingIO;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.veldezo.stub.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 示例游戏对着 stubs/ 里的替身跑一遍（mvn test -Dtest=ExampleGameRun），最后打印替身收到的一切。
 * 普通的测试运行不含此类。
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

	@Test
	public void run() throws Exception {
		// Started before the activity is built, so that the SDK's first requests already go
		// through the proxy properties it sets.
		SdkServerStub server = SdkServerStub.startAsProxy();
		// 设备本该有的ANDROID_ID，Robolectric默认不给
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "example-device");
		ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		// 让主线程走过SDK延迟20秒的统计请求，其间留出网络请求的时间
		for (int second = 0; second < 25; second++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// The server is stopped only after the lifecycle ends, so requests() below holds
		// everything sent during the run.
		game.pause().stop().destroy();
		server.stop();

		System.out.println("== the servers' stand-in kept:");
		for (SdkServerStub.Request request : server.requests()) {
			System.out.println("  " + request);
		}
		System.out.println("== TrackingIO stand-in kept: " + TrackingIO.CALLS);
		System.out.println("== TalkingDataAppCpa stand-in kept: " + TalkingDataAppCpa.CALLS);
	}
}
