/*
 * Orders ServiceRequestInfo objects by the text made from the operation namespace followed by the
 * operation name.
 */
package com.ca.wsdm.monitor;

import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;

import java.util.Comparator;

public class ServiceRequestInfoComparator implements Comparator {
	   //sort by operationNamespace and operationName
	   public int compare(Object o1, Object o2) {
		   
		   String key1 = ((ServiceRequestInfo) o1).getOperationNameSpace();
		   key1 += ((ServiceRequestInfo) o1).getOperationName();

		   String key2 = ((ServiceRequestInfo) o2).getOperationNameSpace();
		   key2 += ((ServiceRequestInfo) o2).getOperationName();
		   
		   // The two parts are joined with no separator, so namespace "ab" with name "c" compares
		   // equal to namespace "a" with name "bc".
		   return key1.compareTo(key2);
	   } 
	}
