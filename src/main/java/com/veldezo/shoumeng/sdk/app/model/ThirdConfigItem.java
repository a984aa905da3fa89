/*
 * Holds one third-party statistics entry, with all fields kept as the strings the server sent.
 * Params is an ordered list of maps, and each map holds exactly a key entry and a value entry.
 */
package com.veldezo.shoumeng.sdk.app.model;

import java.util.List;
import java.util.Map;

/**
 * 一项第三方统计配置（热云、TD）
 */
public class ThirdConfigItem {
	private String name;
	/** 是否启用 0否，1是 */
	private String status;
	/**
	 * Raw per-event values from the server; when ThirdConfigParser builds the item, a missing
	 * field is an empty string rather than null.
	 */
	private String register;
	private String login;
	private String payment;
	/** key/value 参数 */
	private List<Map<String, String>> params;

	public ThirdConfigItem(String name, String status, String register, String login, String payment,
			List<Map<String, String>> params) {
		this.name = name;
		this.status = status;
		this.register = register;
		this.login = login;
		this.payment = payment;
		this.params = params;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getRegister() {
		return register;
	}

	public String getLogin() {
		return login;
	}

	public String getPayment() {
		return payment;
	}

	public List<Map<String, String>> getParams() {
		return params;
	}

	/**
	 * Prints the name first, then each field, for example name{status=1, register=...,
	 * params=[...]}, for logging.
	 */
	@Override
	public String toString() {
		return name + "{status=" + status + ", register=" + register + ", login=" + login + ", payment="
				+ payment + ", params=" + params + "}";
	}
}
