/*
 * Registers a standard MBean directly on the server returned by MBeanImpl.getMBeanServer. The test
 * then drives it through the MBeanImpl facade by WsdmObjectName: attribute reads and writes, bulk
 * lists, an operation call, MBean info and pattern queries. It unregisters the MBean in finally
 * and checks that reads then fail.
 */
package com.ca.wsdm.monitor;

import static org.junit.Assert.*;

import com.ca.wsdm.monitor.connector.WsdmObjectName;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

public class MBeanImplTest {

    /**
     * JMX treats Counter as a standard MBean because this interface's name is the class name plus
     * "MBean". Both types are public so introspection can reach them.
     */
    public interface CounterMBean {
        int getValue();
        void setValue(int value);
        String getName();
        int add(int n);
    }

    public static class Counter implements CounterMBean {
        private int value;
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
        public String getName() { return "c1"; }
        public int add(int n) { return value += n; }
    }

    @Test
    public void facadeDrivesAnMBeanOnTheJdkServer() throws Exception {
        MBeanImpl impl = MBeanImpl.getMBeanImpl();
        MBeanServer server = MBeanImpl.getMBeanServer();
        assertNotNull(server);
        WsdmObjectName name = new WsdmObjectName("wsdmtest:type=Counter,name=c1");
        assertFalse(impl.isRegistered(name));
        // The server takes an ObjectName, so one is built from the canonical name.
        server.registerMBean(new Counter(), new ObjectName(name.getCanonicalName()));
        try {
            assertTrue(impl.isRegistered(name));

            impl.setAttribute(name, new Attribute("Value", Integer.valueOf(5)));
            assertEquals(Integer.valueOf(5), impl.getAttribute(name, "Value"));

            AttributeList toSet = new AttributeList();
            toSet.add(new Attribute("Value", Integer.valueOf(7)));
            // setAttributes returns the attributes it actually set, here the single Value.
            assertEquals(1, impl.setAttributes(name, toSet).size());
            AttributeList got = impl.getAttributes(name, new String[] {"Value", "Name"});
            assertEquals(Integer.valueOf(7), ((Attribute) got.get(0)).getValue());
            assertEquals("c1", ((Attribute) got.get(1)).getValue());

            // The value is 7 after the bulk set, so add(3) returns 10; the "int" signature selects
            // the primitive parameter.
            assertEquals(Integer.valueOf(10), impl.invoke(name, "add",
                    new Object[] {Integer.valueOf(3)}, new String[] {"int"}));
            assertEquals(Counter.class.getName(), impl.getMBeanInfo(name).getClassName());

            WsdmObjectName pattern = new WsdmObjectName("wsdmtest:*");
            assertTrue(impl.queryNames(pattern, null).contains(name));
            assertEquals(1, impl.queryMBeans(pattern, null).size());
        } finally {
            impl.unRegisterMBean(name);
        }
        assertFalse(impl.isRegistered(name));
        // Once unregistered, the facade reports the missing MBean as InstanceNotFoundException.
        try {
            impl.getAttribute(name, "Value");
            fail("unregistered MBean read");
        } catch (InstanceNotFoundException expected) {
        }
    }
}
