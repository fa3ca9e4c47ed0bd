/*
 * Runs command-line tools through their main methods in the test process. What they print is
 * captured by swapping System.out, and the printed text and any files written are then checked.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The command-line tools, run through their main methods as their commands run them.
 */
public class ToolsTest {

    static String run(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            main.run();
        } finally {
            // Restoring in finally keeps a failing tool from leaving later output captured.
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void productInfoPrintsDescriptionCopyrightAndNotes() {
        // \R splits on any line break, so the check does not depend on the platform separator.
        String[] lines = run(() -> WsdmProductInfo.main(new String[0])).split("\\R");
        assertTrue(lines[0], lines[0].endsWith(" Version r3.50 (Build372) Released June 01, 2006"));
        assertTrue(lines[1], lines[1].startsWith("Copyright"));
        assertEquals(WsdmProductVersion.ProductReleaseNotes, lines[2]);
    }

    @Test
    public void convertTransIdRegroupsTransactionIdsByThrees() throws Exception {
        // The tool resolves its files under a fixed Windows directory string, which on this
        // system is part of a file name in the working directory.
        String dir = "c:\\jboss-3.0.1\\server\\default\\log\\wsdm\\";
        File in = new File(dir + "convert-test.log");
        File out = new File(dir + "convert-test.log.newtran");
        try {
            Files.write(in.toPath(), Arrays.asList("t1, h1, A, x", "t2, h2, B, y", "t3, h3, C, z", "t4, h4, D"));
            assertEquals("", run(() -> ConvertTransId.main(new String[] {"convert-test.log"})));
            List lines = Files.readAllLines(out.toPath());
            // Rows are regrouped by threes. The first three take the first row's letter A with
            // suffixes .1 to .3, and the third is marked EOT. The fourth starts group D.1, and
            // each row gains a trailing comma and space.
            assertEquals(Arrays.asList("t1, h1, A.1, x, ", "t2, h2, A.2, y, ", "t3, h3, A.3, z,EOT", "t4, h4, D.1, "), lines);
            // Run without arguments, the tool prints its usage text.
            assertTrue(run(() -> ConvertTransId.main(new String[0])).startsWith("Usage"));
        } finally {
            in.delete();
            out.delete();
        }
    }
}
