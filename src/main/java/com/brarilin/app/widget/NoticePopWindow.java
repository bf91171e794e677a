/*
 * Asks, inside a full-screen popup, for a four-character verification code already sent to a given
 * phone number. The constructor receives the number, the expected code and the caller's Handler,
 * and starts a 59-second countdown at once; during it the resend text is disabled. Typing goes
 * into a single EditText, whose text is copied one character per box on every change. The login
 * text calls the callback only when the typed code equals the expected one. The resend text
 * requests a new code; on a non-empty reply it replaces the expected code and restarts the
 * countdown.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class NoticePopWindow extends PopupWindow {

    private View view;
    /**
     * sphoneNum is the number codes are sent to. codeNum starts as the code given to the
     * constructor and is replaced after each successful resend.
     */
    String sphoneNum, codeNum;
    TextView tvphone, tvtime, tvLogin;
    int time = 59;
    /**
     * Number of code boxes. It must match the four box ids looked up below, since the text watcher
     * indexes textViews from 0 to MAX - 1.
     */
    private static int MAX = 4;
    TextView[] textViews;
    EditText editText;
    ImageView ivBack;
    private String inputContent;
    private Context mContext;
    /**
     * Caller's handler. It runs TimeRunnable, which updates views, so it must post to the UI
     * thread.
     */
    Handler handler;

    public NoticePopWindow(final Context context, String strPhone, String strCode, Handler mhandler, final OnClickCallBack callBack) {
        super(context);
        mContext = context;
        sphoneNum = strPhone;
        codeNum = strCode;
        handler = mhandler;
        ((BaseActivity) mContext).hideKeyboard();
        view = UIUtils.inflate(R.layout.code_item);
        // 设置视图

        this.setContentView(view);
        textViews = new TextView[MAX];
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvphone = (TextView) view.findViewById(R.id.tv_send_phone);
        tvtime = (TextView) view.findViewById(R.id.tv_send_time);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        textViews[0] = (TextView) view.findViewById(R.id.et1);
        textViews[1] = (TextView) view.findViewById(R.id.et2);
        textViews[2] = (TextView) view.findViewById(R.id.et3);
        textViews[3] = (TextView) view.findViewById(R.id.et4);
        editText = (EditText) view.findViewById(R.id.et_visible);
        // The countdown starts here rather than after a send, because the code in strCode has
        // already been sent. The first tick, one second later, shows 58.
        time = 59;
        tvtime.setEnabled(false);
        tvtime.setText(time + "s后,可重新发送验证码");
        handler.postDelayed(new TimeRunnable(), 1000);

        Spanned html = Html.fromHtml("号码为<font color=#f24d4c>" + strPhone + "</font>的手机");
        tvphone.setText(html);
        // 设置弹出窗体的宽和高
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置窗体的背景，这里是半透明
        this.setBackgroundDrawable(dw);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All boxes are rebuilt from the whole text on each change, so deletions clear the
                // trailing boxes. Typing 72 fills the first two boxes and empties the last two,
                // and characters past the fourth are not shown.
                inputContent = editText.getText().toString();
                for (int i = 0; i < MAX; i++) {
                    if (i < inputContent.length()) {
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                    } else {
                        textViews[i].setText("");
                    }
                }

            }
        });
        //设置控件的点击事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the trimmed input with codeNum; the four boxes are only a display and
                // take no part in the check.
                if (editText.getText().toString().trim().equals(codeNum)) callBack.onGoClick();
                else
                    ToastUtil.showShortToast(context, "验证码错误");
            }
        });
        // The resend text stays disabled while counting down, so taps reach Send only after the
        // countdown reaches 0.
        tvtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Send();
            }
        });
    }

    /**
     * Posts the stored number to the verification code endpoint with type, spreadType and
     * EditionNo values, each passed through DESEncryption.encrypt. Here the type value is built
     * from 0.
     */
    private void Send() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("Mobile", DESEncryption.encrypt(sphoneNum));
        param.put("type", DESEncryption.encrypt(0 + ""));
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
                            // A non-empty reply resets the count to 59 seconds and starts a new
                            // chain of ticks.
                            time = 59;
                            tvtime.setEnabled(false);
                            tvtime.setText(time + "s后,可重新发送验证码");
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



    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);

    }

    public void popDismiss() {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface OnClickCallBack {

        void onGoClick();
    }

    class TimeRunnable implements Runnable {

        @Override
        public void run() {
            time = time - 1;
            if (time == 0) {
                // At zero the text becomes a prompt, with its action shown in blue, and is enabled
                // again. removeCallbacksAndMessages(null) also clears any other pending work on
                // the shared handler.
                Spanned html = Html.fromHtml("点击<font color=#3F51B5>发送验证码</font>");
                tvtime.setText(html);
                tvtime.setEnabled(true);
                handler.removeCallbacksAndMessages(null);
            } else {
                tvtime.setText(time + "s后,可重新发送验证码");
                // Otherwise one more tick is posted a second later.
                handler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }

}
