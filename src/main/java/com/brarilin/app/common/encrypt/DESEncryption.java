package com.brarilin.app.common.encrypt;

import android.util.Base64;

import com.brarilin.app.manager.NaKeApplication;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的DES加密：DES/CBC/PKCS5Padding，密钥与向量都取 NaKeApplication 的 appKey 前8个字节（GeneralKey 返回的公司密钥），
 * 结果为Base64文本。
 */
public class DESEncryption {

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(NaKeApplication.getAppKey().getBytes(Charset.forName("UTF-8")), 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
