/*
 * Form screen that creates a member level, or edits one when a MemLevelInfo arrives under the
 * intent extra "data", and posts it to the server. In edit mode onCreate fills the fields, and two
 * text watchers keep pointPercent equal to the points-to-money ratio. chooseLevel sets the
 * time-card unit in time_Position, and the package list screen's result replaces the chosen count
 * items in data and datas. Saving runs CheckData, which checks the input and stores it in fields,
 * then UpLevel, which encrypts each value and posts it. UpLevel relies on those fields, so it must
 * run only after CheckData passes.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodTotal;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MemFilterPopupWindow;
import com.brarilin.app.widget.MoneyValueFilter;
import com.brarilin.app.widget.SelectPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one level form's state; the string fields are empty until CheckData fills them, and
 * isPointCard is never changed from its initial "1".
 */
public class AddLevelActivity extends BaseActivity {
    @BindView(R.id.et_act_name)
    EditText etActName;
    @BindView(R.id.et_sale_money)
    EditText etSaleMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Picker labels; chooseLevel maps indexes 0 to 4 to time_Position values 1, 7, 30, 365 and 0,
     * so the array order must match.
     */
    @BindArray(R.array.choose_time)
    String[] time;
    //是否修改等级
    boolean isChange;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_money)
    EditText tvStartMoney;
    @BindView(R.id.tv_end_money)
    EditText tvEndMoney;
    /**
     * Built again on each chooseLevel call; its own item listener dismisses it through this field.
     */
    SelectPopupWindow levelPopWindow;
    @BindView(R.id.et_point)
    EditText etPoint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_discout)
    EditText etDiscout;
    @BindView(R.id.et_time)
    EditText etTime;
    //限时类型（天数）
    int time_Position;
    //积分比例
    String pointPercent = "0";
    //传入的等级信息
    MemLevelInfo memLevelInfo;
    //是否开通积分卡，储值卡，折扣卡
    String isPointCard = "1", isValueCard = "1", isDiscoutCard = "1";
    //计次项目集合
    ArrayList<GoodBean> data;
    @BindView(R.id.et_number)
    TextView tv_number;
    /**
     * Chosen count items as GoodTotal, the form sent as JSON in StartCount; kept in step with
     * data, which holds the same items as GoodBean for the package list screen.
     */
    ArrayList<GoodTotal> datas;

    /**
     * Filled by CheckData and read by UpLevel when it builds the request.
     */
    String levelName, saleMoney, firstMoney, payMoney, pointGet, moneyPercent, TimeCardQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_level);
        ButterKnife.bind(this);
        tvTitle.setText("新增等级");
        // Both lists are created before the edit-mode parse below adds to them.
        datas = new ArrayList<>();
        data = new ArrayList<>();
        //获取传过来的值
        memLevelInfo = getIntent().getParcelableExtra("data");
        //限制金额输入类型
        etSaleMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // The discount field uses the same two-decimal money filter, which holds its input to at
        // most two decimals.
        etDiscout.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        //积分比例的计算
        tvStartMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must be non-empty and not just ".", since new BigDecimal(".")
                // throws, and the start amount must not be zero, to avoid dividing by zero.
                // Example: start 10, end 25 gives 25 / 10 = 2.50 at scale 2 with HALF_UP; start 3,
                // end 1 gives 0.33. Any other case resets pointPercent to "0" and clears etPoint.
                if (!TextUtils.isEmpty(tvEndMoney.getText().toString().trim()) && !".".equals(tvEndMoney.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(tvStartMoney.getText().toString().trim()) && !".".equals(tvStartMoney.getText().toString().trim()) && Double.parseDouble(tvStartMoney.getText().toString().trim()) != 0) {
                        BigDecimal b1 = new BigDecimal(tvEndMoney.getText().toString().trim());
                        BigDecimal b2 = new BigDecimal(tvStartMoney.getText().toString().trim());
                        BigDecimal b3 = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
                        pointPercent = b3 + "";
                        etPoint.setText(pointPercent);
                    } else {
                        pointPercent = "0";
                        etPoint.setText("");
                    }
                } else {
                    pointPercent = "0";
                    etPoint.setText("");
                }
            }
        });
        // Same calculation as the start-amount watcher, so editing either field recomputes the
        // ratio.
        tvEndMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(tvEndMoney.getText().toString().trim()) && !".".equals(tvEndMoney.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(tvStartMoney.getText().toString().trim()) && !".".equals(tvStartMoney.getText().toString().trim()) && Double.parseDouble(tvStartMoney.getText().toString().trim()) != 0) {
                        BigDecimal b1 = new BigDecimal(tvEndMoney.getText().toString().trim());
                        BigDecimal b2 = new BigDecimal(tvStartMoney.getText().toString().trim());
                        BigDecimal b3 = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
                        pointPercent = b3 + "";
                        etPoint.setText(pointPercent);
                    } else {
                        pointPercent = "0";
                        etPoint.setText("");
                    }
                } else {
                    pointPercent = "0";
                    etPoint.setText("");
                }
            }
        });
        //给界面赋值
        if (memLevelInfo != null) {
            tvTitle.setText("修改等级");
            isChange = true;
            etActName.setText(memLevelInfo.getLevelName());
            etSaleMoney.setText(memLevelInfo.getSaleMoney() + "");
            if (memLevelInfo.getIsValueCard() == 1) {
                etMoney.setText(memLevelInfo.getStartValue() + "");
            }
            //若是等级里包含有时间卡则时间赋值
            if (memLevelInfo.getIsTimeCard() == 1) {
                etTime.setText(memLevelInfo.getTimeCardQty() + "");
                // The stored TimeCardType is a day count copied straight into time_Position. Type
                // 0, or a value not listed, leaves time_Position 0 and tvTime unchanged.
                switch (memLevelInfo.getTimeCardType()) {
                    case 0:
                        time_Position = 0;
                        break;
                    case 1:
                        time_Position = 1;
                        tvTime.setText("日");
                        break;
                    case 7:
                        time_Position = 7;
                        tvTime.setText("周");
                        break;
                    case 30:
                        time_Position = 30;
                        tvTime.setText("月");
                        break;
                    case 365:
                        time_Position = 365;
                        tvTime.setText("年");
                        break;
                }
            }
            if (memLevelInfo.getIsDiscountCard() == 1) {
                etDiscout.setText("" + memLevelInfo.getDiscountPercent());
            }
            if (memLevelInfo.getIsPointCard() == 1) {
                // The setText calls on the two amount fields below fire the watchers, so etPoint
                // and pointPercent end up computed from those two parts, not from getPointPercent.
                etPoint.setText("" + memLevelInfo.getPointPercent());
                // PointInfo holds "money|points", for example "10|25" giving start 10 and end 25.
                // str[1] is read, so the string must contain a "|".
                String[] str = memLevelInfo.getPointInfo().split("\\|");
                tvStartMoney.setText(str[0]);
                tvEndMoney.setText(str[1]);
            }
            if (!TextUtils.isEmpty(memLevelInfo.getStartCount())) {
                // StartCount is a JSON array of GoodBean. Each bean's quantity string is parsed
                // into its selected number and copied into a GoodTotal, so both lists hold the
                // same items.
                data.addAll(getListPersonByGson(memLevelInfo.getStartCount()));
                for (GoodBean goodBean : data) {
                    goodBean.setSelectNumber(Double.parseDouble(goodBean.getQty()));
                    datas.add(new GoodTotal(goodBean.getId(), goodBean.getQty() + "", goodBean.getGoodsName(), goodBean.getNameCode()));
                }
                tv_number.setText("已选计次项目" + datas.size() + "项");

            }

        }

    }

    public ArrayList<GoodBean> getListPersonByGson(String str) {
        Gson gson = new Gson();
        // The TypeToken keeps the GoodBean element type, so Gson builds GoodBean objects and not
        // generic maps.
        ArrayList<GoodBean> list = gson.fromJson(str, new TypeToken<List<GoodBean>>() {
        }.getType());
        return list;
    }

    @OnClick({R.id.btn_add_new_level, R.id.iv1, R.id.tv_time, R.id.pack_change})
    void OnClick(View view) {
        // A click is ignored when isFastClick returns true.
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                //保存
                case R.id.btn_add_new_level:
                    CheckData();
                    break;
                //去计次界面
                case R.id.pack_change:
                    // Request code 201 is matched in onActivityResult. The current selection goes
                    // along so the list can show it as chosen.
                    startActivityForResult(new Intent(this, PackageListActivity.class).putExtra("level", true).putExtra("data", data), 201);
                    break;
                case R.id.iv1:
                case R.id.tv_time:
                    chooseLevel();
                    break;
            }
        }
    }


    //校验信息
    private void CheckData() {
        // Checks run in order and the first failure shows a message and returns. The name is
        // required and may be at most 6 characters.
        levelName = etActName.getText().toString().trim();
        if (TextUtils.isEmpty(levelName)) {
            showMsg("请输入等级名称");
            return;
        } else if (levelName.length() > 6) {
            ToastUtil.show(this, "等级名称不超过6位");
            return;
        }
        saleMoney = etSaleMoney.getText().toString().trim();
        // An empty sale amount is allowed; UpLevel then leaves SaleMoney out.
        if (!TextUtils.isEmpty(saleMoney)) {
            if (Double.parseDouble(saleMoney) > 500000) {
                ToastUtil.show(this, "售卡金额不超过50万");
                return;
            }
        }
        firstMoney = etMoney.getText().toString().trim();
        // An empty starting balance turns the value card off; otherwise it must be at most 500000.
        if (TextUtils.isEmpty(firstMoney)) {
            isValueCard = "0";
        } else {
            isValueCard = "1";
            if (Double.parseDouble(firstMoney) > 500000) {
                ToastUtil.show(this, "初始余额不超过50万");
                return;

            }
        }
        payMoney = tvStartMoney.getText().toString().trim();
        pointGet = tvEndMoney.getText().toString().trim();
        moneyPercent = etDiscout.getText().toString().trim();
        // "" or "0" turns the discount card off and sends "0". Otherwise the rate must be between
        // 0 and 1 with at most 4 characters: "0.85" passes, "1.5" fails. "0.0" is not equal to
        // "0", so it passes with the card on.
        if (moneyPercent.equals("") || moneyPercent.equals("0")) {
            isDiscoutCard = "0";
            moneyPercent = "0";
        } else if (Double.parseDouble(moneyPercent) > 1 || Double.parseDouble(moneyPercent) < 0 || moneyPercent.length() > 4) {
            ToastUtil.show(this, "折扣比例应在0-1之间,且最多2位小数");
            return;
        } else {
            isDiscoutCard = "1";
        }
        // Empty point parts are sent as "0".
        if (TextUtils.isEmpty(payMoney)) {
            payMoney = "0";
        }
        if (TextUtils.isEmpty(pointGet)) {
            pointGet = "0";
        }
        TimeCardQty = etTime.getText().toString().trim();
        // time_Position 0 means no time card. Otherwise a quantity is required, and it must be at
        // most 365 for every unit: "365" passes, "366" fails.
        if (time_Position != 0) {
            if (TextUtils.isEmpty(TimeCardQty)) {
                ToastUtil.showShortToast(this, "请输入限时时间");
                return;
            } else if (new BigDecimal(TimeCardQty).compareTo(new BigDecimal(365)) > 0) {
                ToastUtil.showShortToast(this, "请输入限时时间过大");
                return;
            }

        }
        UpLevel();
    }

    /**
     * Drop-down form of the unit picker. It uses the same index-to-days mapping but leaves
     * etTime's enabled state as it is.
     */
    private void filterPoint(TextView tv) {
        pointFilterPop = new MemFilterPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvTime.setText(time[i]);
                switch (i) {
                    case 0:
                        time_Position = 1;
                        break;
                    case 1:
                        time_Position = 7;
                        break;
                    case 2:
                        time_Position = 30;
                        break;
                    case 3:
                        time_Position = 365;
                        break;
                    case 4:
                        time_Position = 0;
                        break;
                }
                pointFilterPop.dismiss();
            }
        }, time);
        pointFilterPop.showAsDropDown(tv);
    }

    MemFilterPopupWindow pointFilterPop;

    /**
     * Indexes 0 to 3 pick day, week, month or year (1, 7, 30 or 365 days) and enable the quantity
     * field. Index 4 sets time_Position to 0, then clears and disables the field, so a stale
     * quantity cannot be sent.
     */
    private void chooseLevel() {
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvTime.setText(time[i]);
                switch (i) {
                    case 0:
                        time_Position = 1;
                        etTime.setEnabled(true);
                        break;
                    case 1:
                        time_Position = 7;
                        etTime.setEnabled(true);
                        break;
                    case 2:
                        time_Position = 30;
                        etTime.setEnabled(true);
                        break;
                    case 3:
                        time_Position = 365;
                        etTime.setEnabled(true);
                        break;
                    case 4:
                        time_Position = 0;
                        etTime.setText("");
                        etTime.setEnabled(false);
                        break;
                }
                levelPopWindow.dismiss();
            }
        }, time);
        // Shown at the bottom centre of the root layout.
        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //保存会员等级
    private void UpLevel() {
        // Both callbacks dismiss this progress display.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // CompCode is the only parameter put in without DES encryption.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        if (memLevelInfo != null) {
            // The request carries Id only when a level was passed in.
            param.put("Id", DESEncryption.encrypt(memLevelInfo.getID()));
        }
        param.put("DiscountPercent", DESEncryption.encrypt(moneyPercent));
        param.put("LevelName", DESEncryption.encrypt(levelName));
        param.put("MasterID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterID()));
        param.put("MasterName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterName()));
        // "0" when the watchers could not compute a ratio.
        param.put("PointPercent", DESEncryption.encrypt(pointPercent));
        param.put("Point_Money", DESEncryption.encrypt(payMoney));
        param.put("Point_Point", DESEncryption.encrypt(pointGet));
        param.put("IsDiscountCard", DESEncryption.encrypt(isDiscoutCard));
        param.put("IsPointCard", DESEncryption.encrypt(isPointCard));
        param.put("IsValueCard", DESEncryption.encrypt(isValueCard));
        // StartValue is sent only when a starting balance was entered.
        if (isValueCard.equals("1")) {
            param.put("StartValue", DESEncryption.encrypt(firstMoney));
        }
        // With no time card only type "0" is sent; otherwise the day count goes with the quantity
        // checked in CheckData.
        if (time_Position == 0) {
            param.put("TimeCardType", DESEncryption.encrypt("0"));
        } else {
            param.put("TimeCardType", DESEncryption.encrypt(time_Position + ""));
            param.put("TimeCardQty", DESEncryption.encrypt(TimeCardQty));
        }
        if (!TextUtils.isEmpty(saleMoney)) {
            param.put("SaleMoney", DESEncryption.encrypt(saleMoney));
        }
        // StartCount is left out when no count items are chosen.
        if (datas.size() > 0) {
            param.put("StartCount", DESEncryption.encrypt(new Gson().toJson(datas)));
        }
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("ShopName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.SaveMemLevel, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                ToastUtil.show(AddLevelActivity.this, "保存等级成功");
                // Reports RESULT_OK to the caller and closes the form.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // On failure the server message is shown and the form stays open with its input.
                showMsg(message);
            }
        }, Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                // A result with RESULT_OK replaces both lists with the returned GoodTotal items.
                // Each one becomes a GoodBean with its quantity string parsed to a double, and the
                // count label is refreshed.
                ArrayList<GoodTotal> list = data.getParcelableArrayListExtra("list");
                this.data.clear();
                for (int i = 0; i < list.size(); i++) {
                    this.data.add(new GoodBean(list.get(i).getGoodsName(), list.get(i).getId(), list.get(i).getNameCode(), Double.parseDouble(list.get(i).getQty())));
                }
                datas.clear();
                datas.addAll(list);
                tv_number.setText("已选计次项目" + datas.size() + "项");

            }
        }
    }
}
