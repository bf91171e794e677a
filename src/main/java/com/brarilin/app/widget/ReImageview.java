/*
 * An ImageView subclass that adds nothing; both constructors pass straight to ImageView.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表里的头像
 */
public class ReImageview extends ImageView {
    public ReImageview(Context context) {
        super(context);
    }

    public ReImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
