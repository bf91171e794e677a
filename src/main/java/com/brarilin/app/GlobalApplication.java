/*
 * Starts app-wide services when the process creates its Application. It records itself as a static
 * singleton, passes itself to NaKeApplication before calling Start, and initializes the shared
 * Bluetooth printer with itself as context. attachBaseContext installs MultiDex, so classes in
 * secondary dex files can be loaded before onCreate runs.
 */
package com.brarilin.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.manager.NaKeApplication;

/**
 * 应用启动就发出指令
 */
public class GlobalApplication extends Application {
    private String TAG = "GlobalApplication";
    private static GlobalApplication instance;
    private static BluetoothPrinter bluetoothPrinter;//蓝牙打印机


    public GlobalApplication() {
    }

    @Override
    public void onCreate() {
        LogUtils.v(TAG, "  =================程序 启动了 公共的 Application=============== " + BuildConfig.FLAVOR);
        LogUtils.v("   ----------------------------  当前版本类型：  " + BuildConfig.Ver_TYPE);
        instance = this;
        NaKeApplication.getInstance();
        // The context is set before Start is called, so it is already in place when Start runs.
        NaKeApplication.setApplicationContext(this);
        NaKeApplication.getInstance().Start();
        //蓝牙打印机配置信息
        bluetoothPrinter = BluetoothPrinter.getInstance();
        bluetoothPrinter.initPrinter(this);
    }


    /**
     * Returns null until onCreate has run.
     */
    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //在分包后的Application中既需要调用父类的方法，也需要调用MultiDex.install()方法：
        MultiDex.install(this);
    }
}
