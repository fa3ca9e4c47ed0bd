/*
 * Configures the log4j 1.2 layouts and rolling appender through Properties, as a user's
 * configuration file would. Each test logs through them and checks the files or caches they
 * produce. The configure helper binds a logger under "wsdmtest." to one appender A, which writes
 * to a file in the per-test temporary folder. Each test calls removeAllAppenders before reading,
 * which in log4j 1.2 closes the appenders, so the files are complete.
 */
package com.ca.wsdm.commons.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ca.wsdm.util.WsdmTime;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.MDC;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The log4j 1.2 plug-ins, configured through properties as a user would.
 */
public class LogPluginsTest {
    /**
     * The layouts end lines with the platform separator, so cached texts are compared against it
     * rather than "\n".
     */
    private static final String SEP = System.getProperty("line.separator");

    /**
     * Each test gets an empty directory, which the rolling tests rely on when they count directory
     * entries.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Configures logger "wsdmtest.name" with one appender A of the given class writing to file.
     * @param settings appender settings as pairs, e.g. "layout", layout class, "layout.Header", text
     */
    private static org.apache.log4j.Logger configure(String name, String appender, File file, String[] settings) {
        Properties p = new Properties();
        String logger = "wsdmtest." + name;
        p.setProperty("log4j.logger." + logger, "INFO, A");
        // With additivity off, events reach only appender A and not the root logger's appenders.
        p.setProperty("log4j.additivity." + logger, "false");
        p.setProperty("log4j.appender.A", appender);
        p.setProperty("log4j.appender.A.File", file.getPath());
        // Settings are read as key/value pairs, so an odd-length array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            p.setProperty("log4j.appender.A." + settings[i], settings[i + 1]);
        }
        // For a logger named here, PropertyConfigurator replaces the appenders it already had.
        // This is why the rolling test can configure "roll" a second time with a new file.
        PropertyConfigurator.configure(p);
        return org.apache.log4j.Logger.getLogger(logger);
    }

    private static List lines(File f) throws Exception {
        // ISO-8859-1 maps every byte to a character, so reading never fails on bytes that do not
        // decode.
        return Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void w3cLayoutWritesHeaderThenMessages() throws Exception {
        File f = new File(tmp.getRoot(), "w3c.log");
        // The header date must fall between one second before this instant and the end of logging.
        long before = System.currentTimeMillis();
        org.apache.log4j.Logger log = configure("w3c", "org.apache.log4j.FileAppender", f, new String[] {
            "layout", WsdmLogLayout.class.getName(), "layout.Header", "#Fields: date time cs-uri"});
        log.info("2006-01-02 03:04:05 \"/svc\"");
        log.warn("second");
        log.removeAllAppenders();

        List l = lines(f);
        // Five lines are expected: the version, the date and the configured Fields header, then
        // the two messages.
        assertEquals(5, l.size());
        assertEquals("#Version: 1.0", l.get(0));
        String date = (String) l.get(1);
        assertTrue(date, date.startsWith("#Date: \""));
        // substring(7) drops the seven characters of "#Date: ", so fromW3CFormat receives the date
        // with its opening quote.
        long written = WsdmTime.fromW3CFormat(date.substring(7));
        assertTrue(date, written >= before - 1000 && written <= System.currentTimeMillis());
        assertEquals("#Fields: date time cs-uri", l.get(2));
        // This layout writes the message unchanged, quotes included, unlike the quoting done by
        // the pattern layout below.
        assertEquals("2006-01-02 03:04:05 \"/svc\"", l.get(3));
        assertEquals("second", l.get(4));
    }

    @Test
    public void patternLayoutPrintsMdcFields() throws Exception {
        File f = new File(tmp.getRoot(), "pattern.log");
        TimeZone zone = TimeZone.getDefault();
        // The %D output depends on the default zone, so it is fixed here and restored in finally.
        // The finally block also clears the MDC keys so later tests on this thread see none.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            org.apache.log4j.Logger log = configure("pattern", "org.apache.log4j.FileAppender", f, new String[] {
                "layout", WsdmPatternLayout.class.getName(),
                "layout.ConversionPattern",
                "%W{user} %W{req,id=(\\d+)} %W{req,zz=(\\d+)} %W{n} %W{none} %D{t} %D{bad} %D{none} %m%n"});
            MDC.put("user", "Bob \"B\"");
            MDC.put("req", "id=42;x");
            // A non-string MDC value is printed bare, without the quotes that string values get.
            MDC.put("n", new Long(7));
            MDC.put("t", "2006-3-4 5:6:7.8");
            MDC.put("bad", "yesterday");
            log.info("done");
            log.removeAllAppenders();
        } finally {
            TimeZone.setDefault(zone);
            String[] keys = {"user", "req", "n", "t", "bad"};
            for (int i = 0; i < keys.length; i++) {
                MDC.remove(keys[i]);
            }
        }
        // Traced field by field: the user is quoted, with inner quotes doubled. The id=(\d+) group
        // gives "42", and the zz pattern does not match, so it prints "-". The Long prints as 7,
        // and a missing key prints "-". The time 5:6:7.8 comes out as 00:06:07.0008, five hours
        // earlier in New York, with the fraction padded to four digits. The unparseable
        // "yesterday" is kept as written, in quotes.
        assertEquals("\"Bob \"\"B\"\"\" \"42\" - 7 - \"2006-03-04 00:06:07.0008\" \"yesterday\" - done",
                lines(f).get(0));
    }

    @Test
    public void cachedLayoutKeepsNewestFifty() throws Exception {
        File f = new File(tmp.getRoot(), "cached.log");
        org.apache.log4j.Logger log = configure("cached", "org.apache.log4j.FileAppender", f, new String[] {
            "layout", CachedLayout.class.getName()});
        // 52 messages are two more than the cache holds, so m0 and m1 must be dropped.
        for (int i = 0; i < 52; i++) {
            log.info("m" + i);
        }
        CachedLayout layout = (CachedLayout) log.getAppender("A").getLayout();
        log.removeAllAppenders();

        String[] all = layout.getCachedMessages(100);
        assertEquals(50, all.length);
        // The cache is newest first: entry 0 is m51 and entry 49 is m2. The regex checks the date,
        // time and a non-space field before the two spaces that precede the message.
        assertTrue(all[0], all[0].matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d \\S.*  m51" + SEP));
        assertTrue(all[49], all[49].endsWith("  m2" + SEP));
        // the file holds the same text, oldest first
        List l = lines(f);
        assertEquals(52, l.size());
        for (int i = 0; i < 50; i++) {
            assertEquals(all[49 - i], l.get(i + 2) + SEP);
        }
        assertArrayEquals(new String[] {all[0], all[1]}, layout.getCachedMessages(2));
        // past the offset only what is left, and nothing past the end
        assertArrayEquals(new String[] {all[48], all[49]}, layout.getCachedMessages(5, 48));
        assertEquals(0, layout.getCachedMessages(2, 60).length);
    }

    @Test
    public void cachedLayoutCanBeReadWhileAnotherThreadLogs() throws Exception {
        final CachedLayout layout = new CachedLayout();
        final LoggingEvent event = new LoggingEvent("wsdmtest", org.apache.log4j.Logger.getLogger("wsdmtest.race"),
                Level.INFO, "m", null);
        // One thread formats 200000 events while this thread keeps reading the cache, and no entry
        // it reads may be null.
        Thread logging = new Thread() {
            public void run() {
                for (int i = 0; i < 200000; i++) {
                    layout.format(event);
                }
            }
        };
        logging.start();
        try {
            while (logging.isAlive()) {
                String[] all = layout.getCachedMessages(50);
                for (int i = 0; i < all.length; i++) {
                    assertNotNull(all[i]);
                }
            }
        } finally {
            // The join is in finally so the logging thread has ended even when an assertion fails
            // mid-loop.
            logging.join();
        }
    }

    @Test
    public void rollingAppenderMovesFullFileAside() throws Exception {
        File dir = tmp.getRoot();
        File f = new File(dir, "roll.log");
        long before = System.currentTimeMillis();
        org.apache.log4j.Logger log = configure("roll", WsdmRollingFileAppender.class.getName(), f, new String[] {
            "MaxFileSize", "1KB", "MaxBackupIndex", "1",
            "layout", "org.apache.log4j.PatternLayout", "layout.ConversionPattern", "%m%n"});
        List logged = new ArrayList();
        for (int i = 0; i < 30; i++) {
            // Numbers below 10 get a leading zero, so every line has the same length.
            String line = "line " + (i < 10 ? "0" : "") + i + " ..........................................";
            logged.add(line);
            log.info(line);
        }
        log.removeAllAppenders();

        String[] names = dir.list();
        assertEquals(2, names.length);
        // With one backup allowed, the folder must hold only roll.log and one moved file named
        // roll.log.<milliseconds>.
        String moved = names[0].equals("roll.log") ? names[1] : names[0];
        assertTrue(moved, moved.matches("roll\\.log\\.\\d+"));
        // substring(9) skips "roll.log.", and the remaining milliseconds must fall within the
        // test's run time.
        long millis = Long.parseLong(moved.substring(9));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        List both = lines(new File(dir, moved));
        assertTrue(new File(dir, moved).length() >= 1024);
        both.addAll(lines(f));
        // The moved file followed by the live file must give every line once and in order.
        assertEquals(logged, both);

        // without backups the full file starts over, nothing is kept
        File g = new File(tmp.newFolder(), "nobackup.log");
        log = configure("roll", WsdmRollingFileAppender.class.getName(), g, new String[] {
            "MaxFileSize", "1KB", "MaxBackupIndex", "0",
            "layout", "org.apache.log4j.PatternLayout", "layout.ConversionPattern", "%m%n"});
        for (int i = 0; i < 30; i++) {
            log.info(logged.get(i));
        }
        log.removeAllAppenders();
        assertEquals(1, g.getParentFile().list().length);
        assertEquals(logged.subList(21, 30), lines(g));
    }

    @Test
    public void rollingAppenderKeepsMaxBackupIndexBackups() throws Exception {
        File dir = tmp.newFolder();
        org.apache.log4j.Logger log = configure("many", WsdmRollingFileAppender.class.getName(), new File(dir, "many.log"),
            new String[] {"MaxFileSize", "1KB", "MaxBackupIndex", "2",
            "layout", "org.apache.log4j.PatternLayout", "layout.ConversionPattern", "%m%n"});
        for (int i = 0; i < 100; i++) {
            log.info("line " + i + " ..........................................................");
            // Writes are kept at least 2 ms apart, so backups named by their time in milliseconds
            // get distinct names.
            Thread.sleep(2);
        }
        log.removeAllAppenders();
        // Several rolls happen, yet only the live file and two backups remain.
        assertEquals(3, dir.list().length);
    }

    @Test
    public void rollingAppenderKeepsTheFileItCannotMove() throws Exception {
        // 250 characters make a valid file name, but with the time added too long a one to rename to
        StringBuffer name = new StringBuffer();
        while (name.length() < 250) {
            name.append("long");
        }
        File f = new File(tmp.newFolder(), name.substring(0, 250));
        org.apache.log4j.Logger log = configure("stuck", WsdmRollingFileAppender.class.getName(), f, new String[] {
            "MaxFileSize", "1KB", "MaxBackupIndex", "1",
            "layout", "org.apache.log4j.PatternLayout", "layout.ConversionPattern", "%m%n"});
        List logged = new ArrayList();
        for (int i = 0; i < 30; i++) {
            logged.add("line " + i + " ..........................................");
            log.info(logged.get(i));
        }
        log.removeAllAppenders();
        // Every line is still in the original file, in order, so a rename that cannot happen
        // neither truncates nor drops output.
        assertEquals(logged, lines(f));
    }
}
