/*
 * Holds an observer's request count and last request time as a serializable pair; a zero time is
 * shown as "no requests", and clone copies both fields into a new instance.
 */
package com.ca.wsdm.monitor.heartbeat;

import com.ca.wsdm.util.WsdmTime;

import java.io.Serializable;

public class ObserverHealth implements Serializable, Cloneable {
   private long totalNumberOfRequests = 0L;
   private long lastRequestTime = 0L;

   public void setTotalNumberOfRequests(long totalNumberOfRequests) {
      this.totalNumberOfRequests = totalNumberOfRequests;
   }

   public long getTotalNumberOfRequests() {
      return this.totalNumberOfRequests;
   }

   public void setLastRequestTime(long lastRequestTime) {
      this.lastRequestTime = lastRequestTime;
   }

   public long getLastRequestTime() {
      return this.lastRequestTime;
   }

   public String getLastRequestTimeString() {
      return this.lastRequestTime == 0L?"no requests":WsdmTime.formatLongDateTime(new WsdmTime(this.lastRequestTime));
   }

   /**
    * Builds a fresh ObserverHealth through the setters instead of calling super.clone(), so the
    * copy is always of exactly this class.
    */
   public Object clone() {
      ObserverHealth oh = new ObserverHealth();
      oh.setTotalNumberOfRequests(this.getTotalNumberOfRequests());
      oh.setLastRequestTime(this.getLastRequestTime());
      return oh;
   }
}
