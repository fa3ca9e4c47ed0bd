package com.ca.wsdm.notification;

import com.ca.wsdm.monitor.MBeanImpl;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * Test host: a small MBean of the management program (the monitor with its AppStatusString, the
 * notification engine), registered on MBeanImpl's server, recording the notifications it receives.
 */
public class RecordingManager implements RecordingManagerMBean {

    public final List received = new ArrayList();
    private final String status;

    private RecordingManager(String status) {
        this.status = status;
    }

    public String getAppStatusString() {
        return status;
    }

    public String sendSystemNotification(SystemNotificationInfo info) {
        received.add(info);
        return "sent";
    }

    public static RecordingManager register(String name, String status) throws Exception {
        RecordingManager bean = new RecordingManager(status);
        MBeanImpl.getMBeanImpl();
        MBeanImpl.getMBeanServer().registerMBean(bean, new ObjectName(name));
        return bean;
    }

    public static void unregister(String name) throws Exception {
        MBeanImpl.getMBeanServer().unregisterMBean(new ObjectName(name));
    }
}
