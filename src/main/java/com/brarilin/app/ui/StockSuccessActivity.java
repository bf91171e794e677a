/*
 * Confirmation screen shown after a stock operation, whose kind comes from the "type" extra. From
 * the labels set: 4 is stocktaking, 3 is return, 2 is transfer, and anything else is inbound.
 * onCreate sets the title and column labels for that kind, builds a KuSuccessAdapter from the
 * serialized "goodbean" list, then fills in the totals, warehouse, operator, time and remark. The
 * summary values come from the "num" and "price" extras and from the parcelable "rusuc"
 * RuSuccessBean. Only stocktaking shows the two amount rows.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.KuSuccessAdapter;
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.bean.RuSuccessBean;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class StockSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_suc)
    TextView tvSuc;
    @BindView(R.id.tv_ku)
    TextView tvKu;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mem)
    TextView tvMem;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;

    KuSuccessAdapter adapter;


    double totalnumber;
    double totalprice;

    RuSuccessBean ruSuccessBean;

    ArrayList<GoodInBean> datas;
    ArrayList<PageGood> data;

    String shop;
    int type;


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.tv_yi_price)
    TextView tv_yi_price;
    @BindView(R.id.tv_sun_price)
    TextView tv_sun_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_success);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        goodList.setLayoutManager(manager);

        // Defaults to 1, which falls into the inbound branch.
        type = getIntent().getIntExtra("type", 1);

        // Types 2 to 4 read "goodbean" as a list of PageGood and give the adapter a marker string
        // for each kind. Inbound reads it as GoodInBean and uses the two-argument constructor, so
        // the caller must send the element type that matches the type.
        if (type == 4) {
            tvTitle.setText("盘点成功");
            // Only stocktaking relabels tv4 and tv5, for the overflow and loss amounts shown in
            // lin1 and lin2.
            tv1.setText("盘点仓库");
            tv2.setText("报溢数量");
            tv3.setText("报损数量");
            tv4.setText("报溢金额");
            tv5.setText("报损金额");
            tvSuc.setText("已盘点");
            data = (ArrayList<PageGood>) getIntent().getSerializableExtra("goodbean");
            adapter = new KuSuccessAdapter(StockSuccessActivity.this, data, "121");


        } else if (type == 3) {
            tvTitle.setText("退货成功");
            tv1.setText("退货仓库");
            tv2.setText("退货数量");
            tv3.setText("退货金额");
            tvSuc.setText("已退货");
            data = (ArrayList<PageGood>) getIntent().getSerializableExtra("goodbean");
            adapter = new KuSuccessAdapter(StockSuccessActivity.this, data, "122");

        } else if (type == 2) {
            tvTitle.setText("调拨成功");
            tv1.setText("调入仓库");
            tv2.setText("调拨数量");
            tv3.setText("调拨金额");

            tvSuc.setText("已调拨");
            shop = getIntent().getStringExtra("shop");
            data = (ArrayList<PageGood>) getIntent().getSerializableExtra("goodbean");
            adapter = new KuSuccessAdapter(StockSuccessActivity.this, data, "123");
        } else {
            tvTitle.setText("入库成功");
            datas = (ArrayList<GoodInBean>) getIntent().getSerializableExtra("goodbean");
            adapter = new KuSuccessAdapter(StockSuccessActivity.this, datas);
        }
        goodList.setAdapter(adapter);

        // Both default to 0.0 when the extras are absent. They are shown through string
        // concatenation, so a quantity of 3 appears as "3.0".
        totalnumber = getIntent().getDoubleExtra("num", 0.0);
        totalprice = getIntent().getDoubleExtra("price", 0.0);

        ruSuccessBean = getIntent().getParcelableExtra("rusuc");

        // For stocktaking, tvNum and tvPrice show the overflow and loss quantities from the bean
        // instead of the extras, matching the tv2 and tv3 labels set above.
        if (type == 4) {

            tv_yi_price.setText(ruSuccessBean.getOverflowAmount());
            tv_sun_price.setText(ruSuccessBean.getLossAmount());

            tvNum.setText(ruSuccessBean.getOverflowQty());
            tvPrice.setText(ruSuccessBean.getLossQty());
        } else {
            tvNum.setText(totalnumber + "");
            tvPrice.setText(totalprice + "");
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
        }
        // A transfer shows the destination warehouse passed in "shop"; every other kind shows the
        // logged-in user's shop name.
        if (type == 2) {
            tvKu.setText(shop);
        } else {
            tvKu.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
        }


        // These lines run for every type, so the caller has to supply "rusuc" in all cases.
        tvMem.setText(ruSuccessBean.getMasterName());
        tvTime.setText(ruSuccessBean.getCreateTime());
        tvRemark.setText(ruSuccessBean.getRemark());

    }
}
