/*
 * Draws grey dividers in a grid RecyclerView. getItemOffsets reserves dividerWidth pixels to the
 * right of and below every item, and onDraw paints a line into each of those gaps for the children
 * currently laid out.
 */
package com.brarilin.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每项右侧和下方留 dividerWidth 像素的灰线，线两端各缩进 padding 像素
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;
    private final int dividerWidth;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(int padding, int dividerWidth) {
        this.padding = padding;
        this.dividerWidth = dividerWidth;
        paint.setColor(Color.parseColor("#e0e0e0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, including those in the last column and row, so the grid also
        // ends with a divider on its right and bottom.
        outRect.set(0, 0, dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // With padding 4 and dividerWidth 2, a child with right edge 100, top 0 and bottom 50
            // gets a vertical line filling x 100 to 102 and y 4 to 46.
            c.drawRect(child.getRight(), child.getTop() + padding, child.getRight() + dividerWidth, child.getBottom() - padding, paint);
            c.drawRect(child.getLeft() + padding, child.getBottom(), child.getRight() - padding, child.getBottom() + dividerWidth, paint);
        }
    }
}
