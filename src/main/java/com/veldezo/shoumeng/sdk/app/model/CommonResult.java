/*
 * Reads the common reply envelope into a code, a message and the data as raw text, which
 * subclasses or callers parse further.
 */
package com.veldezo.shoumeng.sdk.app.model;

import org.json.JSONObject;

/**
 * 服务器的通用应答 {"code":0,"message":"...","data":...}
 */
public class CommonResult {
	private int code;
	private String message;
	/** data原样的字符串 */
	private String data;

	public CommonResult(JSONObject json) {
		// A missing or unconvertible code becomes -1, which never equals the success code 0.
		code = json.optInt("code", -1);
		message = json.optString("message");
		// Absent or JSON-null data stays null; an object or array is kept as its JSON text.
		data = json.isNull("data") ? null : json.opt("data").toString();
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}
}
