/*
 * Shows a paged member list that can be filtered by a card key, which comes from typed text, a
 * camera scan, an NFC call or a card reader callback. Every input path stores the key in
 * scanResult, resets PageIndex to 1 and calls getMemberList. getMemberList posts the filter and
 * page to the server, replaces or extends the shared memList and turns auto load-more on or off
 * from the returned total. The card reader is only listened to between onResume and onPause. The
 * scanner and the member detail screen report back through onActivityResult, each under its own
 * request code.
 */
package com.brarilin.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarilin.app.R;
import com.brarilin.app.adapter.MemberListAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemListResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.BasePageFragment;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.ChaKanMemInfoActivity;
import com.brarilin.app.ui.LoopScanActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberFragment extends BasePageFragment {
    /**
     * -------------------------控件-------------------------
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 回退 按钮
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.et_input_mem_info)
    EditText etMemInfo;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;

    /**
     * -------------------------控件 end-------------------------
     */
    private Unbinder unbinder;
    /**
     * Set from getActivity in onCreateView before initView runs, so the adapter, the layout
     * manager and the footer inflation all use it.
     */
    Context mContext;
    /**
     * The same list instance is handed to the adapter, so the adapter only sees changes after
     * notifyDataSetChanged; the item click reads rows from it by position.
     */
    ArrayList<MemberMessage> memList;
    private SwipeCardFactory swipeCardFactory;

    MemberListAdapter memberListAdapter;
    /**
     * The next page to request, starting at 1; a successful non-empty response increments it.
     */
    int PageIndex = 1;//当前页数

    /**
     * The current card-key filter; an empty or null value sends no cardKey, and "0000" is refused
     * by every input path.
     */
    String scanResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment;
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        unbinder = ButterKnife.bind(this, view);

        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Applies a card number supplied by the caller as a new filter, puts the cursor at the end of
     * the text and reloads from page 1.
     */
    public void setCardNoByNfc(String memCard) {
        scanResult = memCard;
        if (!scanResult.equals("0000")) {
            PageIndex = 1;
            etMemInfo.setText(memCard);
            etMemInfo.setSelection(etMemInfo.length());
            getMemberList();
            ((BaseActivity) getActivity()).hideKeyboard();
        } else {
            ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
        }
    }

    /**
     * Sets up the list with a load-more footer view, the item click that opens member details
     * under request code 1001, and the keyboard search handler. The last call turns on auto
     * loading of the next page when the list is scrolled to the end.
     */
    void initView() {
        tvTitle.setText("会员列表");
        tvBack.setVisibility(View.GONE);
        memList = new ArrayList<>();

        recyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        memberListAdapter = new MemberListAdapter(memList, mContext);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.refresh_listview_footer, null);
        memberListAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(memberListAdapter);

        memberListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ChaKanMemInfoActivity.class);
                intent.putExtra("memberMessage", memList.get(position));
                startActivityForResult(intent, 1001);
            }
        });

        etMemInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                scanResult = etMemInfo.getText().toString().trim();
                // KEYCODE_UNKNOWN is 0, the same value as EditorInfo.IME_NULL, which is passed
                // with a key-down event when Enter is pressed instead of an IME action. Returning
                // true consumes the key; on "0000" the method falls through and returns false.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == KeyEvent.KEYCODE_UNKNOWN) {
                    if (!scanResult.equals("0000")) {
                        PageIndex = 1;
                        getMemberList();
                        ((BaseActivity) getActivity()).hideKeyboard();
                        return true;
                    } else {
                        ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                    }
                }

                // Handles the soft keyboard's search action the same way as Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!scanResult.equals("0000")) {
                        PageIndex = 1;
                        getMemberList();
                        ((BaseActivity) getActivity()).hideKeyboard();
                        return true;
                    } else {
                        ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                    }
                }
                return false;
            }
        });

        swipeCardFactory = SwipeCardFactory.getInstance();

        // Load-more calls getMemberList without resetting PageIndex, so it requests the page after
        // the last one that loaded.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getMemberList();
            }
        });
        //开启自动加载功能
        recyclerView.reenableLoadmore();
    }

    /**
     * The card-reader callback is registered on every resume and cleared in onPause, so reads
     * reach this fragment only while it is visible. A read replaces the filter and reloads from
     * page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(String memCard) {
                LogUtils.v("  从实例回调到页面 的  " + memCard);
                scanResult = memCard;
                if (!scanResult.equals("0000")) {
                    PageIndex = 1;
                    etMemInfo.setText(memCard);
                    getMemberList();
                    ((BaseActivity) getActivity()).hideKeyboard();
                } else {
                    ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                }
            }
        });
    }

    /**
     * CompCode is sent as is and every other parameter is DES-encrypted. PageSize "20" must match
     * the 20 used in the paging check below, or load-more stops at the wrong place.
     */
    private void getMemberList() {
        ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        // fetchData sets scanResult to "", which skips cardKey and asks for the unfiltered list.
        if (scanResult != null && !TextUtils.isEmpty(scanResult)) {
            param.put("cardKey", DESEncryption.encrypt(scanResult));//查询条件
        }
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemberList, param,
                new SmartCallback<MemListResult>() {
                    @Override
                    public void onSuccess(int statusCode, MemListResult result) {
                        // The response can arrive after the fragment is detached; returning early
                        // avoids casting a null activity.
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).dismissProgress();

                        if (result.getData() != null && result.getData().size() > 0) {

                            // Page 1 replaces the list and later pages append, so a new search
                            // never mixes with old rows.
                            if (PageIndex == 1) memList.clear();
                            // Overwrites a static field shared with other code on every non-empty
                            // page.
                            HttpUrlConstant.HeadUrl = result.getObj();
                            PageIndex++;
                            memList.addAll(result.getData());
                            memberListAdapter.notifyDataSetChanged();
                            // PageIndex has already moved on, so (PageIndex - 1) * 20 counts the
                            // rows requested so far. With a total of 45: after page 2, PageIndex
                            // is 3 and 40 < 45, so loading stays on; after page 3, 60 >= 45, so it
                            // is disabled.
                            if (result.getTotal() <= (PageIndex - 1) * 20) {
                                if (recyclerView.isLoadMoreEnabled()) recyclerView.disableLoadmore();
                            } else {
                                recyclerView.reenableLoadmore();
                            }

                        } else {
                            // An empty first page clears the list and shows the "no members"
                            // message; an empty later page only stops further loading.
                            if (PageIndex == 1) {
                                memList.clear();
                                if (result.getData() != null) memList.addAll(result.getData());
                                memberListAdapter.notifyDataSetChanged();
                                ((BaseActivity) getActivity()).showMsg("暂无会员");
                            } else {
                                recyclerView.disableLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        if (getActivity() == null) return;
                        // Load-more is stopped only when rows already exist, so a failed first
                        // page leaves auto loading as it was.
                        if (memList.size() > 0 && recyclerView.isLoadMoreEnabled())
                            recyclerView.disableLoadmore();
                        ((BaseActivity) getActivity()).dismissProgress();
                        ((BaseActivity) getActivity()).showMsg(message);
                    }
                }, MemListResult.class);
    }

    /**
     * Clears the filter and loads page 1 of all members.
     */
    @Override
    public void fetchData() {
        scanResult = "";
        PageIndex = 1;
        getMemberList();
    }

    /**
     * Taps are ignored while CommonUtils.isFastClick reports true. The scan button opens the
     * scanner under request 250 if the camera permission is held; otherwise it asks for it under
     * 10100.
     */
    @OnClick({R.id.iv_search, R.id.iv_scan})
    void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_search:
                    scanResult = etMemInfo.getText().toString().trim();
                    if (!scanResult.equals("0000")) {
                        PageIndex = 1;
                        getMemberList();
                        ((BaseActivity) getActivity()).hideKeyboard();
                    } else {
                        ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                    }
                    break;
                case R.id.iv_scan:
                    int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (permissionState == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(mContext, LoopScanActivity.class), 250);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10100 matches the camera request made in onClick; only the first result is checked,
        // because only one permission is asked for.
        if (requestCode == 10100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                startActivityForResult(new Intent(mContext, LoopScanActivity.class), 250);
            } else {
                ((BaseActivity) getActivity()).showMsg("未提供授权");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1001 is the member detail screen, and a RESULT_OK from it reloads page 1. 250 is the
            // scanner, whose text comes in the "result" extra and becomes the new filter.
            if (requestCode == 1001) {
                PageIndex = 1;
                getMemberList();
            } else if (requestCode == 250) {
                scanResult = data.getStringExtra("result");
                etMemInfo.setText(scanResult);
                etMemInfo.setSelection(scanResult.length());
                PageIndex = 1;
                getMemberList();
            }
        }
    }

    /**
     * Clears the listener before stopping the reader, so no card result is delivered to a paused
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
