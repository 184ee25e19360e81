/*
 * Parses a PEM certificate with the JDK's CertificateFactory and passes it as a one-element chain
 * to PinnedTrustManager.checkServerTrusted. The test expects a CertificateException. It needs no
 * Android runtime.
 */
package com.velrodor.article;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The LH/Circle HTTP clients trust a server only when its chain carries the pinned public key. */
public class PinnedTrustManagerTest {

    /** A self-signed certificate whose key is not the pinned one. */
    private static final String UNPINNED = ""
            + "-----BEGIN CERTIFICATE-----\n"
            + "MIICEjCCAXugAwIBAgIUQeLpicUG00q3GbimdOmO3I90fWcwDQYJKoZIhvcNAQEL\n"
            + "BQAwGzEZMBcGA1UEAwwQdW5waW5uZWQuZXhhbXBsZTAeFw0yNjEyMTQyMDQzMDZa\n"
            + "Fw0zNjEyMTEyMDQzMDZaMBsxGTAXBgNVBAMMEHVucGlubmVkLmV4YW1wbGUwgZ8w\n"
            + "DQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAN9qFAYp1DlfgNs/cMc47WezlBB/fv+b\n"
            + "CMXUz8KMElz1IglvKYea95xu1/a/Eyi6JbAys9mQ5mj2TpLkIoLyV1VuwKIv6q+l\n"
            + "nJMYYx4fztT/NLnvDDGo1nTEVprSVgi/wcpbmAFbUjf6bJcEbBkov4H64M6mEkPQ\n"
            + "coA19kClM4d3AgMBAAGjUzBRMB0GA1UdDgQWBBQ/m+IcPPmpVpauRQ/8TZ4zdw0N\n"
            + "DTAfBgNVHSMEGDAWgBQ/m+IcPPmpVpauRQ/8TZ4zdw0NDTAPBgNVHRMBAf8EBTAD\n"
            + "AQH/MA0GCSqGSIb3DQEBCwUAA4GBAJCmrsahsNLJj7BzROBuLi3FJ/G7tdj3cvLb\n"
            + "qpLmVvqCsWGxUbkOdsifxwI31d02GHjZPYqX5t8CD6wKXEnVbRINWaIZaHZarfRo\n"
            + "8gPaumlm8/1Zo5j1F6QoEe4SPgDicleK/y6d0jJREIGyFqXJC7hcgkwsZrrM4TBc\n"
            + "nSSZDhu2\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void rejectsAChainWithoutThePinnedKey() throws Exception {
        // PEM is plain ASCII text, and generateCertificate reads the block between its BEGIN and
        // END lines.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(UNPINNED.getBytes(StandardCharsets.US_ASCII)));
        // Reaching fail means checkServerTrusted returned normally for a key outside its pin set.
        try {
            new PinnedTrustManager().checkServerTrusted(new X509Certificate[]{cert}, "RSA");
            fail("an unpinned server key was trusted");
        } catch (CertificateException expected) {
            // Only the substring "not in" of the message is checked, so rewording that exception
            // text in PinnedTrustManager breaks this test.
            assertTrue(expected.getMessage().contains("not in"));
        }
    }
}
