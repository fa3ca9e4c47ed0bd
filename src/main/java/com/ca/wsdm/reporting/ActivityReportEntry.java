/*
 * Holds one row of the activity report: the service group, WSDL, WSDL version and operation, plus
 * totals and averages of transaction counts and message sizes. A report writer gets its output in
 * one of two shapes. The first is a comma-joined header with matching comma-joined rows, and the
 * second is a header array with matching row arrays. Both shapes have ten columns in the same
 * order. Column labels come from the shared StringResourceManager. toString gives a labelled
 * key=value form for logging, not for the report.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * Contains all info of an entry in the Activity Report.
 */
public class ActivityReportEntry implements WsdmReportEntry {
	// Static String fetcher
	private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
	private String serviceGroup = null;
	private String WSDL = null;
	private String wsdlVersion = null;
	/**
	 * No constructor sets this field, and it appears in none of the output methods; only its
	 * setter fills it.
	 */
	private String serviceNamespace = null;
	private String operation = null;
	private Long totalTransactionsInPeriod = null;
	private Long totalSizeOfAllTransactions = null;
	private Long totalSizeOfAllResponses = null;
	private Long totalSizeOfAllRequests = null;
	private Long avgResponseSize = null;
	private Long avgRequestSize = null;

	/**
	 * Leaves every field null, so all numeric fields must be set before toReportString or
	 * toReportArray is called, because both call toString on the transaction count and total size
	 * without a null check.
	 */
	public ActivityReportEntry () {
	}
	/**
	 * The four identifying fields come from the arguments, and all six numeric fields start at
	 * zero. This makes an entry with no traffic safe to format as a row.
	 */
	public ActivityReportEntry(String serviceGroup, String WSDL,
	                           String wsdlVersion, String operation) {
		this.serviceGroup = serviceGroup;
		this.WSDL = WSDL;
		this.wsdlVersion = wsdlVersion;
		this.operation = operation;
		// By default, if there are no Requests or Responses during this
		// period of time then the average sizes should show as zero.
		// Set it here.
		avgRequestSize=new Long(0);
		avgResponseSize=new Long(0);
		totalSizeOfAllRequests=new Long(0);
		totalSizeOfAllResponses=new Long(0);
		totalSizeOfAllTransactions=new Long(0);
		totalTransactionsInPeriod=new Long(0);
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getServiceGroup() {
		return serviceGroup;
	}
	public void setServiceGroup(String serviceGroup) {
		this.serviceGroup = serviceGroup;
	}
	public String getServiceNamespace() {
		return serviceNamespace;
	}
	public void setServiceNamespace(String serviceNamespace) {
		this.serviceNamespace = serviceNamespace;
	}
	public Long getTotalTransactionsInPeriod() {
		return totalTransactionsInPeriod;
	}
	public void setTotalTransactionsInPeriod(Long totalTransactionsInPeriod) {
		this.totalTransactionsInPeriod = totalTransactionsInPeriod;
	}
	public String getWSDL() {
		return WSDL;
	}
	public void setWSDL(String wsdl) {
		WSDL = wsdl;
	}
	public String getWsdlVersion() {
		return wsdlVersion;
	}
	public void setWsdlVersion(String wsdlVersion) {
		this.wsdlVersion = wsdlVersion;
	}

	public Long getTotalSizeOfAllRequests() {
		return totalSizeOfAllRequests;
	}

	public void setTotalSizeOfAllRequests(Long totalSizeOfAllRequests) {
		this.totalSizeOfAllRequests = totalSizeOfAllRequests;
	}

	public Long getTotalSizeOfAllResponses() {
		return totalSizeOfAllResponses;
	}

	public void setTotalSizeOfAllResponses(Long totalSizeOfAllResponses) {
		this.totalSizeOfAllResponses = totalSizeOfAllResponses;
	}

	public Long getTotalSizeOfAllTransactions() {
		return totalSizeOfAllTransactions;
	}

	public void setTotalSizeOfAllTransactions(Long totalSizeOfAllTransactions) {
		this.totalSizeOfAllTransactions = totalSizeOfAllTransactions;
	}

	public Long getAvgRequestSize() {
		return avgRequestSize;
	}

	public void setAvgRequestSize(Long avgRequestSize) {
		this.avgRequestSize = avgRequestSize;
	}

	public Long getAvgResponseSize() {
		return avgResponseSize;
	}

	public void setAvgResponseSize(Long avgResponseSize) {
		this.avgResponseSize = avgResponseSize;
	}

	/**
	 * Separates the columns of both fetchReportHeader and toReportString. Values are joined with
	 * no quoting, so a comma inside a group, WSDL or operation name adds an extra column to that
	 * row.
	 */
	private final static String delim=",";

	/**
	 * Each null size prints as the text "null" rather than failing, so this works on an entry
	 * built with the no-arg constructor.
	 */
	public String toString() {
		return (
		    stringResourceManager.getString("alertReportEntry.SERVICEGROUP")
		    + serviceGroup
		    + " "
		    + stringResourceManager.getString("configReportService.WSDL")
		    + "="
		    + WSDL
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.WSDLVERSION")
		    + "="
		    + wsdlVersion
		    + " "
		    + stringResourceManager.getString("activityReportEntry.OPERATION")
		    + "="
		    + operation
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.TOTALTRANSACTIONSINPERIOD")
		    + "="
		    + totalTransactionsInPeriod
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.TOTALSIZEOFTRANS")
		    + "="
		    + ((totalSizeOfAllTransactions == null) ? "null" : totalSizeOfAllTransactions.toString())
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.TOTALSIZERESPONSE")
		    + "="
		    + ((totalSizeOfAllResponses == null) ? "null" : totalSizeOfAllResponses.toString())
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.TOTALSIZEREQUESTS")
		    + "="
		    + ((totalSizeOfAllRequests == null) ? "null" : totalSizeOfAllRequests.toString())
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.AVERAGERESPONSESIZE_LONG")
		    + "="
		    + ((avgResponseSize == null) ? "null" : avgResponseSize.toString())
		    + " "
		    + stringResourceManager.getString(
		        "activityReportEntry.AVERAGEREQSIZE")
		    + "="
		    + ((avgRequestSize == null) ? "null" : avgRequestSize.toString()));
	}

	/* (non-Javadoc)
	 * @see WsdmReportEntry#fetchReportHeader()
	 */
	public String fetchReportHeader() {
		// The column order must match toReportString: group, WSDL, version, operation, transaction
		// count, total size, response total, request total, average response, average request.
		// Unlike the array header, the WSDL and VERSION labels are joined here with no space
		// between them.
		return 
		    stringResourceManager.getString("configReportService.SERVICEGROUP")
		    + delim
		    + stringResourceManager.getString("configReportService.WSDL")
		    + delim
		    + stringResourceManager.getString("configReportService.WSDL")
		    + stringResourceManager.getString("configReportService.VERSION")
		    + delim
		    + stringResourceManager.getString("wsdlHistoryReport.OPERATION")
		    + delim
		    + stringResourceManager.getString("activityReportEntry.TOTAL")
		    + stringResourceManager.getString(
		        "activityReportEntry.TOTALTRANSACTIONSINPERIOD_LONG")
		    + delim
		    + stringResourceManager.getString("activityReportEntry.TOTALSIZEOFTRANS_LONG")
		    + delim
		    + stringResourceManager.getString("activityReportEntry.TOTALSIZERESPONSE")
		    + delim
		    + stringResourceManager.getString("activityReportEntry.TOTALSIZEREQUESTS")
		    + delim
		    + stringResourceManager.getString(
		        "activityReportEntry.AVERAGERESPONSESIZE_LONG")
		    + delim
		    + stringResourceManager.getString(
		        "activityReportEntry.AVERAGEREQSIZE_LONG");
	}

	/* (non-Javadoc)
	 * @see WsdmReportEntry#toReportString()
	 */
	public String toReportString() {
		// The localized placeholder shown in place of a null size or average; the first six
		// columns have no such fallback.
		String undefined = stringResourceManager.getString("activityReportEntry.UNDEFINED");
		// With group "SG", WSDL "w", version "1", operation "op", 5 transactions, total size 100
		// and the four sizes at 0, the row is "SG,w,1,op,5,100,0,0,0,0".
		return serviceGroup
		    + delim
		    + WSDL
		    + delim
		    + wsdlVersion
		    + delim
		    + operation
		    + delim
		    + totalTransactionsInPeriod.toString()
		    + delim
		    + totalSizeOfAllTransactions.toString()
		    + delim
		    + ((totalSizeOfAllResponses == null) ? undefined : totalSizeOfAllResponses.toString())
		    + delim
		    + ((totalSizeOfAllRequests == null) ? undefined : totalSizeOfAllRequests.toString())
		    + delim
		    + ((avgResponseSize == null) ? undefined : avgResponseSize.toString())
		    + delim
		    + ((avgRequestSize == null) ? undefined : avgRequestSize.toString());
	}

	/**
	 * This array must keep the same ten-column order as toReportArray. The version column's label
	 * is the WSDL and VERSION labels joined by a space.
	 */
	public String[] fetchReportHeaderArray()
	{
		return
		    ( new String[]
		      {
		        stringResourceManager.getString("configReportService.SERVICEGROUP"),
		        stringResourceManager.getString("configReportService.WSDL"),
		        (stringResourceManager.getString("configReportService.WSDL")
		            + " "
		            + stringResourceManager.getString(
		                "configReportService.VERSION")),
		        stringResourceManager.getString(
		            "wsdlHistoryReport.OPERATION"),
		        (stringResourceManager.getString("activityReportEntry.TOTAL")
		            + stringResourceManager.getString(
		                "activityReportEntry.TOTALTRANSACTIONSINPERIOD_LONG")),
		        stringResourceManager.getString(
		            "activityReportEntry.TOTALSIZEOFTRANS_LONG"),
		        stringResourceManager.getString(
		            "activityReportEntry.TOTALSIZERESPONSE"),
		        stringResourceManager.getString(
		            "activityReportEntry.TOTALSIZEREQUESTS"),
		        stringResourceManager.getString(
		            "activityReportEntry.AVERAGERESPONSESIZE_LONG"),
		        stringResourceManager.getString(
		            "activityReportEntry.AVERAGEREQSIZE_LONG")
		      }
		    );
	}

	public String[] toReportArray()
	{
		// The four size and average columns go through WsdmReport.getMaxValueString instead of the
		// undefined placeholder used in toReportString, so the two row forms can differ for the
		// same entry.
		return new String[]{serviceGroup,
		    WSDL,
		    wsdlVersion,
		    operation,
		    totalTransactionsInPeriod.toString(),
		    totalSizeOfAllTransactions.toString(),
		    WsdmReport.getMaxValueString(totalSizeOfAllResponses),
		    WsdmReport.getMaxValueString(totalSizeOfAllRequests),
		    WsdmReport.getMaxValueString(avgResponseSize),
		    WsdmReport.getMaxValueString(avgRequestSize)
		  };
	}
}
