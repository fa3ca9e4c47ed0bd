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
			String str1 = ((ServiceRequest) o1).getObserverIp();
			String str2 = ((ServiceRequest) o2).getObserverIp();
			// Descending order swaps the operands rather than negating the ascending result.
			return str2.compareTo(str1);			
		}
	} 	
	
}
