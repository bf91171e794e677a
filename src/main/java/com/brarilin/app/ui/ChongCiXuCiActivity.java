/*
 * A screen that only inflates activity_chongci_xuci and binds its title, two inputs, goods count,
 * goods list, member-info container and header image. The remaining fields are declared but not
 * assigned anywhere in this class.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ChongCiXuCiGoodsAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.SingleGood;
import com.brarilin.app.manager.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ChongCiXuCiActivity extends BaseActivity {
    MemInfoUtils memInfoUtils;
    String scanResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_card_num)
    EditText etInputNum;
    @BindView(R.id.et_input_goods_info)
    EditText etGoodsInfo;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.lin_mem_info_root)
    LinearLayout linMemInfoRoot;
    @BindView(R.id.iv_mem_header)
    RoundedImageView iv_mem_header;
    ArrayList<SingleGood> goodsList;
    MemberMessage memberMessage;
    ChongCiXuCiGoodsAdapter goodsAdapter;
    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the views in the
     * inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongci_xuci);
        ButterKnife.bind(this);
    }
}
