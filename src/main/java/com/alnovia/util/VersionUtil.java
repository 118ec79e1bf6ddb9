/*
 * Reads the running app's own version name from the package manager, with an empty string when its
 * package info cannot be found.
 */
package com.alnovia.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**版本工具类*/
public class VersionUtil {

	/**当前应用的版本名，取不到时为空串*/
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
