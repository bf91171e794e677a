/*
 * Runs the main screen after login. It places MainFragment into rel_main and sets up a left drawer
 * whose menu items open other screens, plus a header with the company code, company name, shop and
 * app version. Login details come from the NaKeApplication singleton. When that holds no login
 * info, they are rebuilt from cached serialized strings and pushed back into the application.
 * After that, the member level list is fetched and stored on the application. The back key closes
 * the drawer or asks before exiting, and the safe-exit button returns to the login screen.
 */
package com.brarilin.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.LeftMenuAdapter;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.SPUtils;
import com.brarilin.app.fragment.MainFragment;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.MemLevelResult;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.CommomDialog;

import java.io.IOException;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lin_left_menu)
    LinearLayout linLeftMenu;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_userphone)
    TextView tv_userphone;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.version_name)
    TextView version_name;


    /**
     * Only filled when the application had no login info and the cached strings deserialized
     * successfully.
     */
    OperatorMessage operatorMessage;
    OperatorMessages operatorMessages;

    /**
     * Copied from the application's login info. If neither source yields login info they stay
     * null, and the string concatenations in the header render them as "null".
     */
    String CompCode;
    String CompName;
    String ShopName;
    String AccountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Adds a new MainFragment on every call, so this must run only once per activity creation.
     */
    void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MainFragment mainFragment = new MainFragment();
        fragmentTransaction.add(R.id.rel_main, mainFragment);
        fragmentTransaction.commit();
        lv_content.setAdapter(new LeftMenuAdapter(this));
        lv_content.setOnItemClickListener(this);

        // 从application中获取
        if (NaKeApplication.getInstance().getLoginInfo() != null) {  //已经登录时
            CompCode = NaKeApplication.getInstance().getLoginInfo().getCompCode();
            CompName = NaKeApplication.getInstance().getLoginInfo().getCompName();
            ShopName = NaKeApplication.getInstance().getLoginInfo().getShopName();
            AccountName = NaKeApplication.getInstance().getLoginInfo().getAccountName();
        } else { // 被系统回收时
            // 试图从缓存中得到登陆信息
            String objs = getObject();
            // A null string from the cache skips its deserialization step, and any IOException or
            // ClassNotFoundException is only printed, so each object can independently stay null.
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
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The operator list is restored even when the single login record is not, because the
            // two are checked separately.
            if (operatorMessages != null) {
                NaKeApplication.getInstance().setOperatorMessages(operatorMessages);
            }

            if (operatorMessage != null) {
                // The app key is set only together with the restored login record, and before it,
                // so both are available once getLoginInfo returns non-null.
                NaKeApplication.setAppKey(key);
                NaKeApplication.getInstance().setLoginInfo(operatorMessage);

                CompCode = NaKeApplication.getInstance().getLoginInfo().getCompCode();
                CompName = NaKeApplication.getInstance().getLoginInfo().getCompName();
                ShopName = NaKeApplication.getInstance().getLoginInfo().getShopName();
                AccountName = NaKeApplication.getInstance().getLoginInfo().getAccountName();
            }
        }
        tv_username.setText("企业账号：" + CompCode);
        tv_userphone.setText("企业名称：" + CompName);
        tv_shop.setText("当前店铺：" + ShopName);
        tv_version.setText("当前版本：" + getAppVersionName(this));
        // Must follow the block above, because the request sends CompCode and AccountName.
        getLevelList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 获取当前程序的版本名称
     */
    public static String getAppVersionName(Context context) {
        // Falls back to an empty string when the version name is null or empty, or when any
        // exception occurs while reading the package info.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }


    /**
     * 获取会员等级
     */
    private void getLevelList() {
        // CompCode is sent as is, while the account name is DES-encrypted. On success the result
        // data replaces the level list held by the application, and a failure is silently ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", CompCode);
        params.put("MasterAccount", DESEncryption.encrypt(AccountName));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.LevelList(), params, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int code, MemLevelResult result) {
                NaKeApplication.getInstance().setLevelInfos(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, MemLevelResult.class);
    }

    /**
     * Opens the drawer only if it is not already open.
     */
    public void openDrawer() {
        if (!drawerLayout.isDrawerOpen(linLeftMenu)) {
            drawerLayout.openDrawer(linLeftMenu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of LeftMenuAdapter's items. Only the password screen is
        // started for a result, with request code 200, which onActivityResult checks.
        switch (position) {
            case 0:
                Intent info = new Intent(this, UserInfoActivity.class);
                startActivity(info);
                break;
            case 1:
                Intent changepsd = new Intent(this, ChangePasswordActivity.class);
                startActivityForResult(changepsd, 200);
                break;
            case 2:
                Intent suggest = new Intent(this, JianyiActivity.class);
                startActivity(suggest);
                break;
            case 3:
                Intent service = new Intent(this, CustomerServiceActivity.class);
                startActivity(service);
                break;
            case 4:
                Intent blue = new Intent(this, BlutoothActivity.class);
                startActivity(blue);
                break;
        }
    }

    /**
     * Kept as a field so the dialog's close listener can dismiss the same instance it belongs to.
     */
    CommomDialog commomDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default behaviour of finishing the activity
        // never runs; it either closes an open drawer or shows the exit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听back键
            if (drawerLayout.isDrawerOpen(linLeftMenu)) {
                drawerLayout.closeDrawer(linLeftMenu);
            } else {
                exitSystem();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitSystem() {
        commomDialog = new CommomDialog(this, R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Both answers dismiss the dialog, but only confirming goes on to exitApp.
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


    @OnClick({R.id.btn_safe_exit})
    void onClick(View view) {
        // CommonUtils.isFastClick suppresses rapid repeat taps, so the login screen is not started
        // twice.
        if (!CommonUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_safe_exit:
                    // The login screen is started before finishAll closes the tracked activities.
                    // Both flags are cleared first so the login screen sees auto_login and
                    // remember_password as false.
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    SPUtils.cacheBooleanData("auto_login", false);
                    SPUtils.cacheBooleanData("remember_password", false);
                    NaKeApplication.finishAll();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("   requestCode: " + requestCode + "     resultCode: " + resultCode);
        // Code 200 with RESULT_OK comes back from the password change screen. All activities are
        // closed and the user is sent to log in again.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            NaKeApplication.finishAll();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // For request code 150 the returned "msg" extra is logged and shown in a toast.
        if (requestCode == 150 && resultCode == RESULT_OK) {
            String msg = data.getStringExtra("msg");
            LogUtils.v("  msg : " + msg);
            Toast.makeText(this, " 接n收返回数据 ： " + msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "person", "key" and "rows" entries from the private "person" preferences.
        // commit writes the change synchronously before the method returns.
        SharedPreferences sp = getSharedPreferences("person", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("person");
        edit.remove("key");
        edit.remove("rows");
        edit.commit();
    }
}
