/*
 * Tests ServiceRequest: building it from the observer's ServiceRequestInfo beans, writing it to
 * the request log and the H2 request_log table, parsing a logged line back, the find, count and
 * delete queries, the comparators, and concurrent recording of observer hits. Its static helpers
 * are shared with ReportIntervalTest. bindDatabase binds a freshly loaded schema under JNDI,
 * logLines and lastLine read the files that the log4j appenders write, and info builds one
 * standard request. Tests that need a row for each request switch metrics.saveeveryrequest on and
 * set it back to false in a finally block. The properties object is shared by every test in the
 * run.
 */
package com.ca.wsdm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo;
import com.ca.wsdm.util.WsdmProperties;
import com.ca.wsdm.util.WsdmTime;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.naming.InitialContext;

import org.apache.log4j.FileAppender;
import org.apache.log4j.PropertyConfigurator;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceRequestTest {

    /** 2006-01-01 12:00:00 GMT */
    static final long T0 = 1136116800000L;

    @BeforeClass
    public static void shippedLogConfiguration() throws Exception {
        // The log4j.properties beside the main classes, as log4j reads it at start-up.
        PropertyConfigurator.configure(new URL(ServiceRequest.class.getProtectionDomain().getCodeSource().getLocation(), "log4j.properties"));
    }

    /** Does the host's part: an H2 database with the shipped schema under java:/DefaultDS. */
    static JdbcDataSource bindDatabase() throws Exception {
        // GMT makes the expected date strings in log lines independent of the machine's zone.
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("GMT"));
        JdbcDataSource ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections; otherwise the
        // schema would be lost when the block below closes its connection.
        ds.setURL("jdbc:h2:mem:issue5;DB_CLOSE_DELAY=-1");
        // rebind replaces an earlier binding, so another test calling this again does not fail on
        // a name already bound.
        new InitialContext().rebind("java:/DefaultDS", ds);
        try (Connection con = ds.getConnection()) {
            // Dropping all objects first gives every caller empty tables, whatever earlier tests
            // stored.
            con.createStatement().execute("drop all objects");
            con.createStatement().execute("runscript from 'classpath:/wsdm-schema.sql'");
        }
        return ds;
    }

    static List logLines(String logger, String appender) throws Exception {
        FileAppender a = (FileAppender) org.apache.log4j.Logger.getLogger(logger).getAppender(appender);
        // Reads the file the named appender is configured with; ISO-8859-1 maps every byte to a
        // character, so decoding cannot fail.
        return Files.readAllLines(Paths.get(a.getFile()), StandardCharsets.ISO_8859_1);
    }

    static String lastLine(String logger, String appender) throws Exception {
        List lines = logLines(logger, appender);
        // Expects at least one line; an empty file makes get(-1) throw.
        return (String) lines.get(lines.size() - 1);
    }

    static ServiceRequestInfo info(FaultInfo fault) {
        TransactionInfo t = new TransactionInfo(new String[] {"g1", "g2", "g3", "g4"}, "<req/>", "10.0.0.9",
            "<resp/>", "tx1.2", 0, "2006-01-01 12:00:00.0005", "joe");
        // Arguments in the order the tests read them: duration 30, fault, server observation,
        // operation, namespace, port address, request size 100, response size 200, dependency id.
        return new ServiceRequestInfo(30, fault, ServiceRequest.SERVER_OBSERVATION_TYPE, "getQuote", "urn:Stock",
            "http://host/svc", 100, 200, "dep-1", t);
    }

    private static void saveEveryRequest(String value) {
        WsdmProperties.getPropertiesObject().setProperty("metrics.saveeveryrequest", value);
    }

    @Test
    public void buildsFromObserverBeans() {
        // The details array has a null in the middle; getFaultDetails is expected to join only the
        // non-null entries with ';'.
        FaultInfo fault = new FaultInfo("http://ca.com/WsdmFault/v1", "Server", new String[] {"a", null, "b"}, "node", "boom", false);
        ServiceRequest sr = new ServiceRequest(info(fault), "H", "127.0.0.1");
        assertEquals("tx1.2", sr.getTransactionId());
        // Request time comes from the transaction time string; monitor time stays 0 until it is
        // set.
        assertEquals(T0 + 5, sr.getRequestTime().longValue());
        assertEquals(0, sr.getMonitorTime());
        assertEquals(100, sr.getRequestSize().longValue());
        assertEquals(200, sr.getResponseSize().longValue());
        assertEquals(30, sr.getDuration().longValue());
        // The observer ip is the constructor's third argument, while the requestor ip comes from
        // the transaction.
        assertEquals("joe g1 g2 g3 10.0.0.9 127.0.0.1 <req/> <resp/>", sr.getUserID() + " " + sr.getGeneral1() + " "
            + sr.getGeneral2() + " " + sr.getGeneral3() + " " + sr.getRequestorIp() + " " + sr.getObserverIp() + " "
            + sr.getRequestMessage() + " " + sr.getResponseMessage());
        assertEquals("http://ca.com/WsdmFault/v1 Server node boom a;b", sr.getFaultActor() + " " + sr.getFaultCode()
            + " " + sr.getFaultNode() + " " + sr.getFaultString() + " " + sr.getFaultDetails());
        // With this actor the fault counts as a WSDM fault; another actor clears that, and setting
        // the wsdmfault flag brings it back whatever the actor.
        assertTrue(sr.isCountAsWsdmFault());

        fault.setFaultActor("http://other");
        assertFalse(new ServiceRequest(info(fault), "H", "127.0.0.1").isCountAsWsdmFault());
        fault.setWsdmfault(true);
        assertTrue(new ServiceRequest(info(fault), "H", "127.0.0.1").isCountAsWsdmFault());

        ServiceRequestInfo load = info(null);
        // The expected request time follows the numeric transaction time, T0 + 60000.
        load.getTransactionInfo().setTransactionTime(T0 + 60000);
        sr = new ServiceRequest(load, "H", "127.0.0.1");
        assertEquals(T0 + 60000, sr.getRequestTime().longValue());
        // Without a fault the request counts as load only.
        assertTrue(sr.getCountAsLoad());
        assertFalse(sr.getCountAsFault() || sr.isCountAsWsdmFault());
    }

    @Test
    public void logWritesRequestLogLineAndRow() throws Exception {
        JdbcDataSource ds = bindDatabase();
        // One row per request is wanted only for this call; finally sets the flag back to false
        // for later tests.
        saveEveryRequest("true");
        try {
            ServiceRequest sr = new ServiceRequest(info(null), "H", "127.0.0.1");
            sr.setWsdlOperationId(7);
            sr.log();
        } finally {
            saveEveryRequest("false");
        }
        List lines = logLines("ServiceRequestLogger", "requestlog");
        assertTrue(((String) lines.get(0)).startsWith("#Fields: x-transaction-id date time"));
        String line = (String) lines.get(lines.size() - 1);
        // The line starts with tx1, the id up to its '.', then the request time and the unset
        // monitor time shown as the 1970 epoch, followed by the quoted fields and sizes in log
        // order.
        assertTrue(line, line.startsWith("tx1 2006-01-01 12:00:00.0005 1970-01-01 00:00:00.0000 \"urn:Stock\" \"getQuote\" "
            + "\"http://host/svc\" \"127.0.0.1\" \"10.0.0.9\" 100 200 30 \"load\" \"joe\" \"g1\" \"g2\" \"g3\" \"server\""));
        try (Connection con = ds.getConnection()) {
            ResultSet rs = con.createStatement().executeQuery(
                "select transaction_id, wsdl_operation_id, request_time, request_type, user_name, general3 from request_log");
            assertTrue(rs.next());
            // The row keeps the full id tx1.2, unlike the log line.
            assertEquals("tx1.2 7 load joe g3", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getString(4) + " "
                + rs.getString(5) + " " + rs.getString(6));
            assertEquals(T0 + 5, rs.getTimestamp(3).getTime());
            // Exactly one row: log stored this request once.
            assertFalse(rs.next());
        }
    }

    @Test
    public void loggedLineParsesBack() throws Exception {
        ServiceRequest sr = new ServiceRequest(info(new FaultInfo(null, "Client", null, null, "bad", false)), "H", "127.0.0.1");
        // A monitor time is set so the round trip can check that the line carries it.
        sr.setMonitorTime(T0 + 1000);
        sr.log();
        // The String constructor parses a logged line back into a request.
        ServiceRequest back = new ServiceRequest(lastLine("ServiceRequestLogger", "requestlog"));
        assertEquals("tx1", back.getTransactionId());
        assertEquals(sr.getRequestTime(), back.getRequestTime());
        assertEquals(T0 + 1000, back.getMonitorTime());
        assertEquals(sr.createKey(), back.createKey());
        assertEquals("127.0.0.1 10.0.0.9", back.getObserverIp() + " " + back.getRequestorIp());
        assertEquals(sr.getRequestSize(), back.getRequestSize());
        assertEquals(sr.getResponseSize(), back.getResponseSize());
        assertEquals(sr.getDuration(), back.getDuration());
        // The Client fault is recovered as a fault from the line alone.
        assertTrue(back.getCountAsFault());
    }

    @Test
    public void toLogStringParsesBack() throws Exception {
        ServiceRequest sr = new ServiceRequest(info(null), "H", "127.0.0.1");
        sr.setMonitorTime(T0 + 1000);
        // toLogString gives the same format without going through a file.
        ServiceRequest back = new ServiceRequest(sr.toLogString());
        assertEquals(sr.getRequestTime(), back.getRequestTime());
        assertEquals(T0 + 1000, back.getMonitorTime());
        assertEquals("100 200 30", back.getRequestSize() + " " + back.getResponseSize() + " " + back.getDuration());
    }

    @Test
    public void logWithoutRequestTimeWritesLineAndRow() throws Exception {
        JdbcDataSource ds = bindDatabase();
        ServiceRequestInfo info = info(null);
        // With a null time string the request time is empty, so the line shows two spaces after
        // tx1, and a row is still stored.
        info.getTransactionInfo().setTransactionTimeAsString(null);
        saveEveryRequest("true");
        try {
            new ServiceRequest(info, "H", "127.0.0.1").log();
        } finally {
            saveEveryRequest("false");
        }
        assertTrue(lastLine("ServiceRequestLogger", "requestlog").startsWith("tx1  1970-01-01"));
        try (Connection con = ds.getConnection()) {
            assertTrue(con.createStatement().executeQuery("select * from request_log").next());
        }
    }

    @Test
    public void observerHitsFromManyThreadsAreAllKept() throws Exception {
        // 8 threads x 8000 requests = 64000 hits, each keyed by observer ip plus handler name, so
        // any update lost under contention shows up as a lower count.
        Thread[] threads = new Thread[8];
        for (int t = 0; t < threads.length; t++) {
            final String handler = "T" + t + "-";
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 8000; i++) {
                    new ServiceRequest(info(null), handler + i, "127.0.0.1");
                }
            });
            threads[t].start();
        }
        for (int t = 0; t < threads.length; t++) {
            threads[t].join();
        }
        int hits = 0;
        for (Object hit : ServiceRequest.lastMinuteObserverHits) {
            // Only this test's hits match ip + "T" + thread digit + "-" + counter, so entries left
            // by other tests are not counted.
            hits += ((String) hit).matches("127\\.0\\.0\\.1T\\d-\\d+") ? 1 : 0;
        }
        assertEquals(64000, hits);
    }

    @Test
    public void findCountDeleteAndComparators() throws Exception {
        bindDatabase();
        ServiceRequestInfo info = info(null);
        saveEveryRequest("true");
        try {
            for (int i = 0; i < 3; i++) {
                info.getTransactionInfo().setTransactionTime(T0 + i * 60000);  // compareTo works to the minute
                info.getTransactionInfo().setTransactionId("t." + (10 - i));
                ServiceRequest sr = new ServiceRequest(info, "H", "127.0.0." + (3 - i));
                sr.setWsdlOperationId(7);
                assertTrue(sr.saveToDb());
            }
        } finally {
            saveEveryRequest("false");
        }
        // Rows come back oldest first: t.10 at T0 through t.8 at T0 + 120000.
        ArrayList found = ServiceRequest.find(new Integer(7), T0 - 1, T0 + 300000);
        assertEquals(3, found.size());
        assertEquals("t.10 joe g1", ((ServiceRequest) found.get(0)).getTransactionId() + " "
            + ((ServiceRequest) found.get(0)).getUserID() + " " + ((ServiceRequest) found.get(0)).getGeneral1());
        assertEquals(T0 + 120000, ((ServiceRequest) found.get(2)).getRequestTime().longValue());
        // The ip overload narrows the result to one observer.
        assertEquals(1, ServiceRequest.find(new Integer(7), T0 - 1, T0 + 300000, "127.0.0.2").size());
        assertEquals(3, ServiceRequest.count(new Integer(7), T0 - 1, T0 + 300000));
        assertEquals(0, ServiceRequest.count(new Integer(8), T0 - 1, T0 + 300000));

        Collections.sort(found);  // latest first
        assertEquals("t.8", ((ServiceRequest) found.get(0)).getTransactionId());
        // The time comparator sorts oldest first by default; passing false reverses the order.
        Collections.sort(found, new ServiceRequestTimeComparator());
        assertEquals("t.10", ((ServiceRequest) found.get(0)).getTransactionId());
        Collections.sort(found, new ServiceRequestTimeComparator(false));
        assertEquals("t.8", ((ServiceRequest) found.get(0)).getTransactionId());
        Collections.sort(found, new ServiceRequestIpComparator());
        assertEquals("127.0.0.1", ((ServiceRequest) found.get(0)).getObserverIp());
        Collections.sort(found, new ServiceRequestIpComparator(false));
        assertEquals("127.0.0.3", ((ServiceRequest) found.get(0)).getObserverIp());
        Collections.sort(found, new ServiceRequestComparator());  // by the number after the '.'
        // t.8 first and t.10 last shows the suffix is compared as a number, since as text "10"
        // sorts before "8".
        assertEquals("t.8 t.10", ((ServiceRequest) found.get(0)).getTransactionId() + " "
            + ((ServiceRequest) found.get(2)).getTransactionId());
        ServiceRequestInfo other = info(null);
        other.setOperationName("getHistory");
        // Differing only in operation name, getHistory sorts before getQuote.
        assertTrue(new ServiceRequestInfoComparator().compare(other, info) < 0);

        // Deleting before T0 + 90000 removes the rows at T0 and T0 + 60000, leaving one.
        assertTrue(ServiceRequest.deleteFromDb(new Timestamp(T0 + 90000)));
        assertEquals(1, ServiceRequest.count(new Integer(7), T0 - 1, T0 + 300000));
    }
}
