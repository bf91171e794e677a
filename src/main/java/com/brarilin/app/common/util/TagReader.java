package com.brarilin.app.common.util;

import android.content.Intent;
import android.nfc.Tag;

import com.brarilin.app.interf.OnEventListener;

/**
 * NFC 会员卡: 卡号是标签 id 的十六进制 (大写)
 */
public class TagReader {

    /** 读不到标签时卡号为 "" */
    public static String readTag(Tag tag, Intent intent, OnEventListener listener) {
        StringBuilder sb = new StringBuilder();
        if (tag != null && tag.getId() != null) {
            for (byte b : tag.getId()) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        String cardNo = sb.toString();
        LogUtils.d("TagReader", "card: " + cardNo + " action: " + (intent == null ? null : intent.getAction()));
        if (listener != null) {
            listener.onCardResultListener(cardNo);
        }
        return cardNo;
    }
}
