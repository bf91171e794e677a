/*
 * Runs a two-step phone check inside a full-screen popup: the user enters a phone number, requests
 * a code, then types that code before moving on. Tapping the get-code button stores the typed
 * number. If the number has 11 characters, it is posted to the server. A non-empty reply becomes
 * the expected code and starts a one-second countdown, which TimeRunnable drives through the
 * caller's Handler. The next button passes the number to the caller's callback only when the typed
 * number still equals the one the code was requested for and the typed code equals the server's
 * reply.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.CodeResult;
import com.brarilin.app.manager.BaseActivity;

import java.util.HashMap;

public class ForgetPopWindow extends PopupWindow {
    private View view;
    EditText et_phone, et_code;
    TextView tv_back, tv_next, tv_get_code;
    ImageView iv_back;
    /**
     * sphoneNum holds the number the last code was requested for, and codeNum holds the code the
     * server returned. Both stay null until the first request, so until then the next button
     * always reports that the phone number changed.
     */
    String sphoneNum, codeNum;
    private Context mContext;
    Handler handler;
    /**
     * Seconds left before another code may be requested; reset to 59 on each successful send and
     * counted down by TimeRunnable.
     */
    int time = 59;

    public ForgetPopWindow(Context context, Handler mhander, final OnClickCallBack callBack) {
        super(context);
        mContext = context;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.forget_item);
        et_phone = view.findViewById(R.id.et_phone);
        et_code = view.findViewById(R.id.et_code);
        tv_back = view.findViewById(R.id.tv_back);
        tv_next = view.findViewById(R.id.tv_next);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        iv_back = view.findViewById(R.id.iv_back);
        // The handler comes from the caller and is shared. TimeRunnable updates views through it,
        // so it must post to the UI thread.
        handler = mhander;

        /* 设置弹出窗口特征 */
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
        //设置控件的点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a phone number is entered, it equals the number the code
                // was sent to, and the code equals the server's reply. The first failing check
                // picks the toast.
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    if (et_phone.getText().toString().trim().equals(sphoneNum)) {
                        if (et_code.getText().toString().trim().equals(codeNum)) {
                            callBack.onGoClick(sphoneNum);
                        } else {
                            ToastUtil.showShortToast(mContext, "请输入正确验证码");
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, "手机号已变更，请重新获取验证码");
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "请输入手机号");
                }
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is stored before the length check, so a rejected entry still replaces
                // the number that the next button compares against.
                sphoneNum = et_phone.getText().toString().trim();
                // Only the length is checked: a 10-character entry is refused, while any
                // 11-character entry is sent.
                if (sphoneNum.length() == 11) {
                    Send();
                } else {
                    ToastUtil.showShortToast(mContext, "请输入正确手机号");
                }
            }
        });

    }

    /**
     * Posts the stored number to the verification code endpoint together with fixed type,
     * spreadType and EditionNo values, each passed through DESEncryption.encrypt. The reply's data
     * field becomes the expected code.
     */
    private void Send() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("Mobile", DESEncryption.encrypt(sphoneNum));
        param.put("type", DESEncryption.encrypt(1 + ""));
        param.put("spreadType", DESEncryption.encrypt(1 + ""));
        param.put("EditionNo", DESEncryption.encrypt("bzb"));
        SmartClient.post(
                HttpUrlConstant.register() + HttpUrlConstant.CompVerificationCodeNew,
                param,
                new SmartCallback<CodeResult>() {

                    @Override
                    public void onSuccess(int statusCode, CodeResult result) {
                        if (!TextUtils.isEmpty(result.getData())) {
                            codeNum = result.getData();
                            // The button is disabled and shows 59 seconds. The first tick, one
                            // second later, shows 58, and the 59th tick reaches 0 and enables the
                            // button again.
                            time = 59;
                            tv_get_code.setEnabled(false);
                            tv_get_code.setBackgroundResource(R.drawable.getcode);
                            tv_get_code.setText(time + "s后重新发送");
                            handler.postDelayed(new TimeRunnable(), 1000);
                        } else {
                            ToastUtil.showShortToast(mContext, "验证码发送异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        ToastUtil.showShortToast(mContext, message);
                    }
                }, CodeResult.class);
    }

    public void popDismiss() {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface OnClickCallBack {

        void onGoClick(String phone);
    }

    class TimeRunnable implements Runnable {

        @Override
        public void run() {
            // Each tick posts a fresh TimeRunnable one second later until time reaches 0.
            time = time - 1;
            if (time == 0) {
                tv_get_code.setText("获取验证码");
                tv_get_code.setEnabled(true);
                tv_get_code.setBackgroundResource(R.drawable.bg_green_content_radius5);
                // Clears every pending callback and message on the shared handler, not only this
                // countdown.
                handler.removeCallbacksAndMessages(null);
            } else {
                tv_get_code.setText(time + "s后重新发送");
                tv_get_code.setBackgroundResource(R.drawable.getcode);
                handler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }

}
