/*
 * Formats one per-requestor-IP detail row of a usage report, reusing the fields, the shared string
 * resource manager and the comma delimiter inherited from UsageReportEntry. The header methods and
 * the row methods produce nine columns in the same order, requestor IP first, so a header from
 * fetchReportHeader or fetchReportHeaderArray lines up with rows from toReportString or
 * toReportArray. The summaryType field decides whether the time, type and user columns are filled:
 * when it is empty they carry the request's values, otherwise they are left blank but the columns
 * stay in place.
 */
package com.ca.wsdm.reporting;

/**
 * An entry is a row in the report
 */
public class UsageByRequestorIPDetailEntry extends UsageReportEntry {

	/**
	 * Builds space-separated label and value text, with labels looked up through the string
	 * resource manager; unlike the report methods it always prints requestTime, requestType and
	 * userID, whatever summaryType holds.
	 */
	public String toString() {
		return new StringBuffer().append(stringResourceManager.getString("usageReportService.REQUESTORIP")).append(requestorIp).append(" ").append(
			stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName)
			.append(" ").append(stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(
				operationName).append(" ").append(stringResourceManager.getString("usageReportService.REQUESTTIME")).append(requestTime)
			.append(" ").append(stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(requestType)
			.append(" ").append(stringResourceManager.getString("usageReportService.USERID")).append(userID)
            .append(" ").append(stringResourceManager.getString("usageReportService.REQUESTSIZE")).append("=").append(requestSize)
            .append(" ").append(stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize)
            .append(" ").append(stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration).toString();
	}
	
	/*
	 * Return the entry delimited by ','.
	 */
	public String toReportString() {
		return new StringBuffer().append(requestorIp)
			.append(delim)
			.append(serviceName)
			.append(delim)
			.append(operationName)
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
		// Header labels must follow the exact order of the values in toReportString; moving a
		// column in one method without the other misaligns every row under the header.
		return new StringBuffer().append(stringResourceManager.getString("usageReportService.REQUESTORIP"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.SERVICENAME"))
			.append(delim)
			.append(stringResourceManager.getString("usageReportService.OPERATION"))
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
            stringResourceManager.getString("usageReportService.REQUESTORIP"),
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
	
	public String[] toReportArray() {
		// Same nine positions and blanking rule as toReportString, but as separate cells, with the
		// numeric fields turned into text by String.valueOf.
		return new String[]{requestorIp ,
            serviceName ,
            operationName ,
            summaryType.equals("") ? String.valueOf(requestTime) : "",
            summaryType.equals("") ? String.valueOf(requestType) : "",
            summaryType.equals("") ? userID : "",
			String.valueOf(requestSize),
			String.valueOf(responseSize),
			String.valueOf(requestDuration)};
	}


	
}
