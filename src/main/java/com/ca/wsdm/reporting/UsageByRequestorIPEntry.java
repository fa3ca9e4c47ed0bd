/*
 * Formats one per-requestor-IP summary row of a usage report from the fields inherited from
 * UsageReportEntry. Rows have eight columns: the summaryType label first, then requestor IP,
 * service, operation, the two sizes, duration, and a total request count that is filled only when
 * summaryType is non-empty. The headers leave the first column label empty, so the label cell of
 * each row sits under a blank heading.
 */
package com.ca.wsdm.reporting;

/**
 * An entry is a row in the report
 */
public class UsageByRequestorIPEntry extends UsageReportEntry {

	/**
	 * Label and value text that always includes totalRequests, unlike the report methods, which
	 * print the count only when summaryType is non-empty.
	 */
	public String toString() {
		return new StringBuffer().append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp).append(" ").append(
			stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ").append(
				stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(
				operationName).append(" ").append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize)
			.append(" ").append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize)
			.append(" ").append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration)
			.append(" ").append(stringResourceManager.getString("usageReportService.TOTALREQUESTS")).append("=").append(totalRequests).toString();
	}
	
	/*
	 * Return the entry delimited by ','.
	 */
	public String toReportString() {		
		return new StringBuffer()
			.append(summaryType)
			.append(delim)
			.append(requestorIp)			
            .append(delim)
            .append(serviceName)
            .append(delim)
            .append(operationName)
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
		// Starts with the delimiter so that the first header cell is empty, matching the
		// summaryType cell at the start of each row.
		return new StringBuffer()
            .append(delim)
			.append(stringResourceManager.getString("usageReportService.REQUESTORIP"))
            .append(delim)
            .append(stringResourceManager.getString("usageReportService.SERVICENAME"))
            .append(delim)
            .append(stringResourceManager.getString("usageReportService.OPERATION"))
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
            stringResourceManager.getString("usageReportService.REQUESTORIP"),
            stringResourceManager.getString("usageReportService.SERVICENAME"),
            stringResourceManager.getString("usageReportService.OPERATION"),
			stringResourceManager.getString("usageReportService.REQUESTSIZE"),
			stringResourceManager.getString("usageReportService.RESPONSESIZE"),
			stringResourceManager.getString("usageReportService.DURATION"),
            stringResourceManager.getString("usageReportService.TOTALREQUESTS")
			};
	}
	
	public String[] toReportArray() {
		// Array form of toReportString with the same eight cells in the same order, so it lines up
		// with fetchReportHeaderArray.
		return new String[]{
            summaryType,
			requestorIp ,
            serviceName ,
            operationName ,
			String.valueOf(requestSize),
			String.valueOf(responseSize),
			String.valueOf(requestDuration),
            summaryType.equals("") ? "" : String.valueOf(totalRequests)
            };
	}


	
}
