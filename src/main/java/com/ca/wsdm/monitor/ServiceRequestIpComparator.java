/*
 * Compares ServiceRequest objects by observer IP string. The order is ascending by default, or
 * descending when the object is built with false.
 */
package com.ca.wsdm.monitor;

import java.util.Comparator;

public class ServiceRequestIpComparator implements Comparator {	
	private boolean asc = true;
	
	public ServiceRequestIpComparator() {
	}
	
	public ServiceRequestIpComparator(boolean asc) {
		this.asc = asc;	
	}
	
	//expects a collection of ServiceRequest objects
	public int compare(Object o1, Object o2) {
		if (asc) {
			return ((ServiceRequest) o1).getObserverIp().compareTo(((ServiceRequest) o2).getObserverIp());
		} else {
			String ip1 = ((ServiceRequest) o1).getObserverIp();
			String ip2 = ((ServiceRequest) o2).getObserverIp();
			return ip2.compareTo(ip1);			
		}
	} 	
	
}
