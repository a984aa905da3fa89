/*
 * Posts the same base info as the version report to the mail endpoint, and ignores the reply.
 */
package com.veldezo.shoumeng.sdk.mail;

import android.content.Context;

import com.veldezo.shoumeng.sdk.stat.VersionStatistics;

/**
 * 邮箱网络请求
 */
public class EmailRequester {

	public static void sendRequest(Context context) {
		VersionStatistics.postBaseInfo(context, "http://www.sdk-portal.example/api/sdk/mail");
	}
}
