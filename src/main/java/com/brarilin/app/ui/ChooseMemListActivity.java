/*
 * Lets the user pick members from a paged, server-filtered list and returns the chosen members'
 * mobile numbers and card IDs to the calling screen. getMemberList builds a parameter map from the
 * current page index, search key and filter fields (every value except CompCode is DES-encrypted)
 * and posts it. Its callback either replaces memList (page 1) or appends to it, then advances
 * PageIndex and turns load-more on or off. A search from the keyboard, a search-icon click or a
 * result from the filter screen each set PageIndex back to 1 before fetching, so the next response
 * replaces the list. Selection is kept in each MemberMessage's sel flag, which the row click and
 * the select-all checkbox change and the confirm button reads.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ChooseMemAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemListResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseMemListActivity extends BaseActivity {

    @BindView(R.id.cb_rem_password)
    CheckBox cbRemPassword;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_input_mem_info)
    EditText etInputMemInfo;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    /**
     * Next page to request, starting at 1; each non-empty response increments it, so after pages 1
     * and 2 have loaded it holds 3 and load-more asks for page 3.
     */
    int PageIndex = 1;
    ArrayList<MemberMessage> memList;
    ChooseMemAdapter memberListAdapter;
    String scanResult;
    String shopId;
    String levelId;
    String PassDate_ETime;
    String PassDate_BTime;
    /**
     * Birthday-month filter from the filter screen; it is sent only when non-empty, and the search
     * paths do not clear it.
     */
    String mouth;

    /**
     * -1 means no state filter, and getMemberList then omits the State parameter; the filter
     * screen's result supplies any other value.
     */
    int statePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mem_list);
        ButterKnife.bind(this);
        tvTitle.setText("选择会员");
        tvTitleRight.setText("筛选");
        tvTitleRight.setVisibility(View.VISIBLE);
        memList = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration());
        memberListAdapter = new ChooseMemAdapter(memList, this);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);

        memberListAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(memberListAdapter);
        memberListAdapter.setOnItemClickListener(new ChooseMemAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(CheckBox view, int position) {
                // Flips only the tapped row's flag; notifyDataSetChanged redraws every row so its
                // checkbox matches the flag.
                if (memList.get(position).isSel()) {
                    memList.get(position).setSel(false);
                } else {
                    memList.get(position).setSel(true);
                }
                memberListAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getMemberList();
            }
        });
        // Load-more starts enabled; the response callback disables it once the server total is
        // reached.
        recyclerView.reenableLoadmore();
        cbRemPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies only to rows loaded so far; rows appended later by paging keep the sel
                // value they arrived with.
                if (isChecked) {
                    for (int i = 0; i < memList.size(); i++) {
                        memList.get(i).setSel(true);
                    }
                } else {
                    for (int i = 0; i < memList.size(); i++) {
                        memList.get(i).setSel(false);
                    }
                }
                memberListAdapter.notifyDataSetChanged();
            }
        });
        etInputMemInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Stored before any check, so even an action that starts no search changes the
                // cardKey a later load-more request sends.
                scanResult = v.getText().toString().trim();
                // A hardware Enter arrives as IME_NULL with a KeyEvent; matching only ACTION_DOWN
                // runs the search once per press rather than on both down and up.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) {
                    if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                        // Resets paging, state, shop, level and pass-date filters so the response
                        // replaces the list; mouth is left as it was.
                        PageIndex = 1;
                        statePosition = -1;
                        shopId = "";
                        levelId = "";
                        PassDate_ETime = "";
                        PassDate_BTime = "";
                        getMemberList();
                        hideKeyboard();
                        return true;
                    } else {
                        showMsg("请输入有效卡号");
                    }

                }

                // The soft keyboard's search action, validated the same way as Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                        PageIndex = 1;
                        statePosition = -1;
                        shopId = "";
                        levelId = "";
                        PassDate_ETime = "";
                        PassDate_BTime = "";
                        getMemberList();
                        hideKeyboard();
                        return true;
                    } else {
                        showMsg("请输入有效卡号");
                    }

                }

                // Returning false leaves any other editor action to the default handling.
                return false;
            }
        });
        getMemberList();
    }

    @OnClick({R.id.iv_search, R.id.btn_add_new_member, R.id.tv_title_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                scanResult = etInputMemInfo.getText().toString().trim();
                // Same rule as the keyboard path: empty text or "0000" is rejected.
                if (TextUtils.isEmpty(scanResult) || scanResult.equals("0000")) {
                    showMsg("请输入有效会员卡号");
                } else {
                    PageIndex = 1;
                    statePosition = -1;
                    shopId = "";
                    levelId = "";
                    PassDate_ETime = "";
                    PassDate_BTime = "";
                    hideKeyboard();
                    getMemberList();
                }
                break;
            case R.id.btn_add_new_member:
                // Built in one pass in list order, so index i of mobileList and index i of
                // cardList belong to the same member.
                ArrayList<String> mobileList = new ArrayList<>();
                ArrayList<String> cardList = new ArrayList<>();
                for (int i = 0; i < memList.size(); i++) {
                    if (memList.get(i).isSel()) {
                        mobileList.add(memList.get(i).getMobile());
                        cardList.add(memList.get(i).getCardID());
                    }
                }
                if (mobileList.size() == 0) {
                    showMsg("请选择会员");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the two lists under the keys "mobile" and "card".
                    intent.putExtra("mobile", mobileList);
                    intent.putExtra("card", cardList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            case R.id.tv_title_right:
                Intent intents = new Intent(this, ShaisSelActivity.class);
                // Request code 100 is the one onActivityResult checks before applying the filters.
                startActivityForResult(intents, 100);
                break;
        }
    }


    /**
     * Fetches page PageIndex with the current search and filter values and merges the result into
     * memList.
     */
    private void getMemberList() {
        // Both callbacks dismiss this progress indicator.
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode",
                NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size 20 also appears in the total check after a response; the two must change
        // together.
        param.put("PageSize", DESEncryption.encrypt("20"));

        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));

        // cardKey is sent only when there is search text; otherwise the server list is not
        // narrowed by card.
        if (scanResult != null && !TextUtils.isEmpty(scanResult))
            param.put("cardKey", DESEncryption.encrypt(scanResult));

        if (!TextUtils.isEmpty(levelId))
            param.put("Level", DESEncryption.encrypt(levelId));
        // ShopID always comes from the login info, not from the shopId field.
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        if (statePosition != -1)
            param.put("State", DESEncryption.encrypt(statePosition + ""));
        if (!TextUtils.isEmpty(mouth)) {
            param.put("BirthdayMouth", DESEncryption.encrypt(mouth));
        }
        if (!TextUtils.isEmpty(PassDate_BTime) && !TextUtils.isEmpty(PassDate_ETime)) {
            // Sent only when both ends are set, joined into one string as begin + " 至" + end.
            param.put("PassDate", DESEncryption.encrypt(PassDate_BTime + " 至" + PassDate_ETime));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemberList, param, new SmartCallback<MemListResult>() {
            @Override
            public void onSuccess(int statusCode, MemListResult result) {
                dismissProgress();
                if (result.getData() != null && result.getData().size() > 0) {
                    // Page 1 replaces the list; later pages append.
                    if (PageIndex == 1) {
                        memList.clear();
                    }
                    // Stores the response's obj in a static field on HttpUrlConstant, so code
                    // elsewhere that reads HeadUrl sees this value.
                    HttpUrlConstant.HeadUrl = result.getObj();
                    // Incremented before the total check: with total 45, the checks after pages 1
                    // and 2 compare 45 with 20 and 40 and keep paging; after page 3, 45 <= 60
                    // disables load-more.
                    PageIndex++;
                    memList.addAll(result.getData());
                    memberListAdapter.notifyDataSetChanged();
                    // Stop paging once every record up to the current page has been loaded
                    if (result.getTotal() <= (PageIndex - 1) * 20) {
                        if (recyclerView.isLoadMoreEnabled()) {
                            recyclerView.disableLoadmore();
                        }
                    } else {
                        recyclerView.reenableLoadmore();
                    }
                } else {
                    // An empty first page clears the list and shows a message; an empty later page
                    // means the end was reached, so paging stops.
                    if (PageIndex == 1) {
                        memList.clear();
                        if (result.getData() != null) {
                            memList.addAll(result.getData());
                        }
                        memberListAdapter.notifyDataSetChanged();
                        showMsg("暂无会员");
                    } else {
                        recyclerView.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // PageIndex is not advanced on failure; load-more is disabled only when rows are
                // already on screen.
                if (memList.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                dismissProgress();
                showMsg(message);
            }
        }, MemListResult.class);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Missing extras give -1 for State and null for the strings, which TextUtils.isEmpty
            // treats as empty, so those filters are omitted.
            statePosition = data.getIntExtra("State", -1);
            shopId = data.getStringExtra("Shop");
            levelId = data.getStringExtra("Level");
            PassDate_ETime = data.getStringExtra("PassDate_ETime");
            PassDate_BTime = data.getStringExtra("PassDate_BTime");
            mouth = data.getStringExtra("mouth");
            // scanResult is kept, so the filters combine with the last search text.
            PageIndex = 1;
            getMemberList();
        }
    }

}
