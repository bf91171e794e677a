/*
 * Puts a one-pixel grey line under every list row. getItemOffsets reserves one pixel below each
 * item, and onDraw fills that pixel across the list's width inside its left and right padding.
 */
package com.brarilin.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();

    public MyItemDecoration() {
        paint.setColor(0xffe0e0e0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line spans the parent's inner width rather than the child's, so rows narrower
            // than the list still get a full-width line.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
