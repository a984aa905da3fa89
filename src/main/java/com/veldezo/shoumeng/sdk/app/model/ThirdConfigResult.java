/*
 * Wraps the item list built by ThirdConfigParser. It is not a CommonResult, so the reply's code
 * and message are not kept.
 */
package com.veldezo.shoumeng.sdk.app.model;

import java.util.List;

/**
 * 第三方统计配置
 */
public class ThirdConfigResult {
	private List<ThirdConfigItem> data;

	public ThirdConfigResult(List<ThirdConfigItem> data) {
		this.data = data;
	}

	public List<ThirdConfigItem> getData() {
		return data;
	}

	@Override
	public String toString() {
		return "ThirdConfigResult" + data;
	}
}
