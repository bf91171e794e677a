/*
 * Takes a purchase amount, shows the price after the member discount and any selected promotion
 * together with the points it earns, and hands both to PayActivity. Every edit of the amount runs
 * a TextWatcher. For a member, it works out the discounted amount and the base points in
 * couponMoney and point, then calls setCouponMoeny. setCouponMoeny applies the chosen entry of
 * couponList, which the host sets through setXiaofeiActivity, and writes tvCouponMoney and
 * tvPoint. position picks that entry, and selectActivity changes it and recomputes. pay reads the
 * shown texts, and a RESULT_OK for request 10001 resets every field and the host.
 */
package com.brarilin.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.bean.ActInfo;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.ui.PayActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.app.widget.SelectPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Must be hosted by XiaoFieShouYinActivity, which is also cast to BaseActivity, because the
 * watcher, clicks and results all cast getActivity().
 */
public class KuaiSuCosumeFragment extends Fragment {
    private Unbinder unbinder;

    SelectPopupWindow popupWindow;
    @BindView(R.id.et_input_cost_moeny)
    EditText etCostMoney;
    @BindView(R.id.tv_youhui_huodong)
    TextView tvActivity;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    Context mContext;
    /**
     * Popup labels: one per coupon in list order, then a final "无优惠" entry at index
     * couponList.size().
     */
    String[] activities;

    ArrayList<CouponBean> couponList;
    /**
     * Base points before any promotion. The member branch of the watcher sets it, and
     * setCouponMoeny reads it, so it must be updated before that call.
     */
    BigDecimal point = new BigDecimal("0");
    BigDecimal couponMoney;

    /**
     * Index of the chosen popup entry. -1 means nothing chosen, and couponList.size() means the
     * trailing no-offer entry. Both count as no promotion.
     */
    int position = -1;

    /**
     * Promotion results from setCouponMoeny. giveMoney is subtracted from the price (type 2),
     * givePoint is extra points (types 4 and 5), and givebalance is extra balance (type 3).
     */
    double giveMoney;
    double givePoint;
    double givebalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kuaisu_cosume, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void initView() {
        mContext = getContext();

        etCostMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                // Members get a discount and points. Non-members pass the raw amount straight to
                // setCouponMoeny with no points.
                if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
                    MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                    if (memberMessage != null) {
                        // An empty field or a lone "." cannot be parsed by BigDecimal, so both are
                        // shown as zero.
                        if (TextUtils.isEmpty(money) || ".".equals(money)) {
                            tvCouponMoney.setText("0");
                            tvPoint.setText("0");
                        } else {
                            // Example: an amount of 100 with DiscountPercent 0.9 gives 90.0, and
                            // with PointPercent 1 on a point card the base points are 90.0. The
                            // text is rounded later in setCouponMoeny, but point keeps the
                            // unrounded product.
                            couponMoney = new BigDecimal(money).multiply(new BigDecimal(memberMessage.getDiscountPercent()));
                            if (memberMessage.getIsPointCard().equals("1"))
                                point = couponMoney.multiply(new BigDecimal(memberMessage.getPointPercent()));
                            else
                                point = new BigDecimal("0");
                            // Runs after point is set so the promotion step sees this edit's base
                            // points.
                            setCouponMoeny(couponMoney + "");
                        }
                    } else {
                        // The host reports a member but none is loaded yet, so the price stays
                        // undiscounted.
                        setCouponMoeny(money);
                        tvPoint.setText("0");
                    }

                } else {
                    setCouponMoeny(money);
                    tvPoint.setText("0");
                }
            }
        });

    }

    @OnClick({R.id.btn_register, R.id.xiaofeirel})
    void onClick(View v) {
        if (CommonUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_register:
                pay();
                break;
            case R.id.xiaofeirel:
                // A null list means the host never supplied coupons. An empty list still opens the
                // popup, with only the no-offer entry.
                if (couponList == null)
                    ((BaseActivity) getActivity()).showMsg("暂无优惠");
                else
                    selectActivity();
                break;
        }
    }

    /**
     * Clears the list in place, which also empties the list object the host passed to
     * setXiaofeiActivity, because the reference is stored and not copied.
     */
    public void ClearChoose() {
        tvActivity.setText("暂无优惠");
        position = -1;
        if (couponList != null && couponList.size() > 0)
            couponList.clear();
    }

    public void setPrice() {
        tvCouponMoney.setText("0");
        tvPoint.setText("0");
        // Clearing the amount fires the watcher again, which writes the zero display a second time
        // through its empty-input branch.
        etCostMoney.setText("");
    }

    /**
     * Builds the PayActivity request from the shown values, not from fresh arithmetic. Extra
     * "type" is 2 for members and 3 for non-members. The result comes back to onActivityResult
     * under 10001.
     */
    private void pay() {
        String money = etCostMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money) || ".".equals(money)) {
            etCostMoney.setError("请输入消费金额");
        } else {
            if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
                MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                if (memberMessage == null) {
                    ((BaseActivity) getActivity()).showMsg("请先输入会员卡号");
                } else {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("memberMessage", memberMessage);
                    intent.putExtra("totalPrice", money);//总价
                    // setCouponMoeny may have written "￥0", so the prefix is removed before the
                    // value is sent.
                    intent.putExtra("DiscountPrice", tvCouponMoney.getText().toString().replace("￥", "").trim());//折后价
                    intent.putExtra("Points", tvPoint.getText().toString().trim());//积分
                    // Promotion extras are added only when a real coupon is chosen. The trailing
                    // no-offer index is excluded.
                    if (position != -1 && position != couponList.size()) {//选择活动
                        intent.putExtra("ActivityID", couponList.get(position).getId());//ID
                        // Type 3 sends the extra balance. Types 4 and 5 send the extra points and
                        // flag IsPoint. Type 2 adds no VolumeMoney, because its saving is already
                        // in DiscountPrice.
                        if (couponList.get(position).getActType() == 3) {//余额
                            intent.putExtra("VolumeMoney", givebalance + "");//赠送余额
                        } else if (couponList.get(position).getActType() == 4 || couponList.get(position).getActType() == 5) {//积分
                            intent.putExtra("VolumeMoney", givePoint + "");//赠送积分
                            intent.putExtra("IsPoint", true);//积分
                        }
                    }
                    startActivityForResult(intent, 10001);
                }
            } else {
                // Strips the "￥" prefix so the text can be parsed. Non-members always send "0"
                // points.
                couponMoney = new BigDecimal(tvCouponMoney.getText().toString().replace("￥", "").trim());
                Intent intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("totalPrice", money);
                if (position != -1 && position != couponList.size())
                    intent.putExtra("ActivityID", couponList.get(position).getId());//ID
                intent.putExtra("DiscountPrice", couponMoney + "");
                intent.putExtra("Points", "0");
                startActivityForResult(intent, 10001);
            }
        }
    }

    private void selectActivity() {
        // One slot more than the coupon count, to hold the trailing no-offer label.
        activities = new String[couponList.size() + 1];
        for (int i = 0; i < couponList.size(); i++) {
            activities[i] = couponList.get(i).getActName();
        }
        activities[couponList.size()] = "无优惠";

        popupWindow = new SelectPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Recomputes with the new selection. It applies the member discount only when a
                // member is loaded, and leaves the display unchanged while the amount is empty or
                // ".".
                position = i;
                MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                String money = etCostMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(money) && !".".equals(money)) {
                    if (memberMessage != null) {
                        setCouponMoeny(new BigDecimal(money).multiply(new BigDecimal(memberMessage.getDiscountPercent())) + "");
                    } else {
                        setCouponMoeny(money);
                    }
                }
                popupWindow.dismiss();
                tvActivity.setText(activities[i]);
            }
        }, activities);
        // The popup is anchored to the host's title_bar view and shown at the bottom, centred
        // horizontally.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.title_bar),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setXiaofeiActivity(ArrayList<CouponBean> lists) {
        // Stores the host's list as is. Later ClearChoose or a completed payment clears that same
        // list.
        couponList = lists;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a completed payment from pay's request 10001 resets the amount, display, selection
        // and the host's state. A cancelled payment leaves everything in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                etCostMoney.setText("");
                tvCouponMoney.setText("0");
                tvPoint.setText("0");
                if (couponList != null && couponList.size() > 0)
                    couponList.clear();
                position = -1;
                tvActivity.setText("请选择");
                ((XiaoFieShouYinActivity) getActivity()).clean();
            }
        }
    }

    /**
     * Writes the promoted price to tvCouponMoney and the points to tvPoint, and sets the give*
     * fields for pay.
     */
    private void setCouponMoeny(String money) {
        // Empty, ".", or zero shows "￥0" and no extras. This is the only branch that adds the
        // currency sign.
        if (TextUtils.isEmpty(money) || ".".equals(money) || new Double(money) == 0) {
            tvCouponMoney.setText("￥0");
            givebalance = 0;
            givePoint = 0;
            tvPoint.setText(givePoint + "");
        } else {
            // setScale(2, 4) rounds half up to two decimals, so 12.345 becomes 12.35.
            money = new BigDecimal(money).setScale(2, 4) + "";
            if (couponList != null && couponList.size() > 0) {
                if (position != -1 && position != couponList.size()) {
                    // Type 2 is a money-off offer. Value1 is the threshold and Value2 the amount
                    // taken off, once or per full multiple of the threshold when IsDouble is 1.
                    // Example: a threshold of 100, 10 off, IsDouble 1, and an amount of 250 give
                    // moult 2 and giveMoney 20, so 230.00 is shown. With IsDouble 0 it would be
                    // 240.00. Under 100 the price stays the same.
                    if (couponList.get(position).getActType() == 2) {
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                giveMoney = Double.parseDouble(actInfo.getValue2()) * moult;
                                tvCouponMoney.setText(new BigDecimal(new Double(money) - giveMoney + "").setScale(2, 4) + "");
                            } else {
                                giveMoney = Double.parseDouble(actInfo.getValue2());
                                tvCouponMoney.setText("" + new BigDecimal(new Double(money) - giveMoney + "").setScale(2, 4) + "");
                            }
                        } else {
                            giveMoney = 0;
                            givebalance = 0;
                            tvCouponMoney.setText("" + money);
                        }
                        givebalance = 0;
                        givePoint = 0;

                        if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
                            MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                            if (memberMessage != null) {
                                // For a loaded member, points are computed again from the reduced
                                // price times PointPercent, replacing the base points. Example:
                                // 230.00 × 1 gives 230.00.
                                tvPoint.setText("" + new BigDecimal(tvCouponMoney.getText().toString().trim()).multiply(new BigDecimal(memberMessage.getPointPercent())));
                            } else {
                                tvPoint.setText("" + point);
                            }
                        } else {
                            tvPoint.setText("" + point);
                        }

                    } else if (couponList.get(position).getActType() == 4) {//积分
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givePoint = Double.parseDouble(actInfo.getValue2()) * moult;
                            } else {
                                givePoint = Double.parseDouble(actInfo.getValue2());
                            }
                        } else {
                            givePoint = 0;
                        }
                        giveMoney = 0;
                        givebalance = 0;
                        tvPoint.setText("" + point.add(new BigDecimal(givePoint)));
                        tvCouponMoney.setText("" + money);
                    } else if (couponList.get(position).getActType() == 3) {//余额
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                        if (new Double(money) >= Double.parseDouble(actInfo.getValue1())) {
                            if (actInfo.getIsDouble() == 1) {
                                int moult = (int) (new Double(money) / Double.parseDouble(actInfo.getValue1()));
                                givebalance = Double.parseDouble(actInfo.getValue2()) * moult;
                            } else {
                                givebalance = Double.parseDouble(actInfo.getValue2());
                            }
                        } else {
                            givebalance = 0;
                        }
                        giveMoney = 0;
                        givePoint = 0;
                        tvPoint.setText("" + point.add(new BigDecimal(givePoint)));
                        tvCouponMoney.setText("" + money);
                    } else if (couponList.get(position).getActType() == 5) {
                        Gson gson = new Gson();
                        ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                        tvPoint.setText("" + point.multiply(new BigDecimal(actInfo.getValue1())));
                        tvCouponMoney.setText("" + money);
                        giveMoney = 0;
                        givebalance = 0;
                        givePoint = Double.parseDouble(tvPoint.getText().toString().trim()) - Double.parseDouble(String.valueOf(point));
                    }
                } else {
                    // No promotion chosen (-1 or the trailing no-offer index). The rounded price
                    // and the base points are shown as they are.
                    givebalance = 0;
                    tvPoint.setText("" + point);
                    tvCouponMoney.setText(money);
                }
            } else {
                // No coupons are loaded, so every extra is reset to zero.
                givePoint = 0;
                giveMoney = 0;
                givebalance = 0;
                tvPoint.setText("" + point.add(new BigDecimal(givePoint)));
                tvCouponMoney.setText("" + money);
            }
        }
    }

}
