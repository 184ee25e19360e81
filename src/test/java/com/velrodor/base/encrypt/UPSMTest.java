/*
 * Checks UPSM's SM2 encryption by decrypting its output separately with Bouncy Castle's SM2Engine.
 * It also checks UPSM's SM4 crypt, padded and chained, then unpadded and block by block. Each SM2
 * pass encrypts with the public key, Base64-decodes the output and decrypts with the matching
 * private key, once for each ciphertext layout. SM4 is checked by output length, by comparing
 * blocks and by a round trip.
 */
package com.velrodor.base.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/** The SM2 password cipher and the SM4 file cipher. */
@RunWith(RobolectricTestRunner.class)
public class UPSMTest {
    // A test key pair on sm2p256v1 (private d, public Q = dG).
    private static final String SM2_PUBLIC = "049f1444aa35feed324ad4cd210589818f056ea09373d2b1b69a15ce3a2089de969428c1066b6c67a1e7d2f5347fe263f749708f27ff8a9059b2febd5140636c56";
    /**
     * The private scalar in hex, read with BigInteger radix 16 below.
     */
    private static final String SM2_PRIVATE = "357867214cafba56a80e8354a476f12ad1b4f893d68d25569bdf764015d1e85";

    @Test
    public void sm2PasswordDecryptsWithThePrivateKeyInBothLayouts() throws Exception {
        // The flag picks the C1C3C2 or the C1C2C3 layout. The engine below is built in the same
        // mode, or decryption fails.
        for (boolean c1c3c2 : new boolean[]{true, false}) {
            String encrypted = UPSM.encrypt(SM2_PUBLIC, "secret123", Base64.NO_WRAP, c1c3c2);
            // Decoded with NO_WRAP, the same flag that was passed to encrypt.
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            // Domain parameters of the named curve sm2p256v1, taken from GMNamedCurves.
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            SM2Engine engine = new SM2Engine(c1c3c2 ? SM2Engine.Mode.C1C3C2 : SM2Engine.Mode.C1C2C3);
            // init with false puts the engine in decrypt mode.
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(SM2_PRIVATE, 16), domain));
            assertEquals("secret123", new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8));
        }
        // A public key that is not hex gives null instead of an exception.
        assertNull(UPSM.encrypt("not-a-key", "secret123", 0, true));
    }

    @Test
    public void sm4RoundTripsAndCbcChainsBlocks() {
        byte[] block = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] twoBlocks = new byte[32];
        System.arraycopy(block, 0, twoBlocks, 0, 16);
        System.arraycopy(block, 0, twoBlocks, 16, 16);
        String key = "SM4_KEY_16BYTES_";

        // With these arguments the output is 48 bytes: 32 of data plus a full padding block,
        // because the input is already a multiple of 16.
        byte[] cbc = UPSM.crypt(key, key, twoBlocks, Cipher.ENCRYPT_MODE, 5, true);
        assertEquals(48, cbc.length);
        // The two plaintext blocks are equal. Different cipher blocks show that each block depends
        // on the one before it.
        assertFalse(Arrays.equals(Arrays.copyOfRange(cbc, 0, 16), Arrays.copyOfRange(cbc, 16, 32)));
        // Decrypting with the same arguments strips the padding and returns the original 32 bytes.
        assertArrayEquals(twoBlocks, UPSM.crypt(key, key, cbc, Cipher.DECRYPT_MODE, 5, true));

        // ECB without padding: equal blocks give equal cipher blocks, length unchanged.
        byte[] ecb = UPSM.crypt(key, key, twoBlocks, Cipher.ENCRYPT_MODE, 0, false);
        assertEquals(32, ecb.length);
        assertArrayEquals(Arrays.copyOfRange(ecb, 0, 16), Arrays.copyOfRange(ecb, 16, 32));
    }
}
