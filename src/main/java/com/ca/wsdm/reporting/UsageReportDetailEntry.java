/*
 * Holds one detail row of a usage report: the service, operation, requestor IP, request time and
 * type, user, and the sizes and duration of one request. It renders the row as label and value
 * text, a comma-separated line or an array of cells. fetchReportHeader and fetchReportHeaderArray
 * give nine localized column labels in the same order as toReportString and toReportArray, service
 * name first. Fields are set through the constructors or the setters, and the formatting methods
 * only read them, so they can be called in any order. A non-empty summaryType blanks the time,
 * type and user cells.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * An entry is a row in the report
 */
public class UsageReportDetailEntry implements WsdmReportEntry {
	/**
	 * Obtained once when the class is initialized and shared by every instance to look up each
	 * localized label.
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
     * Empty for an ordinary detail row; any other value makes the report methods leave the time,
     * type and user cells blank. Those methods call equals on it, so it must never be null.
     */
    protected String summaryType;
    protected String userID;
	/**
	 * Column separator shared by toReportString and fetchReportHeader.
	 */
	protected static final String delim = ",";

	/**
	 * Only summaryType is initialized here. The text fields stay null and the numeric fields zero
	 * until their setters are called, and a null text field appears as null in the string forms.
	 */
	public UsageReportDetailEntry() {
        summaryType = "";
    }
    
	/**
	 * totalRequests is stored here and exposed through getTotalRequests, but none of this class's
	 * formatting methods prints it.
	 */
	public UsageReportDetailEntry(
		String serviceName,
		String operationName,
		String requestorIp,
        String requestType,
        String requestTime,
        String userID,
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
        this.userID = userID;
		this.requestSize = requestSize;
		this.responseSize = responseSize;
		this.requestDuration = requestDuration;
		this.totalRequests = totalRequests;
        // Every newly constructed entry starts as a detail row; callers switch it to a summary row
        // afterwards with setSummaryType.
        this.summaryType = "";
	}
	
	/**
	 * Label and value text that always includes time, type and user, regardless of summaryType.
	 */
	public String toString() {
		return new StringBuffer().append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ").append(
				stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(
				operationName).append(" ").append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp).append(" ")
                .append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(requestTime).append(" ")
                .append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(requestType).append(" ")
                .append(stringResourceManager.getString("usageReportService.USERID")).append(userID).append(" ")
                .append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize)
                .append(" ").append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize)
                .append(" ").append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration).toString();
	}
	
	/*
	 * Return the entry delimited by ','.
	 */
	public String toReportString() {
		return new StringBuffer().append(serviceName)
			.append(delim)
			.append(operationName)
			.append(delim)
			.append(requestorIp)
            .append(delim)
            .append(summaryType.equals("") ? String.valueOf(requestTime) : "")
            .append(delim)
            .append(summaryType.equals("") ? String.valueOf(requestType) : "")
            .append(delim)
            .append(summaryType.equals("") ? userID : "")                 
            .append(delim)
			.append(requestSize)
			.append(delim)
			.append(responseSize)
			.append(delim)
			.append(requestDuration)
			.toString();
	}
	
	public String fetchReportHeader() {
		// Labels must stay in the same order as the values in toReportString, so a column added or
		// moved in one method must be changed in the other.
		return new StringBuffer().append(stringResourceManager.getString("usageReportService.SERVICENAME"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.OPERATION"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.REQUESTORIP"))
			.append(delim)
            .append(stringResourceManager.getString("usageReportService.REQUESTTIME"))
            .append(delim)
            .append(stringResourceManager.getString("usageReportService.REQUESTTYPE"))
            .append(delim)
            .append(stringResourceManager.getString("usageReportService.USERID"))
            .append(delim)                                
			.append(stringResourceManager.getString("usageReportService.REQUESTSIZE"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.RESPONSESIZE"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.DURATION"))
			.toString();
	}

	public String[] fetchReportHeaderArray() {
		return new String[] {
			stringResourceManager.getString("usageReportService.SERVICENAME"),
			stringResourceManager.getString("usageReportService.OPERATION"),
			stringResourceManager.getString("usageReportService.REQUESTORIP"),
            stringResourceManager.getString("usageReportService.REQUESTTIME"),
            stringResourceManager.getString("usageReportService.REQUESTTYPE"),
            stringResourceManager.getString("usageReportService.USERID"),
			stringResourceManager.getString("usageReportService.REQUESTSIZE"),
			stringResourceManager.getString("usageReportService.RESPONSESIZE"),
			stringResourceManager.getString("usageReportService.DURATION")
			};
	}
	
	public String[] toReportArray() {
		// Cell-per-column form of toReportString with the same nine positions. A null serviceName,
		// operationName, requestorIp or userID stays null in the array, while a null requestTime
		// or requestType becomes the text null through String.valueOf.
		return new String[]{
			serviceName,
			operationName,
			requestorIp,
            summaryType.equals("") ? String.valueOf(requestTime) : "",
            summaryType.equals("") ? String.valueOf(requestType) : "",            
            summaryType.equals("") ? userID : "",
			String.valueOf(requestSize),
			String.valueOf(responseSize),
			String.valueOf(requestDuration)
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
    
    /**
     * Passing null makes every report method throw a NullPointerException on summaryType.equals;
     * pass an empty string to turn the entry back into a detail row.
     */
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
