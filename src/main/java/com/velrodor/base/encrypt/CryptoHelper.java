/*
 * Computes MD5-based digests: HMAC-MD5 through the platform Mac class, the same HMAC built from
 * two MessageDigest passes, and a lowercase hex MD5 of a string. Each failure a method catches is
 * printed and turned into a null result, so callers must check for null.
 */
package com.velrodor.base.encrypt;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * The key is the secret's bytes in the platform default charset, so one secret can give
     * different keys where charsets differ. The 16-byte MAC is encoded with Base64.DEFAULT, giving
     * 24 characters followed by a newline.
     */
    public static String hmacMd5Base64(byte[] message, String secret) {
        try {
            SecretKey secretKey = new SecretKeySpec(secret.getBytes(), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);

            return android.util.Base64.encodeToString(mac.doFinal(message), android.util.Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    // HMAC-MD5 computed by hand: MD5((key ^ opad) || MD5((key ^ ipad) || message))
    public static String hmacMd5Base64Raw(byte[] byteKey, byte[] message) {
        try {
            byte ipad[] = new byte[64];
            byte opad[] = new byte[64];
            // The outer buffer holds one 64-byte block plus the 16-byte inner digest.
            int outterLen = 64 + 16;
            byte tmpMsgOut[] = new byte[outterLen];
            byte key[] = new byte[64];

            for (int i = 0; i < 64; i++) {
                ipad[i] = 0x36;
                opad[i] = 0x5C;
            }

            // A key longer than the 64-byte MD5 block is first replaced by its 16-byte digest; for
            // example, a 100-byte key becomes 16 bytes, and key[16..63] stay zero.
            if (byteKey.length > 64) {
                byteKey = md5Bytes(byteKey);
            }

            for (int i = 0; i < byteKey.length; i++) {
                key[i] = byteKey[i];
            }
            if (byteKey.length < 64) {
                for (int i = byteKey.length; i < 64; i++) {
                    key[i] = 0;
                }
            }

            byte kCy[] = new byte[64];
            // The inner buffer is the 64-byte padded key followed by the whole message, so an
            // empty message hashes only the 64 key bytes.
            int curLen = 64 + message.length;
            byte tmpMsg[] = new byte[curLen];

            for (int i = 0; i < 64; i++) {
                kCy[i] = (byte) (key[i] ^ ipad[i]);
            }
            for (int i = 0; i < 64; i++) {
                tmpMsg[i] = kCy[i];
            }
            for (int i = 0; i < message.length; i++) {
                tmpMsg[i + 64] = message[i];
            }

            tmpMsg = md5Bytes(tmpMsg);

            for (int i = 0; i < 64; i++) {
                kCy[i] = (byte) (key[i] ^ opad[i]);
            }
            for (int i = 0; i < 64; i++) {
                tmpMsgOut[i] = kCy[i];
            }
            for (int i = 0; i < tmpMsg.length; i++) {
                tmpMsgOut[i + 64] = tmpMsg[i];
            }

            tmpMsgOut = md5Bytes(tmpMsgOut);

            return android.util.Base64.encodeToString(tmpMsgOut, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5Hex(String message) {
        char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = message.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the mask after the shift keeps only the
                // high nibble; for example, 0xAB gives 'a' here and 'b' on the next line, for 32
                // characters in all.
                str[k++] = md5String[byte0 >>> 4 & 0xf];
                str[k++] = md5String[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gets a new MessageDigest on each call, so no digest state is shared between calls.
     */
    private static byte[] md5Bytes(byte[] message) throws NoSuchAlgorithmException {
        MessageDigest mdInst = MessageDigest.getInstance("MD5");
        mdInst.update(message);
        return mdInst.digest();
    }
}
