package com.velrodor.base.encrypt;

/**
 * Encrypts a value with a key given by the caller (the L2 login sends the user id encrypted with
 * the category name). The result is DES cipher text in Base64 DEFAULT.
 */
public class EncryptUtil {

    public static String encrypt(String text, String key) {
        return new DesCipher(key).encrypt(text);
    }
}
