/*
 * Orders ReportInterval objects ascending by start time, returning -1, 0 or 1, so intervals that
 * start at the same moment compare as equal.
 */
package com.ca.wsdm.monitor;

import java.util.Comparator;

public class ReportIntervalComparator implements Comparator {
   //sorts by startTime
   public int compare(Object o1, Object o2) {
   	  ReportInterval r1 = (ReportInterval) o1;
   	  ReportInterval r2 = (ReportInterval) o2;
   	  if(r1.getStartTime() < r2.getStartTime())
   		 return -1; 
   	  else
   	     return r1.getStartTime() > r2.getStartTime() ? 1 : 0;
   }
}
