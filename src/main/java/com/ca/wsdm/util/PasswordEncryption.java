package com.ca.wsdm.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible password cipher keyed by an int: AES in GCM mode with a key derived from the
 * SHA-256 digest of the int. The random IV is prepended to each cipher buffer, and a buffer
 * that was altered or made with another key fails to decrypt.
 */
public class PasswordEncryption {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    /**
     * Builds the cipher engine for the given key.
     * @param password the int the key is derived from
     * @throws CryptographicException if the JDK lacks the digest or cipher
     */
    public PasswordEncryption(int password) throws CryptographicException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(ByteBuffer.allocate(4).putInt(password).array());
            key = new SecretKeySpec(digest, 0, 16, "AES");
            Cipher.getInstance(TRANSFORMATION);
        } catch (GeneralSecurityException exc) {
            throw new CryptographicException("Cannot create password cipher", exc);
        }
    }

    /**
     * Encrypts a string (as UTF-8).
     * @param clear the text to encrypt
     * @return the IV followed by the cipher text
     * @throws CryptographicException if the encryption fails
     */
    public byte[] encrypt(String clear) throws CryptographicException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
            byte[] buffer = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, buffer, IV_LENGTH, sealed.length);
            return buffer;
        } catch (GeneralSecurityException exc) {
            throw new CryptographicException("Cannot encrypt", exc);
        }
    }

    /**
     * Decrypts a buffer made by encrypt with the same key.
     * @param buffer the IV followed by the cipher text
     * @return the clear text
     * @throws CryptographicException if the buffer is too short, altered or made with another key
     */
    public String decrypt(byte[] buffer) throws CryptographicException {
        if (buffer == null || buffer.length < IV_LENGTH + TAG_BITS / 8) {
            throw new CryptographicException("Cipher buffer too short");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, buffer, 0, IV_LENGTH));
            byte[] clear = cipher.doFinal(buffer, IV_LENGTH, buffer.length - IV_LENGTH);
            return new String(clear, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException exc) {
            throw new CryptographicException("Cannot decrypt", exc);
        }
    }
}
