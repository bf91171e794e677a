package com.brarilin.app.interf;

import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.PrintTempBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 热敏打印机打印接口
 */
public interface PrinterInterface {

    /**
     * 热敏打印机打印文字
     */
    void printText(PrintTempBean temp, Map<String, String> dataMap, ArrayList<GoodData> goodData, int printNum);


    /**
     * 测试打印
     *
     * @param tests
     */
    void test(String tests);

    //设置回调
    void setCallBack(OnEventListener listener);

}
