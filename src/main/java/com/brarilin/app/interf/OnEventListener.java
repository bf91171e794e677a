package com.brarilin.app.interf;

/**
 * 功能描述: 事件监听
 */
public interface OnEventListener {

    /**
     * 返回结果
     * @param jsonText
     */
    void onCardResultListener(String jsonText);



}
