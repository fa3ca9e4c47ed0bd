/*
 * Holds one connection row as eight string fields, but renders only six of them, as a comma-joined
 * line or an array, with a matching header line or array of localized titles. The rendered columns
 * are type, version, creation date, IP address, last heartbeat and observer flag, in that order,
 * in all four forms. The auto-discover status and logging flag are kept and exposed through
 * accessors only.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

public class ConnectionReportEntry implements WsdmReportEntry {

    /**
     * access to properties file with user visible string resources
     */
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();

    /**
     * Fields start as null and no setter filters null, so unset columns print as null in
     * toReportString and become null elements in toReportArray.
     */
    private String type;

    private String version;

    private String creationDate;

    private String ipAddress;

    /**
     * Neither this field nor loggingEnabled is read by any rendering method, so setting them
     * changes no report output.
     */
    private String autoDiscoverStatus;

    private String lastHeartbeatDate;

    private String loggingEnabled;

    private String observerEnabled;

    /**
     * Joins the six rendered values with a bare comma and no quoting, so a comma inside a value
     * adds a field to the line.
     */
    public String toReportString() {

        return new StringBuffer().append(type).append(",").append(version).append(",").append(
                creationDate).append(",").append(ipAddress).append(",").append(lastHeartbeatDate).append(",").append(
                observerEnabled).toString();
    }

    /**
     * Titles are separated by a comma and a space, unlike the bare comma between values, though
     * the column order matches.
     */
    public String fetchReportHeader() {
        return new StringBuffer().append(stringResourceManager.getString("connectionReportEntry.TYPE"))
                .append(", ").append(stringResourceManager.getString("connectionReportEntry.VERSION")).append(", ")
                .append(stringResourceManager.getString("connectionReportEntry.CREATIONDATE")).append(", ").append(
                        stringResourceManager.getString("connectionReportEntry.IPADDRESS")).append(", ").append(
                        stringResourceManager.getString("connectionReportEntry.LASTHEARTBEATDATE")).append(", ").append(
                        stringResourceManager.getString("connectionReportEntry.OBSERVERENABLED")).toString();
    }

    /**
     * Returns a new array on each call, in the same order as the header array.
     */
    public String[] toReportArray() {
        return new String[] {type, version, creationDate, ipAddress, lastHeartbeatDate, observerEnabled};
    }

    /**
     * Six titles, one per element, matching toReportArray index for index.
     */
    public String[] fetchReportHeaderArray() {
        return new String[] {stringResourceManager.getString("connectionReportEntry.TYPE"),
                stringResourceManager.getString("connectionReportEntry.VERSION"),
                stringResourceManager.getString("connectionReportEntry.CREATIONDATE"),
                stringResourceManager.getString("connectionReportEntry.IPADDRESS"),
                stringResourceManager.getString("connectionReportEntry.LASTHEARTBEATDATE"),
                stringResourceManager.getString("connectionReportEntry.OBSERVERENABLED")};
    }

    public String getAutoDiscoverStatus() {
        return autoDiscoverStatus;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLastHeartbeatDate() {
        return lastHeartbeatDate;
    }

    public String getLoggingEnabled() {
        return loggingEnabled;
    }

    public String getObserverEnabled() {
        return observerEnabled;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAutoDiscoverStatus(String autoDiscoverStatus) {
        this.autoDiscoverStatus = autoDiscoverStatus;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLastHeartbeatDate(String lastHeartbeatDate) {
        this.lastHeartbeatDate = lastHeartbeatDate;
    }

    public void setLoggingEnabled(String loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public void setObserverEnabled(String observerEnabled) {
        this.observerEnabled = observerEnabled;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
