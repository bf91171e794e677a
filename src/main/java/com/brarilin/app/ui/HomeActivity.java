/*
 * Hosts a four-page tabbed home screen and, when the application singleton holds no login info,
 * restores the operator data and app key from stored serialized data. onCreate restores that
 * state, builds the pager and, when the launching intent carries a non-empty "pass", posts a
 * delayed message that opens the login popup. On devices where getSunMi_Type() returns 12, NFC
 * foreground dispatch is on only while page index 2 is showing. onResume, onPause and page
 * selection switch it on and off, and onNewIntent hands card numbers read from tags to fragment3.
 * The back key opens an exit confirmation dialog instead of finishing.
 */
package com.brarilin.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.TagReader;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.fragment.BiliFragment;
import com.brarilin.app.fragment.HomeFragment;
import com.brarilin.app.fragment.MemberFragment;
import com.brarilin.app.fragment.MyFragment;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.CommomDialog;
import com.brarilin.app.widget.LoginPopWindow;
import com.brarilin.app.widget.NoScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.first_page)
    RelativeLayout firstPage;
    @BindView(R.id.tv_first_page)
    TextView tvFirstPage;
    @BindView(R.id.second_page)
    RelativeLayout secondPage;
    @BindView(R.id.tv_second_page)
    TextView tvSecondPage;
    @BindView(R.id.tv_third_page)
    TextView tvThirdPage;
    @BindView(R.id.third_page)
    RelativeLayout thirdPage;
    @BindView(R.id.tv_fourth_page)
    TextView tvFourthPage;
    @BindView(R.id.fourth_page)
    RelativeLayout fourthPage;
    /**
     * Index of the page now shown; onResume and the NFC card listener read it to decide whether
     * NFC applies.
     */
    int currentPager = 0;
    private ArrayList<Fragment> fargments;
    CommomDialog commomDialog;
    /**
     * Page indexes shown at least once, each added a single time, starting with 0 from
     * initViewPager.
     */
    ArrayList<Integer> selectPager;
    HomeFragment fragment1;
    BiliFragment fragment2;
    MemberFragment fragment3;
    MyFragment fragment4;
    SwipeCardFactory swipeCardFactory;
    /**
     * Together with secondposition, this counts only the first tab click into a page so that click
     * skips prepareFetchData; after it the counter stays at 1.
     */
    int thirdposition = 0;
    int secondposition = 0;
    LoginPopWindow loginPopWindow;
    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;
    String phone;
    String pass;
    private NfcAdapter mNfcAdapter = null;
    /**
     * True only when an adapter exists and NFC is switched on; onResume refreshes it from the
     * adapter.
     */
    private boolean isEnabled = false;
    private boolean notUse = false;
    /**
     * Whether foreground dispatch is currently enabled, so resumeNfc and stopNfc each act once per
     * transition and never enable or disable twice in a row.
     */
    private boolean nfcState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Restoration runs only when the singleton has no login info, so an existing login is
        // never overwritten here.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();
            // A failed deserialization is printed and leaves the field null, which skips the
            // matching setter below.
            if (null != objs) {
                try {
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (null != rows) {
                try {
                    operatorMessages = deSerialization2(rows);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (null != operatorMessages) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }

            // The stored key is applied only together with restored operator data; a key without
            // operator data is ignored.
            if (null != operatorMessage) {
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }
        swipeCardFactory = SwipeCardFactory.getInstance();
        // The list must exist before initViewPager, which adds the four fragments to it.
        fargments = new ArrayList<>();
        initViewPager();
        phone = getIntent().getStringExtra("phone");
        pass = getIntent().getStringExtra("pass");
        // The 100 ms delay opens the popup after onCreate has returned and the root view exists.
        if (!TextUtils.isEmpty(pass)) {
            handler.sendEmptyMessageDelayed(1, 100);
        }
        if (NaKeApplication.getInstance().getSunMi_Type() == 12) {
            initNFC();
        }
    }

    /**
     * The message's what value is not checked, so any message sent to this handler opens the login
     * popup.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShowLogin();
        }
    };

    /**
     * Builds a new popup on each call with the phone and password from the launching intent and
     * anchors it at the bottom centre of the root view.
     */
    public void ShowLogin() {
        loginPopWindow = new LoginPopWindow(this, phone, pass);
        loginPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * nfc 初始化
     */
    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this.getApplicationContext());
        // Null means the device has no NFC hardware; isEnabled stays false, so the other NFC
        // methods never touch the adapter.
        if (mNfcAdapter == null) {
            Toast.makeText(this, "该设备不支持nfc", Toast.LENGTH_SHORT).show();
            isEnabled = false;
            return;
        }
        // When NFC is switched off, the system NFC settings screen is opened, and isEnabled stays
        // false until onResume re-reads the switch after the user returns.
        if (!(mNfcAdapter.isEnabled())) {
            isEnabled = false;

            Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
            startActivity(setNfc);
            Toast.makeText(this, "设备未开启nfc", Toast.LENGTH_SHORT).show();
        } else {
            isEnabled = true;
            LogUtils.d("---------------initNFC-----------------  ");
        }
    }

    /**
     * Disables dispatch only if resumeNfc enabled it; clearing nfcState first lets a later
     * resumeNfc turn it on again.
     */
    private void stopNfc() {
        if (isEnabled && nfcState) {
            nfcState = false;
            LogUtils.d("暂停 NFC ");
            mNfcAdapter.disableForegroundDispatch(HomeActivity.this);
        }

    }

    private void resumeNfc() {
        if (isEnabled && !nfcState) {
            nfcState = true;
            LogUtils.d("----------------恢复NFC----------  ");
            // FLAG_ACTIVITY_SINGLE_TOP makes tag intents reach onNewIntent of this instance
            // instead of starting a new activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // An empty filter array with null tech lists routes a tag of any kind to this activity
            // while it is in the foreground.
            IntentFilter[] intentFilters = new IntentFilter[0];
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, (String[][]) null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch is read again because the user may have turned NFC on in the settings screen
        // opened by initNFC.
        if (mNfcAdapter != null) {
            isEnabled = mNfcAdapter.isEnabled();
        }
        // Dispatch is enabled again on resume only when the page at index 2, holding fragment3, is
        // showing.
        if (currentPager == 2) {
            resumeNfc();
        }
    }

    @Override
    protected void onPause() {
        // Foreground dispatch has to be disabled while the activity is still resumed, so stopNfc
        // runs before super.onPause.
        stopNfc();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("--------------------------324------  ");
        if (isEnabled) {
            LogUtils.d("--------------------43243------------  ");
            // Only the three NFC discovery actions are handled; any other intent delivered here is
            // ignored.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
                Tag iTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                // TagReader reports the card number through the listener; the string it returns is
                // only logged.
                String tag = TagReader.readTag(iTag, intent, new OnEventListener() {
                    @Override
                    public void onCardResultListener(String memCard) {
                        LogUtils.d("  memCard: " + memCard);
                        if (!StringUtils.isEmpty(memCard)) {
                            // Card numbers are only used on the member page
                            switch (currentPager) {
                                // On pages 0, 1 and 3 a card number that was read is dropped
                                // without any toast.
                                case 2:
                                    fragment3.setCardNoByNfc(memCard);
                                    break;
                            }
                        } else {
                            ToastUtil.show("未获取到卡号");
                        }
                    }

                });

                Log.v("nfc", " ->  " + tag);
            }
        }
    }


    private void initViewPager() {
        selectPager = new ArrayList<>();
        // Swiping is off, so pages change only through the tab clicks in onClick.
        viewpager.setPagingEnabled(false);
        fragment1 = new HomeFragment();
        fragment2 = new BiliFragment();
        fragment3 = new MemberFragment();
        fragment4 = new MyFragment();
        fargments.add(fragment1);
        fargments.add(fragment2);
        fargments.add(fragment3);
        fargments.add(fragment4);
        // A limit of 4 covers all four pages, so no fragment is dropped when the user switches
        // away from it.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Entering index 2 enables NFC dispatch and any other index disables it; the
                // nfcState guard keeps repeated selections harmless.
                currentPager = position;
                if (currentPager == 2) {
                    resumeNfc();
                } else {
                    stopNfc();
                }
                setCurrentPager(position);
                if (!selectPager.contains(position)) {
                    selectPager.add(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager starts on page 0 without calling onPageSelected, so the first tab is styled
        // and recorded here.
        setCurrentPager(0);
        selectPager.add(0);
    }

    /**
     * Selects only the tab at position and gives its label #eb6877 while the other three get
     * #3e3e3e; a position outside 0 to 3 deselects every tab and leaves the colours as they were.
     */
    private void setCurrentPager(int position) {
        firstPage.setSelected(position == 0);
        secondPage.setSelected(position == 1);
        thirdPage.setSelected(position == 2);
        fourthPage.setSelected(position == 3);
        switch (position) {
            case 0:
                tvFirstPage.setTextColor(Color.parseColor("#eb6877"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 1:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#eb6877"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 2:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#eb6877"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 3:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#eb6877"));
                break;
        }
    }


    @OnClick({R.id.first_page, R.id.second_page, R.id.third_page, R.id.fourth_page})
    void onClick(View view) {
        // Taps that CommonUtils.isFastClick reports as too quick are ignored.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.first_page:
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.second_page:
                // Page 1 opens only when the permissions string contains "DD,"; otherwise a toast
                // is shown and the current page stays.
                if (NaKeApplication.getInstance().getPermissions().contains("DD,")) {
                    if (viewpager.getCurrentItem() != 1) {
                        viewpager.setCurrentItem(1);
                        // The first change to page 1 only raises secondposition from 0 to 1
                        // without a refresh; every later click that changes the page calls
                        // prepareFetchData(true).
                        if (secondposition != 0) {
                            fragment2.prepareFetchData(true);
                        } else {
                            secondposition++;
                        }
                    }
                } else {
                    ToastUtil.show(this, "未获取订单权限");
                }
                break;
            case R.id.third_page:
                // Same pattern as page 1, gated on "HYLB," and counted by thirdposition,
                // refreshing fragment3 after its first visit.
                if (NaKeApplication.getInstance().getPermissions().contains("HYLB,")) {
                    if (viewpager.getCurrentItem() != 2) {
                        viewpager.setCurrentItem(2);
                        if (thirdposition != 0) {
                            fragment3.prepareFetchData(true);
                        } else {
                            thirdposition++;
                        }
                    }
                } else {
                    ToastUtil.show(this, "未获取会员列表权限");
                }
                break;
            case R.id.fourth_page:
                if (viewpager.getCurrentItem() != 3) {
                    viewpager.setCurrentItem(3);
                }
                break;
        }
    }

    /**
     * Serves the four fragments built in initViewPager by index from fargments.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fargments.get(position);
        }

        @Override
        public int getCount() {
            return fargments.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Pages are kept alive instead of being destroyed
        }
    }

    /**
     * Both buttons dismiss the dialog, and only confirm calls exitApp; a tap outside also closes
     * it.
     */
    private void exitSystem() {
        commomDialog = new CommomDialog(HomeActivity.this, R.style.new_dialog,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        if (confirm) {
                            commomDialog.dismiss();
                            exitApp();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and shows the exit dialog; every other key goes to
        // the default handling.
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ret = true;
                exitSystem();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
