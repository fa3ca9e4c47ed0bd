/*
 * Gives the program one shared JMX MBeanServer and a single object that works on it using
 * WsdmObjectName values. getMBeanImpl builds that object lazily, and its constructor finds or
 * creates the server and stores it in a static field. Each instance method turns the name's
 * canonical string into a javax.management ObjectName and passes the call to that server. Checked
 * JMX exceptions reach the caller unchanged, and only invoke also logs them. All state is static,
 * so every caller shares the same server.
 */
package com.ca.wsdm.monitor;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.connector.WsdmObjectName;

import java.util.ListIterator;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

public class MBeanImpl
{

    /**
     * Private, so the only instance comes from getMBeanImpl. Lookup failures are only logged, so
     * the instance is still built even when the server field ends up null.
     */
    private MBeanImpl()
    {
        try
        {
            createMBeanServer();
        }
        catch(Exception e)
        {
			log.error("MBeanImpl: server not created");
        }
    }

    /**
     * Returns the fixed string in mbeanDomainName. Nothing in this class uses it to name or find
     * the server.
     */
    public static String getMbeanDomainName()
    {
        return mbeanDomainName;
    }

    /**
     * Static and unsynchronized. It returns null until getMBeanImpl has run once, because only the
     * constructor sets the field.
     */
    public static MBeanServer getMBeanServer()
    {
        return mbeanServer;
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, done under the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static MBeanImpl getMBeanImpl()
    {
    		if (mbeanImpl == null)
            {
                // The Class object is the lock for creating the single instance.
                synchronized (MBeanImpl.class)
                {
                    if(mbeanImpl == null)
                        mbeanImpl = new MBeanImpl();
                }
            }

    		return mbeanImpl;
    }

    /**
     * Called only from the constructor, which runs once under the lock in getMBeanImpl, so the
     * shared field is set once.
     */
    private static void createMBeanServer()
    {
        mbeanServer = getNewMBeanServer();
        log.debug("mbeanimpl.creatembeanserver:Finished create mbeanimpl...");
    }

    private static MBeanServer getNewMBeanServer()
    {
        // Passing null asks the factory for servers of every domain. If a server has to be
        // created, it gets the default domain.
        return getNewMBeanServer(null);
    }

    private static MBeanServer getNewMBeanServer(String domain)
    {
        MBeanServer result = null;
        log.debug("mbeanimpl.getMBeanServer");
        try
        {
           // When the factory knows several servers, the loop keeps the last one in its list.
           // Earlier ones are only logged.
           ListIterator li = MBeanServerFactory.findMBeanServer(domain).listIterator();
            while(li.hasNext()) 
            {
                result = (MBeanServer)li.next();
                log.debug("Found server for domain: " + result.getDefaultDomain());
            }
         // A new server is created only when the factory knows none. A server already created in
         // the same JVM is shared rather than duplicated.
         if(result == null){
        	 result = MBeanServerFactory.createMBeanServer(domain);
         }
            return result;
        }
        catch(Exception e)
        {
            // Any failure is logged at debug level, and the method returns whatever was found
            // before it, possibly null.
            log.debug("mbeanimpl.creatembeanserver:" + e.getMessage());
        }
        return result;
    }

    /**
     * Any failure returns false instead of throwing, including a canonical name that doesn't
     * parse, so callers can't tell an unregistered bean from a bad name.
     */
    public boolean isRegistered(WsdmObjectName wsdmObjectName)
    {
        try
        {
        	
            // Every method here follows this step. A canonical string that doesn't parse raises
            // MalformedObjectNameException before the server is reached.
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            if(!mbeanServer.isRegistered(objectName))
                return false;
        }
        catch(Exception exception)
        {
            return false;
        }
        return true;
    }

    /**
     * MBeanException is not caught but is declared, so an exception from the bean's own getter
     * reaches the caller. The catch blocks below rethrow each exception unchanged.
     */
    public Object getAttribute(WsdmObjectName wsdmObjectName, String attribute)
        throws MBeanException, AttributeNotFoundException, MalformedObjectNameException, InstanceNotFoundException, ReflectionException
    {
        Object object = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            object = mbeanServer.getAttribute(objectName, attribute);
        }
        catch(AttributeNotFoundException exception)
        {
            throw exception;
        }
        catch(ReflectionException exception)
        {
            throw exception;
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return object;
    }

    /**
     * Under JMX, attributes that can't be read are left out of the returned list rather than
     * raising an error. The result can therefore hold fewer entries than the names asked for.
     */
    public AttributeList getAttributes(WsdmObjectName wsdmObjectName, String attributes[])
        throws ReflectionException, MalformedObjectNameException, InstanceNotFoundException
    {
        AttributeList result = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            result = mbeanServer.getAttributes(objectName, attributes);
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(ReflectionException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return result;
    }

    public void setAttribute(WsdmObjectName wsdmObjectName, Attribute attribute)
        throws MBeanException, AttributeNotFoundException, MalformedObjectNameException, InvalidAttributeValueException, InstanceNotFoundException, ReflectionException
    {
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            mbeanServer.setAttribute(objectName, attribute);
        }
        catch(AttributeNotFoundException exception)
        {
            throw exception;
        }
        catch(InvalidAttributeValueException exception)
        {
            throw exception;
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(ReflectionException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
    }

    /**
     * Returns only the attributes the server actually set. Any that failed are left out of the
     * list rather than thrown.
     */
    public AttributeList setAttributes(WsdmObjectName wsdmObjectName, AttributeList attrlist)
        throws ReflectionException, MalformedObjectNameException, InstanceNotFoundException
    {
        AttributeList setAttributes = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            setAttributes = mbeanServer.setAttributes(objectName, attrlist);
        }
        catch(ReflectionException exception)
        {
            throw exception;
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return setAttributes;
    }

    /**
     * params and signature must match by index, with signature holding the class name of each
     * parameter type, as the MBeanServer requires.
     */
    public Object invoke(WsdmObjectName wsdmObjectName, String operationName, Object params[], String signature[])
        throws ReflectionException, MBeanException, MalformedObjectNameException, InstanceNotFoundException
    {
        Object result = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            // Every exception is logged and thrown on; a runtime error is also printed.
            result = mbeanServer.invoke(objectName, operationName, params, signature);
        }
        catch(MBeanException exception)
        {
            log.error("MBeanImpl.invoke(): MBeanException caught: " + exception.getMessage());
            throw exception;
        }
        catch(InstanceNotFoundException exception)
        {
            log.error("MBeanImpl.invoke(): InstanceNotFoundException caught: " + exception.getMessage());
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            log.error("MBeanImpl.invoke(): MalformedObjectNameException caught: " + exception.getMessage());
            throw exception;
        }
        catch(ReflectionException exception)
        {
            log.error("MBeanImpl.invoke(): ReflectionException caught: " + exception.getMessage());
            throw exception;
        }
        catch (RuntimeException e)
        {
            log.error("MBeanImpl.invoke(): Exception caught: " + e.getMessage());
        	e.printStackTrace();
        	throw e;
        }
        return result;
    }

    public MBeanInfo getMBeanInfo(WsdmObjectName wsdmObjectName)
        throws ReflectionException, IntrospectionException, MalformedObjectNameException, InstanceNotFoundException
    {
        MBeanInfo info = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            info = mbeanServer.getMBeanInfo(objectName);
        }
        catch(ReflectionException exception)
        {
            throw exception;
        }
        catch(IntrospectionException exception)
        {
            throw exception;
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return info;
    }

    /**
     * The canonical name may be a pattern. The set holds one ObjectInstance per matching bean and
     * is empty, not null, when nothing matches.
     */
    public Set queryMBeans(WsdmObjectName wsdmObjectName, QueryExp queryExp)
        throws ReflectionException, IntrospectionException, MalformedObjectNameException
    {
        Set result = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            result = mbeanServer.queryMBeans(objectName, queryExp);
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return result;
    }

    /**
     * Same matching as queryMBeans, but the set holds ObjectName entries only.
     */
    public Set queryNames(WsdmObjectName wsdmObjectName, QueryExp queryExp)
        throws MalformedObjectNameException
    {
        Set result = null;
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            result = mbeanServer.queryNames(objectName, queryExp);
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
        return result;
    }

    /**
     * An unknown name raises InstanceNotFoundException. MBeanRegistrationException carries an
     * exception thrown by the bean's preDeregister hook.
     */
    public void unRegisterMBean(WsdmObjectName wsdmObjectName)
        throws InstanceNotFoundException, MalformedObjectNameException, MBeanRegistrationException
    {
        try
        {
            ObjectName objectName = new ObjectName(wsdmObjectName.getCanonicalName());
            mbeanServer.unregisterMBean(objectName);
        }
        catch(InstanceNotFoundException exception)
        {
            throw exception;
        }
        catch(MBeanRegistrationException exception)
        {
            throw exception;
        }
        catch(MalformedObjectNameException exception)
        {
            throw exception;
        }
    }

	/** The log. */
	static Logger log = Logger.getLogger("WsdmLogger");
	/**
	 * Fixed string returned by getMbeanDomainName.
	 */
	private static String mbeanDomainName = "jboss";
	/** The MBean server. */
    private static MBeanServer  mbeanServer     = null;
	/**
	 * volatile makes the double-checked locking in getMBeanImpl sound. A thread that reads a
	 * non-null instance also sees the server field the constructor wrote before this field was
	 * published.
	 */
	private static volatile MBeanImpl mbeanImpl = null;
}
