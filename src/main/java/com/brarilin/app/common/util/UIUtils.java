package com.brarilin.app.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brarilin.app.manager.NaKeApplication;

/**
 * 界面工具, 用全局 Application 的资源
 */
public class UIUtils {

    private static Context getContext() {
        return NaKeApplication.getApplicationContext();
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
