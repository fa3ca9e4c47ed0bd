/*
 * Tests notification helpers: NotificationUtil delivering a SystemNotificationInfo to the MBean
 * registered as the notification engine, WsdmNotificationInfo building its alert detail URL and
 * alert name, and AimHiLoMonitor raising an alert from a notification's own severity.
 * RecordingManager is registered under the engine's name and keeps what it receives. Registrations
 * and property changes are undone in finally blocks.
 */
package com.ca.wsdm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.monitor.AimHiLoMonitor;
import com.ca.wsdm.monitor.MonitorNotificationInfo;
import com.ca.wsdm.monitor.MonitorNotificationListener;
import com.ca.wsdm.util.WsdmProperties;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class NotificationTest {

    private static final String ENGINE = "wsdm.factory:type=notificationengine";

    @Test
    public void invokeNotificationServerDeliversToEngine() throws Exception {
        RecordingManager engine = RecordingManager.register(ENGINE, null);
        try {
            SystemNotificationInfo info = new SystemNotificationInfo();
            new NotificationUtil();
            NotificationUtil.invokeNotificationServer(info);
            // Exactly one delivery, and it is the same object that was passed in.
            assertEquals(1, engine.received.size());
            assertSame(info, engine.received.get(0));
        } finally {
            RecordingManager.unregister(ENGINE);
        }
    }

    @Test
    public void alertIdBuildsUrlAndMonitorTypeNamesAlert() {
        Properties props = WsdmProperties.getPropertiesObject();
        String old = props.getProperty("environment.manager.location");
        props.setProperty("environment.manager.location", "mgrhost:9090");
        try {
            WsdmNotificationInfo info = new WsdmNotificationInfo();
            info.setAlertId(new Integer(42));
            assertEquals("http://mgrhost:9090/alertdetail.do?alertID=42&alertListType=0", info.getInfoUrl());
            info.setMonitorType(MonitorNames.iTOTAL_FAULT);
            assertEquals(MonitorNames.getUserStringByTypeId(MonitorNames.iTOTAL_FAULT), info.getAlertName());
        } finally {
            props.setProperty("environment.manager.location", old);
        }
    }

    @Test
    public void monitorTakesSeverityFromNotification() throws Exception {
        final List levels = new ArrayList();
        final List alerts = new ArrayList();
        AimHiLoMonitor monitor = new AimHiLoMonitor() {
            public Hashtable getSeverityThresholds() {
                return null; // with no thresholds only a notification's severity can raise an alert
            }

            public void setAlertSeverityLevel(Integer id) {
                levels.add(id);
            }

            public String getType() {
                return "MonHigh";
            }
        };
        monitor.setListener(new MonitorNotificationListener() {
            public void handleNotification(MonitorNotificationInfo info, Object caller) {
                alerts.add(info);
            }
        });
        // At most 2 alerts per period, with the period given as 5.
        monitor.setMaxAlertsPerPeriod(new Integer(2), new Long(5));
        WsdmNotificationInfo notification = new SystemNotificationInfo();
        notification.setSeverityLevel(new Integer(2));
        // The notification's severity 2 is expected to reach setAlertSeverityLevel once. A
        // CONTENT_VIOLATION alert should reach the listener, carrying the notification as derived
        // gauge and no trigger.
        monitor.monitor(notification);
        assertEquals(1, levels.size());
        assertEquals(new Integer(2), levels.get(0));
        MonitorNotificationInfo alert = (MonitorNotificationInfo) alerts.get(0);
        assertEquals(MonitorNotificationInfo.CONTENT_VIOLATION, alert.getType());
        assertSame(notification, alert.getDerivedGauge());
        assertNull(alert.getTrigger());
    }
}
