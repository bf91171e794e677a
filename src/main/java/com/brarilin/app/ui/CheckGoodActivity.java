/*
 * An inventory count screen. The user adds goods through ChooseGoodActivity and enters counted
 * numbers in a list whose backing list, datas, is shared with CheckGoodAdapter. GetTotal then
 * recomputes the overflow and loss quantities and amounts. Submitting checks the remark and every
 * count, builds a CheckGoodBean from datas and the cached totals, and DES-encrypts the account and
 * the JSON body. It posts them and, on success, opens StockSuccessActivity. The four total fields
 * are written only by GetTotal, so submission sends whatever the last GetTotal call produced.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.CheckGoodAdapter;
import com.brarilin.app.bean.CheckGoodBean;
import com.brarilin.app.bean.PageGood;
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

public class CheckGoodActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_sup)
    RelativeLayout relSup;
    @BindView(R.id.tv_add_good)
    TextView tvAddGood;
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;
    @BindView(R.id.yi_num)
    TextView yiNum;
    @BindView(R.id.yi_price)
    TextView yiPrice;
    @BindView(R.id.sun_num)
    TextView sunNum;
    @BindView(R.id.sun_price)
    TextView sunPrice;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * The adapter receives this same list instance, so rows appended to datas show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    CheckGoodAdapter checkGoodAdapter;
    ArrayList<PageGood> datas;
    /**
     * These are cached by GetTotal and read by GoodsStockIn. They stay 0 until GetTotal first
     * runs.
     */
    double yiprice;
    double sunprice;
    double yinumber;
    double sunnumber;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_good);
        ButterKnife.bind(this);
        tvTitle.setText("库存盘点");
        tvAddGood.setText("添加盘点产品");

        // Must be created before the adapter at the next step, because the adapter keeps this
        // reference for the life of the screen.
        datas = new ArrayList<>();



        relSup.setVisibility(View.GONE);

        // The activity itself is passed as the third argument alongside the context and the list.
        checkGoodAdapter = new CheckGoodAdapter(this, datas, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckGoodActivity.this);
        goodList.setLayoutManager(linearLayoutManager);
        goodList.addItemDecoration(new MyItemDecoration());
        goodList.setAdapter(checkGoodAdapter);



    }

    @OnClick({R.id.tv_add_good, R.id.btn_add_new_member})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_good:
                // Request code 101 is the only one onActivityResult accepts. The type extra 2 is
                // passed through to the chooser.
                startActivityForResult(new Intent(CheckGoodActivity.this, ChooseGoodActivity.class).putExtra("type", 2),
                        101);
                break;
            case R.id.btn_add_new_member:
                // A non-blank remark is checked first, so an empty remark is reported even when no
                // goods are chosen.
                if (et_remark.getText().toString().trim().equals("")) {
                    showMsg("请填写备注");
                } else {
                    if (datas.size() > 0) {
                        // Any single row whose counted number equals its stock number blocks the
                        // whole submission. For example, stock 5 and count 5 shows the message and
                        // returns before any request.
                        for (int k = 0; k < datas.size(); k++) {
                            if (datas.get(k).getNumber() == datas.get(k).getStockNum()) {
                                showMsg("盘点数量不能等于库存数量");
                                return;
                            }
                        }
                        // Runs only when the list is non-empty and every row differs from its
                        // stock.
                        GoodsStockIn();
                    } else {
                        showMsg("请选择产品");
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, leaving datas unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            ArrayList<PageGood> list = (ArrayList<PageGood>) data.getSerializableExtra("goodlist");
            // Merges by goods code. If datas holds A and the chooser returns A and B, only B is
            // appended, and A keeps its already entered count.
            for (int i = 0; i < list.size(); i++) {
                boolean b = false;
                for (int j = 0; j < datas.size(); j++) {
                    if (datas.get(j).getGoodsCode().equals(list.get(i).getGoodsCode())) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    // Newly added goods start with a counted number of 0 until the user edits
                    // them.
                    list.get(i).setNumber(0);
                    datas.add(list.get(i));
                }
            }

            // Totals are recomputed before the list refresh so the summary matches the new rows.
            GetTotal();
            checkGoodAdapter.notifyDataSetChanged();


        }
    }

    /**
     * For each row, diff = number − stockNum. A positive diff adds to the overflow quantity and
     * adds averagePrice × diff, rounded half-up to 2 places per row, to the overflow amount.
     * Otherwise stockNum − number goes to loss. Example: price 2.5, stock 10, count 13 gives
     * overflow 3 and 7.50. Count 8 gives loss 2 and 5.00. An equal count adds 0 to loss.
     */
    public void GetTotal() {


        double yinumbera = 0;
        double sunnumbera = 0;
        BigDecimal yiev = new BigDecimal(0);
        BigDecimal sunev = new BigDecimal(0);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getNumber() - datas.get(i).getStockNum() > 0) {

                yinumbera = yinumbera + (datas.get(i).getNumber() - datas.get(i).getStockNum());
                // Rounding happens per row before summing, so the total is the sum of rounded row
                // amounts.
                BigDecimal fds = new BigDecimal(datas.get(i).getAveragePrice() * (datas.get(i).getNumber() - datas.get(i).getStockNum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                yiev = yiev.add(fds);
            } else {
                sunnumbera = sunnumbera + (datas.get(i).getStockNum() - datas.get(i).getNumber());
                BigDecimal fds = new BigDecimal(datas.get(i).getAveragePrice() * (datas.get(i).getStockNum() - datas.get(i).getNumber())).setScale(2, BigDecimal.ROUND_HALF_UP);
                sunev = sunev.add(fds);

            }
        }

        // The amounts are rendered in red through HTML font markup. The BigDecimal text keeps its
        // two decimal places.
        Spanned yii = Html.fromHtml("报溢金额:" + "<font color=#f24d4c>" + yiev + "</font>");
        Spanned sunn = Html.fromHtml("报损金额:" + "<font color=#f24d4c>" + sunev + "</font>");
        yiprice = yiev.doubleValue();
        sunprice = sunev.doubleValue();


        yiNum.setText("报溢数量:" + yinumbera);
        sunNum.setText("报损数量:" + sunnumbera);
        sunnumber=sunnumbera;
        yinumber=yinumbera;
        yiPrice.setText(yii);
        sunPrice.setText(sunn);

    }


    /**
     * The loss and overflow figures in the header come from the fields cached by GetTotal, not
     * from a new pass over the rows.
     */
    private void GoodsStockIn() {
        showProgress();
        CheckGoodBean goodRuk = new CheckGoodBean();
        goodRuk.setOverflowAmount(yiprice + "");
        goodRuk.setCompID(NaKeApplication.getInstance().getLoginInfo().getCompID());
        goodRuk.setOverflowQty(yinumber + "");
        goodRuk.setRemark(et_remark.getText().toString().trim());
        goodRuk.setLossAmount(sunprice + "");
        goodRuk.setLossQty(sunnumber + "");


        ArrayList<CheckGoodBean.GoodsStockInfoListBean> arrayList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            CheckGoodBean.GoodsStockInfoListBean goodsStockInfoListBean = new CheckGoodBean.GoodsStockInfoListBean();
            goodsStockInfoListBean.setGoodsID(datas.get(i).getGoodsID());
            goodsStockInfoListBean.setGoodsCode(datas.get(i).getGoodsCode());
            goodsStockInfoListBean.setGoodsName(datas.get(i).getGoodsName());
            goodsStockInfoListBean.setGoodsPrice(datas.get(i).getAveragePrice() + "");
            // Each row carries exactly one non-zero side. When stock exceeds the count, the
            // difference is the loss. Otherwise it is the overflow, and loss is "0".
            if(datas.get(i).getStockNum()-datas.get(i).getNumber()>0){
                goodsStockInfoListBean.setLossNumber((datas.get(i).getStockNum()-datas.get(i).getNumber()) + "");
                goodsStockInfoListBean.setOverflowNumber("0");
            }else{
                goodsStockInfoListBean.setLossNumber("0");
                goodsStockInfoListBean.setOverflowNumber((datas.get(i).getNumber()-datas.get(i).getStockNum()) + "");
            }

            arrayList.add(goodsStockInfoListBean);


        }
        goodRuk.setGoodsStockInfoList(arrayList);

        //请求参数加密
        HashMap<String, String> param = new HashMap<String, String>();
        // CompCode is sent as is. The account name and the JSON of the whole bean are
        // DES-encrypted.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("GoodsDetail", DESEncryption.encrypt(new Gson().toJson(goodRuk)));


        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.InventoryOrder, param, new SmartCallback<RuResult>() {
            @Override
            public void onSuccess(int statusCode, RuResult result) {
                // On success, the server's result object and the submitted goods go to the success
                // screen with type 4. This screen then finishes, so back does not return to the
                // submitted count.
                dismissProgress();
                RuSuccessBean ruSuccessBean = result.getObj();
                Intent intent = new Intent(CheckGoodActivity.this, StockSuccessActivity.class);
                intent.putExtra("rusuc", ruSuccessBean);
                intent.putExtra("goodbean",  datas);
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure, the screen stays open with datas intact, so the user can resubmit.
                dismissProgress();
                showMsg(message);
            }
        }, RuResult.class);
    }


}
