/*
 * Wraps one observed service request, either built from a ServiceRequest or from raw values, with
 * the external observation type converted to SERVER_SIDE, CLIENT_SIDE or UNKNOWN_LOCATION.
 * RequestCache groups records by makeGroupKey, which is thread ID plus observer IP. It then asks
 * isDependentOn whether a server-side record encloses a client-side one in time on the same
 * observer type, IP and thread. A match yields a DependencyRecord from the enclosing request's
 * namespace and operation to the enclosed one's.
 */
package com.ca.wsdm.monitor.dependency;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.ServiceRequest;

/**
 * A single service request which has been processed by a
 * ServerRequestHandler or ServerResponseHandler.
 **/

public class RequestRecord {

   // Used for the observerLocation field
   public static final int UNKNOWN_LOCATION = 0;
   /**
    * A SERVER_SIDE record can only be the calling side of a dependency, and a CLIENT_SIDE record
    * only the called side.
    */
   public static final int SERVER_SIDE      = 1;
   public static final int CLIENT_SIDE      = 2;

   private static Logger log = Logger.getLogger(RequestRecord.class);

   // Derive the equivalent value using new Date(observerStartTime).toString()

   private long startTime = 0L;

   // What the handler class is called

   private String observerType = null;

   // One of the above types

   private int observerLocation = 0;

   // The IP address of the observer host, combined with the thread ID

   private String observerIP = null;

   // The thread ID

   private String threadId = null;

   // Duration of the service request in milliseconds

   private long duration = 0;

   // Namespace and operation name

   private String targetNamespace = null;

   private String operationName = null;

   public RequestRecord(long startTime,
                        String observerType,
                        int observerViewType,
                        String observerIP,
                        String threadId,
                        long duration,
                        String targetNamespace,
                        String operationName) {

      this.startTime           = startTime;
      this.observerType        = observerType;
      this.observerLocation    = mapObserverLocation(observerViewType);
      this.observerIP          = observerIP;
      // A null thread ID becomes an empty string, so makeGroupKey, equals and hashCode can call
      // methods on it; all such records then share the same thread part of the group key.
      this.threadId            = (threadId == null) ? "" : threadId;
      this.duration            = duration;
      this.targetNamespace     = targetNamespace;
      this.operationName       = operationName;
   }

   /**
    * Request time and duration are unboxed with longValue, so both must be present; the service
    * dependency ID serves as the thread ID.
    */
   public RequestRecord(ServiceRequest record) {
      this(record.getRequestTime().longValue(),
           record.getHandlerType(),
           record.getObservationType(),
           record.getObserverIp(),
           record.getServiceDependencyId(),
           record.getDuration().longValue(),
           record.getServiceNameSpace(),
           record.getOperationName());
   }

   /**
    * Converts the externally generated values into those used here
    **/

   private int mapObserverLocation(int observerViewType) {
      // Any value other than 1, 2 or 3 (for example 0 or 4) stays UNKNOWN_LOCATION, and
      // RequestCache.addRequestRecord returns an empty list for such a record without caching it.
      int map = UNKNOWN_LOCATION;

      switch(observerViewType) {

         // SERVER_VIEW

      case 1:
         map = SERVER_SIDE;

         break;

      // APPLIANCE_VIEW or CLIENT_VIEW

      case 2:
      // Both 2 and 3 map to CLIENT_SIDE, so the two views cannot be told apart afterwards.
      case 3:
         map = CLIENT_SIDE;

         break;

      default:

         // should not get here

         break;
      }

      log.debug("mapObserverLocation: map = " + map);

      return map;
   }

   public long getStartTime() {
      return startTime;
   }

   public String getObserverType() {
      return observerType;
   }

   public int getObserverLocation() {
      return observerLocation;
   }

   public String getThreadId() {
      return threadId;
   }

   public long getDuration() {
      return duration;
   }

   public String getTargetNamespace() {
      return targetNamespace;
   }

   public String getOperationName() {
      return operationName;
   }

   public String getObserverIP() {
      return observerIP;
   }

   /**
    * Looks at the supplied RequestRecord, determines
    * whether this RequestRecord depends on it. If so, an actual
    * dependency record is generated and returned, otherwise
    * a null is returned.
    **/

   public DependencyRecord isDependentOn(RequestRecord item) {
      log.debug(this + " isDependentOn(" + item + ")");

      // Stays null unless this record is server-side and item is client-side, with matching
      // observer type, IP and thread ID, all ignoring case; the single & evaluates every test.
      DependencyRecord dep = null;

      // first check the host, thread ID and observer types

      if (getObserverLocation()        == SERVER_SIDE &
          item.getObserverLocation()   == CLIENT_SIDE &
          getObserverType().equalsIgnoreCase(item.getObserverType()) &
          getObserverIP().equalsIgnoreCase(item.getObserverIP()) &
          getThreadId().equalsIgnoreCase(item.getThreadId())) {

         log.debug("isDependentOn: candidate");

         // to determine enclosure, compare the respective
         // start times and durations

         long fromEnd = getStartTime() + getDuration();
         // Example: a server-side record starting at 1000 with duration 500 ends at 1500, and a
         // client-side one starting at 1100 with duration 200 ends at 1300.
         long toEnd   = item.getStartTime() + item.getDuration();

         // Both bounds are inclusive: 1000 <= 1100 and 1500 >= 1300 give a dependency, and
         // identical start and end times also count as enclosed.
         if (getStartTime() <= item.getStartTime() &
             fromEnd        >= toEnd) {
            log.debug("isDepdendentOn: yes");

            // build a new dependency record...

            dep = new DependencyRecord(getTargetNamespace(),
                                       getOperationName(),
                                       item.getTargetNamespace(),
                                       item.getOperationName());
         }
      }

      return dep;
   }

   public void setStartTime(long startTime) {
      this.startTime=startTime;
   }

   public void setObserverType(String observerType) {
      this.observerType=observerType;
   }

   public void setObserverLocation(int observerLocation) {
      this.observerLocation=observerLocation;
   }

   public void setThreadId(String threadId) {
      this.threadId=threadId;
   }

   public void setDuration(long duration) {
      this.duration=duration;
   }

   public void setTargetNamespace(String targetNamespace) {
      this.targetNamespace=targetNamespace;
   }

   public void setOperationName(String operationName) {
      this.operationName=operationName;
   }

   public void setObserverIP(String observerIP) {
      this.observerIP=observerIP;
   }

   public boolean equals(Object o) {
      if (o == null || o.getClass() != this.getClass())
         return false;

      RequestRecord r = (RequestRecord) o;

      // Numbers compare exactly and strings ignore case; every string field, including observerIP,
      // must be non-null.
      return (this.startTime         == r.getStartTime()        &
              this.observerType.equalsIgnoreCase(r.getObserverType()) &
              this.observerLocation  == r.getObserverLocation() &
              this.threadId.equalsIgnoreCase(r.getThreadId())           &
              this.duration          == r.getDuration()         &
              this.targetNamespace.equalsIgnoreCase(r.getTargetNamespace()) &
              this.operationName.equalsIgnoreCase(r.getOperationName())     &
              this.observerIP.equalsIgnoreCase(r.getObserverIP()));
   }

   public String makeGroupKey() {
      // There is no separator between the parts: thread "T7" with IP "HostA" gives "t7hosta".
      // observerIP is never defaulted, so it must be non-null here.
      String keyKey = threadId.toLowerCase() + observerIP.toLowerCase();

      log.debug("makeGroupKey = " + keyKey);

      return keyKey;
   }

   /**
    * Sums the lowercased string hashes with the truncated start time and duration, so values equal
    * under the case-insensitive equals hash alike; int overflow simply wraps.
    */
   public int hashCode() {
      return (int) getStartTime() +
         getObserverType().toLowerCase().hashCode() +
         getObserverLocation() +
         getThreadId().toLowerCase().hashCode() +
         (int) getDuration() +
         getTargetNamespace().toLowerCase().hashCode() +
         getOperationName().toLowerCase().hashCode() +
         getObserverIP().toLowerCase().hashCode();
   }

   public String toString() {
      return "start: "+ getStartTime() +
         " type: " + getObserverType() +
         " loc: " + getObserverLocation() +
         " IP: " + getObserverIP() +
         " id " + getThreadId() +
         " duration: " + getDuration() +
         " tns: "+ getTargetNamespace() +
         " on: " + getOperationName();
   }
}
