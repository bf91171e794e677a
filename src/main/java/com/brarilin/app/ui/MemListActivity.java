/*
 * Shows a paged, searchable list of members. The operator can open a member's details, or, when
 * the activity is started with the IsSelect extra, pick a member and return it to the caller. A
 * search key can come from typed text, a camera scan, a card swipe reported by the
 * SwipeCardFactory listener, or an NFC tag on one device type. Each source writes the key into the
 * input box and then calls either getMemberList for a paged list or getMemInfo for a single
 * member. Filters chosen in a separate screen are kept in fields and added to every list request.
 * PageIndex, scanResult and memList are shared by the load-more listener and the network
 * callbacks, so a new search must reset PageIndex to 1.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.MemberListAdapter;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.TagReader;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemListResult;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 会员列表
 */

public class MemListActivity extends BaseActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call, so
     * initView has to run after it.
     */
    @BindView(R.id.et_input_mem_info)
    EditText etMemInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.img_plus)
    ImageView imgPlus;


    /**
     * The adapter is built on memList itself, so each change to memList must be followed by
     * notifyDataSetChanged to show up.
     */
    MemberListAdapter memberListAdapter;
    ArrayList<MemberMessage> memList;
    /**
     * Next page number to request, starting at 1. It only grows after a non-empty page arrives, so
     * a load-more call always asks for the page after the last one received.
     */
    int PageIndex = 1;
    /**
     * Current search key. Whenever it is non-empty, getMemberList sends it as cardKey, so pages
     * loaded later by scrolling stay filtered by the same key.
     */
    String scanResult;
    private SwipeCardFactory swipeCardFactory;

    private int type = 0;

    private NfcAdapter mNfcAdapter = null;
    /**
     * True only when an adapter exists and NFC is switched on. It decides whether foreground
     * dispatch is enabled in onResume, disabled in onPause, and whether onNewIntent reads tags.
     */
    private boolean isEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        // If the application has lost its login info, it is restored from saved serialized
        // strings, because later requests read the company code, account name and shop from it.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();
            if (objs != null) {
                try {
                    // A failed restore is only printed, so operatorMessage stays null and the
                    // login info below is not set.
                    operatorMessage = deSerialization(objs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (rows != null) {
                try {
                    operatorMessages = deSerialization2(rows);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Operator settings are restored separately from the login info, so either can be set
            // without the other.
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            if (operatorMessage != null) {
                // The app key is stored only when the login message was restored, and always
                // together with it.
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }
        // initView reads getOperatorMessages().getIsManual(), so the restore above has to happen
        // first.
        initView();
        // NFC is set up only when the device type equals this value. Otherwise mNfcAdapter stays
        // null and every NFC path below is skipped.
        if (NaKeApplication.getInstance().getSunMi_Type() == 12) {
            initNFC();
        }
    }

    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        if (mNfcAdapter == null) {
            Toast.makeText(this, "该设备不支持nfc", Toast.LENGTH_SHORT).show();
            isEnabled = false;
        } else if (!mNfcAdapter.isEnabled()) {
            isEnabled = false;
            // This opens the system NFC settings. Because onResume reads isEnabled again,
            // switching NFC on there takes effect when the user comes back.
            startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
            Toast.makeText(this, "设备未开启nfc", Toast.LENGTH_SHORT).show();
        } else {
            isEnabled = true;
            LogUtils.d("---------------initNFC-----------------  ");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard ensures foreground dispatch is only disabled when onResume has enabled it.
        if (isEnabled) mNfcAdapter.disableForegroundDispatch(this);
        Log.v("nfc", "  MemListActivity 暂停了  ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter state is read again on every resume, because NFC may have been turned on or
        // off while the activity was in the background.
        if (mNfcAdapter != null) isEnabled = mNfcAdapter.isEnabled();
        Log.v("nfc", "  恢复了 ");
        if (isEnabled) {
            LogUtils.d( "-------------------432423-------------  ");

            // FLAG_ACTIVITY_SINGLE_TOP delivers tag intents to onNewIntent of this instance
            // instead of starting another copy of the activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter[] intentFilters = new IntentFilter[]{};
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d( "--------------------------324------  ");
        if (isEnabled) {
            LogUtils.d( "--------------------43243------------  ");
            // Any of the three NFC discovery actions is accepted, so a tag is handled however the
            // system classified it.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) ||
                    NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                    NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {

                Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

                // The card number arrives through the listener. The return value of readTag is
                // only logged. A non-empty number fills the input box, moves the cursor to its end
                // and looks up that single member.
                Log.v("nfc", " ->  " + TagReader.readTag(tagFromIntent,intent, new OnEventListener() {
                    @Override
                    public void onCardResultListener(String memCard) {
                        LogUtils.d( "  memCard: " +memCard);
                        if (!StringUtils.isEmpty(memCard)) {
                            etMemInfo.setText(memCard);
                            etMemInfo.setSelection(etMemInfo.length());
                            getMemInfo(memCard);
                        } else {
                            ToastUtil.show("未获取到卡号");
                        }

                    }
                }));
            }
        }

    }

    void initView() {
        // The IsSelect extra sets the title here. Elsewhere it decides whether a chosen member is
        // returned to the caller or opened in the detail screen.
        if (getIntent().getBooleanExtra("IsSelect", false)) {
            tvTitle.setText("选择会员");
        } else {
            tvTitle.setText("会员列表");
        }
        // When the manual flag is 1, typing is blocked, and the search button in onClick also does
        // nothing.
        if (NaKeApplication.getInstance().getOperatorMessages().getIsManual() == 1) {
            etMemInfo.setEnabled(false);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();
        // startCheck is matched by stopCheck in onDestroy.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(String memCard) {
                LogUtils.v("  从实例回调到页面 的  " + memCard);
                // In select mode a swipe looks up one member and returns it. Otherwise the swiped
                // number restarts the list search at page 1.
                if (getIntent().getBooleanExtra("IsSelect", false)) {
                    scanResult = memCard;
                    etMemInfo.setText(scanResult);
                    etMemInfo.setSelection(scanResult.length());
                    getMemInfo(scanResult);
                } else {
                    scanResult = memCard;
                    etMemInfo.setText(scanResult);
                    etMemInfo.setSelection(scanResult.length());
                    PageIndex = 1;
                    getMemberList();
                }
            }
        });
        // The list must exist before the adapter is created, because the adapter is given this
        // list.
        memList = new ArrayList<MemberMessage>();

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        memberListAdapter = new MemberListAdapter(memList, this);
        View footView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        memberListAdapter.setCustomLoadMoreView(footView);
        recyclerView.setAdapter(memberListAdapter);
        // Load-more requests PageIndex, which already points at the next unread page.
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getMemberList();
            }
        });
        //点击
        memberListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                // isFastClick filters repeated taps, so a double tap cannot return a result or
                // open the details twice.
                if (!CommonUtils.isFastClick()) {

                    if (getIntent().getBooleanExtra("IsSelect", false)) {
                        Intent intent = new Intent();
                        // The position indexes memList, the same list the adapter shows.
                        intent.putExtra("mem", memList.get(postion));
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        Intent intent = new Intent(MemListActivity.this, ChaKanMemInfoActivity.class);
                        intent.putExtra("memberMessage", memList.get(postion));
                        // Request code 1001 makes onActivityResult reload page 1 when the detail
                        // screen returns OK.
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
        //输入法完成
        etMemInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text becomes the search key even when the checks below reject it.
                scanResult = etMemInfo.getText().toString().trim();

                // A hardware Enter key sends a key event with an action id of 0, the value of
                // KEYCODE_UNKNOWN, instead of an IME action. Only the key-down event triggers a
                // search.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == KeyEvent.KEYCODE_UNKNOWN) {
                    // An empty key and the literal "0000" are both rejected.
                    if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                        PageIndex = 1;
                        getMemberList();
                        hideKeyboard();
                        return true;
                    } else {
                        ToastUtil.show("请输入有效卡号");
                    }
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                        PageIndex = 1;
                        getMemberList();
                        hideKeyboard();
                        return true;
                    } else {
                        showMsg("请输入有效卡号");
                    }
                }
                // Returning false lets the default editor handling go on when no search was
                // started.
                return false;

            }
        });
    }

    //筛选信息
    String Level;
    //商店号
    String ShopID;
    //状态
    String State;
    //性别
    String Sex;
    //字符
    String Point_Opt, Money_Opt, TotalBuy_Opt, TotalPay_Opt;

    //积分
    String Point;
    // 余额
    String Money;
    //消费
    String TotalBuy;
    //储值
    String TotalPay;
    //选择时间
    String CreateTime_BTime, CreateTime_ETime;
    //有效期
    String PassDate_BTime, PassDate_ETime;


    /**
     * requestPermissions is an API 23 method of Activity, so the method is marked for that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.iv_scan, R.id.iv_search, R.id.img_plus})
    void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.img_plus:
                    // Request code 200 brings the chosen filters back through onActivityResult.
                    startActivityForResult(new Intent(MemListActivity.this, MemberShaiXuanActivity.class), 200);
                    break;
                case R.id.iv_search:
                    // With manual input turned off, the search button does nothing.
                    if (NaKeApplication.getInstance().getOperatorMessages().getIsManual() != 1) {
                        scanResult = etMemInfo.getText().toString().trim();
                        if (!TextUtils.isEmpty(scanResult) && !scanResult.equals("0000")) {
                            PageIndex = 1;
                            getMemberList();
                            hideKeyboard();
                        } else {
                            showMsg("请输入有效卡号");
                        }
                    }
                    break;
                case R.id.iv_scan://扫描
                    // If permission is missing, it is requested with code 10100, and
                    // onRequestPermissionsResult opens the same scanner once it is granted.
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                        LogUtils.v("  打开自定义的扫描 。。 ");
                        startActivityForResult(new Intent(MemListActivity.this, LoopScanActivity.class), 250);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10100) {
            // A cancelled request gives an empty grantResults array, which is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(MemListActivity.this, LoopScanActivity.class), 250);
            } else {
                showMsg("未提供授权");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so cancelling the filter, detail or scan screen leaves the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            // Every filter field is overwritten with the returned extras. An extra that is absent
            // makes getStringExtra return null, which drops that filter from the next request.
            if (requestCode == 200) {
                //筛选
                Level = data.getStringExtra("Level");
                ShopID = data.getStringExtra("ShopID");
                State = data.getStringExtra("State");
                Sex = data.getStringExtra("Sex");
                Point = data.getStringExtra("Point");
                Point_Opt = data.getStringExtra("Point_Opt");
                Money = data.getStringExtra("Money");
                Money_Opt = data.getStringExtra("Money_Opt");
                TotalBuy = data.getStringExtra("TotalBuy");
                TotalBuy_Opt = data.getStringExtra("TotalBuy_Opt");
                TotalPay = data.getStringExtra("TotalPay");
                TotalPay_Opt = data.getStringExtra("TotalPay_Opt");
                //选择时间
                CreateTime_BTime = data.getStringExtra("CreateTime_BTime");
                CreateTime_ETime = data.getStringExtra("CreateTime_ETime");
                PassDate_BTime = data.getStringExtra("PassDate_BTime");
                PassDate_ETime = data.getStringExtra("PassDate_ETime");

                // PageIndex is reset so the filtered results replace the list instead of being
                // appended.
                PageIndex = 1;
                getMemberList();

            } else if (requestCode == 1001) {
                //会员详情返回
                PageIndex = 1;
                getMemberList();
            } else if (requestCode == 250) {
                if (getIntent().getBooleanExtra("IsSelect", false)) {
                    // The scanner returns its text in the "result" extra. setSelection takes its
                    // length to put the cursor at the end.
                    scanResult = data.getStringExtra("result");
                    etMemInfo.setText(scanResult);
                    etMemInfo.setSelection(scanResult.length());
                    getMemInfo(scanResult);
                } else {
                    scanResult = data.getStringExtra("result");
                    etMemInfo.setText(scanResult);
                    etMemInfo.setSelection(scanResult.length());
                    PageIndex = 1;
                    getMemberList();
                }
            }

        }
    }

    /**
     * 获取单个会员信息
     */

    private void getMemInfo(String scanResult) {

        // The progress shown here is dismissed in both callbacks below.
        showProgress();
        HashMap<String, String> param = new HashMap<>();

        // CompCode is sent as it is, while each other value is passed through
        // DESEncryption.encrypt before it is sent.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());// 商户号
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo()
                .getAccountName()));// 操作员用户名
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));// 卡号或手机号

        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));// 商店号

        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));//是否为主店
        // IsMemSearch is always sent as the encrypted "1".
        param.put("IsMemSearch", DESEncryption.encrypt("1"));//会员查询

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(),
                param, new SmartCallback<MemberMessageResult>() {
                    @Override
                    public void onSuccess(int statusCode, MemberMessageResult response) {
                        dismissProgress();
                        // A response without data only dismisses the progress, and nothing else
                        // happens.
                        if (response.getData() != null) {
                            MemberMessage memberMessage = response.getData();
                            if (getIntent().getBooleanExtra("IsSelect", false)) {
                                Intent intent = new Intent();
                                intent.putExtra("mem", memberMessage);
                                // IsSel true marks a member found by a direct lookup. A member
                                // picked from the list returns only the "mem" extra.
                                intent.putExtra("IsSel", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent(MemListActivity.this, ChaKanMemInfoActivity.class);
                                // IsOne tells the detail screen that the member came from a single
                                // lookup. The screen is opened with startActivity, not for a
                                // result, so returning from it does not reload the list.
                                intent.putExtra("IsOne", true);
                                intent.putExtra("memberMessage", memberMessage);
                                startActivity(intent);

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                        dismissProgress();

                        showMsg(error_msg);
                    }
                }, MemberMessageResult.class);
    }

    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;


    /**
     * This requests page PageIndex with ten rows per page, adds the stored search key and filters,
     * and either replaces or appends to memList depending on whether page 1 was asked for.
     */
    private void getMemberList() {
        showProgress();
        HashMap<String, String> param = new HashMap<>();

        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());// 商户号
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo()
                .getAccountName()));// 操作员用户名

        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));// 当前页
        // The page size of 10 must match the 10 used in the end-of-list check in onSuccess.
        param.put("PageSize", DESEncryption.encrypt(10 + ""));// 每页记录数

        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));//是否为主店
        // The card key is sent only when a search key is set, so an empty key lists all members.
        if (scanResult != null && !TextUtils.isEmpty(scanResult))
            param.put("cardKey", DESEncryption.encrypt(scanResult));

        //等级
        if (!TextUtils.isEmpty(Level))
            param.put("Level", DESEncryption.encrypt(Level));

        //商店
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));


        //状态
        if (!TextUtils.isEmpty(State))
            param.put("State", DESEncryption.encrypt(State));

        //性别

        if (!TextUtils.isEmpty(Sex))
            param.put("Sex", DESEncryption.encrypt(Sex));

        //积分

        if (!TextUtils.isEmpty(Point)) {
            // When a value is given without a comparison operator, ">" is sent as the default. The
            // same rule applies to Money, TotalBuy and TotalPay below.
            param.put("Point", DESEncryption.encrypt(Point));
            if (TextUtils.isEmpty(Point_Opt)) {
                param.put("Point_Opt", DESEncryption.encrypt(">"));
            } else {
                param.put("Point_Opt", DESEncryption.encrypt(Point_Opt));
            }
        }

        //金额

        if (!TextUtils.isEmpty(Money)) {
            param.put("Money", DESEncryption.encrypt(Money));
            if (TextUtils.isEmpty(Money_Opt)) {
                param.put("Money_Opt", DESEncryption.encrypt(">"));
            } else {
                param.put("Money_Opt", DESEncryption.encrypt(Money_Opt));
            }
        }

        //消费

        if (!TextUtils.isEmpty(TotalBuy)) {
            param.put("TotalBuy", DESEncryption.encrypt(TotalBuy));
            if (TextUtils.isEmpty(TotalBuy_Opt)) {
                param.put("TotalBuy_Opt", DESEncryption.encrypt(">"));
            } else {
                param.put("TotalBuy_Opt", DESEncryption.encrypt(TotalBuy_Opt));
            }
        }
        //储值

        if (!TextUtils.isEmpty(TotalPay)) {
            param.put("TotalPay", DESEncryption.encrypt(TotalPay));
            if (TextUtils.isEmpty(TotalPay_Opt)) {
                param.put("TotalPay_Opt", DESEncryption.encrypt(">"));
            } else {
                param.put("TotalPay_Opt", DESEncryption.encrypt(TotalPay_Opt));
            }
        }

        //日期
        if (!TextUtils.isEmpty(CreateTime_BTime)) {
            // The begin and end times are joined into one string with "至" between them. The range
            // is sent only when the begin time is set.
            param.put("CreateTime", DESEncryption.encrypt(CreateTime_BTime + "至" + CreateTime_ETime));
        }
        //有效期
        if (!TextUtils.isEmpty(PassDate_BTime)) {
            param.put("PassDate", DESEncryption.encrypt(PassDate_BTime + "至" + PassDate_ETime));
        }


        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemberList,
                param, new SmartCallback<MemListResult>() {
                    @Override
                    public void onSuccess(int statusCode, MemListResult response) {
                        dismissProgress();
                        // This branch runs only for a non-empty page. An empty or null page falls
                        // to the else branch.
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Page 1 replaces the list and later pages are appended, so a new
                            // search does not mix with old rows.
                            if (PageIndex == 1) {
                                memList.clear();
                            }

                            // The shared static HeadUrl is replaced by the obj value of every
                            // non-empty response.
                            HttpUrlConstant.HeadUrl = response.getObj();

                            // PageIndex is advanced before the check below, so PageIndex - 1 is
                            // the number of pages received so far.
                            PageIndex++;
                            memList.addAll(response.getData());
                            memberListAdapter.notifyDataSetChanged();
                            // All rows are loaded once the total fits in the pages received. With
                            // a total of 25, after page 1 PageIndex is 2 and 25 <= 10 is false, so
                            // load-more stays on. After page 3 PageIndex is 4 and 25 <= 30 is
                            // true, so load-more is turned off.
                            if (response.getTotal() <= 10 * (PageIndex - 1)) {
                                if (recyclerView.isLoadMoreEnabled()) {
                                    recyclerView.disableLoadmore();
                                }
                            } else {
                                recyclerView.reenableLoadmore();
                            }
                        } else {
                            //暂无会员
                            if (PageIndex == 1) {
                                // An empty first page clears the old rows and shows the no-members
                                // message. An empty later page only stops further loading.
                                memList.clear();
                                if (response.getData() != null) {
                                    memList.addAll(response.getData());
                                }
                                memberListAdapter.notifyDataSetChanged();
                                showMsg("暂无会员");
                            } else {
                                recyclerView.disableLoadmore();
                            }
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure, load-more is turned off only when rows are already shown, so
                        // scrolling does not keep retrying the failed page.
                        if (memList.size() > 0)
                            if (recyclerView.isLoadMoreEnabled()) {
                                recyclerView.disableLoadmore();
                            }
                        dismissProgress();

                        showMsg(error_msg);
                    }
                }, MemListResult.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is cleared before stopping, so the shared SwipeCardFactory instance no
        // longer calls into this destroyed activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
