/*
 * Checks WsdmMMICrypto's round trips and its shared-secret check. encrypt and decrypt must undo
 * each other for text with a non-ASCII letter, and mangle must undo itself. authenticate accepts
 * the mangled shared secret but refuses a mangled guess. The main method is run in a separate JVM
 * on the same class path and its output checked.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;

public class WsdmMMICryptoTest {

    private final WsdmMMICrypto crypto = WsdmMMICrypto.getInstance();

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        byte[] sealed = crypto.encrypt("1234567:h\u00e9llo");
        // The plain text must not appear in the sealed bytes read as ISO-8859-1.
        assertFalse(new String(sealed, "ISO-8859-1").contains("h\u00e9llo"));
        assertEquals("1234567:h\u00e9llo", crypto.decrypt(sealed));
    }

    @Test
    public void mangleTwiceGivesTheInputBack() {
        byte[] clear = "any text".getBytes();
        byte[] mangled = crypto.mangle(clear);
        assertFalse(new String(mangled).equals("any text"));
        // Applying mangle a second time restores the original bytes.
        assertArrayEquals(clear, crypto.mangle(mangled));
    }

    @Test
    public void authenticateAcceptsOnlyTheMangledSharedSecret() {
        assertTrue(crypto.authenticate(WsdmMMICrypto.getMangledSharedSecret()));
        assertFalse(crypto.authenticate(crypto.mangle("guess".getBytes())));
    }

    @Test
    public void mainPrintsMangledByteStreamAndUnmangledText() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // A child JVM runs main because main prints to the process's standard output. Merging
        // stderr puts any error into the assertion message.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                WsdmMMICrypto.class.getName(), "ab", "c").redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        // Reading the output to the end before waitFor keeps the child from blocking on a full
        // pipe.
        for (int b; (b = in.read()) != -1;)
            out.write(b);
        // Exit code 0 means main ended without an uncaught exception.
        assertEquals(0, process.waitFor());
        String text = out.toString();
        // "ab c " XOR 'a'
        assertTrue(text, text.contains("byte[] mangledSharedSecret = {" + System.lineSeparator() + "0,3,65,2,65};"));
        assertTrue(text, text.contains("Unmangled string" + System.lineSeparator() + "ab c "));
    }
}
