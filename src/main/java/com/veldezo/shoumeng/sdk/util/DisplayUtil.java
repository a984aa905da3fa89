/*
 * Converts dp to pixels using display density, rounded to nearest: 3dp at density 1.5 is 4.5, and
 * adding 0.5 gives 5.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

	/**
	 * dp转为像素
	 */
	public static int getDip(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
