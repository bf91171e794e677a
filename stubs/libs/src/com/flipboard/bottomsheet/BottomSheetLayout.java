/*
 * Stand-in for Flipboard's BottomSheetLayout (com.flipboard:bottomsheet-core, which no registry
 * serves). Written from this app's callers (ui/XiaoFieShouYinActivity, ui/RechargeTimesActivity,
 * their layouts): a FrameLayout around the screen's content that shows a given view as a sheet
 * along its bottom, over a dimmed cover that dismisses it when tapped.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private final View dim;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(Color.parseColor("#80000000"));
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    /**
     * Shows the sheet at once, unlike the library, which slides it up and lets it be dragged.
     */
    public void showWithSheetView(View sheet) {
        dismissSheet();
        ViewGroup.LayoutParams own = sheet.getLayoutParams();
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT,
                own != null ? own.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheetView = sheet;
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }
}
