/*
 * Collects a recharge amount for a chosen member, works out the bonus money and bonus points, and
 * passes the figures to a payment screen. The bonus comes from the member's top-up rule tiers and
 * from an optionally chosen promotion. Choosing a member (request 800) leads to getMemInfo, which
 * loads the tiers and recalculates. Choosing a promotion (210) sets couponList and position and
 * recalculates, and a completed payment (100) clears the form. setCouponMoeny is the one
 * calculation path: it writes sendMoney, giveMoney, givePoint and the three fields. It holds flag
 * while writing so the bonus-money watcher does not also recompute the total. Editing the bonus
 * field by hand sets the total to recharge plus bonus.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.bean.ActInfo;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.TopUpRules;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MoneyValueFilter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class MemberRechargeActivity extends BaseActivity {


    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R.id.tv_zengong_point)
    EditText tvZengongPoint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.sel_mem)
    TextView sel_mem;
    boolean Isreturn;
    MemberMessage memberMessage;
    /**
     * Sent to the payment screen as the mem extra and reset to empty after a completed payment.
     */
    String scanResult;
    ArrayList<CouponBean> couponList;
    /**
     * Index of the chosen promotion in couponList; -1 means none, and a value equal to
     * couponList.size() is also treated as no promotion by setCouponMoeny.
     */
    int position = -1;
    //    赠送金额
    @BindView(R.id.tv_zengong_money)
    EditText tvZengSongMoney;
    //    优惠活动
    @BindView(R.id.tv_youhui_huodong)
    TextView tvActivity;
    //    充值总金额
    @BindView(R.id.tv_recharge_total)
    TextView tvRechargeTotal;
    /**
     * Bonus from the matching top-up rule tier, rounded to 2 decimals; it is added to both the
     * bonus field and the total in every non-zero case.
     */
    double sendMoney;
    /**
     * Bonus money from a money-type promotion (ActType 0); it is 0 for every other case.
     */
    double giveMoney;
    /**
     * Bonus points from a non-money promotion; points are never added to the recharge total.
     */
    double givePoint;
    /**
     * True while setCouponMoeny writes the fields, so the bonus-money watcher skips its own total
     * update.
     */
    boolean flag = false;
    /**
     * Top-up rule tiers parsed from the member info; null until loaded and cleared when another
     * member is picked.
     */
    ArrayList<TopUpRules> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("会员充值");
        // When the operator's IsFITConsumptionCons setting is 0, the bonus field cannot be edited
        // and shows only calculated values.
        if(NaKeApplication.getInstance().getOperatorMessages().getIsFITConsumptionCons()==0){
            tvZengSongMoney.setEnabled(false);
        }
        etRechargeMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." would make parseDouble throw, so it is treated as empty, which zeros
                // every bonus and the total.
                String money = ".".equals(s.toString().trim()) ? "" : s.toString().trim();
                setCouponMoeny(money);
            }
        });
        tvZengSongMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        tvZengSongMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flag) {
                    return;
                }
                // When the tv2 label holds this exact caption text, the watcher leaves the total
                // untouched.
                if (tv2.getText().toString().trim().equals("赠送积分")) {
                    return;
                }
                String recharge = etRechargeMoney.getText().toString().trim();
                // An empty or "." recharge counts as zero. Example: recharge 100 and bonus 15.5
                // give a total of ￥115.50.
                BigDecimal rechargeMoney = TextUtils.isEmpty(recharge) || ".".equals(recharge) ? BigDecimal.ZERO : new BigDecimal(recharge);
                if (!TextUtils.isEmpty(s.toString().trim()) && !".".equals(s.toString().trim())) {
                    tvRechargeTotal.setText("￥" + rechargeMoney
                            .add(new BigDecimal(s.toString().trim())).setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    tvRechargeTotal.setText("￥" + rechargeMoney.setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
        });

    }

    /**
     * Recomputes the tier bonus and the promotion bonus for the given amount string and writes the
     * bonus-money, points and total fields.
     */
    private void setCouponMoeny(String money) {
        //    计算优惠活动金额
        //flag 为 true 时赠送金额输入框的监听不重新计算总额
        flag = true;
        // Tiers are checked in list order and the first whose inclusive range holds the amount
        // wins. Example: a tier from 100 to 500 with unit "%" and Percent 10, on an amount of 200,
        // gives sendMoney 20.00. Any other unit takes Percent as a fixed sum.
        if (data != null && !TextUtils.isEmpty(money) && Double.parseDouble(money) != 0.0) {
            //判断金额是否在规则范围内  start<=money<=end
            sendMoney = 0;
            for (int i = 0; i < data.size(); i++) {
                if (Double.parseDouble(data.get(i).getStartMoney()) <= Double.parseDouble(money)
                        && Double.parseDouble(data.get(i).getEndMoney()) >= Double.parseDouble(money)) {
                    if (data.get(i).getUnit().equals("%")) {
                        sendMoney = new BigDecimal(Double.parseDouble(money) * Double.parseDouble(data.get(i).getPercent()) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    } else {
                        sendMoney = new BigDecimal(Double.parseDouble(data.get(i).getPercent())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    break;
                }
            }
        } else {
            sendMoney = 0;
        }


        // An empty or zero amount zeros every field whatever promotion is chosen.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0.0) {
            giveMoney = 0;
            givePoint = 0;
            tvRechargeTotal.setText("￥" + 0);
            tvZengSongMoney.setText("" + 0);
            tvZengongPoint.setText("" + 0);
        } else {
            // With no promotion list or no valid index, only the tier bonus applies.
            if (couponList == null || couponList.size() <= 0) {
                //              没有选择优惠活动，优惠活动为"请选择"
                giveMoney = 0;
                givePoint = 0;
                tvZengSongMoney.setText("" + sendMoney);
                tvZengongPoint.setText("" + 0);
                tvRechargeTotal.setText("￥" + new BigDecimal(new Double(money) + sendMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else if (position == -1 || position == couponList.size()) {
                tvZengSongMoney.setText("" + sendMoney);
                tvRechargeTotal.setText("￥" + new BigDecimal(new Double(money) + sendMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
                giveMoney = 0;
                givePoint = 0;
                tvZengongPoint.setText("" + 0);
            } else if (couponList.get(position).getActType() == 0) {
                Gson gson = new Gson();
                ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                    //                    满XX元
                    if (actInfo.getIsDouble() == 1) {
                        //                        翻倍   是：充值金额除以满XX   赠送*倍数
                        int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                        giveMoney = Double.parseDouble(actInfo.getValue2()) * moult;
                        tvZengSongMoney.setText("" + new BigDecimal(giveMoney).add(new BigDecimal(sendMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
                        tvRechargeTotal.setText("￥" + new BigDecimal(new Double(money) + giveMoney + sendMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
                    } else {
                        giveMoney = Double.parseDouble(actInfo.getValue2());
                        tvZengSongMoney.setText("" + new BigDecimal(giveMoney).add(new BigDecimal(sendMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
                        tvRechargeTotal.setText("￥" + new BigDecimal(new Double(money) + giveMoney + sendMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
                    }
                } else {
                    //                    不满XX元  赠送金额=0
                    giveMoney = 0;
                    tvZengSongMoney.setText("" + sendMoney);
                    tvRechargeTotal.setText("￥" + new BigDecimal(money).add(new BigDecimal(sendMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
                //                    赠送金额活动，赠送积分=0
                tvZengongPoint.setText("0");
                givePoint = 0;
            } else {
                //                    选择赠送积分
                //                    判断充值金额是否等于或大于xx元
                Gson gson = new Gson();
                ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                    //                    满XX元
                    if (actInfo.getIsDouble() == 1) {
                        //                        翻倍   是：充值金额除以满XX   赠送*倍数
                        int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                        givePoint = Double.parseDouble(actInfo.getValue2()) * moult;
                    } else {
                        givePoint = Double.parseDouble(actInfo.getValue2());
                    }
                } else {
                    //                    不满XX元  赠送积分=0
                    givePoint = 0;
                }
                //                    赠送金额=0
                giveMoney = 0;
                tvZengSongMoney.setText("" + sendMoney);
                tvZengongPoint.setText("" + new BigDecimal(givePoint).setScale(2, BigDecimal.ROUND_HALF_UP));
                tvRechargeTotal.setText("￥" + new BigDecimal(new Double(money) + sendMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        // setText runs the TextWatchers synchronously, so holding flag until here covers every
        // write above.
        flag = false;
    }

    /**
     * 根据扫卡卡号获取会员信息
     * *
     */
    private void getMemInfo(String scanResult) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                dismissProgress();
                if (result.getData() != null) {
                    memberMessage = result.getData();
                    sel_mem.setText(memberMessage.getCardName());
                    //初始化赠送金额规则信息
                    if (!TextUtils.isEmpty(memberMessage.getTopUpRules())) {
                        data = jsonToArrayList(memberMessage.getTopUpRules(), TopUpRules.class);
                    }
                    //重新计算赠送金额和积分
                    setCouponMoeny(etRechargeMoney.getText().toString().trim());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                memberMessage = null;
                dismissProgress();
                showMsg(message);

            }
        }, MemberMessageResult.class);
    }

    /**
     * Parses a JSON array into JsonObjects first, then converts each one to clazz with Gson,
     * giving a typed list in array order.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }


    @OnClick({R.id.rel_select_mem, R.id.btn_register, R.id.rel_youhui_activity})
    void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rel_select_mem:
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect",true), 800);
                break;
            case R.id.btn_register:
                // Checks run in order: a member is required, a leading "." is rejected, an empty
                // or non-positive amount is refused, and amounts over 500000 are refused.
                if (memberMessage == null) {
                    showMsg("未获取到会员信息，请重新录选择会员");
                } else if (etRechargeMoney.getText().toString().trim().startsWith(".")) {
                    showMsg("输入格式错误");
                } else if (etRechargeMoney.getText().toString().trim().equals("") || Double.parseDouble(etRechargeMoney.getText().toString().trim()) <= 0) {
                    showMsg("请输入充值金额");
                } else if (Double.parseDouble(etRechargeMoney.getText().toString().trim()) > 500000) {
                    showMsg("单笔消费不得超过50万");
                } else {
                    // The recharge amount, the bonus-money text as DiscountPrice and the points
                    // text are passed on, with "0" substituted for an empty field. Request 100
                    // marks a completed payment.
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("chong", true);
                    intent.putExtra("totalPrice", etRechargeMoney.getText().toString().trim());
                    if(TextUtils.isEmpty(tvZengSongMoney.getText().toString().trim())){
                        intent.putExtra("DiscountPrice", "0");
                    }else{
                        intent.putExtra("DiscountPrice", tvZengSongMoney.getText().toString().trim());
                    }
                    if(TextUtils.isEmpty(tvZengongPoint.getText().toString().trim())){
                        intent.putExtra("Points", "0");
                    }else{
                        intent.putExtra("Points", tvZengongPoint.getText().toString().trim());
                    }
                    intent.putExtra("mem", scanResult);
                    intent.putExtra("memberMessage", memberMessage);
                    intent.putExtra("memname", memberMessage.getCardName());
                    //判断是否选择优惠活动
                    if (couponList != null && position != -1) {
                        if (position < couponList.size()) {
                            intent.putExtra("you", true);
                            intent.putExtra("ActivityID", couponList.get(position).getId());
                            intent.putExtra("ActType", String.valueOf(couponList.get(position).getActType()));
                            intent.putExtra("ActName", couponList.get(position).getActName());
                        }
                    }
                    Isreturn = false;
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.rel_youhui_activity:
                if (memberMessage == null) {
                    showMsg("请选择会员");
                } else {
                    // Request 210 opens the promotion chooser for this member, passing the current
                    // list along when one exists.
                    if (couponList != null) {
                        startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                                .putExtra("member", memberMessage)
                                .putExtra("coupon", couponList)
                                .putExtra("chong", true), 210);
                    } else {
                        startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                                .putExtra("member", memberMessage)
                                .putExtra("chong", true), 210);
                    }
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3 is the permission request. When it is granted, the scan screen opens with
        // request 200.
        if (3 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(MemberRechargeActivity.this, LoopScanActivity.class), 200);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Clearing the amount triggers its watcher, which calls setCouponMoeny with an empty
            // string and so zeros the bonus, points and total fields.
            if (requestCode == 100) {
                Isreturn = true;
                memberMessage = null;
                scanResult = "";
                position = -1;
                couponList = null;
                tvActivity.setText("请选择");
                etRechargeMoney.setText("");
                sel_mem.setText("请选择");
            } else if (requestCode == 210) {
                //优惠活动
                if (data != null) {
                    couponList = data.getParcelableArrayListExtra("coup");
                    if (couponList != null) {
                        for (int i = 0; i < couponList.size(); i++) {
                            // The first entry marked as selected sets position and the activity
                            // label.
                            if (couponList.get(i).getIsSel()) {
                                tvActivity.setText(couponList.get(i).getActName());
                                position = i;
                                break;
                            }
                        }
                    } else {
                        couponList = null;
                        position = -1;
                        tvActivity.setText("请选择");
                    }
                } else {
                    couponList = null;
                    position = -1;
                    tvActivity.setText("请选择");
                }
                // The promotion may have changed, so the bonus and total are recomputed for the
                // current amount.
                setCouponMoeny(etRechargeMoney.getText().toString().trim());
            } else if (requestCode == 800) {
                // Tiers from the previous member are dropped before the full member info is
                // fetched by card ID, so stale tiers are not applied.
                memberMessage = data.getParcelableExtra("mem");
                this.data = null;
                getMemInfo(memberMessage.getCardID());
            }
        } else if (requestCode == 210) {
            couponList = null;
            position = -1;
            tvActivity.setText("请选择");
            setCouponMoeny(etRechargeMoney.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
