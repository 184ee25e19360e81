/*
 * Checks DesCipher against one fixed ciphertext and by round trip. It also checks
 * CipherUtil.decrypt on text encrypted here with the JDK's AES/ECB/PKCS5Padding under an MD5-hex
 * key.
 */
package com.velrodor.base.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The DES and AES ciphers the account code calls. */
@RunWith(RobolectricTestRunner.class)
public class CiphersTest {

    @Test
    public void desMatchesTheStandardCipherAndRoundTrips() {
        DesCipher des = new DesCipher("CHANGEME");
        // openssl enc -des-ecb -K 4348414e47454d45 of "abc"
        assertEquals("sovsZAAWB2g=", des.encrypt("abc").trim());
        // Encrypting then decrypting returns the original text.
        assertEquals("uid|1700000000000", des.decrypt(des.encrypt("uid|1700000000000")));
        // A different key makes decrypt return null rather than throw.
        assertNull(new DesCipher("OTHERKEY").decrypt(des.encrypt("uid|1700000000000")));
    }

    @Test
    public void rightsTextDecryptsWithThePasswordHash() throws Exception {
        // The hex string's UTF-8 bytes serve directly as the AES key, so 32 hex characters give a
        // 256-bit key.
        String key = CryptoHelper.md5Hex("password");
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Base64.DEFAULT adds line breaks, so CipherUtil.decrypt has to accept wrapped input.
        String rd = Base64.encodeToString(aes.doFinal("13800000000".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals("13800000000", CipherUtil.decrypt(key, rd));
        // A different password's hash makes decrypt return null.
        assertNull(CipherUtil.decrypt(CryptoHelper.md5Hex("other"), rd));
    }
}
