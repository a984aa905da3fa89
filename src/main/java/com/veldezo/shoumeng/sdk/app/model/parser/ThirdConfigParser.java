/*
 * Builds a ThirdConfigResult from the reply's data array. Each element becomes a ThirdConfigItem,
 * and each entry of its params becomes a two-entry key/value map.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ThirdConfigItem;
import com.veldezo.shoumeng.sdk.app.model.ThirdConfigResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdConfigParser implements ResultParser<ThirdConfigResult> {

	@Override
	public ThirdConfigResult parse(String json) throws JSONException {
		List<ThirdConfigItem> items = new ArrayList<ThirdConfigItem>();
		// Missing or non-array data gives an empty item list rather than an error; the reply's
		// code is not checked.
		JSONArray data = new JSONObject(json).optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			// getJSONObject throws if an element is not an object, which fails the whole parse
			// with ERROR_PARSE.
			JSONObject item = data.getJSONObject(i);
			List<Map<String, String>> params = new ArrayList<Map<String, String>>();
			JSONArray paramArray = item.optJSONArray("params");
			// An item without params gets an empty list, never null.
			for (int j = 0; paramArray != null && j < paramArray.length(); j++) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("key", paramArray.getJSONObject(j).optString("key"));
				param.put("value", paramArray.getJSONObject(j).optString("value"));
				params.add(param);
			}
			// A missing field becomes an empty string through optString.
			items.add(new ThirdConfigItem(item.optString("name"), item.optString("status"),
					item.optString("register"), item.optString("login"), item.optString("payment"), params));
		}
		return new ThirdConfigResult(items);
	}
}
