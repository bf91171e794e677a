/*
 * Edits the list of count-based items and their counts, starting from the GoodBean list passed in
 * under "data", and returns it as GoodTotal entries under "list" with RESULT_OK. Goods with type 2
 * are fetched at start, from one page of up to 200, and fetched again when the picker is opened
 * while that list is empty. Picking sets goodBean; add appends a new GoodBean with the entered
 * count after removing an earlier entry with the same id, and tapping a row removes it. Nothing is
 * sent to the server from here; the caller receives the list.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.PackageGoodAdapter;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.GoodTotal;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.GoodManagerResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 计次项目
 */
public class PackageListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    /**
     * Shared with the adapter; every change to it is followed by notifyDataSetChanged.
     */
    ArrayList<GoodBean> data;
    /**
     * Holds only type-2 goods from the last fetch; picker positions index straight into it.
     */
    ArrayList<GoodBean> serviceGoods = new ArrayList<>();
    /**
     * The last picked item; it stays set after add, so the same item can be added again with a new
     * count.
     */
    GoodBean goodBean;
    PackageGoodAdapter adapter;
    SelectPopupWindow goodPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        ButterKnife.bind(this);
        tvTitle.setText("计次项目");
        // getParcelableArrayListExtra returns null when the extra is absent, so an empty list is
        // used instead.
        data = getIntent().getParcelableArrayListExtra("data");
        if (data == null) data = new ArrayList<>();
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PackageGoodAdapter(this, data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                data.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        goodList.setAdapter(adapter);
        getServiceGoods();
    }

    private void getServiceGoods() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Requests page 1 with PageSize 200 in one call, so only goods on that first page can be
        // offered.
        param.put("IsSearchCombo", DESEncryption.encrypt("0"));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("PageIndex", DESEncryption.encrypt("1"));
        param.put("PageSize", DESEncryption.encrypt("200"));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.App_GoodsList, param, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int statusCode, GoodManagerResult result) {
                // A fetch replaces the list rather than appending, so a second fetch does not
                // duplicate entries; a failed fetch leaves the old list.
                serviceGoods.clear();
                if (result.getData() != null) {
                    for (GoodBean good : result.getData()) {
                        if (good.getGoodsType() == 2) serviceGoods.add(good);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, GoodManagerResult.class);
    }

    /**
     * Returns -1 when the text is not an int, for example "abc" or "99999999999", which overflows
     * int; add treats that like zero.
     */
    private int parseCount(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @OnClick({R.id.tv_good, R.id.btn_add, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_good:
                // An empty list means the fetch has not finished or found no type-2 goods; this
                // tap starts another fetch, and the user taps again once it returns.
                if (serviceGoods.size() == 0) {
                    showMsg("暂无计次项目");
                    getServiceGoods();
                    break;
                }
                // Names are built in serviceGoods order so the popup position maps back to the
                // same good.
                String[] names = new String[serviceGoods.size()];
                for (int i = 0; i < serviceGoods.size(); i++) {
                    names[i] = serviceGoods.get(i).getGoodsName();
                }
                goodPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        goodBean = serviceGoods.get(position);
                        tvGood.setText(goodBean.getGoodsName());
                        goodPopWindow.dismiss();
                    }
                }, names);
                goodPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_add:
                String num = etNum.getText().toString().trim();
                if (goodBean == null) {
                    showMsg("请选择计次项目");
                } else if (TextUtils.isEmpty(num) || parseCount(num) <= 0) {
                    showMsg("请输入次数");
                } else {
                    // Removes an entry already added for this id, so adding the item again
                    // replaces its count instead of listing it twice.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals(goodBean.getId())) data.remove(i);
                    }
                    // Integer.parseInt is safe here because parseCount already succeeded on the
                    // same text.
                    data.add(new GoodBean(goodBean.getGoodsName(), goodBean.getId(), goodBean.getNameCode(), Integer.parseInt(num)));
                    adapter.notifyDataSetChanged();
                    etNum.setText("");
                }
                break;
            case R.id.btn_sure:
                ArrayList<GoodTotal> list = new ArrayList<>();
                for (GoodBean good : data) {
                    // The count is cast to int and sent as text; a count of 3 becomes "3".
                    list.add(new GoodTotal(good.getId(), (int) good.getSelectNumber() + "", good.getGoodsName(), good.getNameCode()));
                }
                // Returns RESULT_OK even for an empty list, which tells the caller that every item
                // was removed.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
                finish();
                break;
        }
    }
}
