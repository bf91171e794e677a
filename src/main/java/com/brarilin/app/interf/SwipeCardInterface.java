/*
 * Contract to start or stop card-device detection, inject test QR data, and register an
 * OnEventListener for results.
 */
package com.brarilin.app.interf;

public interface SwipeCardInterface {

    /**
     * 开始检测刷卡设备
     */
    void startCardCheck();

    /**
     * 停止检测刷卡设备
     */
    void stopCardCheck();

    /**
     * 测试二维码数据
     *
     * @param qr_code
     */
    void testSwipe(String qr_code);


    //设置回调
    void setCallBack(OnEventListener listener);

}
