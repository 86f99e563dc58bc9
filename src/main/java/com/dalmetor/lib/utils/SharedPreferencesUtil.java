/*
 * Static helpers over one private preferences file. put stores a Boolean as a boolean and anything
 * else as its toString text, and get picks the reader from the type of the default, so values come
 * back only as Boolean or String. Writes use commit, which blocks the calling thread until the
 * write finishes.
 */
package com.dalmetor.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值，全部存在同一个文件"djpda"中
 */

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "djpda";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 布尔值按布尔保存，其余存为字符串；值为null时删除该键
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // E.g. put(ctx, "n", 5) stores "5"; get with a non-Boolean default then returns the
            // String "5", not an Integer.
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * 默认值为布尔时读布尔值，否则读字符串
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            // A key saved as a string but read with a Boolean default makes SharedPreferences
            // throw ClassCastException, and the reverse does the same.
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    /**
     * 读取布尔值，没有保存时为false
     */
    public static Boolean getBooleanValues(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
