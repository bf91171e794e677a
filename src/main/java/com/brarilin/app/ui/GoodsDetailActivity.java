/*
 * Shows one goods item passed in as a parcelable goodBean extra and, for goods of type 1 under a
 * login whose version type is not "mfb", pages through its stock-in log from the server into a
 * recycler list. initView fills the header fields and wires the adapter and load-more listener.
 * When the application holds no login info, initView first restores it through base-class helpers,
 * which must happen before getStockInLog reads the login. The stock-in button opens
 * GoodsRuKuActivity with request code 200; on its result the page counter resets, the log reloads
 * and the returned count is added to the stock. The launching intent doubles as the result intent,
 * so each update is reported back to the caller through setResult.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.GoodsKunCunAdapter;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.StockInDetail;
import com.brarilin.app.bean.UniqueGood;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.StockInDetailResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Launching intent, reused as the result intent, so extras added later (StockNum, price)
     * travel back alongside the original goodBean extra.
     */
    Intent intent;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_pay_price)
    TextView tv_goods_pay_price;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.lv_goods_kuncun)
    UltimateRecyclerView recyclerView;

    /**
     * Rows shown by goodAdapter, which holds this same list, so clearing or appending here and
     * then calling notifyDataSetChanged updates the screen.
     */
    ArrayList<StockInDetail> data;

    GoodsKunCunAdapter goodAdapter;

    /**
     * Item being shown, read from the extra in initView; its stock count is updated after a
     * stock-in returns.
     */
    GoodBean goodBean;
    UniqueGood uniqueGood;
    /**
     * Next page to request from the stock-in log, starting at 1; each successful response advances
     * it, and a value of 1 makes the next success replace the list rather than append to it.
     */
    int PageIndex = 1;

    @BindView(R.id.rel_goods_count)
    RelativeLayout rel_goods_count;
    @BindView(R.id.btn_ruku)
    Button btn_ruku;
    @BindView(R.id.rel_jin)
    RelativeLayout rel_jin;

    /**
     * Buy price copied from goodBean and forwarded to GoodsRuKuActivity as the buyPrice extra.
     */
    double buyPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        initView();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The activity must be started with a goodBean extra, since its getters are called without a
     * null check.
     */
    void initView() {
        tvTitle.setText("商品详情");
        intent = getIntent();
        goodBean = intent.getParcelableExtra("goodBean");

        tv_goods_name.setText(goodBean.getGoodsName());
        tv_goods_number.setText(goodBean.getGoodsCode());
        buyPrice = goodBean.getBuyPrice();
        tv_goods_price.setText("¥" + goodBean.getBuyPrice());
        tv_goods_pay_price.setText("¥" + goodBean.getPrice());
        tv_goods_count.setText(goodBean.getStockNum() + "");

        data = new ArrayList<>();

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        goodAdapter = new GoodsKunCunAdapter(this, data);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        goodAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(goodAdapter);
        // Each scroll-triggered load-more fetches the page at the current PageIndex.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getStockInLog();
            }
        });
        // With no login info in the application, it is rebuilt from the strings returned by
        // getObject and getObject2; a failed deserialization is only printed, leaving that field
        // null so its setter below is skipped.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();

            if (objs != null) {
                try {
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            // The key from getKey is applied only together with the login info.
            if (operatorMessage != null) {
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }

        // Compares the string form of the goods type. Only type "1" goods under a login whose
        // version type is not "mfb" load the log; every other case hides the stock count row, the
        // stock-in button and rel_jin.
        if ("1".equals(goodBean.getGoodsType() + "")) {
            if (NaKeApplication.getInstance().getLoginInfo() != null && !NaKeApplication.getInstance().getLoginInfo().getVersionType().equals("mfb")){
                getStockInLog();
            }else {
                rel_goods_count.setVisibility(View.GONE);
                btn_ruku.setVisibility(View.GONE);
                rel_jin.setVisibility(View.GONE);
            }
        } else {
            rel_goods_count.setVisibility(View.GONE);
            btn_ruku.setVisibility(View.GONE);
            rel_jin.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a request for ten rows of this item's stock-in log, with every parameter DES-encrypted
     * except CompCode, and merges the reply into data. Login info must be set, as it is read
     * without a null check.
     */
    private void getStockInLog() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("GoodsID", DESEncryption.encrypt(goodBean.getId()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("10"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetStockInLog, param, new SmartCallback<StockInDetailResult>() {
            @Override
            public void onSuccess(int statusCode, StockInDetailResult result) {
                dismissProgress();
                // Page 1 replaces the list, which is how a reload after a stock-in discards the
                // old rows.
                if (PageIndex == 1) {
                    data.clear();
                }
                ++PageIndex;
                if (result.getData() != null && result.getData().size() > 0) {
                    data.addAll(result.getData());
                    goodAdapter.notifyDataSetChanged();

                } else {
                    showMsg("暂无记录");
                }
                // PageIndex has already advanced, so 10 * (PageIndex - 1) is the number of rows
                // requested so far; with a total of 25 the checks run 25 <= 10, 25 <= 20, then 25
                // <= 30 after page three, which stops further loading.
                if (result.getTotal() <= 10 * (PageIndex - 1) && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // Load-more is turned off only when rows already exist, so a failing first page
                // leaves it enabled for another try.
                if (data.size() > 0 && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
                showMsg(message);
            }
        }, StockInDetailResult.class);
    }


    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;

    MaterialDialog dialog;

    /**
     * Repeated taps that CommonUtils.isFastClick reports as too fast are dropped.
     */
    @OnClick({R.id.btn_ruku})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_ruku:
                // The permission string must contain the code followed by a comma.
                if (!NaKeApplication.getInstance().getPermissions().contains("SPGL_SPRK,")) {
                    showMsg("未获取新增商品入库权限");
                    return;
                }
                // Request code 200 routes the result to the reload branch in onActivityResult.
                startActivityForResult(new Intent(this, GoodsRuKuActivity.class)
                        .putExtra("goodBean", goodBean).putExtra("buyPrice",buyPrice), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Resetting to page 1 makes the reload replace the existing rows instead of
                    // appending to them.
                    PageIndex = 1;
                    getStockInLog();
                    String count = data.getStringExtra("count");
                    Log.d("ssssa",count);
                    // The returned count is added to the current stock with BigDecimal, so a count
                    // of "3" on a stock of "5" gives "8"; a count that is not a number makes the
                    // constructor throw NumberFormatException.
                    BigDecimal b = new BigDecimal(count);
                    b = b.add(new BigDecimal(goodBean.getStockNum()));
                    goodBean.setStockNum(String.valueOf(b));
                    tv_goods_count.setText(String.valueOf(b));
                    // The new total goes on the result intent so the caller can refresh its own
                    // copy.
                    intent.putExtra("StockNum",String.valueOf(b));
                    setResult(RESULT_OK, intent);
                    break;
            }
        }
    }

    /**
     * Builds a dialog asking for a new price; an empty entry sets an error on the field and keeps
     * the dialog open, otherwise the dialog closes, a progress indicator shows and the price is
     * sent.
     */
    private void changePrice() {
        dialog = new MaterialDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        EditText etPrice = contentView.findViewById(R.id.et_change_price);
        TextView textView = contentView.findViewById(R.id.dia_title);
        textView.setText("商品改价");
        textView.setVisibility(View.VISIBLE);

        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    etPrice.setError("请输入修改价格");
                } else {
                    dialog.dismiss();
                    showProgress();
                    updateGoodsPrice(price);
                }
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
     * Sends the new price with the login's online user key, DES-encrypted like the other
     * parameters except CompCode; on success the price label shows the entered text and the price
     * is reported back through the result intent.
     */
    private void updateGoodsPrice(String price) {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("GoodsID", DESEncryption.encrypt(goodBean.getId()));
        param.put("Price", DESEncryption.encrypt(price));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.UpdateGoodsPrice, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                tv_goods_price.setText(price);
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                showMsg("修改成功");
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }
}
