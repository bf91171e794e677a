/*
 * Acts as a single shared front for printing that forwards calls to whichever PrinterInterface has
 * been set. Set the printer before the event listener, because the listener is handed only to a
 * printer already present, and setting the printer later does not pass on a stored listener. While
 * no printer is set, print and test requests are dropped without any error.
 */
package com.brarilin.app.device;

import android.content.Context;

import com.google.gson.Gson;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.interf.OnEventListener;
import com.brarilin.app.interf.PrinterInterface;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * @名称  ：打印 工厂 类
 *
 */
public class PrinterFactory{

    private static PrinterFactory instance=null;
    String TAG = "PrinterFactory";

    /**
     * Static and set by the constructor, so it is already true on any instance that can receive
     * setOnCallBackListener.
     */
    private static boolean isInit = false;
    private boolean masterFlag = false;
    private boolean isRid = false;
    private boolean isAid = false;

    private OnEventListener onCallBackListener;
    private Context GlobalContext;

    private PrinterInterface printerInterface;

    private Gson gson;
    private String keyType = "";

    private PrinterFactory(){
        LogUtils.v(" ******************  创建打印工厂模块   ****************** ");
        isInit = true;
    }

    public static synchronized PrinterFactory getInstance(){
        if(instance==null){
            instance = new PrinterFactory();
        }
        return instance;
    }

    public PrinterInterface getPrinterInterface() {
        return printerInterface;
    }

    /**
     * Calls test on the new printer at once, so a null argument throws NullPointerException.
     */
    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
        printerInterface.test("  设置了  打印的实例   ");
    }


    public OnEventListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnEventListener onCallBackListener) {
        if(isInit) {
            this.onCallBackListener = onCallBackListener;
            setChildCallBack();
        }
    }

    private void setChildCallBack(){
        if(printerInterface!=null){
            printerInterface.setCallBack(onCallBackListener);
        }
    }

    /**
     * 打印调用测试
     */
    public void TestCon(){
        if(printerInterface !=null){
            printerInterface.test(" 商米V1 打印调用测试 ");
        }
    }

    /**
     * Passes every argument through unchanged; printNum is not checked here.
     */
    public void printText(PrintTempBean temp, Map<String,String> dataMap, ArrayList<GoodData> goodDatas,int printNum){
        if(printerInterface !=null){
            printerInterface.printText(temp,dataMap,goodDatas,printNum);
        }
    }
}
