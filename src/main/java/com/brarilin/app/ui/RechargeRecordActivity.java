/*
 * Shows a member's recharge history as a paged list, filtered by card number or name, an optional
 * date range, and the logged-in operator's company and account. Each search path (typed input, the
 * search icon, a swiped card, a camera scan or the date filter) sets scanResult or the dates,
 * resets PageIndex to 1 and calls getRechargeHistory. Its success callback clears the list on page
 * 1, appends the rows and advances PageIndex. Scrolling to the footer calls the same method with
 * the advanced page. The swipe-card reader is started in initView and stopped in onDestroy.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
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
import com.brarilin.app.adapter.RechargeRecordAdapter;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.PayLogMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.PayLogMessageResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPls;

    private SwipeCardFactory swipeCardFactory;

    /**
     * Backing list shared with recordAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned after the adapter is built.
     */
    ArrayList<PayLogMessage> payLogList;
    RechargeRecordAdapter recordAdapter;
    /**
     * Next page to request, starting at 1. Each successful response increments it, and each new
     * search resets it to 1 so the response replaces the list rather than extending it.
     */
    int PageIndex =1;
    /**
     * Optional date bounds from the filter screen; each is left out of the request while empty.
     */
    String startTime;
    String endTime;
    OperatorMessages operatorMessages;
    OperatorMessage operatorMessage;
    /**
     * Card number or name sent as the CardID filter; when empty, no card filter is sent.
     */
    String scanResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        ButterKnife.bind(this);
        // With no login info in the application, the operator, operator list and key are rebuilt
        // from the strings returned by getObject, getObject2 and getKey, so the request can read
        // CompCode and the account name. Deserialization errors are only printed, which leaves the
        // login null and makes getRechargeHistory return early.
        if (NaKeApplication.getInstance().getLoginInfo()==null) {
            String objs = getObject();
            String rows = getObject2();
            String key= getKey();
            if (objs != null) {
                try {
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (rows!=null){
                try {
                    operatorMessages=deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (operatorMessages!=null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            if (operatorMessage!=null) {
                // The key is set only together with a restored operator.
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }

        }
        initView();

    }

    /**
     * Sets the title and search hint, wires the card reader, adapter, load-more footer and editor
     * action, then loads the first page with no filter.
     */
    void initView(){
        tvTitle.setText("充值记录");
        etCardNum.setHint("请输入会员卡号/姓名 ");
        imgPls.setVisibility(View.VISIBLE);
        payLogList=new ArrayList<>();

        recyclerView.setHasFixedSize(false);
        swipeCardFactory = SwipeCardFactory.getInstance();
        // Card reads arrive through this listener until onDestroy clears it and stops checking.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(String result) {
                LogUtils.v("  从实例回调到页面 的  "+result);
                scanResult=result;
                etCardNum.setText(scanResult);
                // The cursor moves to the end of the card number, then the query restarts at page
                // 1.
                etCardNum.setSelection(scanResult.length());
                PageIndex = 1;
                getRechargeHistory();

            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new RechargeRecordAdapter(this,payLogList);
        //自定义footView
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        recordAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(recordAdapter);
        // Load-more requests the page held in PageIndex, which the last success has already
        // advanced.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                getRechargeHistory();
            }
        });

        // The keyboard's search action runs the same steps as the search icon.
        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                getRechargeHistory();
                hideKeyboard();
                return true;
            }
        });
        showProgress();
        getRechargeHistory();
    }

    /**
     * CompCode is sent as is and every other value goes through DESEncryption.encrypt. CardID,
     * StartDate and EndDate are added only when set. Without a login, no request is made.
     */
    private void getRechargeHistory() {
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(scanResult)) {
            param.put("CardID", DESEncryption.encrypt(scanResult));
        }
        param.put("PageIndex", DESEncryption.encrypt("" + PageIndex));
        // Page size 20 must match the 20 used in the more-pages check in onSuccess.
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (!TextUtils.isEmpty(startTime)) {
            param.put("StartDate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("EndDate", DESEncryption.encrypt(endTime));
        }

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.RechargeHistory, param, new SmartCallback<PayLogMessageResult>() {
            @Override
            public void onSuccess(int statusCode, PayLogMessageResult result) {
                dismissProgress();
                // Page 1 means a new search, so earlier rows are dropped before appending.
                if (PageIndex == 1) {
                    payLogList.clear();
                }
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    payLogList.addAll(result.getData());
                    recordAdapter.notifyDataSetChanged();

                } else {
                    // A non-null empty page empties the list before the no-record message is
                    // shown.
                    if (result.getData()!=null){
                        payLogList.clear();
                        payLogList.addAll(result.getData());
                        recordAdapter.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                }
                // PageIndex is already advanced here, so (PageIndex - 1) * 20 counts the rows
                // requested so far. Example: Total 45 after page 1 gives PageIndex 2, and 45 > 20
                // keeps load-more on. After page 3, PageIndex is 4, 45 > 60 fails, and load-more
                // is disabled.
                if (result.getTotal() > (PageIndex - 1) * 20) {
                    recyclerView.reenableLoadmore();
                } else {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                // With rows shown and load-more on, the rows stay and paging stops. With load-more
                // already off, the list is emptied. An empty list is left as is, and the message
                // is shown in every case.
                if (payLogList.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }else {
                        payLogList.clear();
                        recordAdapter.notifyDataSetChanged();
                    }

                }
                showMsg(message);
            }
        }, PayLogMessageResult.class);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.iv_search2, R.id.iv_scan_goods, R.id.img_plus})
    void onClick(View view) {

        // Clicks that isFastClick reports as too quick are ignored.
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_search2:
                    scanResult = etCardNum.getText().toString().trim();
                    showProgress();
                    PageIndex = 1;
                    getRechargeHistory();
                    hideKeyboard();
                    break;
                case R.id.iv_scan_goods:
                    // Camera permission is checked first. If it is missing, request code 10100
                    // leads to onRequestPermissionsResult, which opens the scanner once permission
                    // is granted.
                    int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(this, LoopScanActivity.class), 201);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                    }
                    break;
                case R.id.img_plus:
                    // Request code 200 brings startTime and endTime back to onActivityResult.
                    startActivityForResult(new Intent(this, ShaiXuanActivity.class), 200);
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 201);
            } else {
                showMsg("未提供授权");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and other request codes, change nothing.
        if (resultCode == RESULT_OK && requestCode == 200) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            showProgress();
            PageIndex = 1;
            getRechargeHistory();

        } else if (resultCode == RESULT_OK && requestCode == 201) {
            // The scanner's result replaces the search text and restarts the query at page 1.
            scanResult = data.getStringExtra("result");
            LogUtils.d("扫描结果：" + scanResult);
            etCardNum.setText(scanResult);
            showProgress();
            PageIndex = 1;
            getRechargeHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so no card result reaches this destroyed
        // activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory .stopCheck();
    }
}
