/*
 * Lets the user create a goods category by typing a name and optionally choosing a parent category
 * from a spinner. initView seeds the spinner with one placeholder row and then calls
 * getParentGoodType. That method fetches the parent categories and rebuilds dataset so that row 0
 * stays the placeholder and row i+1 matches parentClass.get(i). The spinner listener turns the
 * chosen row into postion, an index into parentClass, which AddGoodClass reads when the save
 * button submits the name.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.GoodClassResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.NiceSpinner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新建商品分类Activity
 */
public class AddTypeActivity extends BaseActivity {

    @BindView(R.id.sp_type)
    NiceSpinner nsParentClass;
    ArrayList<String> dataset;
    ArrayList<GoodAndGiftClass> parentClass;//父类商品分类
    @BindView(R.id.et_class)
    EditText etChildClass;//输入的分类名称
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Index into parentClass of the chosen parent, or -1 while nothing or the placeholder row is
     * chosen.
     */
    int postion = -1;
    /**
     * Trimmed name captured in onClick just before AddGoodClass sends it.
     */
    String className = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_type);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tv_title.setText("新建分类");
        dataset = new ArrayList<>();
        // Row 0 is a placeholder, so real categories start at row 1.
        dataset.add("请选择    ");
        parentClass = new ArrayList<>();
        nsParentClass.attachDataSource(dataset);
        nsParentClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the row by one to skip the placeholder: row 0 gives -1 (no parent), and
                // row 3 gives parentClass index 2.
                postion = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getParentGoodType();
    }


    //请求父类分类接口
    private void getParentGoodType() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // The company code is sent as stored, while Type and the other request fields in this
        // class pass through DESEncryption first.
        param.put("Type", DESEncryption.encrypt("1"));
        SmartClient.post(HttpUrlConstant.GetSingleGoodType, param, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult result) {
                parentClass.addAll(result.getData());
                // Rebuilt from scratch with the placeholder first, so spinner rows stay lined up
                // with parentClass shifted by one.
                dataset.clear();
                dataset.add("请选择    ");
                for (int i = 0; i < parentClass.size(); i++) {
                    dataset.add(parentClass.get(i).getClassName());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
            }
        }, GoodClassResult.class);
    }

    private void AddGoodClass() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("ClassName", DESEncryption.encrypt(className));
        // ParentID is left out entirely for a top-level category; otherwise postion picks the
        // matching parentClass entry.
        if (postion != -1) {
            param.put("ParentID", DESEncryption.encrypt(parentClass.get(postion).getId()));
        }
        SmartClient.post(HttpUrlConstant.AddGoodClass, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // The progress shown at the start of this method is dismissed on both outcomes;
                // success also closes this screen.
                showMsg("保存成功");
                dismissProgress();
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    @OnClick({R.id.btn_add_new_member})
    void onClick(View view) {
        // When CommonUtils.isFastClick reports a rapid repeat, the tap is ignored, so one burst of
        // presses does not post the category twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_new_member:
                className = etChildClass.getText().toString().trim();
                // A blank name is rejected before any request is made; the trim above makes a name
                // of only spaces count as empty.
                if (TextUtils.isEmpty(className)) {
                    showMsg("请输入类名");
                    etChildClass.requestFocus();
                    return;
                }
                AddGoodClass();
                break;
            default:
                break;
        }
    }
}
