/*
 * Registers a new member. The form collects phone, card number, name, level, password, sex,
 * birthday, referrer, server-defined custom fields and a cropped head photo. A card number can
 * come from typing, a swipe-card reader callback, an NFC tag delivered through foreground
 * dispatch, or a camera scan result. Submission is a chain: checeData validates the form and fills
 * defaults, uploadFile posts the head image as Base64, and its success callback passes the
 * returned URL to memRegister, which posts the DES-encrypted fields and closes the screen on
 * success. Operator settings held by NaKeApplication decide which rows are shown and which inputs
 * are required.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.bean.FileBean;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.FileUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.common.util.TagReader;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.device.SwipeCardFactory;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.FileListResult;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.http.reponse.impl.UploadFileResult;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.SelectPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

/**
 * Bound views are injected by ButterKnife.bind in onCreate, so no annotated field may be touched
 * before that call.
 */
public class AddNewMemberActivity extends BaseActivity {

    /**
     * Request code for the crop activity started by startPhotoZoom; onActivityResult then reads
     * the cropped file from uritempFile.
     */
    private static final int PHOTO_REQUEST_CUT = 102;
    /**
     * Request code for the photo picker; its result is not used directly but is passed on to
     * cropping.
     */
    private static final int REQUEST_CODE = 101;
    private static final String TAG = "androidss";
    @BindView(R.id.et_input_name)
    EditText etMemName;
    @BindView(R.id.et_input_phone)
    EditText etMemPhone;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_card_must)
    TextView tvCardMust;
    @BindView(R.id.et_out_card)
    EditText etOutCard;
    @BindView(R.id.rl_out_card)
    RelativeLayout rlOutCard;
    @BindView(R.id.iv_scan_mem_out)
    ImageView ivScanOutMem;
    /**
     * Shows the chosen level name; checeData puts an error on it when memLevel is still empty.
     */
    @BindView(R.id.tv_mem_vip_level)
    TextView tvLevle;
    /**
     * Password input; only made visible when IsRegMemPwd is 1, and checeData checks its length
     * only when it is non-empty.
     */
    @BindView(R.id.et_input_mima)
    EditText etmima;
    /**
     * Confirmation password; memRegister sends this field's text, not etmima's, as PassWord, which
     * is safe only because checeData requires both to match.
     */
    @BindView(R.id.et_input_sure_mima)
    EditText etsure;
    @BindView(R.id.rel_mi)
    RelativeLayout rel_mi;
    @BindView(R.id.rel_sure_mi)
    RelativeLayout rel_sure_mi;
    @BindView(R.id.tv_mem_sex)
    TextView tvSex;
    @BindView(R.id.tv_mem_birthd)
    TextView tvBirthday;
    /**
     * Shows the SaleMoney of the currently selected level; every place that changes memLevel also
     * updates this text.
     */
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    /**
     * Referrer card number or mobile; after a successful check its text gets the referrer's name
     * appended and the field is disabled.
     */
    @BindView(R.id.et_tuijian_people)
    EditText etTuiJianPeople;

    @BindView(R.id.iv_member_head)
    CircleImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Container for the custom field rows; checeData reads the child at index i as the row for
     * fileList entry i, so the rows must stay in list order.
     */
    @BindView(R.id.lin_more_info)
    LinearLayout linMoreInfo;
    @BindView(R.id.tv_zidiyi)
    TextView tv_zidiyi;


    SelectPopupWindow popupWindow;
    SelectPopupWindow levelPopWindow;

    String memPhone;
    String memName;
    /**
     * ID of the chosen level, sent as LevelID; filled from the default level, the first level, or
     * the level picker.
     */
    String memLevel;
    String[] sex;
    String[] memLevels;
    /**
     * Sex as the position picked in the choose_sex array, stored as a string; initView presets
     * "1".
     */
    String memSex;
    /**
     * Birthday parts are kept as unpadded strings with a 1-based month, the same form memRegister
     * encrypts and sends.
     */
    String memBirthdayYear;
    String memBirthdayMonth;
    String memBirthdayDay;
    /**
     * Set only after getMemInfo succeeds, so memRegister sends ReferCardID only for a referrer the
     * server has accepted.
     */
    String referCardId;

    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;
    String cardNum;
    /**
     * Holds Base64 JPEG data of the head image, not a URL; filled from the crop result or, in
     * checeData, from the default user icon.
     */
    String ImgUrl;
    String date;
    boolean flag_yan;
    /**
     * Custom field definitions from the server, in the same order as the rows added to
     * linMoreInfo.
     */
    ArrayList<FileBean> fileList;
    ArrayList<MemLevelInfo> memLevelList;
    /**
     * Holds the JSON object that maps each custom FieldCode to its entered value; memRegister
     * sends it only when it is non-empty.
     */
    String value;//自定义属性
    String headUrl;
    /**
     * Set by startPhotoZoom before cropping begins, then read when the crop result arrives.
     */
    Uri uritempFile;//头像裁剪输出路径
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Marks that a level with IsDefault 1 was found, so the first-level fallback is skipped.
     */
    private boolean hasDefLev = false;
    /**
     * True between onPause and onResume; network callbacks use it to decide whether to show or
     * dismiss the progress dialog.
     */
    boolean isDestroy = false;
    /**
     * Read from the outer card input only when M1Type is 1; memRegister adds OutCardID only when
     * this is non-empty.
     */
    String outCardNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_member);
        ButterKnife.bind(this);

        // When the application holds no login info, the operator data is rebuilt from persisted
        // strings through inherited helpers; a failed deserialization is only printed and leaves
        // that object null.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            String objs = getObject();
            String rows = getObject2();
            String key = getKey();
            if (objs != null) {
                try {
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
            // The operator settings are stored back only when restored, because later code calls
            // getOperatorMessages without a null check.
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }
            // The app key is restored together with the login info, so both are set or neither is.
            if (operatorMessage != null) {
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);
            }
        }

        // initView must run after the restore above, because it reads getOperatorMessages and,
        // through the level and custom field requests, getLoginInfo.
        initView();
        LogUtils.d("   " + NaKeApplication.getInstance().getOperatorMessages().getM1Type());
        // M1Type 1 means two card numbers: etCardNum is then required and labelled, and the outer
        // card row is shown and checked in checeData.
        if (NaKeApplication.getInstance().getOperatorMessages().getM1Type() == 1) {
            rlOutCard.setVisibility(View.VISIBLE);
            etCardNum.setHint("请填入卡内号");
            tvCardMust.setVisibility(View.VISIBLE);
        } else {
            rlOutCard.setVisibility(View.GONE);
            tvCardMust.setVisibility(View.INVISIBLE);
        }
        // NFC is set up only when SunMi_Type is 12; otherwise mNfcAdapter stays null and onResume
        // leaves isEnabled false, so no tag dispatch happens.
        if (NaKeApplication.getInstance().getSunMi_Type() == 12) {
            initNFC();
        }
    }

    /**
     * Sets isEnabled from the adapter state; when NFC is switched off it opens the system NFC
     * settings, and onResume re-reads the state when the user returns.
     */
    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        if (mNfcAdapter == null) {
            Toast.makeText(this, "该设备不支持nfc", Toast.LENGTH_SHORT).show();
            isEnabled = false;
        } else if (!mNfcAdapter.isEnabled()) {
            isEnabled = false;
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            Toast.makeText(this, "设备未开启nfc", Toast.LENGTH_SHORT).show();
        } else {
            isEnabled = true;
            LogUtils.d("---------------initNFC-----------------  ");
        }
    }

    private NfcAdapter mNfcAdapter = null;
    private boolean isEnabled = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("--------------------------324------  ");
        if (isEnabled) {
            LogUtils.d("--------------------43243------------  ");
            // All three NFC discovery actions are accepted, so a tag is read whichever dispatch
            // level the system matched.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
                Tag iTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                TagReader.readTag(iTag, intent, new OnEventListener() {
                    @Override
                    public void onCardResultListener(final String memCard) {
                        LogUtils.d("  memCard: " + memCard);
                        // An empty read is ignored; otherwise the card number goes into etCardNum
                        // and focus moves to the outer card field for the second number.
                        if (!StringUtils.isEmpty(memCard)) {
                            etCardNum.setText(memCard);
                            etCardNum.setSelection(etCardNum.length());
                            etOutCard.setFocusable(true);
                            etOutCard.setFocusableInTouchMode(true);
                            etOutCard.requestFocus();
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the form defaults (sex, today's date as birthday, default level), starts the card
     * reader, and starts the custom field request.
     */
    void initView() {
        tvTitle.setText("新增会员");
        memSex = "1";
        tvSex.setText("男");
        Calendar calendar = Calendar.getInstance();
        String year = "" + calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as "3"; no zero padding is
        // added.
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);

        // The card reader is a singleton; startCheck here is paired with
        // setOnCallBackListener(null) and stopCheck in onDestroy.
        swipeCardFactory = SwipeCardFactory.getInstance();
        swipeCardFactory.startCheck();

        // A swiped card overwrites whatever was typed in etCardNum and puts the cursor at its end.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(final String memCard) {
                LogUtils.v("  从实例回调到页面 的  " + memCard);
                etCardNum.setText(memCard);
                etCardNum.setSelection(memCard.length());

            }
        });


        memBirthdayDay = day;
        memBirthdayMonth = month;
        memBirthdayYear = year;

        tvBirthday.setText(year + "-" + month + "-" + day);

        // The password rows stay hidden unless registration with a password is switched on.
        if (NaKeApplication.getInstance().getOperatorMessages().getIsRegMemPwd() == 1) {
            rel_mi.setVisibility(View.VISIBLE);
            rel_sure_mi.setVisibility(View.VISIBLE);
        }
        // Levels cached in the application are used directly; only when there are none is the
        // server asked.
        memLevelList = NaKeApplication.getInstance().getLevelInfos();
        if (memLevelList == null || memLevelList.size() == 0) {
            getLevelList();
        } else {
            // The loop does not break, so if several levels have IsDefault 1, the last one in the
            // list is the one used.
            for (int i = 0; i < memLevelList.size(); i++) {
                if (memLevelList.get(i).getIsDefault() == 1) {
                    memLevel = memLevelList.get(i).getID();
                    hasDefLev = true;
                    tvCardMoney.setText(memLevelList.get(i).getSaleMoney() + "");
                    tvLevle.setText(memLevelList.get(i).getLevelName());
                }
            }
            // Without a default level, the first level is chosen so memLevel is never left empty
            // when the list has entries.
            if (!hasDefLev) {
                memLevel = memLevelList.get(0).getID();
                tvLevle.setText(memLevelList.get(0).getLevelName());
                tvCardMoney.setText(memLevelList.get(0).getSaleMoney() + "");
            }
        }
        getMemCustomField();

        // Strips characters rejected by CommonUtils.stringFilter as the user types.
        etMemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString().trim();
                String s2 = CommonUtils.stringFilter(s1);
                // setText fires onTextChanged again, but the filtered text then passes the filter
                // unchanged, so the recursion stops after one round; the comparison is on trimmed
                // text, so spaces at the ends alone never trigger a rewrite.
                if (!s1.equals(s2)) {
                    etMemName.setText(s2);
                    etMemName.setSelection(s2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads levels from the server and picks the default, the same way initView does with the
     * cached list.
     */
    private void getLevelList() {
        Log.d(TAG, NaKeApplication.getInstance().getLoginInfo().getAccountName());
        Log.d(TAG, NaKeApplication.getInstance().getLoginInfo().getCompCode());
        HashMap<String, String> param = new HashMap<>();
        // CompCode is sent in plain text while the other parameters are DES-encrypted, the same
        // pattern as every request in this class.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("PageIndex", DESEncryption.encrypt("1"));
        // Requests one page of up to 200 levels; any levels beyond that page are not fetched.
        param.put("PageSize", DESEncryption.encrypt("200"));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetLevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                Log.d(TAG, String.valueOf(result.getData()));
                // A null or empty result leaves memLevelList untouched, so the level picker will
                // ask the server again on the next tap.
                if (result.getData() != null && result.getData().size() > 0) {
                    memLevelList = result.getData();
                    for (int i = 0; i < memLevelList.size(); i++) {
                        if (memLevelList.get(i).getIsDefault() == 1) {
                            memLevel = memLevelList.get(i).getID();
                            hasDefLev = true;
                            tvLevle.setText(memLevelList.get(i).getLevelName());
                            tvCardMoney.setText(memLevelList.get(i).getSaleMoney() + "");
                        }
                    }
                    if (!hasDefLev) {
                        memLevel = memLevelList.get(0).getID();
                        tvLevle.setText(memLevelList.get(0).getLevelName());
                        tvCardMoney.setText(memLevelList.get(0).getSaleMoney() + "");
                    }
                    Log.d(TAG, memLevelList.get(0).getCompID());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, MemLevelResult.class);
    }

    /**
     * Builds one row per custom field definition in linMoreInfo: types 1 and 2 are text inputs,
     * type 3 a date picker, and type 4 a spinner.
     */
    private void getMemCustomField() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemCustomField(), param, new SmartCallback<FileListResult>() {
            @Override
            public void onSuccess(int statusCode, FileListResult result) {
                Log.d(TAG, result.toString());
                // The custom section title is shown only when at least one definition arrives.
                if (result.getData() != null && result.getData().size() > 0) {
                    fileList = result.getData();
                    Log.d(TAG, "sssss");
                    tv_zidiyi.setVisibility(View.VISIBLE);
                    for (int i = 0; i < fileList.size(); i++) {
                        FileBean fileBean = fileList.get(i);
                        switch (fileBean.getFieldType()) {
                            case 1:
                                View view = UIUtils.inflate(R.layout.add_mem_custom_item1);
                                TextView tvItem1 = (TextView) view.findViewById(R.id.tv_item1);
                                TextView textView = (TextView) view.findViewById(R.id.isnull);
                                // IsNull "1" marks an optional field, so its required marker is
                                // hidden; checeData rejects an empty value only when IsNull is
                                // "0".
                                if (fileBean.getIsNull().equals("1")) {
                                    textView.setVisibility(View.GONE);
                                }
                                tvItem1.setText(fileBean.getFieldName());
                                linMoreInfo.addView(view);
                                break;
                            case 2:
                                View view2 = UIUtils.inflate(R.layout.add_mem_custom_item2);
                                TextView tvItem2 = (TextView) view2.findViewById(R.id.tv_item2);
                                TextView textView2 = (TextView) view2.findViewById(R.id.isnull);
                                if (fileBean.getIsNull().equals("1")) {
                                    textView2.setVisibility(View.GONE);
                                }
                                tvItem2.setText(fileBean.getFieldName());
                                linMoreInfo.addView(view2);
                                break;
                            case 3:
                                View view3 = UIUtils.inflate(R.layout.add_mem_custom_item3);
                                final TextView tvItem3 = (TextView) view3.findViewById(R.id.tv_item3);
                                tvItem3.setText(fileBean.getFieldName());
                                final TextView tv_custom3 = (TextView) view3.findViewById(R.id.tv_custom3);
                                TextView textView3 = (TextView) view3.findViewById(R.id.isnull);
                                if (fileBean.getIsNull().equals("1")) {
                                    textView3.setVisibility(View.GONE);
                                }
                                // Type 3 rows start with a placeholder and are filled by
                                // selectDate; checeData treats the placeholder as no value.
                                tv_custom3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectDate(tv_custom3);
                                    }
                                });
                                linMoreInfo.addView(view3);
                                break;
                            case 4:
                                View view4 = UIUtils.inflate(R.layout.add_mem_custom_item4);
                                TextView tvItem4 = (TextView) view4.findViewById(R.id.tv_item4);
                                Spinner spinner_4 = (Spinner) view4.findViewById(R.id.spinner_4);
                                TextView textView4 = (TextView) view4.findViewById(R.id.isnull);
                                if (fileBean.getIsNull().equals("1")) {
                                    textView4.setVisibility(View.GONE);
                                }
                                tvItem4.setText(fileBean.getFieldName());

                                // Options come from FieldValue split on the pipe character, which
                                // is escaped because split takes a regex; "A|B|C" gives three
                                // options.
                                final String[] vauleStrs = fileBean.getFieldValue().split("\\|");
                                final ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(AddNewMemberActivity.this,
                                        android.R.layout.simple_spinner_item, vauleStrs);// 适配器
                                typeAdapter.setDropDownViewResource(R.layout.custom_spinner_item);// 设置下拉列表的风格
                                spinner_4.setAdapter(typeAdapter);
                                // Recolours the selected item's view to black on each selection.
                                spinner_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        TextView tv = (TextView) view;
                                        tv.setText(vauleStrs[position]);
                                        tv.setTextColor(UIUtils.getColor(R.color.black));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                linMoreInfo.addView(view4);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // On failure the custom section title is hidden and fileList stays null, so checeData
            // skips custom fields.
            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
                tv_zidiyi.setVisibility(View.GONE);
            }
        }, FileListResult.class);
    }

    /**
     * One handler for every clickable control; TargetApi 23 covers the requestPermissions calls.
     */
    @TargetApi(23)
    @OnClick({R.id.iv_member_head, R.id.btn_add_new_member, R.id.rel_choose_sex, R.id.rel_choose_birthday, R.id.rel_choose_level,
            R.id.btn_get_code, R.id.tv_title_right, R.id.sc_mem})
    void onClick(View v) {
        //防止重复点击
        if (CommonUtils.isFastClick()) {
            // CommonUtils.isFastClick drops a click that follows the previous one too quickly, so
            // one double tap cannot submit twice.
            return;
        }
        switch (v.getId()) {

            // The photo picker needs both camera and storage read permission; it starts at once
            // only when both are granted.
            case R.id.iv_member_head:
                int permissionCheckCAMERA = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                int permissionCheckSD = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheckCAMERA == PackageManager.PERMISSION_GRANTED && permissionCheckSD == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(this, REQUEST_CODE);
                } else {
                    // Code 10010 asks for the single missing permission and starts the picker when
                    // granted; code 10011 asks for both.
                    if (permissionCheckCAMERA == PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10010);
                    } else if (permissionCheckSD == PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 10010);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                10011);
                    }
                }

                break;
            // The loop scanner needs only the camera; its result comes back under request code
            // 250.
            case R.id.sc_mem:
                int permissionCheckCAMERA2 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);

                if (permissionCheckCAMERA2 == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, LoopScanActivity.class), 250);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 10100);
                }
                break;
            case R.id.btn_add_new_member:
                checeData();
                break;

            case R.id.rel_choose_sex:
                tvSex.setError(null);
                chooseSex();
                break;

            case R.id.rel_choose_birthday:
                tvBirthday.setError(null);
                chooseBirthday();
                break;

            // Tapping the level row with no levels loaded triggers a reload instead of opening an
            // empty picker.
            case R.id.rel_choose_level:
                tvLevle.setError(null);
                if (memLevelList == null || memLevelList.size() <= 0) {
                    getLevelList();
                } else {
                    chooseLevel();
                }
                break;

            // Validates the referrer through getMemInfo; an empty input only shows a field error.
            case R.id.btn_get_code:
                String IDNum = etTuiJianPeople.getText().toString().trim();
                if (TextUtils.isEmpty(IDNum)) {
                    etTuiJianPeople.setError("请先输入推荐人");
                } else {
                    getMemInfo(IDNum);
                }
                break;
            // Opens the batch import screen.
            case R.id.tv_title_right:
                startActivity(new Intent(this, PiLiangImportActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Looks up a member by card ID or mobile with CheckRefrenceCard set, so a successful reply
     * confirms the input as a referrer.
     */
    private void getMemInfo(String scanResult) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile", DESEncryption.encrypt(scanResult));
        param.put("CheckRefrenceCard", DESEncryption.encrypt("1"));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("IsMasterShop", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getIsMasterShop()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                // On success the trimmed input is kept as referCardId, the referrer's card name is
                // appended to the text, and the field is disabled, so the stored ID cannot drift
                // from what was checked.
                flag_yan = true;
                referCardId = etTuiJianPeople.getText().toString().trim();
                etTuiJianPeople.setText(etTuiJianPeople.getText().toString().trim() + "   " + result.getData().getCardName());
                etTuiJianPeople.setEnabled(false);
                showMsg("校验通过");
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgress();
                showMsg(message);
            }
        }, MemberMessageResult.class);
    }

    /**
     * Completes the permission requests started in onClick, matched by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10010) {
            // Code 10010 was used for a single permission, so only the first result is checked
            // before opening the picker.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, REQUEST_CODE);
            } else {
                showMsg("未提供授权");
            }
        } else if (requestCode == 10011) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }

        } else if (requestCode == 10100) {
            // Code 10100 is the scanner's camera request; once granted it starts the same scan as
            // the button.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, LoopScanActivity.class), 250);
            } else {
                showMsg("未提供授权");
            }
        }
    }

    /**
     * Validates the form in order and stops at the first problem, filling defaults on the way: the
     * phone as card number, a generated name, and the default head image; only a fully valid form
     * reaches uploadFile.
     */
    private void checeData() {
        memPhone = etMemPhone.getText().toString().trim();
        if (TextUtils.isEmpty(memPhone)) {
            etMemPhone.setError("请输入会员电话");
        } else {
            cardNum = etCardNum.getText().toString().trim();
            if (TextUtils.isEmpty(cardNum)) {
                // With M1Type 1 the card number cannot be empty; otherwise an empty card number
                // becomes the phone number, e.g. phone "13800001111" gives card "13800001111".
                if (NaKeApplication.getInstance().getOperatorMessages().getM1Type() == 1) {
                    etCardNum.setError("请填入卡内号");
                    return;
                } else {
                    etCardNum.setText(memPhone);
                    cardNum = memPhone;
                }
            }
            // Applies to typed and defaulted card numbers alike, so "12" is rejected.
            if (cardNum.length() < 3) {
                etCardNum.setError("会员卡号长度太短");
                return;
            }
            // In dual-card mode the outer card number is required as well.
            if (NaKeApplication.getInstance().getOperatorMessages().getM1Type() == 1) {
                outCardNum = etOutCard.getText().toString().trim();
                if (TextUtils.isEmpty(outCardNum)) {
                    etOutCard.setError("请输入会员卡号");
                    return;
                }
            }
            memName = etMemName.getText().toString().trim();
            if (TextUtils.isEmpty(memName)) {
                // An empty name becomes "会员" plus the last four phone digits, e.g. "13800001111"
                // gives "会员1111"; Math.max makes a phone such as "12" give "会员12" instead of a
                // negative index.
                String s = memPhone.substring(Math.max(0, memPhone.length() - 4));
                etMemName.setText("会员" + s);
                memName = "会员" + s;
            }

            // memLevel can still be empty if neither the cached list nor the server request gave
            // any levels.
            if (TextUtils.isEmpty(memLevel)) {
                tvLevle.setError("请选择会员等级");
                return;
            }
            // An empty password passes this check; a non-empty one must be 6 to 20 characters
            // after trimming, so "abc" is rejected and "abcdef" accepted.
            if (NaKeApplication.getInstance().getOperatorMessages().getIsRegMemPwd() == 1) {
                if (!etmima.getText().toString().trim().equals("")) {
                    if (etmima.getText().toString().trim().length() > 20 || etmima.getText().toString().trim().length() < 6) {
                        etmima.setError("请输入6-20位密码");
                        return;
                    }
                }

            }

            // The two password fields must match after trimming; this comparison runs whatever the
            // IsRegMemPwd setting.
            if (!etsure.getText().toString().trim().equals(etmima.getText().toString().trim())) {
                etsure.setError("两次密码输入不一致");
                return;
            }

            if (TextUtils.isEmpty(memSex)) {
                tvSex.setError("请选择性别");
                return;
            }

            if (TextUtils.isEmpty(memBirthdayDay)) {
                tvBirthday.setError("请选择生日");
                return;
            }

            // Collects custom values into a map keyed by FieldCode, reading each row's input at
            // the same index as its definition.
            if (fileList != null && fileList.size() > 0) {
                HashMap<String, String> values = new HashMap<>();
                for (int i = 0; i < fileList.size(); i++) {
                    switch (fileList.get(i).getFieldType()) {
                        case 1:
                            // Text rows: a non-empty value is stored, and an empty required value
                            // stops submission with a message.
                            EditText et_custom1 = (EditText) linMoreInfo.getChildAt(i).findViewById(R.id.et_custom1);
                            String custom1 = et_custom1.getText().toString().trim();
                            if (!TextUtils.isEmpty(custom1)) {
                                values.put(fileList.get(i).getFieldCode(), custom1);
                                LogUtils.d("自定义属性：" + i + "," + custom1);
                            } else {
                                if (fileList.get(i).getIsNull().equals("0")) {
                                    showMsg("请输入必填自定义属性");
                                    return;
                                }
                            }
                            break;
                        case 2:
                            EditText et_custom2 = (EditText) linMoreInfo.getChildAt(i).findViewById(R.id.et_custom2);
                            String custom2 = et_custom2.getText().toString().trim();
                            if (!TextUtils.isEmpty(custom2)) {
                                values.put(fileList.get(i).getFieldCode(), custom2);
                                LogUtils.d("自定义属性：" + i + "," + custom2);
                            } else {
                                if (fileList.get(i).getIsNull().equals("0")) {
                                    showMsg("请输入必填自定义属性");
                                    return;
                                }
                            }
                            break;
                        case 3:
                            TextView tv_custom3 = (TextView) linMoreInfo.getChildAt(i).findViewById(R.id.tv_custom3);
                            String custom3 = (String) tv_custom3.getText();
                            // Date rows are unset while they still show the placeholder text.
                            if (!"请选择".equals(custom3)) {
                                values.put(fileList.get(i).getFieldCode(), custom3);
                                LogUtils.d("自定义属性：" + i + "," + custom3);
                            } else {
                                if (fileList.get(i).getIsNull().equals("0")) {
                                    showMsg("请输入必填自定义属性");
                                    return;
                                }
                            }
                            break;
                        case 4:
                            // Spinner rows always yield a value: the selected position indexes the
                            // options split the same way as when the row was built.
                            Spinner spinner_4 = (Spinner) linMoreInfo.getChildAt(i).findViewById(R.id.spinner_4);
                            int selectPosition = spinner_4.getSelectedItemPosition();
                            String[] vauleStrs = fileList.get(i).getFieldValue().split("\\|");
                            values.put(fileList.get(i).getFieldCode(), vauleStrs[selectPosition]);
                            LogUtils.d("自定义属性：" + i + "," + vauleStrs[selectPosition]);
                            break;
                        default:
                            break;
                    }
                    // The JSON is rebuilt after each field, so after the loop it holds all
                    // collected values.
                    value = new Gson().toJson(values);
                }
            }

            // Without a cropped photo the bundled user icon is encoded, so the upload always has
            // an image.
            if (TextUtils.isEmpty(ImgUrl)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.user);
                ImgUrl = bitmapToBase64(bitmap);//把bitmap转换成base64字符串
            }
            uploadFile();
        }
    }

    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground; it is
     * turned on again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isDestroy = true;
        if (isEnabled) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
        Log.v("nfc", "  AddNewMemberActivity 暂停了  ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the NFC state, so switching NFC on in settings and coming back enables tag
        // reading without restarting the screen.
        if (mNfcAdapter != null) isEnabled = mNfcAdapter.isEnabled();
        isDestroy = false;
        Log.v("nfc", "  恢复了 ");
        if (isEnabled) {
            LogUtils.d("-------------------432423-------------  ");
            // The PendingIntent targets this class with FLAG_ACTIVITY_SINGLE_TOP, so a tag reaches
            // onNewIntent of this instance rather than a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter[] intentFilters = new IntentFilter[]{};
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
        }
    }

    /**
     * 上传头像
     */
    private void uploadFile() {
        // First step of submission: the progress shown here is dismissed by memRegister's
        // callbacks on success, or here on failure.
        if (!isDestroy) showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompID", NaKeApplication.getInstance().getLoginInfo().getCompID() + "");
        // Sends the Base64 image data, not a path, under a fixed file name.
        param.put("ImgUrl", ImgUrl);
        param.put("FileName", "lucksoft.jpg");
        SmartClient.post(HttpUrlConstant.SERVER_URL + HttpUrlConstant.uploadHeader(), param, new SmartCallback<UploadFileResult>() {
            @Override
            public void onSuccess(int statusCode, UploadFileResult result) {
                // The server's SourceUrl becomes the photo parameter of the registration request.
                memRegister(result.getSourceUrl());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (!isDestroy) dismissProgress();
                showMsg(message);
            }
        }, UploadFileResult.class);
    }

    /**
     * 会员注册
     */
    private void memRegister(String headerUrl) {
        // Posts the validated form values; it reads the fields checeData set, so it must only run
        // after checeData has passed.
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardID", DESEncryption.encrypt(cardNum));
        param.put("Mobile", DESEncryption.encrypt(memPhone));
        param.put("Name", DESEncryption.encrypt(memName));
        param.put("LevelID", DESEncryption.encrypt(memLevel));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        // Optional values are added only when present, so the server gets no empty OutCardID,
        // ReferCardID, customField or photo.
        if (!StringUtils.isEmpty(outCardNum)) {
            param.put("OutCardID", DESEncryption.encrypt(outCardNum));
        }
        // Sex and birthday are always sent, as encrypted empty strings when unset.
        if (!TextUtils.isEmpty(memSex)) {
            param.put("Sex", DESEncryption.encrypt(memSex));
        } else {
            param.put("Sex", DESEncryption.encrypt(""));

        }
        if (!TextUtils.isEmpty(memBirthdayYear)) {
            param.put("Year", DESEncryption.encrypt(memBirthdayYear));
            param.put("Month", DESEncryption.encrypt(memBirthdayMonth));
            param.put("Day", DESEncryption.encrypt(memBirthdayDay));
        } else {
            param.put("Year", DESEncryption.encrypt(""));
            param.put("Month", DESEncryption.encrypt(""));
            param.put("Day", DESEncryption.encrypt(""));
        }
        LogUtils.d("memBirthdayYear:" + memBirthdayYear + ",memBirthdayMonth:" + memBirthdayMonth);
        if (!TextUtils.isEmpty(referCardId)) {
            param.put("ReferCardID", DESEncryption.encrypt(referCardId));
        }
        // The password is sent only when registration with a password is on, taken from the
        // confirmation field.
        if (NaKeApplication.getInstance().getOperatorMessages().getIsRegMemPwd() == 1) {
            param.put("PassWord", DESEncryption.encrypt(etsure.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(value)) {
            param.put("customField", DESEncryption.encrypt(value));
        }
        if (!TextUtils.isEmpty(headerUrl))
            param.put("photo", DESEncryption.encrypt(headerUrl));

        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.MemberReg(), param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result mResp) {
                // On success the screen closes; on failure it stays open with its inputs, so the
                // user can correct them and submit again.
                if (!isDestroy) dismissProgress();
                showMsg("添加成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroy) dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    /**
     * Builds a name array parallel to memLevelList, so the clicked position i picks level i.
     */
    private void chooseLevel() {
        memLevels = new String[memLevelList.size()];
        for (int i = 0; i < memLevelList.size(); i++) {
            memLevels[i] = memLevelList.get(i).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                memLevel = memLevelList.get(i).getID();
                tvLevle.setText(memLevels[i]);
                tvCardMoney.setText(memLevelList.get(i).getSaleMoney() + "");
                levelPopWindow.dismiss();
            }
        }, memLevels);
        // The popup is anchored at the bottom of the layout's root view.
        levelPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens a date picker that starts at today; a date later than now is rejected and leaves the
     * old birthday in place.
     */
    private void chooseBirthday() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        // The formatted date is converted back to a timestamp so it can be
                        // compared with the current time.
                        date = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                        long time = CommonUtils.getBirthTimestamp(date);
                        if (time > System.currentTimeMillis()) {
                            showMsg("生日不能选择未来日期");
                        } else {
                            memBirthdayYear = year + "";
                            // The picker's month is zero-based, so monthOfYear 0 is stored as "1".
                            memBirthdayMonth = (monthOfYear + 1) + "";
                            memBirthdayDay = dayOfMonth + "";
                            tvBirthday.setText(date);
                        }
                    }
                }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        // The year range limits the years the picker offers.
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Date picker for a type 3 custom field: the formatted date is written into the given
     * TextView, which is where checeData reads it from, with no future-date check.
     */
    private void selectDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        String y = year + "";
                        String m = (monthOfYear + 1) + "";
                        String d = dayOfMonth + "";
                        String date = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                        tv.setText(date);
                    }
                }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sex picker; the array position becomes memSex, so the order of the choose_sex array decides
     * the codes sent.
     */
    private void chooseSex() {
        sex = UIUtils.getStringArray(R.array.choose_sex);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                memSex = i + "";
                tvSex.setText(sex[i]);
                popupWindow.dismiss();
            }
        }, sex);
        popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {//相册选取图片剪切
                if (data != null) {
                    // The picker can return one photo at most, set by setPhotoCount(1); only the
                    // first path is used.
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    if (photos != null && photos.size() > 0) {
                        LogUtils.d(" photos  " + photos.get(0));
                        File file = new File(photos.get(0));
                        if (file != null && file.exists()) {
                            String authorities = getPackageName() + ".fileProvider";
                            LogUtils.d(" authorities: " + authorities);
                            Uri fileUri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                fileUri = FileProvider.getUriForFile(AddNewMemberActivity.this, authorities, file);
                            } else {
                                fileUri = Uri.fromFile(file);
                            }

                            // The chosen photo is not used as it is; it goes to cropping, and the
                            // result arrives as PHOTO_REQUEST_CUT.
                            startPhotoZoom(fileUri);
                        }
                    }
                }

            } else if (requestCode == PHOTO_REQUEST_CUT) {//裁剪完成设置图片
                // Decodes the cropped file from uritempFile, then stores it as Base64 for upload
                // and shows it; a missing file is only printed and leaves ImgUrl unchanged.
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
                    ImgUrl = bitmapToBase64(bitmap);//把bitmap转换成base64字符串
                    savaBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 250) {
                // Code 250 is the loop scanner's result, put into the card number field with the
                // cursor at its end.
                String scanResult = data.getStringExtra("result");
                etCardNum.setText(scanResult);
                etCardNum.setSelection(etCardNum.length());
            }
        }
    }

    /**
     * 把bitmap转换成base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap; otherwise it compresses to JPEG at quality 100 and
        // encodes with Base64.DEFAULT, whose output has line breaks.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray after close still
                // returns all the bytes.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 记录裁剪后的头像路径并显示头像
     */
    public void savaBitmap(Bitmap bitmap) {
        // Keeps the cropped file's path and shows the bitmap in the round header view.
        headUrl = uritempFile.getPath();
        ivHeader.setImageBitmap(bitmap);
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Starts the crop action for a square 200 by 200 JPEG written to the file in uritempFile,
        // which onActivityResult reads back.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            // The crop app needs read and write grants to use a content URI from FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The output path is fixed, so each crop overwrites the previous small.jpg.
        uritempFile = Uri.parse("file://" + FileUtils.getIconDir() + "small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * The singleton card reader started in initView.
     */
    private SwipeCardFactory swipeCardFactory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopCheck, so the singleton no longer holds this activity
        // or writes into its views after it is destroyed.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


}
