/*
 * Shows a paged, searchable and sortable list of goods for the logged-in shop, and opens the
 * detail, add-goods and add-category screens from it. Every reload goes through searchGood. It
 * posts DES-encrypted filters (name, page and the stock, sales and price sort flags), then fills
 * goodList, which backs GoodsManagerAdapter, and the two summary labels. PageIndex, goodname, the
 * three sort flags and refresh are shared state: callers set them and then call searchGood, which
 * reads them when it builds the request and again when the reply arrives. Login data restored in
 * onCreate must be in place before initView sends the first request.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.brarilin.app.adapter.GoodsManagerAdapter;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodManagerResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsManagerActivity extends BaseActivity {
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_goods_info)
    EditText et_input_goods_info;
    /**
     * Stock, sales and price sort toggles; each keeps its own click counter (flag, flag1, flag2)
     * below.
     */
    @BindView(R.id.tv_kucun_num1)
    ImageView img1;
    @BindView(R.id.tv_xiaoliang_n1)
    ImageView img2;
    @BindView(R.id.tv_jiage_num1)
    ImageView img3;
    @BindView(R.id.tv_goods_1)
    TextView tv_goods_info;
    @BindView(R.id.tv_goods_2)
    TextView tv_goods_info2;
    /**
     * Filled in place by searchGood and handed to the adapter, so each change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<GoodBean> goodList;
    GoodsManagerAdapter goodsManagerAdapter;
    /**
     * One-based page number sent to the server; pages hold 20 rows.
     */
    int PageIndex = 1;
    /**
     * Counters start at 1 so that the first click on a column gives sort state 1.
     */
    int flag = 1;
    int flag1 = 1;
    int flag2 = 1;
    OperatorMessages operatorMessages;
    OperatorMessage operatorMessage;
    String goodname;
    /**
     * Sort flags sent with every request, all 0 at first; after any column click at most one of
     * them is non-zero.
     */
    int Stockflag = 0;
    int Salesflag = 0;
    int Priceflag = 0;
    /**
     * True only between a swipe-to-refresh and its reply; it chooses the swipe spinner over the
     * progress dialog in searchGood.
     */
    boolean refresh = false;
    /**
     * Index of the row last opened in GoodsDetailActivity.
     */
    int cPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        ButterKnife.bind(this);

        // With no login info in the application, it is restored through inherited helpers from the
        // stored serialized operator data and key.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String objs=getObject();
            String  rows=getObject2();
            String key = getKey();

            if (objs != null) {
                try {
                    // A failed deserialization is only printed, so operatorMessage stays null and
                    // nothing is restored.
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);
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
                // The app key is set only together with restored login info.
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }

        // Must run after the restore, because initView sends a request that reads getLoginInfo().
        initView();
    }

    void initView() {
        tvTitle.setText("商品管理");
        goodList = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        goodsManagerAdapter = new GoodsManagerAdapter(this, goodList);
        //自定义loadmore
        View customLoadMoreView = LayoutInflater.from(this)
                .inflate(R.layout.refresh_listview_footer, null);
        goodsManagerAdapter.setCustomLoadMoreView(customLoadMoreView);
        recyclerView.setAdapter(goodsManagerAdapter);
        goodsManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Rapid repeat taps, as judged by CommonUtils.isFastClick, are ignored, so one tap
                // opens one detail screen.
                if (!CommonUtils.isFastClick()) {
                    cPosition = position;
                    startActivityForResult(new Intent(GoodsManagerActivity.this, GoodsDetailActivity.class).putExtra("goodBean", goodList.get(position)), 200);
                }
            }
        });
        et_input_goods_info.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // goodname is overwritten before the emptiness check, so clearing the box and
                // pressing the action still clears the filter that later refreshes and load-mores
                // use.
                goodname = et_input_goods_info.getText().toString().trim();
                if (!TextUtils.isEmpty(goodname)) {
                    PageIndex = 1;
                    searchGood(goodname);
                    hideKeyboard();
                    handled = true;
                }
                // Returning false on empty text leaves the editor's default action handling in
                // place.
                return handled;
            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // The page is advanced before the request, and the success handler appends rows
                // because PageIndex is no longer 1.
                PageIndex++;
                searchGood(goodname);
            }
        });
        recyclerView.reenableLoadmore();

        // goodname is still null here, so the first request omits GoodsName and lists all goods.
        searchGood(goodname);
        //下拉刷新
        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before searchGood so that the swipe spinner, not the progress dialog, is
                // used and later stopped.
                refresh = true;
                PageIndex = 1;
                searchGood(goodname);
            }
        });
        // Each click cycles the sort state 1 -> 2 -> 0 and resets the other two columns
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is never reset when another column zeroes Stockflag, so this column resumes
                // its own cycle. For example, after two clicks flag is 3, and the next click here
                // gives 3 % 3 = 0.
                Stockflag = flag % 3;
                if (Stockflag == 0) {
                    img1.setImageResource(R.mipmap.icon33);
                } else if (Stockflag == 2) {
                    img1.setImageResource(R.mipmap.icon34);
                } else {
                    img1.setImageResource(R.mipmap.icon35);
                }
                img2.setImageResource(R.mipmap.icon33);
                img3.setImageResource(R.mipmap.icon33);
                Salesflag = 0;
                Priceflag = 0;
                PageIndex = 1;
                searchGood(goodname);
                // Incremented after the request, so the value just sent matches the icon shown.
                flag++;
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle as the stock toggle, driven by flag1.
                Salesflag = flag1 % 3;
                if (Salesflag == 0) {
                    img2.setImageResource(R.mipmap.icon33);
                } else if (Salesflag == 2) {
                    img2.setImageResource(R.mipmap.icon34);
                } else {
                    img2.setImageResource(R.mipmap.icon35);
                }
                img1.setImageResource(R.mipmap.icon33);
                img3.setImageResource(R.mipmap.icon33);
                Stockflag = 0;
                Priceflag = 0;
                PageIndex = 1;
                searchGood(goodname);
                flag1++;
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle as the stock toggle, driven by flag2.
                Priceflag = flag2 % 3;
                if (Priceflag == 0) {
                    img3.setImageResource(R.mipmap.icon33);
                } else if (Priceflag == 2) {
                    img3.setImageResource(R.mipmap.icon34);
                } else {
                    img3.setImageResource(R.mipmap.icon35);
                }
                img2.setImageResource(R.mipmap.icon33);
                img1.setImageResource(R.mipmap.icon33);
                Salesflag = 0;
                Stockflag = 0;
                PageIndex = 1;
                searchGood(goodname);
                flag2++;
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.add_good, R.id.add_type})
    void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_search:
                    goodname = et_input_goods_info.getText().toString().trim();
                    if (!TextUtils.isEmpty(goodname)) {
                        PageIndex = 1;
                        searchGood(goodname);
                        hideKeyboard();
                    }
                    break;
                case R.id.add_good:
                    // The permission code is matched together with its trailing comma; without it
                    // the user only sees a toast.
                    if (NaKeApplication.getInstance().getPermissions().contains("SPGL_XZSP,")) {
                        startActivityForResult(new Intent(GoodsManagerActivity.this, AddGoodsActivity.class), 120);
                    } else {
                        ToastUtil.showShortToast(this, "未获取新增商品权限");
                    }
                    break;
                case R.id.add_type:
                    if (NaKeApplication.getInstance().getPermissions().contains("SPGL_XJFL,")) {
                        startActivityForResult(new Intent(GoodsManagerActivity.this, AddTypeActivity.class), 110);
                    } else {
                        ToastUtil.showShortToast(this, "未获取新增商品类别权限");
                    }
                    break;
            }
        }
    }

    /**
     * Builds the request from the shared fields and posts it asynchronously. Both callbacks undo
     * whichever busy indicator was shown, then update the list, the labels and the load-more
     * state.
     */
    private void searchGood(String goodname) {
        if (!refresh) {
            showProgress();
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // CompCode goes in plain text, while every other value is DES-encrypted.
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // An empty or null name leaves GoodsName out, which lists goods without a name filter.
        if (!TextUtils.isEmpty(goodname)) {
            param.put("GoodsName", DESEncryption.encrypt(goodname));
        }
        param.put("IsSearchCombo", DESEncryption.encrypt("0"));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size must stay equal to the 20 used in the total check below, or load-more will
        // stop early or go on too long.
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("Stockflag", DESEncryption.encrypt(Stockflag + ""));
        param.put("Salesflag", DESEncryption.encrypt(Salesflag + ""));
        param.put("Priceflag", DESEncryption.encrypt(Priceflag + ""));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.App_GoodsList, param, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int statusCode, GoodManagerResult response) {
                // refresh decides which indicator is dismissed and is reset here for the next
                // request.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    refresh = false;
                } else {
                    dismissProgress();
                }
                if (response.getObj() != null) {
                    // obj holds two summary values separated by a bar; for "120|5", the second
                    // label shows FormatNumber("120") and the first shows "5". With no bar, the
                    // first label is cleared.
                    String[] s = response.getObj().split("\\|");
                    if (s.length > 1 && s[1] != null) {
                        tv_goods_info.setText(s[1]);
                    } else {
                        tv_goods_info.setText("");
                    }
                    if (s[0] != null) {
                        tv_goods_info2.setText(StringUtils.FormatNumber(s[0]));
                    } else {
                        tv_goods_info2.setText("");
                    }
                }
                if (response != null && response.getRowData() != null) {
                    // Stored in a static field, so every screen reading HttpUrlConstant.HeadUrl
                    // sees this value.
                    HttpUrlConstant.HeadUrl = response.getRowData();
                }
                // A first page replaces the list, while later pages are appended.
                if (PageIndex == 1) {
                    goodList.clear();
                }
                if (response.getData() != null && response.getData().size() > 0) {
                    goodList.addAll(response.getData());
                    goodsManagerAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                    goodsManagerAdapter.notifyDataSetChanged();
                }
                // For example, with a total of 45, page 2 gives 40 < 45 and keeps load-more on,
                // while page 3 gives 60 >= 45 and turns it off.
                if (response.getTotal() <= PageIndex * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorresponse) {
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    refresh = false;
                } else {
                    dismissProgress();
                }
                // After a failure, load-more stays off until a later successful reply reports more
                // rows.
                if (recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
                showMsg(errorresponse);
            }
        }, GoodManagerResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 returns from the detail screen and reloads page 1 with the current filter. Code
        // 110 (add category) triggers no reload.
        if (resultCode == RESULT_OK && requestCode == 200) {
            PageIndex = 1;
            searchGood(goodname);
        } else if (resultCode == RESULT_OK && requestCode == 120) {
            PageIndex = 1;
            // The list is reloaded without a name filter, but the goodname field keeps its value,
            // so a later refresh or load-more sends that name again.
            searchGood("");
        }
    }
}
