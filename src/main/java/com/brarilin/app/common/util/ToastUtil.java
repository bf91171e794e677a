package com.brarilin.app.common.util;

import android.content.Context;
import android.widget.Toast;

import com.brarilin.app.manager.NaKeApplication;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 用全局 Application 提示 */
    public static void show(String msg) {
        show(NaKeApplication.getApplicationContext(), msg);
    }

    /** duration 毫秒, 超过 2 秒按长提示 */
    public static void show(String msg, int duration) {
        Toast.makeText(NaKeApplication.getApplicationContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg);
    }
}
