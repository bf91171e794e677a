// Stand-in for the shop's server: the DES scheme of the request parameters, as the app's
// common/encrypt/DESEncryption encrypts them (DES/CBC/PKCS5Padding, the first 8 bytes of the key
// as key and IV, Base64).
package com.brarilin.stub;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Des {
    private Des() {
    }

    static byte[] key8(String key) {
        return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
    }

    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key8(key), "DES"), new IvParameterSpec(key8(key)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the value is no cipher text of this key. */
    public static String decrypt(String value, String key) {
        try {
            byte[] data = Base64.getDecoder().decode(value);
            if (data.length == 0 || data.length % 8 != 0) return null;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key8(key), "DES"), new IvParameterSpec(key8(key)));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
