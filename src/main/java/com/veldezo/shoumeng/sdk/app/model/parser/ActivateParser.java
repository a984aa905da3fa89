/*
 * Parses the activation reply text into an ActivateResult; malformed JSON throws a JSONException,
 * which ApiRequest reports as ERROR_PARSE.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ActivateResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateParser implements ResultParser<ActivateResult> {

	@Override
	public ActivateResult parse(String json) throws JSONException {
		return new ActivateResult(new JSONObject(json));
	}
}
