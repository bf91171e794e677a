package com.brarilin.app.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 带文字的等待框, 同一时间只有一个
 */
public class ProgressDialogUtil {

    private static ProgressDialog dialog;

    public static void showLoading(Context context, String msg) {
        dismiss(context);
        dialog = ProgressDialog.show(context, null, msg, true, true);
    }

    public static void dismiss(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
