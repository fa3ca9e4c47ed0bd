/*
 * Evaluates TimePeriod and TimePeriodUtil against one fixed instant, WED, in the static manager
 * time zone. Before each test the zone is switched to New York, so day boundaries and hours are
 * read there, and after it the old zone is restored. The last test renders a Velocity template
 * through WsdmVelocityFormatter to show its date methods use that same zone.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Date;
import java.util.TimeZone;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Time periods, their helpers and the Velocity formatter, in the manager time zone.
 */
public class TimePeriodTest {
    /** Wednesday 15 March 2006 14:30 GMT, 9:30 in New York */
    private static final long WED = 1142433000000L;
    /**
     * Milliseconds in a day, used to step WED by whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The manager zone found before each test, put back after it.
     */
    private TimeZone saved;

    @Before
    public void setZone() {
        saved = WsdmTime.getWsdmManagerTimeZone();
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void resetZone() {
        WsdmTime.setWsdmManagerTimeZone(saved);
    }

    @Test
    public void weekdayPeriodsRunFromSunday() {
        // WED minus three days is the Sunday before, which these periods count as day 0.
        long sunday = WED - 3 * DAY;
        for (int day = 0; day < 7; day++) {
            TimePeriod period = new TimePeriod(TimePeriod.WEEKDAY, day);
            for (int i = 0; i < 7; i++) {
                // Weekday period d matches only day d counted from Sunday, so across the 7 by 7
                // grid only the diagonal expects a match.
                assertEquals("period " + day + ", day " + i, day == i, period.isInTimePeriod(sunday + i * DAY));
            }
        }
    }

    @Test
    public void dayOfMonthPeriodAndUnknownType() {
        TimePeriod ides = new TimePeriod(TimePeriod.DAYOFMONTH, 15);
        assertTrue(ides.isInTimePeriod(WED));
        assertFalse(ides.isInTimePeriod(WED + DAY));
        // A type number the class does not know matches no time.
        assertFalse(new TimePeriod(5, 15).isInTimePeriod(WED));
    }

    @Test
    public void periodUtilities() {
        // One flag character per day: positions 0 to 30 for days of the month, and position 31 for
        // the last-day flag that isLastDayEnabled reads.
        String days = "10000000000000000000000000000011";
        Boolean[] flags = TimePeriodUtil.convertToBooleanArray(days);
        assertEquals(32, flags.length);
        assertTrue(flags[0].booleanValue() && !flags[1].booleanValue() && flags[30].booleanValue());
        assertTrue(TimePeriodUtil.isLastDayEnabled(days));
        assertFalse(TimePeriodUtil.isLastDayEnabled(days.substring(0, 31) + "0"));

        // Months are zero-based: 1 is February, with 29 days in a leap year, and 3 is April.
        assertEquals(29, TimePeriodUtil.lastDayOfMonth(2004, 1));
        assertEquals(28, TimePeriodUtil.lastDayOfMonth(2006, 1));
        assertEquals(30, TimePeriodUtil.lastDayOfMonth(2006, 3));

        WsdmTime t = new WsdmTime(WED);
        // Hour bounds are minutes since midnight. WED is 9:30 in New York, inside 540 to 600 but
        // before 571.
        assertTrue(TimePeriodUtil.isInHour(t, 9 * 60, 10 * 60));
        assertFalse(TimePeriodUtil.isInHour(t, 9 * 60 + 31, 15 * 60));

        // Times are packed as hours times 100 plus minutes: 1235 is 12:35, 330 is 3:30 and 5 is
        // 0:05. 12345 is out of range and gives -1.
        assertEquals(12, TimePeriodUtil.getHour(1235));
        assertEquals(35, TimePeriodUtil.getMin(1235));
        assertEquals(3, TimePeriodUtil.getHour(330));
        assertEquals(5, TimePeriodUtil.getMin(5));
        assertEquals(-1, TimePeriodUtil.getHour(12345));

        // calcTimeFromStrings returns minutes since midnight. 3:30 PM gives 15*60+30 = 930, 12:35
        // PM keeps hour 12 and gives 755, and 12:05 AM is hour 0 and gives 5.
        assertEquals(755, TimePeriodUtil.calcTimeFromStrings("12", "35", "PM"));
        assertEquals(930, TimePeriodUtil.calcTimeFromStrings("3", "30", "PM"));
        assertEquals(5, TimePeriodUtil.calcTimeFromStrings("12", "05", "AM"));
    }

    @Test
    public void velocityTemplateFormatsInManagerZone() throws Exception {
        VelocityEngine engine = new VelocityEngine();
        // Routes Velocity's own logging to a chute that discards it.
        engine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS,
                "org.apache.velocity.runtime.log.NullLogChute");
        engine.init();
        VelocityContext ctx = new VelocityContext();
        ctx.put("fmt", new WsdmVelocityFormatter(ctx));
        ctx.put("d", new Date(WED));
        StringWriter w = new StringWriter();
        engine.evaluate(ctx, w, "report",
                "$fmt.formatShortDateTime($d)|$fmt.formatShortHour($d)|$fmt.formatLongDateTime($d)");
        // All three forms show 9:30, the New York hour. The long form ends with the zone
        // abbreviation and a trailing space.
        assertEquals("3/15/06 9:30 AM|9:30|March 15, 2006 9:30:00 AM EST ", w.toString());
    }
}
