/*
 * Builds a small end-to-end run against an in-memory H2 database. It sets the manager clock to
 * GMT, binds a data source by JNDI name, and seeds one catalog row and two operation rows of the
 * StockQuote service. It then logs four synthetic server observations through ServiceRequest,
 * queries the usage-by-service report over a two-hour window, and prints one header line and one
 * line per entry. The steps depend on order: the operation rows exist before any request is logged
 * with an operation id, and the report is read only after every log call has returned.
 */
import com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo;
import com.ca.wsdm.monitor.ServiceRequest;
import com.ca.wsdm.reporting.WsdmReportEntry;
import com.ca.wsdm.reporting.dao.RequestLogDAOFactory;
import com.ca.wsdm.util.ReportFilters;
import com.ca.wsdm.util.WsdmTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The README example. It does the host's part (manager time zone, an H2 database under
 * java:/DefaultDS with the shipped schema and a small WSDL catalog, settings from its own
 * WsdmSOMMA_Basic.properties), logs a few observed requests and prints the usage-by-service
 * report as CSV.
 */
public class UsageReport {

    public static void main(String[] args) throws Exception {
        WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("GMT"));

        JdbcDataSource ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes;
        // without it the tables created in the try block would be lost when that connection
        // closes, before any request is logged.
        ds.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        new InitialContext().rebind("java:/DefaultDS", ds);
        String[] operations = {"getQuote", "getHistory"};
        try (Connection con = ds.getConnection()) {
            con.createStatement().execute("runscript from 'classpath:/wsdm-schema.sql'");
            PreparedStatement catalog = con.prepareStatement("insert into wsdl_catalog (wsdl_catalog_id) values (?)");
            catalog.setInt(1, 1);
            catalog.execute();
            PreparedStatement op = con.prepareStatement(
                "insert into wsdl_operation (wsdl_operation_id, wsdl_catalog_id, service_name, name) values (?,?,?,?)");
            for (int i = 0; i < operations.length; i++) {
                // Operation ids are i + 1, so getQuote gets 1 and getHistory gets 2; the logging
                // loop below uses the same mapping.
                op.setInt(1, i + 1);
                op.setInt(2, 1);
                op.setString(3, "StockQuote");
                op.setString(4, operations[i]);
                op.execute();
            }
        }

        // What an observer reports for four calls; the last one ends in a SOAP fault.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            TransactionInfo call = new TransactionInfo(new String[] {"desk-" + i}, "<getQuote/>",
                "10.0.0." + (i % 2 + 1), "<quote/>", null, now - i * 1000, null, "user" + i);
            FaultInfo fault = (i < 3) ? null
                : new FaultInfo("http://example.com/quotes", "Server", null, null, "unknown symbol", false);
            // Duration is 40 + i and request size 200 + i, so call 3 has duration 43 and request
            // size 203; operations[i % 2] gives getQuote, getHistory, getQuote, getHistory.
            ServiceRequestInfo info = new ServiceRequestInfo(40 + i, fault, ServiceRequest.SERVER_OBSERVATION_TYPE,
                operations[i % 2], "urn:StockQuote", "http://localhost:8080/services/StockQuote", 200 + i, 900, null, call);
            ServiceRequest request = new ServiceRequest(info, "ObserverHandler", "127.0.0.1");
            // i % 2 + 1 matches the ids inserted above: even calls get 1 (getQuote) and odd calls
            // get 2 (getHistory).
            request.setWsdlOperationId(i % 2 + 1);  // the host maps the operation to its catalog id
            request.log();
        }

        ArrayList all = new ArrayList();
        all.add("ALL");
        ReportFilters filters = new ReportFilters();
        // The window runs 3600000 ms (one hour) either side of now, so it holds all four calls,
        // the oldest of which is 3000 ms before now.
        filters.setStartDate(new Date(now - 3600000));
        filters.setEndDate(new Date(now + 3600000));
        filters.setServiceNames(all);
        filters.setOperationNames(all);
        filters.setRequestorIps(all);
        filters.setObserverHosts(all);
        ArrayList report = RequestLogDAOFactory.getDAO().getUsageReportByService(filters);
        // The header is taken from the first entry, so an empty report would throw
        // IndexOutOfBoundsException here before anything is printed.
        System.out.println(((WsdmReportEntry) report.get(0)).fetchReportHeader());
        for (int i = 0; i < report.size(); i++) {
            System.out.println(((WsdmReportEntry) report.get(i)).toReportString());
        }
    }
}
