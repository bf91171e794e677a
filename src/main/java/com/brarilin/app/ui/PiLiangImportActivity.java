/*
 * Registers members in bulk from the phone's contacts. It reads names and numbers from the
 * Contacts provider once permission is granted, and lets the user toggle rows in a list. It then
 * posts one registration per selected contact in sequence, each with the default member level. The
 * level list is cached in NaKeApplication and fetched when empty, both at start and when an import
 * is attempted. The success counter tallies the registrations that worked, and the screen closes
 * only when all of them succeeded.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.PhoneContactAdapter;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.PhoneContactBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 批量导入：从手机通讯录登记会员
 */
public class PiLiangImportActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_contact)
    ListView lvContact;
    /**
     * The adapter holds both lists, so it can draw each row's selection state.
     */
    ArrayList<PhoneContactBean> contacts = new ArrayList<>();
    ArrayList<PhoneContactBean> selectContacts = new ArrayList<>();
    PhoneContactAdapter adapter;
    /**
     * Reset to zero at the start of each import.
     */
    int success;

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pi_liang_import);
        ButterKnife.bind(this);
        tvTitle.setText("批量导入");
        adapter = new PhoneContactAdapter(this, contacts, selectContacts);
        lvContact.setAdapter(adapter);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove matches by equals and returns false when the contact was not selected, in
                // which case it is added, so each tap toggles.
                if (!selectContacts.remove(contacts.get(position))) {
                    selectContacts.add(contacts.get(position));
                }
                adapter.notifyDataSetChanged();
            }
        });
        // 10200 is the request code checked in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 10200);
        }
        // Levels are fetched only when the cache is empty; the result just fills the cache for
        // onClick.
        if (NaKeApplication.getInstance().getLevelInfos() == null || NaKeApplication.getInstance().getLevelInfos().size() == 0) {
            getLevelList();
        }
    }

    private void getLevelList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.LevelList(), param, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult result) {
                NaKeApplication.getInstance().setLevelInfos(result.getData());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                showMsg(message);
            }
        }, MemLevelResult.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10200) {
            // Without a grant, the list stays empty and only a message is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readContacts();
            } else {
                showMsg("未提供授权");
            }
        }
    }

    private void readContacts() {
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Non-digits are stripped, so "(12) 34-56" becomes "123456".
                contacts.add(new PhoneContactBean(cursor.getString(0), cursor.getString(1).replaceAll("[^0-9]", "")));
            }
            cursor.close();
        }
        // Runs even when the cursor is null, so the list always refreshes.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_import)
    void onClick(View view) {
        if (selectContacts.size() == 0) {
            showMsg("请选择联系人");
            return;
        }
        ArrayList<MemLevelInfo> levels = NaKeApplication.getInstance().getLevelInfos();
        // With no levels the import is refused and a fetch is started, so a later tap can go
        // ahead.
        if (levels == null || levels.size() == 0) {
            showMsg("请先设置会员等级");
            getLevelList();
            return;
        }
        // Starts from the first level, and the last level with IsDefault 1 overrides it.
        String levelId = levels.get(0).getID();
        for (MemLevelInfo level : levels) {
            if (level.getIsDefault() == 1) levelId = level.getID();
        }
        showProgress();
        success = 0;
        // Starts the chain at index 0; each callback triggers the next request, so only one is in
        // flight at a time.
        memRegister(0, levelId);
    }

    /**
     * 逐个登记选中的联系人
     */
    private void memRegister(final int index, final String levelId) {
        // Ends once every selected contact has been tried; if any failed, the screen stays open
        // with the selection kept for retry.
        if (index == selectContacts.size()) {
            dismissProgress();
            showMsg("成功导入" + success + "位会员");
            if (success == selectContacts.size()) finish();
            return;
        }
        PhoneContactBean contact = selectContacts.get(index);
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The phone number serves as both card ID and mobile.
        param.put("CardID", DESEncryption.encrypt(contact.getPhone()));
        param.put("Mobile", DESEncryption.encrypt(contact.getPhone()));
        param.put("Name", DESEncryption.encrypt(contact.getName()));
        param.put("LevelID", DESEncryption.encrypt(levelId));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.MemberReg(), param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                success++;
                memRegister(index + 1, levelId);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure shows its message and moves on, so one error does not stop the rest.
                showMsg(msg);
                memRegister(index + 1, levelId);
            }
        }, Result.class);
    }
}
