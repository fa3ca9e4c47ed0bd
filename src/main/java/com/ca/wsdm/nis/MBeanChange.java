/*
 * Base for serializable change objects that name a target MBean by ObjectName and act on it
 * through the MBean server held by MBeanImpl. setNamespace must be called before queryAttribute or
 * invokeMethod, which read an attribute or invoke an operation on that name. Both log the checked
 * JMX exceptions and return null, so a null result can mean a failure or a genuine null value. The
 * static block resolves this class by name to obtain its logger.
 */
package com.ca.wsdm.nis;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.MBeanImpl;

import java.io.Serializable;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public abstract class MBeanChange implements Serializable {
   private static Logger log;
   /**
    * Target of every query and invocation; ObjectName is serializable, so the target travels with
    * the change.
    */
   private ObjectName namespace;
   static Class mbeanChangeClass;

   public ObjectName getNamespace() {
      return this.namespace;
   }

   public void setNamespace(ObjectName namespace) {
      this.namespace = namespace;
   }

   public Object queryAttribute(String attributeName) {
      MBeanImpl mbeanImpl = MBeanImpl.getMBeanImpl();

      try {
         if(log.isDebugEnabled()) {
            log.debug((new StringBuffer()).append("Attribute being queried is: ").append(attributeName).toString());
         }

         // Only the checked JMX exceptions are caught; unchecked ones, such as the wrapped error
         // for a null name, propagate to the caller.
         return mbeanImpl.getMBeanServer().getAttribute(this.namespace, attributeName);
      } catch (AttributeNotFoundException attributeException) {
         log.error((new StringBuffer()).append("javax.management.AttributeNotFoundException ").append(attributeException.getMessage()).toString());
      } catch (InstanceNotFoundException instanceException) {
         log.error((new StringBuffer()).append("javax.management.InstanceNotFoundException ").append(instanceException.getMessage()).toString());
      } catch (MBeanException mbeanException) {
         log.error((new StringBuffer()).append("javax.management.MBeanException ").append(mbeanException.getMessage()).toString());
         log.error(mbeanException.getTargetException().getMessage());
      } catch (ReflectionException reflectionException) {
         log.error((new StringBuffer()).append("javax.management.ReflectionException ").append(reflectionException.getMessage()).toString());
         log.error(reflectionException.getTargetException().getMessage());
      }

      return null;
   }

   /**
    * The arguments come as operation, signature, parms but are passed to MBeanServer.invoke as
    * parms then signature, matching that method's order; parms and signature must line up index by
    * index.
    */
   public Object invokeMethod(String operation, String[] signature, Object[] parms) {
      MBeanImpl mbeanImpl = MBeanImpl.getMBeanImpl();

      try {
         if(log.isDebugEnabled()) {
            log.debug((new StringBuffer()).append("Operation being queried is: ").append(operation).toString());
         }

         return mbeanImpl.getMBeanServer().invoke(this.namespace, operation, parms, signature);
      } catch (InstanceNotFoundException instanceException) {
         log.error((new StringBuffer()).append("javax.management.InstanceNotFoundException ").append(instanceException.getMessage()).toString());
      } catch (MBeanException mbeanException) {
         log.error((new StringBuffer()).append("javax.management.MBeanException ").append(mbeanException.getMessage()).toString());
         log.error(mbeanException.getTargetException().getMessage());
      } catch (ReflectionException reflectionException) {
         log.error((new StringBuffer()).append("javax.management.ReflectionException ").append(reflectionException.getMessage()).toString());
         log.error(reflectionException.getTargetException().getMessage());
      }

      return null;
   }

   /**
    * Turns a missing class into NoClassDefFoundError, an Error that the static initializer lets
    * escape, so class loading fails.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException notFound) {
         throw new NoClassDefFoundError(notFound.getMessage());
      }
   }

   static {
      log = Logger.getLogger(mbeanChangeClass == null?(mbeanChangeClass = loadClass("com.ca.wsdm.nis.MBeanChange")):mbeanChangeClass);
   }
}
