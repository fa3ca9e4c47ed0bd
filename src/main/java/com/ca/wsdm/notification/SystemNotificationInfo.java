/*
 * Adds a free-form property table to the notification data, and gives the alert time as a WsdmTime
 * in the JVM's default time zone.
 */
package com.ca.wsdm.notification;

import com.ca.wsdm.util.WsdmTime;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.TimeZone;

public class SystemNotificationInfo extends WsdmNotificationInfo implements Serializable {
    protected String m_infoUrl = null;
    private Hashtable propHash;

    public WsdmTime getAlertTimeObject() {
        // Needs setAlertTimeMillis to have been called first, because a null time throws
        // NullPointerException here.
        return new WsdmTime(this.getAlertTimeMillis().longValue(), TimeZone.getDefault());
    }

    public Hashtable getPropHash() {
        return propHash;
    }

    public void setPropHash(Hashtable propHash) {
        this.propHash = propHash;
    }
}
