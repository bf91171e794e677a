/*
 * Shows a searchable, paged list of goods that can be narrowed by goods class, and opens
 * DoRecordActivity with the tapped item's GoodsCode. onCreate fills the class spinner through
 * getAllChildGoodType and loads the first page through getGoodPageList. The spinner, keyboard
 * search, search icon and pull-to-refresh each write their state into goodkey, position and
 * PageIndex and then call getGoodPageList, which builds its request from those shared fields.
 * PageIndex goes back to 1 for a fresh search and advances only on a successful response, so
 * load-more appends pages in order.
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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ShaiGoodAdapter;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodClassResult;
import com.brarilin.app.http.reponse.impl.PageGoodResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 筛选产品界面
 */

public class ShaiXuanGoodActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.et_input_goods_info)
    EditText et_goods;
    @BindView(R.id.good_list)
    UltimateRecyclerView good_list;
    /**
     * Backs the spinner with typeName, which holds "所有类别" at index 0 and then one name per
     * childClass entry, so spinner index i matches childClass index i - 1.
     */
    ArrayAdapter arrayAdapter;
private ArrayList<GoodAndGiftClass> childClass;
    ArrayList<String> typeName;
    ArrayList<PageGood> pageGoods;
    ShaiGoodAdapter shaiGoodAdapter;
    /**
     * 1-based number of the next page to request; reset to 1 for a new search and incremented
     * after each successful response.
     */
    int PageIndex = 1;
    /**
     * Index into childClass of the chosen class, or -1 for "所有类别", in which case no GoodsClass
     * parameter is sent.
     */
    int position = -1;
    /**
     * Trimmed search text; while it is empty no GoodsKey parameter is sent.
     */
    String goodkey ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shai_xuan_good);
        ButterKnife.bind(this);
        tv_title.setText("筛选产品");
        typeName = new ArrayList<>();
        childClass = new ArrayList<>();
        arrayAdapter = new ArrayAdapter(this,R.layout.text_check,typeName);
        sp_type.setAdapter(arrayAdapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Spinner index 0 is "所有类别", so subtracting 1 gives -1 for all classes and
               // otherwise the childClass index; spinner index 3 selects childClass.get(2).
               ShaiXuanGoodActivity.this.position = position-1;
                PageIndex = 1;
                // The first selection callback only increments te and fetches nothing, because
                // onCreate already requests the first page; later selections reload from page 1.
                if(te>0) {
                    getGoodPageList();
                }
                te++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        pageGoods = new ArrayList<>();
        shaiGoodAdapter = new ShaiGoodAdapter(this,pageGoods);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        shaiGoodAdapter.setCustomLoadMoreView(footView);
        shaiGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(ShaiXuanGoodActivity.this,DoRecordActivity.class);
                // The adapter position is used directly as an index into pageGoods.
                intent.putExtra("GoodsCode",pageGoods.get(position).getGoodsCode());
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        good_list.setHasFixedSize(true);
        good_list.addItemDecoration(new MyItemDecoration());
        good_list.setLayoutManager(linearLayoutManager);
        good_list.setAdapter(shaiGoodAdapter);
        good_list.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getGoodPageList();
            }
        });
        good_list.reenableLoadmore();
        good_list.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current keyword and class and reloads from page 1.
                PageIndex = 1;
                getGoodPageList();
            }
        });
        et_goods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Handles a key-down event that arrives with action code 0 (KEYCODE_UNKNOWN); any
                // other action is checked for IME_ACTION_SEARCH. Both branches store the trimmed
                // text, or "" when blank, in goodkey and restart at page 1, returning true to
                // consume the action.
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN) && actionId == KeyEvent.KEYCODE_UNKNOWN) {

                    if (!et_goods.getText().toString().trim().equals("")) {
                        ShaiXuanGoodActivity.this.goodkey = et_goods.getText().toString().trim();
                        } else {
                        ShaiXuanGoodActivity.this.goodkey = "";
                        }

                    PageIndex = 1;
                    getGoodPageList();
                    flag = true;
                } else
                {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (!et_goods.getText().toString().trim().equals("")) {
                            ShaiXuanGoodActivity.this.goodkey = et_goods.getText().toString().trim();
                        } else {
                            ShaiXuanGoodActivity.this.goodkey = "";
                        }
                        PageIndex = 1;
                        getGoodPageList();
                        flag = true;
                    }
                }
                return flag;
            }
        });
        getAllChildGoodType();
        getGoodPageList();

    }
 int te = 0;
    /**
     * Loads the goods classes from GetSingleGoodType with an encrypted Type of "2"; CompCode goes
     * out as stored in login info. On success it appends "所有类别" and then each class name in
     * childClass order, keeping the offset of one that the spinner listener relies on. A failure
     * shows the server message and leaves the spinner empty.
     */
    private void getAllChildGoodType() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.GetSingleGoodType, param, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult response) {
                if (response.getData() != null) {
                    childClass.clear();
                    childClass.addAll(response.getData());
                    typeName.add("所有类别");
                    for(int i = 0;i < childClass.size();i++){
                        typeName.add(childClass.get(i).getClassName());
                    }
                    arrayAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                showMsg(content);
            }
        }, GoodClassResult.class);
    }

    /**
     * Posts one page request built from goodkey, position and PageIndex with a fixed page size of
     * 20, encrypting every value except CompCode. showProgress is paired with dismissProgress in
     * both callbacks.
     */
    private void getGoodPageList() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("SearchType", DESEncryption.encrypt("2"));
        if(!goodkey.equals("")) {
            param.put("GoodsKey", DESEncryption.encrypt(goodkey));
        }
        if(position !=-1) {
            param.put("GoodsClass", DESEncryption.encrypt(childClass.get(position).getId()));
        }
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt("" + PageIndex));//	第几页
        param.put("PageSize", DESEncryption.encrypt("20"));//每页显示多少条
        SmartClient.post(HttpUrlConstant.GoodsPageList, param, new SmartCallback<PageGoodResult>() {
            @Override
            public void onSuccess(int statusCode, PageGoodResult response) {
                dismissProgress();
                good_list.setRefreshing(false);
                // Page 1 replaces the list and turns load-more back on, since an earlier search
                // may have switched it off at its last page.
                if (PageIndex == 1) {
                    pageGoods.clear();
                    good_list.reenableLoadmore();
                }
                // Advanced even when the page is empty, so PageIndex - 1 counts the pages received
                // in this search.
                PageIndex++;
                if (response.getRows() == null || response.getRows().size() <= 0) {
                    showMsg("暂无记录");
                } else {
                    pageGoods.addAll(response.getRows());
                    shaiGoodAdapter.notifyDataSetChanged();
                }
                // Turns load-more off once every row has arrived. Example with total 45: after
                // page 2, PageIndex is 3 and 45 <= 40 fails; after page 3, PageIndex is 4 and 45
                // <= 60 holds.
                if (response.getTotal() <= (PageIndex - 1) * 20) {
                    if (good_list.isLoadMoreEnabled()) {
                        good_list.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
               dismissProgress();
               good_list.setRefreshing(false);
                // When rows are already shown, a failure switches load-more off, so scrolling
                // stops calling getGoodPageList until a page-1 reload turns it back on.
                if (pageGoods.size() > 0) {
                    if (good_list.isLoadMoreEnabled()) {
                        good_list.disableLoadmore();
                    }
                }
                showMsg(content);
            }
        }, PageGoodResult.class);
    }
    @OnClick({R.id.iv_search2})
    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_search2:

                // Same handling as the keyboard search: the trimmed text becomes goodkey, or ""
                // when blank, and the list reloads from page 1.
                if (!TextUtils.isEmpty(et_goods.getText().toString().trim())) {
                    goodkey = et_goods.getText().toString().trim();
                } else {
                    goodkey = "";
                }
                PageIndex = 1;
                getGoodPageList();
                break;
            default:

                break;
        }
    }
}
