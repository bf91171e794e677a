/*
 * Lets the user pick one promotional activity. The list comes either from the "coupon" extra or,
 * when that is absent or empty, from the recharge-activity endpoint, queried by the member's card
 * ID or a fixed "0000". The chong extra selects the Type parameter. Tapping a row always finishes
 * with RESULT_OK. Selecting a row returns the whole list with only that row marked under "coup".
 * Tapping an already selected row clears it and returns no list.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.CouponAdapter;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.CouponListResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCouponActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.youhui_list)
    ListView youhui_recy;
    ArrayList<CouponBean> couponList;
    ArrayList<String>nameList;
    MemberMessage memberMessage;
    CouponAdapter couponAdapter;
    boolean chong;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        initView();

    }

    void initView() {
        tv_title.setText("优惠活动");
        couponList=new ArrayList<>();
        nameList=new ArrayList<>();
        // This replaces the empty list made just above. It is null when the caller sent no
        // "coupon" extra, which leads to the server fetch below.
        couponList = getIntent().getParcelableArrayListExtra("coupon");
        memberMessage=getIntent().getParcelableExtra("member");
        chong=getIntent().getBooleanExtra("chong",false);
        if(couponList!=null&&couponList.size()>0){
            for(int i=0;i<couponList.size();i++){
              nameList.add(couponList.get(i).getActName());
            }
        }else{
            if(memberMessage==null){
                // Without a member extra, the fixed value "0000" is sent as the card ID.
                getRechargeActivity("0000");
            }else{
                getRechargeActivity(memberMessage.getCardID());
            }
        }
        // nameList is filled in place later by the fetch callback, so notifyDataSetChanged there
        // shows the fetched names.
        couponAdapter=new CouponAdapter(this,nameList,couponList);
        youhui_recy.setAdapter(couponAdapter);
        youhui_recy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // Example: if row 2 is already selected, tapping it unselects it and the result
                // carries no "coup" extra. Tapping row 1 instead clears every flag, sets row 1 and
                // returns the list.
                if (couponList.get(position).getIsSel()){
                    couponList.get(position).setIsSel(false);
                }else{
                    for(int j=0;j<couponList.size();j++){
                        couponList.get(j).setIsSel(false);
                    }
                    couponList.get(position).setIsSel(true);
                    i.putExtra("coup",couponList);
                }
                // The result is RESULT_OK in both branches, so the caller must check whether
                // "coup" is present.
                setResult(RESULT_OK,i);
            finish();


            }
        });
    }
    private void getRechargeActivity(String cardId) {
        HashMap<String, String> param = new HashMap<>();
        //添加请求参数并加密
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile"  ,DESEncryption.encrypt(cardId));
        // Type is "1" when the caller passed chong=true and "2" otherwise, encrypted like the
        // other values.
        if(chong){
            param.put("Type", DESEncryption.encrypt("1"));
        }else{
            param.put("Type", DESEncryption.encrypt("2"));
        }
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetRechargeActivity, param, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int statusCode, CouponListResult result) {
                // The field is replaced with the server list, which the click handler then
                // indexes.
                couponList=result.getData();
                if(couponList==null||couponList.size()==0){
 showMsg("暂无优惠活动");
                }else{
                    for(int i=0;i<couponList.size();i++){
                        nameList.add(couponList.get(i).getActName());
                    }
                }
                couponAdapter.notifyDataSetChanged();
                dismissProgress();
            }
            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, CouponListResult.class);
    }

}
