package com.ca.wsdm.monitor.dependency;

import com.ca.wsdm.commons.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A time ordered in-memory data structure to hold
 * several minutes worth of service request information.<p>
 *
 * Used to determine service request dependency
 **/

public class RequestCache {

   // 5 minutes held in the cache...

   public final static int DEFAULT_AGE_INTERVAL = 1000 * 60 * 5;

   private static Logger log = Logger.getLogger(RequestCache.class);

   /**
    * Holds the bulk of the data structure. Keyed on service request
    * start time, the value is a bucket containing a list of
    * <code>RequestRecord</code> objects which started at the equivalent
    * millisecond.
    **/

   private TreeMap cache = new TreeMap();

   /**
    * A second cache which holds RequestRecords keyed on a combination of
    * the thread ID and the observer IP address
    **/

   private HashMap keyCache = new HashMap();

   /**
    * Indicates the maximum age of any record in the collection as
    * the number of milliseconds the observerStartTime is, relative the present
    **/

   private int ageInterval = 0;

   /**
    * Used for diagnostic purposes - keeps a tally of the mumber of
    * RequestRecords in the cache
    **/

   private int cacheCount = 0;

   /**
    * ageInterval is in milliseconds. With 0, every record that started before the current
    * millisecond is evicted on the next add.
    */
   public RequestCache(int ageInterval) {
      log.debug("RequestCache created, interval = " + ageInterval);

      this.ageInterval = ageInterval;
   }

   public RequestCache() {
      this(DEFAULT_AGE_INTERVAL);
   }

   /**
    * Adds the request record to the structure, automatically
    * creating the millisecond bucket if necessary
    *
    * We add into two caches, one of which is associative on the thread ID
    * and observer IP address.
    **/

   private void addToCache(RequestRecord item) {
      log.debug("addToCache(" + item + ")");

      // Add to the timestamp cache

      Long key = new Long(item.getStartTime());

      // We have to do the if() as there may not be an object there

      List bucket = (List) cache.get(key);
      // A bucket holds every record with the same start millisecond, so equal start times don't
      // overwrite each other.
      if (bucket==null) {
         log.debug("addToCache: new time bucket");

         bucket = new LinkedList();
         cache.put(key, bucket);
      }
      bucket.add(item);

      // Counts records in the time cache. It is decremented once per record in
      // removeFromTimeBucket.
      cacheCount++;

      // Now update the associative cache...

      String keyKey = item.makeGroupKey();

      log.debug("addToCache: GroupKey = " + keyKey);

      // The key cache groups records by lowercased thread ID plus observer IP. Only records in the
      // same group are ever compared for dependency.
      bucket = (List) keyCache.get(keyKey);
      if (bucket == null) {
         log.debug("addToCache: new keygroup bucket");

         bucket = new LinkedList();
         keyCache.put(keyKey, bucket);
      }

      bucket.add(item);
   }

   /**
    * Look in the request cache, and remove any objects which are
    * older than <code>ageInterval</code> milliseconds
    **/

   private void evictExpiredRecordsFromCache() {
      log.debug("evictExpiredRecordsFromCache()");

      Date rightNow = new Date();

      // Cutoff example with the default 300000 ms: at now = 1000000 the cutoff is 700000. headMap
      // excludes its key, so a record starting exactly at 700000 is kept.
      Long ageKey = new Long(rightNow.getTime() - ageInterval);

      // headMap is a live view, so clearing it removes those entries from cache itself.
      SortedMap headMap = cache.headMap(ageKey);

      // Iterate over all the List objects in this collection and
      // remove them

      for (Iterator it = headMap.values().iterator(); it.hasNext(); ) {
         // Each bucket's records are purged from keyCache before the time entries are dropped.
         removeFromTimeBucket((List)it.next());
      }

      // Finally empty the collection

      headMap.clear();
   }

   /**
    * Remove all the objects in a time-based bucket from all
    * the data structures
    **/

   private void removeFromTimeBucket(List bucket) {
      log.debug("removeFromTimeBucket(<List>)");

      if (bucket != null) {

         for (Iterator it = bucket.iterator(); it.hasNext(); ) {
            RequestRecord recItem = (RequestRecord) it.next();

            // remove from the associative cache

            recItem.makeGroupKey();
            // indexOf matches by RequestRecord.equals, so this removes the first equal record,
            // which may be a different instance. This relies on thread ID and IP being unchanged
            // since insertion.
            removeFromKeyCache(recItem);

            // update the count

            cacheCount--;
         }

         bucket.clear();
      }
   }

   /**
    * Remove a specific object from the key cache
    **/

   private void removeFromKeyCache(RequestRecord item) {

      log.debug("removeFromKeyCache(" + item + ")");

      List cacheBucket = (List) keyCache.get(item.makeGroupKey());
      if (cacheBucket != null) {
         int pos = cacheBucket.indexOf(item);
         if (pos != -1)
            cacheBucket.remove(pos);
         // An emptied group is dropped, so groups that are no longer seen don't pile up.
         if (cacheBucket.isEmpty())
            keyCache.remove(item.makeGroupKey());
      }
   }

   /**
    * This is really a diagnostic tool, although it's possible for program
    * logic to use it as well
    *
    * @return Returns the cardinality of the cache
    **/

   public synchronized int getCacheCount() {
      return cacheCount;
   }

   /**
    * First remove all expired records (more than ageInterval
    * milliseconds old) from the cache, then determine whether
    * <code>item</code> is dependent on any others and return
    * those dependencies which were discovered.
    *
    * Add <code>item</code> to the cache
    **/

   public synchronized ArrayList addRequestRecord(RequestRecord item) {
      DependencyRecord newDep = null;

      log.debug("addRequestRecord(" + item + ")");

      // Not a Stack as we wish to return this object...

      ArrayList results = new ArrayList();

      // First determine which cell in the cache is to hold this item

      String keyKey = item.makeGroupKey();

      // Eviction runs before matching, so expired records never yield dependencies. The new item's
      // own age is not checked.
      evictExpiredRecordsFromCache();

      switch(item.getObserverLocation()) {
      case RequestRecord.UNKNOWN_LOCATION:
         log.debug("addRequestRecord: UNKNOWN_LOCATION");

         // Unknown-location records return before addToCache, so they never enter either cache.
         return results;
      case RequestRecord.SERVER_SIDE:
         log.debug("addRequestRecord: SERVER_SIDE");

         // A new server-side record is matched as the enclosing call against each cached record in
         // its group.
         List serverBucket = (List) keyCache.get(keyKey);
         if (serverBucket != null) {
            ListIterator iterator = serverBucket.listIterator();
            while(iterator.hasNext()) {
               newDep = item.isDependentOn((RequestRecord) iterator.next());
               if (newDep != null)
                  results.add(newDep);
            }
         }

         break;

      case RequestRecord.CLIENT_SIDE:
         log.debug("addRequestRecord: CLIENT_SIDE");

         // A new client-side record is matched as the enclosed call against each cached record in
         // its group.
         List clientBucket = (List) keyCache.get(keyKey);
         if (clientBucket != null) {
            ListIterator iterator = clientBucket.listIterator();
            while(iterator.hasNext()) {
               newDep = ((RequestRecord)iterator.next()).isDependentOn(item);
               if (newDep != null)
                  results.add(newDep);
            }
         }

         break;

      default:

         // Should never get here, but just in case

         log.error("addRequestRecord: unrecognised observer location '" + item.getObserverLocation() + "'");

         // Unrecognised locations are still cached below.
         break;
      }

      // The item is added only after matching, so it is never compared with itself.
      addToCache(item);

      // Never null. The list is empty when nothing matched.
      return results;
   }
}
