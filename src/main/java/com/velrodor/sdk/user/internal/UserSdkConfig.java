/*
 * Reads the user SDK's public key from an AES-encrypted XML asset into the static PUBLIC_KEY
 * field. loadConfig must be called with a Context before PUBLIC_KEY is read; until then it is
 * null.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.util.Xml;

import com.velrodor.taf.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

public class UserSdkConfig {

    public static String PUBLIC_KEY;

    public static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_user_sdk_config.xml");
            byte[] encrypted = FileUtils.readBytes(is, 10240L);
            // On a read or decrypt failure, PUBLIC_KEY keeps its previous value.
            if (encrypted == null) {
                return;
            }
            byte[] data = decrypt(encrypted);
            if (data == null) {
                return;
            }
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(data), "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // If several user_public_key tags appear, the last one wins.
                    if ("user_public_key".equals(xmlPullParser.getName())) {
                        PUBLIC_KEY = xmlPullParser.nextText();
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // ignored
        } finally {
            FileUtils.closeQuietly((Closeable) is);
        }
    }

    private static byte[] decrypt(byte[] data) {
        // Empty input returns null, which makes loadConfig stop without touching PUBLIC_KEY.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            // Decrypts with a fixed 16-byte AES key in ECB mode with PKCS5 padding; ECB uses no
            // IV, so the SecureRandom argument does not change the output.
            SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
            return cipher.doFinal(data);
        } catch (Throwable e) {
            // On any decryption failure the bytes are returned unchanged, so an unencrypted XML
            // asset is parsed as is.
            return data;
        }
    }
}
