package com.brarilin.app.common.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编码
 */
public class Base64Utility {

    /** UTF-8 文本的 Base64, 不换行; null 编成 "" */
    public static String encode(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
