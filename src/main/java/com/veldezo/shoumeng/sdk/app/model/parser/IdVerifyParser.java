/*
 * Parses the verification reply text into an IdVerifyResult; malformed JSON throws a
 * JSONException, which ApiRequest reports as ERROR_PARSE.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.IdVerifyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class IdVerifyParser implements ResultParser<IdVerifyResult> {

	@Override
	public IdVerifyResult parse(String json) throws JSONException {
		return new IdVerifyResult(new JSONObject(json));
	}
}
