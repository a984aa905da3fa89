/*
 * Reads the IMEI from TelephonyManager and returns a DeviceInfo with an empty string when the
 * value is null or access is refused.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 读取设备信息
 */
public class DeviceInfoFactory {

	public static DeviceInfo create(Context context) {
		String imei = null;
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getImei exists from API 26 and needs phone-state permission; a refusal throws
			// SecurityException into the catch below.
			imei = telephony.getImei();
		} catch (SecurityException e) {
			// 没有READ_PHONE_STATE权限，或系统不再开放IMEI
		}
		return new DeviceInfo(imei == null ? "" : imei);
	}
}
