/*
 * Holds one summary row of a usage report per service, operation and requestor IP, with sizes,
 * duration and a request count. It is also the base class whose protected fields and shared
 * resource manager UsageByRequestorIPEntry and UsageByRequestorIPDetailEntry reuse while
 * overriding the formatting methods. Its own rows have eight columns: the summaryType label,
 * service, operation, IP, request size, response size, duration and the request count, which is
 * filled only when summaryType is non-empty. Request time, type and user are carried for
 * subclasses and never printed by this class's formatters.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * An entry is a row in the report
 */
public class UsageReportEntry implements WsdmReportEntry {
	/**
	 * Obtained once when the class is initialized; subclasses use this same instance for their
	 * labels.
	 */
	protected static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
	protected String serviceName;
	protected String operationName;
	protected String requestorIp;
	protected String requestType;
	protected String requestTime;
	protected long requestSize;
	protected long responseSize;
	protected long requestDuration;
	protected long totalRequests;
    /**
     * Serves both as the first cell of each row and as a switch: when it is empty no request count
     * is printed, and when it is non-empty the count is added. Must not be null, because the
     * formatters call equals on it.
     */
    protected String summaryType;
    protected String userID;
	/**
	 * Comma placed between cells by toReportString and fetchReportHeader, both here and in the
	 * subclasses.
	 */
	protected static final String delim = ",";

	/**
	 * The subclasses declare no constructors, so their default constructors run this one, which
	 * keeps summaryType non-null for them too.
	 */
	public UsageReportEntry() {
        this.summaryType = "";
    }
    
	/**
	 * Takes no user ID, so userID stays null unless setUserID is called. That matters for
	 * UsageByRequestorIPDetailEntry, whose detail rows print the user.
	 */
	public UsageReportEntry(
		String serviceName,
		String operationName,
		String requestorIp,
        String requestType,
        String requestTime,
		long requestSize,
		long responseSize,
		long requestDuration,
		long totalRequests) {
		super();
		this.serviceName = serviceName;
		this.operationName = operationName;
		this.requestorIp = requestorIp;
        this.requestType = requestType;
        this.requestTime = requestTime;
		this.requestSize = requestSize;
		this.responseSize = responseSize;
		this.requestDuration = requestDuration;
		this.totalRequests = totalRequests;
        this.summaryType = "";
	}
	
	public String toString() {
        return new StringBuffer().append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName)
		.append(" ").append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName)
		.append(" ").append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp)
		.append(" ").append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize)
		.append(" ").append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize)
		.append(" ").append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration)
		.append(" ").append(stringResourceManager.getString("usageReportService.TOTALREQUESTS")).append("=").append(totalRequests).toString();
	}
	
	/*
	 * Return the entry delimited by ','.
	 */
    public String toReportString() {
		return new StringBuffer().append(summaryType)
			.append(delim)
			.append(serviceName)
			.append(delim)
			.append(operationName)
			.append(delim)
			.append(requestorIp)
			.append(delim)
			.append(requestSize)
			.append(delim)
			.append(responseSize)
			.append(delim)
			.append(requestDuration)
            .append(delim)
            .append(summaryType.equals("") ? "" : String.valueOf(totalRequests))
			.toString();
	}
	
	public String fetchReportHeader() {
		// The leading delimiter produces an empty first label, so the eight header cells line up
		// with the eight row cells.
		return new StringBuffer().append(delim)
			.append(stringResourceManager.getString("usageReportService.SERVICENAME"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.OPERATION"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.REQUESTORIP"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.REQUESTSIZE"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.RESPONSESIZE"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.DURATION"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.TOTALREQUESTS"))
			.toString();
	}

	public String[] fetchReportHeaderArray() {
		return new String[] {
			"",
			stringResourceManager.getString("usageReportService.SERVICENAME"),
			stringResourceManager.getString("usageReportService.OPERATION"),
			stringResourceManager.getString("usageReportService.REQUESTORIP"),
			stringResourceManager.getString("usageReportService.REQUESTSIZE"),
			stringResourceManager.getString("usageReportService.RESPONSESIZE"),
			stringResourceManager.getString("usageReportService.DURATION"),
			stringResourceManager.getString("usageReportService.TOTALREQUESTS")
			};
	}
	
	public String[] toReportArray() {
		// Same eight cells as toReportString. Text fields go in as they are, so null ones stay
		// null, while numbers are converted with String.valueOf.
		return new String[]{
            summaryType,            
			serviceName ,
            operationName ,
			requestorIp ,
			String.valueOf(requestSize),
			String.valueOf(responseSize),
			String.valueOf(requestDuration),
            summaryType.equals("") ? "" : String.valueOf(totalRequests)
    		};
	}

	public String getOperationName() {
		return operationName;
	}

	public long getRequestDuration() {
		return requestDuration;
	}

	public String getRequestorIp() {
		return requestorIp;
	}

	public long getRequestSize() {
		return requestSize;
	}

	public long getResponseSize() {
		return responseSize;
	}

	public String getServiceName() {
		return serviceName;
	}

	public long getTotalRequests() {
		return totalRequests;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public void setRequestDuration(long requestDuration) {
		this.requestDuration = requestDuration;
	}

	public void setRequestorIp(String requestorIp) {
		this.requestorIp = requestorIp;
	}

	public void setRequestSize(long requestSize) {
		this.requestSize = requestSize;
	}

	public void setResponseSize(long responseSize) {
		this.responseSize = responseSize;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setTotalRequests(long totalRequests) {
		this.totalRequests = totalRequests;
	}

    public String getSummaryType() {
        return summaryType;
    }
    
    public void setSummaryType(String summaryType) {
        this.summaryType = summaryType;
    }    
    
    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
    
    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
    
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }    
}
