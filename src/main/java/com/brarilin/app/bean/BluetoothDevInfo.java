/*
 * Pairs a Bluetooth device's display strings (name, address and type label) with the platform
 * BluetoothDevice object. Each field has a plain getter and setter, and no field is derived from
 * another.
 */
package com.brarilin.app.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备
 */
public class BluetoothDevInfo {

    private String name;
    private String addres;
    private String typeName;
    private BluetoothDevice device;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddres() {
        return addres;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
