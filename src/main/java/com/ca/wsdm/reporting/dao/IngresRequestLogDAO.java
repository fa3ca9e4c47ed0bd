/*
 * Reads the request log and related configuration tables over JDBC and turns each result row into
 * a report entry object for the reporting layer. Each query method looks up the DataSource through
 * JNDI via getDataSource, opens its own connection, runs one fixed SQL string and closes the
 * connection in a finally block, so nothing is held open between calls. The usage and performance
 * reports share one path. A getComplete...Statement helper asks
 * getAdditionalClauseForUsageReportByService for a filter clause built from ReportFilters and
 * substitutes it at each REPLACE_CLAUSE marker, and the caller then binds the start and end dates
 * once per marker. Detail reports page through their rows in memory using MAX_ROWS_PER_PAGE, while
 * summary and configuration reports return every row.
 */
package com.ca.wsdm.reporting.dao;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.reporting.ConnectionReportEntry;
import com.ca.wsdm.reporting.ContactsReportEntry;
import com.ca.wsdm.reporting.MonitorReportEntry;
import com.ca.wsdm.reporting.OperationGroupReportEntry;
import com.ca.wsdm.reporting.PerformanceReportByRequestorIPDetailEntry;
import com.ca.wsdm.reporting.PerformanceReportByRequestorIPEntry;
import com.ca.wsdm.reporting.PerformanceReportByServiceDetailEntry;
import com.ca.wsdm.reporting.PerformanceReportByServiceEntry;
import com.ca.wsdm.reporting.UsageByObserverEntry;
import com.ca.wsdm.reporting.UsageByObserverIPDetailEntry;
import com.ca.wsdm.reporting.UsageByRequestorIPDetailEntry;
import com.ca.wsdm.reporting.UsageByRequestorIPEntry;
import com.ca.wsdm.reporting.UsageReportDetailEntry;
import com.ca.wsdm.reporting.UsageReportEntry;
import com.ca.wsdm.reporting.WebServicesReportEntry;
import com.ca.wsdm.reporting.WsdmReport;
import com.ca.wsdm.reporting.exception.RequestLogDAOException;
import com.ca.wsdm.util.ObserverIPCache;
import com.ca.wsdm.util.ReportFilters;
import com.ca.wsdm.util.StringResourceManager;
import com.ca.wsdm.util.WsdmProperties;
import com.ca.wsdm.util.WsdmTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Implements RequestLogDAO. Each instance holds its own date formatter, string resource manager
 * and page size, all set once in the constructor, while log and dsName are static and shared by
 * every instance.
 */
public class IngresRequestLogDAO implements RequestLogDAO {
	/**
	 * Supplies the localized text that the detail readers show when a row has no user name; it is
	 * assigned in the constructor.
	 */
	private StringResourceManager stringResourceManager = null;
	/**
	 * Passed as reportName to getAdditionalClauseForUsageReportByService to switch its IP filter
	 * from requestor_ip to observer_ip. It is compared with equals, so only this exact text
	 * selects the observer branch.
	 */
	private static String USAGE_BY_OBSERVER = "Usage By Observer";
	/**
	 * The maximum number of rows to be retrieved from the database for paging
	 */
	private int MAX_ROWS_PER_PAGE;
	/**
	 * Upper bound for MAX_ROWS_PER_PAGE; the constructor lowers any larger configured page size to
	 * this value of 5000.
	 */
	private int MAX_ALLOWED_ROWS_PER_PAGE = (5 * 1000);

	/**
	 * The logging class for this DAO.
	 */
	private static Logger log = Logger.getLogger(IngresRequestLogDAO.class);

	/**
	 * JNDIName
	 */
	private static String dsName = WsdmProperties.getProperty(
			"datasource.name", "java:/DefaultDS");
	/**
	 * Used by getDistinctRequestors. It reads request_log itself, so only IPs that have logged at
	 * least one request are listed, in ascending text order.
	 */
	public static final String GET_DISTINCT_REQUESTORS_STATEMENT = "select distinct(requestor_ip) from request_log order by requestor_ip asc";

	/**
	 * Used by getDistinctObserverIps; like the requestor query, it lists only IPs present in
	 * request_log, sorted ascending.
	 */
	public static final String GET_DISTINCT_OBSERVERS_STATEMENT = "select distinct(observer_ip) from request_log order by observer_ip asc";
	
	/**
	 * Service names come from wsdl_operation rather than request_log, so services with no logged
	 * traffic are listed too. There is no ORDER BY, so the list order is whatever the database
	 * returns.
	 */
	public static final String GET_DISTINCT_SERVICES_STATEMENT = "select distinct(service_name) from wsdl_operation";

	/**
	 * Operation names are taken across all services, so two services with an operation of the same
	 * name yield one entry.
	 */
	public static final String GET_DISTINCT_OPERATIONS_STATEMENT = "select distinct(name) from wsdl_operation";

	/**
	 * Three-branch UNION giving per-requestor, per-operation and per-service totals. Each branch
	 * carries its own REPLACE_CLAUSE and its own pair of date placeholders, six in all, bound in
	 * order by getUsageReportByService. Column 4 holds the row's total label and columns 9 and 10
	 * are empty literals, which matches the column positions the reader expects.
	 */
	private String usageServiceStatement = "select b.service_name,b.name,a.requestor_ip ,'TOTALS FOR REQUESTOR',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name,a.requestor_ip union select b.service_name,b.name,'{{ALL REQUESTORS}}' ,'TOTALS FOR OPERATION',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name union select b.service_name,'{{ALL OPERATIONS}}','{{ALL REQUESTORS}}' ,'TOTALS FOR SERVICE',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name ";
	/**
	 * One row per service, operation, requestor, transaction, time, type and user. Column 4 is
	 * transaction_id and columns 9 to 11 are request type, time and user name. There are only two
	 * date placeholders, and the ORDER BY fixes the row order that the in-memory paging counts
	 * over.
	 */
	private String usageServiceDetailsStatement = "select b.service_name,b.name,a.requestor_ip,transaction_id as sub_title,sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size) as TOTAL_REQUESTS,a.request_type,a.request_time,a.user_name from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name,a.requestor_ip,transaction_id,a.request_time,a.request_type,a.user_name order by b.service_name,b.name,a.requestor_ip,a.request_time,a.request_type,a.user_name asc";

	/**
	 * Two-branch UNION of per-observer-per-service totals and per-observer totals, with four date
	 * placeholders. Column 1 is the observer IP that the reader maps to a host name.
	 */
	private String usageObserverIpStatement = "select a.observer_ip,b.service_name,'{{ALL OPERATIONS}}' ,'TOTALS FOR SERVICE',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.observer_ip,b.service_name union select a.observer_ip,'{{ALL SERVICES}}','{{ALL OPERATIONS}}' ,'TOTALS FOR OBSERVER',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.observer_ip";
	/**
	 * Groups and sorts by observer first. Its columns differ from the other detail queries: the
	 * sums sit in columns 4 to 6, type, time and user in 7 to 9, and transaction_id is last.
	 */
	private String usageObserverIpDetailsGroupByObserverStatement = "select a.observer_ip,b.service_name,b.name,sum(a.request_size),sum(a.response_size),sum(a.request_duration),a.request_type,a.request_time,a.user_name, transaction_id from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.observer_ip,b.service_name,b.name,a.request_type,a.request_time,a.user_name, transaction_id order by a.observer_ip, b.service_name, b.name, a.request_time, a.request_type, a.user_name asc ";
	/**
	 * Same columns as the group-by-observer form, but sorted by service and operation before
	 * observer, so rows for one service stay together across pages.
	 */
	private String usageObserverIpDetailsGroupByServiceStatement = "select a.observer_ip,b.service_name,b.name,sum(a.request_size),sum(a.response_size),sum(a.request_duration),a.request_type,a.request_time, a.user_name, transaction_id from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name,a.observer_ip,a.request_type,a.request_time,a.user_name, transaction_id order by b.service_name, b.name, a.observer_ip, a.request_time, a.request_type, a.user_name asc ";

	/**
	 * Per-requestor-per-service totals and per-requestor totals joined by UNION, with four date
	 * placeholders and the requestor IP in column 1.
	 */
	private String usageRequestorIpStatement = "select a.requestor_ip,b.service_name,'{{ALL OPERATIONS}}' ,'TOTALS FOR SERVICE',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip,b.service_name union select a.requestor_ip,'{{ALL SERVICES}}','{{ALL OPERATIONS}}' ,'TOTALS FOR REQUESTOR',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip ";
	/**
	 * Detail rows keyed by requestor first, with the same eleven-column layout as the service
	 * details query but columns 1 to 3 reordered to requestor, service and operation.
	 */
	private String usageRequestorIpDetailsStatement = "select a.requestor_ip,b.service_name,b.name,transaction_id as sub_title,sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size) as TOTAL_REQUESTS,a.request_type,a.request_time,a.user_name from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip,b.service_name,b.name,transaction_id,a.request_type,a.request_time,a.user_name order by a.requestor_ip, b.service_name,b.name,a.request_time,a.request_type,a.user_name asc";

	/**
	 * The same three-branch UNION as usageServiceStatement with avg(request_duration) added as
	 * column 9. This shifts the two empty literals to columns 10 and 11, and the query still has
	 * six date placeholders.
	 */
	private String performanceByServiceStatement = "select b.service_name,b.name,a.requestor_ip ,'TOTALS FOR REQUESTOR',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),avg(a.request_duration),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name,a.requestor_ip union select b.service_name,b.name,'{{ALL REQUESTORS}}' ,'TOTALS FOR OPERATION',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),avg(a.request_duration),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name union select b.service_name,'{{ALL OPERATIONS}}','{{ALL REQUESTORS}}' ,'TOTALS FOR SERVICE',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),avg(a.request_duration),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name ";
	/**
	 * Adds AVERAGE_DURATION as column 9, so request type, time and user move to columns 10 to 12
	 * compared with the usage details query.
	 */
	private String performanceByServiceDetailsStatement = "select b.service_name,b.name,a.requestor_ip,transaction_id as sub_title,sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size) as TOTAL_REQUESTS,avg(a.request_duration) as AVERAGE_DURATION,a.request_type,a.request_time,a.user_name from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by b.service_name,b.name,a.requestor_ip,transaction_id,a.request_type,a.request_time,a.user_name order by b.service_name,b.name,a.requestor_ip,a.request_time,a.request_type,a.user_name asc";

	/**
	 * Requestor-first performance totals in two UNION branches with four date placeholders. The
	 * average duration sits in column 9.
	 */
	private String performanceByRequestorStatement = "select a.requestor_ip,b.service_name,'{{ALL OPERATIONS}}' ,'TOTALS FOR SERVICE',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),avg(a.request_duration),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip,b.service_name union select a.requestor_ip,'{{ALL SERVICES}}','{{ALL OPERATIONS}}' ,'TOTALS FOR REQUESTOR',sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size),avg(a.request_duration),'','' from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip ";
	/**
	 * Requestor-first performance detail rows. Columns 10 to 12 hold type, time and user, and the
	 * ORDER BY defines page boundaries.
	 */
	private String performanceByRequestorDetailsStatement = "select a.requestor_ip,b.service_name,b.name,transaction_id as sub_title,sum(a.request_size),sum(a.response_size),sum(a.request_duration),count(a.request_size) as TOTAL_REQUESTS,avg(a.request_duration) as AVERAGE_DURATION,a.request_type,a.request_time,a.user_name from request_log a, wsdl_operation b,wsdl_catalog c where a.wsdl_operation_id = b.wsdl_operation_id and b.wsdl_catalog_id = c.wsdl_catalog_id REPLACE_CLAUSE and a.request_time between ? and ? group by a.requestor_ip,b.service_name,b.name,transaction_id,a.request_type,a.request_time,a.user_name order by a.requestor_ip,b.service_name,b.name,a.request_time,a.request_type,a.user_name asc";
	/**
	 * Joins monitors to the operations of their operation groups; a monitor matches an operation
	 * when it names that operation or its group. It keeps enabled monitor types whose low and high
	 * thresholds are both non-zero and whose creation date falls in the bound range. The ORDER BY
	 * places rows for one service, operation, type and severity next to each other, oldest
	 * modification first, which the duplicate removal in getMonitorReportData relies on.
	 */
	private String monitorReportStatement = " select c.name service_group_name, d.name operation_name, "
			+ "a.monitor_type, e.severity_level,e.name severity_name,  a.low_threshold, a.high_threshold, a.creation_date, a.modification_date, "
			+ "a.ata_source_name, a.percentage_threshold, e.max_alert_per_period, e.max_alert_measurement_period, e.min_time_between_alerts "
			+ " from monitor a, operation_group_monitor_type b, operation_group c, operation d, severity e "
			+ " where a.monitor_type = b.monitor_type and b.operation_group_id = c.operation_group_id and "
			+ " c.operation_group_id = d.operation_group_id  and a.severity_id = e.severity_id and c.operation_group_id = d.operation_group_id "
			+ "  and ( a.operation_id = d.operation_id or a.operation_group_id = d.operation_group_id) and "
			+ " (a.low_threshold != 0 and a.high_threshold != 0) and b.enabled=1 and a.creation_date between ? and ? "
			+ " order by d.service_name, d.name, a.monitor_type, e.severity_level, a.modification_date asc";
	/**
	 * Lists each operation of each catalog together with the notes of the catalog's current WSDL
	 * file version. The status column is a numeric code decoded by getWebServicesReportData.
	 */
	private String webServiceStatement = " select distinct "
			+ " a.service_name,  a.name,  a.port_address, a.type, a.status, c.notes "
			+ " from wsdl_operation a , wsdl_catalog b, wsdl_file c"
			+ " where a.wsdl_catalog_id = b.wsdl_catalog_id and "
			+ " c.wsdl_catalog_id = b.wsdl_catalog_id and b.current_version = c.version"
			+ " order by a.service_name,  a.name, a.port_address, a.type, a.status, c.notes";
	/**
	 * Lists each operation group with its member operations, sorted by group, service and
	 * operation. Status and the analysis flag are raw values decoded by the reader.
	 */
	private String operationGroupStatement = " select wsdm.name  , wsdl.service_name , wsdl.name, wsdm.status,  wsdm.description, "
			+ "wsdm.creation_date, wsdm.modification_date, wsdm.ata_analysis_enabled,  wsdm.last_ata_analysis "
			+ "from operation_group wsdm , operation wsdl "
			+ "where wsdm.operation_group_id = wsdl.operation_group_id  order by wsdm.name  , wsdl.service_name , wsdl.name ";
	/**
	 * Lists registered observers with enabled ones first, because observer_enabled is sorted
	 * descending. Columns are read by label, so renaming a column here requires the same change in
	 * getConnectionReportData.
	 */
	private String connectionStatement = "select "
			+ "type, "
			+ "version, "
			+ "creation_date, "
			+ "ip_address, "
			+ "auto_discover_status, "
			+ "last_heartbeat_date, "
			+ "logging_enabled, "
			+ "observer_enabled "
			+ "from registered_observer order by observer_enabled desc";

	/**
	 * The first branch lists each contact with the alert messages sent to it inside the bound
	 * range. The second lists contacts with no such message, padded with '' and nulls to match the
	 * column count. Placeholders 1 and 2 belong to the first branch and 3 and 4 to the subquery,
	 * so all four take the same start and end.
	 */
	private String contactsStatement = "select " + "last_name, "
			+ "first_name, " + "middle_name, " + "email1, "
			+ "c.service_name, " + "c.operation_name, " + "c.monitor_type, "
			+ "c.severity_name, " + "c.severity, " + "c.message_time "
			+ " from contact a, alert_recipient b, alert_message c"
			+ " where a.contact_id = b.contact_id and "
			+ "b.alert_message_id = c.alert_message_id"
			+ " and c.message_time between ? and ? "
			+ " union "
			+ "select "
			+ "e.last_name, "
			+ "e.first_name, "
			+ "e.middle_name, "
			+ "e.email1, "
			+ "'', "
			+ "null, "
			+ "null, "
			+ "null, "
			+ "null, "
			+ "null "
			+ "from contact e where e.contact_id not in (select distinct a.contact_id "
			+ " from contact a, alert_recipient b, alert_message c "
			+ "where a.contact_id = b.contact_id and "
			+ "b.alert_message_id = c.alert_message_id "
			+ "and c.message_time between ? and ?) order by last_name, first_name, middle_name, service_name, operation_name, monitor_type, severity, message_time asc";

	/**
	 * For converting database timestamps to the report date format String
	 */
	private SimpleDateFormat sdformat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Default Constructor
	 */
	public IngresRequestLogDAO() {
		// Report date strings are written in the manager's configured time zone rather than the
		// JVM default.
		sdformat.setTimeZone(WsdmTime.getWsdmManagerTimeZone());
		stringResourceManager = StringResourceManager.getStringResourceManager();
		// Example: reports.rowsperpage=8000 is cut to 5000 below, and an unset property gives 1000
		// rows per page.
		MAX_ROWS_PER_PAGE = WsdmProperties.getIntegerProperty(
				"reports.rowsperpage", 1000);
		// Only the upper bound is enforced here; smaller configured values are used as they are.
		if (MAX_ROWS_PER_PAGE > MAX_ALLOWED_ROWS_PER_PAGE) {
			MAX_ROWS_PER_PAGE = MAX_ALLOWED_ROWS_PER_PAGE;
		}
	}

	/**
	 * Converts a timestamp to the report format String
	 */
	private String format(Timestamp ts) {
		// A null timestamp becomes "", so this method never returns null. SimpleDateFormat is not
		// synchronized, so one DAO instance must not format on several threads at once.
		return (ts != null) ? sdformat.format(ts) : "";
	}

	/**
	 * getDistinctObserverIps
	 * 
	 * @return list
	 */
	public ArrayList getDistinctObserverIps() throws RequestLogDAOException {

		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList list = new ArrayList();
		try {
			connection = getDataSource().getConnection();
			statement = connection.createStatement();

			resultSet = statement
					.executeQuery(GET_DISTINCT_OBSERVERS_STATEMENT);
			// Unlike the requestor, service and operation lists, no "ALL" entry is added here, so
			// the list holds only real observer IPs.
			while (resultSet.next()) {
				list.add(resultSet.getString(1));
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				// Runs after both success and SQLException. If closing fails, the
				// RequestLogDAOException thrown here replaces any exception already propagating
				// from the try block.
				connection.close();
			} catch (Exception e) {
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}

		return list;
	}

	/**
	 * Returns "ALL" followed by every distinct requestor IP. The leading "ALL" is the value that
	 * getAdditionalClauseForUsageReportByService treats as no requestor filter when it is the
	 * first list element.
	 */
	public ArrayList getDistinctRequestors() throws RequestLogDAOException {

		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList list = new ArrayList();
		try {
			connection = getDataSource().getConnection();
			statement = connection.createStatement();

			resultSet = statement.executeQuery(GET_DISTINCT_REQUESTORS_STATEMENT);
			// Added before reading, so it is first even when request_log is empty, which gives the
			// one-element list ["ALL"].
			list.add("ALL");
			while (resultSet.next()) {
				list.add(resultSet.getString(1));
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}

		return list;
	}

	/**
	 * getDistinctServices
	 * 
	 * @return list
	 */
	public ArrayList getDistinctServices() throws RequestLogDAOException {

		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList list = new ArrayList();
		try {
			connection = getDataSource().getConnection();
			statement = connection.createStatement();
			resultSet = statement.executeQuery(GET_DISTINCT_SERVICES_STATEMENT);
			// The "ALL" sentinel goes first so that a filter built from this list starts with it
			// when the user picks every service.
			list.add("ALL");
			while (resultSet.next()) {
				list.add(resultSet.getString(1));
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}

		return list;
	}

	/**
	 * getDistinctOperations
	 * 
	 * @return list
	 */
	public ArrayList getDistinctOperations() throws RequestLogDAOException {

		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList list = new ArrayList();
		try {
			connection = getDataSource().getConnection();
			statement = connection.createStatement();
			resultSet = statement.executeQuery(GET_DISTINCT_OPERATIONS_STATEMENT);
			// The "ALL" sentinel is placed first for the same reason as in the service list; the
			// operation filter checks only element 0.
			list.add("ALL");
			while (resultSet.next()) {
				list.add(resultSet.getString(1));
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}

		return list;
	}

	/**
	 * Looks up the report data source through JNDI.
	 */
	protected static DataSource getDataSource() throws RequestLogDAOException {
		// A new InitialContext is created on each call and the lookup result is not cached, so
		// every query method performs one JNDI lookup of the name configured as datasource.name.
		try {
			InitialContext ctx = new InitialContext();
			return (DataSource) ctx.lookup(dsName);
		} catch (Exception e) {
			throw new RequestLogDAOException(
					"NamingException while looking up DB context : "
							+ e.getMessage());
		}
	}

	/* Reports Data */

	public ArrayList getUsageReportByService(ReportFilters filters)
			throws RequestLogDAOException {

		// WsdmReport is the list type the reporting layer receives; summary reports add every row
		// with no paging.
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Builds the SQL with the same filter clause at all three REPLACE_CLAUSE markers.
			// Filter values are embedded as text, while the dates are bound as parameters below.
			String queryStatement = getCompleteUsageServiceStatement(filters);
			log
					.debug("IngresRequestLogDAO:getUsageReportByService() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			// Indexes 1-2, 3-4 and 5-6 are the date range of the three UNION branches in order;
			// each pair takes the same start and end so the three levels of totals cover the same
			// period.
			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(3, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(4, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(5, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(6, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				UsageReportEntry usage = new UsageReportEntry();
				// Only labelled total rows, for example 'TOTALS FOR OPERATION', get a summary
				// type. getString(4) is read twice, once for the null check and once for the
				// prefix.
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					usage.setSummaryType(resultSet.getString(4));
				}
				usage.setServiceName(resultSet.getString(1));
				usage.setOperationName(resultSet.getString(2));
				usage.setRequestorIp(resultSet.getString(3));
				usage.setRequestSize(resultSet.getLong(5));
				usage.setResponseSize(resultSet.getLong(6));
				usage.setRequestDuration(resultSet.getLong(7));
				usage.setTotalRequests(resultSet.getLong(8));
				usage.setRequestType(resultSet.getString(9));
				String requestTime = "";
				// Every UNION branch selects '' for column 10. An empty string leaves the request
				// time empty without reading it as a timestamp, and a SQL NULL goes through
				// format, which also gives "".
				if (!"".equals(resultSet.getString(10))) {
					requestTime = (format(resultSet.getTimestamp(10)));
				}
				;
				usage.setRequestTime(requestTime);
				report.add(usage);
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByService() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByService() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	public ArrayList getUsageReportByServiceDetails(ReportFilters filters,
			int rowIndex) throws RequestLogDAOException {
		// Pages are 1-based. With 1000 rows per page, rowIndex 1 gives rows 1 to 1000 and rowIndex
		// 3 gives rows 2001 to 3000 of the ordered result.
		int startRowCount = (rowIndex - 1) * MAX_ROWS_PER_PAGE + 1;
		int endRowCount = startRowCount + MAX_ROWS_PER_PAGE - 1;
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// The single REPLACE_CLAUSE in the details template receives the requestor-filtered
			// clause, so only two date parameters follow.
			String queryStatement = getCompleteUsageServiceDetailsStatement(filters);
			log
					.debug("IngresRequestLogDAO:getUsageReportByServiceDetails() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));

			resultSet = statement.executeQuery();
			int currentRowCount = 0;
			// Rows before the page are fetched and discarded one by one, so a later page costs a
			// read of every earlier row.
			while (resultSet.next()) {
				currentRowCount++;
				if (currentRowCount < startRowCount) {
					continue;
				}
				UsageReportDetailEntry usage = new UsageReportDetailEntry();
				// Column 4 here is transaction_id, so a summary type is set only when a
				// transaction id itself starts with "TOTAL".
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					usage.setSummaryType(resultSet.getString(4));
				}
				usage.setServiceName(resultSet.getString(1));
				usage.setOperationName(resultSet.getString(2));
				usage.setRequestorIp(resultSet.getString(3));
				usage.setRequestSize(resultSet.getLong(5));
				usage.setResponseSize(resultSet.getLong(6));
				usage.setRequestDuration(resultSet.getLong(7));
				usage.setTotalRequests(resultSet.getLong(8));
				usage.setRequestType(resultSet.getString(9));

				// Detail rows carry a real request_time, so the timestamp is formatted directly,
				// and a null time still gives "".
				usage.setRequestTime(format(resultSet.getTimestamp(10)));
				// Null or whitespace-only user names are replaced by the localized text under
				// wsdmReport.UNKNOWNUSER.
				if (resultSet.getString(11) != null
						&& !resultSet.getString(11).trim().equals("")) {
					usage.setUserID(resultSet.getString(11));
				} else {
					usage.setUserID(stringResourceManager
							.getString("wsdmReport.UNKNOWNUSER"));
				}

				report.add(usage);
				// Stops as soon as the last row of the page has been added, so at most
				// MAX_ROWS_PER_PAGE entries are returned. A short final page ends when the result
				// set runs out.
				if (currentRowCount == endRowCount) {
					break;
				}

			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByServiceDetails() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByServiceDetails() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;

	}

	/**
	 * Requestor summary. It binds the date range twice, once for each UNION branch in
	 * usageRequestorIpStatement, and returns every row without paging.
	 */
	public ArrayList getUsageReportByRequestor(ReportFilters filters)
			throws RequestLogDAOException {

		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompleteUsageRequestorIpStatement(filters);
			log.debug("IngresRequestLogDAO:getUsageReportByRequestor() SQL is:"
					+ queryStatement);
			connection = getDataSource().getConnection();
			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();
			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(3, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(4, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				UsageByRequestorIPEntry usage = new UsageByRequestorIPEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					usage.setSummaryType(resultSet.getString(4));
				}
				// The column order starts with the requestor IP here, unlike the by-service report
				// where the service comes first.
				usage.setRequestorIp(resultSet.getString(1));
				usage.setServiceName(resultSet.getString(2));
				usage.setOperationName(resultSet.getString(3));
				usage.setRequestSize(resultSet.getLong(5));
				usage.setResponseSize(resultSet.getLong(6));
				usage.setRequestDuration(resultSet.getLong(7));
				usage.setTotalRequests(resultSet.getLong(8));
				usage.setRequestType(resultSet.getString(9));
				String requestTime = "";
				if (!"".equals(resultSet.getString(10))) {
					requestTime = (format(resultSet.getTimestamp(10)));
				}
				;
				usage.setRequestTime(requestTime);
				report.add(usage);
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByRequestor() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByRequestor() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * Paged requestor detail report. It uses the same page arithmetic as
	 * getUsageReportByServiceDetails and reads the eleven-column layout with the requestor IP
	 * first.
	 */
	public ArrayList getUsageReportByRequestorDetails(ReportFilters filters,
			int rowIndex) throws RequestLogDAOException {
		int startRowCount = (rowIndex - 1) * MAX_ROWS_PER_PAGE + 1;
		int endRowCount = startRowCount + MAX_ROWS_PER_PAGE - 1;
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryString = getCompleteUsageRequestorIpDetailsStatement(filters);
			log
					.debug("IngresRequestLogDAO:getUsageReportByRequestorDetails() SQL is:"
							+ queryString);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryString);

			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));

			resultSet = statement.executeQuery();
			int currentRowCount = 0;
			while (resultSet.next()) {
				currentRowCount++;
				if (currentRowCount < startRowCount) {
					continue;
				}

				UsageByRequestorIPDetailEntry usage = new UsageByRequestorIPDetailEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					usage.setSummaryType(resultSet.getString(4));
				}
				usage.setRequestorIp(resultSet.getString(1));
				usage.setServiceName(resultSet.getString(2));
				usage.setOperationName(resultSet.getString(3));
				usage.setRequestSize(resultSet.getLong(5));
				usage.setResponseSize(resultSet.getLong(6));
				usage.setRequestDuration(resultSet.getLong(7));
				usage.setTotalRequests(resultSet.getLong(8));
				usage.setRequestType(resultSet.getString(9));
				String requestTime = "";
				// For detail rows column 10 is request_time, so it is normally non-empty and gets
				// formatted. An empty string, if the driver gives one, leaves the time blank.
				if (!"".equals(resultSet.getString(10))) {
					requestTime = (format(resultSet.getTimestamp(10)));
				}
				;
				usage.setRequestTime(requestTime);
				if (resultSet.getString(11) != null
						&& !resultSet.getString(11).trim().equals("")) {
					usage.setUserID(resultSet.getString(11));
				} else {
					usage.setUserID(stringResourceManager
							.getString("wsdmReport.UNKNOWNUSER"));
				}
				report.add(usage);
				if (currentRowCount == endRowCount) {
					break;
				}

			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByRequestorDetails() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByRequestorDetails() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * Observer summary. It builds its clause with USAGE_BY_OBSERVER, so rows are filtered by
	 * observer IP and any requestor selection in the filters is ignored.
	 */
	public ArrayList getUsageReportByObserver(ReportFilters filters)
			throws RequestLogDAOException {

		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompleteUsageObserverIpStatement(filters);
			log.debug("IngresRequestLogDAO:getUsageReportByObserver() SQL is:"
					+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(3, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(4, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();
			HashMap ipToHostNameMap = null;
			String observerIp = null;
			String observerHost = null;

			// Reads the static IP-to-host map from ObserverIPCache once per call; each row then
			// looks up its own IP in that map.
			ipToHostNameMap = ObserverIPCache.iPToHostNameMap;
			while (resultSet.next()) {
				UsageByObserverEntry usage = new UsageByObserverEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					usage.setSummaryType(resultSet.getString(4));
				}
				observerIp = resultSet.getString(1);
				observerHost = (String) ipToHostNameMap.get(observerIp);
				// Falls back to the raw IP when the map has no host name for it, so the observer
				// column is never left empty for a non-null IP.
				if (observerHost != null) {
					usage.setObserverHost(observerHost);
				} else {
					usage.setObserverHost(observerIp);
				}
				usage.setServiceName(resultSet.getString(2));
				usage.setOperationName(resultSet.getString(3));
				usage.setRequestSize(resultSet.getLong(5));
				usage.setResponseSize(resultSet.getLong(6));
				usage.setRequestDuration(resultSet.getLong(7));
				usage.setTotalRequests(resultSet.getLong(8));
				usage.setRequestType(resultSet.getString(9));
				String requestTime = "";
				if (!"".equals(resultSet.getString(10))) {
					requestTime = (format(resultSet.getTimestamp(10)));
				}
				;
				usage.setRequestTime(requestTime);
				report.add(usage);
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByObserver() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByObserver() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * groupByObserver chooses between the two detail templates. They differ only in grouping and
	 * sort order, and so in how rows fall onto pages.
	 */
	public ArrayList getUsageReportByObserverDetails(ReportFilters filters,
			int rowIndex, boolean groupByObserver)
			throws RequestLogDAOException {
		int startRowCount = (rowIndex - 1) * MAX_ROWS_PER_PAGE + 1;
		int endRowCount = startRowCount + MAX_ROWS_PER_PAGE - 1;
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryString = getCompleteUsageObserverIpDetailsStatement(
					filters, groupByObserver);
			log
					.debug("IngresRequestLogDAO:getUsageReportByObserverDetails() SQL is:"
							+ queryString);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryString);

			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));

			resultSet = statement.executeQuery();
			int currentRowCount = 0;
			String observerIp = null;
			String observerHost = null;
			HashMap ipToHostNameMap = null;
			// Uses the same shared host map as the observer summary, so host names match between
			// the two reports.
			ipToHostNameMap = ObserverIPCache.iPToHostNameMap;

			while (resultSet.next()) {
				currentRowCount++;
				if (currentRowCount < startRowCount) {
					continue;
				}
				// These rows have no total-label column, so no summary type is set here, and no
				// request count is read either.
				UsageByObserverIPDetailEntry usage = new UsageByObserverIPDetailEntry();
				observerIp = resultSet.getString(1);
				observerHost = (String) ipToHostNameMap.get(observerIp);
				if (observerHost != null) {
					usage.setObserverHost(observerHost);
				} else {
					usage.setObserverHost(observerIp);
				}
				usage.setServiceName(resultSet.getString(2));
				usage.setOperationName(resultSet.getString(3));
				// Columns are shifted compared with the other detail readers: sums are in 4 to 6,
				// type in 7, time in 8 and user in 9. Column 10, transaction_id, is not read.
				usage.setRequestSize(resultSet.getLong(4));
				usage.setResponseSize(resultSet.getLong(5));
				usage.setRequestDuration(resultSet.getLong(6));
				usage.setRequestType(resultSet.getString(7));

				usage.setRequestTime(format(resultSet.getTimestamp(8)));
				if (resultSet.getString(9) != null
						&& !resultSet.getString(9).trim().equals("")) {
					usage.setUserID(resultSet.getString(9));
				} else {
					usage.setUserID(stringResourceManager
							.getString("wsdmReport.UNKNOWNUSER"));
				}
				report.add(usage);
				if (currentRowCount == endRowCount) {
					break;
				}

			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getUsageReportByObserverDetails() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getUsageReportByObserverDetails() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * Returns the complete performance by service statement.
	 * 
	 * @param filters
	 */
	private String getCompletePerformanceByServiceStatement(ReportFilters filters) {
		// Passing null as reportName selects the requestor-IP filter. This holds for every
		// performance template and for every usage template except the two observer ones.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		// The clause is copied as is, '$' and '\' included. Every occurrence of REPLACE_CLAUSE
		// receives the same clause.
		if (additionalWhereClause != null)
			completeStatement = performanceByServiceStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete performance by service details statement.
	 * 
	 * @param filters
	 */
	private String getCompletePerformanceByServiceDetailsStatement(
			ReportFilters filters) {
		// Substitutes the requestor-filtered clause into the single REPLACE_CLAUSE of the
		// performance details template, which leaves two date placeholders.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = performanceByServiceDetailsStatement
					.replace("REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete performance by requestor statement.
	 * 
	 * @param filters
	 */
	private String getCompletePerformanceByRequestorStatement(
			ReportFilters filters) {
		// Both UNION branches of the requestor performance template get the same clause, so both
		// levels of totals use identical filters.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = performanceByRequestorStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete performance by requestor details statement.
	 * 
	 * @param filters
	 */
	private String getCompletePerformanceByRequestorDetailsStatement(
			ReportFilters filters) {
		// The clause goes into the one marker of the requestor performance details template; the
		// caller binds two dates.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = performanceByRequestorDetailsStatement
					.replace("REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete service statement.
	 * 
	 * @param filters
	 */
	private String getCompleteUsageServiceStatement(ReportFilters filters) {
		// The three UNION branches of the usage-by-service template all receive this clause, which
		// keeps operation and service totals consistent with the requestor rows.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = usageServiceStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete service details statement.
	 * 
	 * @param filters
	 */
	private String getCompleteUsageServiceDetailsStatement(ReportFilters filters) {
		// The usage details template has one marker, so the resulting SQL needs exactly two date
		// parameters.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = usageServiceDetailsStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete requestor statement.
	 * 
	 * @param filters
	 */
	private String getCompleteUsageRequestorIpStatement(ReportFilters filters) {
		// The requestor usage template has two markers and needs four date parameters once
		// substituted.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = usageRequestorIpStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete requestor details statement.
	 * 
	 * @param filters
	 */
	private String getCompleteUsageRequestorIpDetailsStatement(
			ReportFilters filters) {
		// The requestor usage details template has one marker and needs two date parameters.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, null);
		if (additionalWhereClause != null)
			completeStatement = usageRequestorIpDetailsStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete observer statement.
	 * 
	 * @param filters
	 */
	private String getCompleteUsageObserverIpStatement(ReportFilters filters) {
		// USAGE_BY_OBSERVER makes the clause filter on observer IPs derived from the selected host
		// names.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, USAGE_BY_OBSERVER);
		if (additionalWhereClause != null)
			completeStatement = usageObserverIpStatement.replace(
					"REPLACE_CLAUSE", additionalWhereClause);
		return completeStatement;
	}

	/**
	 * Returns the complete observer details statement.
	 * 
	 * @param filters
	 * @param groupByObserver
	 */
	private String getCompleteUsageObserverIpDetailsStatement(
			ReportFilters filters, boolean groupByObserver) {
		// Both observer detail templates take the same observer-filtered clause; only their
		// grouping and order differ.
		String completeStatement = null;
		String additionalWhereClause = getAdditionalClauseForUsageReportByService(
				filters, USAGE_BY_OBSERVER);
		if (additionalWhereClause != null) {
			// true sorts by observer first; false sorts by service and operation first.
			if (groupByObserver)
				completeStatement = usageObserverIpDetailsGroupByObserverStatement
						.replace("REPLACE_CLAUSE", additionalWhereClause);
			else
				completeStatement = usageObserverIpDetailsGroupByServiceStatement
						.replace("REPLACE_CLAUSE", additionalWhereClause);
		}
		return completeStatement;
	}

	/**
	 * Doubles single quotes so that a filter value stays inside its SQL
	 * string literal.
	 */
	private static String escapeSql(Object value) {
		// Example: O'Brien becomes O''Brien. String.valueOf turns a null element into the text
		// null, which is then matched literally.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Builds the additional clauses for Usage By Service reports for SQL.
	 * 
	 * @param filters
	 * @param reportName
	 */
	private String getAdditionalClauseForUsageReportByService(
			ReportFilters filters, String reportName) {
		// The clause is placed after a join condition, so every part starts with "and". Each IN
		// list ends with a space so that the next "and" stays a separate word.
		StringBuffer additionalClause = new StringBuffer();
		ArrayList services = filters.getServiceNames();
		ArrayList operations = filters.getOperationNames();
		ArrayList requestors = filters.getRequestorIps();
		ArrayList observerNames = filters.getObserverHosts();
		ArrayList observers = null;

		// A lone "ALL" is kept as it is. Any other list, including one that mixes "ALL" with
		// names, goes to ObserverIPCache to turn host names into IPs, and the result is tested for
		// "ALL" below.
		if (observerNames.size() == 1
				&& observerNames.get(0).equals("ALL"))
			observers = observerNames;
		else
			observers = ObserverIPCache.getIpsFromHostNames(observerNames);
		// Only the first element is tested for "ALL", so each of these lists must hold at least
		// one element; an empty list makes get(0) throw IndexOutOfBoundsException.
		if (!services.get(0).equals("ALL")) {
			// Example: services [orders, billing] give " and b.service_name in
			// ('orders','billing') " with each name escaped.
			additionalClause.append(" and b.service_name in ('");
			for (int i = 0; i < services.size(); i++) {
				additionalClause.append(escapeSql(services.get(i)));
				// The quote-comma-quote separator is written only between elements, never after
				// the last one, so a one-element list gives ('orders').
				if (i != (services.size() - 1))
					additionalClause.append("','");
			}
			additionalClause.append("') ");
		}
		if (!operations.get(0).equals("ALL")) {
			additionalClause.append(" and b.name in ('");
			for (int i = 0; i < operations.size(); i++) {
				additionalClause.append(escapeSql(operations.get(i)));
				if (i != (operations.size() - 1))
					additionalClause.append("','");
			}
			additionalClause.append("') ");
		}
		// A null reportName filters on requestor IP, USAGE_BY_OBSERVER filters on observer IP, and
		// any other name adds neither filter.
		if (reportName == null) {
			// requestors may be null, and then no requestor filter is added.
			if (requestors != null && !requestors.get(0).equals("ALL")) {
				additionalClause.append(" and a.requestor_ip in ('");
				for (int i = 0; i < requestors.size(); i++) {
					additionalClause.append(escapeSql(requestors.get(i)));
					if (i != (requestors.size() - 1))
						additionalClause.append("','");
				}
				additionalClause.append("') ");
			}
		} else if (reportName.equals(USAGE_BY_OBSERVER)) {
			// observers is null only if ObserverIPCache returns null, and then no observer filter
			// is added.
			if (observers != null && !observers.get(0).equals("ALL")) {
				additionalClause.append(" and a.observer_ip in ('");
				for (int i = 0; i < observers.size(); i++) {
					additionalClause.append(escapeSql(observers.get(i)));
					if (i != (observers.size() - 1))
						additionalClause.append("','");
				}
				additionalClause.append("') ");
			}
		}
		// Thresholds are always appended, unquoted. With every list at "ALL" and zero thresholds
		// the whole clause is "and a.request_size>=0 and a.response_size>=0 and
		// a.request_duration>=0 ".
		additionalClause.append("and a.request_size>=");
		additionalClause.append(filters.getRequestSize());
		additionalClause.append(" and a.response_size>=");
		additionalClause.append(filters.getResponseSize());
		additionalClause.append(" and a.request_duration>=");
		additionalClause.append(filters.getDuration() + " ");
		return additionalClause.toString();
	}

	/**
	 * getPerformanceReportByService
	 * 
	 * @param filters
	 * @return report
	 */
	public ArrayList getPerformanceReportByService(ReportFilters filters)
			throws RequestLogDAOException {

		// Follows the same flow as getUsageReportByService with the performance template. It adds
		// the average duration in column 9 and stores the count from column 8 as total responses.
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompletePerformanceByServiceStatement(filters);
			log
					.debug("IngresRequestLogDAO:getPerformanceReportByService() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(3, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(4, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(5, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(6, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				PerformanceReportByServiceEntry performance = new PerformanceReportByServiceEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					performance.setSummaryType(resultSet.getString(4));
				}
				performance.setServiceName(resultSet.getString(1));
				performance.setOperationName(resultSet.getString(2));
				performance.setRequestorIp(resultSet.getString(3));
				performance.setRequestSize(resultSet.getLong(5));
				performance.setResponseSize(resultSet.getLong(6));
				performance.setRequestDuration(resultSet.getLong(7));
				performance.setTotalResponses(resultSet.getLong(8));
				// The avg() result is read as a float, so fractional averages are kept, narrowed
				// to float precision.
				performance.setAverageDuration(resultSet.getFloat(9));
				performance.setRequestType(resultSet.getString(10));
				String requestTime = "";
				// Columns 10 and 11 are the empty literals in this query, so the empty check works
				// as in the usage readers.
				if (!"".equals(resultSet.getString(11))) {
					requestTime = (format(resultSet.getTimestamp(11)));
				}
				;
				performance.setRequestTime(requestTime);
				report.add(performance);
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getPerformanceReportByService() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getPerformanceReportByService() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * getPerformanceReportByServiceDetails
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return report
	 */
	public ArrayList getPerformanceReportByServiceDetails(ReportFilters filters,
			int rowIndex) throws RequestLogDAOException {
		// Same paging rule: with 500 rows per page, rowIndex 2 returns rows 501 to 1000.
		int startRowCount = (rowIndex - 1) * MAX_ROWS_PER_PAGE + 1;
		int endRowCount = startRowCount + MAX_ROWS_PER_PAGE - 1;
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompletePerformanceByServiceDetailsStatement(filters);
			log
					.debug("IngresRequestLogDAO:getPerformanceReportByServiceDetails() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();
			int currentRowCount = 0;
			while (resultSet.next()) {
				currentRowCount++;
				if (currentRowCount < startRowCount) {
					continue;
				}
				PerformanceReportByServiceDetailEntry perf = new PerformanceReportByServiceDetailEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					perf.setSummaryType(resultSet.getString(4));
				}
				perf.setServiceName(resultSet.getString(1));
				perf.setOperationName(resultSet.getString(2));
				perf.setRequestorIp(resultSet.getString(3));
				perf.setRequestSize(resultSet.getLong(5));
				perf.setResponseSize(resultSet.getLong(6));
				perf.setRequestDuration(resultSet.getLong(7));
				perf.setTotalResponses(resultSet.getLong(8));
				// The per-row average comes from column 9; column 8 is the row count stored as
				// total responses.
				perf.setAverageDuration(resultSet.getFloat(9));
				perf.setRequestType(resultSet.getString(10));

				perf.setRequestTime(format(resultSet.getTimestamp(11)));
				// User name is column 12 in the performance layout, one position later than in the
				// usage details.
				if (resultSet.getString(12) != null
						&& !resultSet.getString(12).trim().equals("")) {
					perf.setUserID(resultSet.getString(12));
				} else {
					perf.setUserID(stringResourceManager
							.getString("wsdmReport.UNKNOWNUSER"));
				}

				report.add(perf);
				if (currentRowCount == endRowCount) {
					break;
				}
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getPerformanceReportByServiceDetails() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getPerformanceReportByServiceDetails() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * getPerformanceReportByRequestor
	 * 
	 * @param filters
	 * @return report
	 */
	public ArrayList getPerformanceReportByRequestor(ReportFilters filters)
			throws RequestLogDAOException {

		// Requestor performance summary. It binds four dates for its two UNION branches and
		// returns all rows.
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompletePerformanceByRequestorStatement(filters);
			log
					.debug("IngresRequestLogDAO:getPerformanceReportByRequestor() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));
			statement.setTimestamp(3, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(4, new Timestamp(filters.getEndDate()
					.getTime()));
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				PerformanceReportByRequestorIPEntry perf = new PerformanceReportByRequestorIPEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					perf.setSummaryType(resultSet.getString(4));
				}
				perf.setRequestorIp(resultSet.getString(1));
				perf.setServiceName(resultSet.getString(2));
				perf.setOperationName(resultSet.getString(3));
				perf.setRequestSize(resultSet.getLong(5));
				perf.setResponseSize(resultSet.getLong(6));
				perf.setRequestDuration(resultSet.getLong(7));
				perf.setTotalResponses(resultSet.getLong(8));
				perf.setAverageDuration(resultSet.getFloat(9));
				// Request type and time sit one column later than in the usage reader because of
				// the average column.
				perf.setRequestType(resultSet.getString(10));
				String requestTime = "";
				if (!"".equals(resultSet.getString(11))) {
					requestTime = (format(resultSet.getTimestamp(11)));
				}
				;
				perf.setRequestTime(requestTime);
				report.add(perf);
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getPerformanceReportByRequestor() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getPerformanceReportByRequestor() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * getPerformanceReportByRequestorDetails
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return report
	 */
	public ArrayList getPerformanceReportByRequestorDetails(
			ReportFilters filters, int rowIndex) throws RequestLogDAOException {
		// Paged requestor performance details, using the same page arithmetic and twelve-column
		// layout as getPerformanceReportByServiceDetails.
		int startRowCount = (rowIndex - 1) * MAX_ROWS_PER_PAGE + 1;
		int endRowCount = startRowCount + MAX_ROWS_PER_PAGE - 1;
		WsdmReport report = new WsdmReport();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String queryStatement = getCompletePerformanceByRequestorDetailsStatement(filters);
			log
					.debug("IngresRequestLogDAO:getPerformanceReportByRequestorDetails() SQL is:"
							+ queryStatement);
			connection = getDataSource().getConnection();

			statement = connection.prepareStatement(queryStatement);
			statement.clearParameters();

			statement.setTimestamp(1, new Timestamp(filters.getStartDate()
					.getTime()));
			statement.setTimestamp(2, new Timestamp(filters.getEndDate()
					.getTime()));

			resultSet = statement.executeQuery();
			int currentRowCount = 0;
			while (resultSet.next()) {
				currentRowCount++;
				if (currentRowCount < startRowCount) {
					continue;
				}
				PerformanceReportByRequestorIPDetailEntry perf = new PerformanceReportByRequestorIPDetailEntry();
				if ((resultSet.getString(4) != null)
						&& resultSet.getString(4).startsWith("TOTAL")) {
					perf.setSummaryType(resultSet.getString(4));
				}
				perf.setRequestorIp(resultSet.getString(1));
				perf.setServiceName(resultSet.getString(2));
				perf.setOperationName(resultSet.getString(3));
				perf.setRequestSize(resultSet.getLong(5));
				perf.setResponseSize(resultSet.getLong(6));
				perf.setRequestDuration(resultSet.getLong(7));
				perf.setTotalResponses(resultSet.getLong(8));
				perf.setAverageDuration(resultSet.getFloat(9));
				perf.setRequestType(resultSet.getString(10));
				// Detail rows always go through format, so a null time gives "" rather than an
				// exception.
				perf.setRequestTime(format(resultSet.getTimestamp(11)));
				if (resultSet.getString(12) != null
						&& !resultSet.getString(12).trim().equals("")) {
					perf.setUserID(resultSet.getString(12));
				} else {
					perf.setUserID(stringResourceManager
							.getString("wsdmReport.UNKNOWNUSER"));
				}
				report.add(perf);
				if (currentRowCount == endRowCount) {
					break;
				}
			}
			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			log.error("IngresRequestLogDAO:getPerformanceReportByRequestorDetails() caught SQLException:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				connection.close();
			} catch (Exception e) {
				log.error("IngresRequestLogDAO:getPerformanceReportByRequestorDetails() caught Exception:" + e.getMessage());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}

		return report;
	}

	/**
	 * getMonitorReportData
	 * 
	 * @param pStartDate
	 * @param pEndDate
	 * @return result
	 */
	public ArrayList getMonitorReportData(Date pStartDate, Date pEndDate)
			throws RequestLogDAOException {
		// Declared as ArrayList but built as WsdmReport, the list type the other reports return.
		ArrayList result = new WsdmReport();
		MonitorReportEntry entry;
		MonitorReportEntry prevEntry = null;

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			connection = getDataSource().getConnection();

			ps = connection.prepareStatement(monitorReportStatement);

			// This range is matched against the monitor creation_date, not against request times.
			ps.setTimestamp(1, new Timestamp(pStartDate.getTime()));

			ps.setTimestamp(2, new Timestamp(pEndDate.getTime()));

			rs = ps.executeQuery();

			while (rs.next()) {
				entry = new MonitorReportEntry();
				// Columns are read by label; the query's aliases SERVICE_GROUP_NAME and
				// OPERATION_NAME exist so these names resolve.
				entry.setOperationGroupName(rs.getString("SERVICE_GROUP_NAME"));
				entry.setOperationName(rs.getString("OPERATION_NAME"));
				// MONITOR_TYPE is read as text and parsed. A null or non-numeric value throws
				// NumberFormatException, which the catch below wraps as RequestLogDAOException.
				int monitorType = Integer.parseInt(rs.getString("MONITOR_TYPE"));
				entry.setMonitorType(MonitorNames
						.getUserStringByTypeId(monitorType));
				entry.setSeverityLevel(rs.getString("SEVERITY_LEVEL"));
				entry.setSeverityName(rs.getString("SEVERITY_NAME"));
				entry.setLowThreshold(rs.getString("LOW_THRESHOLD"));
				// getLong returns 0 for SQL NULL, though the query already excludes monitors with
				// a zero high threshold.
				entry.setHighThreshold(new Long(rs.getLong("HIGH_THRESHOLD")));
				entry.setCreationDate(format(rs.getTimestamp("CREATION_DATE")));
				entry.setModificationDate(format(rs.getTimestamp("MODIFICATION_DATE")));

				String pPercentageThreshold = rs.getString("PERCENTAGE_THRESHOLD");

				// The percentage threshold is shown only for types that MonitorNames reports as
				// percentage monitors; all other types get N/A.
				if (MonitorNames.isPercentageMonitor(monitorType)) {
					entry.setPercentageThreshold(pPercentageThreshold);
				} else {
					entry.setPercentageThreshold("N/A");
				}

				entry.setMaxAlertPerPeriod(rs.getString("MAX_ALERT_PER_PERIOD"));
				entry.setMaxAlertMeasurementPeriod(rs.getString("MAX_ALERT_MEASUREMENT_PERIOD"));
				entry.setMinTimeBetweenAlerts(rs.getString("MIN_TIME_BETWEEN_ALERTS"));
				/*
				 * Remove the duplicate entries. Duplicate means where
				 * everything except the modification date is the same.
				 */
				if ((prevEntry != null)
						&& (prevEntry.getSeverityLevel().equals(entry
								.getSeverityLevel()))
						&& (prevEntry.getMonitorType().equals(entry
								.getMonitorType()))
						&& (prevEntry.getOperationName().equals(entry
								.getOperationName()))
						&& (prevEntry.getOperationGroupName().equals(entry
								.getOperationGroupName()))
						&& (prevEntry.getModificationDate() != null)
						&& (entry.getModificationDate() != null)
						&& (!prevEntry.getModificationDate().equals(entry
								.getModificationDate()))

				) {
					// Because matching rows come oldest modification first, an earlier entry with
					// the same severity, type, operation and group but a different modification
					// date is dropped. Only those four fields and the date are compared;
					// thresholds and alert limits are not. ArrayList.remove takes out the first
					// element equal to prevEntry.
					result.remove(prevEntry);
				}
				result.add(entry);
				// prevEntry always tracks the last row read, even one that replaced an earlier
				// entry, so a run collapses. Example: three matching rows dated t1, t2, t3 leave
				// only the t3 entry.
				prevEntry = entry;
			}
		} catch (Exception e) {
			log.error("IngresRequestLogDAO:getMonitorReportData() caught Exception:" + e.getMessage());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				// Each resource is closed only if it was opened, so a failure in getConnection or
				// prepareStatement adds no NullPointerException here.
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (SQLException sqle) {
				log.error("IngresRequestLogDAO:getMonitorReportData() caught SQLException " + sqle.toString());
				throw new RequestLogDAOException("Unable to close the database connection");
			}
		}
		return result;
	}

	/**
	 * getWebServicesReportData
	 */
	public ArrayList getWebServicesReportData() throws RequestLogDAOException {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList result = new WsdmReport();
		WebServicesReportEntry entry = null;
		try {
			con = getDataSource().getConnection();
			ps = con.prepareStatement(webServiceStatement);
			rs = ps.executeQuery();

			while (rs.next()) {
				entry = new WebServicesReportEntry();
				entry.setServiceName(rs.getString(1));
				entry.setOperationName(rs.getString(2));
				entry.setPortAddress(rs.getString(3));
				entry.setType(rs.getString(4));
				// Codes 1 to 6 become status words and null becomes "". Any other code passes
				// through as its digits, for example "7" stays "7".
				String status = rs.getString(5);
				if (status == null) {
					status = "";
				} else if (status != null && status.equals("1")) {
					status = "NEW";
				} else if (status != null && status.equals("2")) {
					status = "ACTIVE";
				} else if (status != null && status.equals("3")) {
					status = "MODIFIED";
				} else if (status != null && status.equals("4")) {
					status = "UPDATED";
				} else if (status != null && status.equals("5")) {
					status = "DELETED";
				} else if (status != null && status.equals("6")) {
					status = "USER MODIFIED";
				}

				entry.setStatus(status);
				// Column 6 is the notes of the current WSDL file. Only the exact text
				// "Auto-discovered" gives Yes; any other note, or null, gives No.
				String autoDiscoveryOrig = rs.getString(6);

				if ("Auto-discovered".equals(autoDiscoveryOrig)) {
					entry.setAutoDiscovery("Yes");
				} else {
					entry.setAutoDiscovery("No");
				}
				result.add(entry);
			}
		} catch (Exception e) {
			log.error("ReportManagerBean :getWeb Services Report Data: "
					+ e.toString());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				log.error("ReportManagerBean:getWeb Services Report Data: "
						+ sqle.toString());
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}
		return result;
	}

	/**
	 * getOperationGroupReportData
	 */
	public ArrayList getOperationGroupReportData()
			throws RequestLogDAOException {

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList result = new WsdmReport();
		OperationGroupReportEntry entry = null;
		try {
			con = getDataSource().getConnection();
			ps = con.prepareStatement(operationGroupStatement);
			rs = ps.executeQuery();

			while (rs.next()) {
				entry = new OperationGroupReportEntry();
				entry.setOperationGroupName(rs.getString(1));
				entry.setServiceName(rs.getString(2));
				entry.setOperationName(rs.getString(3));
				String status = rs.getString(4);
				// null gives "", "1" gives Enabled, and any other value gives Disabled.
				if (status == null) {
					status = "";
				} else if (status != null && status.equals("1")) {
					status = "Enabled";
				} else {
					status = "Disabled";
				}
				entry.setStatus(status);
				entry.setDescription(rs.getString(5));
				entry.setCreationDate(format(rs.getTimestamp(6)));
				entry.setModificationDate(format(rs.getTimestamp(7)));
				String ataAnalysis = rs.getString(8);
				// "0" gives False, any other non-null value, not only "1", gives True, and null
				// gives "".
				if (ataAnalysis == null) {
					ataAnalysis = "";
				} else if (ataAnalysis != null && ataAnalysis.equals("0")) {
					ataAnalysis = "False";
				} else {
					ataAnalysis = "True";
				}
				entry.setAtaAnalysisEnabled(ataAnalysis);
				// format yields "" for a null timestamp, which covers groups whose analysis has
				// never run.
				String lastAtaAnalysis = format(rs.getTimestamp(9));
				if (lastAtaAnalysis == null) {
					lastAtaAnalysis = "";
				}
				entry.setLastAtaAnalysis(lastAtaAnalysis);
				result.add(entry);
			}
		} catch (Exception e) {
			log.error("ReportManagerBean :getWeb Services Report Data: "
					+ e.toString());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				log.error("ReportManagerBean: getting Operation Group Report Data: "
						+ sqle.toString());
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}
		return result;
	}

	/**
	 * getConnectionReportData
	 */
	public ArrayList getConnectionReportData() throws RequestLogDAOException {

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList result = new WsdmReport();
		ConnectionReportEntry entry = null;
		try {
			con = getDataSource().getConnection();
			ps = con.prepareStatement(connectionStatement);
			rs = ps.executeQuery();

			while (rs.next()) {
				entry = new ConnectionReportEntry();
				// TYPE is parsed to an int and decoded by getObserverType. A null or non-numeric
				// type throws, and the whole report fails with RequestLogDAOException.
				entry
						.setType(getObserverType(Integer.parseInt(rs
								.getString("TYPE"))));
				entry.setVersion(rs.getString("VERSION"));
				entry.setCreationDate(format((rs
						.getTimestamp("CREATION_DATE"))));
				entry.setIpAddress(rs.getString("IP_ADDRESS"));
				String lastHeartBeatDate = format((rs
						.getTimestamp("LAST_HEARTBEAT_DATE")));
				if (lastHeartBeatDate == null)
					lastHeartBeatDate = "";
				entry.setLastHeartbeatDate(lastHeartBeatDate);
				String loggingEnabled = rs.getString("LOGGING_ENABLED");
				if (loggingEnabled == null)
					loggingEnabled = "";
				String loggingStatus = new String();
				// Only "0" reads as False. A null, after becoming "", and any other value read as
				// True.
				if ("0".equals(loggingEnabled))
					loggingStatus = "False";
				else
					loggingStatus = "True";
				String observerEnabled = rs.getString("OBSERVER_ENABLED");
				if (observerEnabled == null)
					observerEnabled = "";
				String observerStatus = new String();
				// The observer flag follows the same rule as the logging flag: only "0" is False.
				if ("0".equals(observerEnabled))
					observerStatus = "False";
				else
					observerStatus = "True";
				entry.setLoggingEnabled(loggingStatus);
				entry.setObserverEnabled(observerStatus);
				result.add(entry);
			}
			// These resources are closed here and again in finally. Calling close on an already
			// closed JDBC object does nothing.
			rs.close();
			ps.close();
			con.close();
		} catch (Exception e) {
			log.error("IngresRequestLogDAO:getConnectionReportData: "
					+ e.toString());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				log.error("IngresRequestLogDAO:getConnectionReportData: "
						+ sqle.toString());
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}
		return result;
	}

	/**
	 * getContactsReportData
	 * 
	 * @param pStartDate
	 * @param pEndDate
	 */
	public ArrayList getContactsReportData(Date pStartDate, Date pEndDate)
			throws RequestLogDAOException {

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList result = new WsdmReport();
		ContactsReportEntry entry = null;
		try {
			con = getDataSource().getConnection();
			ps = con.prepareStatement(contactsStatement);

			// Indexes 1-2 bound the first UNION branch and 3-4 the NOT IN subquery. Both use the
			// same range, so a contact appears either with its messages or once with empty message
			// fields.
			ps.setTimestamp(1, new Timestamp(pStartDate.getTime()));

			ps.setTimestamp(2, new Timestamp(pEndDate.getTime()));

			ps.setTimestamp(3, new Timestamp(pStartDate.getTime()));

			ps.setTimestamp(4, new Timestamp(pEndDate.getTime()));
			rs = ps.executeQuery();

			while (rs.next()) {
				entry = new ContactsReportEntry();
				// Labels come from the first UNION branch, whose column names name the combined
				// result.
				entry.setFirstName(rs.getString("FIRST_NAME"));
				entry.setLastName(rs.getString("LAST_NAME"));
				entry.setMiddleName(rs.getString("MIDDLE_NAME"));
				entry.setEmailId(rs.getString("EMAIL1"));
				entry.setServiceName(rs.getString("SERVICE_NAME"));
				entry.setOperationName(rs.getString("OPERATION_NAME"));
				String monitorType = rs.getString("MONITOR_TYPE");
				// Rows from the second branch have a null monitor type, so no monitor name is set
				// for them.
				if (monitorType != null && !monitorType.trim().equals("")) {
					entry.setMonitorName(MonitorNames
							.getUserStringByTypeId(Integer.parseInt(monitorType)));
				}
				// getInt returns 0 for SQL NULL, so contacts without messages get an empty
				// severity. Values 1, 2 and 3 map to High, Medium and Low.
				int severity = rs.getInt("SEVERITY");
				if (severity == 1)
					entry.setSeverity("High");
				else if (severity == 2)
					entry.setSeverity("Medium");
				else if (severity == 3)
					entry.setSeverity("Low");
				else
					entry.setSeverity("");
				// A null message time, as on rows from the second branch, is formatted as "".
				entry.setMessageTime(format((rs.getTimestamp(
						"MESSAGE_TIME"))));
				result.add(entry);
			}
		} catch (Exception e) {
			log.error("IngresRequestLogDAO:getContactsReportData: "
					+ e.toString());
			throw new RequestLogDAOException("SQLException: " + e.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				log.error("IngresRequestLogDAO:getContactsReportData: "
						+ sqle.toString());
				throw new RequestLogDAOException(
						"Unable to close the database connection");
			}
		}
		return result;
	}

	/**
	 * Codes above 100 are looked up in the properties as observertype.<code>: for example, 150
	 * reads observertype.150 and falls back to "150". Codes up to 100 use the fixed table below.
	 * Codes 1 to 3 share one name, and 10, 0, negative and other unlisted codes are returned as
	 * their digits.
	 */
	public String getObserverType(int observerType) {
		String observerName = "";
		if (observerType > 100) {
			String propertyKey = "observertype." + Integer.toString(observerType);
			observerName = WsdmProperties.getProperty(propertyKey, Integer
					.toString(observerType));
			return observerName;
		}
		switch (observerType) {
		case 1:
		case 2:
		case 3:
			observerName = "Axis";
			break;
		case 4:
			observerName = ".Net";
			break;
		case 5:
			observerName = "WebLogic8.1";
			break;
		case 6:
			observerName = "WebSphere";
			break;
		case 7:
			observerName = "JES";
			break;
		case 8:
			observerName = "SyntheticTX";
			break;
		case 9:
			observerName = "TransMinder";
			break;
		case 11:
			observerName = "SAP";
			break;
		case 12:
			observerName = "WebLogic9.0";
			break;
		case 13:
			observerName = "Axis 1.1";
			break;
		case 14:
			observerName = "Axis 1.2";
			break;
		case 15:
			observerName = "Axis 1.3";
			break;
		default:
			observerName = Integer.toString(observerType);
		}
		return observerName;
	}

}
