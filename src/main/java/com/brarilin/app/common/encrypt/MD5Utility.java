package com.brarilin.app.common.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5Utility {

    /** UTF-8 文本的32位小写十六进制 MD5 */
    public static String enc32(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
