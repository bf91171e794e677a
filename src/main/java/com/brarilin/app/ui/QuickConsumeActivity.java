/*
 * Turns the inherited cashier screen into a quick-consume screen. initView lets the parent build
 * its views, hides the parent's member picker row, the xiaofelin view, the pages and the bottom
 * bar, and puts a KuaiSuCosumeFragment into the centre layout. It then posts one request for the
 * consume promotions. A non-empty reply is handed to that fragment, and a failure only shows the
 * server's message.
 */
package com.brarilin.app.ui;

import android.view.View;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.fragment.KuaiSuCosumeFragment;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.CouponListResult;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

/**
 * 快速消费: 收银页面选择会员, 内容为 KuaiSuCosumeFragment(消费金额、会员折扣与积分、优惠活动)
 */
public class QuickConsumeActivity extends XiaoFieShouYinActivity {
    /**
     * Created in initView and read later by the request callback.
     */
    KuaiSuCosumeFragment kuaiSuFragment;

    @Override
    void initView() {
        // Runs first so that tvTitle, xiaofelin, viewpager and bottom exist before they are
        // changed below.
        super.initView();
        tvTitle.setText("快速消费");
        ((View) findViewById(R.id.rel_kuaisu).getParent()).setVisibility(View.GONE);
        xiaofelin.setVisibility(View.GONE);
        viewpager.setVisibility(View.INVISIBLE); // the cashier's pages are still built: the inherited code calls them
        bottom.setVisibility(View.GONE);
        kuaiSuFragment = new KuaiSuCosumeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.centerContextLayout, kuaiSuFragment).commit();
        // Called only after kuaiSuFragment is assigned, because the reply is passed to that field.
        getXiaofeiActivity();
    }

    //获取消费优惠活动
    private void getXiaofeiActivity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Besides the login's company code and account, the request sends two fixed values, each
        // DES-encrypted like the account.
        params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        params.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeActivity, params, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int statusCode, CouponListResult response) {
                // A missing or empty list leaves the fragment as it was, so any promotions already
                // set on it stay.
                if (response.getData() != null && response.getData().size() > 0) {
                    kuaiSuFragment.setXiaofeiActivity(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                showMsg(errorMessage);
            }
        }, CouponListResult.class);
    }
}
