/*
 * Shows a coupon picker: a ListView of VolumeBean entries in a popup slightly narrower than the
 * screen, while a dimming view supplied by the caller is shown and hidden along with it. Item
 * clicks go straight to the caller's listener, so choosing a coupon and closing the popup are left
 * to the caller. The list height is estimated from the first row and capped at half the display
 * height. The dismiss override keeps the dimming view in step with every way the window can close.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarilin.app.R;
import com.brarilin.app.adapter.VolChooseAdapter;
import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

import java.util.ArrayList;

public class SelectCouponPopWindow extends PopupWindow {
    private Button chooseItem1, chooseItem2, chooseCancel;
    private Context mContext;
    /**
     * viewBg belongs to the caller's layout; this class only toggles its visibility.
     */
    private View view, viewBg;
    LinearLayout linRoot;

    public SelectCouponPopWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, ArrayList<VolumeBean> itmes, View viewbg) {
        super(context);
        mContext = context;
        viewBg = viewbg;
        ((BaseActivity) mContext).hideKeyboard();
        this.view = UIUtils.inflate(R.layout.chooseconpon);

        linRoot = (LinearLayout) view.findViewById(R.id.pop_layout);
        ListView lvChoose = (ListView) view.findViewById(R.id.lv_conpon);
        VolChooseAdapter choosenAdapter = new VolChooseAdapter(context, itmes);
        lvChoose.setAdapter(choosenAdapter);
        lvChoose.setOnItemClickListener(onItemClickListener);

        WindowManager wm = ((BaseActivity) mContext).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int he = wm.getDefaultDisplay().getHeight();

        ListAdapter listAdapter = lvChoose.getAdapter();
        if (listAdapter != null) {
            // 以第一项的高度估算列表总高度，超过半屏则限制为半屏
            View listItem = listAdapter.getView(0, null, lvChoose);
            // measure(0, 0) passes an UNSPECIFIED MeasureSpec with size 0, so the row reports its
            // natural height.
            listItem.measure(0, 0);
            int itemhet = listItem.getMeasuredHeight();

            Log.d("heil", itemhet + "");
            int height = itemhet * itmes.size();

            // Example: rows of 150px times 8 coupons give 1200px; on a 1920px-high display the
            // list is capped at 960px and scrolls.
            if (height > he / 2) {
                // The cast assumes lv_conpon is inside a LinearLayout.
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) lvChoose.getLayoutParams();
                layout.height = he / 2;
                lvChoose.setLayoutParams(layout);
            }

            // 设置弹出窗体的高
            this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的View
            this.setContentView(this.view);
            // 设置弹出窗体的宽
            this.setWidth(width - 50);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());

            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.animation);
        }
    }

    public void showAtLocation(View parent, int gravity, int x,
                               int y) {
        super.showAtLocation(parent, gravity, x, y);
        viewBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Hides the dimming view before closing, so it also disappears when the window is closed
        // by the system or through popDismiss.
        viewBg.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Plays push_bottom_out on linRoot and dismisses only when it ends, so the panel slides away
     * before the window closes.
     */
    public void popDismiss() {
        final Animation out = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
        linRoot.startAnimation(out);
        out.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                SelectCouponPopWindow.this.dismiss();

            }
        });
    }
}
