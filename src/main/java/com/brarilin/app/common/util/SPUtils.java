package com.brarilin.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarilin.app.manager.NaKeApplication;

/**
 * 设置项, 存在 SharedPreferences "config"
 */
public class SPUtils {

    private static SharedPreferences getSp() {
        return NaKeApplication.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void cacheBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void cacheStringData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
