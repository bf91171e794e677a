/*
 * Shows a paged list of point history records for the logged-in merchant, optionally filtered by a
 * member card ID and by a start/end date range. onCreate first restores saved login data when the
 * application holds none, then initView wires up the card reader callback, the recycler list with
 * load-more, and the search box, and requests the first unfiltered page. Each search path (card
 * swipe, editor action, search icon, scan result, filter result) stores its query in scanResult,
 * resets PageIndex to 1 and calls PointHistory. Load-more calls PointHistory with the same
 * scanResult and the current PageIndex. The success callback advances PageIndex and decides
 * whether further pages may load.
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
import com.brarilin.app.adapter.JiFenRecordAdapter;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.PointBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.PointHistoryResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 名称: 积分记录
 */
public class JiFenRecordActivity extends BaseActivity {
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    // 刷卡工具类
    private SwipeCardFactory swipeCardFactory;

    // 列表item集合
    ArrayList<PointBean> pointHisList;
    JiFenRecordAdapter jiFenRecordAdapter;

    /**
     * Last search key; load-more and the date filter reuse it, so paging and filtering keep the
     * current card query.
     */
    String scanResult;
    // 加载数据起始页码
    int PageIndex = 1;
    /**
     * Set only from the filter screen's result; while null or empty, the date key is left out of
     * the request.
     */
    String startTime;
    String endTime;
    /**
     * Login data decoded from saved strings in onCreate.
     */
    OperatorMessages operatorMessages;
    OperatorMessage operatorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        ButterKnife.bind(this);

        // PointHistory returns at once without login info, so saved login data is restored here
        // before initView issues the first request.
        if(NaKeApplication.getInstance().getLoginInfo() == null ) {
            //恢复保存的登录数据
            String objs= getObject();
            String rows= getObject2();
            String key= getKey();
            if(objs != null) {
                try {
                    // A decoding failure is only printed; operatorMessage then stays null and
                    // login info stays unset.
                    operatorMessage =deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if(rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if(operatorMessages != null){
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            // The key is stored only together with a restored login record; if only the operator
            // list decodes, just that list is set.
            if(operatorMessage != null){
                // 保存密钥
                NaKeApplication.setAppKey(key);
                // 保存登录信息
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }

        initView();
    }



    /**
     * Uses the views bound by ButterKnife, so it must run after bind. It ends by showing progress
     * and requesting page 1 with no card filter.
     */
    void initView() {
        tvTitle.setText("积分记录");
        etCardNum.setHint("请输入会员卡号/姓名 ");
        // 刷卡事件监听
        swipeCardFactory = SwipeCardFactory.getInstance();
        // Card reading starts here; onDestroy clears the listener and stops it.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(String scanCardResult) {

                LogUtils.v("  从实例回调到页面 的  " + scanCardResult);

                // A swiped card number replaces the query, is shown in the box with the cursor at
                // its end, and page 1 is reloaded for it.
                scanResult = scanCardResult;

                etCardNum.setText(scanResult);
                etCardNum.setSelection(scanResult.length());

                PageIndex = 1;

                PointHistory(scanResult);

            }
        });

        imgPls.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(false);
        pointHisList = new ArrayList<PointBean>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        jiFenRecordAdapter = new JiFenRecordAdapter(this, pointHisList);

        // Footer view that the adapter shows as the load-more indicator.
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        jiFenRecordAdapter.setCustomLoadMoreView(footView);

        recyclerView.setAdapter(jiFenRecordAdapter);
        // Load-more starts enabled; onSuccess turns it off once all rows reported by the server
        // have been fetched.
        recyclerView.reenableLoadmore();
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // PageIndex was already advanced by the previous success, so this requests the
                // next page for the same query.
                PointHistory(scanResult);
            }
        });

        showProgress();
        // Null sends CardID as an encrypted empty string, giving the unfiltered history.
        PointHistory(null);


        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action runs a fresh search on the trimmed text; returning true
                // consumes the event.
                scanResult = etCardNum.getText().toString().trim();

                PageIndex = 1;
                showProgress();

                PointHistory(scanResult);

                hideKeyboard();

                return true;
            }
        });


    }

    /**
     * 积分记录
     *
     * @param CardID
     */
    private void PointHistory(String CardID) {
        // Without login info no request is sent.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            return;
        }

        HashMap<String, String> param = new HashMap<String, String>();

        // CompCode is sent as plain text, while every other parameter is DES-encrypted.
        param.put("CompCode", CommonUtils.getLoginInfo().getCompCode()); //商户
        param.put("MasterAccount", DESEncryption.encrypt(CommonUtils.getLoginInfo().getAccountName())); //用户
        // Null or empty input still sends the CardID key, as an encrypted empty string.
        if (!TextUtils.isEmpty(CardID)) //会员识别码
            param.put("CardID", DESEncryption.encrypt(CardID));
        else
            param.put("CardID", DESEncryption.encrypt(""));
        // Page size 20 must match the 20 used in the paging check in onSuccess.
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex+""));
        //开始日期
        if (!TextUtils.isEmpty(startTime)) {
            param.put("StartDate", DESEncryption.encrypt((startTime)));
        }
        //结束日期
        if (!TextUtils.isEmpty(endTime)) {
            param.put("EndDate", DESEncryption.encrypt((endTime)));
        }


        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.PointHistory, param, new SmartCallback<PointHistoryResult>() {

            @Override
            public void onSuccess(int statusCode, PointHistoryResult result) {

                dismissProgress();

                // The first page replaces the list and later pages append to it. The increment
                // that follows makes PageIndex name the next page to request.
                if (PageIndex == 1) {
                    pointHisList.clear();
                }
                PageIndex++;

                if (result.getData() != null && result.getData().size() > 0) {
                    pointHisList.addAll(result.getData());
                    jiFenRecordAdapter.notifyDataSetChanged();
                } else {
                    // A non-null but empty page clears the whole list, including pages already
                    // loaded, and shows "暂无记录".
                    if (result.getData()!=null) {
                        pointHisList.clear();
                        pointHisList.addAll(result.getData());
                        jiFenRecordAdapter.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                }
                // 分页数据处理
                if (result.getTotal() <= (PageIndex - 1) * 20) {

                    // PageIndex - 1 is the page just loaded, so (PageIndex - 1) * 20 is the number
                    // of rows fetched so far. For example, with total 45, after page 2 (PageIndex
                    // 3) 45 > 40 keeps load-more on; after page 3 (PageIndex 4) 45 <= 60 turns it
                    // off.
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
                // With rows shown, the first failure only disables load-more and keeps the list; a
                // failure while load-more is already off clears the list. An empty list is left as
                // is, and the message is always shown.
                if (pointHisList.size()>0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    } else {
                        pointHisList.clear();
                        jiFenRecordAdapter.notifyDataSetChanged();
                    }
                }
                showMsg(message);
            }
        }, PointHistoryResult.class);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.iv_search2, R.id.iv_scan_goods, R.id.img_plus})
    void onClick(View v) {

        // Rapid repeated taps are dropped.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.iv_search2:
                scanResult = etCardNum.getText().toString().trim();

                PageIndex = 1;
                showProgress();

                PointHistory(scanResult);

                hideKeyboard();
                break;
            case R.id.iv_scan_goods:
                // requestPermissions is the API 23 Activity method, which the @TargetApi(M) on
                // this method covers.
                int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraResult == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, LoopScanActivity.class);
                    // Request code 201 routes the scanned code back through onActivityResult; 200
                    // is used for the filter screen.
                    startActivityForResult(intent, 201);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                }
                break;
            case R.id.img_plus:
                Intent intent = new Intent(this, ShaiXuanActivity.class);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10100 matches the request made in onClick; on grant, the scanner opens just as it would
        // with permission already held.
        if (requestCode == 10100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, LoopScanActivity.class);
                startActivityForResult(intent, 201);
            } else {
                showMsg("未提供授权");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves the query, dates and list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // The filter keeps the current scanResult and reloads page 1 with the new dates; a
                // missing extra removes that date key from requests.
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                showProgress();
                PageIndex = 1;
                PointHistory(scanResult);
            } else if (requestCode == 201) {
                // A scanned code becomes the query, just as a swiped card does.
                scanResult = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + scanResult);
                etCardNum.setText(scanResult);
                showProgress();
                PageIndex = 1;
                PointHistory(scanResult);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so the shared factory instance holds no
        // callback into this destroyed activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
