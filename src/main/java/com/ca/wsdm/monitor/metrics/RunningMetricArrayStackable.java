/*
 * Declares a getter and setter pair for a running interval size.
 */
package com.ca.wsdm.monitor.metrics;

public interface RunningMetricArrayStackable {
   int getRunningIntervalSize();

   void setRunningIntervalSize(int runningIntervalSize);
}
