/*
 * Wraps one private SharedPreferences file of string values. put saves with apply, which writes
 * asynchronously, and reading a missing key gives an empty string.
 */
package com.game.sdk.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地存储
 */
public class SPUtil {

    private final SharedPreferences preferences;

    public SPUtil(Context context) {
        preferences = context.getSharedPreferences("st_sdk_sp", Context.MODE_PRIVATE);
    }

    /**
     * @return 未保存时返回空字符串
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
