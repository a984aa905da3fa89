/*
 * Ad config reply; data stays the raw string kept by CommonResult, with no further parsing.
 */
package com.veldezo.shoumeng.sdk.app.model;

import org.json.JSONObject;

/**
 * 广告配置：data是按渠道取的JSON对象，各带URL编码的callback
 */
public class AdConfigResult extends CommonResult {

	public AdConfigResult(JSONObject json) {
		super(json);
	}
}
