/*
 * Collects member search filters on a single screen and hands them back to the calling screen as
 * intent extras. initView fires two independent requests that fill memLevelList and shopList, and
 * the level and shop pickers open only after these have arrived. Each picker, date dialog or
 * comparison popup writes a code into a String field and a label into a TextView. The confirm
 * button copies the four typed amounts and every field onto the launching intent and finishes with
 * RESULT_OK. resetFilter puts every field and label back to its starting state without leaving the
 * screen.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.R;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.http.reponse.impl.ShopResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MemFilterPopupWindow;
import com.brarilin.app.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MemberShaiXuanActivity extends BaseActivity {
    @BindView(R.id.et_account_point)
    EditText et_account_point;

    @BindView(R.id.et_account_money)
    EditText et_account_money;

    @BindView(R.id.et_account_cosume_money)
    EditText et_account_cosume_money;

    @BindView(R.id.et_account_recharge_money)
    EditText et_account_recharge_money;

    /**
     * These filter values stay null until a picker sets them, and resetFilter sets them to "".
     * Whichever of the two they hold is what confirm sends for any filter the user never touched.
     */
    String Sex;
    String Level;
    String ShopID;
    String State;
    String Point;
    /**
     * Comparison operator codes start at "1", which matches position 0 of the filters array;
     * filterPoint maps popup position p to the code p + 1.
     */
    String Point_Opt = "1";
    String Money_Opt = "1";
    String TotalBuy_Opt = "1";
    String TotalPay_Opt = "1";

    String Money;
    String TotalBuy;
    String TotalPay;
    String CreateTime_BTime;
    String CreateTime_ETime;
    String PassDate_BTime;
    String PassDate_ETime;

    /**
     * Label arrays built for the popups. The label at index i belongs to element i of the matching
     * list, or to the code the listener derives from i.
     */
    String[] sex;
    String[] memLevels;
    String[] shopLevels;
    String[] memCardStatus;
    String[] filters;

    /**
     * Filled by the network callbacks and null until a response arrives; the level and shop rows
     * check for this before opening a picker.
     */
    ArrayList<ShopBean> shopList;
    ArrayList<MemLevelInfo> memLevelList;

    SelectPopupWindow sexPopupWindow;
    SelectPopupWindow levelPopWindow;
    SelectPopupWindow shopPopWindow;
    SelectPopupWindow statusPopWindow;
    MemFilterPopupWindow pointFilterPop;

    /**
     * The launching intent itself, reused as the result, so any extras the caller put on it go
     * back along with the filters.
     */
    Intent intent;
    /**
     * Captured once when the activity is created; year, month and day are only the date the picker
     * first shows.
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    @BindView(R.id.tv_account_point)
    TextView tv_account_point;

    @BindView(R.id.tv_account_yue)
    TextView tv_account_yue;

    @BindView(R.id.tv_couseme_money)
    TextView tv_couseme_money;

    @BindView(R.id.tv_recharge_money)
    TextView tv_recharge_money;

    @BindView(R.id.tv_open_card_start_time)
    TextView tv_open_card_start_time;

    @BindView(R.id.tv_open_card_end_time)
    TextView tv_open_card_end_time;

    @BindView(R.id.tv_close_card_start_time)
    TextView tv_close_card_start_time;

    @BindView(R.id.tv_close_card_end_time)
    TextView tv_close_card_end_time;

    @BindView(R.id.tv_choose_mem_sex)
    TextView tv_choose_mem_sex;

    @BindView(R.id.tv_choose_mem_level)
    TextView tv_choose_mem_level;

    @BindView(R.id.tv_choose_comp)
    TextView tv_choose_comp;

    @BindView(R.id.tv_choose_mem_status)
    TextView tv_choose_mem_status;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_member_search);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        intent = getIntent();
        tvTitle.setText("筛选");
        // The two requests run independently, with no order between them; a failure only shows the
        // message and leaves the list null.
        getLevelList();
        getShopList();
        // Loaded here because filterPoint indexes this array and never loads it itself.
        filters = UIUtils.getStringArray(R.array.choose_point);
    }

    /**
     * Posts the company code and the DES-encrypted account name, then on success replaces
     * memLevelList with the response data.
     */
    private void getLevelList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.SelectLevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                // If the server returns an empty list, the level row keeps refetching on each tap
                // instead of opening a picker.
                memLevelList = result.getData();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, MemLevelResult.class);
    }

    /**
     * Same request shape as getLevelList, but it fills shopList for the shop picker.
     */
    private void getShopList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.SelectShopList(), param, new SmartCallback<ShopResult>() {
            @Override
            public void onSuccess(int statusCode, ShopResult result) {
                shopList = result.getData();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, ShopResult.class);

    }

    @OnClick({R.id.btn_sure, R.id.btn_clear, R.id.rel_choose_mem_level, R.id.rel_choose_comp, R.id.rel_choose_mem_sex, R.id.rel_choose_mem_status
            , R.id.tv_open_card_start_time, R.id.tv_open_card_end_time, R.id.tv_close_card_start_time,
             R.id.tv_close_card_end_time,
            R.id.tv_couseme_money, R.id.tv_recharge_money, R.id.tv_account_point, R.id.tv_account_yue})
    void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs, so confirm cannot finish the
        // activity twice.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_sure:
                // The amount boxes are read only at confirm time. After trim, input made only of
                // whitespace becomes "".
                Point = et_account_point.getText().toString().trim();
                Money = et_account_money.getText().toString().trim();
                TotalBuy = et_account_cosume_money.getText().toString().trim();
                TotalPay = et_account_recharge_money.getText().toString().trim();
                // Every key is written even when its value is null or "", so the caller receives
                // the full set of keys each time.
                intent.putExtra("Level", Level);
                intent.putExtra("ShopID", ShopID);
                intent.putExtra("State", State);
                intent.putExtra("Sex", Sex);
                intent.putExtra("Point", Point);
                intent.putExtra("Point_Opt", Point_Opt);

                intent.putExtra("Money", Money);
                intent.putExtra("Money_Opt", Money_Opt);

                intent.putExtra("TotalBuy", TotalBuy);
                intent.putExtra("TotalBuy_Opt", TotalBuy_Opt);
                intent.putExtra("TotalPay", TotalPay);
                intent.putExtra("TotalPay_Opt", TotalPay_Opt);
                intent.putExtra("CreateTime_BTime", CreateTime_BTime);
                intent.putExtra("CreateTime_ETime", CreateTime_ETime);
                intent.putExtra("PassDate_BTime", PassDate_BTime);
                intent.putExtra("PassDate_ETime", PassDate_ETime);
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_clear:
                resetFilter();
                break;
            case R.id.rel_choose_mem_level:
                // When the list has not loaded yet, a tap only starts a new fetch and no popup
                // appears; the user has to tap again after it succeeds.
                if (memLevelList == null || memLevelList.size() <= 0) {
                    getLevelList();
                } else {
                    chooseLevel();
                }
                break;
            case R.id.rel_choose_comp:
                if (shopList == null || shopList.size() <= 0) {
                    getShopList();
                } else {
                    chooseShop();
                }


                break;
            case R.id.rel_choose_mem_status:
                chooseStatus();
                break;
            case R.id.rel_choose_mem_sex:
                chooseSex();
                break;
            // The first argument picks which operator field and label the popup writes; the
            // TextView is only where the popup is anchored.
            case R.id.tv_account_point:
                filterPoint(0, tv_account_point);
                break;
            case R.id.tv_account_yue:
                filterPoint(1, tv_account_yue);
                break;
            case R.id.tv_couseme_money:
                filterPoint(2, tv_couseme_money);
                break;
            case R.id.tv_recharge_money:
                filterPoint(3, tv_recharge_money);
                break;
            // Types 0 and 1 are the open-card start and end dates, and types 2 and 3 are the
            // close-card start and end dates.
            case R.id.tv_open_card_start_time:
                chooseTime(0);
                break;
            case R.id.tv_open_card_end_time:
                chooseTime(1);
                break;
            case R.id.tv_close_card_start_time:
                chooseTime(2);
                break;
            case R.id.tv_close_card_end_time:
                chooseTime(3);
                break;
        }
    }

    /**
     * Builds the name array index-aligned with shopList, so popup position p maps straight back to
     * shopList.get(p).
     */
    private void chooseShop() {
        shopLevels = new String[shopList.size()];
        for (int i = 0; i < shopList.size(); i++) {
            shopLevels[i] = shopList.get(i).getName();
        }
        shopPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is shown but the shop's ID is what gets sent back; for example, tapping
                // row 2 stores shopList.get(2).getID().
                ShopID = shopList.get(position).getID();
                tv_choose_comp.setText(shopLevels[position]);
                shopPopWindow.dismiss();
            }
        }, shopLevels);

        // Anchored to the root layout and shown at the bottom of the screen.
        shopPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Values become "" rather than null, and operator codes go back to "1". The loaded level and
     * shop lists are kept, so the pickers open without a refetch.
     */
    private void resetFilter() {
        Level = "";
        ShopID = "";
        State = "";
        Sex = "";
        Point = "";
        Point_Opt = "1";
        Money = "";
        Money_Opt = "1";
        TotalBuy = "";
        TotalBuy_Opt = "1";
        TotalPay = "";
        TotalPay_Opt = "1";
        CreateTime_BTime = "";
        CreateTime_ETime = "";
        PassDate_BTime = "";
        PassDate_ETime = "";

        et_account_point.setText("");
        et_account_money.setText("");
        et_account_cosume_money.setText("");
        et_account_recharge_money.setText("");

        tv_choose_mem_level.setText("请选择");
        tv_choose_comp.setText("请选择");
        tv_choose_mem_status.setText("请选择");
        tv_choose_mem_sex.setText("请选择");

        tv_account_point.setText("大于");
        tv_account_yue.setText("大于");
        tv_couseme_money.setText("大于");
        tv_recharge_money.setText("大于");

        tv_open_card_start_time.setText("开始时间");
        tv_open_card_end_time.setText("结束时间");
        tv_close_card_start_time.setText("开始时间");
        tv_close_card_end_time.setText("结束时间");
    }

    /**
     * Opens a date dialog and, for the given type, stores the chosen day in one of the four date
     * fields.
     */
    private void chooseTime(final int type) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // These parameters shadow the activity's year, month and day fields. The label
                // shows the string from getDate, while the stored value is that date re-formatted
                // as yyyy-MM-dd through a timestamp.
                String date = CommonUtils.getDate(year, month, day);
                long time = CommonUtils.getBirthTimestamp(date);
                // Only the open-card start date refuses a future day; the other three types accept
                // any date the picker allows.
                if (type == 0 && time > System.currentTimeMillis()) {
                    showMsg("开卡开始时间不能选择未来日期");
                } else {
                    switch (type) {
                        case 0:
                            tv_open_card_start_time.setText(date);
                            CreateTime_BTime = CommonUtils.getDateStr(time, "yyyy-MM-dd");
                            break;
                        case 1:
                            tv_open_card_end_time.setText(date);
                            CreateTime_ETime = CommonUtils.getDateStr(time, "yyyy-MM-dd");
                            break;
                        case 2:
                            tv_close_card_start_time.setText(date);
                            PassDate_BTime = CommonUtils.getDateStr(time, "yyyy-MM-dd");
                            break;
                        case 3:
                            tv_close_card_end_time.setText(date);
                            PassDate_ETime = CommonUtils.getDateStr(time, "yyyy-MM-dd");
                            break;
                    }
                }
            }
        }, year, month, day, true);
        // Once the dialog is set up, the picker only offers years from 2016 to 2036.
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(2016, 2036);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Creates a new popup on every tap. The type decides which label and operator field the chosen
     * entry updates.
     */
    private void filterPoint(final int type, final TextView textView) {
        pointFilterPop = new MemFilterPopupWindow(MemberShaiXuanActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, type 1 with position 2 shows filters[2] on tv_account_yue and sets
                // Money_Opt to "3". A position above 4 would change only the label and leave the
                // code as it was.
                switch (type) {
                    case 0:
                        tv_account_point.setText(filters[position]);
                        switch (position) {
                            case 0:
                                Point_Opt = "1";
                                break;
                            case 1:
                                Point_Opt = "2";
                                break;
                            case 2:
                                Point_Opt = "3";
                                break;
                            case 3:
                                Point_Opt = "4";
                                break;
                            case 4:
                                Point_Opt = "5";
                                break;
                        }
                        break;
                    case 1:
                        tv_account_yue.setText(filters[position]);
                        switch (position) {
                            case 0:
                                Money_Opt = "1";
                                break;
                            case 1:
                                Money_Opt = "2";
                                break;
                            case 2:
                                Money_Opt = "3";
                                break;
                            case 3:
                                Money_Opt = "4";
                                break;
                            case 4:
                                Money_Opt = "5";
                                break;
                        }
                        break;
                    case 2:
                        tv_couseme_money.setText(filters[position]);
                        switch (position) {
                            case 0:
                                TotalBuy_Opt = "1";
                                break;
                            case 1:
                                TotalBuy_Opt = "2";
                                break;
                            case 2:
                                TotalBuy_Opt = "3";
                                break;
                            case 3:
                                TotalBuy_Opt = "4";
                                break;
                            case 4:
                                TotalBuy_Opt = "5";
                                break;
                        }
                        break;
                    case 3:
                        tv_recharge_money.setText(filters[position]);
                        switch (position) {
                            case 0:
                                TotalPay_Opt = "1";
                                break;
                            case 1:
                                TotalPay_Opt = "2";
                                break;
                            case 2:
                                TotalPay_Opt = "3";
                                break;
                            case 3:
                                TotalPay_Opt = "4";
                                break;
                            case 4:
                                TotalPay_Opt = "5";
                                break;
                        }
                        break;
                }
                // The popup closes after any choice, including a choice that does not change the
                // code.
                pointFilterPop.dismiss();
            }
        }, filters);
        pointFilterPop.showAsDropDown(textView);
    }

    private void chooseStatus() {
        // The status array is reloaded from resources each time the picker opens.
        memCardStatus = UIUtils.getStringArray(R.array.choose_mem_card_status);
        statusPopWindow = new SelectPopupWindow(MemberShaiXuanActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                tv_choose_mem_status.setText(memCardStatus[i]);
                // state code 1 is skipped: every entry after the first maps to i + 1
                int stateCode = i > 0 ? i + 1 : i;
                // Traced through: i = 0 gives "0", i = 1 gives "2", and i = 3 gives "4".
                State = stateCode + "";
                statusPopWindow.dismiss();
            }
        }, memCardStatus);
        statusPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void chooseSex() {
        // Unlike status, the sex code sent back is the raw row index as text, such as "1" for the
        // second entry.
        sex = UIUtils.getStringArray(R.array.choose_sex);
        sexPopupWindow = new SelectPopupWindow(MemberShaiXuanActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Sex = i + "";
                tv_choose_mem_sex.setText(sex[i]);
                sexPopupWindow.dismiss();
            }
        }, sex);
        sexPopupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void chooseLevel() {
        // Names are built index-aligned with memLevelList, so row i's level ID is the value sent
        // back as Level.
        memLevels = new String[memLevelList.size()];
        for (int i = 0; i < memLevelList.size(); i++) {
            memLevels[i] = memLevelList.get(i).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(MemberShaiXuanActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Level = memLevelList.get(i).getID();
                tv_choose_mem_level.setText(memLevels[i]);
                levelPopWindow.dismiss();
            }
        }, memLevels);
        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
