/*
 * Returns an application meta-data string from the manifest, or defValue when the package lookup
 * fails or the key is missing.
 */
package mobi.shoumeng.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单文件中application的meta-data
 */
public class MetaDataUtil {

	public static String getString(Context context, String key, String defValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString gives null for a value that is not a string, so numeric meta-data
			// also falls back to defValue.
			if (info.metaData != null && info.metaData.getString(key) != null) {
				return info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// 取默认值
		}
		return defValue;
	}
}
