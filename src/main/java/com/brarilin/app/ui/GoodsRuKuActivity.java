/*
 * Records a stock-in for one good and lets the user pick its supplier from an inline, paged list.
 * initView reads a GoodBean and a buy price from the launching Intent, then wires two text
 * watchers that keep the shared count, buyPrice and money fields in step and show the rounded
 * total. Tapping the supplier row toggles the list, and picking a row stores supplierInfo. The
 * submit button runs ruku, which validates in order and then calls GoodsStockIn to post an
 * encrypted request. On success the entered quantity goes back to the caller with RESULT_OK.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.GoodsSelectProviderAdapter;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodRuk;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.SupplierInfoResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsRuKuActivity extends BaseActivity {


    @BindView(R.id.et_ruku_count)
    EditText et_ruku_count;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_goods_provider)
    TextView tv_goods_provider;
    @BindView(R.id.right_arr)
    ImageView imageView;
    /**
     * Editable unit buy price; its watcher copies any non-empty text into buyPrice and recomputes
     * the total.
     */
    @BindView(R.id.tv_goods_price)
    EditText tv_goods_price;
    /**
     * Read-only display of the computed total (money).
     */
    @BindView(R.id.et_goods_in_price)
    TextView et_goods_in_price;
    @BindView(R.id.lv_goods_select_provider1)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    Intent intent;

    GoodBean goodBean;

    String Price;
    /**
     * Next supplier page to request; reset to 1 whenever the list is opened and advanced after
     * each successful response.
     */
    int PageIndex = 1;
    ArrayList<SupplierInfo> supplierInfos;
    GoodsSelectProviderAdapter selectProviderAdapter;
    SupplierInfo supplierInfo;

    /**
     * Trimmed quantity text, set by the quantity watcher; null until the user first types.
     */
    String count;
    /**
     * Total price as a two-decimal string; ruku and GoodsStockIn read it from here.
     */
    String money;

    /**
     * Unit buy price as text; starts from the double extra via string concatenation (12.5 becomes
     * "12.5", a missing extra becomes "0.0").
     */
    String buyPrice;
    MaterialDialog dialog;
    /**
     * True while the inline supplier list is open; the supplier row click and item selection
     * toggle it.
     */
    boolean flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ruku);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("商品入库");
        intent = this.getIntent();
        goodBean = intent.getParcelableExtra("goodBean");
        Log.d("sss", goodBean.getGoodsCode());
        tv_goods_name.setText(goodBean.getGoodsName());
        tv_goods_number.setText(goodBean.getGoodsCode());
        Price = goodBean.getPrice();
        buyPrice = intent.getDoubleExtra("buyPrice", 0) + "";
        // The price watcher is attached further down, so this initial text does not trigger a
        // recomputation.
        tv_goods_price.setText("" + buyPrice);
        et_goods_in_price.setText("");

        supplierInfos = new ArrayList<>();
        recyclerView.setHasFixedSize(false);//自适应
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each load-more request fetches the page in PageIndex, which getAllSuppliers advances
        // after every success.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getAllSuppliers();
            }
        });
        selectProviderAdapter = new GoodsSelectProviderAdapter(this, supplierInfos);
        recyclerView.setAdapter(selectProviderAdapter);
        selectProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Selecting a supplier stores it for ruku and hides the list; clearing flag makes the
            // next tap on the supplier row reopen and reload from page 1.
            @Override
            public void onItemClickListener(View view, int position) {
                tv_goods_provider.setText(supplierInfos.get(position).getName());
                recyclerView.setVisibility(View.GONE);
                supplierInfo = supplierInfos.get(position);
                flag = false;
            }
        });

        et_ruku_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                count = s.toString().trim();
                if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(buyPrice + "")) {
                    try {
                        money = String.valueOf(new BigDecimal(count).multiply(new BigDecimal(buyPrice)).setScale(2, BigDecimal.ROUND_HALF_UP));
                    } catch (NumberFormatException e) {
                        money = "0.00";
                    }
                } else {
                    money = "0.00";
                }
                et_goods_in_price.setText(money);
            }
        });
        tv_goods_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty price text leaves buyPrice and money unchanged, and the last total is
                // shown again.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    buyPrice = s.toString().trim();
                    if (!TextUtils.isEmpty(count)) {
                        try {
                            // Uses the freshly typed price with the current quantity, with the
                            // same rounding as the quantity watcher.
                            money = String.valueOf(new BigDecimal(count).multiply(new BigDecimal(s.toString().trim())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        } catch (NumberFormatException e) {
                            money = "0.00";
                        }
                    } else {
                        money = "0.00";
                    }
                }
                et_goods_in_price.setText(money);
            }
        });
    }

    @OnClick({R.id.btn_change_ps, R.id.rel_goods_provider})
    void onClick(View v) {
        // Rapid repeat taps reported by CommonUtils.isFastClick are ignored, so one tap cannot
        // post the stock-in twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_change_ps:
                ruku();
                break;
            case R.id.rel_goods_provider:
                // Opening always restarts from page 1 so the list reflects the server; closing
                // only hides it and keeps the loaded rows.
                if (!flag) {
                    PageIndex = 1;
                    getAllSuppliers();
                    recyclerView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.more_con_on);
                    flag = true;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.more_con);
                    flag = false;
                }
                break;
        }
    }

    private void changePrice() {
        dialog = new MaterialDialog(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        final EditText etPrice = (EditText) contentView.findViewById(R.id.et_change_price);
        TextView textView = (TextView) contentView.findViewById(R.id.dia_title);
        textView.setText("进货改价");
        textView.setVisibility(View.VISIBLE);
        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    etPrice.setError("请输入修改价格");
                    return;
                } else {
                    Price = price;
                    if (!TextUtils.isEmpty(count)) {
                        money = String.valueOf(new BigDecimal(count).multiply(new BigDecimal(Price)).setScale(2, BigDecimal.ROUND_HALF_UP));
                        et_goods_in_price.setText(money);
                    }

                    goodBean.setPrice(price);
                    tv_goods_price.setText("￥" + price);
                    dialog.dismiss();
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

    private void ruku() {
        // Checks run in order: a quantity is present and is not a bare "." (which BigDecimal would
        // reject), the quantity is not zero, and a supplier is chosen.
        if (TextUtils.isEmpty(count) || ".".equals(count)) {
            et_ruku_count.setError("请输入入库数量");
            return;
        } else if (new BigDecimal(count).compareTo(new BigDecimal(0)) == 0) {
            et_ruku_count.setError("入库数量必须大于0");
            return;
        } else if (supplierInfo == null) {
            showMsg("请选择供应商");
            return;
        } else {
            String goodInfo = "";
            goodInfo = goodBean.getId() + "," + goodBean.getGoodsID() + "," + goodBean.getGoodsName() + "," + count + "," + Price + "," + money +"," + goodBean.getShopID();
            GoodsStockIn(count, goodInfo);
        }
    }

    /**
     * Builds a GoodRuk with the supplier id, online user key, quantity and total, plus a single
     * stock line for this good priced at buyPrice. It is serialised with Gson, DES-encrypted and
     * posted. count is final so the success callback can return it.
     */
    private void GoodsStockIn(final String count, String goodInfo) {
        GoodRuk goodRuk = new GoodRuk();
        goodRuk.setSupplierNo(supplierInfo.getId());
        goodRuk.setOnlineUserKey(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey());
        goodRuk.setQty(count);
        goodRuk.setTotalMoney(money);
        ArrayList<GoodRuk.GoodsStockInfoListBean> goodsStockInfoListBeen = new ArrayList<>();
        GoodRuk.GoodsStockInfoListBean stockInfoListBean = new GoodRuk.GoodsStockInfoListBean();
        stockInfoListBean.setGoodsID(goodBean.getId());
        stockInfoListBean.setGoodsCode(goodBean.getGoodsCode());
        stockInfoListBean.setGoodsName(goodBean.getGoodsName());
        stockInfoListBean.setGoodsPrice(buyPrice);
        stockInfoListBean.setNumber(count+"");
        goodsStockInfoListBeen.add(stockInfoListBean);
        goodRuk.setGoodsStockInfoList(goodsStockInfoListBeen);

        // The progress indicator shown here is dismissed by both callbacks.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // The account name and stock detail are DES-encrypted, while CompCode goes as plain text.
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("StockDetail",DESEncryption.encrypt(new Gson().toJson(goodRuk)));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsStockIn, param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                showMsg("操作成功");
                Log.d("ssa", count);
                // Hands the quantity back through the same launching Intent, then closes this
                // screen.
                intent.putExtra("count", count);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, Result.class);
    }

    /**
     * Requests one page of 30 suppliers for the page in PageIndex; all paging values are
     * DES-encrypted.
     */
    private void getAllSuppliers() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("30"));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetAllSuppliers, param, new SmartCallback<SupplierInfoResult>() {
            @Override
            public void onSuccess(int statusCode, SupplierInfoResult result) {
                dismissProgress();
                // The first page replaces the old rows and turns load-more back on, since it may
                // have been switched off at the end of an earlier listing.
                if (PageIndex == 1) {
                    supplierInfos.clear();
                    recyclerView.reenableLoadmore();
                }
                // Advanced even when the page came back empty.
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    supplierInfos.addAll(result.getData());
                    selectProviderAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }


                // After the increment, PageIndex - 1 pages have been fetched, covering up to
                // (PageIndex - 1) × 30 rows. With a total of 45, page 1 gives 45 ≤ 30 (false, keep
                // loading), and page 2 gives 45 ≤ 60, which stops load-more.
                if (result.getTotal() <= (PageIndex - 1) * 30) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // A failure after some rows were loaded stops further paging. With an empty list,
                // load-more stays as it was.
                if (supplierInfos.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                showMsg(message);
            }
        }, SupplierInfoResult.class);
    }

}
