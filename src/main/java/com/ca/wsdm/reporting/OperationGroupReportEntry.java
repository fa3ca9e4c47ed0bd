/*
 * Represents one operation-group record as string fields and renders it as a 7-column report row.
 * The row can be one comma-separated line or a String array, with matching localized labels from a
 * class-wide StringResourceManager. That manager is set when the class loads and can be swapped
 * through the static setter, which changes the labels every instance produces. The header and row
 * methods keep the same column order: group, operation, service, status, description, creation
 * date and modification date.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

public class OperationGroupReportEntry implements WsdmReportEntry {

  /** string resource manager */
  private static StringResourceManager stringResourceManager;

  /**
   * All fields start as "" so unset values render as empty columns instead of "null".
   */
  private String operationGroupName = "";

  private String serviceName = "";

  private String operationName = "";

  private String status = "";

  private String description = "";

  private String creationDate = "";

  private String modificationDate = "";

  private String ataAnalysisEnabled = "";

  private String lastAtaAnalysis = "";

  // getters and setters

  public static StringResourceManager getStringResourceManager() {
    // Returns the manager shared by all instances, not a per-entry copy.
    return stringResourceManager;
  }

  public static void setStringResourceManager(StringResourceManager stringResourceManager) {
    // Because the field is static, replacing the manager changes the labels for every instance,
    // including ones already created. Setting null makes later header calls fail with a
    // NullPointerException when getString is called.
    OperationGroupReportEntry.stringResourceManager = stringResourceManager;
  }

  public String getAtaAnalysisEnabled() {
    return ataAnalysisEnabled;
  }

  public void setAtaAnalysisEnabled(String ataAnalysisEnabled) {
    this.ataAnalysisEnabled = ataAnalysisEnabled;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getLastAtaAnalysis() {
    return lastAtaAnalysis;
  }

  public void setLastAtaAnalysis(String lastAtaAnalysis) {
    this.lastAtaAnalysis = lastAtaAnalysis;
  }

  public String getModificationDate() {
    return modificationDate;
  }

  public void setModificationDate(String modificationDate) {
    this.modificationDate = modificationDate;
  }

  public String getOperationGroupName() {
    return operationGroupName;
  }

  public void setOperationGroupName(String operationGroupName) {
    this.operationGroupName = operationGroupName;
  }

  public String getOperationName() {
    return operationName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeader()
   */
  public String fetchReportHeader() {
    // Joins the 7 labels with a comma and a space. The order must match toReportString column by
    // column.
    return (new StringBuffer()).append(stringResourceManager.getString("OperationGroupReport.OPERATIONGROUPNAME")).append(delim)
        .append(" ").append(stringResourceManager.getString("OperationGroupReport.OPERATIONNAME")).append(delim).append(" ").append(
            stringResourceManager.getString("OperationGroupReport.SERVICENAME")).append(delim).append(" ").append(
            stringResourceManager.getString("OperationGroupReport.STATUS")).append(delim).append(" ").append(
            stringResourceManager.getString("OperationGroupReport.DESCRIPTION")).append(delim).append(" ").append(
            stringResourceManager.getString("OperationGroupReport.CREATIONDATE")).append(delim).append(" ").append(
            stringResourceManager.getString("OperationGroupReport.MODIFICATIONDATE")).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeaderArray()
   */
  public String[] fetchReportHeaderArray() {
    // Label i here describes slot i of toReportArray, so both arrays must keep size 7 and the same
    // order.
    String[] labels = new String[7];
    labels[0] = stringResourceManager.getString("OperationGroupReport.OPERATIONGROUPNAME");
    labels[1] = stringResourceManager.getString("OperationGroupReport.OPERATIONNAME");
    labels[2] = stringResourceManager.getString("OperationGroupReport.SERVICENAME");
    labels[3] = stringResourceManager.getString("OperationGroupReport.STATUS");
    labels[4] = stringResourceManager.getString("OperationGroupReport.DESCRIPTION");
    labels[5] = stringResourceManager.getString("OperationGroupReport.CREATIONDATE");
    labels[6] = stringResourceManager.getString("OperationGroupReport.MODIFICATIONDATE");
    return labels;
  }

  public String toReportString() {
    // Row values are separated by a bare comma, unlike the comma-and-space header text.
    return (new StringBuffer()).append(operationGroupName).append(delim).append(operationName).append(delim).append(serviceName)
        .append(delim).append(status).append(delim).append(description).append(delim).append(creationDate).append(delim).append(
            modificationDate).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportArray()
   */
  public String[] toReportArray() {
    String[] columnData = new String[7];
    columnData[0] = operationGroupName;
    columnData[1] = operationName;
    columnData[2] = serviceName;
    columnData[3] = status;
    columnData[4] = description;
    columnData[5] = creationDate;
    columnData[6] = modificationDate;
    return columnData;
  }

  private static final String delim = ",";
  static {
    // Installs the default manager at class load. setStringResourceManager can replace it later
    // for all instances.
    stringResourceManager = StringResourceManager.getStringResourceManager();
  }
}
