/*
 * Shows the shop's profile page from the login info held by NaKeApplication: name, shop code,
 * voucher count, points, balance, logo and a version label. initView fills these once when the
 * view is created, and fetchData loads nothing. Taps on the listed items open other screens or web
 * pages. The exit button asks for confirmation in a CommomDialog before calling exitApp on the
 * hosting BaseActivity.
 */
package com.brarilin.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarilin.app.R;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.BasePageFragment;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.CustomerServiceActivity;
import com.brarilin.app.ui.JianyiActivity;
import com.brarilin.app.ui.SheZhiActivity;
import com.brarilin.app.ui.ShopDetailActivity;
import com.brarilin.app.ui.WebViewActivity;
import com.brarilin.app.widget.CommomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class MyFragment extends BasePageFragment {
    /**
     * ------------------------------控件---------------------------
     */
    @BindView(R.id.shop_logo)
    RoundedImageView   iv_shop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * 门店码
     */
    @BindView(R.id.tv_daima)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    /**
     * 商家版本
     */
    @BindView(R.id.tv_banben)
    TextView tvBanben;

    /**
     * ------------------------------控件 end---------------------------
     */
    private Unbinder  unbinder;
    Context mContext;
    /**
     * Kept in a field so the dialog's own close listener can dismiss it.
     */
    CommomDialog commomDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads every value from the login info at view creation, so changes made later show only
     * after the view is rebuilt.
     */
    void initView() {
        mContext = getActivity();
        tvShopName.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
        tvTime.setText(NaKeApplication.getInstance().getLoginInfo().getCompCode());
        tvYouhui.setText(NaKeApplication.getInstance().getLoginInfo().getVolumeCount());
        tvPoint.setText(NaKeApplication.getInstance().getLoginInfo().getPoint());
        tvMoney.setText(NaKeApplication.getInstance().getLoginInfo().getBalance());

        // The logo is loaded only when the avatar is neither null nor empty; a failed load shows
        // icon_palce instead.
        if(NaKeApplication.getInstance().getLoginInfo().getCompAvator() != null && !NaKeApplication.getInstance().getLoginInfo().getCompAvator().equals("")){
            Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getCompAvator()).error(R.mipmap.icon_palce).into(iv_shop);
        }
        // Maps the three known version codes to labels; any other code leaves tvBanben with its
        // layout text.
        switch ( NaKeApplication.getInstance().getLoginInfo().getVersionType()){
            case  "mfb":
                tvBanben.setText("普及版");
                break;
            case  "bzb":
                tvBanben.setText("标准版");
                break;
            case  "zyb":
                tvBanben.setText("营销版");
                break;
        }

    }

    /**
     * Intentionally empty: this page gets all its data from the login info in initView.
     */
    @Override
    public void fetchData() {

    }

    /**
     * One handler serves all seven items; taps are ignored while CommonUtils.isFastClick reports
     * true.
     */
    @OnClick({R.id.mem_info, R.id.yijian, R.id.kefu, R.id.yaoqing, R.id.jk_shop, R.id.shezhi, R.id.btn_safe_exit})
    void onClick(View view){
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()){
                case R.id.btn_safe_exit:
                    exitSystem();
                    break;
                case R.id.mem_info:
                    startActivity(new Intent(mContext, ShopDetailActivity.class));
                    break;
                case R.id.yijian:
                    startActivity(new Intent(mContext, JianyiActivity.class));
                    break;
                case R.id.kefu:
                    Intent intent = new Intent(mContext, CustomerServiceActivity.class);
                    startActivity(intent);
                    break;
                // These two items open fixed web pages in WebViewActivity with the given title
                // instead of a native screen.
                case R.id.yaoqing:
                    WebViewActivity.runActivity(mContext, "分享赚钱", "http://login.vendor.example/Area/BuySelf/PublicityApp.html ");
                    break;
                case R.id.jk_shop:
                    WebViewActivity.runActivity(mContext, "示例商城", "http://app.vendor.example/ShopBuy/ShopMall.html ");
                    break;
                case R.id.shezhi:
                    startActivity(new Intent(mContext, SheZhiActivity.class));
                    break;
            }
        }

    }


    /**
     * A new dialog is created on each exit tap. It can be dismissed by touching outside it.
     */
    private void exitSystem() {
        commomDialog = new CommomDialog(getActivity(), R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Both buttons dismiss the dialog; only confirm then calls exitApp on the hosting
                // activity.
                if (confirm) {
                    commomDialog.dismiss();
                    ((BaseActivity)getActivity()).exitApp();
                } else {
                    commomDialog.dismiss();
                }
            }
        });
        commomDialog.setTitle("您确定退出吗？");
        commomDialog.setPositiveButton("确定");
        commomDialog.setNegativeButton("取消");
        commomDialog.setCanceledOnTouchOutside(true);
        commomDialog.show();
    }

}
