/*
 * Sends a system notification to the notification engine through the JMX MBean server. The call
 * does not wait for or return any result, and any failure is only logged.
 */
package com.ca.wsdm.notification;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.monitor.MBeanImpl;

import javax.management.ObjectName;

public class NotificationUtil {

    private static MBeanImpl mbeanImpl = null;

    private static Logger log = Logger.getLogger(NotificationUtil.class);

    public NotificationUtil() {
        mbeanImpl = MBeanImpl.getMBeanImpl();
    }

    public static void invokeNotificationServer(SystemNotificationInfo systemNotificationInfo) {
        try {
            // JMX picks the operation by its name plus this signature, so this class name must
            // match the declared parameter type of the engine's operation.
            String[] signature = new String[1];
            signature[0] = "com.ca.wsdm.notification.SystemNotificationInfo";

            ObjectName objectName = new ObjectName(MonitorNames.WSDM_DOMAIN + ".factory:type=notificationengine");
            Object[] params = new Object[1];
            params[0] = systemNotificationInfo;
            MBeanImpl.getMBeanServer().invoke(objectName, "sendSystemNotification", params, signature);
        } catch (Exception exception) {
            String message = exception.getMessage();
            log.error("invokeNotificationServer: " + message);
        }
    }
}
