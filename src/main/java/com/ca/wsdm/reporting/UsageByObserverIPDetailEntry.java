/*
 * Formats one per-request row of the usage detail report for an observer host, with request time,
 * type and user alongside the inherited service, size and duration fields. toString gives a
 * labelled line, and toReportString with fetchReportHeader give a nine-column comma-separated row
 * and header. For spreadsheets it offers two header-and-row pairs: the by-observer pair drops the
 * host column, leaving eight cells, and the by-service pair drops service and operation, leaving
 * seven. In every row form an empty summaryType fills the request time, type and user cells, and
 * any other value blanks them.
 */
package com.ca.wsdm.reporting;

public class UsageByObserverIPDetailEntry extends UsageReportEntry
{
	/**
	 * Public as well as reachable through getObserverHost and setObserverHost, so callers may
	 * write it either way.
	 */
	public String observerHost;

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
			// Always prints request time, type and user, whatever summaryType holds.
			sb.append(stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME")).append(observerHost).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(requestTime).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(requestType).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.USERID")).append(userID).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ");
			sb.append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration);
			return sb.toString();
	}
	
	//This method is used to create a comma delimited file
	public String toReportString()
	{
		StringBuffer sb = new StringBuffer();

		// Nine cells in the order of fetchReportHeader: host, service, operation, time, type,
		// user, request size, response size, duration.
		sb.append(observerHost).append(",").append(serviceName).append(",").append(operationName).append(",");
		// A non-empty summaryType blanks time, type and user but keeps their commas, e.g.
		// "obs1,svc,op,,,,100,200,40"; summaryType must not be null or equals throws
		// NullPointerException.
		sb.append(summaryType.equals("")?String.valueOf(requestTime):"").append(",");
		sb.append(summaryType.equals("")?String.valueOf(requestType):"").append(",");
		sb.append(summaryType.equals("")?userID:"").append(",");
		sb.append(requestSize).append(",");
		sb.append(responseSize).append(",");
		sb.append(requestDuration);
		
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
			
		// Nine labels joined by commas with no trailing comma, aligned with the cells of
		// toReportString.
		sb.append(stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.SERVICENAME")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.OPERATION")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.USERID")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",");
		sb.append(stringResourceManager.getString("usageReportService.DURATION"));
		
		return sb.toString();				    
	    	       
	}


    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] fetchDetailsByObserverReportHeaderArray(){
        // Eight labels with no host column, matching toDetailsByObserverReportArray cell for cell.
        return new String[] {
            stringResourceManager.getString("usageReportService.SERVICENAME"),
            stringResourceManager.getString("usageReportService.OPERATION"),
            stringResourceManager.getString("usageReportService.REQUESTTIME"),
            stringResourceManager.getString("usageReportService.REQUESTTYPE"),
            stringResourceManager.getString("usageReportService.USERID"),
            stringResourceManager.getString("usageReportService.REQUESTSIZE"),
            stringResourceManager.getString("usageReportService.RESPONSESIZE"),
            stringResourceManager.getString("usageReportService.DURATION")
        };
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] toDetailsByObserverReportArray(){
        // Same values as toReportString without the host, in the label order of
        // fetchDetailsByObserverReportHeaderArray.
        return new String[] {
	    serviceName,
            operationName,
            summaryType.equals("")?String.valueOf(requestTime):"",
            summaryType.equals("")?String.valueOf(requestType):"",
            summaryType.equals("")?userID:"",
            String.valueOf(requestSize),
            String.valueOf(responseSize),
            String.valueOf(requestDuration)
        };
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] fetchDetailsByServiceReportHeaderArray(){
        // Seven labels that keep the host but drop service and operation, to sit above
        // toDetailsByServiceReportArray.
        return new String[] {
            stringResourceManager.getString("usageReportService.OBSERVERHOSTNAME"),
            stringResourceManager.getString("usageReportService.REQUESTTIME"),
            stringResourceManager.getString("usageReportService.REQUESTTYPE"),
            stringResourceManager.getString("usageReportService.USERID"),
            stringResourceManager.getString("usageReportService.REQUESTSIZE"),
            stringResourceManager.getString("usageReportService.RESPONSESIZE"),
            stringResourceManager.getString("usageReportService.DURATION")
        };
    }

    /**
     * Used when a report is exported in excel format
     *
     * This is sub-class specific.
     * It can be overridden in subclasses.
     */
    public String[] toDetailsByServiceReportArray(){
        // Cells follow fetchDetailsByServiceReportHeaderArray, so a column added to one of these
        // two methods must be added to the other at the same position.
        return new String[] {
            observerHost,
	        summaryType.equals("")?String.valueOf(requestTime):"",
            summaryType.equals("")?String.valueOf(requestType):"",
            summaryType.equals("")?userID:"",
            String.valueOf(requestSize),
            String.valueOf(responseSize),
            String.valueOf(requestDuration)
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
