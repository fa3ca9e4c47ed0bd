/*
 * Stand-in for RSA's FIPS crypto library provider (JsafeJCE), which no registry serves.
 * It offers MessageDigest SHA-1 and hands the digest work on to the bc-fips provider.
 */
package com.rsa.jsafe.provider;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

public final class JsafeJCE extends Provider {

    private static final Provider FIPS = new BouncyCastleFipsProvider();

    public JsafeJCE() {
        super("JsafeJCE", "1.0", "Stand-in for RSA JsafeJCE, backed by bc-fips");
        put("MessageDigest.SHA-1", SHA1.class.getName());
    }

    /**
     * SHA-1 digest whose work is done by bc-fips.
     */
    public static final class SHA1 extends MessageDigestSpi {
        private final MessageDigest digest;

        public SHA1() throws NoSuchAlgorithmException {
            digest = MessageDigest.getInstance("SHA-1", FIPS);
        }

        protected void engineUpdate(byte input) {
            digest.update(input);
        }

        protected void engineUpdate(byte[] input, int offset, int len) {
            digest.update(input, offset, len);
        }

        protected byte[] engineDigest() {
            return digest.digest();
        }

        protected void engineReset() {
            digest.reset();
        }
    }
}
