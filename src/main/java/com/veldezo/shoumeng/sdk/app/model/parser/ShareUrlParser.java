/*
 * Parses the share reply text into a ShareUrlResult; malformed JSON throws a JSONException, which
 * ApiRequest reports as ERROR_PARSE.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ShareUrlResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUrlParser implements ResultParser<ShareUrlResult> {

	@Override
	public ShareUrlResult parse(String json) throws JSONException {
		return new ShareUrlResult(new JSONObject(json));
	}
}
