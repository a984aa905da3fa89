/*
 * Adds the verify flag from a data object. It is null when data is absent or not an object, and an
 * empty string when data lacks the key.
 */
package com.veldezo.shoumeng.sdk.app.model;

import org.json.JSONObject;

/**
 * 实名认证的应答
 */
public class IdVerifyResult extends CommonResult {
	/** yes：需要实名认证 */
	private String verifyFlag;

	public IdVerifyResult(JSONObject json) {
		super(json);
		JSONObject data = json.optJSONObject("data");
		verifyFlag = data == null ? null : data.optString("verify_flag");
	}

	public String getVerifyFlag() {
		return verifyFlag;
	}
}
