/*
 * Stand-in for the Reyun ad tracker (com.reyun.sdk.TrackingIO), which can't be had here.
 * Only the static methods that the SDK calls; each call is printed and kept in CALLS.
 * On a device the game ships the real tracker, so this class stays out of the SDK's jar.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each method only prints and records its call, ignoring the Context; the real tracker reports
 * these events to its service.
 */
public class TrackingIO {
	/** every call received, in order, as "method(arg, ...)" */
	public static final List<String> CALLS = new CopyOnWriteArrayList<String>();

	private static void keep(String call) {
		System.out.println("[TrackingIO stand-in] " + call);
		CALLS.add(call);
	}

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		keep("initWithKeyAndChannelId(" + appKey + ", " + channelId + ")");
	}

	public static void setRegisterWithAccountID(String accountId) {
		keep("setRegisterWithAccountID(" + accountId + ")");
	}

	public static void setLoginSuccessBusiness(String accountId) {
		keep("setLoginSuccessBusiness(" + accountId + ")");
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount) {
		keep("setPayment(" + transactionId + ", " + paymentType + ", " + currencyType + ", " + currencyAmount + ")");
	}
}
