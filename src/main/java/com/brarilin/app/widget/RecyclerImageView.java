/*
 * An ImageView subclass with only the layout-inflation constructor, which adds no behaviour of its
 * own.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表中的商品图片
 */
public class RecyclerImageView extends ImageView {

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
