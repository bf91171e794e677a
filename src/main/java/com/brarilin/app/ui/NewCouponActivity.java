/*
 * Creates or edits a coupon and submits it to the server. The "type" extra picks the mode: 0
 * starts an empty form, and any other value fills the form from the "vol" VolumeBean and locks the
 * name, kind and amount. The submit button runs CheckData, which validates the inputs in a fixed
 * order and stores the trimmed values in fields. Only when every check passes does AddVolume
 * encrypt those fields and post them to the add or update endpoint, finishing with RESULT_OK on
 * success. The date rows and the kind chooser write straight into the form views that CheckData
 * later reads.
 */
package com.brarilin.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.R;
import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MoneyValueFilter;
import com.brarilin.app.widget.SelectPopupWindow;

import java.util.Calendar;
import java.util.HashMap;

public class NewCouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 0 means create. In edit mode AddVolume compares against 1 when it decides on the Id and the
     * update endpoint.
     */
    int type;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.rel_choose_type)
    RelativeLayout relChooseType;
    String[] types;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_yong)
    EditText etYong;
    @BindView(R.id.et_ling)
    EditText etLing;
    @BindView(R.id.et_limit)
    EditText etLimit;
    @BindView(R.id.et_number)
    EditText etNumber;
    SelectPopupWindow levelPopWindow;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Zero-based index of the coupon kind: 0 for the first option and 1 for the second. It is sent
     * to the server as position + 1.
     */
    int position = 0;
    /**
     * Filled by CheckData and read by AddVolume, so AddVolume depends on CheckData having just
     * run.
     */
    String name, money, startTime, endTime, limitUse, limitGet, minOrder, number, msg;
    @BindView(R.id.et_msg)
    EditText etMsg;
    VolumeBean volumeBean;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rel_end)
    RelativeLayout relEnd;
    @BindView(R.id.rel_start)
    RelativeLayout relStart;
    @BindView(R.id.tv5)
    TextView tv5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // The amount field gets a MoneyValueFilter set to 2 digits, which governs what can be
        // typed into it.
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        if (type == 0) {
            tvTitle.setText("新增优惠劵");
        } else {
            tvTitle.setText("修改优惠劵");
            volumeBean = getIntent().getParcelableExtra("vol");
            etInputName.setText(volumeBean.getTitle());
            etInputName.setEnabled(false);
            etInputName.setTextColor(Color.parseColor("#989999"));
            // The server kind is 1-based. A stored kind of 1 becomes index 0 and shows the first
            // label; any other stored kind shows the second label.
            position = volumeBean.getType() - 1;
            if (volumeBean.getType() == 1) {
                tvType.setText("代金劵");
            } else {
                tvType.setText("折扣劵");
            }
            tvType.setTextColor(Color.parseColor("#989999"));
            relChooseType.setEnabled(false);
            etMoney.setText("" + volumeBean.getMoney());
            etMoney.setEnabled(false);
            etMoney.setTextColor(Color.parseColor("#989999"));
            etYong.setText("" + volumeBean.getLimitUse());
            etLing.setText("" + volumeBean.getLimitCollar());
            etLimit.setText("" + volumeBean.getMinOrder());
            etNumber.setText("" + volumeBean.getNumber());
            etMsg.setText(volumeBean.getMessage());
            // Time types 1 and 3 hide both date rows and show fixed text in tvTime, and type 3
            // adds the stored day count. Type 2 shows the stored dates but disables both rows. Any
            // other value leaves the date rows as laid out.
            switch (volumeBean.getTimeType()) {
                case 1:
                    relEnd.setVisibility(View.GONE);
                    relStart.setVisibility(View.GONE);
                    tvTime.setText("永久有效");
                    break;
                case 2:
                    tvEndTime.setText(volumeBean.getEndTime());
                    tvStartTime.setText(volumeBean.getStartTime());
                    relStart.setEnabled(false);
                    relEnd.setEnabled(false);
                    break;
                case 3:
                    relEnd.setVisibility(View.GONE);
                    relStart.setVisibility(View.GONE);
                    tvTime.setText("领取后" + volumeBean.getDay() + "日内有效");
                    break;
            }


        }
    }

    @OnClick({R.id.rel_choose_type, R.id.rel_start, R.id.rel_end, R.id.btn_add_new_coupon})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_choose_type:
                chooseLevel();
                break;

            case R.id.rel_start:
                // Dates can only be picked when creating. In edit mode the loaded dates stay as
                // they are.
                if (type == 0) {
                    selectDate(tvStartTime);
                }
                break;
            case R.id.rel_end:
                if (type == 0) {
                    selectDate(tvEndTime);
                }
                break;
            case R.id.btn_add_new_coupon:
                CheckData();
                break;
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure with a toast: name, amount, both
     * dates (only when creating), minimum order, message and number. The two limit fields are
     * optional and default to "0" when blank. In edit mode the dates are still read from the text
     * views, which hold the stored dates for time type 2.
     */
    private void CheckData() {
        name = etInputName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入优惠劵名称");
        } else {
            money = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show(this, "请输入优惠金额(比例)");
            } else {
                startTime = tvStartTime.getText().toString().trim();
                endTime = tvEndTime.getText().toString().trim();
                if (type == 0) {
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtil.show(this, "请选择开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        ToastUtil.show(this, "请选择结束时间");
                        return;
                    }
                }
                limitUse = etYong.getText().toString().trim();
                if (TextUtils.isEmpty(limitUse)) {
                    limitUse = "0";
                }
                limitGet = etLing.getText().toString().trim();
                if (TextUtils.isEmpty(limitGet)) {
                    limitGet = "0";
                }
                minOrder = etLimit.getText().toString().trim();
                if (TextUtils.isEmpty(minOrder)) {
                    ToastUtil.show(this, "请输入最低消费金额");
                } else {
                    msg = etMsg.getText().toString().trim();
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.show(this, "请输入优惠劵信息");
                    } else {
                        number = etNumber.getText().toString().trim();
                        if (TextUtils.isEmpty(number)) {
                            ToastUtil.show(this, "请输入预发数量");
                        } else {
                            AddVolume();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a date picker seeded with today's date and, when a date is chosen, writes the string
     * from CommonUtils.getDate into tv. The same method serves both the start and end fields.
     */
    private void selectDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month,
                                  int day) {
                String date = CommonUtils.getDate(year, month, day);
                tv.setText(date);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        // Limits the years the picker offers to 1920 through 2028.
        datePickerDialog.setYearRange(1920, 2028);


        datePickerDialog.show(getSupportFragmentManager(), null);
    }

    private void chooseLevel() {
        // The array index of each label is the value stored in position when that label is chosen.
        types = new String[]{"代金劵", "折扣劵"};
        levelPopWindow = new SelectPopupWindow(NewCouponActivity.this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                position = i;
                tvType.setText(types[i]);

                // Index 0 keeps the amount wording and hint. Index 1 switches the hint and the
                // label above the field to the discount wording.
                if (position == 0) {
                    etMoney.setHint("0.00");
                    tv5.setText("优惠金额");
                } else {
                    etMoney.setHint("输入0.9即为9折优惠");
                    tv5.setText("优惠折扣");
                }
                levelPopWindow.dismiss();
            }
        }, types);
        // The popup is anchored to the root view at bottom centre, with no offset.
        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void AddVolume() {
        showProgress();
        // CompCode is sent as it is; every other value passes through DESEncryption.encrypt first.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        if (type == 1) {
            // The coupon Id is only added when type is 1, the same condition that picks the update
            // endpoint below.
            param.put("Id", DESEncryption.encrypt(volumeBean.getId()));
        }
        param.put("Money", DESEncryption.encrypt(money));
        param.put("Title", DESEncryption.encrypt(name));
        // Evaluated left to right, so position + 1 is added as numbers before becoming text: index
        // 1 gives "2", not "11".
        param.put("Type", DESEncryption.encrypt(position + 1 + ""));
        // New coupons always use time type 2, fixed start and end dates. Edits keep the stored
        // time type.
        param.put("TimeType", DESEncryption.encrypt(type == 1 ? volumeBean.getTimeType() + "" : "2"));
        param.put("Number", DESEncryption.encrypt(number));
        // Short-circuit order matters. When creating, volumeBean is never assigned, and the type
        // == 0 test keeps it from being read. Dates are sent when creating or when the stored type
        // is 2; an edit with time type 3 sends neither date.
        if (type == 0 || volumeBean.getTimeType() == 2) {
            param.put("StartTime", DESEncryption.encrypt(startTime));
            param.put("EndTime", DESEncryption.encrypt(endTime));
        }
        param.put("LimitUse", DESEncryption.encrypt(limitUse));
        param.put("LimitCollar", DESEncryption.encrypt(limitGet));
        param.put("MinOrder", DESEncryption.encrypt(minOrder));
        param.put("Message", DESEncryption.encrypt(msg));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        String url;
        if (type == 1) {
            url = HttpUrlConstant.UpdateVolume;
        } else url = HttpUrlConstant.AddVolume;
        // The post runs asynchronously. The progress indicator shown above stays until one of the
        // callbacks dismisses it.
        SmartClient.post(url, param, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result result) {
                if (type == 0) {
                    showMsg("添加成功");
                } else showMsg("修改成功");
                dismissProgress();
                setResult(RESULT_OK);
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
