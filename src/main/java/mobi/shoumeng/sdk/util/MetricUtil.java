/*
 * Forwards the context and dp value unchanged to DisplayUtil.getDip and returns its result.
 */
package mobi.shoumeng.sdk.util;

import android.content.Context;

import com.veldezo.shoumeng.sdk.util.DisplayUtil;

/**
 * 尺寸换算，同 {@link DisplayUtil}
 */
public class MetricUtil {

	public static int getDip(Context context, float dp) {
		return DisplayUtil.getDip(context, dp);
	}
}
