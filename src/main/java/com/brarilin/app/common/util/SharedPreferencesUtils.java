package com.brarilin.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarilin.app.manager.NaKeApplication;

/**
 * 蓝牙打印机设备信息, 存在 SharedPreferences "device": flag (是否有设备)、name、address
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getSp() {
        return NaKeApplication.getApplicationContext().getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    /** 按默认值的类型读取 */
    public static Object getDevice(String key, Object defValue) {
        SharedPreferences sp = getSp();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** flag 为 0 表示没有设备 */
    public static void setDevice(int flag, String name, String address) {
        getSp().edit().putBoolean("flag", flag != 0).putString("name", name).putString("address", address).apply();
    }
}
