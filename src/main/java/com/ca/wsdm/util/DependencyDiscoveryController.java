package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.ServiceRequest;
import com.ca.wsdm.monitor.dependency.Controller;
import com.ca.wsdm.monitor.dependency.DependencyCache;
import com.ca.wsdm.monitor.dependency.DependencyLoader;
import com.ca.wsdm.monitor.dependency.DependencyRecord;
import com.ca.wsdm.monitor.dependency.RequestCache;
import com.ca.wsdm.monitor.dependency.RequestRecord;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The Controller that ServiceRequestAnalyser loads by name. Every analysed request goes into one
 * RequestCache; each dependency the cache finds is looked up in a DependencyCache whose loader is
 * this controller's in-memory set of known dependencies. A new dependency is added to that set,
 * exported to the log and the cache is marked stale, so its next lookUp reloads the set.
 **/

public class DependencyDiscoveryController implements Controller {

   private static Logger log = Logger.getLogger(DependencyDiscoveryController.class);

   private RequestCache requestCache = new RequestCache();

   // The known dependencies: never null, so the loader never returns null

   private HashSet knownDependencies = new HashSet();

   private DependencyCache dependencyCache = new DependencyCache(new DependencyLoader() {
         public Collection loadDependencies() {
            return knownDependencies;
         }
      });

   public DependencyDiscoveryController() {
   }

   /**
    * Adds the request to the request cache and records any dependency it reveals which
    * is not already known.
    *
    * @return true if a new dependency was found
    **/

   public synchronized boolean analyseRequest(ServiceRequest record) {
      boolean found = false;

      for (Iterator it = requestCache.addRequestRecord(new RequestRecord(record)).iterator(); it.hasNext(); ) {
         DependencyRecord dep = (DependencyRecord) it.next();

         if (!dependencyCache.lookUp(dep)) {
            knownDependencies.add(dep);
            log.info("New dependency " + dep);
            dependencyCache.setStale();
            found = true;
         }
      }

      return found;
   }
}
