package com.velrodor.base.encrypt;

import android.util.Base64;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * SM2 public-key encryption and SM4 block encryption (the Chinese national ciphers), done with
 * BouncyCastle's lightweight engines.
 */
public class UPSM {

    /**
     * SM2-encrypts UTF-8 text with a public key given as hex (uncompressed point, "04..."), on
     * curve sm2p256v1.
     *
     * @param flags  android.util.Base64 flags for the result
     * @param c1c3c2 true for the C1C3C2 layout (GM/T 0003-2012), false for C1C2C3
     * @return Base64 cipher text, or null on failure
     */
    public static String encrypt(String publicKey, String text, int flags, boolean c1c3c2) {
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(publicKey)), domain);
            SM2Engine engine = new SM2Engine(c1c3c2 ? SM2Engine.Mode.C1C3C2 : SM2Engine.Mode.C1C2C3);
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(engine.processBlock(data, 0, data.length), flags);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SM4 with a 16-byte key.
     *
     * @param mode    Cipher.ENCRYPT_MODE (1) or Cipher.DECRYPT_MODE (2)
     * @param padding 5 for PKCS#5/7 padding, anything else for none
     * @param cbc     true for CBC with the 16-byte iv, false for ECB
     * @return the output bytes, or null on failure
     */
    public static byte[] crypt(String key, String iv, byte[] data, int mode, int padding, boolean cbc) {
        try {
            boolean encrypt = mode == Cipher.ENCRYPT_MODE;
            KeyParameter keyParam = new KeyParameter(key.getBytes(StandardCharsets.UTF_8));
            BufferedBlockCipher cipher = cbc
                    ? (padding == 5 ? new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()), new PKCS7Padding())
                    : new BufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine())))
                    : (padding == 5 ? new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding())
                    : new BufferedBlockCipher(new SM4Engine()));
            cipher.init(encrypt, cbc ? new ParametersWithIV(keyParam, iv.getBytes(StandardCharsets.UTF_8)) : keyParam);
            byte[] out = new byte[cipher.getOutputSize(data.length)];
            int len = cipher.processBytes(data, 0, data.length, out, 0);
            len += cipher.doFinal(out, len);
            byte[] result = new byte[len];
            System.arraycopy(out, 0, result, 0, len);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
