/*
 * Lets the user pick goods from a paged server list, narrowed by a keyword and a class spinner,
 * and hands the picked items back to the calling screen. The "type" extra fixes which list and
 * bean are used: type 2 uses PageGood rows, any other value uses GoodInBean rows. Tapping a row
 * flips its selected flag and GetTotal recomputes the count, the price sum and the selection list.
 * The fields goodkey, position and PageIndex make up the query that getGoodPageList sends, and
 * every new query resets PageIndex to 1 before calling it. OK returns the selection under the
 * "goodlist" extra.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ChooseGoodAdapter;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodClassResult;
import com.brarilin.app.http.reponse.impl.GoodInBeanResult;
import com.brarilin.app.http.reponse.impl.PageGoodResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseGoodActivity extends BaseActivity {

    @BindView(R.id.et_input_goods_info)
    EditText etInputGoodsInfo;
    @BindView(R.id.iv_search2)
    ImageView ivSearch2;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Labels for the spinner. Index 0 holds the "all classes" entry, so spinner index i maps to
     * childClass index i-1.
     */
    ArrayList<String> typeName;
    private ArrayList<GoodAndGiftClass> childClass;
    ChooseGoodAdapter chooseGoodAdapter;
    /**
     * Rebuilt by GetTotal from the flags on the loaded type-1 rows and sent back when OK is
     * tapped; selGood plays the same role for type 2.
     */
    ArrayList<GoodInBean> selGoods = new ArrayList<>();
    ArrayList<PageGood> selGood = new ArrayList<>();
    int type;
    /**
     * Counts onItemSelected callbacks so the first one, which the spinner fires on its own, does
     * not repeat the page-1 load already started in onCreate.
     */
    int spinnerSelectCount = 0;
    ArrayList<GoodInBean> pageGoods;
    ArrayList<PageGood> pageGood;
    /**
     * Number of the next page to request; each successful response increments it, and a value of 1
     * means the list is replaced rather than appended.
     */
    int PageIndex = 1;
    /**
     * Class filter as an index into childClass; -1 means no GoodsClass parameter is sent.
     */
    int position = -1;
    ArrayAdapter arrayAdapter;
    String goodkey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_good);
        ButterKnife.bind(this);
        tvTitle.setText("添加产品");
        // Defaults to 1 when the caller passes no type.
        type = getIntent().getIntExtra("type", 1);
        typeName=new ArrayList<>();
        childClass=new ArrayList<>();
        arrayAdapter=new ArrayAdapter(this,R.layout.text_check,typeName);
        sp_type.setAdapter(arrayAdapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // Index 0 ("all") gives -1, which means no filter; index 3 gives childClass entry
                // 2.
                position = index-1;
                PageIndex = 1;
                if (spinnerSelectCount>0){
                    getGoodPageList(type);
                }
                spinnerSelectCount++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // The adapter must be built on the same list that the click listener and getGoodPageList
        // use for this type.
        if (type == 2) {
            pageGood = new ArrayList<>();
            chooseGoodAdapter = new ChooseGoodAdapter(this, pageGood,"1");
        } else {
            pageGoods = new ArrayList<>();
            chooseGoodAdapter = new ChooseGoodAdapter(this, pageGoods);
        }
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        chooseGoodAdapter.setCustomLoadMoreView(footView);
        chooseGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Selection is stored on the bean itself, so it lasts only while that bean stays
                // in the loaded list.
                if (type == 1) {
                    if (pageGoods.get(position).isSel()) {
                        pageGoods.get(position).setSel(false);
                    } else {
                        pageGoods.get(position).setSel(true);
                    }
                } else {
                    if (pageGood.get(position).isSel()) {
                        pageGood.get(position).setSel(false);
                    } else {
                        pageGood.get(position).setSel(true);
                    }
                }
                chooseGoodAdapter.notifyDataSetChanged();
                // Totals are recomputed by scanning every loaded row, not by adjusting them for
                // the single tapped row.
                GetTotal(type);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseGoodActivity.this);
        goodList.setHasFixedSize(true);
        goodList.addItemDecoration(new MyItemDecoration());
        goodList.setLayoutManager(linearLayoutManager);
        goodList.setAdapter(chooseGoodAdapter);
        goodList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getGoodPageList(type);
            }
        });
        goodList.reenableLoadmore();
        goodList.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getGoodPageList(type);
            }
        });
        etInputGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives as IME_NULL together with an ACTION_DOWN event, and
                // the soft keyboard search key arrives as IME_ACTION_SEARCH. Both start a fresh
                // keyword search from page 1; other actions are left to the default handling.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) {
                    goodkey=etInputGoodsInfo.getText().toString().trim();
                    PageIndex = 1;
                    getGoodPageList(type);
                    return true;
                }else if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    goodkey=etInputGoodsInfo.getText().toString().trim();
                    PageIndex =1;
                    getGoodPageList(type);
                    return true;
                }
                return false;
            }
        });
        // The class list and the first page are requested together, and the spinner fills in
        // whenever its response arrives.
        getAllChildGoodType();
        getGoodPageList(type);
    }
    /**
     * 获取所有子类
     */
    private void getAllChildGoodType(){
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode",  NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // The class request always asks for Type 2, whatever this screen's own type is.
        param.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.GetSingleGoodType, param, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult result) {
                if (result.getData()!=null){
                    childClass.clear();
                    childClass.addAll(result.getData());
                    // The "all" label is added ahead of the class names, which keeps the
                    // index-minus-one mapping used by the spinner listener.
                    typeName.add("所有类别");
                    for(int i=0;i<childClass.size();i++){
                        typeName.add(childClass.get(i).getClassName());
                    }
                    arrayAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
               showMsg(message);
            }
        },GoodClassResult.class);
    }

    /**
     * Walks the whole loaded list, counting flagged rows and adding XPrice for type 1 or
     * AveragePrice for type 2, and rebuilds the matching selection list. Because a page-1 reload
     * clears the list, the selections made before it drop out of the totals on the next call.
     */
    public void GetTotal(int type) {
        int number = 0;
        double price = 0;
        if (type == 1) {
            selGoods.clear();
            for (int i = 0; i < pageGoods.size(); i++) {
                if (pageGoods.get(i).isSel()) {
                    number++;
                    price = price + pageGoods.get(i).getXPrice();
                    selGoods.add(pageGoods.get(i));
                }
            }
        } else {
            selGood.clear();
            for (int i = 0; i < pageGood.size(); i++) {
                if (pageGood.get(i).isSel()) {
                    number++;
                    price = price + pageGood.get(i).getAveragePrice();
                    selGood.add(pageGood.get(i));
                }
            }
        }
        // The double is joined as Java prints it, so a sum of 3 shows as "3.0" and 12.5 as "12.5".
        Spanned str1 = Html.fromHtml("总金额:<font color=#333333>" + price + "</font>");
        Spanned str2 = Html.fromHtml("总数量:<font color=#333333>" + number + "</font>");
        totalMoney.setText(str1);
        totalNum.setText(str2);
    }

    /**
     * Every parameter except CompCode is DES-encrypted before posting. Page size is fixed at 20,
     * and only types 1 and 2 send a request.
     */
    private void getGoodPageList(final int type) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode",  NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("SearchType", DESEncryption.encrypt(""+type));
        // An empty keyword leaves GoodsKey out, so no keyword filter is applied.
        if (!goodkey.equals("")){
            param.put("GoodsKey", DESEncryption.encrypt(goodkey));
        }
        if (position!=-1){
            // Needs childClass to be loaded; position only moves off -1 once the spinner has class
            // entries to select.
            param.put("GoodsClass", DESEncryption.encrypt(childClass.get(position).getId()));
        }
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt(""+PageIndex));
        param.put("PageSize", DESEncryption.encrypt("20"));
        if (type == 1) {
            SmartClient.post(HttpUrlConstant.GoodsPageList, param, new SmartCallback<GoodInBeanResult>() {
                @Override
                public void onSuccess(int statusCode, GoodInBeanResult result) {
                    dismissProgress();
                    goodList.setRefreshing(false);
                    // Page 1 replaces the list and turns load-more back on, since a finished
                    // earlier query may have turned it off.
                    if (PageIndex==1){
                        pageGoods.clear();
                        goodList.reenableLoadmore();
                    }
                    // The page number advances even when no rows come back.
                    PageIndex++;
                    if (result.getRows()!=null&&result.getRows().size()>0){
                        pageGoods.addAll(result.getRows());
                        chooseGoodAdapter.notifyDataSetChanged();
                    }else{
                        showMsg("暂无记录");
                    }
                    // Turns off load-more once the pages received cover the total. With a total of
                    // 45, after page 2 PageIndex is 3 and 40 < 45, so loading stays on; after page
                    // 3 PageIndex is 4 and 60 >= 45, so it is turned off.
                    if (result.getTotal()<=(PageIndex-1)*20){
                        if (goodList.isLoadMoreEnabled()){
                            goodList.disableLoadmore();
                        }
                    }
                    // Totals are refreshed because a page-1 reload may have removed selected rows.
                    GetTotal(type);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    dismissProgress();
                    goodList.setRefreshing(false);
                    // When rows are already shown, a failure turns load-more off, and it stays off
                    // until a later page-1 success turns it back on.
                    if (pageGoods.size()>0){
                        if (goodList.isLoadMoreEnabled()){
                            goodList.disableLoadmore();
                        }
                    }
                    showMsg(message);
                }
            }, GoodInBeanResult.class);
        } else if (type == 2) {
            // Same flow as the type-1 branch, but with PageGood rows and the pageGood list.
            SmartClient.post(HttpUrlConstant.GoodsPageList, param, new SmartCallback<PageGoodResult>() {
                @Override
                public void onSuccess(int statusCode, PageGoodResult result) {
                    dismissProgress();
                    goodList.setRefreshing(false);
                    if (PageIndex==1){
                        pageGood.clear();
                        goodList.reenableLoadmore();
                    }
                    PageIndex++;
                    if (result.getRows()!=null&&result.getRows().size()>0){
                        pageGood.addAll(result.getRows());
                        chooseGoodAdapter.notifyDataSetChanged();
                    }else {
                        showMsg("暂无记录");
                    }
                    if (result.getTotal()<=(PageIndex-1)*20){
                        if (goodList.isLoadMoreEnabled()){
                            goodList.disableLoadmore();
                        }
                    }
                    GetTotal(type);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    dismissProgress();
                    goodList.setRefreshing(false);
                    if (pageGood.size()>0){
                        if (goodList.isLoadMoreEnabled()){
                            goodList.disableLoadmore();
                        }
                    }
                    showMsg(message);
                }
            }, PageGoodResult.class);
        }
    }

    /**
     * OK sends the current selection list back with RESULT_OK and closes the screen; an empty
     * selection only shows a prompt. The search icon reads the keyword and reloads from page 1,
     * just like the keyboard action.
     */
    @OnClick({R.id.tv_ok, R.id.iv_search2})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (type==1){
                    if (selGoods.size() != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("goodlist", selGoods);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showMsg("请选择产品");
                    }
                }else{
                    if (selGood.size() != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("goodlist", selGood);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showMsg("请选择产品");
                    }
                }

                break;
            case R.id.iv_search2:
                goodkey= etInputGoodsInfo.getText().toString().trim();
                PageIndex = 1;
                getGoodPageList(type);
                break;
        }
    }
}
