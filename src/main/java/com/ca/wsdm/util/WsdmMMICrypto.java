package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

/**
 * Cryptoengine for encrypting and decrypting objects shared between the Mgmt server and the CA agent
 * The current implementation is simply using a password engine to create encrypted values.
 * A mangle method is provided which simply deters a MiM attack.<br>
 * This class implements the Singleton design pattern.
 */
public final class WsdmMMICrypto {
    private static WsdmMMICrypto singleton = null;
    private static Logger log = Logger.getLogger("WsdmMMICrypto");
    
    private PasswordEncryption cipherEngine = null;
    private final static char mask = 'a';
    private final static byte[] mangledSharedSecret = {49, 45, 32, 34, 36, 41, 46, 45, 37, 36, 51};
    private final static String sharedSecretPhrase = "PLACEHOLDER";
    
    /**
     * Private constructor because calling mechanism for class is singleton
     * @throws WsdmCryptoException Thrown if there is a problem creating the crypto engine
     */
    private WsdmMMICrypto() throws WsdmCryptoException{
        log.debug("WsdmMMICrypto instantiated");
        try {
            cipherEngine = new PasswordEncryption(72354614);
        } catch (CryptographicException exc) {
            log.error("Cannot instantiate", exc);
            throw new WsdmCryptoException(this, "Crypto Failure", exc);
        }
        log.debug("WsdmMMICrypto initialised");
    }
    
    /**
     * Returns the singleton instance of the WsdmMMICrypt.  Any failures in the instantiation are logged
     * @return WsdmMMICrypto the singleton instance
     */
    public static synchronized WsdmMMICrypto getInstance() {
        if (singleton == null) {
            try {
                singleton = new WsdmMMICrypto();
            } catch (WsdmCryptoException exc) {
                log.error("Cannot instantiate WsdmMMICrypto", exc);
            }
        }
        return (singleton);
    }              
    
    /**
     * Mangles a byte array by performing a character-by-character XOR (Exclusive OR) with mask.<br>
     * This deters a MiM attack, not defend against it
     * @param clear byte array to mangle
     * @return byte array in mangled state
     */
    public byte[] mangle(byte[] clear) {
        log.debug("mangle invoked");
        byte[] encrypted = new byte[clear.length];
        for (int i=0; i < clear.length; i++)
            encrypted[i] = (byte) (clear[i] ^ mask);    
        return (encrypted);
    }
    
    /**
     * Simple wrapper to the crypto engine encrypt method
     * @param clear String to encrypt
     * @throws WsdmCryptoException Throws WsdmCryptoException whenever there is a problem encrypting the text
     * @return byte array of the encrypted value
     */
    synchronized public byte[] encrypt(String clear) throws WsdmCryptoException {
        log.debug("encrypt called");
        try {
            return(cipherEngine.encrypt(clear));
        } catch (CryptographicException exc) {
            log.error("Cannot encrypt", exc);
            throw new WsdmCryptoException(this, "Crypto Failure", exc);
        }
    }
    
    /**
     * Simple wrapper to the crypto engine decrypt method
     * @param cypherbuffer byte array to decrypt
     * @throws WsdmCryptoException Throws WsdmCryptoException whenever there is a problem decrypting the buffer
     * @return decrypted String
     */
    public String decrypt(byte[] cypherbuffer) throws WsdmCryptoException {
        log.debug("decrypt called");
        try {
            return(cipherEngine.decrypt(cypherbuffer));   
        } catch (CryptographicException exc) {
            log.error("Cannot decrypt", exc);
            throw new WsdmCryptoException(this, "Crypto Failure", exc);            
        }
    }
    
    /**
     * Static method to return mangledSharedSecret static property
     * @return byte[] containing mangled shared secret
     */
    public static byte[] getMangledSharedSecret() {
        return(mangledSharedSecret);
    }
    
    /** Authenticates given string against sharedSecretPhrase
     * <br>Encoded byte array is unmangled to convert it back to a string before comparison.
     * 
     * @param mangled byte array containing encoded string
     * @return boolean set 'true' if mangled byte array unmangled equals sharedSecretPhrase string and 'false' if it doesn't.
     */    
    public boolean authenticate(byte[] mangled) {
        log.debug("authenticate called");
        byte[] unmangledSecret = mangle(mangled);
        String sharedSecretGuess = new String(unmangledSecret);     
        if (sharedSecretGuess != null)
            if (sharedSecretGuess.equals(sharedSecretPhrase))  {
                // password is right so authenticated
                return(true);
            }
        return(false);
    }
    
    
    public static void main(String[] args) {
        try {
            StringBuffer clear = new StringBuffer();
            if (args.length != 0)
                for (int i=0; i < args.length; i++)
                    clear.append(args[i]).append(' ');
            else
                clear.append(sharedSecretPhrase);
            
            WsdmMMICrypto cryptoEngine = new WsdmMMICrypto();
            System.out.println("\r\nMangled encrypted string");
            byte[] encrypted = cryptoEngine.mangle(clear.toString().getBytes());
            System.out.println(new String(encrypted));
            System.out.println("\r\nByte strean of the mangled string");
            System.out.println("byte[] mangledSharedSecret = {");
            for (int i=0; i < encrypted.length; i++) {
                if (i > 0) System.out.print(",");
                System.out.print(encrypted[i]);
                if ((i+1) % 10 == 0) System.out.println();
            }
            System.out.println("};");
            System.out.println("\r\nUnmangled string");
            byte[] clearText = cryptoEngine.mangle(encrypted);   
            System.out.println(new String(clearText));   
        } catch (WsdmCryptoException exc) {
            log.error("Cannot instantiate WsdmMMICrypto", exc);
            exc.printStackTrace();
        }
        System.exit(0);   
    }
    
    public static class WsdmCryptoException extends Exception {
        private final WsdmMMICrypto owner;
        private WsdmCryptoException(WsdmMMICrypto creator, String message, Throwable cause) {
            super(message, cause);
            this.owner = creator;
        }
    }
}
