package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

/**
 * Checks the passwords that the secure MMI client sends.<br>
 * A password is a token: the Base64 form of the WsdmMMICrypto encryption of
 * "&lt;creation time in milliseconds&gt;:&lt;mangled shared secret&gt;", the mangled secret
 * being the bytes of WsdmMMICrypto.getMangledSharedSecret() read as ISO-8859-1 text.<br>
 * This class implements the Singleton design pattern.
 */
public final class SecureMMICrypto {
    private static SecureMMICrypto singleton = new SecureMMICrypto();
    private static Logger log = Logger.getLogger("SecureMMICrypto");

    private SecureMMICrypto() {
    }

    /**
     * Returns the singleton instance of the SecureMMICrypto.
     * @return SecureMMICrypto the singleton instance
     */
    public static SecureMMICrypto getInstance() {
        return singleton;
    }

    /**
     * Authenticates an MMI token.
     * @param password the token made by the MMI client
     * @param toleranceMinutes how many minutes the token's creation time may lie from now
     * @return true if the token holds the shared secret and its time lies within the tolerance
     * @throws CryptographicException if the token cannot be decoded
     */
    public boolean authenticate(String password, int toleranceMinutes) throws CryptographicException {
        log.debug("authenticate called");
        WsdmMMICrypto mmiCrypto = WsdmMMICrypto.getInstance();
        if (mmiCrypto == null) {
            throw new CryptographicException("WsdmMMICrypto not available");
        }
        String token;
        try {
            token = mmiCrypto.decrypt(Base64.decodeBase64(password));
        } catch (WsdmMMICrypto.WsdmCryptoException exc) {
            throw new CryptographicException("Cannot decode MMI token", exc);
        }
        int separator = token.indexOf(':');
        if (separator < 0) {
            throw new CryptographicException("MMI token holds no time");
        }
        long created;
        try {
            created = Long.parseLong(token.substring(0, separator));
        } catch (NumberFormatException exc) {
            throw new CryptographicException("MMI token time is not a number", exc);
        }
        if (!mmiCrypto.authenticate(token.substring(separator + 1).getBytes(StandardCharsets.ISO_8859_1))) {
            log.debug("MMI token holds a wrong secret");
            return false;
        }
        return Math.abs(System.currentTimeMillis() - created) <= toleranceMinutes * 60000L;
    }
}
