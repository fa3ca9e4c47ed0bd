/*
 * Accumulates one operation's web service traffic for a single fixed time window: request count,
 * fault count, and summed request size, response size and duration. It also saves and reads these
 * windows in the report_interval table through a DataSource found by JNDI. Requests are folded in
 * with addRequest. When the window is done, logAndSaveToDbAndMonitor writes a summary log entry
 * via MDC, inserts a row, then hands the interval to each monitor. Static finders read rows back
 * for a time range and walk the gaps between rows in 60-second steps. Each database method opens
 * and closes its own connection and reports failure by logging rather than by throwing.
 */
package com.ca.wsdm.monitor;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.util.WsdmProperties;
import com.ca.wsdm.util.WsdmTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.MDC;

/**
 * <p>Title: ReportInterval</p>
 * <p>Description: This class stores statistics for one interval in which there
 * are multiple pieces of data.
 * i.g. total request size, total response size,
 * total duration, total requests, total faults</p>
 */

public class ReportInterval implements Cloneable
{
  /**
   * These keys name the MDC values that log() sets for the summary logger, so that logger's layout
   * can print each total by key.
   */
  public static final String OPERATION_NAME          = "operation_name";
  public static final String OPERATION_NAMESPACE     = "operation_namespace";
  public static final String START_DATE              = "start_date";
  public static final String DURATION                = "duration";
  public static final String TOTAL_REQUEST_SIZE      = "total_request_size";
  public static final String TOTAL_RESPONSE_SIZE     = "total_response_size";
  public static final String TOTAL_DURATION          = "total_duration";
  public static final String TOTAL_REQUESTS          = "total_requests";
  public static final String TOTAL_FAULTS            = "total_faults";
  
  private static Logger log = Logger.getLogger(ReportInterval.class);
  /**
   * Receives exactly one entry per interval passed through logAndSaveToDbAndMonitor.
   */
  private static Logger summaryLog = Logger.getLogger("SUMMARY_MESSAGE_LOG");
  /**
   * JNDI name of the DataSource used by every database method here, read once when the class loads
   * and defaulting to java:/DefaultDS.
   */
  private static String dsName       = WsdmProperties.getProperty("datasource.name", "java:/DefaultDS");
  /**
   * Window length in seconds. setLength does not recompute endTime, so call setEndTime after
   * changing it.
   */
  public int length=0;
  /**
   * startTime is in milliseconds. endTime is derived from startTime and length by setEndTime and
   * is inclusive.
   */
  public long startTime, endTime;
  private long totalRequestSize=0;
  private long totalResponseSize=0;
  private long totalDuration=0;
  private long totalRequests    =0;
  private long totalFaults      =0;
  /**
   * The three last* fields are overwritten by each addRequest call and hold only the most recent
   * request's values.
   */
  private long lastRequestSize =0; // size of last request
  private long lastResponseSize=0; // size of last response
  private long lastDuration =0; //  last response time
  /**
   * May be null. The database methods turn null into 0 through fixInteger before binding it.
   */
  private Integer wsdlOperationId;
  /**
   * Array indexes into the int[] results of the two findTrasactionCount... methods. SUM_DURATION
   * and SUM_REQUEST_SIZE are both 1 because they index different arrays.
   */
  public static int TRANSACTION_COUNT = 0;
  public static int SUM_DURATION = 1;
  public static int SUM_REQUEST_SIZE = 1;
  public static int SUM_RESPONSE_SIZE = 2;
  private String operationName;
  private String operationNamespace;

  /**
   * constructor
   *
   */

  public ReportInterval(long startTime, int length, Integer wsdlOperationId, String operName,String operNamespace)
  {
    this.length = length;  // takes length to be in number of seconds
    this.startTime = startTime; // takes startTime in number of milliSeconds
    this.wsdlOperationId = wsdlOperationId;
    setOperationName(operName);
    setOperationNamespace(operNamespace);
    // Must run after length and startTime are assigned, since endTime is computed from both.
    setEndTime();
  }

  public int getLength() {
    return this.length;
  }

  public void setLength( int length ) {
    this.length = length;
  }

  public long getStartTime() {
    return this.startTime;
  }

  public long getEndTime() {
    return this.endTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
    // Keeps endTime consistent with the new start, using the current length.
    setEndTime();
  }

  /**
   * The end time is set at the last millisecond before the start time of
   * next interval.
   */
  public void setEndTime()
  {
    // subtract 1 millisecond from start of next interval
    endTime = this.getStartTime();
    // The multiplier is a long literal so seconds convert to milliseconds in long arithmetic.
    // Example: start 0 and length 60 give endTime 59999, one millisecond before the next window
    // starts at 60000.
    endTime = endTime + this.getLength()*1000L-1;
  }

  /**
   * Maps a null Integer to 0, so JDBC setInt receives 0 instead of failing on unboxing.
   */
  protected static int fixInteger(Integer i)
  {
    if (i==null)
    {
       return 0;
    }
    else
    {
       return i.intValue();
    }
  }

  /**
   * fold this request into this interval
   *
   * @param r provide statistics of each individual service request
   */
  public void addRequest(ServiceRequest r) {
    // Last values are replaced, while totals are added to. A request counts toward totalRequests
    // always and toward totalFaults only when getCountAsFault is true.
    this.lastResponseSize = r.getResponseSize();
    this.lastRequestSize =  r.getRequestSize();
    this.lastDuration = r.getDuration();
    this.totalResponseSize += r.getResponseSize();
    this.totalRequestSize += r.getRequestSize();
    this.totalDuration += r.getDuration();
    if (r.getCountAsFault())
    {
      this.totalFaults++;
    }
    this.totalRequests++;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("ReportInterval: ");
    // Both times are formatted through WsdmTime. Because endTime is inclusive, a 60-second window
    // shows an end one millisecond before the minute mark.
    sb.append("starttime: "+WsdmTime.formatLongDateTime(new WsdmTime(startTime)));
    sb.append(",endtime: "+WsdmTime.formatLongDateTime(new WsdmTime(endTime)));
    sb.append(",total requests: "+totalRequests+", total response size: "+totalResponseSize+", total request size: "+totalRequestSize+", total duration: "+totalDuration+", total faults: "+totalFaults);
    return sb.toString();
  }

  /**
   * Clone does not add this instance to the report manager; it merely makes a copy
   */

  public Object clone()
  {
    // The copy keeps the window, operation id and names, but its counters start at zero, because
    // the constructor does not take the totals.
    return new ReportInterval( getStartTime(), getLength(), getWsdlOperationId(), getOperationName(),getOperationNamespace());
  }

  /**
   * Returns the total kept for the given metric name.
   */

  public long getTotal(String metric)
  {
    // Returns the raw sum even for metric names starting with MonAvg. A null metric throws
    // NullPointerException on equals.
    if (metric.equals("MonTotalLoad"))
    {
      // load
      return this.totalRequests;
    }
    else if (metric.equals("MonAvgRequestSize")) {
      // request size
      return this.totalRequestSize;
    }
    else if (metric.equals("MonAvgDuration"))
    {
      // response time
      return this.totalDuration;
    }
    else if (metric.equals("MonAvgResponseSize"))
    {
      // response size
      return this.totalResponseSize;
    }
    else
    {
      // An unknown metric name is logged and yields 0, not an exception.
      log.error("ReportInterval.getTotal(): invalid attribute: "+metric);
      return 0;
    }
	}

  public long getTotalRequestSize(){
      return this.totalRequestSize;
  }
  public long getTotalDuration(){
      return this.totalDuration;
  }
  public long getTotalResponseSize(){
      return this.totalResponseSize;
  }
  public long getTotalRequests(){
      return this.totalRequests;
  }

  public long getTotalFaults(){
      return this.totalFaults;
  }

  public long getLastRequestSize(){
    return lastRequestSize;
  }

  public long getLastDuration(){
    return lastDuration;
  }

  public long getLastResponseSize(){
    return this.lastResponseSize;
  }

  /**
   * The setters on the totals let rows read from the database, or empty fillers, set counters
   * directly without going through addRequest.
   */
  public void setTotalDuration(long totalDuration){
      this.totalDuration = totalDuration;
  }
  public void setTotalFaults(long totalFaults){
      this.totalFaults = totalFaults;
  }
  public void setTotalRequests(long totalRequests){
      this.totalRequests = totalRequests;
  }
  public void setTotalRequestSize(long totalRequestSize){
      this.totalRequestSize = totalRequestSize;
  }
  public void setTotalResponseSize(long totalResponseSize){
      this.totalResponseSize = totalResponseSize;
  }

  /**
   * This method writes the summary log entry, creates an entry in the database
   * and hands the interval to the monitors.
   *
   */

  public boolean logAndSaveToDbAndMonitor(Integer wsdlOperationId, Hashtable monitors) {
    // The summary log entry is written first, so it appears even when the insert below fails.
    log();
    boolean commit = true;
    Connection connection =null;
    PreparedStatement pstmt = null;
    // Columns are bound in the order listed here: operation id, start, length in seconds, then the
    // five totals.
    String sql =
        "insert into report_interval (wsdl_operation_id, start_date, duration, total_request_size, total_response_size, total_duration, total_requests, total_faults) values (?,?,?,?,?,?,?,?)";
    try {
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      connection = source.getConnection();
      pstmt = connection.prepareStatement(sql);
      // Binds the method's wsdlOperationId parameter, not this instance's field.
      pstmt.setInt(1, fixInteger(wsdlOperationId));
      // Timestamp takes the start in epoch milliseconds, so the row keeps millisecond precision as
      // far as the column allows.
      pstmt.setTimestamp(2,new Timestamp(getStartTime()));
      pstmt.setInt(3,getLength());
      pstmt.setLong(4,getTotalRequestSize());
      pstmt.setLong(5,getTotalResponseSize());
      pstmt.setLong(6,getTotalDuration());
      pstmt.setLong(7,getTotalRequests());
      pstmt.setLong(8,getTotalFaults());

      pstmt.execute();
    }

    catch(NamingException e) {
      // Failures set commit to false and are logged; no exception reaches the caller.
      commit = false;
      log.error("JNDI Name not found :" + e.toString());
    } catch (SQLException se) {
      commit = false;
      log.error("SQLException in SQL{" + sql + "}  Message:" + se.getMessage());
    }
    finally {
      // The statement is closed before the connection. Each close has its own try, so a failure on
      // one does not skip the other.
      if (pstmt != null)
        try{pstmt.close();}catch(Exception e){log.error("logAndSaveToDbAndMonitor",e);}
      if (connection != null)
        try{connection.close();}catch(Exception e){log.error("logAndSaveToDbAndMonitor",e);}
    }
    // Monitors always get the interval, whether or not the insert succeeded. The return value only
    // reports the database outcome.
    monitor(monitors);

    return commit;
  }

  public void monitor(Hashtable monitors)
  {
    // Only the Hashtable's values are used. Each must be an AimMonitor, or the cast throws
    // ClassCastException.
    for (Enumeration e = monitors.elements(); e.hasMoreElements();)
    {
      AimMonitor m = (AimMonitor) e.nextElement();
      log.debug("monitor(): adding interval for "+m.getType()+", interval: "+toString());
      m.addInterval(this,true);
    }
  }

  /**
   * This method deletes all ReportInterval Records older than historyDate.
   *
   * @param historyDate Timestamp  The date to delete older records.
   * @return boolean
   */
  public static boolean deleteFromDb(java.sql.Timestamp historyDate) {
    // Returns true unless the JNDI lookup or the SQL fails. The comparison is strict, so rows
    // starting exactly at historyDate are kept.
    boolean commit = true;
    Connection con =null;
    PreparedStatement pstmt = null;
    String sql = "delete from report_interval where start_date < ?";
    try {
      if (log.isDebugEnabled()) {
       log.debug("start sql message:" + sql + ", start_date=" + historyDate);
      }
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      con = source.getConnection();
      pstmt = con.prepareStatement(sql);
      pstmt.setTimestamp(1,historyDate);
      pstmt.executeUpdate();
    } catch(NamingException e) {
      commit = false;
      log.error("JNDI Name not found :" + e.toString());
    } catch (SQLException se) {
      commit = false;
      log.error("SQLException in SQL{" + sql + "}  Message:" + se.getMessage());
    }
    finally {
      if (pstmt != null)
        try{pstmt.close();}catch(Exception e){log.error("deleteFromDb",e);}
      if (con != null)
        try{con.close();}catch(Exception e){log.error("deleteFromDb",e);}
    }
    return commit;
  }

  private static ReportInterval populateFromResultSet(ResultSet result, Integer wsdlOperId, String operName, String operNamespace) throws SQLException{

    // Column indexes follow the select list in find: start_date, duration, then the five totals.
    // start_date must be non-null or getTime throws.
    long startTime = result.getTimestamp(1).getTime();
    // The stored duration is the window length in seconds, so it becomes the constructor's length
    // argument.
    int duration = result.getInt(2);
    ReportInterval ri = new ReportInterval(startTime, duration, wsdlOperId, operName, operNamespace);
    ri.setTotalRequestSize(result.getLong(3));
    ri.setTotalResponseSize(result.getLong(4));
    ri.setTotalDuration(result.getLong(5));
    ri.setTotalRequests(result.getLong(6));
    ri.setTotalFaults(result.getLong(7));
    return ri;
  }

  /**
   * Finds the stored intervals of an operation between two times.
   *
   * @param wsdlOperId Integer
   * @param startTime long
   * @param endTime long
   * @return ArrayList
   */
  public static ArrayList find(Integer wsdlOperId, long startTime, long endTime)
  {
   log.debug("find(): starttime " + startTime + ",endtime " + endTime);
   log.debug("find(): wsdlOperationId "+wsdlOperId);
   // The short form passes no names and no in-memory interval.
   return find(wsdlOperId,startTime,endTime,null,null,null);
  }
  
  public static ArrayList find(Integer wsdlOperId, long startTime, long endTime, String operName, String operNamespace, ReportInterval interval)
 {
    log.debug("find(): starttime " + startTime + ",endtime " + endTime);
    ArrayList al = new ArrayList();
    Connection con =null;
    PreparedStatement pstmt = null;
    // Both bounds are exclusive, DISTINCT drops exact duplicate rows, and ordering by start_date
    // is what lets the gap walk below step forward through time.
    String sql = "select distinct start_date,duration,total_request_size,"+
      "total_response_size,total_duration,total_requests,total_faults "+
        "from report_interval "+
      "where wsdl_operation_id = ? "+
      "and start_date > ? and start_date < ? order by start_date";

    try {
      if (log.isDebugEnabled()) {
        log.debug("start sql message:" + sql + ", wsdl_operation_id=" + wsdlOperId + ", start_date=" + new java.sql.Timestamp(startTime) + ", end_date=" + new java.sql.Timestamp(endTime));
      }
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      con = source.getConnection();
      pstmt = con.prepareStatement(sql);
      pstmt.setInt(1, fixInteger(wsdlOperId));
      pstmt.setTimestamp(2,new Timestamp(startTime));
      pstmt.setTimestamp(3,new Timestamp(endTime));
      ResultSet result = pstmt.executeQuery();

      //populate and add lists
      ReportInterval lastItem = null;
      while (result.next())
      {
        ReportInterval next = populateFromResultSet(result, wsdlOperId, operName, operNamespace);
        // Handles the span between the previous row's end, or startTime, and this row's start
        // before the row itself is added, which keeps the list in time order.
        populateEmptyIntervals(lastItem, next.getStartTime(), al, wsdlOperId, startTime, operName, operNamespace, interval);
        log.debug("find(): add "+next.toString());
        // When the caller's in-memory interval has the same start as a stored row, the caller's
        // object goes into the list in place of the row.
        if ((interval != null) && ((next.getStartTime()) == interval.getStartTime()))
        {
      		al.add(interval);
        }
        else
        {
          al.add(next);
        }
        // Tracks the stored row even when the caller's interval was substituted, so the next gap
        // starts from the row's own endTime.
        lastItem = next;
      }

      // Handles any trailing gap after the last row up to endTime. With no rows at all, the gap
      // runs from startTime to endTime.
      populateEmptyIntervals(lastItem, endTime, al, wsdlOperId, startTime, operName, operNamespace, interval);
      result.close();
      if (log.isDebugEnabled()) log.debug("end sql message:"+sql);
    }
    catch(NamingException e) {
      // On failure the list gathered so far is still returned, so callers may receive a partial or
      // empty list.
      log.error("JNDI Name not found :" + e.toString());
    }
    catch (SQLException se) {
      log.error("SQLException in SQL{" + sql + "}  Message:" + se.getMessage());
    }
    finally {
      if (pstmt != null)
        try {
          pstmt.close();
        }
        catch (SQLException be) {
        }
      if (con != null)
        try{con.close();}catch(Exception e){};
    }
    // Only logs; the oversized list is still returned unchanged.
    if (al.size() > 60)
      log.error("find(): returning "+al.size()+" intevals; shouldnt be over 60 unless this is for ATA");
    return al;
  }

  // sums the requests of an operation between the two times
  public static int count(Integer wsdlOperId, long startTime, long endTime)
 {
    // Stays 0 if the query fails or nothing matches.
    int count=0;
    Connection con =null;
    PreparedStatement pstmt = null;
    String sql = "select sum(total_requests) from report_interval where wsdl_operation_id = ? and start_date > ? and start_date < ?";
    try {
      if (log.isDebugEnabled()) {
        log.debug("start sql message:" + sql + ", wsdl_operation_id=" + wsdlOperId + ", start_date=" + new java.sql.Timestamp(startTime) + ", end_date=" + new java.sql.Timestamp(endTime));
      }
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      con = source.getConnection();
      pstmt = con.prepareStatement(sql);
      pstmt.setInt(1, fixInteger(wsdlOperId));
      pstmt.setTimestamp(2,new Timestamp(startTime));
      pstmt.setTimestamp(3,new Timestamp(endTime));
      ResultSet result = pstmt.executeQuery();
      // SUM yields one row. When no rows match it is SQL NULL, and getInt returns 0 for NULL.
      while (result.next())
      {
        count = result.getInt(1);
      }
      result.close();
      if (log.isDebugEnabled()) log.debug("end sql message:"+sql);
    }
    catch(NamingException e) {
      log.error("JNDI Name not found :" + e.toString());
    }
    catch (SQLException se) {
      log.error("SQLException in SQL{" + sql + " } Message:" + se.getMessage());
    }
    finally {
    	if (pstmt != null)
        	try {
          		pstmt.close();
        	}
        	catch (SQLException be) {
        		log.error("count",be);
        	}
      if (con != null)
        try{con.close();}catch(Exception e){log.error("count",e);};
    }
    return count;
  }


  // returns the transaction count and the summed duration of an operation between the two times
  public static int[] findTrasactionCountAndSumDuration(Integer wsdlOperId, long startTime, long endTime)
 {
    // Index TRANSACTION_COUNT holds the summed requests and SUM_DURATION holds the summed
    // duration. Both stay 0 on failure or when nothing matches.
    int[] data = {0,0};
    Connection con =null;
    PreparedStatement pstmt = null;
    String sql = "select sum(total_requests), sum(total_duration) from report_interval where wsdl_operation_id = ? and start_date > ? and start_date < ?";
    try {
      if (log.isDebugEnabled()) {
        log.debug("start sql message:" + sql + ", wsdl_operation_id=" + wsdlOperId + ", start_date=" + new java.sql.Timestamp(startTime) + ", end_date=" + new java.sql.Timestamp(endTime));
      }
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      con = source.getConnection();
      pstmt = con.prepareStatement(sql);
      pstmt.setInt(1, fixInteger(wsdlOperId));
      pstmt.setTimestamp(2,new Timestamp(startTime));
      pstmt.setTimestamp(3,new Timestamp(endTime));
      ResultSet result = pstmt.executeQuery();
      while (result.next())
      {
        data[TRANSACTION_COUNT] = result.getInt(1);
        // The long column sums are read with getInt, so the values are returned as int.
        data[SUM_DURATION] = result.getInt(2);
      }
      result.close();
      if (log.isDebugEnabled()) log.debug("end sql message:"+sql);
    }
    catch(NamingException e) {
      log.error("JNDI Name not found :" + e.toString());
    }
    catch (SQLException se) {
      log.error("SQLException in SQL{" + sql + "} Message:" + se.getMessage());
    }
    finally {
    	if (pstmt != null)
        	try {
          		pstmt.close();
        	}
        	catch (SQLException be) {
        		log.error("findTrasactionCountAndSumDuration",be);
        	}
      if (con != null)
        try{con.close();}catch(Exception e){log.error("findTrasactionCountAndSumDuration",e);};
    }
    return data;
  }

  // returns the transaction count and the summed request and response sizes over the same time period
  public static int[] findTrasactionCountAndTotalRequestResponseSize(Integer wsdlOperId, long startTime, long endTime)
 {
    // Layout is TRANSACTION_COUNT, SUM_REQUEST_SIZE, SUM_RESPONSE_SIZE, matching the three columns
    // selected below.
    int[] data = {0,0,0};
    Connection con =null;
    PreparedStatement pstmt = null;
    String sql = "select sum(total_requests), sum(total_request_size), sum(total_response_size) from report_interval where wsdl_operation_id = ? and start_date > ? and start_date < ?";
    try {
      if (log.isDebugEnabled()) {
        log.debug("start sql message:" + sql + ", wsdl_operation_id=" + wsdlOperId + ", start_date=" + new java.sql.Timestamp(startTime) + ", end_date=" + new java.sql.Timestamp(endTime));
      }
      Context ctx = new InitialContext();
      DataSource source = (DataSource) ctx.lookup(dsName);
      con = source.getConnection();
      pstmt = con.prepareStatement(sql);
      pstmt.setInt(1, fixInteger(wsdlOperId));
      pstmt.setTimestamp(2,new Timestamp(startTime));
      pstmt.setTimestamp(3,new Timestamp(endTime));
      ResultSet result = pstmt.executeQuery();
      while (result.next())
      {
        data[TRANSACTION_COUNT] = result.getInt(1);
        // Same bounds and NULL handling as the other sum queries: exclusive start and end, and 0
        // when no rows match.
        data[SUM_REQUEST_SIZE] = result.getInt(2);
        data[SUM_RESPONSE_SIZE] = result.getInt(3);
      }
      result.close();
      if (log.isDebugEnabled()) log.debug("end sql message:"+sql);
    }
    catch(NamingException e) {
      log.error("JNDI Name not found :" + e.toString());
    }
    catch (SQLException se) {
      log.error("SQLException in SQL{" + sql + "} Message:" + se.getMessage());
    }
    finally {
    	if (pstmt != null)
        	try {
          		pstmt.close();
        	}
        	catch (SQLException be) {
        		log.error("findTrasactionCountAndTotalRequestResponseSize",be);
        	}
      if (con != null)
        try{con.close();}catch(Exception e){log.error("findTrasactionCountAndTotalRequestResponseSize",e);};
    }
    return data;
  }

  public Integer getWsdlOperationId()
  {
    return wsdlOperationId;
  }

  public void setWsdlOperationId(Integer wsdl_operation_id)
  {
    this.wsdlOperationId = wsdl_operation_id;
  }

  //this function populate empty intervals between the 2 given items.
  public static void populateEmptyIntervals( ReportInterval lastItem, long nextStartTime, ArrayList al,
                                             Integer wsdlOperId, long startTime,
                                             String operation_name,
                                             String operation_namespace, ReportInterval currentInterval)
  {
  	ReportInterval next = null;
  	// With no previous item the walk starts at the query start. Otherwise it starts at the
  	// millisecond after the previous item's inclusive end.
  	long lastItemEndTime = startTime;
  	if (lastItem != null)
  	{
			// Adding 1 turns an inclusive end into the next window's start. Example: end 59999
			// becomes 60000.
			lastItemEndTime = lastItem.getEndTime()+1;
		}
		
  	int numToPopulate = 0;

    // Slot size in seconds. The loop below steps by the matching 60000 milliseconds.
    int DEFAULT_INTERVAL_SIZE = 60;

    //populate intervals
  	long timeBetweenIntervals = (nextStartTime - lastItemEndTime);
    // Integer division drops any partial slot. Example: from 60000 to a next start of 240000 the
    // gap is 180000, giving three slots starting at 60000, 120000 and 180000. A gap under 60000,
    // or a negative one, gives zero slots.
    numToPopulate  = (int)(timeBetweenIntervals/(DEFAULT_INTERVAL_SIZE * 1000));
  	for(int i=0; i < (numToPopulate); i++)
  	{
  		// Each slot is a fresh 60-second interval with zero totals, starting where the previous
  		// slot ended.
  		next = createEmptyReportInterval(lastItemEndTime, DEFAULT_INTERVAL_SIZE, wsdlOperId, operation_name, operation_namespace);
  		lastItemEndTime = lastItemEndTime + 60000;
		
        if (currentInterval != null)
        {
          	log.debug("populateEmptyIntervals(): current interval starttime: "+currentInterval.getStartTime());
  			// As in find, a slot whose start equals the caller's interval's start is represented
  			// by the caller's object rather than by the empty one.
  			if ((next.getStartTime()) == currentInterval.getStartTime())
        	{
        		al.add(currentInterval);
        	}
        	else
        	{
          		al.add(next);
        	}
        }
  	}
  }

  /**
   * The constructor already leaves every total at 0. The setters here set all five explicitly.
   */
  private static ReportInterval createEmptyReportInterval(long startTime, int length, Integer wsdlOperId, String operation_name,String operation_namespace)
  {
  	ReportInterval ri = new ReportInterval(startTime, length, wsdlOperId, operation_name,operation_namespace);
    ri.setTotalRequestSize(0);
    ri.setTotalResponseSize(0);
    ri.setTotalDuration(0);
    ri.setTotalRequests(0);
    ri.setTotalFaults(0);
    return ri;
  }


  public String getOperationName() {
    return operationName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public String getOperationNamespace() {
    return operationNamespace;
  }

  public void setOperationNamespace(String operationNamespace) {
    this.operationNamespace = operationNamespace;
  }

  /**
   * The null checks matter because the short find form builds intervals with null names, and those
   * keys are then left unset.
   */
  private void log(){
    if (getOperationName() != null)
      MDC.put(OPERATION_NAME,getOperationName());
    if (getOperationNamespace() != null)
      MDC.put(OPERATION_NAMESPACE,getOperationNamespace());
    // The start goes into MDC as W3C-formatted text. Length and totals are boxed as Long because
    // MDC stores objects.
    MDC.put(START_DATE,new WsdmTime(getStartTime()).getW3cFormatNoQuotes());
    MDC.put(DURATION,new Long(getLength()));
    MDC.put(TOTAL_REQUEST_SIZE,new Long(getTotalRequestSize()));
    MDC.put(TOTAL_RESPONSE_SIZE,new Long(getTotalResponseSize()));
    MDC.put(TOTAL_DURATION,new Long(getTotalDuration()));
    MDC.put(TOTAL_REQUESTS,new Long(getTotalRequests()));
    MDC.put(TOTAL_FAULTS,new Long(getTotalFaults()));
    // The message is empty, so the entry's content comes entirely from the MDC keys set above.
    summaryLog.error("");
    // Clears the whole MDC map of the current thread, so these values do not show up on later log
    // lines from the same thread.
    MDC.getContext().clear();
  }
}
