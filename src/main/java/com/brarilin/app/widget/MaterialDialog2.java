/*
 * Builds a message box with one button through AlertDialog.Builder. The dialog itself is only
 * created in show, so settings made earlier are kept on the builder or in fields until then.
 */
package com.brarilin.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示框：一条消息和一个确定按钮
 */
public class MaterialDialog2 {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Held in a field because the dialog does not exist before show, which is where this value is
     * applied.
     */
    private boolean cancelable;

    public MaterialDialog2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public MaterialDialog2 setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public MaterialDialog2 setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The dialog field is the one created by the latest show, so the listener receives
                // that dialog's button for which.
                listener.onClick(dialog.getButton(which));
            }
        });
        return this;
    }

    public MaterialDialog2 setCanceledOnTouchOutside(boolean cancel) {
        cancelable = cancel;
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void dismiss() {
        // Before show there is no dialog, and dismiss then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
