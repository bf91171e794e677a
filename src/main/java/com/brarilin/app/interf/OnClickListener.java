package com.brarilin.app.interf;

/**
 * Single-method click callback reporting whether a connection attempt succeeded.
 */
public interface OnClickListener {
    /**
     * 自定义点击事件
     * @param isConnect 是否连接成功
     */
    void onClickListener(boolean isConnect);
}
