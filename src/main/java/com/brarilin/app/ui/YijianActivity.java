/*
 * Loads the logged-in shop's feedback entries and shows them in a RecyclerView. onCreate finds the
 * views, gives the adapter the shared Yijianlist instance and requests a single page. The response
 * callback replaces the list contents in place and notifies the adapter, so the adapter and the
 * activity must keep referring to the same list object.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.adapter.YijianAdapter;
import com.brarilin.app.bean.YiJian;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.JianYiResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class YijianActivity extends BaseActivity {
    private static final String TAG = "androidxx";
    RecyclerView recyclerView;
    YijianAdapter yijianAdapter;
    TextView tv_back;
    TextView tv_title;
    /**
     * This page number starts at 1 and nothing in this class changes it, so only the first page of
     * up to 20 entries is requested.
     */
    int PageIndex = 1;
    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than reassigned.
     */
    ArrayList<YiJian> Yijianlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian);
        tv_back = (TextView) this.findViewById(R.id.tv_back);
        recyclerView = (RecyclerView) this.findViewById(R.id.list_yijian);
        tv_title = (TextView) this.findViewById(R.id.tv_title);

        tv_title.setText("意见反馈");
        Yijianlist = new ArrayList<YiJian>();
        recyclerView.setHasFixedSize(false);
        // The adapter starts with the empty list and shows nothing until the request returns.
        yijianAdapter = new YijianAdapter(YijianActivity.this, Yijianlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(yijianAdapter);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YijianActivity.this.finish();
            }
        });
        // The list is fetched once per creation of the activity.
        upto();




    }
    private void upto() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Concatenation turns the page number into text, e.g. 1 becomes "1", before encryption;
        // the page size is fixed at 20.
        param.put("PageIndex", DESEncryption.encrypt("" + PageIndex));
        param.put("PageSize", DESEncryption.encrypt("20"));
        param.put("ShopId", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetFeedBackList, param, new SmartCallback<JianYiResult>() {

            @Override
            public void onSuccess(int statusCode, JianYiResult result) {
                dismissProgress();
                // Null rows leave the previous contents in place, while a non-null empty list
                // clears the display.
                if (result.getRows() != null) {
                    Yijianlist.clear();
                    Yijianlist.addAll(result.getRows());
                }
                // The adapter is notified even when rows were null, which simply redraws the
                // unchanged list.
                yijianAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // On failure the list is left untouched and the server's message is shown.
                dismissProgress();
                showMsg(content);
            }
        }, JianYiResult.class);
    }

}
