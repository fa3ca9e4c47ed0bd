package com.ca.wsdm.monitor;

import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;

import java.util.Comparator;

/**
 * Sorts on namespace and name joined with no separator; for example, "urn:a" and "op" compare as
 * "urn:aop".
 */
public class ServiceRequestInfoComparator implements Comparator {
	   //sort by operationNamespace and operationName
	   public int compare(Object o1, Object o2) {
		   
		   String str1 = ((ServiceRequestInfo) o1).getOperationNameSpace();
		   str1 += ((ServiceRequestInfo) o1).getOperationName();

		   String str2 = ((ServiceRequestInfo) o2).getOperationNameSpace();
		   str2 += ((ServiceRequestInfo) o2).getOperationName();
		   
		   return str1.compareTo(str2);
	   } 
	}
