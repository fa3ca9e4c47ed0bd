/*
 * Drives WsdmLogger through the shared settings. Before any test the log directory is pointed at a
 * temporary folder and the extension, size limit and level switches are set. All of them are put
 * back after the class. Each file name is the logger name without whitespace, a _ddMMyy day stamp
 * and the extension, and each line starts with a timestamp.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-alone file logger, set up through the log.* settings of WsdmSOMMA_Basic.properties.
 */
public class WsdmLoggerTest {
    /**
     * Key and value pairs, read two at a time. The size limit is 1,048,576 bytes, debug is off,
     * and info is not echoed to the console while warnings are.
     */
    private static final String[] SETTINGS = {
        "log.file.ext", ".txt", "log.file.maxsize", "1048576",
        "log.enable.debug", "false", "log.echo.info", "false", "log.echo.warn", "true"};
    /**
     * Matches a line's timestamp prefix: day, month, four-digit year and time, then at least one
     * more token before the message.
     */
    private static final String STAMP = "\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d \\S.* ";

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * saved[0] holds the log path and saved[i + 1] the old value of SETTINGS[i]. Keys sit only at
     * even i, so their slots never overlap slot 0.
     */
    private static String[] saved = new String[SETTINGS.length];
    private static String today;

    @BeforeClass
    public static void setUp() throws Exception {
        Properties p = WsdmProperties.getPropertiesObject();
        saved[0] = p.getProperty("log.file.path");
        p.setProperty("log.file.path", tmp.getRoot().getPath());
        for (int i = 0; i < SETTINGS.length; i += 2) {
            saved[i + 1] = p.getProperty(SETTINGS[i]);
            p.setProperty(SETTINGS[i], SETTINGS[i + 1]);
        }
        // The day stamp in each log file name, computed once to match the names the logger
        // creates.
        today = new SimpleDateFormat("_ddMMyy").format(new Date());
    }

    @AfterClass
    public static void tearDown() {
        Properties p = WsdmProperties.getPropertiesObject();
        p.setProperty("log.file.path", saved[0]);
        for (int i = 0; i < SETTINGS.length; i += 2) {
            // A setting that was absent is removed, since Properties cannot hold null.
            if (saved[i + 1] == null) {
                p.remove(SETTINGS[i]);
            } else {
                p.setProperty(SETTINGS[i], saved[i + 1]);
            }
        }
    }

    private static List lines(String name) throws Exception {
        return Files.readAllLines(new File(tmp.getRoot(), name).toPath(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void writesHeaderAndSwitchedLevels() throws Exception {
        WsdmLogger log = WsdmLogger.getWsdmLogger(" wsdm test", "#Fields: msg");
        // Surrounding and inner whitespace are ignored when naming a logger, so both calls give
        // the same instance. The header from the first call is the one written.
        assertSame(log, WsdmLogger.getWsdmLogger("wsdm\ttest "));

        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            log.debug("d1");
            log.info("i1");
            log.warn("w1");
            log.setWarnEnabled(false);
            log.warn("w2");
            log.setWarnEnabled(true);
            log.error("e1");
        } finally {
            System.setOut(old);
        }
        // Only warn and error reach the console, each prefixed with its level. w2 is dropped while
        // warnings are off, and debug is off by setting.
        assertEquals("warn:w1" + WsdmLogger.LINE_SEP + "error:e1" + WsdmLogger.LINE_SEP, out.toString());

        List l = lines("wsdmtest" + today + ".txt");
        // The file gets the header, then the info, warn and error messages, each behind a
        // timestamp. The debug line and the disabled warning are absent.
        String[] expected = {"#Fields: msg", "i1", "w1", "e1"};
        assertEquals(expected.length, l.size());
        for (int i = 0; i < expected.length; i++) {
            assertTrue((String) l.get(i), ((String) l.get(i)).matches(STAMP + expected[i]));
        }
    }

    @Test
    public void rollsOverBySize() throws Exception {
        WsdmLogger log = WsdmLogger.getWsdmLogger("rolltest", "#H");
        StringBuffer sb = new StringBuffer();
        // Each message is about 1,000 characters, so 1,100 of them go past the 1,048,576-byte
        // limit and force a rollover.
        for (int i = 0; i < 1000; i++) {
            sb.append('x');
        }
        for (int i = 0; i < 1100; i++) {
            log.info(i + " " + sb);
        }
        String current = "rolltest" + today + ".txt";
        String[] names = tmp.getRoot().list();
        String archived = null;
        for (int i = 0; i < names.length; i++) {
            // An archived file keeps the day name and adds an underscore and six digits before the
            // extension.
            if (names[i].matches("rolltest" + today + "_\\d{6}\\.txt")) {
                archived = names[i];
            }
        }
        assertTrue(java.util.Arrays.asList(names).toString(), archived != null);
        assertTrue(new File(tmp.getRoot(), archived).length() <= 1048576);

        List first = lines(archived);
        List second = lines(current);
        assertTrue(((String) first.get(0)).matches(STAMP + "#H"));
        assertTrue(((String) second.get(0)).matches(STAMP + "#H"));
        // Each file begins with the header. Minus the two headers, the files together hold exactly
        // the 1,100 messages.
        assertEquals(1100, first.size() + second.size() - 2);
        // The archive holds its header and messages 0 to first.size() - 2, so the current file
        // must go on with message first.size() - 1.
        assertTrue(((String) second.get(1)).matches(STAMP + (first.size() - 1) + " x+"));
        assertTrue(((String) second.get(second.size() - 1)).matches(STAMP + "1099 x+"));
    }

    @Test
    public void emptyPathWritesToTheWorkingDirectory() throws Exception {
        WsdmLogger log = WsdmLogger.getWsdmLogger("cwdtest");
        String path = WsdmLogger.getLoggerPath();
        File f = new File("cwdtest" + today + ".txt");
        // An empty path makes the logger write to the working directory. The path is static, so
        // finally restores it and deletes the file.
        WsdmLogger.setLoggerPath("");
        try {
            log.info("here");
            assertTrue(f.getAbsolutePath(), f.isFile());
        } finally {
            WsdmLogger.setLoggerPath(path);
            f.delete();
        }
    }
}
