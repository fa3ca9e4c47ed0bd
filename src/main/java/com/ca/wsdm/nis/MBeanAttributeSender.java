/*
 * Publishes serializable MBean change objects to a JMS queue, but only while integration is
 * switched on and the managing application reports itself started. send first calls
 * checkNSMStatus, which reads a boolean property and, when it is true, asks the MBean server for
 * the monitor's AppStatusString attribute through getManagerStatus. A "Started" answer is cached
 * in a static field, so later checks skip the MBean lookup. Each send opens its own naming context
 * and queue connection and closes both before returning; JMS and naming failures are logged and
 * not rethrown.
 */
package com.ca.wsdm.nis;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.MBeanImpl;
import com.ca.wsdm.util.JmsConnectionfactoryUtil;
import com.ca.wsdm.util.WsdmProperties;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MBeanAttributeSender {
   /**
    * Null until the first check with integration on; holds the last status read, and once it
    * equals "Started" it is never read again.
    */
   private static String managerStatus = null;
   private static Logger log;
   private static MBeanImpl mbeanImpl;
   public static final String THRESHOLD_CHANGE = "threshold";
   public static final String SUPPRESSION_CHANGE = "suppressionData";
   public static final String INTERVALSIZE_CHANGE = "intervalSize";

   public static void send(Serializable change) {
      // Returning here drops the change silently; callers get no result telling them whether it
      // was queued.
      if(!checkNSMStatus()) {
         return;
      }

      log.debug("send()");
      boolean transacted = false;
      // With a non-transacted session, the send takes effect without a commit.
      int acknowledgeMode = Session.AUTO_ACKNOWLEDGE;
      QueueConnection queueConnection = null;
      Context context = null;

      try {
         context = new InitialContext();
         QueueConnectionFactory queueConnectionFactory = JmsConnectionfactoryUtil.getConnectionfactory();
         Queue queue = (Queue)context.lookup("queue/mbeanChangeQueue");
         queueConnection = queueConnectionFactory.createQueueConnection();
         QueueSession queueSession = queueConnection.createQueueSession(transacted, acknowledgeMode);
         QueueSender queueSender = queueSession.createSender(queue);
         queueConnection.start();
         queueSender = queueSession.createSender(queue);
         // The change must be Serializable to go into the ObjectMessage; the receiver gets a
         // serialized copy, not this instance.
         ObjectMessage objectMessage = queueSession.createObjectMessage(change);
         queueSender.send(objectMessage);
         queueSender.close();
      } catch (JMSException jmsException) {
         log.error("send", jmsException);
         return;
      } catch (NamingException namingException) {
         log.error("send", namingException);
         return;
      } finally {
         // Closing the connection also closes the session and sender created from it, including on
         // the error paths above.
         if(queueConnection != null) {
            try {
               queueConnection.close();
            } catch (Exception closeException) {
               log.error("send", closeException);
            }
         }
         if(context != null) {
            try {
               context.close();
            } catch (NamingException closeException) {
               log.error("send", closeException);
            }
         }

      }

   }

   private static String getManagerStatus() {
      ObjectName objName = null;
      String status = null;

      try {
         objName = new ObjectName("wsdm:type=monitor");
         // Any of the caught exceptions leaves status null, which checkNSMStatus treats as not
         // started and retries on the next call.
         status = (String)mbeanImpl.getMBeanServer().getAttribute(objName, "AppStatusString");
         log.debug((new StringBuffer()).append("getManagerStatus() App status is ").append(status).toString());
      } catch (MalformedObjectNameException malformedException) {
         log.error("getManagerStatus(): caught MalformedObjectNameException.");
         malformedException.printStackTrace();
      } catch (InstanceNotFoundException instanceException) {
         log.error("getManagerStatus():caught InstanceNotFoundException.");
      } catch (MBeanException mbeanException) {
         log.error((new StringBuffer()).append("getManagerStatus(): MBeanException:").append(mbeanException.getMessage()).toString());
      } catch (ReflectionException reflectionException) {
         log.error((new StringBuffer()).append("getManagerStatus(): caught ReflectionException:").append(reflectionException.getMessage()).toString());
      } catch (AttributeNotFoundException attributeException) {
         log.error((new StringBuffer()).append("getManagerStatus(): caught ReflectionException:").append(attributeException.getMessage()).toString());
      }

      return status;
   }

   public static boolean checkNSMStatus() {
      log.debug("checkNSMStatus()");
      if(WsdmProperties.getBooleanProperty("unicenter.integration", false) == true) {
         // Example: a first call reading "Starting" returns false; the next call queries again,
         // and once "Started" is read every later call returns true without a query, as long as
         // the property stays true.
         if(managerStatus == null || !managerStatus.equals("Started")) {
            managerStatus = getManagerStatus();
         }

         if("Started".equals(managerStatus)) {
            log.debug("checkNSMStatus():true");
            return true;
         } else {
            log.debug("checkNSMStatus():false");
            return false;
         }
      } else {
         log.debug("checkNSMStatus():false");
         return false;
      }
   }

   static {
      // The logger and MBeanImpl are resolved once, at class load.
      log = Logger.getLogger(MBeanAttributeSender.class);
      mbeanImpl = null;
      mbeanImpl = MBeanImpl.getMBeanImpl();
   }
}
