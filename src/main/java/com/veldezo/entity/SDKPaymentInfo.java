/*
 * Payment request for sdkPay. The amount is sent to the pay endpoint and reused in the tracking
 * reports, and the callback receives the outcome.
 */
package com.veldezo.entity;

import com.veldezo.shoumeng.sdk.game.SdkCallback;

/**
 * 支付信息
 */
public class SDKPaymentInfo {
	/** 金额，单位：元 */
	private int amount;
	private String productName;
	private SdkCallback callback;

	public SDKPaymentInfo(int amount, String productName, SdkCallback callback) {
		this.amount = amount;
		this.productName = productName;
		this.callback = callback;
	}

	public int getAmount() {
		return amount;
	}

	public String getProductName() {
		return productName;
	}

	public SdkCallback getCallback() {
		return callback;
	}
}
