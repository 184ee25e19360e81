package com.velrodor.base.encrypt;

/**
 * Decrypts text the account server hands out encrypted (the quote rights, GetModuleInfoRsp
 * .sHqRights). The shared key is the server's and is not in the first commit: KEY is a
 * placeholder, so real server text does not decrypt and null is returned.
 */
public class TextCipher {
    private static final String KEY = "<hq-rights-key>";

    public static String decrypt(String text) {
        return new DesCipher(KEY).decrypt(text);
    }
}
