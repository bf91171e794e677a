/*
 * Collects company details on first use and submits them. Name and code are prefilled from the
 * login info. Industry comes from a popup list. Province, city and district come from a
 * three-level picker built from a bundled JSON asset, or from the location callback. A tap on the
 * submit button runs checkData, which validates the fields and copies them into instance fields.
 * setMemInfo then encrypts those fields with DESEncryption and posts them to CompleteInfo. On
 * success it finishes and opens HomeActivity. The location helper started in onCreate is released
 * in onDestroy.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.bean.RegionBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.RegionResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.LocalAddress;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog2;
import com.brarilin.app.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首次进入
 */
public class FirstUseActivity extends BaseActivity {
    /**
     * Bound to the qiye_simple view; its trimmed text becomes qiyeNotice and is sent as Remark.
     */
    @BindView(R.id.qiye_simple)
    EditText et_qiyeNotice;
    @BindView(R.id.et_input_name)
    EditText et_qiyeName;
    @BindView(R.id.et_input_code)
    EditText et_qiyeCode;
    /**
     * These value fields are written by checkData only after its checks pass, and setMemInfo reads
     * them, so they stay null until the first submit attempt.
     */
    String qiyeName;//企业名称
    String qiyeCode;
    String qiyeNotice;
    String hangye;//行业
    String shengAddr;//省市
    String CompCity;  // 省市区/县
    String CompArea;
    int position;
    /**
     * Reloaded on every choosehangye call; the popup's click position indexes straight into it.
     */
    String[] industry_type;
    SelectPopupWindow popupWindow;
    String CompProvince;
    @BindView(R.id.tv_mem_hangye)
    TextView tv_mem_hangye;
    @BindView(R.id.tv_mem_addr)
    TextView tv_mem_addr;
    @BindView(R.id.et_input_detail)
    EditText et_etAddrDetail;
    String detail_addr;
    String passWord;
    String surePass;
    /**
     * Its callback writes the located address into tv_mem_addr, so that text holds whichever came
     * last, the location result or a picker choice.
     */
    LocalAddress localAddress;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    MaterialDialog2 mMaterialDialog;
    ArrayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_use);
        // Binding must come before initView, which sets text on the bound views.
        ButterKnife.bind(this);
        initView();
        localAddress=new LocalAddress();
        localAddress.initLocation(this);
        localAddress.setCallBack(new LocalAddress.OnClickCallBack() {
            @Override
            public void onGoClick(String position) {
                tv_mem_addr.setText(position);
            }
        });

    }

    void initView() {
        tv_title.setText("企业信息");
        tv_back.setVisibility(View.GONE);
        // The asset JSON is parsed into RegionResult, and initCity turns it into the lists the
        // picker needs, so ShowPickerView depends on this having run.
        String json= CommonUtils.getFromAssets("city.txt");
        Gson gson=new Gson();
        RegionResult mResult=gson.fromJson(json,RegionResult.class);
        initCity(mResult);
        // The stored company code is shown for editing, but setMemInfo still sends the stored
        // value as CompCode and sends the edited one as NewCompCode.
        et_qiyeName.setText(NaKeApplication.getInstance().getLoginInfo().getCompName());
        et_qiyeCode.setText(NaKeApplication.getInstance().getLoginInfo().getCompCode());
    }



    @OnClick({R.id.rel_choose_addr, R.id.rel_choose_hangye, R.id.do_pay, R.id.tv_notice})
    void onClick(View v) {
        // A tap that closely follows another is dropped, which keeps the picker or dialog from
        // opening twice and keeps a double submit from happening.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rel_choose_hangye:
                choosehangye();
                break;
            case R.id.tv_notice:
                showdialog();
                break;
            case R.id.rel_choose_addr:
                ShowPickerView();
                break;
            case R.id.do_pay:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog closes from its button or from a touch outside it.
     */
    private void showdialog() {
        mMaterialDialog=new MaterialDialog2(this).setMessage("用于企业登录，设置后无法修改\n可以改为企业英文简称等\n长度2-20位\n").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();

    }

    /**
     * These are parallel lists: cityLists[i] holds the cities of provinceList[i], and
     * regionLists[i][j] holds the districts of city j in province i. The indexes must stay aligned
     * because the picker and its select callback address them by position.
     */
    OptionsPickerView pvOptions;
    ArrayList<RegionBean> provinceList;
    ArrayList<ArrayList<RegionBean>> cityLists;
    ArrayList<ArrayList<ArrayList<RegionBean>>> regionLists;

    /**
     * The data map keys the province list under "province" and each child list under its parent's
     * code string. For example, a province with code 11 takes its cities from key "11", and a city
     * with code 1101 takes its districts from key "1101".
     */
    private void initCity(RegionResult mResult) {
        HashMap<String, List<RegionBean>> data = mResult.getData();
        provinceList = (ArrayList<RegionBean>) data.get("province");//省份
        cityLists = new ArrayList<ArrayList<RegionBean>>();//  省对应的市
        regionLists = new ArrayList<>();
        for (RegionBean province : provinceList) {
            // Appending "" turns the code into the string form used as the map key.
            String provincecode = province.getCode() + "";
            if (TextUtils.isEmpty(provincecode)) {
                continue;
            }
            ArrayList<RegionBean> cityList = (ArrayList<RegionBean>) data.get(provincecode);
            cityLists.add(cityList);
            // 不存在下一级的市对应空列表，保持与市列表下标一致
            ArrayList<ArrayList<RegionBean>> regionList = new ArrayList<>();
            for (RegionBean city : cityList) {
                String citycode = city.getCode() + "";
                // A city without districts gets an empty list, so regionList still has one entry
                // per city.
                if (data.get(citycode) != null) {
                    ArrayList<RegionBean> region = (ArrayList<RegionBean>) data.get(citycode);
                    regionList.add(region);
                } else {
                    regionList.add(new ArrayList<RegionBean>());
                }
            }
            regionLists.add(regionList);
        }
    }

    private void ShowPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<RegionBean> regions = regionLists.get(options1).get(options2);
                // City and district entries are appended as RegionBean objects, so their text
                // comes from RegionBean's string conversion.
                String tx = provinceList.get(options1).getName()
                        + cityLists.get(options1).get(options2)
                        + (regions.isEmpty() ? "" : regions.get(options3));
                tv_mem_addr.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // All three levels are given together, and the picker links them by index.
        pvOptions.setPicker(provinceList, cityLists, regionLists);//三级选择器
        pvOptions.show();
    }

    /**
     * Every value except CompCode is DES-encrypted. CompAddress joins the picked region and the
     * detail address with no separator. The progress indicator stays up until one of the callbacks
     * dismisses it.
     */
    private void setMemInfo() {//  保存信息
        showProgress();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CompName", DESEncryption.encrypt(qiyeName));
        param.put("NewCompCode", DESEncryption.encrypt(qiyeCode));
        param.put("Industry", DESEncryption.encrypt(hangye));
        param.put("CompAddress", DESEncryption.encrypt(shengAddr + detail_addr));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        param.put("PassWord", DESEncryption.encrypt("123456"));
        param.put("Remark", DESEncryption.encrypt(qiyeNotice));
        SmartClient.post(HttpUrlConstant.CompleteInfo, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("保存成功");
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                jumpToMainActivity();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    private void jumpToMainActivity() {
        Intent intent = new Intent(FirstUseActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure. The industry check compares against the
     * "请选择" placeholder shown before any choice. Name and code must be at least 2 characters after
     * trimming. The detail address and the remark are not checked and may be empty.
     */
    private void checkData() {
        hangye = tv_mem_hangye.getText().toString().trim();
        if (hangye.equals("请选择")) {
            showMsg("请选择行业");
            return;
        }
        shengAddr = tv_mem_addr.getText().toString().trim();
        if (TextUtils.isEmpty(shengAddr)) {
            showMsg("请输入所在省市");
            return;
        }
        detail_addr = et_etAddrDetail.getText().toString().trim();
        qiyeName = et_qiyeName.getText().toString().trim();
        if (TextUtils.isEmpty(qiyeName)) {
            showMsg("请输入企业名称");
            return;
        }
        if (qiyeName.length() < 2) {
            et_qiyeName.setError("企业名称长度太短");
            return;
        }
        qiyeCode = et_qiyeCode.getText().toString().trim();
        if (TextUtils.isEmpty(qiyeCode)) {
            showMsg("请输入企业代码");
            return;
        }
        if (qiyeCode.length() < 2) {
            et_qiyeCode.setError("企业代码长度太短");
            return;
        }
        qiyeNotice = et_qiyeNotice.getText().toString().trim();
        setMemInfo();
    }

    private void choosehangye() {
        // The chosen text is written to tv_mem_hangye, which checkData reads later.
        industry_type = UIUtils.getStringArray(R.array.industry_type);
        popupWindow = new SelectPopupWindow(this, new
                AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_mem_hangye.setText(industry_type[position]);
                        popupWindow.dismiss();
                    }
                }, industry_type);
        // The popup is shown at the bottom centre of the root layout.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_first_use), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location work started in onCreate.
        if (localAddress!=null){
            localAddress.destroyLocation();
        }
    }
}
