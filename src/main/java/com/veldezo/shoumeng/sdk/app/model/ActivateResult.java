/*
 * Activation report reply; adds nothing to CommonResult's code, message and raw data.
 */
package com.veldezo.shoumeng.sdk.app.model;

import org.json.JSONObject;

/**
 * 激活上报的应答
 */
public class ActivateResult extends CommonResult {

	public ActivateResult(JSONObject json) {
		super(json);
	}
}
