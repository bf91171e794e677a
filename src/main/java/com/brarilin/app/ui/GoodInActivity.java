/*
 * Builds a stock-in order: the user picks a supplier, adds goods from a chooser or by barcode
 * scan, and submits the lot. The shared list `datas` backs the adapter, and every change to it is
 * followed by GetTotal and an adapter refresh, so the totals and rows stay in step. Child screens
 * return through onActivityResult, keyed by request code: 100 for the supplier, 101 for the goods
 * chooser, 200 for the scanner. A camera permission request with code 10100 comes before scanning.
 * GoodsStockIn serialises the order to JSON, encrypts it with DESEncryption and posts it. `flag`
 * decides whether success shows a dialog or moves on to StockSuccessActivity.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brarilin.app.adapter.SelGoodAdapter;
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.bean.GoodRuk;
import com.brarilin.app.bean.RuSuccessBean;
import com.brarilin.app.bean.SupplierInfo;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodInBeanResult;
import com.brarilin.app.http.reponse.impl.RuResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.CommomDialog;
import com.brarilin.app.widget.MyItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodInActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_sup)
    TextView tv_sup;

    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * 总金额
     */
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * 总数量
     */
    @BindView(R.id.total_num)
    TextView totalNum;

    /**
     * Shared with SelGoodAdapter, so changes made here must be followed by notifyDataSetChanged
     * for the rows to update.
     */
    ArrayList<GoodInBean > datas;

    SelGoodAdapter selGoodAdapter;

    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Cached results of GetTotal, later sent with the order and passed to the success screen.
     */
    double totalnumber,totalprice;

    SupplierInfo supplierInfo;

    @BindView(R.id.good_list)
    RecyclerView good_list;

    CommomDialog commomDialog;

    /**
     * True when the screen was opened with a preset "data" list. On success it leads to the dialog
     * in exit instead of StockSuccessActivity.
     */
    boolean flag=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_in);
        ButterKnife.bind(this);

        tv_title.setText("产品入库");
        ivScan.setVisibility(View.VISIBLE);

        // A preset list from the intent is used as is, and totals are computed at once.
        // ButterKnife has already bound the total views, so GetTotal can write to them.
        datas=(ArrayList<GoodInBean>) getIntent().getSerializableExtra("data");
        if (datas==null){
            datas=new ArrayList<>();
        }else {
            flag=true;
            GetTotal();
        }

        selGoodAdapter = new SelGoodAdapter(this, datas,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        good_list.setLayoutManager(linearLayoutManager);
        good_list.addItemDecoration(new MyItemDecoration());

        good_list.setAdapter(selGoodAdapter);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.iv_scan, R.id.btn_add_new_member,R.id.rel_sup,R.id.tv_add_good})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_sup:
                startActivityForResult(new Intent(GoodInActivity.this, SelectSupplierActivity.class),100);
                break;

            case R.id.tv_add_good:
                startActivityForResult(new Intent(GoodInActivity.this,ChooseGoodActivity.class),101);
                break;

            case R.id.btn_add_new_member:
                    // A supplier is required before the goods count is checked, so an order with
                    // neither shows only the supplier prompt.
                    if (supplierInfo==null){
                        showMsg("请选择供应商");
                        return;
                    }
                    if (datas.size()>0){
                        GoodsStockIn();
                    }else {
                        showMsg("请选择产品");
                    }

                break;
            case R.id.iv_scan:
                int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.v("  打开自定义的扫描 。。 ");
                    startActivityForResult(new Intent(this, LoopScanActivity.class), 200);
                } else {
                    // 10100 is the request code that onRequestPermissionsResult checks to open the
                    // scanner after the user grants access.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10100) {
            // Opens the scanner only if the first result is a grant. An empty result array, which
            // can occur when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 200);
            } else {
                showMsg("未提供授权");
            }
        }

    }

    /**
     * Each GoodRuk entry copies one row's id, code, name, price and number. The whole object goes
     * to Gson, is encrypted and sent as "StockDetail", next to the encrypted account name and the
     * plain company code.
     */
    private void GoodsStockIn() {

        GoodRuk goodRuk=new GoodRuk();
        goodRuk.setSupplierNo(supplierInfo.getId());
        goodRuk.setCompID(NaKeApplication.getInstance().getLoginInfo().getCompID());
        goodRuk.setOnlineUserKey(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey());
        goodRuk.setRemark(et_remark.getText().toString().trim());
        // The total quantity is cast to int, which truncates, so a total of 2.5 is sent as "2".
        goodRuk.setQty(""+((int)totalnumber));
        goodRuk.setTotalMoney(""+totalprice);
        ArrayList<GoodRuk.GoodsStockInfoListBean > list=new ArrayList<>();
        for (int i=0;i<datas.size();i++){
            GoodRuk.GoodsStockInfoListBean goodsStockInfoListBean=new GoodRuk.GoodsStockInfoListBean();
            goodsStockInfoListBean.setGoodsID(datas.get(i).getId());
            goodsStockInfoListBean.setGoodsCode(datas.get(i).getGoodsCode());
            goodsStockInfoListBean.setGoodsName(datas.get(i).getGoodsName());
            goodsStockInfoListBean.setGoodsPrice(""+datas.get(i).getXPrice());
            goodsStockInfoListBean.setNumber(""+datas.get(i).getNumber());
            list.add(goodsStockInfoListBean);
        }

        goodRuk.setGoodsStockInfoList(list);
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("StockDetail", DESEncryption.encrypt(new Gson().toJson(goodRuk)));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GoodsStockIn, param,
                new SmartCallback<RuResult>() {
                    @Override
                    public void onSuccess(int statusCode, RuResult result) {
                        dismissProgress();
                        // A preset order ends in the continue-or-reset dialog. Otherwise the
                        // server's result, the totals and the goods list go to
                        // StockSuccessActivity and this screen finishes.
                        if (flag){
                            exit();
                        }else {
                            RuSuccessBean ruSuccessBean = result.getObj();
                            Intent intent = new Intent(GoodInActivity.this, StockSuccessActivity.class);
                            intent.putExtra("rusuc", ruSuccessBean);
                            intent.putExtra("num", totalnumber);
                            intent.putExtra("price", totalprice);
                            intent.putExtra("goodbean",datas);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissProgress();
                        showMsg(message);
                    }
                }, RuResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==100)
        {
            if (resultCode==RESULT_OK)
            {
                // The supplier comes back as a Parcelable under "supper".
                supplierInfo= data.getParcelableExtra("supper");
                tv_sup.setText(supplierInfo.getName());
            }else {
                // Any result other than RESULT_OK, including backing out, clears an earlier
                // supplier choice.
                supplierInfo=null;
                tv_sup.setText("请选择");
            }


        }else if (requestCode==101){
            if (resultCode==RESULT_OK)
            {
                ArrayList<GoodInBean> list=(ArrayList<GoodInBean>) data.getSerializableExtra("goodlist");
                // Merges the chosen goods by goods code. A code already in the list gains exactly
                // 1 to its number, whatever number the returned item carries. A new code is added
                // with number 1.0.
                for (int i=0;i<list.size();i++)
                {
                    // This local flag shadows the field of the same name and only marks whether
                    // the current item matched.
                    boolean flag=false;
                    for (int j=0;j<datas.size();j++)
                    {
                        if (datas.get(j).getGoodsCode().equals(list.get(i).getGoodsCode()))
                        {
                            datas.get(j).setNumber(datas.get(j).getNumber()+1);
                            flag=true;
                            break;
                        }
                    }
                    if (!flag)
                    {
                        list.get(i).setNumber(1.0);
                        datas.add(list.get(i));
                    }
                }

                GetTotal();

                selGoodAdapter.notifyDataSetChanged();


            }
        }else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {

                String scanResult = data.getStringExtra("result");
                // The scanned text is treated as a goods code and looked up by getGoodPageList,
                // which merges the hit into the list.
                getGoodPageList(scanResult);
            }
        }
    }


    /**
     * The shown dialog builds its listener here, and that listener reads the commomDialog field.
     * The field is assigned before any button can be pressed, so the reference is set by then.
     */
    private void exit() {
        commomDialog = new CommomDialog(this, R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The positive button finishes the screen. The negative button resets the supplier
                // and empties the list, and GetTotal then shows zero totals, so a new order can
                // start.
                if (confirm) {
                    commomDialog.dismiss();
                    finish();
                } else {
                    supplierInfo=null;
                    tv_sup.setText("请选择");
                    datas.clear();
                    GetTotal();
                    selGoodAdapter.notifyDataSetChanged();
                    commomDialog.dismiss();
                }
            }
        });
        commomDialog.setTitle("商品入库成功！");
        commomDialog.setPositiveButton("继续收银");
        commomDialog.setNegativeButton("取消");
        commomDialog.setCanceledOnTouchOutside(true);
        commomDialog.show();
    }

    /**
     * 计算总量等数据
     */
    public void GetTotal() {
        // Each line's price times number is rounded half-up to 2 decimals before being added. For
        // example, 2.5 × 3 gives 7.50 and 1.2 × 2 gives 2.40, so the total shows 9.90 and the
        // count shows 5.0.
        double number = 0;
        BigDecimal price = new BigDecimal(0);
        for (int i = 0; i < datas.size(); i++) {
            number += datas.get(i).getNumber();
            price =price.add( new BigDecimal(datas.get(i).getXPrice()*datas.get(i).getNumber()).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        Spanned str1 = Html.fromHtml("总金额:" + "<font color=#f24d4c>" + price  + "</font>");
        Spanned str2 = Html.fromHtml("总数量:" + "<font color=#f24d4c>" + number + "</font>");
        // Stores the same rounded sum that was displayed, converted back to double, for
        // GoodsStockIn and the success screen.
        totalprice=price.doubleValue();
        totalnumber=number;
        totalMoney.setText(str1);
        totalNum.setText(str2);
    }



    /**
     * Looks up a scanned code with SearchType "1" for the logged-in shop. An empty key leaves out
     * the GoodsCode parameter. This URL uses HttpUrlConstant.GoodsPageList without the Interface()
     * prefix that GoodsStockIn adds.
     */
    private void getGoodPageList(String goodkey) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("SearchType", DESEncryption.encrypt("1"));
        if (!goodkey.equals("")) {
            param.put("GoodsCode", DESEncryption.encrypt(goodkey));
        }
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.GoodsPageList, param, new SmartCallback<GoodInBeanResult>() {
            @Override
            public void onSuccess(int statusCode, GoodInBeanResult result) {

                // Only the first returned row is used, and it merges the same way as the chooser:
                // an existing code gains 1, a new one is added with number 1.0.
                if (result.getRows() != null && result.getRows().size() > 0) {


                    {
                        boolean flag=false;
                        for (int j=0;j<datas.size();j++)
                        {
                            if (datas.get(j).getGoodsCode().equals(result.getRows().get(0).getGoodsCode()))
                            {
                                datas.get(j).setNumber(datas.get(j).getNumber()+1);
                                flag=true;
                                break;
                            }
                        }
                        if (!flag)
                        {
                            result.getRows().get(0).setNumber(1.0);
                            datas.add(result.getRows().get(0));
                        }
                        GetTotal();
                        selGoodAdapter.notifyDataSetChanged();
                    }

                } else {
                    showMsg("暂无记录");
                }
                // Called after the merge and on the empty branch, so the progress indicator is
                // dismissed on every successful response.
                dismissProgress();

            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, GoodInBeanResult.class);
    }


}
