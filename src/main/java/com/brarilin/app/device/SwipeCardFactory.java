/*
 * Acts as a single shared front for card reading that forwards start and stop requests to
 * whichever SwipeCardInterface has been set. Set the reader before the event listener, because
 * setOnCallBackListener passes the listener only to a reader already present, and
 * setSwipeCardInterface does not forward a stored one. While no reader is set, start and stop
 * requests do nothing.
 */
package com.brarilin.app.device;

import android.content.Context;

import com.google.gson.Gson;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.interf.SwipeCardInterface;

/**
 *
 * @名称  ：刷卡 工厂 类
 *
 */
public class SwipeCardFactory {

    private static SwipeCardFactory instance=null;
    String TAG = "SwipeCardFactory";

    private static String pubKey = "YOUR_PUBLIC_KEY";
    private static String priKey = "YOUR_PRIVATE_KEY";
    private static boolean isInit = false;

    private boolean masterFlag = false;

    private boolean isRid = false;
    private boolean isAid = false;

    private OnEventListener onCallBackListener;
    private Context GlobalContext;

    private SwipeCardInterface swipeCardInterface;

    private Gson gson;
    private String keyType = "";
    private String tsk = "";

    private SwipeCardFactory(){
        LogUtils.v(" ******************  创建刷卡工厂模块   ****************** ");
        isInit = true;
    }

    public static synchronized SwipeCardFactory getInstance(){
        if(instance==null){
            instance = new SwipeCardFactory();
        }
        return instance;
    }

    public SwipeCardInterface getSwipeCardInterface() {
        return swipeCardInterface;
    }

    /**
     * Calls testSwipe on the new reader at once, so passing null throws NullPointerException.
     */
    public void setSwipeCardInterface(SwipeCardInterface swipeCardInterface) {
        this.swipeCardInterface = swipeCardInterface;
        swipeCardInterface.testSwipe(" 设置了 刷卡的 实例");
    }

    public OnEventListener getOnCallBackListener() {
        return onCallBackListener;
    }

    /**
     * Works only when isInit is true; the constructor sets it, so on any instance the listener is
     * stored and forwarded.
     */
    public void setOnCallBackListener(OnEventListener onCallBackListener) {
        if(isInit) {
            this.onCallBackListener = onCallBackListener;
            setChildCallBack();
        }
    }

    private void setChildCallBack(){
        if(swipeCardInterface !=null){
            swipeCardInterface.setCallBack(onCallBackListener);
        }
    }

    /**
     * 开始刷卡查询
     */
    public void startCheck(){
        if(swipeCardInterface !=null){
            swipeCardInterface.startCardCheck();
        }
    }

    /**
     * 停止刷卡查询
     */
    public void stopCheck(){
        if(swipeCardInterface !=null){
            swipeCardInterface.stopCardCheck();
        }
    }

    /**
     *  创建 对调取刷卡 后的  回调接口
     */
    public interface OnCallBackListener{
        /**
         * Reports a card state with its parameters and message, while PrintState reports a numeric
         * print state; this factory stores an OnEventListener instead and never uses this
         * interface.
         */
        void CardStatus(String state,String paras,String message);
        void PrintState(int state,String message);
    }
}
