/*
 * Shows a list of staff fetched from the server, lets the user filter it by name, and returns the
 * rows marked as selected to the calling activity. onCreate builds the views through initView,
 * reads the CommType extra, wires the search and confirm handlers, then requests the unfiltered
 * list. Startup, pull-to-refresh, load-more, the search icon and the keyboard search action all
 * fetch through getStaffListData. Its callback refills staffList, the list shared with
 * StaffListAdapter, and notifies the adapter. The confirm button reads the isSel flag on each row
 * of that same list to build the result.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.adapter.StaffListAdapter;
import com.brarilin.app.bean.SelectStaffBean;
import com.brarilin.app.bean.StaffListBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.StaffListResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectEmployeActivity extends BaseActivity {

    String TAG = "SelectEmployeActivity";

    private TextView tv_back;
    private TextView tv_title;
    private Button bt_sure;
    private EditText et_input_mem_info;
    private ImageView iv_search;

    private UltimateRecyclerView mRecyclerView = null;
    private boolean isEnd = false;
    private int PageIndex = 1;
    private String PageSize = "20";
    private StaffListAdapter mDataAdapter = null; //列表适配器
    /**
     * Consume type taken from the "CommType" intent extra, 0 when absent; it is sent with every
     * staff list request.
     */
    private int consumeType = 0;
    private LinearLayoutManager StafflayoutManager;

    /**
     * Handed to StaffListAdapter by reference; getStaffListData clears and refills this one
     * instance rather than assigning a new list, so the adapter and the confirm button always work
     * on the same rows.
     */
    private ArrayList<StaffListBean> staffList = new ArrayList<StaffListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_employe_activity);
        initView();

        // Read before the first getStaffListData call below, so the initial request already
        // carries the right consume type.
        consumeType = getIntent().getIntExtra("CommType", 0);//获取消费类型
        tv_title.setText("选择员工");
        et_input_mem_info.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A hardware Enter arrives as IME_NULL with a key event; only its ACTION_DOWN half
                // triggers a search, so one press searches once and not again on key up.
                if (event != null &&  event.getAction() ==  KeyEvent.ACTION_DOWN  && actionId == EditorInfo.IME_NULL) {
                    searchStaff();
                }
                if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                    searchStaff();
                }
                return false;
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only rows whose isSel equals 1. If nothing is selected, the activity still
                // finishes with RESULT_OK and an empty list under "staff". Remark is always an
                // empty string.
                ArrayList<SelectStaffBean> staff = new ArrayList<SelectStaffBean>();
                for(int j=0;j<staffList.size();j++){
                    if(staffList.get(j).getIsSel()==1) {
                        SelectStaffBean tempStaff=new SelectStaffBean();
                        tempStaff.setId(staffList.get(j).getStaffID());
                        tempStaff.setStaffName(staffList.get(j).getStaffName());
                        tempStaff.setRemark("");
                        staff.add(tempStaff);
                    }
                }
                Intent i = new Intent();
                i.putExtra("staff",staff);
                setResult(RESULT_OK,i);
                finish();
            }
        });
        // Initial load with an empty name, so getStaffListData leaves out StaffName and the server
        // filters only by company, account and consume type.
        getStaffListData(4,"");
    }

    private void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_sure = (Button) findViewById(R.id.do_pay);
        et_input_mem_info = (EditText) findViewById(R.id.et_input_mem_info);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        mRecyclerView = (UltimateRecyclerView) findViewById(R.id.list);
        // The adapter is built over staffList before any data arrives; later loads only mutate
        // that list and call notifyDataSetChanged.
        mDataAdapter = new StaffListAdapter(SelectEmployeActivity.this, staffList);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        StafflayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(StafflayoutManager);
        mRecyclerView.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        mRecyclerView.setOnParallaxScroll(new UltimateRecyclerView.OnParallaxScroll() {
            @Override
            public void onParallaxScroll(float percentage, float offset, View parallax) {

            }

        });
        // Pull-to-refresh reruns the current search text instead of clearing it, so a filtered
        // list stays filtered after a refresh, and the view jumps back to the top.
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                LogUtils.v(" 刷 新一下 ");
                searchStaff();
                StafflayoutManager.scrollToPosition(0);
            }
        });

        // Load-more starts enabled, but onSuccess turns it off once any rows arrive. The load-more
        // callback reissues the same full search, so it reloads the list rather than appending to
        // it.
        mRecyclerView.reenableLoadmore();
        LogUtils.v(" isLoadMoreEnabled:   "+mRecyclerView.isLoadMoreEnabled());
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {

                LogUtils.d(" 加载更多。。。 ");
                LogUtils.v("  itemsCount:   " + itemsCount + "   maxLastVisiblePosition:  " +maxLastVisiblePosition);
                LogUtils.v(" PageIndex: " + PageIndex );
                searchStaff();

            }
        });
        et_input_mem_info.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && actionId == EditorInfo.IME_NULL) {
                        LogUtils.v(" 向下按了 ,开始搜索 ");
                        // The keyboard is hidden before searching, and returning true consumes the
                        // action so the input method does not process it again.
                        hideKeyboard();
                        searchStaff();
                        return true;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {


                    }
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.i("---", "搜索操作执行");
                    hideKeyboard();
                    searchStaff();
                    return true;
                }
                return false;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(" 搜索开始  ");
                searchStaff();
            }
        });

        mRecyclerView.setAdapter(mDataAdapter);
    }
    /**
     * 搜索方法
     */
    private void searchStaff() {

        // Trimmed so leading or trailing spaces are not sent as part of the name filter.
        String stafffName = et_input_mem_info.getText().toString().trim();
        getStaffListData(4,stafffName);
    }




    private void requestData() {
        Log.d(TAG, "requestData");
        getStaffListData(4,"");
    }

    /**
     * 获取员工列表
     * @param type
     */
    private void getStaffListData(final int type, String searchName) {
        // CompCode is sent as is, while the account name, consume type and optional name each go
        // through DESEncryption.encrypt. StaffName is added only when StringUtils.isEmpty rejects
        // searchName, so an empty search asks for all staff.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo()
                .getAccountName()));
        param.put("CommType", DESEncryption.encrypt(consumeType + ""));
        if (!StringUtils.isEmpty(searchName)) {
            param.put("StaffName", DESEncryption.encrypt(searchName));
        }

        SmartClient.post(HttpUrlConstant.GetStaffList, param, new SmartCallback<StaffListResult>() {

            @Override
            public void onSuccess(int statusCode, StaffListResult result) {
                // Stops the refresh spinner whichever path triggered the request.
                mRecyclerView.setRefreshing(false);
                LogUtils.d("  toal :   " + result.getTotal() );
                LogUtils.v(" size : " + result.getRows().size());
                // Cleared before filling, so a search with no match, for example 0 rows returned,
                // leaves an empty list on screen rather than the previous search's rows. In that
                // case the load-more setting is left as it was.
                staffList.clear();
               if(result.getRows().size()>0){
                   StafflayoutManager.scrollToPosition(0);
                   staffList.addAll(result.getRows());
                   // Each non-empty result replaces the whole list, so load-more is switched off
                   // once the first rows are shown.
                   if (mRecyclerView.isLoadMoreEnabled()) {
                       mRecyclerView.disableLoadmore();
                   }
                }
                // Runs on both the empty and non-empty paths, so the adapter always reflects the
                // cleared or refilled list.
                mDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the current rows are kept. Load-more is disabled only when there are
                // rows left to show, and the client's message is displayed after the progress
                // dialog and refresh spinner are dismissed.
                if (staffList.size() > 0){
                    if (mRecyclerView.isLoadMoreEnabled()) {
                        mRecyclerView.disableLoadmore();
                    }
                }

                dismissProgress();
                mRecyclerView.setRefreshing(false);
                showMsg(message);
            }
        }, StaffListResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the request and result codes; no returned data is read here.
        LogUtils.d(" requestCode:  " + requestCode + "  resultCode: " + resultCode);

    }


}
