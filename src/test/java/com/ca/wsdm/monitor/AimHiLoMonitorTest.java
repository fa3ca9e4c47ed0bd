/*
 * Subclasses AimHiLoMonitor with a fixed severity table and captures notifications by acting as
 * its own listener. The tests check four things. A value picks the level whose low..high range
 * contains it, and a 0..0 range switches a level off. The per-level alert limits apply only while
 * their flags are on. A notification carrying a severity becomes a content violation.
 */
package com.ca.wsdm.monitor;

import static org.junit.Assert.*;

import com.ca.wsdm.notification.WsdmNotificationInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AimHiLoMonitorTest {

    /** The caller's concrete monitor: critical 80..100, warning 50..79, normal 1..49. */
    static class GaugeMonitor extends AimHiLoMonitor implements MonitorNotificationListener {
        Hashtable thresholds = new Hashtable();
        List sent = new ArrayList();
        Integer level;

        GaugeMonitor() {
            // Levels 1 to 3 are critical, warning and normal. Both alert limits start disabled, so
            // tests turn them on one level at a time.
            put(1, 80, 100);
            put(2, 50, 79);
            put(3, 1, 49);
            for (int i = 1; i <= 3; i++) {
                Integer l = Integer.valueOf(i);
                setMaxAlertsPerPeriod(l, Long.valueOf(2));
                setMaxAlertsPeriod(l, Long.valueOf(60));
                setMaxAlertsSurpressionEnabled(l, false);
                setMinTimeBetweenAlerts(l, Long.valueOf(5));
                setMinTimeBetweenAlertsEnabled(l, false);
            }
            setListener(this);
        }

        /**
         * Replaces any earlier threshold for the level, which lets a test change one range after
         * construction.
         */
        void put(int level, long low, long high) {
            thresholds.put(Integer.valueOf(level),
                    new Threshold(Integer.valueOf(7), Integer.valueOf(level), Long.valueOf(low), Long.valueOf(high)));
        }

        public Hashtable getSeverityThresholds() { return thresholds; }
        /**
         * Records the severity the monitor chose, for the tests to read.
         */
        public void setAlertSeverityLevel(Integer id) { level = id; }
        public String getType() { return "MonHigh"; }
        public void handleNotification(MonitorNotificationInfo info, Object caller) { sent.add(info); }
    }

    private GaugeMonitor m;

    @Before
    public void setUp() {
        m = new GaugeMonitor();
    }

    private MonitorNotificationInfo last() {
        return (MonitorNotificationInfo) m.sent.get(m.sent.size() - 1);
    }

    @Test
    public void severityComesFromTheThresholdTable() throws Exception {
        m.monitor(Long.valueOf(90));
        assertEquals(Integer.valueOf(1), m.level);
        assertEquals(MonitorNotificationInfo.GAUGE_VIOLATION, last().getType());
        assertEquals(Long.valueOf(90), last().getDerivedGauge());
        // The trigger reported is the low end of the matched range: 80 for a value of 90.
        assertEquals(Long.valueOf(80), last().getTrigger());
        m.monitor(Long.valueOf(60));
        assertEquals(Integer.valueOf(2), m.level);
        m.monitor(Long.valueOf(10));
        assertEquals(Integer.valueOf(3), m.level);
        // 500 lies in no range, so no notification is sent and the count stays at 3.
        m.monitor(Long.valueOf(500));
        assertEquals(3, m.sent.size());
    }

    @Test
    public void zeroThresholdSwitchesALevelOff() throws Exception {
        m.put(3, 0, 0);
        // The value 0 would fall in a 0..0 range, yet no alert is sent, so that range disables
        // normal.
        m.monitor(Long.valueOf(0));
        assertTrue(m.sent.isEmpty());
    }

    @Test
    public void maximumAlertsPerPeriodHonoursItsFlag() throws Exception {
        Integer critical = Integer.valueOf(1);
        m.setMaxAlertsSurpressionEnabled(critical, true);
        for (int i = 0; i < 3; i++)
            m.monitor(Long.valueOf(90));
        // With at most two alerts per period, the third critical alert is suppressed, and turning
        // the flag off lets the fourth through.
        assertEquals(2, m.sent.size());
        m.setMaxAlertsSurpressionEnabled(critical, false);
        m.monitor(Long.valueOf(90));
        assertEquals(3, m.sent.size());
    }

    @Test
    public void minimumTimeBetweenAlertsHonoursItsFlag() throws Exception {
        Integer warning = Integer.valueOf(2);
        m.setMinTimeBetweenAlertsEnabled(warning, true);
        m.monitor(Long.valueOf(60));
        m.monitor(Long.valueOf(60));
        // The second warning, sent right after the first, falls inside the quiet period and is
        // dropped.
        assertEquals(1, m.sent.size());
        // another level is not held by the warning's quiet period
        m.monitor(Long.valueOf(90));
        assertEquals(2, m.sent.size());
        m.setMinTimeBetweenAlertsEnabled(warning, false);
        m.monitor(Long.valueOf(60));
        assertEquals(3, m.sent.size());
    }

    @Test
    public void notificationWithSeverityIsAContentViolation() throws Exception {
        WsdmNotificationInfo n = new WsdmNotificationInfo();
        n.setSeverityLevel(Integer.valueOf(2));
        m.monitor(n);
        assertEquals(Integer.valueOf(2), m.level);
        assertEquals(MonitorNotificationInfo.CONTENT_VIOLATION, last().getType());
        // The derived gauge is the notification object itself.
        assertSame(n, last().getDerivedGauge());
    }
}
