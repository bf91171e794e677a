/*
 * Shows a bottom sheet that lists string choices above a cancel button, spanning the screen width.
 * The constructor fills a ListView from the given array and forwards item clicks to the caller's
 * listener. It caps the list at half the screen and wires both cancel and taps above the panel to
 * popDismiss. showAtLocation slides the panel in, and popDismiss slides it out, closing the window
 * only when that animation finishes.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ChooseAdapter;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

/**
 * 选择弹出框的公共类
 */
public class SelectPopupWindow extends PopupWindow {
    private Button chooseItem1, chooseItem2, chooseCancel;
    private Context mContext;
    private View view;
    LinearLayout linRoot;
    /**
     * Requires a BaseActivity context. Item clicks do not close the popup, so closing after a
     * selection is left to the listener.
     */
    public SelectPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, String[] itmes) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        this.view = UIUtils.inflate(R.layout.choose_item_pop);

        linRoot =  (LinearLayout) view.findViewById(R.id.pop_layout);
        ListView lvChoose = (ListView) view.findViewById(R.id.lv_choose);
        ChooseAdapter choosenAdapter = new ChooseAdapter(context, itmes);
        lvChoose.setAdapter(choosenAdapter);
        lvChoose.setOnItemClickListener(onItemClickListener);

        chooseCancel = (Button) this.view.findViewById(R.id.bt_choose_cancel);
        // 以取消按钮的高度估算每一项的高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        chooseCancel.measure(w, h);
        int height2 = chooseCancel.getMeasuredHeight();

        // Example: a 144px cancel button and 10 items give 1440px; on a 1920px screen the 960px
        // cap applies and the list scrolls.
        int height = height2 * itmes.length;
        int maxheight = UIUtils.getScreenHight() / 2;
        if (height > maxheight) {
            // The cast assumes lv_choose is a child of a LinearLayout.
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) lvChoose.getLayoutParams();
            layout.height = maxheight;
            lvChoose.setLayoutParams(layout);
        }
        chooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(this.view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.view.setOnTouchListener(new View.OnTouchListener() {
            // Only taps above pop_layout's top count as outside, checked on ACTION_UP; returning
            // true swallows every touch on the root view.
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popDismiss();
                    }
                }
                return true;
            }
        });

    }


    public void showAtLocation(View parent, int gravity, int x,
                               int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Plays push_bottom_in on the panel after the window has been attached.
        final Animation in = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        linRoot.startAnimation(in);
    }

    /**
     * dismiss is called only from onAnimationEnd, so the window stays open for the whole slide-out
     * animation.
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
			SelectPopupWindow.this.dismiss();

            }
        });
    }
}
