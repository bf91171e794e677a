package com.brarilin.app.interf;

import android.content.Intent;

/**
 * 监听状态
 */
public interface BluetoothEvent {
    /**
     * 当前状态
     *
     * @param state
     * @param msg
     */
    void Status(int state, String msg);

    /**
     * 当前状态
     *
     * @param intent
     */
    void Status(Intent intent);

    /**
     * 断开连接
     *
     * @param address
     */
    void devDisconnect(String address);
}
