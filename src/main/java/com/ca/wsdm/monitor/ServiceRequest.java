/*
 * Holds one observed service request (times, sizes, endpoint, requestor, user fields and fault
 * details) and moves it between an observer's request info, a space-delimited W3C log line, the
 * log4j MDC and a request_log database table. A request is built by one of the constructors and
 * may be merged with another through append. It is written out by log(), which copies its fields
 * into the MDC, emits an empty entry through a logger, clears the MDC and, when a property allows
 * it, inserts a row. Static find, count and deleteFromDb query and prune request_log by time range
 * through a DataSource looked up by JNDI, and the static lastMinuteObserverHits and
 * observerHostMap are shared by every instance.
 */
package com.ca.wsdm.monitor;

import com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo;
import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.commons.logging.W3CLogUtil;
import com.ca.wsdm.util.ObserverIPCache;
import com.ca.wsdm.util.WsdmProperties;
import com.ca.wsdm.util.WsdmTime;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.MDC;

/**
 * The natural order from compareTo is by request time. clone builds a new object through the
 * no-argument constructor instead of Object.clone, and the transient fields are left out of the
 * serialized form.
 */
public class ServiceRequest implements Comparable, Serializable, Cloneable {

    /**
     * Used only by toString. When setTimeZone was never called, toString falls back to GMT.
     */
    private TimeZone tz = null;
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String MONITOR_TIME = "monitor_time";
    public static final String REQUEST_TIME = "request_time";
    public static final String OPERATION_NAMESPACE = "operation_namespace";
    public static final String OPERATION_NAME = "operation_name";
    public static final String SERVICE_ENDPOINT = "service_endpoint";
    public static final String OBSERVER_LOCATION = "observer_location";
    public static final String REQUESTOR_LOCATION = "requestor_location";
    public static final String USER_ID = "user_id";    
    public static final String GENERAL1 = "general1";    
    public static final String GENERAL2 = "general2";    
    public static final String GENERAL3 = "general3";    
    public static final String REQUEST_SIZE = "request_size";
    public static final String RESPONSE_SIZE = "response_size";
    public static final String REQUEST_DURATION = "duration";
    public static final String REQUEST_TYPE = "request_type";
    public static final String REQUEST_MESSAGE = "request_message";
    public static final String RESPONSE_MESSAGE = "response_message";
    public static final String HANDLER_TYPE ="handler_type";
    public static final String OBSERVATION_TYPE ="observation_type";
    public static final String SERVICE_DEPENDENCY_ID ="service_dependency_id";
    
    public static final String FAULT_ACTOR = "fault_actor";
    public static final String FAULT_CODE = "fault_code";
    public static final String FAULT_DETAILS = "fault_details";
    public static final String FAULT_NODE = "fault_node";
    public static final String FAULT_STRING = "fault_string";
    
    /**
     * Shared by all instances and threads. Entries are added by the observer constructor, which
     * holds the set's own lock while it adds; other users should do the same.
     */
    public static HashSet lastMinuteObserverHits = new HashSet();
    
        
    /**
     * toLogString joins fields with this value and ServiceRequest(String) splits on it, so both
     * sides must use the same delimiter and the same field order.
     */
    private static String DELIMITER=" ";  // field delimiter of W3C log lines


    /**
     * JNDI name of the DataSource, read once when the class loads from the datasource.name
     * property, with a fallback default. getConnection looks the name up again on every call.
     */
    private static String dsName=WsdmProperties.getProperty("datasource.name","java:/DefaultDS");




    /**
     * Commons logging
     */
    private static Logger requestLog = Logger.getLogger("ServiceRequestLogger");
    private static Logger log = Logger.getLogger(
        ServiceRequest.class);   

    /**
     * Transient, so it is not serialized.
     */
    private transient Hashtable monitorHash = null;

    /**
     * Service data structure to accumulate number of times a service has been called.
     */
    private Long count = new Long(1);

    
    /**
     * requestTime: time a service was called. Milliseconds.
     */
    private Long requestTime = null;

    
    /**
     * requestSize: request size in bytes.
     */
    private Long requestSize = null;

    /**
     * duration: service processing time.
     */
    private Long duration = null;

    
    /**
     * responseSize: reply size in bytes.
     */
    private Long replySize = null;

    /**
     * Environment name.
     */
    private String envName = null;
    
    /**
     * End of transmission.
     */
    private boolean endOfTransmission = false;
    
    
    /**
     * IP Address of Observer. Provided.
     */
    private String observerIp = "";
    
    /**
     * Filled only by the ServiceRequestInfo constructor through ObserverIPCache. Objects built any
     * other way keep the empty string.
     */
    private String observerHost = "";

    /**
     * Default handler type. The observer constructor overwrites it with the handler class string
     * it is given, and log writes it under the handler_type key.
     */
    private String handlerType = "1";
    /**
     * Service namespace. Provided.
     */
    private String serviceNameSpace = null;

    
    
    /**
     * Service identifier. Provided.
     */
    private Integer serviceId = null;

    
    
    /**
     * Operation Name. Provided.
     */
    private String operationName = null;

    
    /**
     * Port address. Provided.
     */
    private String portAddress = null;

    
    /**
     * Requestor IP Address. Provided.
     */
    private String requestorIp = "";

    
    /**
     * Domain of Client. Provided.
     */
    private String requestorDomain = "";


    /**
     * The request type.
     */
    private String requestType = "";

    
    /**
     * Load and fault flags, and the event type.
     */
    private boolean countAsLoad = false;
    /**
     * Set by the observer constructor when FaultInfo is present, by a W3C tag of "fault", or by
     * append when either request is a fault.
     */
    private boolean countAsFault = false;
    /**
     * Wins over countAsFault and countAsLoad wherever log, toLogString, toString and saveToDb
     * choose the request type.
     */
    private boolean countAsWsdmFault = false;
    private String eventType = null;

    
    
    /**
     * Monitor time. Provided.
     */
    private long monitorTime = 0;

    /**
     * Transaction Identifier. Provided.
     */
    private String transactionId = null;
    
    /**
     * The HashMap.    
     */
    private transient HashMap thresholds = null;

    /**
     * Observer map.
     */
    public static HashMap observerHostMap = new HashMap();
    
    /**
     * Stored as wsdl_operation_id, and find and count filter on it. fixInteger turns a null into 0
     * on the way in.
     */
    private Integer wsdlOperationId;
    /**
     * Saved in the type column, with null stored as 0. Rows read back by find always carry a
     * non-null value here.
     */
    private Integer type;
    
    private String requestMessage;
    private String responseMessage;
    
    //fault related fields
    private String faultActor;
    private String faultCode;
    private String faultNode;
    private String faultDetails;
    private String faultString;
    
    /**
     * log(Logger) sets this to false and never sets it back. Later log() calls on the same object
     * therefore skip requestLog and saveToDb until setManagerLog(true) is called.
     */
    private boolean managerLog = true; //false when logging to an alternate logger
    
    /**
     * setCountAsWsdmFault(FaultInfo) looks for this text anywhere inside the fault actor, not only
     * as the whole actor.
     */
    public static final String WSDM_ADJ_FAULT_ACTOR = "http://ca.com/WsdmFault";
        
    private String userID;
    
    /**
     * Filled from the first three entries of the observer's general array by setGeneralFields, and
     * stored in the general1, general2 and general3 columns.
     */
    private String general1;
    private String general2;
    private String general3;
    
    /**
     * Compared only with SERVER_OBSERVATION_TYPE. 1 is reported as server, and every other value,
     * including the default 0, is reported as client.
     */
    private int observationType;
    private String serviceDependencyId;
    
    
    /**
     * log and toString single out only SERVER_OBSERVATION_TYPE, so 2 and 3 both print as client.
     */
    public static final int SERVER_OBSERVATION_TYPE = 1;
    public static final int CLIENT_OBSERVATION_TYPE = 2;
    public static final int CLIENT_OBSERVATION_TYPE_NO_MONITORING = 3;
    
    /**
     * Builds a ServiceRequest from the request info sent by an observer.
     */
    public ServiceRequest(ServiceRequestInfo reqInfo, String observerHandlerClass, String observerIP ) 
    {
		
		// Fields come from the transaction info first, then from the request info, then from the
		// fault info. The shared observer hit and the host lookup are done last.
		TransactionInfo transInfo =reqInfo.getTransactionInfo();
		
		this.setTransactionId(transInfo.getTransactionId());
		
		// A positive numeric transaction time wins. Zero or a negative value falls through to the
		// string form.
		if (transInfo.getTransactionTime()>0) 
		{
			
			this.setRequestTime(transInfo.getTransactionTime());
		} 

		else 
		{
            // Without a positive numeric time, the string is parsed as GMT. If the string is
            // missing or fails to parse, the request time stays null, which getRequestTimeString
            // and compareTo cannot handle.
            Date reqDate = null;
            if (transInfo.getTransactionTimeAsString() != null)
            {
				try
				{
		            // A formatter made on each call is never shared between threads, which
		            // SimpleDateFormat requires. The GMT calendar makes the text read as GMT, not
		            // as the server's zone.
		            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
		            sdf.setCalendar(new GregorianCalendar(TimeZone.getTimeZone("GMT")));
					reqDate = sdf.parse(transInfo.getTransactionTimeAsString());
				}
				catch (ParseException e)
				{
					log.error(
						"ParseException in ServiceRequest constructor: " + e.getMessage());
				}
			}
			if (reqDate != null)
			{
				this.setRequestTime(reqDate.getTime());
			}
		}
		
		
		this.setUserID(transInfo.getUserID());
		// Only the first three general entries are kept, and null entries are skipped (see
		// setGeneralFields).
		this.setGeneralFields(transInfo.getGeneral());
		this.setRequestorIp(transInfo.getRequestorLocation());
		this.setRequestMessage(transInfo.getRequest());
		this.setResponseMessage(transInfo.getResponse());
		
		
		this.setPortAddress(reqInfo.getPortAddress());
		this.setObserverIp(observerIP);
		this.setHandlerType(observerHandlerClass);	// need a constant for observerHandlerClass
		this.setOperationName(reqInfo.getOperationName());
		this.setServiceNameSpace(reqInfo.getOperationNameSpace());
		// Sizes and duration are boxed from the info's values, so on this path they are never null
		// and log always writes them.
		this.setRequestSize(new Long(reqInfo.getRequestSize()));
		this.setResponseSize(new Long(reqInfo.getResponseSize()));
        this.setDuration(new Long(reqInfo.getDuration()));
        
        // Every observed request counts as load, faults included. The fault flags set below take
        // precedence wherever a request type is chosen.
        this.setCountAsLoad(true);
        
		// End of transmission is set for every request built from observer info.
		this.setEndOfTransmission();
		
		this.setObservationType(reqInfo.getObservationType());
        this.setServiceDependencyId(reqInfo.getServiceDependencyId());
		
		if ( reqInfo.getFaultInfo()!= null)  
		{
            
            this.setCountAsFault(true);
			// Decided from the FaultInfo flag or from the actor text (see
			// setCountAsWsdmFault(FaultInfo)).
			this.setCountAsWsdmFault(reqInfo.getFaultInfo());
			
			this.setFaultActor(reqInfo.getFaultInfo().getFaultActor());
		    this.setFaultCode(reqInfo.getFaultInfo().getFaultCode());
		    
		    String[] faultDetails = reqInfo.getFaultInfo().getFaultDetails();
		    
		    // With a null or empty details array, faultDetails stays null and log writes no
		    // fault_details key.
		    if (faultDetails != null && faultDetails.length > 0)
		    {
		    	StringBuffer sb = new StringBuffer();
		    	for ( int i=0, j=faultDetails.length; i< j; i++)
		    	{
		    		if (faultDetails[ i] != null)
		    		{
		    			// A ";" goes before every non-null entry except the first one written.
		    			// {"a", null, "b"} gives "a;b" and {null, "b"} gives "b". If every entry is
		    			// null, the details become an empty string, not null.
		    			if (sb.length()>0)
		    				sb.append( ";");
		    			
		    			sb.append( faultDetails[ i]);
		    		}
		    		
		    	}
		    	this.setFaultDetails(sb.toString());
		    }
		    
		    this.setFaultNode(reqInfo.getFaultInfo().getFaultNode());
			this.setFaultString(reqInfo.getFaultInfo().getFaultString());
			
		} 
		
		// The key is the IP and handler class joined with no separator, so "ip" and "h" give
		// "iph".
		synchronized (lastMinuteObserverHits)
		{
			lastMinuteObserverHits.add(observerIP + observerHandlerClass);
		}
	  	// The host lookup goes through getObserverIp, which turns a null IP into an empty string.
	  	observerHost = ObserverIPCache.cacheHostNameFromIP(getObserverIp());
        
    }
    
    /**
     * Affects only toString. The field is not transient, so the zone is serialized with the
     * object.
     */
    public void setTimeZone (TimeZone tz) {
        this.tz=tz;
    }
    
    
    
    /**
     * Parses a space delimited W3C log line.
     */
    public ServiceRequest(String w3cDataLine)
        throws ParseException {
            
        // Tokens are numbered by i, but cases 1 and 2 each pull one extra token for the time. In
        // "id d1 t1 d2 t2 ns op", ns is therefore index 3. A date with no time token after it
        // makes nextToken throw NoSuchElementException, and a non-numeric size or duration makes
        // new Long throw NumberFormatException. Neither of these is a ParseException.
        StringTokenizer st = new StringTokenizer(w3cDataLine, DELIMITER);
        
        // fields: transaction id, request date time, monitor date time, namespace, operation,
        // port address, observer ip, requestor ip, request size, response size, duration, fault/load tag
    
        String dateStr = null;
        String timeStr = null;
        // Starts at -1 so that the increment on the first token gives index 0.
        int i = -1;
        
        while (st.hasMoreTokens()) {
            i++;
            String item = st.nextToken();
            
            
            
            switch (i) {
                case 0: {
                    
                    // transid
                    setTransactionId(item);
                    
                    break;
                }
                case 1: {
                    // date
                    dateStr = item;
                    timeStr = st.nextToken(); //
                    
                    setRequestTime(WsdmTime.fromW3CFormat(dateStr+" "+timeStr));
                        
                    break;
                }
                
                
                // Index 2 carries the monitor time, and this constructor is the only one that sets
                // monitorTime.
                case 2: {
                    // time
                    dateStr = item;
                    timeStr = st.nextToken(); //
                    setMonitorTime(WsdmTime.fromW3CFormat(dateStr+" "+timeStr));

                    
                    break;
                }
                
                case 3: {
                    // service namespace
                    setServiceNameSpace(W3CLogUtil.unquoteItFromW3c(item));
                        
                    break;
                }                
                
                case 4: {
                    // operation name
                    setOperationName(W3CLogUtil.unquoteItFromW3c(item));
                        
                    break;
                }                
                
                case 5: {
                    // port address
                    setPortAddress(W3CLogUtil.unquoteItFromW3c(item));

                    break;
                }                
                
                case 6: {
                    // observer ip
                    setObserverIp(W3CLogUtil.unquoteItFromW3c(item));

                    
                    
                    break;
                }

                case 7: {
                    // requestor ip
                    setRequestorIp(W3CLogUtil.unquoteItFromW3c(item));

                    break;
                }

                case 8: {
                    // request size
                    setRequestSize(new Long(item));

                    break;
                }

                case 9: {
                    // response size
                    setResponseSize(new Long(item));

                    break;
                }

                case 10: {
                    // duration
                    setDuration(new Long(item));

                    break;
                }

                case 11: {
                    // fault/load tag
                    if ((W3CLogUtil.unquoteItFromW3c(item)).equals("fault")) {
                        setCountAsFault(true);
                    } else {
                        setCountAsLoad(true);
                    }

                    break;
                }

                default:
                    break;
                
            }
        }
    }

    /**
     * ServiceRequest no-argument constructor.
     */
    public ServiceRequest() {
         
        // The id is a random number below 200000000 followed directly by the current milliseconds.
        // For example, 4711 and 1000000000000 give "47111000000000000". The random part has no
        // fixed width.
        transactionId = new StringBuffer().append((new Long((long)(Math.random() * 200000000))).toString())
                            .append(System.currentTimeMillis()).toString();        
    }

    
    
    /**
     * Constructor for requests read from the database; sets no fields.
     */
    public ServiceRequest(boolean dbOnConstructor) {
            

    }    

    /**
     * Generate a new ServiceRequest transaction ID.
     */
    public static String generateTransactionId() {
    		 
        // Uses the same scheme as the no-argument constructor, with a new random part on each
        // call. Nothing checks the result for uniqueness.
        return new StringBuffer().append((new Long((long)(Math.random() * 200000000))).toString())
                            .append(System.currentTimeMillis()).toString();    
    }

    /**
     * ServiceRequest getter.
     */
    public boolean getCountAsLoad() {
        return this.countAsLoad;
    }
    
    /**
     * ServiceRequest getter.
     */
    public boolean getCountAsFault() {
        return this.countAsFault;
    }
    
    /**
     * Get the fault/load type.
     */
    public String getRequestType() {
        return this.requestType;
    }    

    /**
     * ServiceRequest getter.
     */
    public Long getDuration() {
        return this.duration;
    }

    /**
     * ServiceRequest getter.
     */
    public String getPortAddress() {
        return this.portAddress;
    }

    /**
     * ServiceRequest getter.
     */
    public Long getRequestTime() {
        return this.requestTime;
    }

    public String getRequestTimeString() {

        // Unboxes requestTime, so a null request time throws NullPointerException here. log tests
        // for null before calling this.
        WsdmTime t=new WsdmTime(requestTime.longValue());
        return t.getW3cFormatNoQuotes();
    }
    
    public Date getRequestTimeAsDate() {
        // getRequestTime is unboxed, so a null request time throws NullPointerException.
        return new Date(getRequestTime().longValue());
    }

    
    /**
     * ServiceRequest getter.
     */
    public Long getRequestSize() {
        return this.requestSize;
    }

    /**
     * ServiceRequest getter.
     */
    public Long getResponseSize() {
        // Backed by replySize. The response and reply names refer to the same value.
        return this.replySize;
    }

    /**
     * ServiceRequest getter.
     */
    public String getEnvName() {
        return this.envName;
    }
    /**
     * ServiceRequest getter.
     */
    public HashMap getThresholds() {
        // Transient, so a deserialized request returns null here until setThresholds is called.
        return this.thresholds; 
    }
    
    /**
     * ServiceRequest getter.
     */
    private boolean getEndOfTransmission() {
        return this.endOfTransmission;
    }
    
    /**
     * ServiceRequest getter.
     */
    public String getTransactionId() {

        // A null id is only logged, not replaced. Only the boolean constructor, or a W3C line with
        // no tokens, leaves the id null, since setTransactionId fills in a generated id for null.
        if (transactionId == null)
        {
            log.error("null transactionId");
        }
        return this.transactionId;
    }
    
    /**
     * ServiceRequest getter.
     */
    public String getObserverIp() {
        
        // Null becomes an empty string, so clone, saveToDb and the host lookup never get null from
        // here.
        if (this.observerIp == null)
        {
            return "";
        }
        return observerIp;
    }

    /**
     * ServiceRequest getter.
     */
    public String getRequestorIp() {

        if (this.requestorIp == null)
        {
            return "";
        }
        return this.requestorIp;
    }

    /**
     * ServiceRequest getter.
     */
    private String getRequestorDomain() {

        // Called by clone, so a null domain is copied as an empty string.
        if (this.requestorDomain == null)
        {
            return "";
        }
        return this.requestorDomain;
    }

    /**
     * ServiceRequest getter.
     */
    public String getOperationName() {
        return this.operationName;
    }

    /**
     * Service namespace get accessor.
     */
    public String getServiceNameSpace() {
        return this.serviceNameSpace;
    }
    
    
    /**
     * Handler type get accessor.
     */
    public String getHandlerType() {
        return this.handlerType;
    }


    /**
     * User ID get accessor.
     */
    public String getUserID() {
        return this.userID;
    }

    /**
     * General1 get accessor.
     */
    public String getGeneral1() {
        return this.general1;
    }

    /**
     * General2 get accessor.
     */
    public String getGeneral2() {
        return this.general2;
    }

    /**
     * General3 get accessor.
     */
    public String getGeneral3() {
        return this.general3;
    }

    /**
     * Handler type set accessor.
     */
    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    /**
     * ServiceId get accessor.
     */
    public Integer getServiceId() {
        return this.serviceId;
    }

    /**
     * Return service Id as a String value.
     */
    private String getServiceIdString() {
        if (this.serviceId == null) {
           return ""; 
        }
        return this.serviceId.toString();
    }
    
    /**
     * Port Address set accessor.
     */
    public void setPortAddress(String portAddress) {
         this.portAddress = portAddress;
    }
    
    /**
     * ServiceId set accessor.
     */
    public void setServiceId(Integer id) {
        this.serviceId = id;
        
    }
    
    /**
     * 
     * ServiceId set accessor.
     */
    public void setServiceId(int id) {
        
        this.setServiceId(new Integer(id));      
    }

    /**
     * Count as load accessor.
     */
    public void setCountAsLoad(boolean load) {
        this.countAsLoad = load;
    }

    /**
     * Count as fault accessor.
     */
    public void setCountAsFault(boolean fault) {
        
        this.countAsFault = fault;
    }
    
    
    /**
     * ServiceRequest set accessor.
     */
    public void setRequestType(String reqType) {
        this.requestType = reqType;
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setDuration(Long duration) {
        this.duration = duration;        
    }
    
    /**
     * ServiceRequest set accessor.
     */
    public void setDuration(int duration) {
        this.setDuration(new Long(duration));
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setRequestTime(Long reqTime) {
        
        this.requestTime = reqTime;        
    }
    
    /**
     * ServiceRequest set accessor.
     */
    public void setRequestTime(long reqTime) {
        
        this.requestTime = new Long(reqTime);
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setRequestSize(Long reqSize) {
        
        this.requestSize = reqSize;        
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setRequestSize(int reqSize) {
        this.setRequestSize(new Long(reqSize));
    }
    
    /**
     * ServiceRequest set accessor.
     */
    public void setResponseSize(Long repSize) {
        this.replySize = repSize;        
    }

 	/**
     * ServiceRequest set accessor.
     */
    public void setResponseSize(int repSize) {
        this.setResponseSize(new Long(repSize));
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setUserID(String userID) {
        
        this.userID = userID;
    }
    
    /**
     * ServiceRequest set accessor.
     */
    public void setGeneral1(String general1) {
        
        this.general1 = general1;
    }
    
    /**
     * ServiceRequest set accessor.
     */
    public void setGeneral2(String general2) {
        
        this.general2 = general2;
    }

    /**
     * ServiceRequest set accessor.
     */
    public void setGeneral3(String general3) {
        
        this.general3 = general3;
    }

    /**
     * Fill any unset values in "this" from the given service record.
     */
	public void append(ServiceRequest newReq) {
        
        // Load is taken from newReq only while this request has none. Faults are OR-ed, so a fault
        // on either side stays a fault.
        if (!this.getCountAsLoad()) {
            this.setCountAsLoad(newReq.getCountAsLoad());
        }
        
        if (newReq.getCountAsFault() || this.getCountAsFault()) {
            
            this.setCountAsFault(true);
        }

        // Duration and response size treat 0 like null: this 0 and newReq 250 give 250, while this
        // 40 keeps 40. Request size, request time, namespace and environment name are filled only
        // when they are null.
        if ((this.getDuration() == null || this.getDuration().longValue() == 0) && 
             (newReq.getDuration() != null)) {
            this.setDuration(newReq.getDuration());
        }
        if (this.getRequestSize() == null && newReq.getRequestSize() != null) {
            this.setRequestSize(newReq.getRequestSize());
        }

        if (this.getRequestTime() == null && newReq.getRequestTime() != null) {
            this.setRequestTime(newReq.getRequestTime());
        }

        if ((this.getResponseSize() == null || this.getResponseSize().longValue() == 0) &&
            (newReq.getResponseSize() != null)) {
            
            this.setResponseSize(newReq.getResponseSize());
        }

        if (this.getServiceNameSpace() == null && 
            newReq.getServiceNameSpace() != null) {
            this.setServiceNameSpace(newReq.getServiceNameSpace());
        }

        if (this.getEnvName() == null && 
            newReq.getEnvName() != null) {
            this.setEnvName(newReq.getEnvName());
        }

        // Port address, operation name, IPs, the wsdm fault flag and fault texts are not merged
        // and keep this request's values. A null id from newReq is replaced by a generated one.
        if (this.getTransactionId() == null) {
            this.setTransactionId(newReq.getTransactionId());
        }
        
    }
	
    /**
     * Implementation of "comparable interface".
     */
    public int compareTo(Object obj) {

        // The cast throws ClassCastException for any object that is not a ServiceRequest.
        ServiceRequest toCompare = (ServiceRequest)obj;
 
        WsdmTime comp1= new WsdmTime(getRequestTime().longValue());
        WsdmTime comp2= new WsdmTime(toCompare.getRequestTime().longValue());
        
        //later requests sort first.        
        if (comp1.lessThan(comp2)) {
            // 1 places this request after the other one, sameTime gives 0, and anything else gives
            // -1.
            return 1;
        } else if (comp1.sameTime(comp2)) {
            return 0;
        }
        return -1;
    }        

    /**
     * Event type getter.
     */
    public String getEventType() {
        return this.eventType;
    }


    /**
     * Event type set accessor.
     * {@param} The event type.
     */
    public void setEventType(String event) {
        this.eventType = event;
    }

    /**
     * Service namespace set accessor.
     * {@param} The service namespace.
     */
    public void setServiceNameSpace(String serviceNameSpace) {
        this.serviceNameSpace = serviceNameSpace;
    }
    
    /**
     * Operation name set accessor.
     * {@param} The operation name.
     */
    public void setOperationName(String opName) {
        this.operationName = opName;
    }

    /**
     * Monitor time getter.
     */
    public long getMonitorTime() {
        return this.monitorTime;
    }        
        
    /**
     * Monitor time getter.
     */
    public String getMonitorTimeString() {
        // monitorTime is a primitive, so an unset monitor time is formatted from 0 instead of
        // failing.
        WsdmTime t=new WsdmTime(monitorTime);
        return t.getW3cFormatNoQuotes();
    }        
    
    /**
     * Monitor time set accessor.
     * {@param} The time.
     */
    public void setMonitorTime(long time) {
        this.monitorTime = time;
    }
        
    /**
     * Transaction ID set accessor; generates an id when given null.
     */
    public void setTransactionId(String transactionId) {
        // After this call the id is never null. Passing null gives a freshly generated id.
        this.transactionId = transactionId;
        if (this.transactionId == null) {

            this.transactionId = generateTransactionId();
            
        }
        
    }
    
    /**
     * Observer ip.
     */
    public void setObserverIp(String observerIp) {
        this.observerIp = observerIp;
    }
    
    
    /**
     * Requestor ip.
     */
    public void setRequestorIp(String requestorIp) {
        this.requestorIp = requestorIp;
    }

    /**
     * Requestor domain.
     */
    public void setRequestorDomain(String requestorDomain) {
        this.requestorDomain = requestorDomain;
    }
    
    /**
     * EOT boolean
     */
    public boolean isTransmissionEnded() {
        return endOfTransmission;
    }
    
    /**
     * EOT set accessor.
     */
    public void setEndOfTransmission() {
        // The no-argument form only ever sets the flag. setEndOfTransmission(false) is the way to
        // clear it.
        this.endOfTransmission = true;
    }
    
        
    /**
     * EOT set accessor.
     */
    public void setEndOfTransmission(boolean eot) {
        this.endOfTransmission = eot;
    }
    
    /**
     * EnvName set accessor.
     */
    public void setEnvName(String envName) {
        this.envName = envName;
    }
    /**
     * Thresholds set accessor.
     */
    public void setThresholds(HashMap hash) {
        this.thresholds = hash;
    }
    
   
    
    
    
    /**
     * Init this class.
     */
    public void init() {

        // Only these fields are reset. Transaction id, request time, port address, observer IP,
        // fault flags and texts, user and general fields, and count keep their values. requestorIp
        // becomes null here, which getRequestorIp reports as an empty string.
        requestSize = null;
        replySize = null;
        duration = null;
        serviceNameSpace = null;
        operationName = null;
        countAsLoad = false;
        eventType = null;
        monitorTime = 0;
        endOfTransmission = false;
        requestorIp = null;
        requestorDomain = null;
        
    }
    
    
    
    /**
     * Final log
     */
    public final void log() {
        
    	// Only an object whose id was never set through setTransactionId can reach this point with
    	// a null id.
    	if (transactionId == null)
    	{
    		setTransactionId(generateTransactionId());
    	}
    	
        // The MDC id is the part before the first '.', so "123.2" is logged as "123" and an id
        // without '.' is used whole. saveToDb still stores the full id.
        int dash = transactionId.indexOf('.');
        String mainTransactionId = transactionId;
        if (dash >= 0)
        	mainTransactionId = transactionId.substring( 0, dash);
        // MDC values belong to the current thread. A key skipped below because its value is null
        // keeps whatever an earlier uncleared call on this thread left there.
        MDC.put( TRANSACTION_ID, mainTransactionId);


        // Called even when monitorTime was never set, in which case the time is formatted from 0.
        String mti = getMonitorTimeString();
        if (mti != null)
        {
            MDC.put(MONITOR_TIME, mti); 
        }

        // A request without a request time is logged with an empty request time.
        String rti = requestTime == null ? null : getRequestTimeString();
        if (rti != null)
        {
            MDC.put(REQUEST_TIME, rti); 
        }
        
        if (serviceNameSpace != null)
        {
            MDC.put( OPERATION_NAMESPACE, serviceNameSpace);        
        }
        
        if (operationName != null)
        {
            MDC.put( OPERATION_NAME, operationName);        
        }
        
        if (portAddress != null)
        {    
            MDC.put( SERVICE_ENDPOINT, portAddress);  
        }
        
        if (observerIp != null)
        {
            MDC.put( OBSERVER_LOCATION, observerIp);           
        }
        
        if (requestorIp != null)
        {
            MDC.put( REQUESTOR_LOCATION, requestorIp);     
        }
        
        if (userID != null)
        {
            MDC.put( USER_ID, userID);     
        }
        
        if (general1 != null)
        {
            MDC.put( GENERAL1, general1);     
        }
        
        if (general2 != null)
        {
            MDC.put( GENERAL2, general2);     
        }

        if (general3 != null)
        {
            MDC.put( GENERAL3, general3);     
        }
        
        if (requestSize != null)
        {
            MDC.put( REQUEST_SIZE, requestSize);        
        }
        
        if (getResponseSize() != null)
        {
            MDC.put( RESPONSE_SIZE, getResponseSize());
        }
        
        if (duration != null)
        {
            MDC.put( REQUEST_DURATION, duration);
        }
        
        if (handlerType != null)
        {
            MDC.put( HANDLER_TYPE, handlerType);
        }
        
        if (serviceDependencyId != null)
        {
            MDC.put( SERVICE_DEPENDENCY_ID, serviceDependencyId);
        }
        // Written on every call: 1 gives "server" and any other value gives "client".
        MDC.put( OBSERVATION_TYPE, (observationType == SERVER_OBSERVATION_TYPE ? "server" : "client"));
        
        // Precedence is wsdm fault, then fault, then load, and otherwise "unknown". toLogString
        // uses the same order.
        String reqType = "unknown";
        if (isCountAsWsdmFault()) {
            reqType = "wsdm fault";
        } else if (getCountAsFault()) {
            reqType = "fault";
        } else if (getCountAsLoad()) {
            reqType = "load";
        }
        MDC.put( REQUEST_TYPE, reqType );
        
        if (getRequestMessage() != null)
        {
            MDC.put( REQUEST_MESSAGE, getRequestMessage());
        }
        if (getResponseMessage() != null)
        {
            MDC.put( RESPONSE_MESSAGE, getResponseMessage());
        }
        
        if (getFaultActor() != null)
        {
            MDC.put( FAULT_ACTOR, getFaultActor());
        }
        if (getFaultCode() != null)
        {
            MDC.put( FAULT_CODE, getFaultCode());
        }
        if (getFaultDetails() != null)
        {
            MDC.put( FAULT_DETAILS, getFaultDetails());
        }
        if (getFaultNode() != null)
        {
            MDC.put( FAULT_NODE, getFaultNode());
        }
        if (getFaultString() != null)
        {
            MDC.put( FAULT_STRING, getFaultString());
        }
        
        // The MDC must stay filled until the empty entry is logged. It is then cleared so the next
        // request on this thread starts empty, and the row insert runs after that.
        if (managerLog) {
            requestLog.error("");//needed to trigger a re-format
            MDC.getContext().clear();
            
            saveToDb();
        }
        
    }
    
    
    
    /**
     * Final log
     */
    public final void log(Logger alternateLog) {
		// With managerLog false, log() only fills the MDC and neither logs to requestLog nor
		// saves. This logger then emits the entry, and the flag stays false afterwards.
		this.managerLog = false;
    	this.log();
    	alternateLog.error("");//needed to trigger a re-format
    	MDC.getContext().clear();
    }
    
    
	/**
     * Return the space delimited W3C log line.
     * 
     */
    public String toLogString() {
		
		StringBuffer sb = new StringBuffer();

		
        // Requires a non-null transaction id and request time. The id is cut at its first '.' as
        // in log.
        int dash = transactionId.indexOf('.');
        String mainTransactionId = transactionId;
        if (dash >= 0)
        	mainTransactionId = transactionId.substring( 0, dash);
        
        sb.append(mainTransactionId);
		sb.append(DELIMITER);
		sb.append(getRequestTimeString());
		sb.append(DELIMITER);
		sb.append(getMonitorTimeString());
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(serviceNameSpace));
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(operationName));
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(portAddress));
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(observerIp));
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(requestorIp));		
		sb.append(DELIMITER);
		// Numbers are written bare, as the request log writes them and ServiceRequest(String)
		// reads them.
		sb.append(requestSize == null ? "-" : requestSize.toString());
		sb.append(DELIMITER);
		sb.append(replySize == null ? "-" : replySize.toString());	
		sb.append(DELIMITER);
		sb.append(duration == null ? "-" : duration.toString());
        sb.append(DELIMITER);
        
        // The tag written here is read back by ServiceRequest(String), where only "fault" sets the
        // fault flag.
        if (isCountAsWsdmFault()) {
            sb.append(W3CLogUtil.quoteItForW3c("wsdm fault"));
        } else if (getCountAsFault()) {
            sb.append(W3CLogUtil.quoteItForW3c("fault"));
        } else if (getCountAsLoad()) {
            sb.append(W3CLogUtil.quoteItForW3c("load"));
        } else
            sb.append(W3CLogUtil.quoteItForW3c("unknown"));
		sb.append(DELIMITER);
		sb.append(W3CLogUtil.quoteItForW3c(userID));
        
        return sb.toString();

    }
           
    

    /**
     * Given an Integer return "0" if null, else value.
     */
    protected static int fixInteger(Integer i) {
        // Null and zero both become 0, so a stored column cannot tell a missing value from a real
        // 0.
        if (i==null) {
            return 0;
        }
        return i.intValue();
    }
    
    
    
    protected static long fixLong(Long i) {
    	
        // Long form of fixInteger, used for sizes, duration and the debug time in saveToDb.
        if (i==null) {
            return 0;
        }
        return i.longValue();
    }    
    
    
    /**
     * Service request to string method.
     */
    public String toString() {

        // The zone only changes how the request time is shown. The stored milliseconds are the
        // same either way.
        if (tz==null) {
            return toString(TimeZone.getTimeZone("GMT"));
        } else {
            return toString(tz);
        }
        
    }
    
    
    /**
     * Implement toString method(s).
     */
    private String toString(TimeZone mytz) {
        StringBuffer sb = new StringBuffer();
        
        WsdmTime wt=null;        
        String reqTime;
        // A null request time prints a placeholder instead of failing, so toString also works for
        // incomplete requests, as in saveToDb's error message.
        if (getRequestTime()!=null) {

            wt=new WsdmTime(getRequestTime().longValue(),mytz);
            reqTime=WsdmTime.formatLongDateTime(wt);
        } else {
            reqTime="request time not set";
        }
        
        if (log.isDebugEnabled()) {
            WsdmTime.debugTime("servicerequest.tostring():", requestTime);

        }
        
        sb.append("ServiceRequest: ");
        sb.append("is ").append((getCountAsFault()?" a ":" not a ")).append(" fault,");
        if (transactionId != null) {
            sb.append("transId: " + transactionId );
        }
        if (wt!=null) {
            sb.append(" ,Request Time: ").append(reqTime).append("(").append(getRequestTime()).append(")");
        }
        sb.append(" ,ServiceNameSpace: ").append(serviceNameSpace);
        sb.append(" ,ServiceId: ").append(serviceId);
        sb.append(" ,OperationName: ").append(operationName);
        sb.append(" ,portAddress: ").append(portAddress);
        sb.append(" ,observerIp: ").append(observerIp);
        sb.append(" ,handlerType: ").append(handlerType);
        sb.append(" ,requestorIp: ").append(requestorIp);
        sb.append(" ,requestorDomain: ").append(requestorDomain);
        sb.append(" ,RequestSize: ").append(requestSize);        
        sb.append(" ,ReplySize: ").append(replySize);
        sb.append(" ,duration: ").append(duration);    
        if (getCountAsLoad()) {
            sb.append(" ,load");
        } else {
            sb.append(" ,noload");
        }
        if (isCountAsWsdmFault()) {
            sb.append(" ,wsdm fault");
        } else if (getCountAsFault()) {
            sb.append(" ,fault");
        } else {
            sb.append(" ,");    
        }
        if (isTransmissionEnded()) {
            sb.append(" ,EOT");
        } else {
            sb.append(" ,not EOT");    
        }
        sb.append(" ,userID: ").append(userID);
	  	sb.append("observation type: ").append( observationType == SERVER_OBSERVATION_TYPE ? "server" : "client").append( " request");
        sb.append(", timezone: ").append(mytz.getDisplayName());
        return sb.toString();    
        
    }

    
    /**
     * Cloneable implementation.
     */
    public Object clone() {
        // The copy comes from the no-argument constructor, so it gets a freshly generated
        // transaction id. Monitor time, handler type, fault texts, messages, operation id, type,
        // observation type, count, time zone and end-of-transmission keep their defaults.
        ServiceRequest copy = new ServiceRequest();
        copy.setRequestTime(this.getRequestTime());
        copy.setPortAddress(this.getPortAddress());
        copy.setCountAsLoad(this.getCountAsLoad());
        //by default it is false, we should check if it is true 
        if (this.getCountAsFault() == true) {
            copy.setCountAsFault(true);
        }
        
        copy.setCountAsWsdmFault(this.isCountAsWsdmFault());
        
        copy.setDuration(this.getDuration());
        copy.setRequestSize(this.getRequestSize());
        copy.setResponseSize(this.getResponseSize());
        // These getters turn null into an empty string, so the copy holds "" wherever the original
        // held null.
        copy.setObserverIp(this.getObserverIp());
        copy.setRequestorIp(this.getRequestorIp());
        copy.setServiceId(this.getServiceId());
        copy.setRequestorDomain(this.getRequestorDomain());
        copy.setOperationName(this.getOperationName());
        copy.setServiceNameSpace(this.getServiceNameSpace()); 
        copy.setEnvName(this.getEnvName());
        copy.setUserID(this.getUserID());
        copy.setGeneral1(this.getGeneral1());
        copy.setGeneral2(this.getGeneral2());
        copy.setGeneral3(this.getGeneral3());
        return copy;
    }

    
    /**
     * Return service request summary data for logging.
     */
    public final String getLogSummaryData() {

        StringBuffer retVal = new StringBuffer();
                
        // A null member appears as the text "null", since StringBuffer.append(Object) writes that
        // for null. The count comes last.
        retVal.append(serviceId);
        retVal.append(", ");
        retVal.append(serviceNameSpace);        
        retVal.append(", ");
        retVal.append(operationName);
        retVal.append(", ");
        retVal.append(portAddress);
        retVal.append(", ");
        retVal.append(requestSize);
        retVal.append(", ");
        retVal.append(replySize);        
        retVal.append(", ");
        retVal.append(duration);
        retVal.append(", ");        
        retVal.append(count);

        return retVal.toString();
        
        
    }

    
    /**
     * Increment count to service request. 
     */
    public void incrementCount() {
        
        // count starts at 1 for a new object, so after one call getCount returns "2".
        long i = count.longValue();
        i++;
        count = new Long(i);
    }
    
    
    /**
     * Return service count.
     */
   public String getCount() {
        return count.toString();   
    } 
   
    /**
     * Return the wsdloperationId.
     */
   public Integer getWsdlOperationId() {
        return wsdlOperationId;   
    }
   
    /**
     * Set the wsdloperationId.
     */
   public void setWsdlOperationId(Integer wsdlOpId) {
        wsdlOperationId = wsdlOpId;   
    }
   
   public void setWsdlOperationId(int wsdlOpId) {
       setWsdlOperationId( new Integer(wsdlOpId)); 
    }
   
   public Integer getType() {
        return type;   
    }
   
   public void setType(Integer t) {
       type = t;   
   }
 
   public void setType(int t) {
       setType( new Integer(t)); 
   }   
   
   /**
    * Key of port address, operation name and namespace, separated by "?".
    */
   
   public String createKey() {
       // Port "p", operation "o" and namespace "n" give "p?o?n", and a null part appears as
       // "null".
       StringBuffer sb = new StringBuffer();
       sb.append(getPortAddress());
       sb.append("?");
       sb.append(getOperationName());
       sb.append("?");
       sb.append(getServiceNameSpace());
       return sb.toString();

   }
   
   private static ServiceRequest populateFromResultSet(ResultSet rs)
        throws SQLException {

        // Columns are read by position, so they must follow the select list in find.
        ServiceRequest req = new ServiceRequest(true);  // the db constructor sets no fields

        // A SQL NULL in request_time gives a null Timestamp, and the getTime call below then
        // throws NullPointerException.
        Timestamp gmtTime= rs.getTimestamp(1);

        GregorianCalendar cal= new GregorianCalendar(WsdmTime.getWsdmManagerTimeZone());
		
		cal.setTimeInMillis(gmtTime.getTime());

		// shift the stored time by the manager time zone's zone and DST offsets
	long ts= cal.getTimeInMillis() + cal.get(cal.ZONE_OFFSET) + 
            cal.get(cal.DST_OFFSET);

        // With a manager zone of +1 hour and no daylight saving, a stored 0 becomes 3600000. While
        // daylight saving is in effect, a further DST offset is added.
        req.setRequestTime(ts);

        req.setWsdlOperationId(rs.getInt(2));
        // A NULL transaction_id is replaced by a generated id through setTransactionId.
        req.setTransactionId(rs.getString(3));
        req.setObserverIp(rs.getString(4));
        req.setRequestorIp(rs.getString(5));
        // getInt returns 0 for SQL NULL, so missing sizes, duration and type read back as 0, never
        // as null.
        req.setRequestSize(rs.getInt(6));
        req.setResponseSize(rs.getInt(7));
        req.setDuration(rs.getInt(8));
        req.setType(rs.getInt(9));
        
        req.setUserID(rs.getString(10));
        req.setGeneral1(rs.getString(11));
        req.setGeneral2(rs.getString(12));
        req.setGeneral3(rs.getString(13));

        log.debug( "populatefromresultset(): transid " + req.getTransactionId() + 
				   ",millitimegmt:" + gmtTime.getTime() +
				   ",millitimelocal:" + cal.getTimeInMillis()			   
				   );


        return req;

    }

    public static ArrayList find(Integer wsdlOperationId, long start, long end) {
             
        // Runs the same query without an observer filter.
        return find(wsdlOperationId, start, end, null);
        
    }
    
    public static ArrayList find(Integer wsdlOperationId, long start, long end, String observer) {
        
        ArrayList resultList = new ArrayList();
        
        Connection con = null ;
        PreparedStatement getPstmt = null ;

        // Both null and "" mean no observer filter, and the SQL then has three placeholders
        // instead of four.
        boolean observerFlag = (observer != null && !observer.equals(""));
        
        // Both bounds are exclusive, so a row exactly at start or end is left out. Rows come back
        // oldest first.
        String sql = "select request_time,wsdl_operation_id,transaction_id,observer_ip,requestor_ip,request_size,response_size,request_duration,type,user_name,general1,general2,general3"
            + " from request_log"
            + " where" 
            + " wsdl_operation_id = ?" 
            + " and request_time > ?"
            + " and request_time < ? "
            + (observerFlag ? " and observer_ip = ?" : "")
            + " order by request_time";

        WsdmTime.debugTime("start time", start);
        WsdmTime.debugTime("end time", end);
        
        log.debug(sql);
        
        try {
            
            con = getConnection();      
            // getConnection has already set this isolation, so uncommitted rows from inserts still
            // in progress can appear in the result.
            con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            getPstmt = con.prepareStatement(sql);

            getPstmt.setInt(1, fixInteger(wsdlOperationId));
            
		// start and end are epoch milliseconds turned straight into Timestamps, without the zone
		// shift that populateFromResultSet applies when reading.
		Timestamp startTSTAMP = new Timestamp(start);
            
		Timestamp endTSTAMP =new Timestamp(end);
            
		getPstmt.setTimestamp(2,startTSTAMP);
	      
		getPstmt.setTimestamp(3,endTSTAMP);

            if (observerFlag)
            {
                getPstmt.setString(4, observer);
            }
            
            // On an SQLException, the rows read so far stay in the list. An error therefore gives
            // a partial or empty list, never null.
            ResultSet rs = getPstmt.executeQuery();       
            while (rs.next()) {
                ServiceRequest sr = populateFromResultSet(rs);
                resultList.add(sr);
                if (log.isDebugEnabled()) {
                    log.debug(sr.toString());    
                }
            
            }
            rs.close(); 
        } catch (SQLException e) {
            
            log.error("SQLException in SQL{" + sql + "} Message:" + e.getMessage());
        }
        finally {	
            // Each close failure is logged and ignored, so the connection is still closed when
            // closing the statement fails.
            try { if (getPstmt != null) getPstmt.close(); } catch (SQLException sqle) { log.error("find",sqle); }
            try { if (con != null)      con.close();      } catch ( Exception e)     { log.error("find",e);   }
        }

        return resultList;
    }
    
    
    public static int count(Integer wsdlOperationId, long start, long end) {
        
        
        int count=0;
        
        Connection con = null ;
        PreparedStatement getPstmt = null ;

        
        // Uses the same exclusive bounds as find but has no observer filter.
        String sql = "select count(*)"
            + " from request_log"
            + " where" 
            + " wsdl_operation_id = ?" 
            + " and request_time > ?"
            + " and request_time < ?";
        
        try {
            
            con = getConnection();      

            getPstmt = con.prepareStatement(sql);
            
            getPstmt.setInt(1, fixInteger(wsdlOperationId));
            
		Timestamp startTSTAMP = new Timestamp(start);
            
		Timestamp endTSTAMP =new Timestamp(end);
            
		getPstmt.setTimestamp(2,startTSTAMP);
	      
		getPstmt.setTimestamp(3,endTSTAMP);

            ResultSet rs = getPstmt.executeQuery();       
        
            // count(*) yields a single row. If the query fails, the error is logged and 0 is
            // returned.
            while (rs.next()) {
                count = rs.getInt(1);
            }
           
            rs.close(); 
       
        } catch (SQLException e) {
            // the count stays as read so far
            log.error("SQLException in SQL{" + sql + "} Message:" + e.getMessage());
        }
        finally {	
            try { if (getPstmt != null) getPstmt.close(); } catch (SQLException sqle) { log.error("count",sqle); }
            try { if (con != null)      con.close();      } catch ( Exception e)     { log.error("count",e);   }
        }

        return count;    
    
    
    }
    
  
    
    /**
     * Insert the request into request_log when every request is to be saved.
     */
    public boolean saveToDb() {

        String requestType;
        // Unlike log there is no "unknown" type here: anything that is not a fault, even with load
        // false, is saved as "load".
        if (this.countAsWsdmFault != true )
        {
            if (this.countAsFault != true)
            {
                requestType = "load";
            }
            else
            {
                requestType = "fault";
            }
        }
        else
        {
            requestType = "wsdm fault";
        }
        
        // When the property is false or missing, nothing is written and false is returned, the
        // same value a failed insert gives.
        if (!WsdmProperties.getBooleanProperty("metrics.saveeveryrequest", false))
        {
            return false;
        }
        
        boolean status = true;
        
        Connection con = null;
        
        PreparedStatement pstmt = null;
        String sql = "insert into request_log" +
        " (request_time, wsdl_operation_id, transaction_id, observer_ip, requestor_ip, request_size, response_size, request_duration, request_type, type, user_name, general1, general2, general3) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        
        try {
            
        	con = getConnection();
        	pstmt = con.prepareStatement(sql);
        	
			log.debug("servicerequest.savetodb(): transId" + getTransactionId() );
			WsdmTime.debugTime("servicerequest.savetodb()", fixLong(getRequestTime()));        

		// A request without a request time is stored with a NULL request_time.
		Timestamp requestTSTAMP = getRequestTime() == null ? null : new Timestamp(getRequestTime().longValue());
		
        	pstmt.setTimestamp(1, requestTSTAMP);
        	pstmt.setInt(2, fixInteger(getWsdlOperationId()));
        	pstmt.setString(3, getTransactionId());
        	// The IP getters give "" for null, so these columns receive empty strings rather than
        	// NULL.
        	pstmt.setString(4, getObserverIp());
        	pstmt.setString(5, getRequestorIp());
        	// fixLong and fixInteger store 0 for null sizes, duration, operation id and type.
        	pstmt.setLong(6, fixLong(getRequestSize()));
        	pstmt.setLong(7, fixLong(getResponseSize()));
        	pstmt.setLong(8, fixLong(getDuration()));
        	pstmt.setString(9, requestType);
        	pstmt.setInt(10, fixInteger(getType()));

        	
        	pstmt.setString(11, getUserID());
        	pstmt.setString(12, getGeneral1());
        	pstmt.setString(13, getGeneral2());
        	pstmt.setString(14, getGeneral3());
       	
            pstmt.execute();

        } catch (SQLException e) {
            
            // A failed insert, including a connection that could not be obtained, returns false.
            // log() does not use the result.
            status = false;
            
            
            log.error("SQLException in SQL{" + sql + "} " + this + " Message:" + e.getMessage());

        } finally {	
            try { if (pstmt != null) pstmt.close(); } catch (SQLException sqle) { log.error("saveToDb",sqle); }
            try { if (con != null) con.close();   } catch (Exception e) { log.error("saveToDb",e); }
        }
        
        return status; 
    }

    
    /**
     * Delete.
     */
    public static boolean deleteFromDb(java.sql.Timestamp olderThan) {
        
        boolean status = true;
        
        Connection con = null;
        
        PreparedStatement pstmt = null;
        String sql = "delete from request_log"
            + " where request_time < ?";
                
        try {
            
            con = getConnection();
            pstmt = con.prepareStatement(sql);
            
            
            // Rows strictly older than olderThan are removed, and a row at exactly that time
            // stays.
            pstmt.setTimestamp(1, olderThan);
			
            // The number of deleted rows is discarded, so status is true whenever no SQLException
            // occurs, even if nothing matched.
            pstmt.executeUpdate();
             
        } catch (SQLException e) {
            
            status = false;
            
            
            log.error("SQLException in SQL{" + sql + "} olderThan:" + olderThan + " Message:" + e.getMessage());

        } finally {	
            try { if (pstmt != null) pstmt.close(); } catch (SQLException sqle) { log.error("deleteFromDb",sqle); }
            try { if (con != null) con.close();   } catch (Exception e) { log.error("deleteFromDb",e); }
        }
        
        return status; 
    }

    

    
    
    public int inDateRange(long startDate, long endDate) {
        
        // Unboxing throws NullPointerException when the request time is null. With start 100 and
        // end 200, 150 gives 1 and 50 gives 0, while 100, 200 or 250 give -1. Both bounds are
        // exclusive, and a time equal to start falls to the last branch.
        long ourTime= getRequestTime();
        
        if (ourTime> startDate && ourTime< endDate){
            
            return 1;
        } else if (ourTime < startDate) { // before the start time: not in range
            
            return 0;    
            
        } else {
            
            return -1;   
            
        }    
    }



    /**
     * Get Connection.
     */
    private static Connection getConnection() throws SQLException
    {
    	// A fresh JNDI lookup is done on every call. Throws SQLException after logging when the
    	// name or the connection cannot be obtained, and sets read-uncommitted isolation on each
    	// connection.
    	Connection con = null ;
    	
        try
        {
			InitialContext ctx     = new InitialContext() ;
			DataSource     ds      = (DataSource)ctx.lookup(dsName) ;
			con = ds.getConnection();
			con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
	        
        }
        catch(NamingException ne)
        {
        	log.error("JNDI Name not found :" + ne.toString()) ;   
        }
        catch(SQLException se)
        {
        	log.error("Cannot get Connection :" + se.toString()) ;  
        }
        if (con == null)
        	throw new SQLException("No connection from " + dsName);
        return con;
     }

    /**
     * @return Returns the requestMessage.
     */
    public String getRequestMessage() {
        return requestMessage;
    }
    
    /**
     * @param requestMessage The requestMessage to set.
     */
    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }
    
    /**
     * @return Returns the responseMessage.
     */
    public String getResponseMessage() {
        return responseMessage;
    }
    
    /**
     * @param responseMessage The responseMessage to set.
     */
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * @return Returns the faultActor.
     */
    public String getFaultActor() {
        return faultActor;
    }
    
    /**
     * @param faultActor The faultActor to set.
     */
    public void setFaultActor(String faultActor) {
        this.faultActor = faultActor;
    }
    
    /**
     * @return Returns the faultCode.
     */
    public String getFaultCode() {
        return faultCode;
    }
    
    /**
     * @param faultCode The faultCode to set.
     */
    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }
    
    /**
     * @return Returns the faultNode.
     */
    public String getFaultNode() {
        return faultNode;
    }
    
    /**
     * @param faultNode The faultNode to set.
     */
    public void setFaultNode(String faultNode) {
        this.faultNode = faultNode;
    }
    
    /**
     * @return Returns the faultDetails.
     */
    public String getFaultDetails() {
        return faultDetails;
    }
    
    /**
     * @param faultDetails The faultDetails to set.
     */
    public void setFaultDetails(String faultDetails) {
        this.faultDetails = faultDetails;
    }
    
    /**
     * @return Returns the faultString.
     */
    public String getFaultString() {
        return faultString;
    }
    
    /**
     * @param faultString The faultString to set.
     */
    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }
    
    /**
     * @return Returns the observerHost.
     */
    public String getObserverHostName() {
        return observerHost;
    }
    
    
    /**
     * @return Returns the managerLog.
     */
    public boolean isManagerLog() {
        return managerLog;
    }

    /**
     * @param managerLog The managerLog to set.
     */
    public void setManagerLog(boolean managerLog) {
        this.managerLog = managerLog;
    }
    
     /**
     * @return Returns countAsWsdmFault.
     */
    public boolean isCountAsWsdmFault() {
        return countAsWsdmFault;
    }

    /**
     * @param info The fault info.
     * 
     * Count as wsdm fault if the fault is flagged as one or its actor contains WSDM_ADJ_FAULT_ACTOR.
     */
    public void setCountAsWsdmFault(FaultInfo info) {
        // indexOf finds the constant anywhere in the actor, so any actor containing
        // WSDM_ADJ_FAULT_ACTOR matches. A null actor leaves the decision to isWsdmfault alone. The
        // flag is overwritten either way, so an earlier true can become false. A null info throws
        // NullPointerException.
        if (info.isWsdmfault() || (info.getFaultActor() != null && (info.getFaultActor().indexOf(ServiceRequest.WSDM_ADJ_FAULT_ACTOR) >= 0 )))
        	{
                this.countAsWsdmFault = true;
            }
        else
        	{
        		this.countAsWsdmFault = false;
       		}

    }
    
    /**
     * @param loadWsdmF Whether this request counts as a wsdm fault.
     */
    public void setCountAsWsdmFault(boolean loadWsdmF) {
        this.countAsWsdmFault = loadWsdmF;
    }
    
    /**
     * @param t
     */
    private void setObservationType(int t) {
    	
    	observationType = t;
    	
    }
    
    public int getObservationType() {
    	return observationType;	
    }


    
    /**
     * @return serviceDependencyId.
     */    
    public String getServiceDependencyId() {
        return serviceDependencyId;
    }
    
    /**
     * @param id
     */    
    public void setServiceDependencyId(String id) {
        this.serviceDependencyId = id;
    }    

	private void setGeneralFields( String[] general)
	{
		if ( general != null )
		{
			// The index picks the target: entry 0 goes to general1, 1 to general2 and 2 to
			// general3, and later entries are ignored. A null entry leaves that field unchanged,
			// so {null, "b"} sets only general2.
			for (int i = 0, j = general.length; i < j; i++)
			{
				String g = general[ i];
				
				if (g != null)
					switch ( i)
					{
						case 0 : setGeneral1( g); break;
						case 1 : setGeneral2( g); break;
						case 2 : setGeneral3( g); break;
						default : break;
					}
			}
		}
	}

    
}
