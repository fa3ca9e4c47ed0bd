/*
 * Renders a single request, grouped by requestor IP, as a 9-column row: requestor IP, service,
 * operation, request time, request type, user ID, request size, response size and duration. The
 * data fields come from the parent class, and the labels from UsageReportEntry's shared
 * StringResourceManager. When summaryType is "", the request time, type and user ID columns are
 * filled. Otherwise those three columns are left empty but kept, so summary rows and detail rows
 * have the same column count. The header line and array list the labels in the same order as the
 * row line and array.
 */
package com.ca.wsdm.reporting;

public class PerformanceReportByRequestorIPDetailEntry extends PerformanceReportByServiceEntry {

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Builds a readable single-line form of label and value pairs separated by spaces, reading
    // each label from UsageReportEntry's manager.
    sb.append(UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP")).append(this.requestorIp).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME")).append("=").append(serviceName).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION")).append("=").append(operationName).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTIME")).append(requestTime).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTYPE")).append("=").append(requestType).append(" ").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.USERID")).append("=").append(userID).append(" ")
        .append(UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE")).append("=").append(responseSize).append(" ")
        .append(UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION")).append("=").append(requestDuration);
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportString()
   */
  public String toReportString() {
    StringBuffer sb = new StringBuffer();
    // summaryType must be non-null because equals is called on it. With summaryType "S", the line
    // comes out as "ip,svc,op,,,,reqSize,respSize,dur": the three per-request columns are blank,
    // but their commas keep the count at 9.
    sb.append(this.requestorIp).append(",").append(this.serviceName).append(",").append(this.operationName).append(",")
        .append(summaryType.equals("") ? String.valueOf(requestTime) : "").append(",")
        .append(summaryType.equals("") ? String.valueOf(requestType) : "").append(",").append(
            summaryType.equals("") ? this.userID : "").append(",").append(requestSize).append(",").append(responseSize).append(
            ",").append(requestDuration);
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeader()
   */
  public String fetchReportHeader() {
    StringBuffer sb = new StringBuffer();
    // Joins the 9 labels with a bare comma, in the same order as toReportString.
    sb.append(UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTIME")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTYPE")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.USERID")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTSIZE")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE")).append(",").append(
        UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION"));
    return sb.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeaderArray()
   */
  public String[] fetchReportHeaderArray() {
    // Label i describes slot i of toReportArray, so both methods must keep size 9 and the same
    // order.
    String[] labels = new String[9];
    labels[0] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTORIP");
    labels[1] = UsageReportEntry.stringResourceManager.getString("usageReportService.SERVICENAME");
    labels[2] = UsageReportEntry.stringResourceManager.getString("usageReportService.OPERATION");
    labels[3] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTIME");
    labels[4] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTTYPE");
    labels[5] = UsageReportEntry.stringResourceManager.getString("usageReportService.USERID");
    labels[6] = UsageReportEntry.stringResourceManager.getString("usageReportService.REQUESTSIZE");
    labels[7] = UsageReportEntry.stringResourceManager.getString("usageReportService.RESPONSESIZE");
    labels[8] = UsageReportEntry.stringResourceManager.getString("usageReportService.DURATION");
    return labels;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportArray()
   */
  public String[] toReportArray() {
    String[] columnData = new String[9];
    columnData[0] = this.requestorIp;
    columnData[1] = this.serviceName;
    columnData[2] = this.operationName;
    // Uses the same rule as toReportString. Slots 3 to 5 hold values only when summaryType is "",
    // and "" otherwise.
    columnData[3] = summaryType.equals("") ? String.valueOf(requestTime) : "";
    columnData[4] = summaryType.equals("") ? String.valueOf(requestType) : "";
    columnData[5] = summaryType.equals("") ? this.userID : "";
    // String.valueOf turns the size and duration fields into text, so the array holds only
    // Strings.
    columnData[6] = String.valueOf(requestSize);
    columnData[7] = String.valueOf(responseSize);
    columnData[8] = String.valueOf(requestDuration);
    return columnData;
  }
}
