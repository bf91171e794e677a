/*
 * Integer codes that tag the messages sent to the UI handler, read through each message's what
 * field.
 */
package com.brarilin.app.voice;

/**
 * UI消息处理程序
 */
public interface MainHandlerConstant
{
    /**
     * 开始打印
     */
    int PRINT = 0;

    /**
     * 用ui_state来判断UI的改变,
     */
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;

    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    /**
     * 初始化引擎成功
     */
    int INIT_SUCCESS = 2;
}
