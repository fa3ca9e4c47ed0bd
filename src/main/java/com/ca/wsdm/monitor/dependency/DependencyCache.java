package com.ca.wsdm.monitor.dependency;

import java.util.HashSet;

/**
 * A cache to hold any dependencies which
 * a DependencyLoader implementation has loaded.
 *
 * It may be set stale to indicate a re-load
 **/

public class DependencyCache {

   // The stale boolean will be set on startup, or when
   // new dependencies are to be added to the loader

   private boolean stale = true;

   /**
    * Always replaced wholesale by loadCache, never added to, so records the loader stops returning
    * drop out on the next reload.
    */
   private HashSet cache = new HashSet();

   private DependencyLoader loader = null;

   public DependencyCache(DependencyLoader loader) {
      this.loader=loader;
   }

   /**
    * Loads the cache...
    **/

   private void loadCache() {
      cache = new HashSet(loader.loadDependencies());
      stale = false;
   }

   /**
    * Indicates whether the cache should be re-loaded
    **/

   public synchronized boolean isStale() {
      return stale;
   }

   /**
    * Indicates the cache should be re-loaded
    **/

   public synchronized void setStale() {
      stale=true;
   }

   /**
    * Looks up a specific dependency
    **/

   public synchronized boolean lookUp(DependencyRecord item) {
      // Stale starts true, so the first lookUp loads. After setStale the next lookUp reloads
      // everything from the loader under this lock.
      if (isStale()) {
         loadCache();
      }
      return cache.contains(item);
   }
}
