/*
 * Result handed to the game's SdkCallback. On success the code is SUCCESS; otherwise it is a
 * server code, an HTTP status or ApiRequest's negative error code. The account and session are
 * attached where the caller has them.
 */
package com.veldezo.shoumeng.sdk.game.entity;

/**
 * 用户操作结果
 */
public class UserActionResult {
	/** 成功 */
	public static final int SUCCESS = 0;

	private int code;
	private String message;
	private String loginAccount;
	private String sessionId;

	public UserActionResult(int code, String message, String loginAccount, String sessionId) {
		this.code = code;
		this.message = message;
		this.loginAccount = loginAccount;
		this.sessionId = sessionId;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String toString() {
		return "UserActionResult{code=" + code + ", message=" + message + ", loginAccount=" + loginAccount
				+ ", sessionId=" + sessionId + "}";
	}
}
