/*
 * Holds one row of the alerts report as nine string fields and renders it in two matching forms.
 * The values come out either as a comma-joined line or as an array. The column titles come out
 * either as a line or as an array of localized text read from the shared string resource manager.
 * The header methods and the value methods list the same columns in the same order, so index i of
 * fetchReportHeaderArray titles index i of toReportArray. Callers fill the row through the setters
 * and then ask for whichever form they need.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * Defines an entry in the Alerts Report
 */
public class AlertReportEntry implements WsdmReportEntry {
    /**
     * access to properties file with user visible string resources
     */
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
    /**
     * Every column starts as the empty string, so an entry whose setters were never called renders
     * as eight bare commas rather than the text null. The setters do not filter null, so passing
     * null makes that column print as null in the line.
     */
    private String serviceName = "";

    private String operationName = "";

    private String messageTime = "";

    private String serverIp = "";

    private String portAddress = "";

    private String severity = "";

    private String monitorType = "";

    private String messageStatus = "";

    private String violationMessage = "";

    /**
     * Gets the Report header row as one long string
     * 
     * @return the header
     */
    public String fetchReportHeader() {
        // Titles are joined with a comma and a space, while toReportString joins values with a
        // bare comma, so the two lines share column order but not the exact separator. The
        // serviceName column is titled by the SERVICENAMESPACE key and the monitorType column by
        // RELATEDMONITOR.
        return new StringBuffer().append(stringResourceManager.getString("alertReportEntry.SERVICENAMESPACE")).append(
                ", ").append(stringResourceManager.getString("alertReportEntry.OPERATIONNAME")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.MESSAGETIME")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.SERVERIP")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.PORTADDRESS")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.SEVERITYLEVEL")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.RELATEDMONITOR")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.MESSAGESTATUS")).append(", ").append(
                stringResourceManager.getString("alertReportEntry.VIOLATIONMESSAGE")).toString();
    }

    /**
     * Get array of Report header elements
     * 
     * @return an array of Strings in the header
     */
    public String[] fetchReportHeaderArray() {
        // The same nine titles as fetchReportHeader, one per element, looked up from the resource
        // manager again on every call.
        return new String[] {stringResourceManager.getString("alertReportEntry.SERVICENAMESPACE"),
                stringResourceManager.getString("alertReportEntry.OPERATIONNAME"),
                stringResourceManager.getString("alertReportEntry.MESSAGETIME"),
                stringResourceManager.getString("alertReportEntry.SERVERIP"),
                stringResourceManager.getString("alertReportEntry.PORTADDRESS"),
                stringResourceManager.getString("alertReportEntry.SEVERITYLEVEL"),
                stringResourceManager.getString("alertReportEntry.RELATEDMONITOR"),
                stringResourceManager.getString("alertReportEntry.MESSAGESTATUS"),
                stringResourceManager.getString("alertReportEntry.VIOLATIONMESSAGE")};
    }

    /**
     * Gets the section as a single string
     * 
     * @return the section
     */
    public String toReportString() {
        // Values are appended as they stand with no quoting, so a value that itself holds a comma
        // adds fields to this line, while toReportArray keeps it as one element. Example:
        // serviceName "Svc" and severity "2" with all else empty gives "Svc,,,,,2,,,".
        return new StringBuffer().append(serviceName).append(",").append(operationName).append(",").append(
                messageTime).append(",").append(serverIp).append(",").append(portAddress).append(",").append(severity)
                .append(",").append(monitorType).append(",").append(messageStatus).append(",").append(violationMessage)
                .toString();
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOperationName() {
        return this.operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getMessageTime() {
        return this.messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getPortAddress() {
        return this.portAddress;
    }

    public void setPortAddress(String portAddress) {
        this.portAddress = portAddress;
    }

    public String getSeverity() {
        return this.severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getMonitorType() {
        return this.monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public String getMessageStatus() {
        return this.messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getViolationMessage() {
        return this.violationMessage;
    }

    public void setViolationMessage(String violationMessage) {
        this.violationMessage = violationMessage;
    }

    /**
     * Get array of section elements
     * 
     * @return an array of Strings in the section
     */
    public String[] toReportArray() {
        // Builds a new array on each call in header order, so changing the returned array does not
        // alter this entry.
        return new String[] {serviceName, operationName, messageTime, serverIp, portAddress, severity, monitorType,
                messageStatus, violationMessage};

    }

}
