/*
 * Decides whether a server's certificate chain is accepted by comparing each RSA public key in it
 * against a fixed list of hex-encoded keys, then checking signatures only from the leaf up to the
 * first matching certificate. checkServerTrusted scans the chain in order, records where the match
 * sits, and only then hands that position to verifyChainUpTo, which treats the matched certificate
 * as the anchor and checks nothing above it.
 */
package com.velrodor.article;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {
    /**
     * Each entry is compared case-insensitively with the hex string built in checkServerTrusted,
     * so an entry must be the whole encoded public key in that same form, not a hash of it.
     */
    private static String[] trustedKeys = {
        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100cc2576907906782216f5c083b684ca289efd057611c5ad8872fc460243c7b28a9d045f24cb2e4be1608246e152ab0c8147706cdd64d1ebf52ca30f823d0c2bae97d7b614861079bb3b1380778c08e149d26a622f1f5efa9668df892795389f06d73ec9cb26590d73deb0c8e9260e8315c6ef5b8bd20460ca49a628f6693bf6cbc82891e59d8a615737ac7414dc74e03aee722f2e9cfbd0bbbff53d00e10633e8822bae53a63a16738cdd410e203ac0b4a7a1e9b24f902e3260e957cbb904926868e538266075b29f77ff9114efae2049fcad401548d1023161195eb897efad77b7649a7abf5fc113ef9b62fb0d6ce0546916a903da6ee983937176c6698582170203010001"
    };

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    // accepts the chain when a certificate in it carries one of the pinned public keys
    // and every certificate below it is signed by the one that follows it
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        RSAPublicKey publickey;
        String encoded = "";

        boolean trusted = false;
        int pinnedIndex = -1;
        // The loop ends at the first pinned key, so pinnedIndex is the lowest matching position in
        // the chain.
        for (int i = 0; i < chain.length && !trusted; i++) {
            X509Certificate cert = chain[i];
            // A certificate whose key is not RSA is skipped before the cast.
            if (!(cert.getPublicKey() instanceof RSAPublicKey)) {
                continue;
            }
            publickey = (RSAPublicKey) cert.getPublicKey();
            // The encoded key bytes are read as a positive BigInteger and printed in base 16,
            // which gives unsigned hex but drops any leading zero digits, so stored entries must
            // lack them too.
            encoded = (new BigInteger(1 /* positive */, publickey.getEncoded())).toString(16);
            for (String value : trustedKeys) {
                if (value.equalsIgnoreCase(encoded)) {
                    trusted = true;
                    pinnedIndex = i;
                    break;
                }
            }
        }
        // On failure the message names the key of the last RSA certificate examined.
        if (!trusted) {
            throw new CertificateException("checkServerTrusted: Expected public key:."
                    + encoded + "not in.trust");
        }
        verifyChainUpTo(chain, pinnedIndex);
    }

    /**
     * Checks that each certificate below pinnedIndex is signed by the key of the next one; with
     * pinnedIndex 2 it verifies chain[0] with chain[1]'s key and chain[1] with chain[2]'s key, and
     * with pinnedIndex 0 it checks nothing. Since i + 1 never exceeds pinnedIndex, indexing stays
     * inside the array.
     */
    private static void verifyChainUpTo(X509Certificate[] chain, int pinnedIndex) throws CertificateException {
        for (int i = 0; i < pinnedIndex; i++) {
            try {
                chain[i].verify(chain[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                // The underlying verification failure is kept as the cause of the thrown
                // exception.
                throw new CertificateException("checkServerTrusted: certificate chain is not valid", e);
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
