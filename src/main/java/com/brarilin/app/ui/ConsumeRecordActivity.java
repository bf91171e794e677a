/*
 * Shows one company's order history in pages of 20, filtered by a card number or name that can
 * come from typed text, a card swipe or a camera scan, and optionally by a date range picked on a
 * filter screen. Each of these sources sets scanResult or the dates, resets PageIndex to 1 and
 * calls getOrderHistory. That method posts encrypted parameters and either replaces or extends
 * orderMsgeList, the same list the adapter renders. Scrolling to the end calls it again with the
 * page index the previous success already advanced. If the application holds no login info,
 * onCreate first tries to restore it through the base class helpers; while it stays null, no
 * request is sent.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ConsumeRecordAdapter;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.OrderMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.OrderMessageResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ConsumeRecordActivity extends BaseActivity  {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    /**
     * One-based number of the next page to request. It is reset to 1 for a fresh search and
     * incremented after each successful response, so load-more asks for the following page.
     */
    int PageIndex = 1;
    ArrayList<OrderMessage> orderMsgeList;//订单信息列表
    ConsumeRecordAdapter consumeRecordAdapter;
    private SwipeCardFactory swipeCardFactory;// 刷卡逻辑
    /**
     * Date range returned by the filter screen. Each bound is sent only when it is non-empty.
     */
    String startTime;
    String endTime;
    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;
    /**
     * Current card number or name filter. It is sent as CardID only when non-empty; an empty value
     * queries without a card filter.
     */
    String scanResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        ButterKnife.bind(this);
        // Restoring only runs when no login is held. Each value is restored on its own, and a
        // failed deserialization leaves its field null, so the matching setter below is skipped.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String object = getObject();
            String object2 = getObject2();
            String Key = getKey();
            if (object != null) {
                try {
                    operatorMessage = deSerialization(object);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (object2 != null) {
                try {
                    operatorMessages = deSerialization2(object2);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            if (operatorMessage != null) {
                // The app key is set only together with the login info, never on its own.
                NaKeApplication.setAppKey(Key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }
        // initView runs even if the restore failed; getOrderHistory then returns early, so no
        // records load.
        initView();
    }

    void initView() {
        String title = "消费记录";
        tvTitle.setText(title);
        etCardNum.setHint("请输入会员卡号/姓名 ");
        imgPls.setVisibility(View.VISIBLE);
        orderMsgeList = new ArrayList<OrderMessage>();
        recyclerView.setHasFixedSize(false);
        swipeCardFactory = SwipeCardFactory.getInstance();
        // Swipe detection starts here and is stopped in onDestroy; the callback below fires for
        // each card read.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(String memCard) {
                LogUtils.v("  从实例回调到页面 的  "+memCard);
                scanResult =memCard;
                etCardNum.setText(scanResult);
                // Puts the cursor after the inserted card number so further typing appends to it.
                etCardNum.setSelection(scanResult.length());
                // 先清空列表
                PageIndex = 1;
                getOrderHistory();
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        consumeRecordAdapter = new ConsumeRecordAdapter(this, orderMsgeList);
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        consumeRecordAdapter.setCustomLoadMoreView(view);
        recyclerView.setAdapter(consumeRecordAdapter);
        // Load-more starts enabled; the response handler disables it once the total has been
        // reached.
        recyclerView.reenableLoadmore();
        consumeRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Repeated taps within the fast-click window are dropped, so only one detail
                // screen opens.
                if (CommonUtils.isFastClick()) return;
                Intent intent = new Intent(ConsumeRecordActivity.this, MemCosumeDetailActivity.class);
                // The position indexes orderMsgeList directly, which is the same list the adapter
                // displays.
                intent.putExtra("OrderCode", orderMsgeList.get(position).getBillCode());
                intent.putExtra("MasterName", orderMsgeList.get(position).getMasterName());
                intent.putExtra("ShopName", orderMsgeList.get(position).getShopName());
                startActivity(intent);
            }
        });
        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                getOrderHistory();
                hideKeyboard();
                // Returning true consumes every editor action, whatever its actionId, so any
                // keyboard action runs a new search from page 1.
                return true;
            }
        });

        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // No reset here: PageIndex already points to the next page, so the results are
                // appended to the list.
                getOrderHistory();
            }
        });
        showProgress();
        getOrderHistory();
    }
    /**
     * 顾客订单历记录
     */
    private void getOrderHistory() {
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // The account name, card, paging and date values are DES-encrypted before sending, while
        // CompCode is sent as is.
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(scanResult)) {

            param.put("CardID", DESEncryption.encrypt(scanResult));
        }
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size of 20 must match the 20 used in the total check in onSuccess.
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime)) {
            param.put("StartDate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("EndDate", DESEncryption.encrypt(endTime));
        }

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.OrderHistory, param, new SmartCallback<OrderMessageResult>() {
            @Override
            public void onSuccess(int statusCode, OrderMessageResult result) {
                dismissProgress();
                // The list is cleared only for the first page, so a fresh search replaces the old
                // rows while later pages append to them.
                if (PageIndex == 1) {
                    orderMsgeList.clear();
                }
                // The index advances even when the page comes back empty.
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    orderMsgeList.addAll(result.getData());
                    consumeRecordAdapter.notifyDataSetChanged();
                } else {
                    // For an empty but non-null list, the shown rows are cleared and nothing is
                    // added. For null data, the rows are left as they are. Both cases show the
                    // no-records message.
                    if (result.getData() != null) {
                        orderMsgeList.clear();
                        orderMsgeList.addAll(result.getData());
                        consumeRecordAdapter.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                }
                // Example: with a total of 45, after page 2 PageIndex is 3 and 2*20=40 < 45, so
                // load-more stays on. After page 3, 3*20=60 >= 45, so it is turned off.
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // With rows shown, a failure disables load-more and keeps the rows if load-more
                // was on; otherwise it clears them. With no rows, only the message appears.
                if (orderMsgeList.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    } else {
                        orderMsgeList.clear();
                        consumeRecordAdapter.notifyDataSetChanged();
                    }
                }
                showMsg(message);
            }
        }, OrderMessageResult.class);
    }

    /**
     * requestPermissions on Activity exists from API 23, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.iv_search2, R.id.iv_scan_goods, R.id.img_plus})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_search2:
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                getOrderHistory();
                hideKeyboard();
                break;
            case R.id.iv_scan_goods:
                // If the camera is allowed, the scanner opens at once with request 201. Otherwise
                // permission is requested with 10100, and the scanner is opened from
                // onRequestPermissionsResult.
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) { // 有调起相机拍照。
                    Intent loopScan = new Intent(this, LoopScanActivity.class);
                    startActivityForResult(loopScan, 201);
                } else {

                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                }

                break;

            case R.id.img_plus:
                // The filter screen returns startTime and endTime under request 200, which
                // onActivityResult handles.
                startActivityForResult(new Intent(this, ShaiXuanActivity.class), 200);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 10100 must match the one passed to requestPermissions in onClick.
        if (requestCode == 10100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent loopScan = new Intent(this, LoopScanActivity.class);
                startActivityForResult(loopScan, 201);
            } else {

                showMsg("未提供授权");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current filters and list stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                // A missing extra leaves the field null, which TextUtils.isEmpty treats as empty,
                // so that bound is left out of the request.
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                showProgress();
                PageIndex = 1;
                getOrderHistory();

            } else  if (requestCode == 201) {
                showProgress();
                // The scanned value replaces the card filter, while any date range from the filter
                // screen is kept.
                scanResult = data.getStringExtra("result");
                LogUtils.d("扫描结果："+scanResult);
                etCardNum.setText(scanResult);
                PageIndex = 1;
                getOrderHistory();

            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before detection stops, so a late card read cannot call into
        // this destroyed activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
