/*
 * Shared base for screens. Each instance joins NaKeApplication.mActivities on create and leaves it
 * on destroy, locking that collection both times. It owns one lazily created progress dialog and
 * reads saved login data from the private "person" preferences. It turns those Base64 strings back
 * into objects through Java serialisation, and it pads receipt text by display width.
 */
package com.brarilin.app.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.widget.ProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 所有界面的基类: 提示、等待框、收起键盘、退出; 登记在 NaKeApplication.mActivities 里;
 * 被系统回收后从 SharedPreferences "person" 恢复登录信息
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration and removal both lock the same collection object, so they cannot interleave
        // with each other.
        synchronized (NaKeApplication.mActivities) {
            NaKeApplication.mActivities.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (NaKeApplication.mActivities) {
            NaKeApplication.mActivities.remove(this);
        }
        // Dismissing here keeps a dialog that is still showing from staying attached to an
        // activity being destroyed.
        dismissProgress();
        super.onDestroy();
    }

    public void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showProgress() {
        // The dialog is created on first use and reused afterwards, so repeated showProgress calls
        // show the same dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // getCurrentFocus is null when no view holds focus. There is then no window token to pass,
        // so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 关闭应用的所有界面 */
    public void exitApp() {
        NaKeApplication.finishAll();
    }

    private String getPerson(String key) {
        SharedPreferences sp = getSharedPreferences("person", MODE_PRIVATE);
        // The default is null, so getObject, getObject2 and getKey each return null when their key
        // was never saved.
        return sp.getString(key, null);
    }

    /** 登录信息 (OperatorMessage 序列化后的 Base64), 没有时为 null */
    public String getObject() {
        return getPerson("person");
    }

    /** 商家设置 (OperatorMessages 序列化后的 Base64), 没有时为 null */
    public String getObject2() {
        return getPerson("rows");
    }

    /** 登录时的 appKey */
    public String getKey() {
        return getPerson("key");
    }

    private static Object readObject(String base64) throws IOException, ClassNotFoundException {
        // android.util.Base64 reports malformed input with IllegalArgumentException, not with the
        // declared IOException.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
        try {
            return in.readObject();
        } finally {
            // The finally block closes the stream even when readObject throws.
            in.close();
        }
    }

    public OperatorMessage deSerialization(String str) throws IOException, ClassNotFoundException {
        // The cast throws ClassCastException if the stored object is of another type.
        // deSerialization2 behaves the same way for OperatorMessages.
        return (OperatorMessage) readObject(str);
    }

    public OperatorMessages deSerialization2(String str) throws IOException, ClassNotFoundException {
        return (OperatorMessages) readObject(str);
    }

    /** str 后补 ch 到 width 个半角宽 (汉字占两格), 用于小票对齐 */
    public String flushLeft(char ch, long width, String str) {
        // String.valueOf turns a null str into the text "null", which is then measured and padded
        // like any other string.
        StringBuilder sb = new StringBuilder(String.valueOf(str));
        int len = 0;
        for (char c : String.valueOf(str).toCharArray()) {
            // Chars below 0x80 count as one column and all others as two. For example, "可乐2"
            // measures 2+2+1 = 5, so a width of 8 appends three ch.
            len += c < 0x80 ? 1 : 2;
        }
        // When the text is already at or past width, the loop does not run; nothing is appended
        // and nothing is cut off.
        for (long i = len; i < width; i++) {
            sb.append(ch);
        }
        return sb.toString();
    }
}
