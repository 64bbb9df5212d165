/*
 * Saves and reads single string values in the one preferences file named by FILE_NAME, with the
 * caller choosing the file mode on every call.
 */
package com.dorrolin.ordersystem;

import android.content.Context;

/**
 * 保存和读取SharedPreferences中的字符串
 */
public class SharedPreferencesHelper {
    public static final String FILE_NAME = "OrderSystem";

    public static void saveSharedPreferencesStringUtil(Context context, String key, int mode, String value) {
        // commit writes to disk before returning, so a read right after the save sees the new
        // value.
        context.getSharedPreferences(FILE_NAME, mode).edit().putString(key, value).commit();
    }

    public static String getSharedPreferencesStringUtil(Context context, String key, int mode, String defValue) {
        return context.getSharedPreferences(FILE_NAME, mode).getString(key, defValue);
    }
}
