package com.ca.wsdm.monitor.connector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * The name of a WSDM MBean, in the JMX object name syntax.
 */
public class WsdmObjectName extends ObjectName {

    public WsdmObjectName(String name) throws MalformedObjectNameException {
        super(name);
    }
}
