package com.ca.wsdm.monitor;

import java.util.HashSet;

/**
 * AimServiceMonitor class.
 */
public abstract class AimServiceMonitor
{
   /**
    * Source of the ServiceRequest returned by getServiceRequest. It stays null until setMonitor is
    * called.
    */
   private AimMonitor monitor = null;

   /**
    * The call back object.
    */
   private Object callBack = null;

   /**
    * The call back listener.
    */
   private MonitorNotificationListener listener = null;
   
   /**
    * The set of alerts suppressed.
    */
   private HashSet suppressedAlerts = new HashSet(100);

   /**
    * Set the monitor for the service.
    * 
    * @param monitor
    *           The monitor.
    */
   public void setMonitor( AimMonitor monitor)
   {
       this.monitor = monitor;
   }
   
   /**
    * Get the service request if this is a service monitor.
    * @return The service request.
    */
   public ServiceRequest getServiceRequest()
   {
       // No monitor set yet: there is no request to return.
       if (monitor == null)
           return null;
       // The monitored object must be a ServiceRequest, or this cast throws ClassCastException.
       return (ServiceRequest)monitor.getMonitoredObject();
   }
   
   /**
    * Add a suppressed alert.
    * @param serviceRequest The suppressed alert.
    */
   public void addSuppressedAlert(ServiceRequest serviceRequest)
   {
       // A HashSet, so a request already present by equals is not stored twice.
       suppressedAlerts.add(serviceRequest);
   }
   /**
    * Clear suppressed alerts.
    */
   public void clearSuppressedAlerts()
   {
       suppressedAlerts.clear();
   }
   
   /**
    * Get the suppressed alerts
    */
   public HashSet getSuppressedAlerts()
   {
       // Returns the same set instance, so callers' changes affect this monitor's set.
       return suppressedAlerts;
   }
   
   /**
    * Set the call back for the service.
    * 
    * @param callBack
    *           The call back.
    */
   public void setCallBack( Object callBack )
   {
      this.callBack = callBack;
   }

   /**
    * Get the call back for the service.
    * 
    * @return The call back.
    */
   public Object getCallback( )
   {
      return callBack;
   }


   /**
    * Set the call back listener for the service.
    * 
    * @param listener
    *           The call back listener.
    */
   public void setListener( MonitorNotificationListener listener )
   {
      this.listener = listener;
   }

   /**
    * Get the call back listener for the service.
    * 
    * @return The call back listener.
    */
   public MonitorNotificationListener getListener( )
   {
      return listener;
   }
}
