package com.ca.wsdm.reporting.dao;

import com.ca.wsdm.util.ReportFilters;

import java.util.ArrayList;
import java.util.Date;

/**
 * This DAO is used when no database is configured. Every query returns a new empty list, never
 * null, and never throws, so reports render with no rows.
 */
public class NoDBRequestLogDAO  implements RequestLogDAO {
	public NoDBRequestLogDAO() {
		super();
		
	}

    /* (non-Javadoc)
     * @see com.ca.wsdm.reporting.dao.RequestLogDAO#getDistinctObserverIps()
     */
    public ArrayList getDistinctObserverIps() {
        // A new list is built on each call, so a caller that adds to the result does not change
        // what later calls return.
        return new ArrayList(0);
    }
    /* (non-Javadoc)
     * @see com.ca.wsdm.reporting.dao.RequestLogDAO#getDistinctRequestors()
     */
    public ArrayList getDistinctRequestors() {
        return new ArrayList(0);
    }
	/* (non-Javadoc)
	 * @see com.ca.wsdm.reporting.dao.RequestLogDAO#getDistinctServices()
	 */
	public ArrayList getDistinctServices() {
		return new ArrayList(0);
	}
	/* (non-Javadoc)
	 * @see com.ca.wsdm.reporting.dao.RequestLogDAO#getDistinctOperations()
	 */
	public ArrayList getDistinctOperations() {
		return new ArrayList(0);
	}
	 
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByService(ReportFilters filters) {
	    // The filters and ids are ignored. The result is empty for any input, including null
	    // filters.
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByServiceDetails(ReportFilters filters, int rowIndex) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByObserver(ReportFilters filters) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByObserverDetails(ReportFilters filters, int rowIndex, boolean groupByObserver) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByRequestor(ReportFilters filters) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getUsageReportByRequestorDetails(ReportFilters filters, int rowIndex) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getPerformanceReportByService(ReportFilters filters) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getPerformanceReportByServiceDetails(ReportFilters filters, int rowIndex) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getPerformanceReportByRequestor(ReportFilters filters) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getPerformanceReportByRequestorDetails(ReportFilters filters, int rowIndex) {
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getMonitorReportData(Date reportStart, Date reportEnd) {
	    // The date range is not checked. Null or reversed dates still give an empty list.
	    return new ArrayList(0);
	}
	
	/**
	 * No database method
	 * @return
	 */
	public ArrayList getWebServicesReportData() {
	    return new ArrayList(0);
	}
	
	public ArrayList getOperationGroupReportData() {
		return new ArrayList(0);
	}
	
	public ArrayList getConnectionReportData() {
	    return new ArrayList(0);
	}
	
	/**
	 * No Database Method
	 */
	
	public ArrayList getContactsReportData(Date metricTimeStart, Date metricTimeEnd) {
	    return new ArrayList(0);
	
	}
	
	

}
