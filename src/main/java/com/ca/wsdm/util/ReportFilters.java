/*
 * A serializable bean of report filters whose setters store, and whose getters return, the given
 * Date and ArrayList references without copying, so a caller's later changes show through. Until
 * they are set, the dates and lists are null and the three minimums are 0.
 */
package com.ca.wsdm.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the picks of a report screen. A list whose first element is "ALL" sets no filter;
 * the sizes and the duration are minimums.
 */
public class ReportFilters implements Serializable {

	private Date startDate;
	private Date endDate;
	/**
	 * Raw lists: serializing this bean succeeds only if every element they hold is itself
	 * serializable.
	 */
	private ArrayList serviceNames;
	private ArrayList operationNames;
	private ArrayList requestorIps;
	private ArrayList observerHosts;
	/**
	 * Minimum values; like any long field, each one starts at 0.
	 */
	private long requestSize;
	private long responseSize;
	private long duration;

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Stores the Date object itself, so mutating that object afterwards moves the filter's start.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public ArrayList getServiceNames() {
		return serviceNames;
	}

	public void setServiceNames(ArrayList serviceNames) {
		this.serviceNames = serviceNames;
	}

	public ArrayList getOperationNames() {
		return operationNames;
	}

	public void setOperationNames(ArrayList operationNames) {
		this.operationNames = operationNames;
	}

	public ArrayList getRequestorIps() {
		return requestorIps;
	}

	public void setRequestorIps(ArrayList requestorIps) {
		this.requestorIps = requestorIps;
	}

	public ArrayList getObserverHosts() {
		return observerHosts;
	}

	public void setObserverHosts(ArrayList observerHosts) {
		this.observerHosts = observerHosts;
	}

	public long getRequestSize() {
		return requestSize;
	}

	public void setRequestSize(long requestSize) {
		this.requestSize = requestSize;
	}

	public long getResponseSize() {
		return responseSize;
	}

	public void setResponseSize(long responseSize) {
		this.responseSize = responseSize;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
