/*
 * Builds a stock transfer order that moves goods from the logged-in user's shop to another shop.
 * The destination shop comes back from SelectSupplierActivity under request 201, and the goods
 * come back from ChooseGoodActivity under request 202, both through onActivityResult. That method
 * merges the picked goods into datas and calls GetTotal to refresh totalprice and totalnumber. The
 * submit button checks that a shop and at least one good are present. GoodsStockIn then packs the
 * shop IDs, totals and per-good lines into an AllocateBean, sends it as encrypted JSON, and on
 * success hands the result and totals to StockSuccessActivity.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.AllocateGoodAdapter;
import com.brarilin.app.bean.AllocateBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.bean.RuSuccessBean;
import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.RuResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调拨单界面
 */

public class AllocateGoodsActivity extends BaseActivity {

    @BindView(R.id.rel_shop)
    RelativeLayout relShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_add_good)
    TextView tvAddGood;
    @BindView(R.id.tv_sup)
    TextView tvSup;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    /**
     * Built over the same datas list, so the rows shown are whatever datas holds at the last
     * notifyDataSetChanged.
     */
    AllocateGoodAdapter allocateGoodAdapter;
    @BindView(R.id.good_list)
    UltimateRecyclerView good_list;
    //收货商店
    ShopBean shopBean;
    //调拨商品数据list
    ArrayList<PageGood> datas;
    /**
     * Cached by GetTotal; GoodsStockIn and the success screen read these instead of recomputing,
     * so GetTotal has to run after each change to datas.
     */
    double totalprice;
    double totalnumber;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.right_img)
    ImageView right_img2;
    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocate_goods);
        ButterKnife.bind(this);
        // Shows the shop picker row and sets the labels for a transfer; the outgoing shop is
        // always the logged-in user's shop, shown in tvSup.
        relShop.setVisibility(View.VISIBLE);
        right_img2.setVisibility(View.GONE);
        tv1.setText("调出店铺");
        tvTitle.setText("产品调拨");
        tvAddGood.setText("添加调拨产品");
        tvSup.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
        datas = new ArrayList<>();
        allocateGoodAdapter = new AllocateGoodAdapter(this, datas, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        good_list.setLayoutManager(linearLayoutManager);
        good_list.addItemDecoration(new MyItemDecoration());
        good_list.setAdapter(allocateGoodAdapter);
    }

    @OnClick({R.id.rel_shop, R.id.tv_add_good, R.id.btn_add_new_member})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_shop:
                // The IsAllot extra goes to the shop picker; its answer arrives in
                // onActivityResult under request code 201.
                startActivityForResult(new Intent(this, SelectSupplierActivity.class)
                        .putExtra("IsAllot", true), 201);
                break;
            case R.id.tv_add_good://选择商品
                // Passes type 2 to the goods picker; the picked list returns under request code
                // 202.
                startActivityForResult(new Intent(this, ChooseGoodActivity.class)
                        .putExtra("type", 2), 202);
                break;
            case R.id.btn_add_new_member:
                if (shopBean == null) {
                    showMsg("请选择调入店铺");
                    return;
                }
                // Order matters: a missing destination shop is reported before an empty goods
                // list.
                if (datas.size() > 0)
                    GoodsStockIn();
                else
                    showMsg("请选择产品");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {//选择了，调入店铺回调
            if (RESULT_OK == resultCode) {
                shopBean = data.getParcelableExtra("shop");
                tvShop.setText(shopBean.getName());
            } else {
                shopBean = null;
                tvShop.setText("请选择");
            }
        } else if (requestCode == 202) {//选择了，进来的商品添加回调
            if (RESULT_OK == resultCode) {
                ArrayList<PageGood> list = (ArrayList<PageGood>) data.getSerializableExtra("goodlist");
                //判断列表中是否存在数据，有就相加，没有就添加
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getGoodsCode().equals(list.get(i).getGoodsCode())) {
                            // Only the first row with a matching code is increased, because of the
                            // break.
                            datas.get(j).setNumber(datas.get(j).getNumber() + 1);
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        list.get(i).setNumber(1);
                        datas.add(list.get(i));
                    }
                }
                GetTotal();
                allocateGoodAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 调拨单
     */
    private void GoodsStockIn() {
        AllocateBean goodRuk = new AllocateBean();
        goodRuk.setInShop(shopBean.getID());
        goodRuk.setCompID(NaKeApplication.getInstance().getLoginInfo().getCompID());
        goodRuk.setOutShop(NaKeApplication.getInstance().getLoginInfo().getShopID());
        goodRuk.setRemark(et_remark.getText().toString().trim());
        // The quantity is sent as a truncated whole number, so a totalnumber of 5.0 becomes "5";
        // the money total is sent as the double's text.
        goodRuk.setQty("" + (int) totalnumber);
        goodRuk.setTotalMoney("" + totalprice);
        goodRuk.setOnlineUserKey(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey());
        ArrayList<AllocateBean.GoodsStockInfoListBean> arrayList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            AllocateBean.GoodsStockInfoListBean goodsStockInfoListBean = new AllocateBean.GoodsStockInfoListBean();
            goodsStockInfoListBean.setGoodsID(datas.get(i).getGoodsID());
            goodsStockInfoListBean.setGoodsCode(datas.get(i).getGoodsCode());
            goodsStockInfoListBean.setGoodsName(datas.get(i).getGoodsName());
            // Each line's price is the good's average price, the same value GetTotal multiplies by
            // the count.
            goodsStockInfoListBean.setGoodsPrice("" + datas.get(i).getAveragePrice());
            goodsStockInfoListBean.setNumber("" + datas.get(i).getNumber());
            arrayList.add(goodsStockInfoListBean);
        }
        goodRuk.setGoodsStockInfoList(arrayList);

        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The whole bean travels as one Gson JSON string, encrypted, in the GoodsDetail field.
        param.put("GoodsDetail", DESEncryption.encrypt(new Gson().toJson(goodRuk)));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsAllot, param, new SmartCallback<RuResult>() {
            @Override
            public void onSuccess(int statusCode, RuResult result) {
                dismissProgress();
                RuSuccessBean ruSuccessBean = result.getObj();

                Intent intent1 = new Intent(AllocateGoodsActivity.this, StockSuccessActivity.class);
                intent1.putExtra("rusuc", ruSuccessBean);
                // The success screen receives the totals and goods list as they stood when the
                // order was sent, plus the destination shop's name.
                intent1.putExtra("num", totalnumber);
                intent1.putExtra("price", totalprice);
                intent1.putExtra("goodbean", datas);
                intent1.putExtra("type", 2);
                intent1.putExtra("shop", shopBean.getName());
                startActivity(intent1);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, RuResult.class);
    }


    //计算总和
    public void GetTotal() {
        // Counts are summed as doubles. Each line amount, averagePrice × number, is rounded
        // half-up to 2 decimals before it is added, so the total is a sum of rounded lines.
        // Example: 2 × 3.333 = 6.666 becomes 6.67, and 1 × 1.5 becomes 1.50, giving 8.17.
        double number = 0;
        BigDecimal price = new BigDecimal(0);
        for (int i = 0; i < datas.size(); i++) {
            number = number + datas.get(i).getNumber();
            BigDecimal tempprice = new BigDecimal(datas.get(i).getAveragePrice()*datas.get(i).getNumber());
            price = price.add(tempprice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        // The values are shown in red through HTML font tags. The BigDecimal prints with its
        // scale, such as "8.17", or "0" when datas is empty; the double count prints as text like
        // "3.0".
        Spanned str1 = Html.fromHtml("总金额:<font color=#f24d4c>" + price + "</font>");
        Spanned str2 = Html.fromHtml("总数量:<font color=#f24d4c>" + number + "</font>");
        totalprice = price.doubleValue();
        totalnumber = number;
        tvGoodsPrice.setText(str1);
        tvGoodsNumber.setText(str2);
    }

}
