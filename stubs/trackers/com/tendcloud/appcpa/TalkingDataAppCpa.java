/*
 * Stand-in for the TalkingData ad tracker (com.tendcloud.appcpa.TalkingDataAppCpa), which can't be had here.
 * Only the static methods that the SDK calls; each call is printed and kept in CALLS.
 * On a device the game ships the real tracker, so this class stays out of the SDK's jar.
 */
package com.tendcloud.appcpa;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Methods only print and record each call, ignoring the Context; the real tracker reports these
 * events to its service.
 */
public class TalkingDataAppCpa {
	/** every call received, in order, as "method(arg, ...)" */
	public static final List<String> CALLS = new CopyOnWriteArrayList<String>();

	private static void keep(String call) {
		System.out.println("[TalkingDataAppCpa stand-in] " + call);
		CALLS.add(call);
	}

	public static void init(Context context, String appId, String channelId) {
		keep("init(" + appId + ", " + channelId + ")");
	}

	public static void onRegister(String accountId) {
		keep("onRegister(" + accountId + ")");
	}

	public static void onLogin(String accountId) {
		keep("onLogin(" + accountId + ")");
	}

	public static void onPay(String accountId, String orderId, int amount, String currencyType, String payType) {
		keep("onPay(" + accountId + ", " + orderId + ", " + amount + ", " + currencyType + ", " + payType + ")");
	}
}
