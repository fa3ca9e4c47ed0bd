/*
 * Compares ServiceRequest objects by observer host name using String.compareTo. The order is
 * ascending by default, or descending when the object is built with false.
 */
package com.ca.wsdm.monitor;

import java.util.Comparator;

public class ServiceRequestHostComparator implements Comparator {	
	private boolean asc = true;
	
	public ServiceRequestHostComparator() {
	}
	
	public ServiceRequestHostComparator(boolean asc) {
		this.asc = asc;	
	}
	
	//expects a collection of ServiceRequest objects
	public int compare(Object o1, Object o2) {
		if (asc) {
			return ((ServiceRequest) o1).getObserverHostName().compareTo(((ServiceRequest) o2).getObserverHostName());
		} else {
			String host1 = ((ServiceRequest) o1).getObserverHostName();
			String host2 = ((ServiceRequest) o2).getObserverHostName();
			// Swapping the operands gives the descending order without negating the ascending
			// result.
			return host2.compareTo(host1);			
		}
	} 	
}
