package com.ca.wsdm.monitor;

/**
 * Monitor notification listener is used to receive monitor notifications.
 */
public interface MonitorNotificationListener {
    /**
     * Handler for notification.
     * @param info monitor notification information
     * @param caller caller that generated notification.
     */
    public void handleNotification(MonitorNotificationInfo info, Object caller);
}
