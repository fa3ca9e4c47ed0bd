package com.ca.wsdm.notification;

import com.ca.wsdm.util.WsdmProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable carrier of alert details handed to notification types. Setters store what they are
 * given, and references such as the transaction list are kept as passed in.
 */
public class NotificationInfo implements Serializable {
    /**
     * Status codes compared against getStatus().
     */
    public static final int ALERT_STATUS_ALL = 1;
    public static final int ALERT_STATUS_NEW = 2;
    public static final int ALERT_STATUS_OPEN = 3;
    public static final int ALERT_STATUS_RESOLVED = 4;
    public static final int ALERT_STATUS_CLOSED = 5;
    public static final int ALERT_STATUS_NONE = 6;

    public static final String ALERT_ID = "alert_id";
    public static final String ALERT_TIME = "alert_time";
    public static final String ALERT_NAME = "alert_name";
    public static final String SEVERITY_LEVEL = "severity_level";
    public static final String SEVERITY_LEVEL_NAME = "severity_level_name";
    public static final String STATUS_NAME = "status_name";
    public static final String SERVICE_GROUP_NAME = "service_group_name";
    public static final String OPERATION_NAME = "operation_name";
    public static final String OPERATION_NAMESPACE = "operation_namespace";
    public static final String VIOLATION_MESS_SHORT = "violation_mess_short";
    public static final String VIOLATION_MESS_LONG = "violation_mess_long";
    public static final String THRESHOLD = "threshold";
    public static final String VIOLATION = "violation";
    public static final String PERCENTAGE_THRESHOLD = "percentage_threshold";
    public static final String RATE_UNIT = "rate_unit";
    public static final String INTERVAL = "interval";
    public static final String RUNNING_INTERVAL = "running_interval";
    public static final String TRANSACTION_IDS = "transaction_ids";
    public static final String MBEAN_NAME = "NotificationEngine";

    /**
     * Wrapper types let an unset numeric field stay null, so callers must check for null before
     * unboxing.
     */
    private Integer severityLevel;
    private String serviceGroupName;
    private String operationName;
    private String operationNamespace;
    private Integer violation;
    private Integer threshold;
    private Integer percentageThreshold;
    private Integer interval;
    private Integer rateUnit;
    private String severityLevelName;
    private String violationMessageLong;
    private String violationMessageShort;
    private String infoUrl;
    private String alertTime;
    private ArrayList relatedTransactions;
    private Integer alertId;
    private Integer runningInterval;
    private String violationString;
    private String thresholdString;
    private String alertName;
    /**
     * Primitive status starts at 0, which matches none of the ALERT_STATUS codes until setStatus
     * is called.
     */
    private int status;
    private String statusName;
    private String userText;

    /**
     * Get the time of the alert as a string in the DateFormat.LONG format
     * @returns String in the LONG DateFormat
     */
    public String getAlertTime() {
        return alertTime;
    }

    /**
     * Takes an already formatted string; WsdmNotificationInfo.setAlertTimeMillis overwrites this
     * value, so whichever of the two is called last wins.
     */
    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    /**
     * Get the URL to the detailed page for the alert in the Management Console.
     * @return String URL of the alert detail page
     */
    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * setAlertId also writes this field, so a URL set here is replaced by a later setAlertId call,
     * and the reverse.
     */
    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    /**
     * Get the time interval over which the alert was calculated.
     * @return Integer value of the interval
     */
    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    /**
     * Get the name of the operation that caused the alert.
     * @return String value of the name of the operation that caused the alert.
     */
    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * Get the name of the namespace of the operation that caused the alert.
     * @return String value of the name of the namespace of the operation that caused the
     * alert.
     */
    public String getOperationNamespace() {
        return operationNamespace;
    }

    public void setOperationNamespace(String operationNamespace) {
        this.operationNamespace = operationNamespace;
    }

    /**
     * Get the percentage threshold for the monitor that generated the alert.
     * @return Integer value of the percentage threshold for the monitor that generated the alert.
     */
    public Integer getPercentageThreshold() {
        return percentageThreshold;
    }

    public void setPercentageThreshold(Integer percentageThreshold) {
        this.percentageThreshold = percentageThreshold;
    }

    /**
     * Get the rate unit for the monitor that generated the alert.
     * @return Integer value of the rate unit for the monitor that generated the alert.
     */
    public Integer getRateUnit() {
        return rateUnit;
    }

    public void setRateUnit(Integer rateUnit) {
        this.rateUnit = rateUnit;
    }

    /**
     * Get the ArrayList of transactions IDs related to the alert.
     * May be null; check first for null.
     * @return ArrayList of transaction IDs
     */
    public ArrayList getRelatedTransactions() {
        return relatedTransactions;
    }

    public void setRelatedTransactions(ArrayList relatedTransactions) {
        this.relatedTransactions = relatedTransactions;
    }

    /**
     * Return the name of the service group that is related to the alert.
     * @return String value of the service group that is related to the alert.
     */
    public String getServiceGroupName() {
        return serviceGroupName;
    }

    public void setServiceGroupName(String serviceGroupName) {
        this.serviceGroupName = serviceGroupName;
    }

    /**
     * Return the severity level of the alert as an int value.
     * @return Integer value for the severity level of the alert.
     */
    public Integer getSeverityLevel() {
        return severityLevel;
    }

    public void setSeverityLevel(Integer severityLevel) {
        this.severityLevel = severityLevel;
    }

    /**
     * Return the severity level of the alert as a user-friendly string.
     * @return String value for the severity level of the alert.
     */
    public String getSeverityLevelName() {
        return severityLevelName;
    }

    public void setSeverityLevelName(String severityLevelName) {
        this.severityLevelName = severityLevelName;
    }

    /**
     * Return the threshold that was used for the monitor alert.
     * @return Integer value of the threshold that was used in the monitor.
     */
    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    /**
     * Return the actual value that caused the monitor alert.
     * @return Integer value
     */
    public Integer getViolation() {
        return violation;
    }

    public void setViolation(Integer violation) {
        this.violation = violation;
    }

    /**
     * Get a longer user-text of the alert
     * @return String text of violation message;
     */
    public String getViolationMessageLong() {
        return violationMessageLong;
    }

    public void setViolationMessageLong(String violationMessageLong) {
        this.violationMessageLong = violationMessageLong;
    }

    /**
     * Get a short text of the alert description.
     * @return String of violation message short.
     */
    public String getViolationMessageShort() {
        return violationMessageShort;
    }

    public void setViolationMessageShort(String violationMessageShort) {
        this.violationMessageShort = violationMessageShort;
    }

    /**
     * Get the running interval of the monitor.
     */
    public Integer getRunningInterval() {
        return runningInterval;
    }

    public void setRunningInterval(Integer runningInterval) {
        this.runningInterval = runningInterval;
    }

    /**
     * This string value will contain user friendly text for the monitor violation (the actual value)
     */
    public String getViolationString() {
        return violationString;
    }

    public void setViolationString(String violationString) {
        this.violationString = violationString;
    }

    /**
     * This string value will contain user friendly text for the monitor threshold level.
     */
    public String getThresholdString() {
        return thresholdString;
    }

    public void setThresholdString(String thresholdString) {
        this.thresholdString = thresholdString;
    }

    /**
     * Will contain a user friendly name of the monitor that generated the alert
     */
    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    /**
     * Get the Alert ID number
     * @return Alert ID
     */
    public Integer getAlertId() {
        return alertId;
    }

    /**
     * Sets the alert ID number and generates the infoURL for the alert at the same time.
     * @param alertId Alert ID
     */
    public void setAlertId(Integer alertId) {
        // The id is stored before the URL is built, so a null id leaves alertId null but throws
        // NullPointerException at toString() with infoUrl unchanged.
        this.alertId = alertId;

        String Hostname = WsdmProperties.getProperty("environment.manager.location", "localhost:8080");
        this.setInfoUrl( "http://" + Hostname + "/alertdetail.do?alertID=" + alertId.toString() + "&alertListType=0" );
    }


    /**
     * Expected to hold one of the ALERT_STATUS codes; the is...Alert checks in
     * WsdmNotificationInfo depend on it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Return the name of the status of the alert.
     */
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Return the contents of the User Text area of the Alert.
     */
    public String getUserText(){ return this.userText; }

    /**
     * Stored as given; null is kept and returned unchanged.
     */
    public void setUserText( String userText )
    {
        this.userText = userText;
    }
}
