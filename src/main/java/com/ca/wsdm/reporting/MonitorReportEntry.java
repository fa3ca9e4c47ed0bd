/*
 * Holds one monitor's settings, all as strings except a Long high threshold, and renders them as a
 * report row: either one comma-separated line or a 13-element String array. Matching localized
 * column labels come from a StringResourceManager that all instances share. The header methods and
 * the row methods list the same 13 columns in the same order, so label i always describes value i.
 * Only the fields among those 13 columns appear in the output; the others are reachable only
 * through their getters and setters.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

public class MonitorReportEntry implements WsdmReportEntry {
  /**
   * Shared by every instance and assigned once by the static block at the end of the class, so
   * labels can be looked up as soon as any instance exists.
   */
  private static StringResourceManager stringResourceManager;

  private String operationGroupName;

  private String operationName;

  private String monitorType;

  private String severityLevel;

  private String severityName;

  private String lowThreshold;

  /**
   * This is the only field that is not a String. It stays null until set, and both output methods
   * print null as an empty column rather than the text "null".
   */
  private Long highThreshold;

  private String creationDate;

  private String modificationDate;

  private String ataSourceName;

  private String percentageThreshold;

  private String maxAlertSurpressionEnabled;

  private String maxAlertPerPeriod;

  private String maxAlertMeasurementPeriod;

  private String minTimeBetweenAlertsEnabled;

  private String minTimeBetweenAlerts;

  private String alertCompleteEmail;

  private String alertCompleteEmailPeriod;

  private String wmiEnabled;

  /**
   * Every String field starts as "" so an entry with nothing set renders as empty columns.
   * highThreshold is left null here and is handled when the row is built.
   */
  public MonitorReportEntry() {
    this.operationGroupName = "";
    this.operationName = "";
    this.monitorType = "";
    this.severityLevel = "";
    this.severityName = "";
    this.lowThreshold = "";
    this.creationDate = "";
    this.modificationDate = "";
    this.ataSourceName = "";
    this.percentageThreshold = "";
    this.maxAlertSurpressionEnabled = "";
    this.maxAlertPerPeriod = "";
    this.maxAlertMeasurementPeriod = "";
    this.minTimeBetweenAlertsEnabled = "";
    this.minTimeBetweenAlerts = "";
    this.alertCompleteEmail = "";
    this.alertCompleteEmailPeriod = "";
    this.wmiEnabled = "";
  }

  /**
   * this() runs first, so every other String field is already "". A null name passed here is kept
   * as is, and StringBuffer.append then prints it as "null".
   */
  public MonitorReportEntry(String opGroupName, String opName) {
    this();
    this.operationGroupName = opGroupName;
    this.operationName = opName;
  }

  // getters
  public String getAlertCompleteEmail() {
    return alertCompleteEmail;
  }

  public String getAlertCompleteEmailPeriod() {
    return alertCompleteEmailPeriod;
  }

  public String getAtaSourceName() {
    return ataSourceName;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public Long getHighThreshold() {
    return highThreshold;
  }

  public String getLowThreshold() {
    return lowThreshold;
  }

  public String getMaxAlertMeasurementPeriod() {
    return maxAlertMeasurementPeriod;
  }

  public String getMaxAlertPerPeriod() {
    return maxAlertPerPeriod;
  }

  public String getMaxAlertSurpressionEnabled() {
    return maxAlertSurpressionEnabled;
  }

  public String getMinTimeBetweenAlerts() {
    return minTimeBetweenAlerts;
  }

  public String getMinTimeBetweenAlertsEnabled() {
    return minTimeBetweenAlertsEnabled;
  }

  public String getModificationDate() {
    return modificationDate;
  }

  public String getMonitorType() {
    return monitorType;
  }

  public String getOperationGroupName() {
    return operationGroupName;
  }

  public String getOperationName() {
    return operationName;
  }

  public String getPercentageThreshold() {
    return percentageThreshold;
  }

  public String getSeverityLevel() {
    return severityLevel;
  }

  public String getSeverityName() {
    return severityName;
  }

  public String getWmiEnabled() {
    return wmiEnabled;
  }

  // setters

  public void setAlertCompleteEmail(String alertCompleteEmail) {
    this.alertCompleteEmail = alertCompleteEmail;
  }

  public void setAlertCompleteEmailPeriod(String alertCompleteEmailPeriod) {
    this.alertCompleteEmailPeriod = alertCompleteEmailPeriod;
  }

  public void setAtaSourceName(String ataSourceName) {
    this.ataSourceName = ataSourceName;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * Passing null clears the threshold, which then renders as an empty column.
   */
  public void setHighThreshold(Long highThreshold) {
    this.highThreshold = highThreshold;
  }

  public void setLowThreshold(String lowThreshold) {
    this.lowThreshold = lowThreshold;
  }

  public void setMaxAlertMeasurementPeriod(String maxAlertMeasurementPeriod) {
    this.maxAlertMeasurementPeriod = maxAlertMeasurementPeriod;
  }

  public void setMaxAlertPerPeriod(String maxAlertPerPeriod) {
    this.maxAlertPerPeriod = maxAlertPerPeriod;
  }

  public void setMaxAlertSurpressionEnabled(String maxAlertSurpressionEnabled) {
    this.maxAlertSurpressionEnabled = maxAlertSurpressionEnabled;
  }

  public void setMinTimeBetweenAlerts(String minTimeBetweenAlerts) {
    this.minTimeBetweenAlerts = minTimeBetweenAlerts;
  }

  public void setMinTimeBetweenAlertsEnabled(String minTimeBetweenAlertsEnabled) {
    this.minTimeBetweenAlertsEnabled = minTimeBetweenAlertsEnabled;
  }

  public void setModificationDate(String modificationDate) {
    this.modificationDate = modificationDate;
  }

  public void setMonitorType(String monitorType) {
    this.monitorType = monitorType;
  }

  public void setOperationGroupName(String operationGroupName) {
    this.operationGroupName = operationGroupName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public void setPercentageThreshold(String percentageThreshold) {
    this.percentageThreshold = percentageThreshold;
  }

  public void setSeverityLevel(String severityLevel) {
    this.severityLevel = severityLevel;
  }

  public void setSeverityName(String severityName) {
    this.severityName = severityName;
  }

  public void setWmiEnabled(String wmiEnabled) {
    this.wmiEnabled = wmiEnabled;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeader()
   */
  public String fetchReportHeader() {
    // Joins the 13 localized labels with a comma followed by a space, so labels "Group" and
    // "Operation" give "Group, Operation, ...". The label order must stay in step with the column
    // order of toReportString.
    return (new StringBuffer()).append(stringResourceManager.getString("monitorReportEntry.OPERATIONGROUPNAME")).append(delim).append(
        " ").append(stringResourceManager.getString("monitorReportEntry.OPERATIONNAME")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.MONITORTYPE")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.SEVERITYLEVEL")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.SEVERITYNAME")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.LOW_THRESHOLD")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.HIGHTHRESHOLD")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.CREATIONDATE")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.MODIFICATIONDATE")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.PERCENTAGETHRESHOLD")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.MINTIMEBETWEENALERTS")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.MAXALERTSPERPERIOD")).append(delim).append(" ").append(
        stringResourceManager.getString("monitorReportEntry.MAXALERTMEASUREMENTPERIOD")).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#fetchReportHeaderArray()
   */
  public String[] fetchReportHeaderArray() {
    // The index order mirrors toReportArray. Adding or moving a column means changing the array
    // size and the order in both methods.
    String[] labels = new String[13];
    labels[0] = stringResourceManager.getString("monitorReportEntry.OPERATIONGROUPNAME");
    labels[1] = stringResourceManager.getString("monitorReportEntry.OPERATIONNAME");
    labels[2] = stringResourceManager.getString("monitorReportEntry.MONITORTYPE");
    labels[3] = stringResourceManager.getString("monitorReportEntry.SEVERITYLEVEL");
    labels[4] = stringResourceManager.getString("monitorReportEntry.SEVERITYNAME");
    labels[5] = stringResourceManager.getString("monitorReportEntry.LOW_THRESHOLD");
    labels[6] = stringResourceManager.getString("monitorReportEntry.HIGHTHRESHOLD");
    labels[7] = stringResourceManager.getString("monitorReportEntry.CREATIONDATE");
    labels[8] = stringResourceManager.getString("monitorReportEntry.MODIFICATIONDATE");
    labels[9] = stringResourceManager.getString("monitorReportEntry.PERCENTAGETHRESHOLD");
    labels[10] = stringResourceManager.getString("monitorReportEntry.MINTIMEBETWEENALERTS");
    labels[11] = stringResourceManager.getString("monitorReportEntry.MAXALERTSPERPERIOD");
    labels[12] = stringResourceManager.getString("monitorReportEntry.MAXALERTMEASUREMENTPERIOD");
    return labels;
  }

  public String toReportString() {
    // Emits the same 13 columns as the header, separated by a bare comma. A highThreshold of 500
    // prints "500" through append(Object), while null prints "".
    return (new StringBuffer()).append(operationGroupName).append(delim).append(operationName).append(delim).append(monitorType)
        .append(delim).append(severityLevel).append(delim).append(severityName).append(delim).append(lowThreshold).append(delim)
        .append(highThreshold == null ? "" : highThreshold).append(delim).append(creationDate).append(delim).append(modificationDate).append(delim).append(
            percentageThreshold).append(delim).append(minTimeBetweenAlerts).append(delim).append(maxAlertPerPeriod).append(delim)
        .append(maxAlertMeasurementPeriod).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ca.wsdm.reporting.WsdmReportEntry#toReportArray()
   */
  public String[] toReportArray() {
    // The slots follow fetchReportHeaderArray index for index, so a table built from both lines
    // up.
    String[] columnData = new String[13];
    columnData[0] = operationGroupName;
    columnData[1] = operationName;
    columnData[2] = monitorType;
    columnData[3] = severityLevel;
    columnData[4] = severityName;
    columnData[5] = lowThreshold;
    // The Long needs an explicit conversion to String here. Null becomes "", which keeps this slot
    // consistent with toReportString.
    columnData[6] = highThreshold == null ? "" : highThreshold.toString();
    columnData[7] = creationDate;
    columnData[8] = modificationDate;
    columnData[9] = percentageThreshold;
    columnData[10] = minTimeBetweenAlerts;
    columnData[11] = maxAlertPerPeriod;
    columnData[12] = maxAlertMeasurementPeriod;
    return columnData;
  }

  /**
   * This is a compile-time constant, so the methods above can use it even though it is declared
   * after them.
   */
  private static final String delim = ",";
  static {
    // Runs once when the class loads. From then on, every instance shares this manager for label
    // lookups.
    stringResourceManager = StringResourceManager.getStringResourceManager();
  }
}
