/*
 * Holds one contacts report row as nine string fields: a contact's names and email, then the
 * service, operation, monitor, severity and message time. It renders the row as a comma-joined
 * line or an array, with a matching header line or array of localized titles. Every field starts
 * empty and every setter ignores null, so no rendered value can ever be null.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * Data for the Contacts Report
 */
public class ContactsReportEntry implements WsdmReportEntry {

    /**
     * access to properties file with user visible string resources
     */
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();

    /**
     * The empty-string starting values, together with the null-ignoring setters, mean an unset
     * column renders as nothing between two commas rather than the text null.
     */
    private String lastName = "";

    private String firstName = "";

    private String middleName = "";

    private String emailId = "";

    private String serviceName = "";

    private String operationName = "";

    private String monitorName = "";

    private String severity = "";

    private String messageTime = "";

    /**
     * Gets the Report header row as one long string
     * 
     * @return the header
     */
    public String fetchReportHeader() {
        // Titles are joined with a comma and a space, while toReportString uses a bare comma, but
        // the nine columns appear in the same order.
        return new StringBuffer().append(stringResourceManager.getString("contactsReportEntry.LASTNAME")).append(", ")
                .append(stringResourceManager.getString("contactsReportEntry.FIRSTNAME")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.MIDDLENAME")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.EMAILID")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.SERVICENAME")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.OPERATIONNAME")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.MONITORNAME")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.SEVERITY")).append(", ").append(
                        stringResourceManager.getString("contactsReportEntry.MESSAGETIME")).toString();
    }

    /**
     * Get array of Report header elements
     * 
     * @return an array of Strings in the header
     */
    public String[] fetchReportHeaderArray() {
        // Same nine titles as fetchReportHeader, one per element, looked up again on every call.
        return new String[] {stringResourceManager.getString("contactsReportEntry.LASTNAME"),
                stringResourceManager.getString("contactsReportEntry.FIRSTNAME"),
                stringResourceManager.getString("contactsReportEntry.MIDDLENAME"),
                stringResourceManager.getString("contactsReportEntry.EMAILID"),
                stringResourceManager.getString("contactsReportEntry.SERVICENAME"),
                stringResourceManager.getString("contactsReportEntry.OPERATIONNAME"),
                stringResourceManager.getString("contactsReportEntry.MONITORNAME"),
                stringResourceManager.getString("contactsReportEntry.SEVERITY"),
                stringResourceManager.getString("contactsReportEntry.MESSAGETIME")};
    }

    /**
     * Gets the section as a single string
     * 
     * @return the section
     */
    public String toReportString() {
        // Values go in without quoting. Example: lastName "Lee", emailId "a@b" and all others
        // empty give "Lee,,,a@b,,,,,".
        return new StringBuffer().append(lastName).append(",").append(firstName).append(",").append(
                middleName).append(",").append(emailId).append(",").append(serviceName).append(",").append(
                operationName).append(",").append(monitorName).append(",").append(severity).append(",").append(
                messageTime).toString();
    }

    /**
     * Get array of section elements
     * 
     * @return an array of Strings in the section
     */
    public String[] toReportArray() {
        // Every element is non-null because fields start empty and setters refuse null, so callers
        // can use the values without null checks.
        return new String[] {lastName, firstName, middleName, emailId, serviceName, operationName, monitorName,
                severity, messageTime};
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getSeverity() {
        return severity;
    }

    /**
     * A null argument is ignored rather than clearing the field. For example, setFirstName("Ann")
     * followed by setFirstName(null) leaves "Ann"; to blank a name, pass the empty string.
     */
    public void setFirstName(String firstName) {
        if (firstName != null) {
            this.firstName = firstName;
        }
    }

    public void setLastName(String lastName) {
        if (lastName != null) {
            this.lastName = lastName;
        }
    }

    public void setMessageTime(String messageTime) {
        if (messageTime != null) {
            this.messageTime = messageTime;
        }
    }

    public void setMiddleName(String middleName) {
        if (middleName != null) {
            this.middleName = middleName;
        }
    }

    public void setMonitorName(String monitorName) {
        if (monitorName != null) {
            this.monitorName = monitorName;
        }
    }

    public void setSeverity(String severity) {
        if (severity != null) {
            this.severity = severity;
        }
    }

    public String getEmailId() {
        return emailId;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Follows the same rule as the name setters: null leaves the current value, including the
     * starting empty string, in place.
     */
    public void setEmailId(String emailId) {
        if (emailId != null) {
            this.emailId = emailId;
        }
    }

    /**
     * Null is ignored here too, so the operation column keeps its earlier value.
     */
    public void setOperationName(String operationName) {
        if (operationName != null) {
            this.operationName = operationName;
        }
    }

    /**
     * Null is ignored here too, so the service column keeps its earlier value.
     */
    public void setServiceName(String serviceName) {
        if (serviceName != null) {
            this.serviceName = serviceName;
        }
    }

}
