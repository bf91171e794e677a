/*
 * Shows the line items of one order. The order code, shop name and operator name arrive as extras
 * on the launching intent. The list is requested from the server with the company code, the
 * DES-encrypted account name and the DES-encrypted order code. On success the items fill the
 * adapter's list and the total quantity and total discounted price are shown. When no items come
 * back, a "no record" placeholder appears and the totals row is hidden.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ConsumeDetailsAdapter;
import com.brarilin.app.bean.OrderDetailMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.OrderDetailMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.SodukuListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class MemCosumeDetailActivity extends BaseActivity {
    @BindView(R.id.ultimate_recycler_view)
    SodukuListView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.total_rel)
    LinearLayout total_lin;

    @BindView(R.id.total_num)
    TextView total_num;

    @BindView(R.id.total_price)
    TextView total_price;
    /**
     * Placeholder views looked up with findViewById rather than bound by ButterKnife; they are
     * changed only when the server returns no items.
     */
    TextView textView;
    ImageView imageView;
    int PageIndex = 0;
    /**
     * The same list instance is handed to the adapter, so items are added to it in place and the
     * adapter is then notified.
     */
    ArrayList<OrderDetailMessage> orderMsgeList;
    ConsumeDetailsAdapter cosumeDetailAdapter;
    String OrderCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_detail);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("消费详情");
        OrderCode = getIntent().getStringExtra("OrderCode");
        String ShopName = getIntent().getStringExtra("ShopName");
        String MasterName = getIntent().getStringExtra("MasterName");
        imageView = (ImageView) findViewById(R.id.no_record);
        textView = (TextView) findViewById(R.id.zanwu);
        tv_operator.setText(MasterName);
        tv_shop.setText(ShopName);
        orderMsgeList = new ArrayList<>();
        cosumeDetailAdapter = new ConsumeDetailsAdapter(this, orderMsgeList);
        recyclerView.setAdapter(cosumeDetailAdapter);
        getOrderDetail();
    }

    /**
     * 获取订单消费明细
     */
    private void getOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        // Requires login info to be present in the application, since getLoginInfo() is
        // dereferenced directly.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("OrderCode", DESEncryption.encrypt(OrderCode));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.OrderDetail, params, new SmartCallback<OrderDetailMessageResult>() {

            @Override
            public void onSuccess(int code, OrderDetailMessageResult result) {
                // Both a null data list and an empty one take the placeholder branch.
                if (result.getData() != null && result.getData().size() > 0) {
                    orderMsgeList.addAll(result.getData());
                    cosumeDetailAdapter.notifyDataSetChanged();
                    double num = 0;
                    double price = 0;
                    // Totals run over the whole list. For example, one item with quantity 2 at
                    // "3.50" and one with quantity 1 at "1.25" give num 3.0 and price 8.25.
                    // Because num is a double, the quantity shows as "3.0".
                    for (int i = 0; i < orderMsgeList.size(); i++) {
                        num = num + orderMsgeList.get(i).getNumber();
                        // The discount price arrives as a string and is parsed per item; text that
                        // is not a number makes Double.parseDouble throw NumberFormatException.
                        price = price + Double.parseDouble(orderMsgeList.get(i).getDiscountPrice()) * orderMsgeList.get(i).getNumber();
                    }
                    total_num.setText(num + "");
                    // Rounds the total half-up to two decimals for display, so 7 shows as "7.00"
                    // and 8.25 as "8.25".
                    total_price.setText(new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                } else {
                    textView.setText("暂无记录");
                    imageView.setImageResource(R.mipmap.ico_wrong);
                    total_lin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request only shows the server's message; the list and placeholder are
                // left as they were.
                showMsg(msg);

            }
        }, OrderDetailMessageResult.class);
    }


}
