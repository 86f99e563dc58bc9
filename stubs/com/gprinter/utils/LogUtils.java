// Stand-in for the label printer SDK's LogUtils: error logging of any value.
package com.gprinter.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
