package com.ca.wsdm.util;

import com.rsa.jsafe.crypto.CryptoJ;
import com.rsa.jsafe.provider.JsafeJCE;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import org.apache.commons.codec.binary.Base64;

/**
* A Wsdm Crypto object, that allows consumers to encrypt strings.
 */
public final class WsdmCrypto {
    private static WsdmCrypto singleton = new WsdmCrypto();

    private Base64 encoder = new Base64();

    /**
     * Get an instance of the Crypto object.
     *
     * @return an instance of the Crypto object.
     */
    public static WsdmCrypto getInstance() {
        return singleton;
    }

    /**
     * Encrypts a password string.
     *
     * @param plainTextPassword the plain text password to encrypt.
     * @return the encrypted password string.
     * @throws WsdmCryptoException if an error occurred.
     */
    public String encryptPassword(String plainTextPassword) throws WsdmCryptoException {
        if (!verifyJCE()) {
            throw new WsdmCryptoException(this, "JCE not FIPS 140-2 compliant");
        }

        try {
            MessageDigest messageDigester = MessageDigest.getInstance("SHA-1", "JsafeJCE");
            messageDigester.update(plainTextPassword.getBytes("UTF16"));
            return new String(encoder.encode(messageDigester.digest()));
        } catch (NoSuchAlgorithmException nae) {
            throw new WsdmCryptoException(this, "Do not recognise encryption algorithm", nae);
        } catch (UnsupportedEncodingException uee) {
            throw new WsdmCryptoException(this, "Do not recognise character encoding", uee);
        } catch (NoSuchProviderException nspe) {
            throw new WsdmCryptoException(this, "JsafeJCE provider not found", nspe);
        }
    }

    private WsdmCrypto() {
    }

    private void addJsafeJCEProvider() {
        if (Security.getProvider("JsafeJCE") == null) {
            Security.addProvider(new JsafeJCE());
        }
    }

    private boolean verifyJCE() {
        addJsafeJCEProvider();
        return CryptoJ.isFIPS140Compliant() && CryptoJ.selfTestPassed();
    }

    /**
     * An exception that occurs during the encryption process.
     */
    public static class WsdmCryptoException extends Exception {
        private final WsdmCrypto crypto;

        private WsdmCryptoException(WsdmCrypto crypto, String errMsg, Throwable cause) {
            super(errMsg, cause);
            this.crypto = crypto;
        }

        private WsdmCryptoException(WsdmCrypto crypto, String errMsg) {
            super(errMsg);
            this.crypto = crypto;
        }
    }
}
