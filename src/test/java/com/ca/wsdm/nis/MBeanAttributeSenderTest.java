/*
 * Tests that MBeanAttributeSender puts an MBean change on mbeanChangeQueue only when
 * unicenter.integration is true, and that a received change can query and invoke the registered
 * monitor MBean. The broker, connection factory, JNDI bindings and RecordingManager MBean are
 * created once for the class and torn down after it. After each test, integration is set back to
 * false so results do not depend on run order.
 */
package com.ca.wsdm.nis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ca.wsdm.notification.RecordingManager;
import com.ca.wsdm.notification.SystemNotificationInfo;
import com.ca.wsdm.util.WsdmProperties;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Does the host's part: an embedded non-persistent vm:// broker, started explicitly (a vm://
 * broker would otherwise stop when send() closes its connection), bound in the naming stand-in,
 * and the management program's monitor MBean reporting "Started".
 */
public class MBeanAttributeSenderTest {

    private static final String MONITOR = "wsdm:type=monitor";
    private static BrokerService broker;
    private static ActiveMQConnectionFactory factory;
    private static RecordingManager monitor;

    @BeforeClass
    public static void startHost() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("wsdm");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        // create=false makes the factory connect to the broker started above instead of creating
        // another.
        factory = new ActiveMQConnectionFactory("vm://wsdm?create=false");
        // ActiveMQ deserializes ObjectMessage bodies only from trusted packages; the change
        // classes and ObjectName are in these.
        factory.setTrustedPackages(Arrays.asList(new String[] {"com.ca.wsdm", "javax.management"}));
        Context context = new InitialContext();
        context.rebind("java:/ConnectionFactory", factory);
        // The same factory is bound under both names, and the queue is bound under
        // queue/mbeanChangeQueue.
        context.rebind("RMIConnectionFactory", factory);
        context.rebind("queue/mbeanChangeQueue", new ActiveMQQueue("mbeanChangeQueue"));
        // Registers an MBean whose AppStatusString is Started and which records what
        // sendSystemNotification receives.
        monitor = RecordingManager.register(MONITOR, "Started");
    }

    @AfterClass
    public static void stopHost() throws Exception {
        RecordingManager.unregister(MONITOR);
        Context context = new InitialContext();
        context.unbind("java:/ConnectionFactory");
        context.unbind("RMIConnectionFactory");
        context.unbind("queue/mbeanChangeQueue");
        broker.stop();
    }

    @After
    public void integrationOff() {
        WsdmProperties.getPropertiesObject().setProperty("unicenter.integration", "false");
    }

    private static Message receive(long timeout) throws Exception {
        Connection connection = factory.createConnection();
        try {
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Returns null if nothing arrives within the timeout; finally closes the connection
            // either way.
            return session.createConsumer(new ActiveMQQueue("mbeanChangeQueue")).receive(timeout);
        } finally {
            connection.close();
        }
    }

    @Test
    public void changeArrivesAndRunsAgainstMBeanServer() throws Exception {
        WsdmProperties.getPropertiesObject().setProperty("unicenter.integration", "true");
        MBeanCreate change = new MBeanCreate();
        change.setNamespace(new ObjectName(MONITOR));
        MBeanAttributeSender.send(change);

        // Waits up to five seconds for delivery.
        MBeanChange received = (MBeanChange) ((ObjectMessage) receive(5000)).getObject();
        assertEquals(new ObjectName(MONITOR), received.getNamespace());
        // queryAttribute is expected to read the registered MBean's Started status.
        assertEquals("Started", received.queryAttribute("AppStatusString"));
        SystemNotificationInfo info = new SystemNotificationInfo();
        assertEquals("sent", received.invokeMethod("sendSystemNotification",
                new String[] {SystemNotificationInfo.class.getName()}, new Object[] {info}));
        // The invocation reached the MBean with an info equal to the one sent.
        assertEquals(Arrays.asList(new Object[] {info}), monitor.received);
    }

    @Test
    public void nothingSentWithoutIntegration() throws Exception {
        MBeanAttributeSender.send(new MBeanCreate());
        // With integration false, set by integrationOff, nothing is queued within half a second.
        assertNull(receive(500));
    }
}
