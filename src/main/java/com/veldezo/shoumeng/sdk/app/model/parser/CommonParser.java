/*
 * Parses any reply text into the plain envelope; malformed JSON throws a JSONException, which
 * ApiRequest reports as ERROR_PARSE.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.CommonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser implements ResultParser<CommonResult> {

	@Override
	public CommonResult parse(String json) throws JSONException {
		return new CommonResult(new JSONObject(json));
	}
}
