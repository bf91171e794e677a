/*
 * Shows a given account and password in a full-screen popup over a dimmed background, and closes
 * it when OK is tapped.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

public class LoginPopWindow extends PopupWindow {
    private View view;
    TextView tv_ok, tv_phone, tv_pass;
    private Context mContext;

    public LoginPopWindow(Context context, String account, String password) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.login_item);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_pass = view.findViewById(R.id.tv_pass);
        // Each value is inserted into an HTML string and rendered with Html.fromHtml, so the label
        // stays plain and the value after it is drawn in the given red colour.
        Spanned html1 = Html.fromHtml("账号<font color=#f24d4c>  " + account + "</font>");
        tv_phone.setText(html1);

        Spanned html2 = Html.fromHtml("密码<font color=#f24d4c>  " + password + "</font>");
        tv_pass.setText(html2);
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置窗体的背景，这里是半透明
        this.setBackgroundDrawable(dw);

        // OK is the only control wired up here, and it simply dismisses the popup.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
    }


    public void popDismiss() {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface OnClickCallBack {

        void onGoClick(String account, String password);
    }
}
