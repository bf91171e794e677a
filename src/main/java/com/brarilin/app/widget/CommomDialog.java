/*
 * A themed dialog with a title and two text buttons that reports each button tap to one listener
 * as a confirm flag. The setters only store the title and button names, and onCreate applies them,
 * so they must be set before the dialog is first shown. A null button name keeps the layout's own
 * text.
 */
package com.brarilin.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarilin.app.R;

/**
 * 提示对话框：标题和确定、取消两个按钮，点击后回调OnCloseListener
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * May be null, in which case taps do nothing. Taps never dismiss the dialog here; the listener
     * receives the dialog so it can do that.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so a String argument only stores the
     * text for onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String name) {
        this.positiveName = name;
    }

    public void setNegativeButton(String name) {
        this.negativeName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        TextView submit = (TextView) findViewById(R.id.dialog_submit);
        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        if (positiveName != null) submit.setText(positiveName);
        if (negativeName != null) cancel.setText(negativeName);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for the submit view. The cancel view, the only other view given
            // this listener, passes false.
            listener.onClick(this, v.getId() == R.id.dialog_submit);
        }
    }
}
