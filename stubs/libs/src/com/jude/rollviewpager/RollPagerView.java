/*
 * Stand-in for RollViewPager's RollPagerView (com.jude:rollviewpager, which no registry serves).
 * Written from this app's callers (fragment/HomeFragment, layouts): a banner that shows its
 * adapter's pages in a ViewPager, with an optional hint view along its bottom. Nothing here
 * calls auto-play, so it has none.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private View hintView;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /** Shows the given view along the bottom of the banner; null shows none. */
    public void setHintView(View hint) {
        if (hintView != null) removeView(hintView);
        hintView = hint;
        if (hint != null) {
            addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
