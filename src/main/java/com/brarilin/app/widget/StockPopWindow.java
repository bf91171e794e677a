/*
 * Presents a stock list in a full-screen dimmed popup with cancel and next buttons. Rows come from
 * StockAdapter over the caller's StockInBean list, and the list is capped so the panel fits within
 * half the screen. Next only notifies the caller through OnClickCallBack, which takes no
 * arguments, so the caller works from its own data. Cancel closes the window at once, with no
 * animation.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.adapter.StockAdapter;
import com.brarilin.app.bean.StockInBean;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

import java.util.ArrayList;

public class StockPopWindow extends PopupWindow {

    private Context mContext;
    private View view;
    RecyclerView recyclerView;
    LinearLayout relativeLayout;
    TextView tv_cancle;
    TextView tv_next;
    StockAdapter stockAdapter;


    public interface OnClickCallBack {

        public void onGoClick();

    }


    public StockPopWindow(Context context, final ArrayList<StockInBean> data, final OnClickCallBack callBack) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.stock_item);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        relativeLayout = (LinearLayout) view.findViewById(R.id.lin1);
        recyclerView = (RecyclerView) view.findViewById(R.id.good_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        stockAdapter = new StockAdapter(context, data);
        recyclerView.setAdapter(stockAdapter);
        // Rows are estimated at 40dp each, and the cap is half the screen minus 120dp. At density
        // 2 on a 1600px screen the cap is 800 − 240 = 560px, so 10 rows (800px) are limited to
        // 560px.
        int height = dip2px(context, 40 * data.size());
        int maximum = UIUtils.getScreenHight() / 2 - dip2px(context, 120);
        if (height > maximum) {
            // Only the height field is changed, so the RecyclerView's parent layout type does not
            // matter here.
            ViewGroup.LayoutParams layout = (ViewGroup.LayoutParams) recyclerView.getLayoutParams();
            layout.height = maximum;
            recyclerView.setLayoutParams(layout);
        }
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
        this.setBackgroundDrawable(dw);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not close the popup; the caller decides when to call popDismiss.
                callBack.onGoClick();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
    }


    /**
     * Uses the same dp-to-pixel rounding as elsewhere: 25dp at density 1.5 is 37.5 + 0.5 = 38px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void popDismiss() {
        this.dismiss();
    }


    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


}
