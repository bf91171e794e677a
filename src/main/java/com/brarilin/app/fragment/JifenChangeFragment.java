/*
 * Lets staff add or deduct points on a member card. The hosting JiFenBianDongActivity supplies the
 * member that was looked up, the user enters an amount and a remark, and the save button validates
 * them before it posts an AdjustPoint request. The "type" argument sets the direction: "1" is
 * checked against the member's remaining points, and "0" picks the points-added dialog on success.
 * The confirm button of either success dialog clears both inputs and tells the host to drop its
 * member through CleanMem. The save click must run first, because it stores the memberMessage that
 * the request builder reads.
 */
package com.brarilin.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.JiFenBianDongActivity;
import com.brarilin.app.widget.MaterialDialog;
import com.brarilin.app.widget.MaterialDialog2;
import com.brarilin.app.widget.MoneyValueFilter;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Must be hosted by JiFenBianDongActivity, which must also be a BaseActivity, because the click
 * and the callbacks cast getActivity() to both.
 */
public class JifenChangeFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.et_change_count)
    EditText etCount;
    @BindView(R.id.et_change_remark)
    EditText etRemark;
    /**
     * Adjustment direction taken from the arguments. "1" runs the remaining-points check, "0"
     * selects the points-added dialog, and any other value gets the points-deducted dialog.
     */
    String type;
    MaterialDialog dialog;
    MaterialDialog2 mMaterialDialog;
    /**
     * Fetched again from the host on every save click so the request always uses the member
     * currently shown, then read by AdjustPoint for the card ID.
     */
    MemberMessage memberMessage;

    String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_jifen, container, false);
        // Binding has to happen before initView, which uses etCount.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the destroyed view's EditTexts are not kept. The
        // bound fields stay null until onCreateView binds again.
        unbinder.unbind();
    }

    void initView() {
        // Needs an arguments Bundle that holds a numeric "type"; onClick later parses it with
        // Integer.valueOf.
        type = getArguments().getString("type");
        LogUtils.d("积分变动：" + type);
        // setFilters replaces every filter set in the layout, leaving a MoneyValueFilter with
        // setDigits(2) as the only one.
        etCount.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
    }

    @OnClick({R.id.btn_save})
    void onClick(View v) {
        // Taps that come too close together are dropped here, on top of the debouncing done by the
        // generated binding.
        if (CommonUtils.isFastClick()) {
            return;
        }
        memberMessage = ((JiFenBianDongActivity) getActivity()).getMemberMessager();
        if (memberMessage == null) {
            ((BaseActivity) getActivity()).showMsg("请输入会员卡号");
            return;
        }
        // A card whose IsPointCard is "0" is refused before any amount is checked.
        if (memberMessage.getIsPointCard().equals("0")) {
            ((BaseActivity) getActivity()).showMsg("不是积分卡");
            return;
        }
        String point = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(point)) {
            etCount.setError("请输入变动数量");
        } else if (Double.parseDouble(point) >= 100000000) {
            ToastUtil.show(getActivity(), "变动积分数值过大");
        } else {
            if (Integer.valueOf(type) == 1) {
                // BigDecimal.compareTo returns 1 only when the entered amount is larger. For
                // example, deducting "50.5" from a balance of "40" gives 1 and stops here, while
                // deducting exactly "40" gives 0 and goes ahead.
                if (new BigDecimal(point).compareTo(new BigDecimal(memberMessage.getPoint())) == 1) {
                    etCount.setError("扣除积分大于剩余积分");
                    return;
                }
            }
            AdjustPoint(point);
        }
    }

    private void changeCard() {
        dialog = new MaterialDialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_price, null);
        TextView tvNofi = (TextView) contentView.findViewById(R.id.tv_info1);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.lin_mem_password);
        LinearLayout lin_price = (LinearLayout) contentView.findViewById(R.id.lin_price);
        lin_price.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        tvNofi.setText("密码");
        final EditText etPassword = (EditText) contentView.findViewById(R.id.et_mem_password);
        etPassword.setHint("请输入密码");
        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    etPassword.setError("请输入密码");
                } else {
                    password = etPassword.getText().toString().trim();
                    AdjustPoint(etCount.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows the host's progress indicator, then posts the adjustment. On success it picks the
     * dialog by type; on failure it shows the server message. Either way it hides the progress
     * indicator unless the fragment has already left its activity.
     */
    private void AdjustPoint(String point) {
        ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> param = new HashMap<>();
        // CompCode is sent as is. Each other value goes through DESEncryption.encrypt before it is
        // put in the form.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("Point", DESEncryption.encrypt(point));
        param.put("AdjustType", DESEncryption.encrypt(type));
        param.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.AdjustPoint, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                // The response can arrive after the fragment is detached. getActivity() is then
                // null and every cast below would fail, so the callback does nothing.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                // Only type "0" counts as an addition. Every other type, including "1", shows the
                // deduction message.
                if (type.equals("0")) {
                    showdialog2();
                } else {
                    showdialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg(message);
            }
        }, Result.class);
    }

    /**
     * Success dialog for a deduction. It is kept in mMaterialDialog so the button listener can
     * dismiss it.
     */
    private void showdialog() {
        mMaterialDialog = new MaterialDialog2(getContext())
                .setMessage("积分扣除成功！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // Clearing both fields and the host's member makes the next adjustment
                        // start from a new member lookup.
                        etCount.setText("");
                        etRemark.setText("");
                        ((JiFenBianDongActivity) getActivity()).CleanMem();
                    }
                })
                .setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }

    /**
     * Success dialog for an addition. Apart from its message it is the same as showdialog, and it
     * shares mMaterialDialog with it.
     */
    private void showdialog2() {
        mMaterialDialog = new MaterialDialog2(getContext())
                .setMessage("积分增加成功！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        etCount.setText("");
                        etRemark.setText("");
                        ((JiFenBianDongActivity) getActivity()).CleanMem();
                    }
                })
                .setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }
}
