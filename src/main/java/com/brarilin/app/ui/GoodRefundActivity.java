/*
 * Lets the user load goods from an earlier order, set how many of each to return, and submit a
 * return request. Picking an order opens AddDingActivity with request 201. Its result replaces the
 * shared `datas` list, and each row starts at its full returnable quantity. `GetTotal` then
 * refreshes the `totalprice` and `totalnumber` fields. The submit click checks those totals and
 * each row, then `GoodsStockOut` sends a Gson-serialized `RefundBean`, partly DES-encrypted. On
 * success it opens StockSuccessActivity with a summary and finishes.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.AllocateGoodAdapter;
import com.brarilin.app.bean.BilidetailBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.bean.RefundBean;
import com.brarilin.app.bean.RuSuccessBean;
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

public class GoodRefundActivity extends BaseActivity {

    /**
     * The adapter is built over the same `datas` instance, so rows are changed by mutating that
     * list and calling `notifyDataSetChanged`.
     */
    AllocateGoodAdapter adapter;
    ArrayList<BilidetailBean> datas;

    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_good)
    TextView tvAddGood;
    @BindView(R.id.total_money)
    TextView tvGoodsPrice;
    @BindView(R.id.total_num)
    TextView tvGoodsNumber;
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_sup)
    TextView tv_sup;
    /**
     * Written only by `GetTotal`. They stay 0 until an order is loaded, so an early submit is
     * rejected by the zero-quantity check.
     */
    double totalprice;
    double totalnumber;
    /**
     * Filled from the AddDingActivity result and sent as the supplier number and old bill code;
     * empty until an order is chosen.
     */
    String supperid="";
    String suppernam="";
    String bilicode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_refund);
        ButterKnife.bind(this);
        tvTitle.setText("产品退货");
        right_img.setVisibility(View.GONE);
        tvAddGood.setText("添加退货订单");


        datas=new ArrayList<>();

        adapter=new AllocateGoodAdapter(this,datas,this, "ssss");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        goodList.setLayoutManager(linearLayoutManager);
        goodList.addItemDecoration(new MyItemDecoration());
        goodList.setAdapter(adapter);
    }



    @OnClick({R.id.btn_add_new_member,R.id.tv_add_good})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_good://添加
                // Request code 201 is the one `onActivityResult` matches to load the chosen order.
                startActivityForResult(new Intent(this, AddDingActivity.class), 201);
                break;
            case R.id.btn_add_new_member://退货
                if(totalnumber<=0){
                    showMsg("退货数量不能为0");
                    return;
                }
                // A row may return at most number minus reservedNumber1; for example, 10 bought
                // with 4 already reserved allows 6.
                for(int i=0;i<datas.size();i++){
                    if(datas.get(i).getSelectNumber()>(datas.get(i).getNumber()-datas.get(i).getReservedNumber1())){
                        showMsg("退货数量超过可退数量");
                        return;
                    }
                }

                GoodsStockOut();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                // A row with nothing left to return is removed and `i` is stepped back, so the
                // element shifted into slot `i` is still checked. For [A with 0 left, B with 3
                // left], A goes and B is set to 3.
                ArrayList<BilidetailBean> date = (ArrayList<BilidetailBean>) data.getSerializableExtra("goodlist");
                for(int i=0;i<date.size();i++){
                    if(date.get(i).getNumber()-date.get(i).getReservedNumber1()<=0){
                        date.remove(i);
                        i--;
                    }else{
                        date.get(i).setSelectNumber(date.get(i).getNumber()-date.get(i).getReservedNumber1());
                    }
                }
                // Clear-and-refill keeps the list instance shared with the adapter; assigning a
                // new list would leave the adapter showing the old one.
                datas.clear();
                datas.addAll(date);
                if(datas.size()==0) {
                    showMsg("该订单无可退货商品");
                }
                suppernam=data.getStringExtra("suppername");
                supperid=data.getStringExtra("supperid");
                bilicode=data.getStringExtra("bili");
                tv_sup.setText(suppernam);
                adapter.notifyDataSetChanged();
                // Totals are recomputed after the new rows are in place so the labels and the
                // submit check match them.
                GetTotal();
            }

        }

    }


    private void GoodsStockOut() {
        RefundBean goodRuk=new RefundBean();
        goodRuk.setSupplierNo(supperid);
        goodRuk.setCompID(NaKeApplication.getInstance().getLoginInfo().getCompID());
        goodRuk.setOldBillCode(bilicode);
        goodRuk.setRemark(etRemark.getText().toString().trim());
        // The quantity is cast to int before becoming a string, so 5.0 is sent as "5".
        goodRuk.setQty((int) totalnumber+"");
        goodRuk.setTotalMoney(totalprice+"");

        // One detail entry is sent per row, with that row's selected number as its quantity.
        ArrayList<RefundBean.GoodsStockInfoListBean> arrayList = new ArrayList<>();

        for (int i=0;i<datas.size();i++){
            RefundBean.GoodsStockInfoListBean goodsStockInfoListBean=new RefundBean.GoodsStockInfoListBean();
            goodsStockInfoListBean.setGoodsID(datas.get(i).getGoodsID());
            goodsStockInfoListBean.setGoodsCode(datas.get(i).getGoodsCode());
            goodsStockInfoListBean.setGoodsName(datas.get(i).getGoodsName());
            goodsStockInfoListBean.setGoodsPrice(datas.get(i).getGoodsPrice()+"");
            goodsStockInfoListBean.setNumber(datas.get(i).getSelectNumber()+"");
            goodsStockInfoListBean.setBillCode(datas.get(i).getBillCode());

            arrayList.add(goodsStockInfoListBean);
        }

        goodRuk.setGoodsStockInfoList(arrayList);

        // The progress dialog is dismissed in both the success and the failure callback.
        showProgress();

        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Only the account name and the goods JSON are encrypted; the company code goes in plain
        // text.
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("GoodsDetail", DESEncryption.encrypt(new Gson().toJson(goodRuk)));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsStockOut, map, new SmartCallback<RuResult>() {
            @Override
            public void onSuccess(int statusCode, RuResult result) {
                dismissProgress();

                RuSuccessBean ruSuccessBean = result.getObj();
                Intent intent = new Intent(GoodRefundActivity.this, StockSuccessActivity.class);
                intent.putExtra("rusuc", ruSuccessBean);
                // The success screen gets the totals as doubles, type 3, one PageGood per row, and
                // the original bill code.
                intent.putExtra("num", totalnumber);
                intent.putExtra("price", totalprice);

                ArrayList<PageGood> list=new ArrayList<>();
                for(int i=0;i<datas.size();i++){
                    PageGood pageGood=new PageGood(datas.get(i).getGoodsName(),datas.get(i).getGoodsPrice(),datas.get(i).getSelectNumber(),datas.get(i).getImages());
                    list.add(pageGood);
                }
                intent.putExtra("type",3);
                intent.putExtra("goodbean",list);
                intent.putExtra("bili", bilicode);
                startActivity(intent);
                // Finishing removes this form from the back stack once the request has gone
                // through.
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgress();
                showMsg(error_msg);
            }
        }, RuResult.class);

    }


    /**
     * Each row's price × quantity is rounded half-up to 2 decimals before it is added. For
     * example, 2.5×3 gives 7.50 and 1.2×2 gives 2.40, for a total of 9.90. Quantities are summed
     * as plain doubles. Both results are stored in fields for the submit path.
     */
    public void GetTotal() {
        double selectnumber=0;
        BigDecimal bigDecimal = new BigDecimal(0);
        for (int i = 0; i < datas.size(); i++) {
            selectnumber+=datas.get(i).getSelectNumber();
            bigDecimal = bigDecimal.add(new BigDecimal(datas.get(i).getGoodsPrice() * datas.get(i).getSelectNumber()).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        // The amount and count are wrapped in a colored font tag and rendered through
        // `Html.fromHtml`.
        Spanned spanned = Html.fromHtml("总金额:<font color=#f24d4c>" + bigDecimal + "</font>");
        Spanned s1 = Html.fromHtml("总数量:<font color=#f24d4c>" + selectnumber + "</font>");
        totalprice=bigDecimal.doubleValue();
        totalnumber=selectnumber;
        tvGoodsPrice.setText(spanned);
        tvGoodsNumber.setText(s1);

    }
}
