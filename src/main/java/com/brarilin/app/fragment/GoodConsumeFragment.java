/*
 * Shows a two-pane goods picker for a checkout screen: a list of goods classes beside a paged list
 * of goods. Plus and minus taps change the shared cart kept by NaKeApplication, then ask the host
 * XiaoFieShouYinActivity to recompute its total. fetchData loads the classes, puts a catch-all
 * entry with an empty id in front, and then requests goods for it. Class taps, searches, load-more
 * and cleanChert all go through getGoodsByClassID, sharing PageIndex, classId and searchName with
 * it. Each page that arrives is merged into goodslists, and its selected counts are restored from
 * the application's selected list.
 */
package com.brarilin.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarilin.app.R;
import com.brarilin.app.adapter.GoodClassAdapter;
import com.brarilin.app.adapter.GoodConsumeAdapter;
import com.brarilin.app.adapter.SelectAdapter;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodClassResult;
import com.brarilin.app.http.reponse.impl.GoodManagerResult;
import com.brarilin.app.interf.OnClickListener;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.BasePageFragment;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.app.widget.MyItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品消费
 */
public class GoodConsumeFragment extends BasePageFragment {

    /**
     * These view fields are filled by GoodConsumeFragment_ViewBinding when onCreateView binds, and
     * set back to null by onDestroyView.
     */
    @BindView(R.id.type_list)
    UltimateRecyclerView type_recycle;
    @BindView(R.id.good_list)
    UltimateRecyclerView good_recycle;
    @BindView(R.id.et_goodname)
    EditText tv_name;


    /**
     * Holds the binding returned in onCreateView so onDestroyView can release the view references.
     */
    private Unbinder unbinder;
    GoodClassAdapter classAdapter;

    /**
     * Backs classAdapter. After a successful class load, index 0 is the catch-all entry with an
     * empty id.
     */
    private ArrayList<GoodAndGiftClass> childClass;
    /**
     * Backs consumeAdapter. The same instance is cleared and refilled in place, so the adapter
     * sees changes once notified.
     */
    private ArrayList<GoodBean> goodslists;

    ArrayList<String> stocklist;
    boolean flag = false;
    GoodConsumeAdapter consumeAdapter;
    /**
     * Class filter reused by load-more. Empty means no class filter is sent.
     */
    String classId;
    /**
     * Last goods name sent, written inside getGoodsByClassID so that load-more repeats the same
     * search.
     */
    String searchName;
    OnClickListener onClickListener;
    /**
     * Next page to request, starting at 1. It is reset to 1 before each new query and incremented
     * after each non-empty page.
     */
    int PageIndex = 1;

    ArrayList<CouponBean> couponlist;
    //选中的商品
    ArrayList<GoodBean> SelectList;

    private SelectAdapter selectAdapter;
    private RecyclerView rvSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_consume, container, false);
        // Binding must come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void initView() {
        childClass = new ArrayList<>();
        goodslists = new ArrayList<GoodBean>();
        stocklist = new ArrayList<>();

        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");
        stocklist.add("123");


        type_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each adapter gets the list instance that the network callbacks later mutate, so the
        // callbacks only need to call notifyDataSetChanged.
        classAdapter = new GoodClassAdapter(getActivity(), childClass);
        type_recycle.setAdapter(classAdapter);

        good_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        good_recycle.addItemDecoration(new MyItemDecoration());
        consumeAdapter = new GoodConsumeAdapter(getActivity(), goodslists, this);
        good_recycle.setAdapter(consumeAdapter);





        // Picasso requests tagged with the activity are paused while the list moves and resumed
        // once it is idle.
        good_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断当前RecyclerView的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //说明滚动停止，此时需要加载图片
                    Picasso.with(getActivity()).resumeTag(getActivity());
                } else {
                    //其他状态，暂停加载
                    Picasso.with(getActivity()).pauseTag(getActivity());
                }
            }
        });

        good_recycle.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // PageIndex has already been advanced by the last successful page, so this
                // requests the next one with the current class and search filter.
                getGoodsByClassID(classId, searchName);
            }
        });
        good_recycle.reenableLoadmore();//重启加载刷新

        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                classAdapter.notifyDataSetChanged();
                // A class tap starts a new query. Resetting the page makes the response replace
                // the list rather than append to it.
                PageIndex = 1;
                classId = childClass.get(position).getId();
                ((BaseActivity) getActivity()).showProgress();
                // Searching by class passes an empty name, so any text still typed in the search
                // box is not sent.
                getGoodsByClassID(childClass.get(position).getId(),"");
            }
        });

        tv_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for IME Done or Search. It also fires for a hardware Enter, which arrives
                // as IME_NULL with a key-down event. Other key events pass this first check, fail
                // the inner one, and fall through to return false.
                if (event != null || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
                            ((BaseActivity) getActivity()).showMsg("请输入商品名或简码");
                        } else {
                            // A search clears classId, so both the first page and load-more query
                            // across all classes.
                            classAdapter.setPix(0);
                            classAdapter.notifyDataSetChanged();
                            classId = "";
                            PageIndex = 1;
                            ((BaseActivity) getActivity()).showProgress();
                            getGoodsByClassID( "",tv_name.getText().toString().trim());
                        }

                        return true;
                    }
                }
                return false;
            }
        });

        consumeAdapter.setCallBack(new GoodConsumeAdapter.OnClickCallBack() {

            @Override
            public void onGoClick(int position) {

            }

            @Override
            public void onPlusClick(int position) {

                // Worked example: stock 3 and selected 3 gives compareTo 0, so the add is refused.
                // Goods of type 2 or 5 skip the stock check and can always be added.
                BigDecimal stockNum = new BigDecimal(goodslists.get(position).getStockNum());
                BigDecimal selectNum = new BigDecimal(goodslists.get(position).getSelectNumber());
                if (stockNum.compareTo(selectNum) <= 0 && goodslists.get(position).getGoodsType() != 2 && goodslists.get(position).getGoodsType() != 5) {
                    ((BaseActivity) getActivity()).showMsg("商品库存不足");
                } else {
                    // The cart change goes through NaKeApplication; the selected count on the bean
                    // is not changed here.
                    NaKeApplication.getInstance().addShopCart(goodslists.get(position));
                    consumeAdapter.notifyDataSetChanged();
                    // Assumes the host activity is XiaoFieShouYinActivity; any other host makes
                    // this cast throw.
                    XiaoFieShouYinActivity mainActivity = (XiaoFieShouYinActivity) getActivity();
                    mainActivity.GetTotal();
                }

            }

            @Override
            public void onMinusClick(int position) {
                BigDecimal selectNum = new BigDecimal(goodslists.get(position).getSelectNumber());
                // Removes only when the selected count is above zero, so a tap at 0 does nothing.
                if (selectNum.compareTo(new BigDecimal(0)) > 0) {
                    NaKeApplication.getInstance().delShopCart(goodslists.get(position));
                    consumeAdapter.notifyDataSetChanged();
                    XiaoFieShouYinActivity mainActivity = (XiaoFieShouYinActivity) getActivity();
                    mainActivity.GetTotal();
                }
            }
        });

    }

    //获取所有商品类别
    public void getAllChildGoodType() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Unlike CompCode, the class type is encrypted before it is sent.
        param.put("Type", DESEncryption.encrypt("2"));
        SmartClient.post(HttpUrlConstant.GetSingleGoodType, param, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult result) {
                if (result.getData() != null) {
                    childClass.clear();
                    // The catch-all entry has an empty id, which getGoodsByClassID treats as no
                    // class filter.
                    GoodAndGiftClass allclass = new GoodAndGiftClass();
                    allclass.setClassName("全部商品");
                    allclass.setId("");
                    childClass.add(allclass);
                    childClass.addAll(result.getData());
                    classAdapter.notifyDataSetChanged();
                    classId = childClass.get(0).getId();
                    getGoodsByClassID(childClass.get(0).getId(),"");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // The guard covers callbacks that arrive after the fragment has left its activity.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).showMsg(message);
            }
        }, GoodClassResult.class);
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }


    /**
     * 根据类别获取商品
     */
    private void getGoodsByClassID( String classId, String goodsinput) {
        // Stored before the request, so a later load-more repeats this name even if the request
        // fails.
        searchName = goodsinput;
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size must match the 20 used in the end-of-data check below.
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("IsSearchCombo", DESEncryption.encrypt("1"));

        // An empty class or name leaves that key out of the request entirely.
        if(!TextUtils.isEmpty(classId)){
            param.put("GoodsClass", DESEncryption.encrypt(classId));
        }
        if(!TextUtils.isEmpty(goodsinput)){
            param.put("GoodsName", DESEncryption.encrypt(goodsinput));
        }
        param.put("IsCheckStock", DESEncryption.encrypt("0"));

        SmartClient.post(HttpUrlConstant.SERVER_URL + HttpUrlConstant.App_GoodsList, param, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int statusCode, GoodManagerResult result) {
                // Returns before any view or activity call once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                if (!flag) {
                    if (result != null) {
                        if (result.getRowData() != null) {
                            // Overwrites the static HttpUrlConstant.HeadUrl with the response's
                            // RowData whenever it is present.
                            HttpUrlConstant.HeadUrl = result.getRowData();
                        }
                    }


                    if (result.getData() != null && result.getData().size() > 0) {

                        // Page 1 replaces the list; later pages append to it.
                        if (PageIndex == 1) {
                            goodslists.clear();
                        }
                        PageIndex += 1;
                        goodslists.addAll(result.getData());
                        // Copies selected counts from the application's selected list onto loaded
                        // goods with the same id. This rescans all loaded goods for each selected
                        // item.
                        if (NaKeApplication.getSelectedList().size() > 0) {
                            for (int i = 0; i < NaKeApplication.getSelectedList().size(); i++) {
                                for (int j = 0; j < goodslists.size(); j++) {
                                    if (goodslists.get(j).getId().equals(NaKeApplication.getSelectedList().get(i).getId())) {
                                        goodslists.get(j).setSelectNumber(NaKeApplication.getSelectedList().get(i).getSelectNumber());//设置选中数目
                                    }
                                }
                            }
                        }
                        consumeAdapter.notifyDataSetChanged();

                        // Example: with a total of 45, after page 2 PageIndex is 3, and 40 is less
                        // than 45, so load-more stays on. After page 3, PageIndex is 4, and 60 is
                        // at least 45, so load-more is disabled.
                        if (result.getTotal() <= ((PageIndex - 1) * 20)) {
                            if (good_recycle != null && good_recycle.isLoadMoreEnabled()) {
                                good_recycle.disableLoadmore();
                            }
                        } else {
                            if (good_recycle != null) {
                                good_recycle.reenableLoadmore();
                            }
                        }
                    } else {
                        // An empty first page clears the list and shows a message. An empty later
                        // page only stops load-more.
                        if (PageIndex == 1) {
                            goodslists.clear();
                            consumeAdapter.notifyDataSetChanged();
                            ((BaseActivity) getActivity()).showMsg("暂无商品");
                        } else {
                            good_recycle.disableLoadmore();
                        }
                    }

                    ((BaseActivity) getActivity()).dismissProgress();
                }


            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // When goods are already shown, load-more is turned off so reaching the end
                    // does not fire the failing request again.
                    if(goodslists.size()>0) {
                        if (good_recycle.isLoadMoreEnabled()) {
                            good_recycle.disableLoadmore();
                        }
                    }
                    ((BaseActivity) getActivity()).dismissProgress();
                    ((BaseActivity) getActivity()).showMsg(message);
                }
            }
        }, GoodManagerResult.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.iv_search})
    void onClick(View v) {
        // Returns without acting when CommonUtils.isFastClick reports true.
        if (CommonUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_search:
                // This follows the same flow as the keyboard search, but shows progress before
                // changing the class state.
                if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).showMsg("请输入商品名或简码");
                } else {
                    ((BaseActivity) getActivity()).showProgress();
                    classAdapter.setPix(0);
                    classAdapter.notifyDataSetChanged();
                    classId = "";
                    PageIndex = 1;
                    getGoodsByClassID( "",tv_name.getText().toString().trim());
                }
                break;

        }
    }

    @Override
    public void fetchData() {
        // Only the class list is requested here; the first goods page follows from its success
        // callback.
        getAllChildGoodType();
    }

    /**
     * Redraws the goods rows after selected counts are changed outside this fragment.
     */
    public void Notify() {
        consumeAdapter.notifyDataSetChanged();
    }


    /**
     * Zeroes selected counts on loaded goods, then reloads page 1 of the first class. If no
     * classes were loaded, it shows a message and stops after the reset.
     */
    public void cleanChert(){
        for (int i = 0;i<goodslists.size();i++){
            if(goodslists.get(i).getSelectNumber()>0.0){
                goodslists.get(i).setSelectNumber(0.0);
            }
        }
        consumeAdapter.notifyDataSetChanged();
        PageIndex = 1;
        classAdapter.setPix(0);
        classAdapter.notifyDataSetChanged();
        if (childClass == null || childClass.size() == 0) {
            ((BaseActivity) getActivity()).showMsg("未获取到商品类别");
            return;
        }
        // classId and searchName are not changed here, so a later load-more uses their earlier
        // values.
        getGoodsByClassID(childClass.get(0).getId(),"");
    }
}
