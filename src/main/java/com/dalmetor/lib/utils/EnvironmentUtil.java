/*
 * Reads this app's own version name and code from the package manager. Both public methods go
 * through getPackageInfo, which turns NameNotFoundException into null, so callers get "" or 0
 * rather than an exception.
 */
package com.dalmetor.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */

public class EnvironmentUtil {

    /**
     * 版本号(versionName)，取不到时为""
     */
    public static String getVersionNumber(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can itself be null when the build sets none, hence the second check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本代码(versionCode)，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
