/*
 * Lets the user pick a member card and shows two JifenChangeFragment pages, created with "type"
 * arguments "0" and "1", chosen by tapping the two tabs or by swiping. The chosen member is kept
 * in memberMessage, returned by getMemberMessager and reset by CleanMem. MemListActivity or
 * LoopScanActivity return a member under request code 200. If the result is not flagged as already
 * selected, getMemInfo fetches the full record. In both cases a message is shown when the card's
 * IsPointCard value is "0".
 */
package com.brarilin.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.fragment.JifenChangeFragment;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class JiFenBianDongActivity extends BaseActivity {
    @BindView(R.id.sel_mem)
    TextView sel_mem;
    @BindView(R.id.tv_add_jifen)
    TextView tvAddJifen;
    @BindView(R.id.iv_add_jifen)
    ImageView ivAddJifen;
    @BindView(R.id.tv_subtract_jifen)
    TextView tvSubtractJifen;
    @BindView(R.id.iv_subtract_jifen)
    ImageView ivSubtractJifen;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index 0 holds the page with type "0" and index 1 the page with type "1"; the adapter and
     * tabs use the same order.
     */
    private Fragment[] fargments;
    MemberMessage memberMessage;
    String scanResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_biandong);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("积分变动");
        // The pager starts on page 0 without calling onPageSelected, so tab 0 is styled here
        // first.
        setCurrentPager(0);
        JifenChangeFragment addJiFenFragment = new JifenChangeFragment();
        Bundle bundle = new Bundle();
        // The type goes in as a string, "0" for the first page and "1" for the second.
        bundle.putString("type", 0 + "");
        addJiFenFragment.setArguments(bundle);
        JifenChangeFragment subtractJiFenFragment = new JifenChangeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", 1 + "");
        subtractJiFenFragment.setArguments(bundle1);
        fargments = new Fragment[]{addJiFenFragment, subtractJiFenFragment};
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Returns the member chosen last, or null if none was chosen, a pick was cancelled or CleanMem
     * ran.
     */
    public MemberMessage getMemberMessager() {
        return memberMessage;
    }

    /**
     * Needs login info in NaKeApplication; sends the company code in plain text and the account
     * name, card ID or mobile, shop ID and master-shop flag DES-encrypted.
     */
    public void getMemInfo(String scanResult) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                dismissProgress();
                // A success with null data keeps the earlier member and label; otherwise the new
                // member replaces it and stays selected even when the warning for IsPointCard "0"
                // is shown.
                if (result.getData() != null) {
                    memberMessage = result.getData();
                    sel_mem.setText(memberMessage.getCardName());
                    if (memberMessage.getIsPointCard().equals("0")){
                        showMsg("不是积分卡");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the progress is hidden, the server message is shown, and the current
                // member is kept.
                dismissProgress();
                showMsg(message);
            }
        }, MemberMessageResult.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 with the first permission granted opens the scanner, whose result comes
        // back under code 200 like the member list.
        if (3 == requestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, LoopScanActivity.class);
            startActivityForResult(intent, 200);
        }
    }

    @OnClick({R.id.rel_select_mem, R.id.rel_add_jifen, R.id.rel_subtract_jifen})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rel_select_mem:
                // "IsSelect" true asks the list to return a member, which onActivityResult handles
                // under code 200.
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect", true), 200);
                break;


            case R.id.rel_add_jifen:
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;

            case R.id.rel_subtract_jifen:
                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                }
                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    memberMessage = data.getParcelableExtra("mem");
                    // With "IsSel" true the returned record is used as is; otherwise only its card
                    // ID is used and getMemInfo replaces memberMessage on success.
                    if (data.getBooleanExtra("IsSel", false)) {
                        sel_mem.setText(memberMessage.getCardName());
                        if (memberMessage.getIsPointCard().equals("0")){
                            showMsg("不是积分卡");
                        }
                    } else {
                        getMemInfo(memberMessage.getCardID());
                    }
                    break;
            }
        } else {
            // Any result other than RESULT_OK, for any request code, clears the member and resets
            // the label.
            memberMessage = null;
            sel_mem.setText("请选择");
        }
    }

    /**
     * Same reset as a cancelled pick: no member and the placeholder label.
     */
    public void CleanMem() {
        memberMessage = null;
        sel_mem.setText("请选择");
    }

    /**
     * The text and icon of each tab are selected together, so exactly one pair shows as selected
     * for position 0 or 1.
     */
    private void setCurrentPager(int position) {
        tvAddJifen.setSelected(position == 0);
        ivSubtractJifen.setSelected(position == 1);
        tvSubtractJifen.setSelected(position == 1);
        ivAddJifen.setSelected(position == 0);
    }


    /**
     * Serves the fixed two-element fargments array by index.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {


        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fargments[position];
        }

        @Override
        public int getCount() {
            return fargments.length;
        }

    }

}
