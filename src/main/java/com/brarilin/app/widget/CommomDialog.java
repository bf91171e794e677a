package com.brarilin.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarilin.app.R;

/**
 * 确认对话框
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;

    public CommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        titleTxt = (TextView) findViewById(R.id.tv_dialog_title);
        submitTxt = (TextView) findViewById(R.id.tv_dialog_submit);
        cancelTxt = (TextView) findViewById(R.id.tv_dialog_cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        titleTxt.setText(title);
        if (positiveName != null) {
            submitTxt.setText(positiveName);
        }
        if (negativeName != null) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.tv_dialog_submit);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
