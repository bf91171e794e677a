/*
 * Shows the company's vouchers and lets the user select at most one, returning its id and message
 * to the caller. getVolume fills data and resets list to one 0 flag per voucher. The adapter
 * receives both lists, and the click handler keeps list as a single-selection mask while recording
 * the chosen voucher's id and msg. The title-bar confirm button returns those two values, or asks
 * for a selection while id is empty.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.VoucherAdapter;
import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.VolumeResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseVoucherActivity extends BaseActivity {
    @BindView(R.id.coupon_list)
    UltimateRecyclerView couponList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * data and list are parallel: list.get(i) is 1 when data.get(i) is selected and 0 otherwise,
     * with at most one 1.
     */
    ArrayList<VolumeBean> data;
    ArrayList<Integer> list;
    VoucherAdapter voucherAdapter;
    /**
     * Null before any pick and "" after a deselect; TextUtils.isEmpty treats both as no selection.
     */
    String id, msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_voucher);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        list = new ArrayList<>();
        tvTitle.setText("优惠劵");
        tvTitleRight.setText("确定");
        tvTitleRight.setVisibility(View.VISIBLE);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        voucherAdapter = new VoucherAdapter(this, data, list);
        couponList.setAdapter(voucherAdapter);
        voucherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Selecting clears every other flag, so [0,1,0] with a tap on row 0 becomes
                // [1,0,0] and id takes row 0's id; tapping the selected row clears it and empties
                // id and msg.
                if (list.get(position) == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            id = data.get(position).getId();
                            msg = data.get(position).getMessage();
                            list.set(i, 1);
                        } else {
                            list.set(i, 0);
                        }
                    }
                } else {
                    list.set(position, 0);
                    id = "";
                    msg = "";
                }
                voucherAdapter.notifyDataSetChanged();
            }
        });
        getVolume();
    }


    private void getVolume() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        SmartClient.post(HttpUrlConstant.GetVolume, param, new SmartCallback<VolumeResult>() {
            @Override
            public void onSuccess(int statusCode, VolumeResult data) {
                dismissProgress();
                // When the response has no rows, the current data and flags stay unchanged and
                // only a message is shown.
                if (data.getRows() == null || data.getRows().size() == 0) {
                    ToastUtil.show(ChooseVoucherActivity.this, "暂无优惠劵");
                } else {
                    ChooseVoucherActivity.this.data.clear();
                    ChooseVoucherActivity.this.data.addAll(data.getRows());
                    // Rebuilt so list has exactly one flag per voucher; the adapter and the click
                    // handler both index the two lists by the same position.
                    list.clear();
                    for (int i = 0; i < ChooseVoucherActivity.this.data.size(); i++) {
                        list.add(0);
                    }

                    voucherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
                dismissProgress();
            }
        }, VolumeResult.class);
    }

    @OnClick({R.id.tv_title_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Confirm succeeds only while a voucher is selected; otherwise a message is shown
                // and the screen stays open.
                if (TextUtils.isEmpty(id))
                    showMsg("请选择优惠券");
                else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("id", id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
