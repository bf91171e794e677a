/*
 * Wraps a title-less Dialog whose view is a vertical column: a content area above a right-aligned
 * row of buttons. Callers put their own view in the content area, add buttons that each have their
 * own click listener, and call show and dismiss themselves.
 */
package com.brarilin.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 对话框：自定义内容，确定与取消按钮（按钮不自动关闭对话框）
 */
public class MaterialDialog {
    private Dialog dialog;
    private LinearLayout content;
    private LinearLayout buttons;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT);
        root.addView(content);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public void setContentView(View view) {
        // Clearing first means each call replaces the previous content view instead of stacking
        // below it.
        content.removeAllViews();
        content.addView(view);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // Positive buttons are appended at the right end and negative ones are inserted at the
        // left, so the order does not depend on call order. For example, setPositiveButton("OK")
        // followed by setNegativeButton("Cancel") still gives Cancel, OK. Each call adds another
        // button; none is replaced.
        addButton(text, listener, buttons.getChildCount());
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, listener, 0);
    }

    private void addButton(String text, View.OnClickListener listener, int index) {
        Button button = new Button(dialog.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button, index);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
