/*
 * Shows read-only details of the current company and shop, copying each value from data
 * NaKeApplication already holds: login info, operator messages and shop info. No request is made
 * here.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

/**
 * 门店详情
 */

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_qiye)
    TextView tvQiye;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_adr)
    TextView tvAdr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_limitTime)
    TextView tvLimitTime;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        tvTitle.setText("门店详情");
        tvQiye.setText(NaKeApplication.getInstance().getLoginInfo().getCompCode());
        tvName.setText(NaKeApplication.getInstance().getLoginInfo().getCompName());
        tvShop.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
        tvType.setText(NaKeApplication.getInstance().getLoginInfo().getIndustry());
        // The creation time comes from operator messages, while the expiry on the next line comes
        // from login info.
        tvCreateTime.setText(NaKeApplication.getInstance().getOperatorMessages().getCreateTime());
        tvLimitTime.setText(NaKeApplication.getInstance().getLoginInfo().getExpirateTime());
        // Shop info can be null, so the contact, address and phone labels are filled only when it
        // exists; otherwise they keep their layout contents.
        if(NaKeApplication.getInstance().getShopInfo()!=null) {
            tvMemName.setText(NaKeApplication.getInstance().getShopInfo().getShopLink());
            tvAdr.setText(NaKeApplication.getInstance().getShopInfo().getAddress());
            tvPhone.setText(NaKeApplication.getInstance().getShopInfo().getTelePhone());
        }
    }
}
