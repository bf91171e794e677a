/*
 * Form for adding a supplier or editing an existing one, chosen by the "IsAdd" extra. In edit mode
 * onCreate fills the fields from the SupplierInfo passed as "supper"; in add mode it hides the
 * back label and shows a close icon. The save button runs ChargeInfo, which validates the inputs
 * into fields and, when editing, copies them into that supplier object. ChangeSuppliers then posts
 * the values and on success returns RESULT_OK, carrying the updated supplier back when editing.
 */
package com.brarilin.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

/**
 * 供应商信息修改
 */
public class SupplierChangeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.su_name)
    EditText su_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_link_person)
    EditText et_link_person;
    @BindView(R.id.et_remark)
    EditText et_remark;


    @BindView(R.id.img_plus)
    ImageView imgPlus;

    /**
     * false means edit and true means add; a missing extra defaults to edit.
     */
    boolean IsAdd;

    String name;
    String phone;
    String address;
    String linkperson;
    String remark;

    /**
     * Read only when IsAdd is false, so the add flow does not need a supplier passed in.
     */
    SupplierInfo Supplier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_change);
        ButterKnife.bind(this);
        Supplier = getIntent().getParcelableExtra("supper");
        IsAdd = getIntent().getBooleanExtra("IsAdd", false);
        if (!IsAdd) {
            tv_title.setText("修改供应商信息");
            su_name.setText(Supplier.getName());
            et_phone.setText(Supplier.getSupplierTelephone());
            et_address.setText(Supplier.getSupplierAddress());
            et_remark.setText(Supplier.getRemark());
            et_link_person.setText(Supplier.getSupplierLink());

        } else {
            tv_title.setText("新增供应商信息");
            tvBack.setVisibility(View.GONE);
            // In add mode the close icon takes the place of the back label; tapping it finishes
            // the screen without setting a result.
            imgPlus.setImageResource(R.mipmap.icon_x);
            imgPlus.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.btn_add_new_member, R.id.img_plus})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_new_member:
                ChargeInfo();
                //修改信息接口
                break;
            case R.id.img_plus:
                finish();
                break;
        }

    }

    private void ChargeInfo() {
        //获取信息
        name = su_name.getText().toString().trim();
        // Fields are checked in the order name, phone, address, contact person, and the first
        // empty one stops the save with a prompt; remark may be empty. Inputs are trimmed, so
        // whitespace-only text counts as empty.
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入供应商名称");
            return;
        }

        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入联系电话");
            return;
        }
        address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showMsg("请输入供应商地址");
            return;
        }
        linkperson = et_link_person.getText().toString().trim();
        if (TextUtils.isEmpty(linkperson)) {
            showMsg("请输入联系人");
            return;
        }
        remark = et_remark.getText().toString().trim();
              /*
        当IsAdd为false 的时候 为修改 ture为新增
         */
        if (!IsAdd) {
            // The edited values are written into Supplier before the request, so the object
            // returned from onSuccess already holds them.
            Supplier.setName(name);
            Supplier.setRemark(remark);
            Supplier.setSupplierTelephone(phone);
            Supplier.setSupplierLink(linkperson);
            Supplier.setSupplierAddress(address);
        }
        // The request reads the name, phone, address, contact and remark fields set above, so it
        // must run after validation.
        ChangeSuppliers();
    }

    private void ChangeSuppliers() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("Name", DESEncryption.encrypt(name));
        param.put("SupplierAddress", DESEncryption.encrypt(address));
        param.put("SupplierLink", DESEncryption.encrypt(linkperson));
        param.put("SupplierTelephone", DESEncryption.encrypt(phone));
        param.put("Remark", DESEncryption.encrypt(remark));
        // Only the edit flow sends SupplierID, taken from the passed-in supplier.
        if (!IsAdd)
            param.put("SupplierID", DESEncryption.encrypt(Supplier.getId()));
        // CompCode goes unencrypted; every other value passes through DESEncryption.encrypt.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo()
                .getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.SaveSupplier, param, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result response) {
                // Success is taken from the callback alone; the Result body is not inspected.
                dismissProgress();
                showMsg("已保存");
                if (!IsAdd) {
                    Intent intent = new Intent();
                    // The caller gets the updated object back under the same "supper" key it used
                    // to send it.
                    intent.putExtra("supper", Supplier);
                    setResult(Activity.RESULT_OK, intent);
                } else
                    setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // On failure the screen stays open with the entered values, so the user can try
                // again.
                showMsg(error);
                dismissProgress();
            }
        }, Result.class);
    }
}
