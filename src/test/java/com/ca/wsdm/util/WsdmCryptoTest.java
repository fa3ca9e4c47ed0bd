/*
 * Recomputes encryptPassword's result on its own with the platform's SUN provider: SHA-1 over the
 * UTF-16 bytes of the password, Base64-encoded, must match exactly. The test also requires the
 * security provider it names to be registered once the crypto instance exists.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.security.MessageDigest;
import java.security.Security;
import java.util.Base64;

import org.junit.Test;

public class WsdmCryptoTest {

    @Test
    public void encryptPasswordIsBase64OfSha1OverUtf16ThroughJsafeJCE() throws Exception {
        String hashed = WsdmCrypto.getInstance().encryptPassword("s3cret Pw");
        byte[] sha1 = MessageDigest.getInstance("SHA-1", "SUN").digest("s3cret Pw".getBytes("UTF-16"));
        assertEquals(Base64.getEncoder().encodeToString(sha1), hashed);
        assertNotNull(Security.getProvider("JsafeJCE"));
    }
}
