/*
 * Collects a required number and an optional remark in a full-screen popup and hands both to the
 * caller's callback. A number passed to the constructor is filled in and locked; otherwise the
 * user types it. Releasing a touch above or below the lin_root panel closes the popup, and so does
 * the back button. The confirm button only reports the values; closing the popup is left to the
 * caller.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brarilin.app.R;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

public class PutBiliPopWindow extends PopupWindow {
    private View view;
    Button button3, button2;
    EditText et_phone, et_remark;
    LinearLayout lin_root;

    private Context mContext;
    String remark;
    String phone;

    public PutBiliPopWindow(final Context context, String strphone, final OnClickCallBack callBack) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.putbili_item);
        // 设置视图
        this.setContentView(view);
        lin_root = view.findViewById(R.id.lin_root);
        button2 = view.findViewById(R.id.btn_ok);
        button3 = view.findViewById(R.id.btn_back);
        et_phone = view.findViewById(R.id.et_phone);
        et_remark = view.findViewById(R.id.et_remark);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置窗体的背景，这里是半透明
        this.setBackgroundDrawable(dw);
        // The root view consumes every touch by returning true, and only ACTION_UP decides whether
        // to close.
        this.view.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop and getBottom are in the coordinates of lin_root's parent, while getY is
                // in the root view's. The test therefore lines up when lin_root sits directly in
                // the inflated root. For example, with the panel spanning 400 to 900, a release at
                // y 1000 closes the popup and one at 600 does not; x is not checked.
                int height = view.findViewById(R.id.lin_root).getTop();
                int height2 = view.findViewById(R.id.lin_root).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height || height2 < y) {

                        popDismiss();
                    }
                }
                return true;
            }
        });
        // A null or empty strphone leaves the field editable.
        if (!TextUtils.isEmpty(strphone)) {
            et_phone.setText(strphone);
            et_phone.setEnabled(false);
        }

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed. Only the number is required, so an empty remark is
                // passed on as an empty string.
                phone = PutBiliPopWindow.this.et_phone.getText().toString().trim();
                remark = PutBiliPopWindow.this.et_remark.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast(mContext, "请输入手牌号");
                } else callBack.onGoClick(phone, remark);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        void onGoClick(String phone, String remark);
    }

}
