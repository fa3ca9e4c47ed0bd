/*
 * Exercises small shared helpers through their results alone, with no mocks. Most tests stand
 * alone. The settings object and the manager time zone are process-wide, so tests that change them
 * put them back in finally blocks.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.Test;

import com.ca.wsdm.commons.logging.W3CLogUtil;

/**
 * The plain helpers: list differences, operation keys, W3C quoting, settings and time formats.
 */
public class HelpersTest {

    @Test
    public void newRemoveListGeneratorFindsAddedAndRemovedItems() {
        // Only items present in one list and not the other are reported: a is deleted, c is new, b
        // is common, and the null in the old list appears in neither result.
        NewRemoveListGenerator g = new NewRemoveListGenerator(new ArrayList(Arrays.asList("a", "b", null)),
                new ArrayList(Arrays.asList("b", "c")));
        assertEquals(Arrays.asList("a"), g.getDeleteList());
        assertEquals(Arrays.asList("c"), g.getNewList());
        // A null old list counts as empty, so every new item is new and nothing is deleted.
        g = new NewRemoveListGenerator(null, new ArrayList(Arrays.asList("x")));
        assertEquals(Arrays.asList("x"), g.getNewList());
        assertTrue(g.getDeleteList().isEmpty());
    }

    @Test
    public void operationKeysIgnoreCaseAndOneTrailingSlash() {
        OperationKey a = new OperationKey("GetQuote", "urn:Stock/");
        OperationKey b = new OperationKey("getquote", "URN:stock");
        // Case is ignored in both parts and one trailing slash on the namespace is dropped.
        // hashCode must agree so the keys can be used in hash maps.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // toString keeps the first key's own case, drops the slash, and joins namespace and name
        // with two colons.
        assertEquals("urn:Stock::GetQuote", a.toString());
        // Only one slash is dropped, so urn:stock// still differs from urn:Stock.
        assertFalse(a.equals(new OperationKey("getquote", "urn:stock//")));
        // A namespace made of a single slash keeps it.
        assertEquals("/", new OperationNamespaceKey("/").toString());
    }

    @Test
    public void w3cQuotingRoundTrips() {
        // Empty text is written as a dash.
        assertEquals("-", W3CLogUtil.quoteItForW3c(""));
        // Quoting wraps the text in double quotes, doubles inner quotes and turns the newline into
        // a space. Unquoting undoes the quotes, but the newline stays a space.
        assertEquals("\"say \"\"hi\"\" \"", W3CLogUtil.quoteItForW3c("say \"hi\"\n"));
        assertEquals("say \"hi\" ", W3CLogUtil.unquoteItFromW3c(W3CLogUtil.quoteItForW3c("say \"hi\"\n")));
        // A non-string value is quoted through its text form.
        assertEquals("\"42\"", W3CLogUtil.quoteItForW3c(Long.valueOf(42)));
    }

    @Test
    public void propertiesComeFromTheClassPathFileWithSystemPropertiesSubstituted() throws Exception {
        // These values come from WsdmSOMMA_Basic.properties on the test class path. The log path
        // shows a user.dir system property reference replaced by its value.
        assertEquals("localhost:8080", WsdmProperties.getProperty("environment.manager.location", null));
        assertEquals(System.getProperty("user.dir") + "/log", WsdmProperties.getProperty("log.file.path", ""));
        assertEquals(1000, WsdmProperties.getIntegerProperty("reports.rowsperpage", 5));
        // A value that is not a number yields the given default instead of throwing.
        assertEquals(7, WsdmProperties.getIntegerProperty("environment.manager.location", 7));
        // A missing key yields the boolean default.
        assertTrue(WsdmProperties.getBooleanProperty("no.such.key", true));

        File dir = Files.createTempDirectory("props").toFile();
        HashMap changes = new HashMap();
        changes.put("test.saved.key", "saved");
        try {
            // saveProperties writes WsdmSOMMA_Basic.properties into the given directory. The file
            // holds the changes together with existing settings, as the next checks show.
            assertTrue(WsdmProperties.saveProperties(dir.getPath(), changes));
            Properties saved = new Properties();
            saved.load(new FileInputStream(new File(dir, "WsdmSOMMA_Basic.properties")));
            assertEquals("saved", saved.getProperty("test.saved.key"));
            assertEquals("localhost:8080", saved.getProperty("environment.manager.location"));
        } finally {
            // The key is removed from the shared settings in case saving put it there, so later
            // tests see only the file's settings.
            WsdmProperties.getPropertiesObject().remove("test.saved.key");
        }
    }

    @Test
    public void timeFormatsUseGmtForW3cAndTheManagerZoneForDisplay() throws Exception {
        WsdmTime t = new WsdmTime(1149167100000L); // 2006-06-01 13:05 GMT
        assertEquals("2006-06-01 13:05:00.0000", t.getW3cFormatNoQuotes());
        // Given a zone, the W3C format shifts the time into that zone and quotes it: 13:05 GMT
        // becomes 09:05 at GMT-4. The NoQuotes form above stays in GMT.
        assertEquals("\"2006-06-01 09:05:00.0000\"", t.getW3cFormat(TimeZone.getTimeZone("GMT-4")));
        // fromW3CFormat reads the quoted text back to the same milliseconds.
        assertEquals(t.getTimeInMillis(), WsdmTime.fromW3CFormat(t.getW3cFormat()));
        // trimDateSeconds drops seconds and milliseconds: 125500 ms is 2 min 5.5 s, trimmed to
        // 120000.
        assertEquals(120000, WsdmTime.trimDateSeconds(125500));
        TimeZone old = WsdmTime.getWsdmManagerTimeZone();
        // The manager zone is static. Setting it to GMT+2 makes the display forms show 15:05, and
        // finally restores it for other tests.
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("GMT+2"));
        try {
            // The short date-time form uses a 12-hour clock with AM/PM, while formatShortHour uses
            // 24 hours.
            assertEquals("6/01/06 3:05 PM", WsdmTime.formatShortDateTime(t.getTime()));
            assertEquals("15:05", WsdmTime.formatShortHour(t.getTime()));
        } finally {
            WsdmTime.setWsdmManagerTimeZone(old);
        }
    }

    @Test
    public void timeOnADayPastTheMonthEndKeepsItsHour() {
        // 31 April is not in April, so the day is corrected and then the time is set again
        WsdmTime t = new WsdmTime(2006, 3, 31, 15, 30);
        assertEquals(15, t.getHours());
        assertEquals(30, t.getMinutes());
    }

    @Test
    public void sharedFormatterServesTwoThreadsAtOnce() throws Exception {
        TimeZone old = WsdmTime.getWsdmManagerTimeZone();
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("GMT"));
        // Each thread formats its own date. Formatter state leaking between threads would show up
        // as the other date's text.
        final Date other = new Date(0);
        final String otherText = WsdmTime.formatLongDateTime(other);
        // A one-element array lets the anonymous thread record a failure that the main thread
        // reads after join.
        final boolean[] wrong = {false};
        Thread formatting = new Thread() {
            public void run() {
                for (int i = 0; i < 100000; i++) {
                    try {
                        wrong[0] |= !otherText.equals(WsdmTime.formatLongDateTime(other));
                    } catch (RuntimeException e) {
                        wrong[0] = true;
                    }
                }
            }
        };
        try {
            Date mine = new Date(1149167100000L);
            String mineText = WsdmTime.formatLongDateTime(mine);
            formatting.start();
            for (int i = 0; i < 100000; i++) {
                assertEquals(mineText, WsdmTime.formatLongDateTime(mine));
            }
        } finally {
            // join waits for the other thread and makes its writes to wrong visible to the check
            // below.
            formatting.join();
            WsdmTime.setWsdmManagerTimeZone(old);
        }
        assertFalse(wrong[0]);
    }

    @Test
    public void observerIpCacheRejectsAnAddressThatIsNotDottedIpv4() {
        // A colon-separated address is not dotted IPv4, so the cache returns an empty name and
        // stores no entry for it.
        assertEquals("", ObserverIPCache.cacheHostNameFromIP("fe80::1"));
        assertFalse(ObserverIPCache.iPToHostNameMap.containsKey("fe80::1"));
    }

    @Test
    public void messageHolderPrintsRequestAndReply() {
        // A null reply prints as nothing after the label.
        assertEquals("a Reply: ", new MessageHolder("a", null).toString());
        assertEquals("q Reply: r", new MessageHolder("q", "r").toString());
    }

    @Test
    public void defaultFailedServiceAnswersWithItsFixedMessage() {
        assertTrue(new com.ca.wsdm.partner.DefaultFailedService().getHelloWorldMessage("any").startsWith("Service failed"));
    }
}
