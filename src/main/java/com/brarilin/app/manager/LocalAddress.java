/*
 * Gets one AMap location fix and returns the province, city and district joined into a single
 * string. initLocation must run first. It builds the client, applies default options, attaches the
 * listener and calls startLocation, which reapplies the options through resetOption before
 * starting. When the listener receives a non-null location, it stops the client and passes the
 * text to the OnClickCallBack. destroyLocation releases the client and clears both fields.
 */
package com.brarilin.app.manager;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brarilin.app.common.util.LogUtils;

/**
 * 定位
 */
public class LocalAddress {
    //回调
    private OnClickCallBack callBack;

    /**
     * Set this before a fix can arrive, because onLocationChanged calls the callback without a
     * null check.
     */
    public void setCallBack(OnClickCallBack callBack){
        this.callBack = callBack;
    }

    /***
     * 定位服务类。此类提供单次定位、持续定位、地理围栏、最后位置相关功能
     */
    private AMapLocationClient locationClient = null;
    /**
     * 定位参数设置类
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * Cleared by startLocation and set again by each handled fix and by stopLocation.
     */
    private boolean needStop = false;

    /**
     * 定位回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            StringBuffer sb = new StringBuffer();

            if (location != null) {
                needStop = true;
                //省市区地址
                sb.append(location.getProvince());
                // The parts are appended with no separator, so 浙江省, 杭州市 and 西湖区 give 浙江省杭州市西湖区; a
                // null part appears as the text null.
                sb.append(location.getCity());
                sb.append(location.getDistrict());
                LogUtils.d(sb.toString());
                if (needStop) {
                    stopLocation();
                }
                callBack.onGoClick(sb.toString());
            }
        }
    };

    /**
     * 初始化定位
     */
    public void initLocation(Context mContext) {
        //初始化client
        try {
            // Using the application context keeps the client from holding on to whatever Activity
            // passed mContext.
            locationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            // this AMap version refuses a client until its privacy terms are agreed: no location then
            e.printStackTrace();
            // locationClient stays null here, so startLocation must not be called after this
            // return.
            return;
        }
        // 配置默认的定位参数
        locationOption = getDefaultOption();

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setGpsFirst(false);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false); // 可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 设置定位参数
     */

    private void resetOption() {
        // Reapplied on every start; this overrides the 2000 ms interval from getDefaultOption with
        // 1000 ms and keeps single-shot mode.
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        locationOption.setLocationCacheEnable(true);
        locationOption.setOnceLocation(true);
        locationOption.setSensorEnable(false);

        // Each setter is wrapped separately, so a Throwable from one still lets the other be
        // applied.
        try {
            locationOption.setInterval(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            locationOption.setHttpTimeOut(30000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        needStop = true;
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // The null check makes repeated calls harmless, and clearing both fields lets initLocation
        // build a fresh client later.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 单次定位结束后，在离开当前Activity之前需要调用onDestroy方法，
             * 如果不调用onDestroy()方法，会导致内存泄漏。
             *
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // The options must be reset and handed to the client before startLocation so that this
        // request uses them.
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();
        needStop = false;
    }

    /**
     * 回调
     */
    public interface OnClickCallBack {
        /**
         * 点击定位
         *
         * @param address 用户详情地址
         */
        void onGoClick(String address);

    }


}
