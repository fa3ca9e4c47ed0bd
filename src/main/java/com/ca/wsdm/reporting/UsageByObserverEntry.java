/*
 * Formats one row of a usage report grouped by observer host, adding the observer host name to the
 * inherited service, size, duration and request-count fields. toString gives a labelled line,
 * toReportString with fetchReportHeader a comma-separated row and header, and toReportArray with
 * fetchReportHeaderArray spreadsheet cells and header, each export eight columns wide. The first
 * export column holds summaryType under an empty header cell, and the total-requests column is
 * filled only when summaryType is non-empty.
 */
package com.ca.wsdm.reporting;

public class UsageByObserverEntry extends UsageReportEntry
{
	protected String observerHost;

    public String toString()
	{
		// Prints totalRequests regardless of summaryType, unlike the two exports.
		StringBuffer sb = new StringBuffer();
		
		sb.append(stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME")).append("=").append(observerHost).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration).append(" ");
		sb.append(stringResourceManager.getString("usageReportService.TOTALREQUESTS")).append("=").append(totalRequests);
		
		return sb.toString();
	}
	
	//This method is used to create a comma delimited file
	public String toReportString()
	{
		StringBuffer sb = new StringBuffer();

		// Order is summaryType, host, service, operation, request size, response size, duration,
		// total requests, matching fetchReportHeader.
		sb.append(summaryType).append(",").append(observerHost).append(",").append(serviceName).append(",").append(operationName).append(",");
		sb.append(requestSize).append(",").append(responseSize).append(",");
		sb.append(requestDuration).append(",") ;
		// An empty summaryType blanks the last cell, e.g. ",obs1,svc,op,100,200,40," versus
		// "S,obs1,svc,op,100,200,40,12" for 12 total requests; a null summaryType throws
		// NullPointerException here.
		sb.append(summaryType.equals("")?"":String.valueOf(totalRequests));		 
		
		return sb.toString();
	}
	
	
	/**
	 * Used when report is exported to comma separated file.
	 * This is sub-class specific.
	 * It can be overridden in subclasses.
	 */
	public String fetchReportHeader()
	{
		StringBuffer sb = new StringBuffer();
		
		// The leading comma leaves an empty header cell above the summaryType column.
		sb.append(",");
		sb.append(stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME")).append(",");
	    sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.DURATION")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.TOTALREQUESTS")); 
		
		return sb.toString();				    
	    	       
	}

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] fetchReportHeaderArray(){
        // The empty first label keeps the eight labels aligned with toReportArray, mirroring the
        // leading comma of the comma-separated header.
        return new String[] {
            "",
            stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME"),
            stringResourceManager.getString("usageReportService.SERVICENAME"),
            stringResourceManager.getString("usageReportService.OPERATION"),
            stringResourceManager.getString("usageReportService.REQUESTSIZE"),
            stringResourceManager.getString("usageReportService.RESPONSESIZE"),
            stringResourceManager.getString("usageReportService.DURATION"),
            stringResourceManager.getString("usageReportService.TOTALREQUESTS")
        };
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] toReportArray()
    {
        // Same eight cells as toReportString, with numbers converted by String.valueOf and the
        // same summaryType rule for total requests.
        return new String[] {
            summaryType,
            observerHost,
	    serviceName,
            operationName,
            String.valueOf(requestSize),
            String.valueOf(responseSize),
            String.valueOf(requestDuration),
            summaryType.equals("")?"":String.valueOf(totalRequests)
        };
    }
     
	public String getObserverHost()
	{
		return observerHost;
	}
	
	public void setObserverHost(String observerHost)
	{
		this.observerHost = observerHost;
	}	
}
