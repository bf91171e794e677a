/*
 * Shows the company's coupons from the GetVolume endpoint and opens NewCouponActivity to add or
 * edit one, each action gated by a permission code. Adding starts from the plus icon, and editing
 * starts from the adapter's callback, passing type 1 and the selected VolumeBean. Both use request
 * 200, and a RESULT_OK return reloads the list through getVolume, which refills the data list
 * shared with the adapter.
 */
package com.brarilin.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.CouponListAdapter;
import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.VolumeResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    CouponListAdapter couponListAdapter;
    /**
     * This is the same list instance given to the adapter. It is refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    ArrayList<VolumeBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("优惠劵");
       imgPlus.setVisibility(View.VISIBLE);
       imgPlus.setImageResource(R.mipmap.add);
       data = new ArrayList<>();
        couponList.setLayoutManager(new LinearLayoutManager(this));
        couponListAdapter =new CouponListAdapter(this,data);
        couponList.setAdapter(couponListAdapter);
        couponListAdapter.setCallBack(new CouponListAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                // "优惠券设置_修改"
                if (!NaKeApplication.getInstance().getPermissions().contains("YHQSZ_XG,")) {
                    // The permission check is a substring test on the permissions string that
                    // includes the trailing comma.
                    ToastUtil.show(CouponActivity.this,"未获取修改优惠券权限");
                } else {
                    // The position indexes data directly, and the chosen coupon goes to the edit
                    // screen as the vol extra.
                    VolumeBean volumeBean = data.get(position);
                    startActivityForResult(new Intent(CouponActivity.this, NewCouponActivity.class) .putExtra("type", 1).putExtra("vol",volumeBean), 200);
                }


            }
        });
        getVolume();
    }

    /**
     * 获取新建优惠券信息
     */
    private void getVolume(){
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // Login info is read without a null check, so this screen requires a logged-in session.
        param.put("CompCode",NaKeApplication.getInstance().getLoginInfo().getCompCode());
        SmartClient.post(HttpUrlConstant.GetVolume,param,new SmartCallback<VolumeResult>() {
            @Override
            public void onSuccess(int statusCode, VolumeResult result) {
                dismissProgress();
                // A null or empty result only shows a toast. The previously shown coupons stay in
                // the list.
                if (result.getRows() == null || result.getRows().size() == 0) {

                    ToastUtil.show(CouponActivity.this, "暂无优惠劵");
                } else {
                    data.clear();
                    data.addAll(result.getRows());
                    couponListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the list keeps its current contents, and only the message and
                // progress change.
                showMsg(message);
                dismissProgress();
            }
        },VolumeResult.class);
    }

    @OnClick({R.id.img_plus})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.img_plus:
                // "优惠券设置_新增"
                if (!NaKeApplication.getInstance().getPermissions().contains("YHQSZ_XZ,")) {
                    ToastUtil.show(this,"未获取新增优惠券权限");
                } else {
                    startActivityForResult(new Intent(this, NewCouponActivity.class), 200);
                }

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add or the edit screen reloads the list; a cancelled
        // one leaves it unchanged.
        if(requestCode==200&&resultCode== Activity.RESULT_OK){
            getVolume();
        }
    }
}
