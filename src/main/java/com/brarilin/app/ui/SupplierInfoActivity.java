/*
 * Shows one supplier's details, taken from the "supper" Parcelable extra, and lets the user delete
 * it on the server or open the edit screen. It tells the calling screen whether to reload through
 * a "flag" boolean extra. IfRefresh turns true after an edit comes back. Both back paths send
 * IfRefresh, while a successful delete always sends true.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class SupplierInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_plus)
    ImageView img_plus;
    @BindView(R.id.link_person)
    TextView link_person;
    @BindView(R.id.tel_phone)
    TextView tel_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Holds the supplier now on screen. It is replaced by the edited copy when the edit screen
     * returns, so a later delete or edit uses the newest data.
     */
    SupplierInfo Supplier;
    @BindView(R.id.su_name)
    TextView su_name;
    /**
     * Stays false until an edit returns with RESULT_OK. It then becomes the "flag" the caller
     * reads to decide whether to reload its list.
     */
    boolean IfRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_info);
        ButterKnife.bind(this);
        img_plus.setVisibility(View.VISIBLE);
        img_plus.setImageResource(R.mipmap.icon_shan);
        tv_title.setText("供应商信息");
        // The launcher must put a SupplierInfo under the "supper" key, because every field below
        // is read from it straight away.
        Supplier = getIntent().getParcelableExtra("supper");
        su_name.setText(Supplier.getName());
        tel_phone.setText(Supplier.getSupplierTelephone());
        tv_address.setText(Supplier.getSupplierAddress());
        tv_remark.setText(Supplier.getRemark());
        link_person.setText(Supplier.getSupplierLink());
    }

    @OnClick({R.id.tv_back, R.id.img_plus, R.id.btn_add_new_member})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Intent in = new Intent();
                // The result is set before finish() so the caller gets the flag in its
                // onActivityResult.
                in.putExtra("flag",IfRefresh);
                setResult(RESULT_OK, in);
                finish();
                break;
            case R.id.img_plus:
                DelSuppliers();//删除

                break;
            case R.id.btn_add_new_member:
                // Request code 200 is the one onActivityResult checks to take the edited supplier
                // back.
                startActivityForResult(new Intent(SupplierInfoActivity.this, SupplierChangeActivity.class).putExtra("supper", Supplier), 200);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the on-screen back button, so the caller gets the flag however the user
        // leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent in = new Intent();
            in.putExtra("flag",IfRefresh);
            setResult(RESULT_OK, in);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data is used only for request 200 with RESULT_OK. Any other return leaves the screen
        // and IfRefresh as they were.
        if (requestCode == 200&&RESULT_OK == resultCode) {
            Supplier = data.getParcelableExtra("supper");
            su_name.setText(Supplier.getName());
            tel_phone.setText(Supplier.getSupplierTelephone());
            tv_address.setText(Supplier.getSupplierAddress());
            tv_remark.setText(Supplier.getRemark());
            link_person.setText(Supplier.getSupplierLink());
            // The details have changed, so the list screen must reload when this screen closes.
            IfRefresh=true;
        }
    }

    /**
     * Deletes the current supplier by its id with a POST request and shows a progress indicator
     * until the server replies. The screen closes only on success; on failure it stays open and
     * shows the server's message.
     */
    private void DelSuppliers() {
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        // The id is DES-encrypted before sending, while the company code is sent as is.
        param.put("SupplierID", DESEncryption.encrypt(Supplier.getId()));
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.DelSupplier, param, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                Intent in = new Intent();
                // The flag is true here whatever IfRefresh holds, because the deleted row must
                // leave the caller's list.
                in.putExtra("flag",true);
                setResult(RESULT_OK, in);
                showMsg("已删除");
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
                dismissProgress();
            }
        }, Result.class);

    }
}
