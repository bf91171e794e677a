/*
 * Shows the customer-service contact card for the signed-in operator. The name, profile, phone, QQ
 * and three images all come from the OperatorMessage that NaKeApplication holds when the screen is
 * created. Click handles back, dialing and copying, and skips dialing or copying when the value is
 * empty.
 */
package com.brarilin.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 联系客服（视图由 CustomerServiceActivity_ViewBinding 绑定）
 */
public class CustomerServiceActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_shang;
    CircleImageView head_img;
    TextView simpleName;
    TextView name;
    TextView phone;
    TextView qq;
    ImageView mem_qc;
    ImageView qun_qc;
    /**
     * Captured once in onCreate and reused by Click, so later changes to the application's login
     * info are not shown until the screen is recreated.
     */
    OperatorMessage info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        tv_title.setText("联系客服");
        // The result is dereferenced with no check on the following lines, so login must already
        // have stored it.
        info = NaKeApplication.getInstance().getLoginInfo();
        name.setText(info.getKefuName());
        simpleName.setText(info.getProfile());
        phone.setText("客服电话：" + info.getKefuMobile());
        qq.setText("客服QQ：" + info.getQQ());
        load(info.getPhoto(), head_img);
        load(info.getQrCodeAddress(), mem_qc);
        load(info.getGroupQrCodeAddress(), qun_qc);
    }

    /**
     * A null or empty url leaves the view's layout image in place; a failed download shows
     * icon_palce instead.
     */
    private void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).error(R.mipmap.icon_palce).into(view);
        }
    }

    void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_shang:
                finish();
                break;
            case R.id.phone:
                if (!TextUtils.isEmpty(info.getKefuMobile())) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getKefuMobile())));
                }
                break;
            case R.id.qq:
                if (!TextUtils.isEmpty(info.getQQ())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The raw value is copied, without the label prefix shown in the text view.
                    cm.setPrimaryClip(ClipData.newPlainText("QQ", info.getQQ()));
                    showMsg("QQ号已复制");
                }
                break;
        }
    }
}
