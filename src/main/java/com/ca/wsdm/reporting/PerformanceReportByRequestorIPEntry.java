/*
 * Renders a requestor-IP performance row as 9 columns. The first column holds summaryType,
 * followed by IP, service, operation, request size, response size, total responses, duration and
 * average duration. Total responses and average duration are filled only when summaryType is
 * non-empty; otherwise they are blank but keep their positions. The header line starts with a
 * comma and the header array starts with "", so the header has an unlabeled first column above the
 * summaryType value. Labels come from UsageReportEntry's shared StringResourceManager, and data
 * fields come from the parent class.
 */
package com.ca.wsdm.reporting;

public class PerformanceReportByRequestorIPEntry extends PerformanceReportByServiceEntry {

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Builds a readable line of label and value pairs, including total responses and average
    // duration, regardless of summaryType.
    sb.append(UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP")).append(this.requestorIp).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ")
        .append(UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ")
        .append(UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration).append(" ")
        .append(UsageReportEntry.stringResourceManager.getString("performanceReportService.TOTALRESPONSES")).append("=").append(totalResponses)
        .append(" ").append(UsageReportEntry.stringResourceManager.getString("performanceReportService.AVGDURATION")).append("=").append(
            averageDuration);
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportString()
   */
  public String toReportString() {
    StringBuffer sb = new StringBuffer();
    // summaryType must be non-null because equals is called on it. With summaryType "", the row
    // begins with a comma and leaves the total-responses and average-duration columns blank, for
    // example ",ip,svc,op,120,340,,55,".
    sb.append(this.summaryType).append(",").append(this.requestorIp).append(",").append(serviceName).append(",").append(
        operationName).append(",").append(requestSize).append(",").append(responseSize).append(",").append(
        summaryType.equals("") ? "" : String.valueOf(totalResponses)).append(",").append(requestDuration).append(",").append(
        summaryType.equals("") ? "" : String.valueOf(averageDuration));
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeader()
   */
  public String fetchReportHeader() {
    StringBuffer sb = new StringBuffer();
    // The leading comma creates an empty first label above the summaryType column, so header and
    // rows both have 9 columns.
    sb.append(",").append(UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("performanceReportService.TOTALRESPONSES")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("performanceReportService.AVGDURATION"));
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeaderArray()
   */
  public String[] fetchReportHeaderArray() {
    String[] labels = new String[9];
    // Blank label for the summaryType slot, matching the leading comma in fetchReportHeader.
    labels[0] = "";
    labels[1] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP");
    labels[2] = UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME");
    labels[3] = UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION");
    labels[4] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTSIZE");
    labels[5] = UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE");
    labels[6] = UsageReportEntry.stringResourceManager.getString("performanceReportService.TOTALRESPONSES");
    labels[7] = UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION");
    labels[8] = UsageReportEntry.stringResourceManager.getString("performanceReportService.AVGDURATION");
    return labels;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportArray()
   */
  public String[] toReportArray() {
    String[] columnData = new String[9];
    // Slot 0 carries summaryType itself, which sits under the blank header label.
    columnData[0] = this.summaryType;
    columnData[1] = this.requestorIp;
    columnData[2] = this.serviceName;
    columnData[3] = this.operationName;
    columnData[4] = String.valueOf(requestSize);
    columnData[5] = String.valueOf(responseSize);
    // Uses the same rule as toReportString: total responses and average duration appear only for a
    // non-empty summaryType.
    columnData[6] = summaryType.equals("") ? "" : String.valueOf(totalResponses);
    columnData[7] = String.valueOf(requestDuration);
    columnData[8] = summaryType.equals("") ? "" : String.valueOf(averageDuration);
    return columnData;
  }
}
