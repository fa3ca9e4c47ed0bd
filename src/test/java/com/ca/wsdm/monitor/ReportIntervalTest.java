/*
 * Exercises ReportInterval end to end: intervals built by interval() and filled() are totalled,
 * written to the summary log and the H2 report_interval table, handed to AimMonitor proxies, and
 * read back through find, count and the sum queries. Each database test calls
 * ServiceRequestTest.bindDatabase first. That call drops and reloads the schema, so every such
 * test starts from empty tables. The shipped log configuration is loaded once before any test,
 * because the summary-log assertions read the file that its appender writes.
 */
package com.ca.wsdm.monitor;

import static com.ca.wsdm.monitor.ServiceRequestTest.T0;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReportIntervalTest {

    /**
     * Operation id used both to build the intervals and to save and find their rows; the tests
     * expect it back in the wsdl_operation_id column as 5.
     */
    private static final Integer OP = new Integer(5);

    @BeforeClass
    public static void shippedLogConfiguration() throws Exception {
        // Loads the same log4j configuration, so the SUMMARY_MESSAGE_LOG appender writes a file
        // that logLines can read.
        ServiceRequestTest.shippedLogConfiguration();
    }

    private static ReportInterval interval(long start) {
        // The 60 is the interval length in seconds: getEndTime is expected to be start + 60000 -
        // 1, that is T0 + 59999.
        return new ReportInterval(start, 60, OP, "getQuote", "urn:Stock");
    }

    /** An interval holding one load request and one fault, each 100/200 bytes and 30 ms. */
    private static ReportInterval filled(long start) {
        ReportInterval ri = interval(start);
        ri.addRequest(new ServiceRequest(ServiceRequestTest.info(null), "H", "127.0.0.1"));
        // info() gives each request 100 request bytes, 200 response bytes and 30 ms, so adding
        // this faulting second request doubles each total to 200, 400 and 60.
        ri.addRequest(new ServiceRequest(ServiceRequestTest.info(new FaultInfo()), "H", "127.0.0.1"));
        return ri;
    }

    @Test
    public void addRequestTotalsAndGetTotal() {
        ReportInterval ri = filled(T0);
        // The Avg keys are expected to return running sums here, not averages: 2 x 100, 2 x 200
        // and 2 x 30.
        assertEquals(2, ri.getTotal("MonTotalLoad"));
        assertEquals(200, ri.getTotal("MonAvgRequestSize"));
        assertEquals(400, ri.getTotal("MonAvgResponseSize"));
        assertEquals(60, ri.getTotal("MonAvgDuration"));
        // A key with no total behind it is expected to give 0 rather than fail.
        assertEquals(0, ri.getTotal("MonOther"));
        assertEquals(1, ri.getTotalFaults());
        // Last request size comes from the most recently added request, 100.
        assertEquals(100, ri.getLastRequestSize());
        assertEquals(T0 + 59999, ri.getEndTime());
    }

    /** A monitor that records every interval handed to it. */
    private static Object recordingMonitor(final ArrayList handed) {
        // A dynamic proxy implements AimMonitor without a real class: addInterval appends its
        // argument to the shared list, getType answers "load", and every other call returns null.
        return Proxy.newProxyInstance(ReportIntervalTest.class.getClassLoader(), new Class[] {AimMonitor.class},
            (proxy, method, args) -> {
                if (method.getName().equals("addInterval")) {
                    handed.add(args[0]);
                }
                return method.getName().equals("getType") ? "load" : null;
            });
    }

    @Test
    public void logAndSaveWritesSummaryLineAndRowAndMonitors() throws Exception {
        JdbcDataSource ds = ServiceRequestTest.bindDatabase();
        ArrayList handed = new ArrayList();
        Hashtable monitors = new Hashtable();
        monitors.put("m", recordingMonitor(handed));
        ReportInterval ri = filled(T0);
        // Expected to return true once the interval has been logged, stored and passed to the one
        // monitor.
        assertTrue(ri.logAndSaveToDbAndMonitor(OP, monitors));
        assertEquals(1, handed.size());
        assertSame(ri, handed.get(0));
        // Summary line traced: start time in GMT (set by bindDatabase), quoted operation and
        // namespace, interval length 60, then totals 200 400 60, requests 2 and faults 1.
        assertEquals("2006-01-01 12:00:00.0000 \"getQuote\" \"urn:Stock\" 60 200 400 60 2 1",
            ServiceRequestTest.lastLine("SUMMARY_MESSAGE_LOG", "summarylog"));
        assertTrue(((String) ServiceRequestTest.logLines("SUMMARY_MESSAGE_LOG", "summarylog").get(0)).startsWith("#Fields: date time"));
        try (Connection con = ds.getConnection()) {
            ResultSet rs = con.createStatement().executeQuery("select wsdl_operation_id, start_date, duration, total_request_size,"
                + " total_response_size, total_duration, total_requests, total_faults from report_interval");
            assertTrue(rs.next());
            // The start_date column keeps T0 to the millisecond.
            assertEquals(T0, rs.getTimestamp(2).getTime());
            assertEquals("5 60 200 400 60 2 1", rs.getInt(1) + " " + rs.getInt(3) + " " + rs.getLong(4) + " " + rs.getLong(5)
                + " " + rs.getLong(6) + " " + rs.getLong(7) + " " + rs.getLong(8));
        }
    }

    @Test
    public void findFillsGapsWithEmptyIntervals() throws Exception {
        ServiceRequestTest.bindDatabase();
        filled(T0).logAndSaveToDbAndMonitor(OP, new Hashtable());
        filled(T0 + 180000).logAndSaveToDbAndMonitor(OP, new Hashtable());
        ReportInterval current = interval(T0 + 240000);
        // The range starts 1 ms before T0 so the row at T0 falls inside it; the live interval is
        // passed in to fill the slot at 4 minutes.
        ArrayList found = ReportInterval.find(OP, T0 - 1, T0 + 300000, "getQuote", "urn:Stock", current);
        // stored rows at 0 and 3 minutes, empty ones at 1 and 2, the live interval at 4
        assertEquals(5, found.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(T0 + i * 60000, ((ReportInterval) found.get(i)).getStartTime());
            assertEquals(i == 0 || i == 3 ? 2 : 0, ((ReportInterval) found.get(i)).getTotalRequests());
        }
        assertSame(current, found.get(4));
        // Reversing first makes the sort do real work: the comparator must bring the earliest
        // start back to the front.
        Collections.reverse(found);
        Collections.sort(found, new ReportIntervalComparator());
        assertEquals(T0, ((ReportInterval) found.get(0)).getStartTime());

        ArrayList month = new ArrayList();
        // A 30-day span with no stored rows yields one empty interval per minute: 30 x 24 x 60 =
        // 43200.
        ReportInterval.populateEmptyIntervals(null, T0 + 30L * 24 * 3600 * 1000, month, OP, T0, null, null, current);
        assertEquals(43200, month.size());
    }

    @Test
    public void comparatorFindsEqualStartsEqual() {
        assertEquals(0, new ReportIntervalComparator().compare(interval(T0), interval(T0)));
    }

    @Test
    public void countSumsAndDelete() throws Exception {
        ServiceRequestTest.bindDatabase();
        filled(T0).logAndSaveToDbAndMonitor(OP, new Hashtable());
        filled(T0 + 60000).logAndSaveToDbAndMonitor(OP, new Hashtable());
        // count sums requests over the stored rows rather than counting rows: two intervals of 2
        // requests each give 4.
        assertEquals(4, ReportInterval.count(OP, T0 - 1, T0 + 120000));
        // Sums double as well: 4 requests with durations 60 + 60 = 120, request sizes 200 + 200 =
        // 400, response sizes 400 + 400 = 800.
        assertArrayEquals(new int[] {4, 120}, ReportInterval.findTrasactionCountAndSumDuration(OP, T0 - 1, T0 + 120000));
        assertArrayEquals(new int[] {4, 400, 800},
            ReportInterval.findTrasactionCountAndTotalRequestResponseSize(OP, T0 - 1, T0 + 120000));
        // Deleting before T0 + 1 removes the row starting at T0 and keeps the one at T0 + 60000
        // with its 2 requests.
        assertTrue(ReportInterval.deleteFromDb(new Timestamp(T0 + 1)));
        assertEquals(2, ReportInterval.count(OP, T0 - 1, T0 + 120000));
    }

    @Test
    public void monitorHandsIntervalToEachMonitor() {
        ArrayList handed = new ArrayList();
        Hashtable monitors = new Hashtable();
        for (int i = 0; i < 2; i++) {
            monitors.put("m" + i, recordingMonitor(handed));
        }
        ReportInterval ri = interval(T0);
        // monitor hands the same interval to every entry in the table; an empty interval is enough
        // for this.
        ri.monitor(monitors);
        assertEquals(2, handed.size());
        assertSame(ri, handed.get(0));
        assertSame(ri, handed.get(1));
    }
}
