/*
 * Collects filter choices and hands them back to the calling screen through setResult: a state
 * chosen with tvNormal or tvGua, a shop, a member level, one month, and a start and end date.
 * onCreate builds a 12-cell month grid and starts two requests that fill shopList and memLevelList
 * in the background. The shop and level pickers read those lists only when tapped and show a toast
 * while a list is still empty. Each pick stays in a field until tv_ok packs every field into the
 * result intent.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brarilin.app.R;
import com.brarilin.app.adapter.MouthAdapter;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.http.reponse.impl.ShopResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 筛选
 */

public class ShaisSelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gua)
    TextView tvGua;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.sp_shop)
    TextView spShop;
    @BindView(R.id.sp_level)
    TextView spLevel;
  @BindView(R.id.grid_month)
    RecyclerView gridMonth;

    MouthAdapter mouthAdapter;
    @BindArray(R.array.mouth_time)
    String[] mouth_list;
    /**
     * One flag per month cell, 1 for selected and 0 otherwise; at most one flag is 1 at a time.
     */
    ArrayList<Integer> mouth_sel;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    ArrayList<ShopBean> shopList;
    ArrayList<MemLevelInfo> memLevelList;
    SelectPopupWindow levelPopWindow;
    SelectPopupWindow levelPopWindow1;
    /**
     * Name arrays parallel to shopList and memLevelList, rebuilt each time a picker opens, so a
     * popup row position indexes both the array and its list.
     */
    String[] shops,memLevels;
    /**
     * 0 means no state is chosen, 1 means tvNormal is highlighted and 2 means tvGua is
     * highlighted.
     */
    int statePosition = 0;
    /**
     * Selections returned to the caller. shopId and levelId stay null until picked. mouth is null
     * until a month is tapped, then holds the cell index as text, or "" after that cell is
     * deselected.
     */
    String shopId,levelId,mouth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shais_sel);
        ButterKnife.bind(this);
        tvTitle.setText("筛选");
        shopList = new ArrayList<>();
        memLevelList = new ArrayList<>();
        mouth_sel = new ArrayList<>();
        gridMonth.setLayoutManager(new GridLayoutManager(this,6));
        gridMonth.setHasFixedSize(true);
        for(int i = 0;i<12;i++){
            mouth_sel.add(0);
        }
        mouthAdapter = new MouthAdapter(this,mouth_list,mouth_sel);
        mouthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Single choice: tapping an unselected cell sets it, clears the other eleven and
                // stores its 0-based index in mouth, so the fifth cell gives "4". Tapping the
                // selected cell clears it and sets mouth to "".
                if (mouth_sel.get(position) == 0) {
                    for (int j = 0; j < 12; j++) {
                        if (j == position) {
                            mouth_sel.set(position, 1);
                            mouth = position+"";
                        } else {
                            mouth_sel.set(j, 0);
                        }
                    }
                } else {
                    mouth_sel.set(position,0);
                    mouth = "";
                }
                mouthAdapter.notifyDataSetChanged();
            }
        });
        // Accounts whose IsMasterShop is "0" see their own shop name at once. The sp_shop handler
        // opens the picker only for "1", so for these accounts shopId is never set.
        if(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop().equals("0")){
            spShop.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
        }
        gridMonth.setAdapter(mouthAdapter);
        getShopList();
        getLevelList();
    }

    /**
     * Builds the name array and opens a SelectPopupWindow at the bottom of the root view. Picking
     * a row stores the ID at the same index in shopList and shows that name.
     */
    private void chooseShop() {
        shops = new String[shopList.size()];
        for (int j = 0; j < shopList.size(); j++) {
            shops[j] = shopList.get(j).getName();
        }

        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                shopId = shopList.get(position).getID();
                spShop.setText(shops[position]);
                levelPopWindow.dismiss();
            }
        }, shops);

        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Works like chooseShop over memLevelList and stores the picked level's ID in levelId.
     */
    private void chooseLevel() {
        memLevels = new String[memLevelList.size()];
        for (int j = 0; j < memLevelList.size(); j++) {
            memLevels[j] = memLevelList.get(j).getLevelName();
        }

        levelPopWindow1 = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                levelId = memLevelList.get(position).getID();
                spLevel.setText(memLevels[position]);
                levelPopWindow1.dismiss();
            }
        }, memLevels);

        levelPopWindow1.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Loads shops from SelectShopList using the encrypted ShopID. Success replaces shopList only
     * when data is present; otherwise the previous contents remain. Failure shows the server
     * message.
     */
    private void getShopList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.SelectShopList(), param, new SmartCallback<ShopResult>() {
            @Override
            public void onSuccess(int statusCode, ShopResult response) {
                if (response.getData() != null) {
                    shopList.clear();
                    shopList.addAll(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                showMsg(content);
            }
        }, ShopResult.class);
    }

    @OnClick({R.id.tv_normal,R.id.tv_gua,R.id.tv_start_time,R.id.tv_end_time,R.id.tv_cencal,R.id.tv_ok,R.id.sp_level,R.id.sp_shop
    })
  void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_normal:
                // Tapping the highlighted option again turns both options plain and resets
                // statePosition to 0. Otherwise this option is highlighted and the other is made
                // plain.
                if (statePosition == 1) {
                    tvGua.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvNormal.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvGua.setTextColor(Color.parseColor("#666666"));
                    tvNormal.setTextColor(Color.parseColor("#666666"));
                    statePosition = 0;
                } else {
                    tvGua.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvNormal.setBackgroundResource(R.drawable.red_cornor);
                    tvGua.setTextColor(Color.parseColor("#666666"));
                    tvNormal.setTextColor(Color.parseColor("#ffffff"));
                    statePosition = 1;
                }
                break;
            case R.id.tv_gua:
                if (statePosition == 2) {
                    tvGua.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvNormal.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvGua.setTextColor(Color.parseColor("#666666"));
                    tvNormal.setTextColor(Color.parseColor("#666666"));
                    statePosition = 0;
                } else {
                    tvNormal.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
                    tvGua.setBackgroundResource(R.drawable.red_cornor);
                    tvNormal.setTextColor(Color.parseColor("#666666"));
                    tvGua.setTextColor(Color.parseColor("#ffffff"));
                    statePosition = 2;
                }
                break;
            case R.id.tv_start_time:
             selectDate(tvStartTime);
                break;
            case R.id.tv_end_time:
            selectDate(tvEndTime);
                break;
            case R.id.tv_cencal:
                    finish();
               break;
            // The lists load asynchronously, so a tap before the response, or after an empty one,
            // only shows a toast.
            case R.id.sp_level:
                if(memLevelList.size() == 0){
                    ToastUtil.showShortToast(this,"暂无等级");
                }else {
                    chooseLevel();
                }
                break;
            case R.id.sp_shop:
                    if(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop().equals("1")) {
                        if (shopList.size() == 0) {
                            ToastUtil.showShortToast(this, "暂无店铺");
                        } else {
                            chooseShop();
                        }
                    }
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // Maps the internal state to the returned State value: 0 (none) becomes -1, 1
                // (tvNormal) becomes 0, and 2 (tvGua) stays 2.
                if(statePosition != 2) {
                    intent.putExtra("State", statePosition - 1);
                }else{
                    intent.putExtra("State", statePosition);
                }
                intent.putExtra("Shop",shopId);
                intent.putExtra("Level",levelId);
                intent.putExtra("mouth",mouth);
                // A label still reading 请选择 counts as no date, and its extra is left out.
                if(!tvStartTime.getText().toString().trim().equals("请选择")) {
                    intent.putExtra("PassDate_BTime", tvStartTime.getText().toString().trim());
                }
                if(!tvEndTime.getText().toString().trim().equals("请选择")) {
                    intent.putExtra("PassDate_ETime", tvEndTime.getText().toString().trim());
                }
                // tv_cencal finishes without calling setResult, so only tv_ok reports RESULT_OK to
                // the caller.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Opens a date picker set to today's date and writes the picked date into tv, formatted by
     * CommonUtils.getDate. The month is passed to getDate 0-based, as the picker supplies it.
     */
    private void selectDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);                                    //yyyy
        int month = c.get(Calendar.MONTH);                                  //MM(月份从0开始)
        int day = c.get(Calendar.DAY_OF_MONTH);                             //dd

        DatePickerDialog datePickerDialog =DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

                String stryear=year+"";
                String strmonth = (month + 1)+"";
                String strday =day +"";
                String strtime  = CommonUtils.getDate(year,month,day);
                tv.setText(strtime);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1920,2028);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Loads member levels from LevelList for the logged-in account, sent as an encrypted
     * MasterAccount. Like getShopList, it keeps the previous list when data is null.
     */
    private void getLevelList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface()+HttpUrlConstant.LevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult response) {
                if (response.getData() != null) {
                    memLevelList.clear();
                    memLevelList.addAll(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                showMsg(content);
            }
        }, MemLevelResult.class);
    }
}
