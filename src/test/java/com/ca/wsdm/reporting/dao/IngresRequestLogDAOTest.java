/*
 * Runs the request-log report DAO against a fresh in-memory H2 database for each test, loaded with
 * the schema script from the classpath and bound under java:/DefaultDS in JNDI, where
 * RequestLogDAOFactory.getDAO finds it. Class setup fixes the manager zone to GMT, sets the page
 * size to 2 rows and sets the admin first-name property; class teardown restores or removes these,
 * unbinds the source and drops the cached observer host names. Each test seeds three operations
 * across two services and five request_log rows, four inside the one-hour window of filters() and
 * one a day earlier. The tests then check pick lists, usage and performance summaries, paged
 * details, filters, configuration reports, CSV shape and the fallback when no database is
 * configured.
 */
package com.ca.wsdm.reporting.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.reporting.ConnectionReportEntry;
import com.ca.wsdm.reporting.ContactsReportEntry;
import com.ca.wsdm.reporting.MonitorReportEntry;
import com.ca.wsdm.reporting.OperationGroupReportEntry;
import com.ca.wsdm.reporting.PerformanceReportByServiceDetailEntry;
import com.ca.wsdm.reporting.PerformanceReportByServiceEntry;
import com.ca.wsdm.reporting.UsageByObserverEntry;
import com.ca.wsdm.reporting.UsageByObserverIPDetailEntry;
import com.ca.wsdm.reporting.UsageReportDetailEntry;
import com.ca.wsdm.reporting.UsageReportEntry;
import com.ca.wsdm.reporting.WebServicesReportEntry;
import com.ca.wsdm.reporting.WsdmReportEntry;
import com.ca.wsdm.util.ObserverIPCache;
import com.ca.wsdm.util.ReportFilters;
import com.ca.wsdm.util.StringResourceManager;
import com.ca.wsdm.util.WsdmProperties;
import com.ca.wsdm.util.WsdmTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.TimeZone;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report DAO against H2, the database bound at java:/DefaultDS as the host would bind it,
 * with the schema the library ships.
 */
public class IngresRequestLogDAOTest {

    private static final long T0 = 1172750400000L; // 2007-03-01 12:00:00 GMT
    private static final long MIN = 60000L;
    private static final String OBS2 = "127.0.0.2";
    private static final String OBS3 = "127.0.0.3";
    private static final String FIRSTNAME = "environment.admin.firstname";
    /**
     * Detail page size; at 2, the four in-window rows fill exactly two pages and page 3 comes back
     * empty.
     */
    private static final String ROWS = "reports.rowsperpage";

    /**
     * The previous values are kept so unhost can restore the shared global state other test
     * classes see.
     */
    private static TimeZone oldZone;
    private static String oldRows;
    /**
     * Gives each test its own database name, so rows never carry over from one test to the next.
     */
    private static int dbCount;

    /**
     * An H2 in-memory database is dropped when its last connection closes, so this connection
     * keeps it alive while the DAO opens and closes its own.
     */
    private Connection keep;
    private RequestLogDAO dao;

    @BeforeClass
    public static void host() {
        oldZone = WsdmTime.getWsdmManagerTimeZone();
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("GMT"));
        Properties props = WsdmProperties.getPropertiesObject();
        oldRows = props.getProperty(ROWS);
        props.setProperty(ROWS, "2");
        // With this property present the factory returns the database DAO;
        // withoutDatabaseEveryReportIsEmpty removes it to get the no-database one.
        props.setProperty(FIRSTNAME, "admin");
    }

    @AfterClass
    public static void unhost() throws Exception {
        Properties props = WsdmProperties.getPropertiesObject();
        props.remove(FIRSTNAME);
        // The page size is removed if it was not set before, so no value set here outlives the
        // class.
        if (oldRows == null) {
            props.remove(ROWS);
        } else {
            props.setProperty(ROWS, oldRows);
        }
        WsdmTime.setWsdmManagerTimeZone(oldZone);
        // Unbinding stops later classes from finding a data source that points at a dropped
        // database.
        new InitialContext().unbind("java:/DefaultDS");
        ObserverIPCache.removeIPFromCache(OBS2);
        ObserverIPCache.removeIPFromCache(OBS3);
    }

    @Before
    public void database() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:reports" + (++dbCount));
        keep = ds.getConnection();
        // H2's runscript runs the schema SQL straight from the classpath.
        keep.createStatement().execute("runscript from 'classpath:/wsdm-schema.sql'");
        // rebind replaces the previous test's binding instead of failing because the name is
        // taken.
        new InitialContext().rebind("java:/DefaultDS", ds);

        insert("wsdl_catalog", 1, 2);
        insert("wsdl_file", 1, 1, "Uploaded");
        insert("wsdl_file", 1, 2, "Auto-discovered");
        // Operations 10 and 11 belong to service Stock and 20 to Bank; every report count below
        // derives from these three rows.
        insert("wsdl_operation", 10, 1, "Stock", "getQuote", "http://stock", "SOAP", 2);
        insert("wsdl_operation", 11, 1, "Stock", "buy", "http://stock", "SOAP", 3);
        insert("wsdl_operation", 20, 1, "Bank", "pay", "http://bank", "SOAP", 1);
        // The user name varies on purpose: "bob", an empty string, null and "carol"; detail rows
        // show the empty and null ones as the unknown-user text.
        log(T0 + MIN, 10, "tx1", OBS2, "10.0.0.1", 100, 1000, 50, "bob");
        log(T0 + 2 * MIN, 10, "tx2", OBS2, "10.0.0.2", 200, 2000, 150, "");
        log(T0 + 3 * MIN, 11, "tx3", OBS3, "10.0.0.1", 300, 3000, 250, null);
        log(T0 + 4 * MIN, 20, "tx4", OBS3, "10.0.0.2", 400, 4000, 350, "carol");
        // This row is a day before the window, so its 9000 values must never appear in filtered
        // totals; it still counts in the unfiltered pick lists.
        log(T0 - 1440 * MIN, 10, "tx0", OBS2, "10.0.0.1", 9000, 9000, 9000, "old");

        // what the host does when an observer registers
        ObserverIPCache.cacheHostNameFromIP(OBS2);
        // Filling the cache lets observer reports and host() resolve these addresses to host
        // names.
        ObserverIPCache.cacheHostNameFromIP(OBS3);
        dao = RequestLogDAOFactory.getDAO();
    }

    @After
    public void close() throws Exception {
        // Closing the last connection drops this test's database.
        keep.close();
    }

    /**
     * Values are bound by position, so into may be a bare table or a table with a column list, as
     * log passes.
     */
    private void insert(String into, Object... values) throws Exception {
        StringBuffer sql = new StringBuffer("insert into ").append(into).append(" values (");
        for (int i = 0; i < values.length; i++) {
            // Three values, for example, give "values (?,?,?)".
            sql.append(i == 0 ? "?" : ",?");
        }
        PreparedStatement ps = keep.prepareStatement(sql.append(")").toString());
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        ps.executeUpdate();
        ps.close();
    }

    private void log(long time, int operation, String tx, String observer, String requestor,
            long size, long responseSize, long duration, String user) throws Exception {
        // The request type is always "REQ".
        insert("request_log (request_time, wsdl_operation_id, transaction_id, observer_ip, requestor_ip,"
                + " request_size, response_size, request_duration, request_type, user_name)",
                new Timestamp(time), operation, tx, observer, requestor, size, responseSize, duration, "REQ", user);
    }

    /**
     * A one-hour window from T0 with "ALL" for every list, which matches exactly the four current
     * log rows.
     */
    private static ReportFilters filters() {
        ReportFilters f = new ReportFilters();
        f.setStartDate(new Date(T0));
        f.setEndDate(new Date(T0 + 60 * MIN));
        f.setServiceNames(list("ALL"));
        f.setOperationNames(list("ALL"));
        f.setRequestorIps(list("ALL"));
        f.setObserverHosts(list("ALL"));
        return f;
    }

    private static ArrayList list(String... values) {
        return new ArrayList(Arrays.asList(values));
    }

    /**
     * Returns null for an address that was never cached.
     */
    private static String host(String ip) {
        return (String) ObserverIPCache.iPToHostNameMap.get(ip);
    }

    /** The summary row with this type and service whose requestor, operation or observer is who. */
    private static UsageReportEntry find(ArrayList report, String summary, String service, String who) {
        for (Iterator i = report.iterator(); i.hasNext();) {
            UsageReportEntry e = (UsageReportEntry) i.next();
            // Observer rows are matched on host name and the others on requestor IP; the operation
            // name also matches, so "{{ALL OPERATIONS}}" totals can be found.
            String by = (e instanceof UsageByObserverEntry) ? ((UsageByObserverEntry) e).getObserverHost()
                    : e.getRequestorIp();
            if (summary.equals(e.getSummaryType()) && service.equals(e.getServiceName())
                    && (who.equals(by) || who.equals(e.getOperationName()))) {
                return e;
            }
        }
        // fail throws; the return only satisfies the compiler.
        fail("no " + summary + " row for " + service + "/" + who + " in " + report);
        return null;
    }

    private static long requests(ArrayList report, String summary) {
        long n = 0;
        for (Iterator i = report.iterator(); i.hasNext();) {
            UsageReportEntry e = (UsageReportEntry) i.next();
            // Adds up the request counts of one summary type; with TOTALS FOR REQUESTOR this gives
            // every request the filters kept.
            n += summary.equals(e.getSummaryType()) ? e.getTotalRequests() : 0;
        }
        return n;
    }

    private static String unknownUser() {
        // The text shown in place of an empty or null user name.
        return StringResourceManager.getStringResourceManager().getString("wsdmReport.UNKNOWNUSER");
    }

    @Test
    public void pickLists() throws Exception {
        // The observer list has no "ALL" entry, unlike the other pick lists, which start with
        // "ALL" and are unfiltered by date.
        assertEquals(list(OBS2, OBS3), dao.getDistinctObserverIps());
        assertEquals(list("ALL", "10.0.0.1", "10.0.0.2"), dao.getDistinctRequestors());
        ArrayList services = dao.getDistinctServices();
        assertEquals("ALL", services.get(0));
        // Three entries: "ALL" plus Stock and Bank; only the first entry's position is checked.
        assertEquals(3, services.size());
        assertTrue(services.containsAll(list("Stock", "Bank")));
        ArrayList operations = dao.getDistinctOperations();
        assertEquals("ALL", operations.get(0));
        assertEquals(4, operations.size());
        assertTrue(operations.containsAll(list("getQuote", "buy", "pay")));
    }

    @Test
    public void usageSummaries() throws Exception {
        ArrayList byService = dao.getUsageReportByService(filters());
        // The row count covers the service, operation and requestor totals, so changing the seed
        // data changes it.
        assertEquals(9, byService.size());
        UsageReportEntry stock = find(byService, "TOTALS FOR SERVICE", "Stock", "{{ALL OPERATIONS}}");
        // Stock in the window is tx1 to tx3: sizes 100+200+300=600, responses 1000+2000+3000=6000,
        // durations 50+150+250=450, and 3 requests; tx0 is outside the window.
        assertEquals(600, stock.getRequestSize());
        assertEquals(6000, stock.getResponseSize());
        assertEquals(450, stock.getRequestDuration());
        assertEquals(3, stock.getTotalRequests());
        // Summary rows carry an empty request time.
        assertEquals("", stock.getRequestTime());
        // getQuote has tx1 and tx2 in the window, so 2.
        assertEquals(2, find(byService, "TOTALS FOR OPERATION", "Stock", "getQuote").getTotalRequests());
        assertEquals(150, find(byService, "TOTALS FOR REQUESTOR", "Stock", "10.0.0.2").getRequestDuration());

        ArrayList byRequestor = dao.getUsageReportByRequestor(filters());
        assertEquals(400, find(byRequestor, "TOTALS FOR REQUESTOR", "{{ALL SERVICES}}", "10.0.0.1").getRequestSize());
        assertEquals(1, find(byRequestor, "TOTALS FOR SERVICE", "Bank", "10.0.0.2").getTotalRequests());

        ArrayList byObserver = dao.getUsageReportByObserver(filters());
        assertEquals(5, byObserver.size());
        UsageReportEntry obs = find(byObserver, "TOTALS FOR OBSERVER", "{{ALL SERVICES}}", host(OBS2));
        // OBS2 in the window is tx1 and tx2: 100+200=300 and 2 requests, keyed by host name rather
        // than by IP.
        assertEquals(300, obs.getRequestSize());
        assertEquals(2, obs.getTotalRequests());
    }

    @Test
    public void detailPages() throws Exception {
        // Four rows at two per page fill pages 1 and 2, and page 3 is empty.
        ArrayList page1 = dao.getUsageReportByServiceDetails(filters(), 1);
        ArrayList page2 = dao.getUsageReportByServiceDetails(filters(), 2);
        assertEquals(2, page1.size());
        assertEquals(0, dao.getUsageReportByServiceDetails(filters(), 3).size());
        UsageReportDetailEntry first = (UsageReportDetailEntry) page1.get(0);
        // The first row is tx4, with its time printed as yyyy-MM-dd HH:mm:ss in GMT.
        assertEquals("pay", first.getOperationName());
        assertEquals("carol", first.getUserID());
        assertEquals("2007-03-01 12:04:00", first.getRequestTime());
        UsageReportDetailEntry last = (UsageReportDetailEntry) page2.get(1);
        assertEquals("10.0.0.2", last.getRequestorIp());
        // The last row on page 2 is tx2, whose empty user name shows as the unknown-user text.
        assertEquals(unknownUser(), last.getUserID());

        ArrayList byRequestor = dao.getUsageReportByRequestorDetails(filters(), 1);
        assertEquals(2, byRequestor.size());
        UsageReportEntry r = (UsageReportEntry) byRequestor.get(0);
        // The first requestor detail is tx3, whose null user also shows as the unknown-user text.
        assertEquals("buy", r.getOperationName());
        assertEquals(unknownUser(), r.getUserID());

        UsageByObserverIPDetailEntry o = (UsageByObserverIPDetailEntry)
                dao.getUsageReportByObserverDetails(filters(), 1, true).get(0);
        assertEquals(host(OBS2), o.getObserverHost());
        assertEquals(1000, o.getResponseSize());
        assertEquals("bob", o.getUserID());
        o = (UsageByObserverIPDetailEntry) dao.getUsageReportByObserverDetails(filters(), 1, false).get(0);
        assertEquals(host(OBS3), o.getObserverHost());
        assertEquals(350, o.getRequestDuration());
    }

    @Test
    public void performance() throws Exception {
        ArrayList byService = dao.getPerformanceReportByService(filters());
        PerformanceReportByServiceEntry stock = (PerformanceReportByServiceEntry)
                find(byService, "TOTALS FOR SERVICE", "Stock", "{{ALL OPERATIONS}}");
        assertEquals(150f, stock.getAverageDuration(), 0.01f);
        assertEquals(3, stock.getTotalResponses());
        assertEquals(100f, ((PerformanceReportByServiceEntry)
                find(byService, "TOTALS FOR OPERATION", "Stock", "getQuote")).getAverageDuration(), 0.01f);
        PerformanceReportByServiceEntry r = (PerformanceReportByServiceEntry)
                find(dao.getPerformanceReportByRequestor(filters()), "TOTALS FOR REQUESTOR", "{{ALL SERVICES}}", "10.0.0.1");
        assertEquals(150f, r.getAverageDuration(), 0.01f);

        PerformanceReportByServiceDetailEntry d = (PerformanceReportByServiceDetailEntry)
                dao.getPerformanceReportByServiceDetails(filters(), 1).get(0);
        // Detail rows average a single request, so tx4 gives its own 350.
        assertEquals(350f, d.getAverageDuration(), 0.01f);
        assertEquals("carol", d.getUserID());
        r = (PerformanceReportByServiceEntry) dao.getPerformanceReportByRequestorDetails(filters(), 1).get(0);
        assertEquals("buy", r.getOperationName());
        assertEquals(250f, r.getAverageDuration(), 0.01f);
        assertEquals(unknownUser(), r.getUserID());
    }

    @Test
    public void filtersNarrowTheRows() throws Exception {
        ReportFilters f = filters();
        // Together the three filters leave only tx2: one request of size 200, reported as service,
        // operation and requestor totals.
        f.setServiceNames(list("Stock"));
        f.setOperationNames(list("getQuote"));
        f.setRequestorIps(list("10.0.0.2"));
        ArrayList report = dao.getUsageReportByService(f);
        assertEquals(3, report.size());
        assertEquals(200, find(report, "TOTALS FOR SERVICE", "Stock", "{{ALL OPERATIONS}}").getRequestSize());

        f = filters();
        // The observer filter takes a host name, not an IP; OBS3 carries tx3 and tx4.
        f.setObserverHosts(list(host(OBS3)));
        report = dao.getUsageReportByObserver(f);
        assertEquals(3, report.size());
        assertEquals(2, requests(report, "TOTALS FOR OBSERVER"));
        assertEquals(host(OBS3), ((UsageByObserverEntry) report.get(0)).getObserverHost());

        f = filters();
        // The size filters act as lower bounds: request size 150 keeps 200, 300 and 400 (3);
        // response 2500 keeps 3000 and 4000 (2); duration 300 keeps only 350 (1).
        f.setRequestSize(150);
        assertEquals(3, requests(dao.getUsageReportByRequestor(f), "TOTALS FOR REQUESTOR"));
        f = filters();
        f.setResponseSize(2500);
        assertEquals(2, requests(dao.getUsageReportByRequestor(f), "TOTALS FOR REQUESTOR"));
        f = filters();
        f.setDuration(300);
        assertEquals(1, requests(dao.getUsageReportByRequestor(f), "TOTALS FOR REQUESTOR"));
    }

    @Test
    public void configurationReports() throws Exception {
        Timestamp t = new Timestamp(T0);
        // The configuration tables are seeded by column position, and only in this test.
        insert("operation_group", 1, "Trading", "trades", 1, t, t, 0, null);
        insert("operation", 100, 1, "Stock", "getQuote");
        insert("operation_group_monitor_type", 1, 2, 1);
        insert("operation_group_monitor_type", 1, 19, 1);
        insert("severity", 1, 1, "Critical", 5, 60, 10);
        // Four monitor rows give two report rows; the first reports the modification time of T0
        // plus two minutes, from the second type-2 row.
        insert("monitor", 2, 1, 100, 1, 10, 500, 80, "src", new Timestamp(T0 + MIN), new Timestamp(T0 + MIN));
        insert("monitor", 2, 1, 100, 1, 10, 500, 80, "src", new Timestamp(T0 + MIN), new Timestamp(T0 + 2 * MIN));
        insert("monitor", 19, 1, 100, 1, 10, 500, 80, "src", new Timestamp(T0 + MIN), new Timestamp(T0 + MIN));
        insert("monitor", 2, 1, 100, 1, 0, 500, 80, "src", new Timestamp(T0 + MIN), new Timestamp(T0 + MIN));
        insert("registered_observer", 1, "3.5", OBS2, t, 0, null, 1, 0);
        insert("registered_observer", 4, "3.5", OBS3, t, 0, t, 1, 1);
        insert("contact", 1, "Ann", null, "Adams", "ann@example.com");
        insert("contact", 2, "Zed", null, "Young", "zed@example.com");
        insert("alert_message", 1, "Stock", "getQuote", 2, 1, "Critical", new Timestamp(T0 + MIN));
        // This alert lies a day before the window, yet Zed is still listed, with blank service and
        // severity.
        insert("alert_message", 2, "Bank", "pay", 2, 2, "Major", new Timestamp(T0 - 1440 * MIN));
        insert("alert_recipient", 1, 1);
        insert("alert_recipient", 2, 2);
        Date end = new Date(T0 + 60 * MIN);

        ArrayList monitors = dao.getMonitorReportData(new Date(T0), end);
        assertEquals(2, monitors.size());
        MonitorReportEntry m = (MonitorReportEntry) monitors.get(0);
        assertEquals(MonitorNames.getUserStringByTypeId(2), m.getMonitorType());
        assertEquals("2007-03-01 12:02:00", m.getModificationDate());
        // The first monitor reports "N/A" for the percentage threshold and the second "80".
        assertEquals("N/A", m.getPercentageThreshold());
        assertEquals(Long.valueOf(500), m.getHighThreshold());
        assertEquals("80", ((MonitorReportEntry) monitors.get(1)).getPercentageThreshold());

        ArrayList services = dao.getWebServicesReportData();
        assertEquals(3, services.size());
        WebServicesReportEntry w = (WebServicesReportEntry) services.get(0);
        assertEquals("pay", w.getOperationName());
        assertEquals("NEW", w.getStatus());
        assertEquals("Yes", w.getAutoDiscovery());

        OperationGroupReportEntry g = (OperationGroupReportEntry) dao.getOperationGroupReportData().get(0);
        assertEquals("Trading", g.getOperationGroupName());
        assertEquals("Enabled", g.getStatus());
        assertEquals("False", g.getAtaAnalysisEnabled());
        // When there is no last analysis the cell is an empty string, not null.
        assertEquals("", g.getLastAtaAnalysis());

        ArrayList observers = dao.getConnectionReportData();
        assertEquals(".Net", ((ConnectionReportEntry) observers.get(0)).getType());
        ConnectionReportEntry axis = (ConnectionReportEntry) observers.get(1);
        assertEquals("Axis", axis.getType());
        assertEquals("False", axis.getObserverEnabled());
        // When there is no heartbeat the cell is an empty string.
        assertEquals("", axis.getLastHeartbeatDate());

        ArrayList contacts = dao.getContactsReportData(new Date(T0), end);
        assertEquals(2, contacts.size());
        ContactsReportEntry ann = (ContactsReportEntry) contacts.get(0);
        assertEquals("Adams", ann.getLastName());
        // The alert's "Critical" severity appears as "High" in the contacts report.
        assertEquals("High", ann.getSeverity());
        assertEquals(MonitorNames.getUserStringByTypeId(2), ann.getMonitorName());
        assertEquals("2007-03-01 12:01:00", ann.getMessageTime());
        ContactsReportEntry zed = (ContactsReportEntry) contacts.get(1);
        assertEquals("Young", zed.getLastName());
        assertEquals("", zed.getServiceName());
        assertEquals("", zed.getSeverity());
    }

    @Test
    public void filterNameWithDollarAndBackslash() throws Exception {
        // The service name contains '$' and '\', which carry meaning in java.util.regex
        // replacement text; the filter must still match exactly tx5.
        insert("wsdl_operation", 21, 1, "C:\\$1", "pay", "http://c", "SOAP", 1);
        log(T0 + 5 * MIN, 21, "tx5", OBS3, "10.0.0.2", 500, 5000, 450, "dan");
        ReportFilters f = filters();
        f.setServiceNames(list("C:\\$1"));
        assertEquals(1, requests(dao.getUsageReportByService(f), "TOTALS FOR SERVICE"));
    }

    @Test
    public void connectionReportCarriesLoggingStatus() throws Exception {
        // This is the only observer row here, so the first connection entry must report logging as
        // "False".
        insert("registered_observer", 1, "3.5", OBS2, new Timestamp(T0), 0, null, 0, 1);
        assertEquals("False", ((ConnectionReportEntry) dao.getConnectionReportData().get(0)).getLoggingEnabled());
    }

    @Test
    public void withoutDatabaseEveryReportIsEmpty() throws Exception {
        // Without this property the factory returns NoDBRequestLogDAO; the finally block puts it
        // back for the other tests.
        WsdmProperties.getPropertiesObject().remove(FIRSTNAME);
        try {
            RequestLogDAO none = RequestLogDAOFactory.getDAO();
            assertTrue(none instanceof NoDBRequestLogDAO);
            ReportFilters f = filters();
            Date now = new Date();
            // Every query of the interface is called, and each must return an empty list.
            ArrayList[] reports = {none.getDistinctObserverIps(), none.getDistinctRequestors(),
                none.getDistinctServices(), none.getDistinctOperations(), none.getUsageReportByService(f),
                none.getUsageReportByServiceDetails(f, 1), none.getUsageReportByObserver(f),
                none.getUsageReportByObserverDetails(f, 1, true), none.getUsageReportByRequestor(f),
                none.getUsageReportByRequestorDetails(f, 1), none.getPerformanceReportByService(f),
                none.getPerformanceReportByServiceDetails(f, 1), none.getPerformanceReportByRequestor(f),
                none.getPerformanceReportByRequestorDetails(f, 1), none.getMonitorReportData(now, now),
                none.getWebServicesReportData(), none.getOperationGroupReportData(),
                none.getConnectionReportData(), none.getContactsReportData(now, now)};
            for (int i = 0; i < reports.length; i++) {
                assertEquals("report " + i, 0, reports[i].size());
            }
        } finally {
            WsdmProperties.getPropertiesObject().setProperty(FIRSTNAME, "admin");
        }
    }

    @Test
    public void reportAsCsv() throws Exception {
        ArrayList report = dao.getUsageReportByService(filters());
        // The header comes first, then one CSV line per row, just as an export would write them.
        StringBuffer csv = new StringBuffer(((WsdmReportEntry) report.get(0)).fetchReportHeader()).append("\n");
        for (Iterator i = report.iterator(); i.hasNext();) {
            csv.append(((WsdmReportEntry) i.next()).toReportString()).append("\n");
        }
        String[] lines = csv.toString().split("\n");
        assertEquals(1 + report.size(), lines.length);
        // The limit -1 keeps trailing empty cells, so blank columns still count.
        int cells = lines[0].split(",", -1).length;
        assertEquals(8, cells);
        for (int i = 1; i < lines.length; i++) {
            assertEquals(lines[i], cells, lines[i].split(",", -1).length);
        }
        // The Stock totals line carries the same 600, 6000, 450 and 3 as worked out in
        // usageSummaries.
        assertTrue(Arrays.asList(lines).contains(
                "TOTALS FOR SERVICE,Stock,{{ALL OPERATIONS}},{{ALL REQUESTORS}},600,6000,450,3"));
    }
}
