/*
 * Shows a message in a full-screen dimmed popup with a single button that closes it. The text is
 * set once from the constructor argument. showAtLocation slides rel_root in, and popDismiss slides
 * it out, closing the window only when that animation ends.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

public class YuePopWindow extends PopupWindow {


    private Context mContext;
    private View view;
    RelativeLayout rel_root;
    TextView textView;
    Button button1;

    /**
     * The context must be a BaseActivity, because it is cast to one to hide the soft keyboard
     * first.
     */
    public YuePopWindow(Context context, String msg) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.yue_bottom);
        rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);
        textView = (TextView) view.findViewById(R.id.tv_msg);
        button1 = (Button) view.findViewById(R.id.btn1);
        textView.setText(msg);
        this.setContentView(view);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可点击
        this.setFocusable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // Half-transparent black fills the full-screen window, dimming the activity behind the
        // panel.
        this.setBackgroundDrawable(dw);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });


    }

    //消失动画
    public void popDismiss() {
        // The window stays open until onAnimationEnd, so the panel stays visible while it slides
        // down.
        final Animation out = AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_out);
        rel_root.startAnimation(out);
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                YuePopWindow.this.dismiss();
            }
        });
    }


    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Started after super.showAtLocation, once rel_root is attached to the shown window.
        final Animation in = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        rel_root.startAnimation(in);
    }

}
