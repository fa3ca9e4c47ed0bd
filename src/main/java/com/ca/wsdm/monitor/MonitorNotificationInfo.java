package com.ca.wsdm.monitor;

import java.io.Serializable;

/**
 * Monitor notification information. Contain type (violation, content) of notification,
 * timestamp, a message description, derived gauge that cause the notifcation, and the
 * trigger that caused the notification. 
 */
public class MonitorNotificationInfo implements Serializable {
    /**
     * Type codes returned by getType(): "1" marks a gauge violation, "2" a content violation.
     */
    public static String GAUGE_VIOLATION   = "1";
    public static String CONTENT_VIOLATION = "2";
    
    private String type = null;
    /**
     * Every constructor path overwrites this default with the timeStamp argument.
     */
    private long timeStamp = System.currentTimeMillis();
    private String message = null;
    private Object derivedGauge = null;
    private Object trigger = null;
    
    /**
     * Create a new instance.
     */
    MonitorNotificationInfo(String type, long timeStamp, String message, Object derivedGauge, Object trigger) {
        this.type = type;
        this.timeStamp = timeStamp;
        this.message = message;
        this.derivedGauge = derivedGauge;
        this.trigger = trigger;
    }
    
    public String getType() {
        return type;
    }
    
    public long getTimeStamp() {
        return timeStamp;
    }
    
    public String getMessage() {
        return message;
    }
    
    public Object getDerivedGauge() {
        return derivedGauge;
    }
    
    public Object getTrigger() {
        return trigger;
    }
}
