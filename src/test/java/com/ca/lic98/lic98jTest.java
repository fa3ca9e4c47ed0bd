/*
 * Runs the lic98j command's main method with System.out captured and checks the printed text. One
 * test expects every licence call to fail with the no-licence return code, and the other expects
 * only the usage message when the argument count is wrong.
 */
package com.ca.lic98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The lic98j command against the licence library stand-in, which holds no licence.
 */
public class lic98jTest {

    /**
     * Swaps System.out for a UTF-8 stream over a byte buffer and restores the old stream in
     * finally, so a throwing main still leaves the console as it was.
     */
    private static String run(String[] args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            lic98j.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void everyCallIsRefused() throws Exception {
        String out = run(new String[] {"WSDM", "25"});
        assertTrue(out, out.startsWith("CA License Version="));
        String[] calls = {"GetIdent", "Check", "CheckFB", "LogUsage", "LogInt", "Release"};
        for (int i = 0; i < calls.length; i++) {
            // Each failure line must start right after a newline, so a call name merely contained
            // in other text does not match.
            assertTrue(out, out.contains("\n" + calls[i] + " FAILED:  RC=" + lic98j.LIC_NO_LICENSE));
        }
        assertFalse(out, out.contains("SUCCESS"));
        String text = new lic98j().GetString(lic98j.LIC_NO_LICENSE);
        assertTrue(text.length() > 0);
        // The -1 limit keeps trailing empty pieces, so the piece count minus one is the number of
        // GetString lines, which must be exactly two.
        assertEquals(2, out.split("GetString=" + text + "\n", -1).length - 1);
    }

    @Test
    public void wrongArgumentCountPrintsUsage() throws Exception {
        assertEquals("Invalid parameter - should be: component_code client_count\n\n",
                run(new String[] {"WSDM"}));
    }
}
