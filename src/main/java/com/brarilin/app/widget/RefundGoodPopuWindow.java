/*
 * Shows a full-screen dimmed popup where the user picks how many of each order line to return,
 * with a total amount shown beneath the list. The constructor inflates the layout and sizes the
 * panel. It wires a RecyclerView adapter whose plus and minus callbacks edit the item counts
 * directly in the caller's list, and hooks up the confirm button. That same list object is handed
 * back through OnClickCallBack, so the caller reads the chosen counts from it. showAtLocation
 * slides the panel in, and popDismiss closes the window and runs the slide-out animation.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.adapter.RefundGoodAdapter;
import com.brarilin.app.bean.OrderDetailMessage;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

import java.util.ArrayList;

public class RefundGoodPopuWindow extends PopupWindow {

    private Context mContext;
    private View view;
    RecyclerView goodlist;
    LinearLayout lin_root;
    TextView button;
    RefundGoodAdapter refundGoodAdapter;
    /**
     * Displays the total passed to the constructor; it is set once and is not recomputed when
     * counts change.
     */
    TextView textView;

    public interface OnClickCallBack {

        public void onGoClick(ArrayList<OrderDetailMessage> data);

    }


    /**
     * The context must be a BaseActivity, since it is cast to one to hide the keyboard; any other
     * Context throws ClassCastException.
     */
    public RefundGoodPopuWindow(Context context, final ArrayList<OrderDetailMessage> data, String money, final OnClickCallBack callBack) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.refund_item);
        lin_root = (LinearLayout) view.findViewById(R.id.lin_root);
        button = (TextView) view.findViewById(R.id.tv_refund);
        goodlist = (RecyclerView) view.findViewById(R.id.good_list);
        textView = (TextView) view.findViewById(R.id.tv_total_money);
        int maxheight = UIUtils.getScreenHight() / 2;
        // Estimated panel height is 90dp plus 70dp per item. For 5 items that is 440dp, or 1320px
        // at density 3, which exceeds half of a 1920px screen (960px), so the panel is capped at
        // 960px and the list scrolls.
        int height = dip2px(context, 90 + 70 * data.size());
        if (height > maxheight) {
            // The cast assumes lin_root sits in a RelativeLayout; it fails if the layout gives it
            // another parent type.
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) lin_root.getLayoutParams();
            layout.height = maxheight;
            lin_root.setLayoutParams(layout);
        }
        goodlist.addItemDecoration(new MyItemDecoration());
        goodlist.setLayoutManager(new LinearLayoutManager(context));
        refundGoodAdapter = new RefundGoodAdapter(context, data);
        refundGoodAdapter.setCallBack(new RefundGoodAdapter.OnClickCallBack() {
            @Override
            public void onGoClick(int position) {

            }

            @Override
            public void onPlusClick(int position) {
                // Counts are kept between 0 and getRefundableQty(); a tap at the upper bound
                // changes nothing and skips the redraw.
                if (data.get(position).getNumber() < data.get(position).getRefundableQty()) {
                    data.get(position).setNumber(data.get(position).getNumber() + 1);
                    refundGoodAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onMinusClick(int position) {
                // Stops at zero, so the count never goes negative.
                if (data.get(position).getNumber() > 0) {
                    data.get(position).setNumber(data.get(position).getNumber() - 1);
                    refundGoodAdapter.notifyItemChanged(position);
                }
            }
        });
        goodlist.setAdapter(refundGoodAdapter);
        // Builds the label with the amount rendered in red through a font tag; money is shown
        // exactly as passed, with no number formatting.
        Spanned moneyText = Html.fromHtml("合计:<font color=#f24d4c>¥" + money + "</font>");
        textView.setText(moneyText);

        // 设置View
        this.setContentView(view);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可点击
        this.setFocusable(true);

        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // Half-transparent black behind the full-screen content dims the underlying activity.
        this.setBackgroundDrawable(dw);

        // 单击空白处，窗口消失

        view.setOnTouchListener(new View.OnTouchListener() {

            // Closes the popup on ACTION_UP when the tap lies above lin_root's top or below its
            // bottom. Returning true consumes every touch, so nothing under the root view reacts.
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.lin_root).getTop();
                int height2 = view.findViewById(R.id.lin_root).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popDismiss();
                    } else if (height2 < y) {
                        popDismiss();
                    }
                }
                return true;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the live list, including counts edited by the plus and minus buttons; the
                // popup does not close itself here.
                callBack.onGoClick(data);
            }
        });
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 =
     * 23px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //消失动画
    public void popDismiss() {
        // The window is dismissed before the slide-out animation starts, and onAnimationEnd calls
        // dismiss again.
        this.dismiss();
        final Animation out = AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_out);
        lin_root.startAnimation(out);
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RefundGoodPopuWindow.this.dismiss();
            }
        });
    }


    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Slides the panel up from the bottom once the window has been shown.
        final Animation in = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        lin_root.startAnimation(in);
    }


}
