/*
 * Compares ServiceRequest objects by their Long request time. The order is oldest first by
 * default, or newest first when the object is built with false.
 */
package com.ca.wsdm.monitor;

import java.util.Comparator;

public class ServiceRequestTimeComparator implements Comparator {	
	private boolean asc = true;
	
	public ServiceRequestTimeComparator() {
	}
	
	public ServiceRequestTimeComparator(boolean asc) {
		this.asc = asc;	
	}
	
	//expects a collection of ServiceRequest objects
	public int compare(Object o1, Object o2) {
		if (asc) {
			return ((ServiceRequest) o1).getRequestTime().compareTo(((ServiceRequest) o2).getRequestTime());
		} else {
			Long time1 = ((ServiceRequest) o1).getRequestTime();
			Long time2 = ((ServiceRequest) o2).getRequestTime();
			// Swapping the operands gives the descending order instead of negating the ascending
			// result.
			return time2.compareTo(time1);			
		}
	} 	
	
}
