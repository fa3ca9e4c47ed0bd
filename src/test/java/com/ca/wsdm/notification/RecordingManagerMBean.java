package com.ca.wsdm.notification;

/** Management interface of the test host's RecordingManager. */
public interface RecordingManagerMBean {
    String getAppStatusString();

    String sendSystemNotification(SystemNotificationInfo info);
}
