/*
 * Runs a points-exchange screen where an operator picks a member, adds gifts by scanning or typing
 * a gift code, and redeems the chosen gifts against that member's points. A member arrives through
 * onActivityResult, either applied directly or looked up through getMemInfo. Gift codes go through
 * getUniqueGift, which merges them into goodsList and moves the running totals through
 * setChangeInfo. The exchange button needs a member, may first collect a password in changeCard,
 * and then calls exChange, which posts the gift list as JSON through DESEncryption.encrypt.
 * Returning from the success screen, or cancelling member selection, clears the member, the list
 * and the totals.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.JiFenExchangeGoodsAdapter;
import com.brarilin.app.bean.JifenExchange;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.PointSucBean;
import com.brarilin.app.bean.SingleGift;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.http.reponse.impl.PointSucResult;
import com.brarilin.app.http.reponse.impl.SingleGiftResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MaterialDialog;
import com.brarilin.app.widget.MaterialDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 积分兑换界面
 */
public class JiFenExchangeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.et_input_goods_info)
    EditText etGoodsInfo;
    @BindView(R.id.tv_change_count)
    TextView tvChangeCount;
    @BindView(R.id.tv_change_point)
    TextView tvChangePoint;
    @BindView(R.id.sel_mem)
    TextView tv_memName;

    private static final String TAG = "androidxx";
    /**
     * The adapter shares the goodsList instance, so every change to the list must be followed by
     * notifyDataSetChanged before the RecyclerView shows it.
     */
    JiFenExchangeGoodsAdapter goodsAdapter;
    /**
     * Currently selected member; null means none is chosen, which getUniqueGift and exChange both
     * check before doing anything.
     */
    MemberMessage memberMessage;
    String scanResult;
    ArrayList<SingleGift> goodsList;
    /**
     * Running totals of gift items and points, kept in step with tvChangeCount and tvChangePoint,
     * which exChange reads back when it builds the request.
     */
    int changeCount;
    double changePoint = 0;
    MaterialDialog dialog;
    /**
     * Set by the password dialog in changeCard and sent by exChange only when the operator setting
     * requires an exchange password.
     */
    String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_exchange);
        // Binding must happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("积分兑换");
        // The same list instance is handed to the adapter, so later code clears and adds to it in
        // place rather than replacing it.
        goodsList = new ArrayList<>();
        goodsAdapter = new JiFenExchangeGoodsAdapter(this, goodsList);
        lvGoods.setHasFixedSize(false);
        lvGoods.setLayoutManager(new LinearLayoutManager(this));
        lvGoods.setAdapter(goodsAdapter);

        etGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // A hardware Enter key delivers both a down and an up event; any non-down event is
                // swallowed here so one key press starts one lookup. A null event comes from the
                // soft keyboard's action button and is handled below.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String goodInfo = etGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(goodInfo)) {
                    getUniqueGift(goodInfo);
                    hideKeyboard();
                    consumed = true;
                }
                // Returning false for an empty field leaves the editor's default action handling
                // in place.
                return consumed;
            }
        });
    }

    /**
     * 获取扫到的礼品信息
     */
    private void getUniqueGift(String scanResult) {
        // Gifts are looked up for a member's card, so the lookup is refused until a member is
        // chosen.
        if (memberMessage == null) {
            ToastUtil.showShortToast(JiFenExchangeActivity.this, "请先输入会员卡号");
            return;
        }
        // The progress shown here is dismissed in both callbacks.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        param.put("GoodsCode", DESEncryption.encrypt(scanResult));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetUniqueGift, param, new SmartCallback<SingleGiftResult>() {
            @Override
            public void onSuccess(int statusCode, SingleGiftResult singleGiftResult) {
                dismissProgress();
                if (singleGiftResult.getData() != null) {
                    // If the returned code is already listed, its quantity rises by one while it
                    // stays below stock; for example num "2.0" with stock "3" becomes "3.0", and
                    // another scan of that code then shows the out-of-stock message. Either way
                    // the method returns, so a gift is never listed twice.
                    for (SingleGift gifeMsg : goodsList) {
                        if (gifeMsg.getGoodsCode().equals(singleGiftResult.getData().getGoodsCode())) {
                            if (Double.parseDouble(gifeMsg.getNum()) < Double.parseDouble(singleGiftResult.getData().getStockNum())) {
                                // Quantities are stored as strings and go through double
                                // arithmetic, so "1" becomes "2.0" after the first increment.
                                gifeMsg.setNum((Double.parseDouble(gifeMsg.getNum()) + 1) + "");
                                goodsAdapter.notifyDataSetChanged();
                                // Each accepted scan adds exactly one item and that gift's point
                                // value to the totals.
                                setChangeInfo(1, 1, gifeMsg.getPoint());
                            } else {
                                showMsg("库存不足");
                            }
                            return;
                        }
                    }
                    // A gift seen for the first time starts at quantity one and is appended to the
                    // shared list.
                    singleGiftResult.getData().setNum("1");
                    goodsList.add(singleGiftResult.getData());
                    setChangeInfo(1, 1, singleGiftResult.getData().getPoint());
                    goodsAdapter.notifyDataSetChanged();

                } else {
                    showMsg("没有找到该礼品");
                }

            }

            @Override
            public void onFailure(int statusCode, String info) {
                dismissProgress();
                showMsg(info);
            }
        }, SingleGiftResult.class);
    }

    /**
     * @param type  0 兑换次数减少，其他值 兑换次数增加
     * @param count 增加 / 减少的次数
     */
    public void setChangeInfo(int type, int count, String point) {
        if (type == 0) {
            changeCount -= count;
            changePoint -= Double.valueOf(point) * count;
        } else {
            changeCount += count;
            changePoint += Double.valueOf(point) * count;
        }
        tvChangeCount.setText(changeCount + "");
        // changePoint is a double, so the view shows text such as "150.0"; exChange parses that
        // text back with Double.parseDouble.
        tvChangePoint.setText(changePoint + "");
    }

    /**
     * 根据扫描结果获取会员信息
     */
    private void getMemInfo(String scanResult) {
        // Looks the member up by the given value, and on success makes that member current and
        // resets the gift list and totals, so gifts picked for an earlier member are not carried
        // over.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult memberMessageResult) {
                memberMessage = memberMessageResult.getData();
                // A non-points card only produces a message; the member is still selected and the
                // screen is still reset below.
                if (memberMessage.getIsPointCard().equals("0")) {
                    showMsg("不是积分卡");
                }
                tv_memName.setText(memberMessage.getCardName());
                etGoodsInfo.setText("");
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                changeCount = 0;
                changePoint = 0;
                tvChangeCount.setText(0 + "");
                tvChangePoint.setText(0 + "");
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String info) {
                // On failure the list and totals are cleared, but memberMessage keeps whatever
                // value it had before the call.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                changeCount = 0;
                changePoint = 0;
                tvChangeCount.setText(0 + "");
                tvChangePoint.setText(0 + "");
                dismissProgress();
                showMsg(info);
            }
        }, MemberMessageResult.class);
    }

    @OnClick({R.id.iv_scan_goods, R.id.rel_select_mem, R.id.btn_exchange, R.id.iv_search2})
    void onClick(View view) {
        // Rapid repeated taps are ignored, so one tap starts at most one scan, lookup or exchange
        // post.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            // Request code 201 marks a gift scan. Without camera permission, request 2 is made
            // instead, and onRequestPermissionsResult starts the same scan once permission is
            // granted.
            case R.id.iv_scan_goods:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
                } else {
                    startActivityForResult(new Intent(this, LoopScanActivity.class), 201);
                }
                break;
            case R.id.rel_select_mem:
                // Request code 200 routes the picked member back through onActivityResult.
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect", true), 200);
                break;
            case R.id.btn_exchange:
                if (memberMessage == null) {
                    showMsg("请选择会员");
                } else {
                    if (memberMessage.getIsPointCard().equals("0")) {
                        showMsg("不是积分卡");
                    } else {
                        // When the operator requires an exchange password, the password dialog
                        // runs first and calls exChange itself; otherwise the exchange is posted
                        // directly.
                        if (NaKeApplication.getInstance().getOperatorMessages().getIsPointExchangePwd() == 1) {
                            changeCard();
                        } else {
                            exChange();
                        }
                    }
                }
                break;
            case R.id.iv_scan:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    startActivityForResult(new Intent(this, LoopScanActivity.class), 200);
                }
                break;
            // Same path as the editor action, taken when the search icon is tapped.
            case R.id.iv_search2:
                String goodinfo = etGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(goodinfo)) {
                    getUniqueGift(goodinfo);
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission request code maps to the scan it was made for: 3 to a member scan
        // returning on 200, and 2 to a gift scan returning on 201.
        if (3 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 200);
            }
        } else if (2 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 201);
            }
        }
    }

    /**
     * 兑换积分验证卡密码
     */
    private void changeCard() {
        // Reuses a shared dialog layout, hiding its price row and showing its password row.
        dialog = new MaterialDialog(JiFenExchangeActivity.this);
        View contentView = LayoutInflater.from(JiFenExchangeActivity.this).inflate(R.layout.dialog_change_price, null);
        TextView tvNofi = (TextView) contentView.findViewById(R.id.tv_info1);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.lin_mem_password);
        LinearLayout linearLayout1 = (LinearLayout) contentView.findViewById(R.id.lin_price);
        linearLayout1.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        tvNofi.setText("密码");
        final EditText etPassword = (EditText) contentView.findViewById(R.id.et_mem_password);
        etPassword.setHint("请输入密码");
        dialog.setContentView(contentView);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    etPassword.setError("请输入密码");
                } else {
                    // The password is kept in a field because exChange reads it from there rather
                    // than taking it as a parameter.
                    password = etPassword.getText().toString().trim();
                    exChange();
                }
                // The dialog closes after either branch.
                dialog.dismiss();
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
     * 兑换礼品 / 积分接口
     */
    private void exChange() {
        if (memberMessage == null) {
            showMsg("请输入会员卡号");
            return;
        }
        // changeCount is zero before any scan and after every reset, so this also blocks an
        // exchange right after the member changes.
        if (changeCount == 0) {
            showMsg("兑换礼品数为0");
            return;
        }
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        JifenExchange mJiFenBean = new JifenExchange();
        JifenExchange.GiftLogBean mGiftlog = new JifenExchange.GiftLogBean();
        mJiFenBean.setGiftLog(mGiftlog);
        mJiFenBean.getGiftLog().setOnlineUserKey(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey());
        mJiFenBean.getGiftLog().setCardID(memberMessage.getCardID());
        mJiFenBean.getGiftLog().setCardName(memberMessage.getCardName());
        // Totals are taken from the text views; "150.0" parses to 150.0 and the int cast makes it
        // 150, while the count text is a plain integer.
        mJiFenBean.getGiftLog().setExcPoint((int) Double.parseDouble(tvChangePoint.getText().toString().trim()));
        mJiFenBean.getGiftLog().setExcNum(Integer.parseInt(tvChangeCount.getText().toString().trim()));
        mJiFenBean.getGiftLog().setMemID(memberMessage.getID());
        mJiFenBean.getGiftLog().setCompID(Integer.parseInt(NaKeApplication.getInstance().getLoginInfo().getCompID()));
        mJiFenBean.getGiftLog().setMobile(memberMessage.getMobile());
        mJiFenBean.getGiftLog().setShopID(memberMessage.getShopID());
        ArrayList<JifenExchange.GiftsListBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            // Only lines with a nonzero quantity are sent, and each carries its quantity string as
            // stored, for example "2.0".
            if (Double.parseDouble(goodsList.get(i).getNum()) != 0) {
                JifenExchange.GiftsListBean mListBean = new JifenExchange.GiftsListBean();
                mListBean.setExcNum(goodsList.get(i).getNum());
                mListBean.setCompID(Integer.parseInt(NaKeApplication.getInstance().getLoginInfo().getCompID()));
                mListBean.setGiftCode(goodsList.get(i).getGoodsCode());
                mListBean.setGiftID(goodsList.get(i).getGoodsID());
                mListBean.setGiftName(goodsList.get(i).getGoodsName());
                mListBean.setGiftPoint(goodsList.get(i).getPoint());
                mListBean.setGiftType(goodsList.get(i).getGoodsType());
                mListBean.setShopId(memberMessage.getShopID());
                list.add(mListBean);
            }
        }
        mJiFenBean.setGiftsList(list);
        // The password and the IsPass flag depend on the same operator setting that made onClick
        // show the password dialog.
        if (NaKeApplication.getInstance().getOperatorMessages().getIsPointExchangePwd() == 1) {
            mJiFenBean.setPasswrod(password);
            param.put("IsPass", DESEncryption.encrypt("1"));
        }
        // The whole bean, gift log and gift lines together, is serialized with Gson and sent as
        // one encrypted parameter.
        param.put("GiftDetail", DESEncryption.encrypt(new Gson().toJson(mJiFenBean)));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ExchangeGifts, param, new SmartCallback<PointSucResult>() {
            @Override
            public void onSuccess(int statusCode, PointSucResult pointSucResult) {
                // Request code 202 brings control back to onActivityResult, which resets the
                // screen when the success screen finishes with RESULT_OK.
                if (pointSucResult.getRows() != null) {
                    PointSucBean pointSucBean = pointSucResult.getRows();
                    Intent intent = new Intent(JiFenExchangeActivity.this, ExchangeSuccessActivity.class);
                    intent.putExtra("pointbean", pointSucBean);
                    startActivityForResult(intent, 202);
                }

                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String info) {
                dismissProgress();
                showMsg(info);
            }
        }, PointSucResult.class);
    }

    MaterialDialog2 mMaterialDialog;

    private void showdialog() {
        mMaterialDialog = new MaterialDialog2(JiFenExchangeActivity.this);
        mMaterialDialog.setMessage("恭喜您，礼品兑换成功！").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                memberMessage = null;
                changeCount = 0;
                changePoint = 0;
                tv_memName.setText("请选择");
                tvChangeCount.setText("" + changeCount);
                tvChangePoint.setText(changePoint + "");
            }
        }).setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // Request 200 answers both member selection and member scanning. When IsSel is
                // true, the member from the extra is applied directly and the screen is reset;
                // otherwise that member's card ID is looked up again through getMemInfo.
                memberMessage = data.getParcelableExtra("mem");
                if (data.getBooleanExtra("IsSel", false)) {
                    if (memberMessage.getIsPointCard().equals("0")) {
                        showMsg("不是积分卡");
                    }
                    tv_memName.setText(memberMessage.getCardName());
                    etGoodsInfo.setText("");
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    changeCount = 0;
                    changePoint = 0;
                    tvChangeCount.setText(0 + "");
                    tvChangePoint.setText(0 + "");
                } else {
                    getMemInfo(memberMessage.getCardID());
                }
            } else if (requestCode == 201) {
                //扫礼品结果
                String scanResult = data.getStringExtra("result");
                // The gift code is shown in the input and looked up; getUniqueGift shows a message
                // instead if no member is chosen yet.
                LogUtils.d("扫描结果：" + scanResult);
                etGoodsInfo.setText(scanResult);
                getUniqueGift(scanResult);
            } else if (requestCode == 202) {
                // Returning from the success screen clears the member, the list and the totals,
                // ready for the next exchange.
                etGoodsInfo.setText("");
                memberMessage = null;
                tv_memName.setText("请选择");
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                changeCount = 0;
                changePoint = 0;
                tvChangeCount.setText(0 + "");
                tvChangePoint.setText(0 + "");
            }
        } else {
            // Any non-OK return from member selection clears the member, the input and the list,
            // and puts "0" in both total views.
            if (requestCode == 200) {
                memberMessage = null;
                etGoodsInfo.setText("");
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                tvChangeCount.setText("0");
                tvChangePoint.setText("0");
                tv_memName.setText("请选择");
            }

        }
    }
}
