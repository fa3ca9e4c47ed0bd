package com.ca.wsdm.monitor.dependency;

import com.ca.wsdm.commons.logging.Logger;

/**
 * The ServiceRequestAnalyser sub-classes will indicate how to build
 * a RequestRecord or DependencyRecord. where a DependencyRecord is
 * created, the called method will be responsible for notifying a
 * suitable repository for exporting such records.
 **/

public class ServiceRequestAnalyser {

   private static Logger log = Logger.getLogger(ServiceRequestAnalyser.class);

   protected ServiceRequestAnalyser() {
   }

   private static Controller controller = null;

   /**
    * Creates or returns the Controller for analysing the service requests
    **/

   public static Controller getController() {
      // Created by class name on first call. On any caught failure, the error is logged, null is
      // returned, and the next call tries again.
      try {
         // A loaded class that doesn't implement Controller throws ClassCastException, which is
         // not caught here.
         if (controller == null)
            controller = (Controller) Class.forName("com.ca.wsdm.util.DependencyDiscoveryController").newInstance();
      }
      catch(ClassNotFoundException e) {
         log.error("getController: Cannot find Controller class", e);
      }
      catch(InstantiationException e) {
         log.error("getController: Cannot instantiate Controller class", e);
      }
      catch(IllegalAccessException e) {
         log.error("getController: Access prevented to Controller class",e);
      }

      return controller;
   }
}
