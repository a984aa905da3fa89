/*
 * String helpers: a null-or-empty test, form encoding of a parameter map, and reading the wlan0
 * MAC address.
 */
package com.veldezo.shoumeng.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 拼成 k=v&k=v 的请求参数，键和值按UTF-8编码
	 */
	public static String encodeParams(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		try {
			// Order follows the map's iteration, so with a HashMap the parameter order is not
			// fixed; a null key or value makes URLEncoder throw.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (builder.length() > 0) {
					builder.append('&');
				}
				// URLEncoder escapes reserved characters and turns spaces into +: key a b with
				// value x&y becomes a+b=x%26y.
				builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}

	/**
	 * wlan0的MAC地址，取不到时返回空串
	 */
	public static String getMac() {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			// A missing wlan0 interface or a hidden address both lead to an empty string.
			byte[] address = wlan == null ? null : wlan.getHardwareAddress();
			if (address == null) {
				return "";
			}
			StringBuilder builder = new StringBuilder();
			for (byte b : address) {
				if (builder.length() > 0) {
					builder.append(':');
				}
				// Two uppercase hex digits per byte, joined by colons, so bytes 0x0A and 0xFF give
				// 0A:FF.
				builder.append(String.format("%02X", b));
			}
			return builder.toString();
		} catch (SocketException e) {
			return "";
		}
	}
}
