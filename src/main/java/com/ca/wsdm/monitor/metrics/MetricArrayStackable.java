/*
 * Declares what a stackable metric array offers: interval size and fullness, adding intervals,
 * computing a metric overall or for a time, and per-interval values and counts.
 */
package com.ca.wsdm.monitor.metrics;

import com.ca.wsdm.monitor.ReportInterval;

public interface MetricArrayStackable {
   int getIntervalSize();

   boolean isFull();

   Number calculateMetric();

   Number calculateMetric(long time);

   void log(String message);

   boolean addInterval(Object interval);

   boolean monitorAtIntervalEnd();

   Number[] getIntervalValues();

   Number[] getIntervalCounts();

   void setIntervalSize(int intervalSize);

   void setIsForATA(boolean isForATA);

   ReportInterval getLastInterval();
}
