/*
 * Holds one IMEI string; DeviceInfoFactory passes an empty string instead of null.
 */
package com.veldezo.shoumeng.sdk.util;

/**
 * 设备信息
 */
public class DeviceInfo {
	private String imei;

	public DeviceInfo(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}
}
