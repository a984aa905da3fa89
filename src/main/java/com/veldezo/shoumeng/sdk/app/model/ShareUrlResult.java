/*
 * Adds the share link and text from a data object. Both stay null unless data is an object, and a
 * key missing there yields an empty string.
 */
package com.veldezo.shoumeng.sdk.app.model;

import org.json.JSONObject;

/**
 * 分享链接
 */
public class ShareUrlResult extends CommonResult {
	private String shareUrl;
	private String shareText;

	public ShareUrlResult(JSONObject json) {
		super(json);
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			shareUrl = data.optString("share_url");
			shareText = data.optString("share_text");
		}
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareText() {
		return shareText;
	}
}
