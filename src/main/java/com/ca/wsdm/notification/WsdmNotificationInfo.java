/*
 * Adds the ids of the monitor, operation and operation group to the base alert data, along with
 * mail recipients, console ids, related MBeans and the raw alert time in milliseconds. Some
 * setters also fill in base fields: the time setter writes the formatted alert time, and the
 * monitor-type setter writes the alert name. The status predicates each compare the inherited
 * status with one NotificationInfo constant. The identity string joins the three ids, so alerts
 * that share them share an identity.
 */
package com.ca.wsdm.notification;

import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.util.WsdmTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class WsdmNotificationInfo extends NotificationInfo implements Serializable {
    private Integer monitorId;
    private Integer operationId;
    private Integer operationGroupId;
    private int monitorType;
    private Long alertTimeMillis;
    private String[][] to;
    private String[][] cc;
    private Long[] consoles;
    private String[] from;
    private ArrayList mbeans;

    public Long getAlertTimeMillis() {
        return alertTimeMillis;
    }

    public String getAlertTimeGMT() {
        // Formats from alertTimeMillis, so this needs setAlertTimeMillis to have been called
        // first; while the time is null it throws NullPointerException.
        WsdmTime tempTime = new WsdmTime(this.alertTimeMillis.longValue());
        return tempTime.getW3cFormatNoQuotes();
    }

    public void setAlertTimeMillis(Long alertTimeMillis) {
        this.alertTimeMillis = alertTimeMillis;
        // Keeps the inherited alertTime string in step with the millisecond value, so the two
        // getters agree; a null argument throws NullPointerException here.
        setAlertTime(WsdmTime.formatLongDateTime(new Date(this.alertTimeMillis.longValue())));
    }

    /**
     * The monitorId for identifying the monitor instance that generated the alert.
     * @return Integer monitor id;
     */
    public Integer getMonitorId() {
        return this.monitorId;
    }

    public void setMonitorId(Integer monitorId) {
        this.monitorId = monitorId;
    }

    public int getMonitorType() {
        return this.monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;

        // This overwrites any alert name set earlier, and a later setAlertName call overwrites it
        // in turn, so the call order decides which name survives.
        this.setAlertName(MonitorNames.getUserStringByTypeId(monitorType));
    }

    public Integer getOperationGroupId() {
        return this.operationGroupId;
    }

    public void setOperationGroupId(Integer operationGroupId) {
        this.operationGroupId = operationGroupId;
    }

    /**
     * An array of strings containing the addresses of the To array.
     * @return The To addresses.
     */
    public String[][] getTo() {
        return to;
    }

    public void setTo(String[][] to) {
        this.to = to;
    }

    public String[][] getCc() {
        return cc;
    }

    public void setCc(String[][] cc) {
        this.cc = cc;
    }

    public Long[] getConsoles() {
        return consoles;
    }

    public void setConsoles(Long[] consoles) {
        this.consoles = consoles;
    }

    /**
     * This is for the sender while sending mails.
     * @param from Sender strings
     */
    public void setFrom(String[] from) {
        this.from = from;
    }

    public String[] getFrom() {
        return from;
    }

    public boolean isNewAlert() {
        // Status 2 (ALERT_STATUS_NEW) gives true here; the other predicates below test 3 for
        // acknowledged, 4 for resolved and 5 for closed, so at most one of them is true.
        return getStatus() == NotificationInfo.ALERT_STATUS_NEW;
    }

    /**
     * The MBeans related to this notification.
     * @return An ArrayList of MBeans.
     */
    public ArrayList getMbeans() {
        return mbeans;
    }

    public void setMbeans(ArrayList mbeans) {
        this.mbeans = mbeans;
    }

    /**
     * Get the identity of this notification.
     * @return Returns String identifying the alert.
     */
    public String getIdentity() {
        // For group 3, operation 17 and monitor 42 this yields "3:17:42"; StringBuffer appends any
        // null id as the text "null".
        return (new StringBuffer()).append(getOperationGroupId()).append(":").append(getOperationId()).append(":").append(getMonitorId()).toString();
    }

    public Integer getOperationId() {
        return operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public boolean isAcknowledgedAlert() {
        return getStatus() == NotificationInfo.ALERT_STATUS_OPEN;
    }

    public boolean isResolvedAlert() {
        return getStatus() == NotificationInfo.ALERT_STATUS_RESOLVED;
    }

    public boolean isClosedAlert() {
        return getStatus() == NotificationInfo.ALERT_STATUS_CLOSED;
    }
}
