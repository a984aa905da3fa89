/*
 * Parses the ad config reply text into an AdConfigResult; malformed JSON throws a JSONException,
 * which ApiRequest reports as ERROR_PARSE.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.AdConfigResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser implements ResultParser<AdConfigResult> {

	@Override
	public AdConfigResult parse(String json) throws JSONException {
		return new AdConfigResult(new JSONObject(json));
	}
}
