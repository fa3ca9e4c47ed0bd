package com.ca.wsdm.reporting.dao;

import com.ca.wsdm.reporting.exception.RequestLogDAOException;
import com.ca.wsdm.util.ReportFilters;

import java.util.ArrayList;
import java.util.Date;

/**
 * This interface supplies the report data. The lists are raw ArrayLists whose element types depend
 * on the implementation, and any query may fail with RequestLogDAOException. NoDBRequestLogDAO
 * answers every method with an empty list.
 */
public interface RequestLogDAO {
    /**
     * The distinct lookups take no filters and return every value that is known to the
     * implementation.
     */
    public abstract ArrayList getDistinctObserverIps() throws RequestLogDAOException;
    public abstract ArrayList getDistinctRequestors() throws RequestLogDAOException;
	public abstract ArrayList getDistinctServices() throws RequestLogDAOException;
	public abstract ArrayList getDistinctOperations() throws RequestLogDAOException;
	
	/**
	 * 
	 * @param filters
	 * @return
	 */
	public abstract ArrayList getUsageReportByService(ReportFilters filters) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return
	 */
	public abstract ArrayList getUsageReportByServiceDetails(ReportFilters filters, int rowIndex) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @return
	 */
	public abstract ArrayList getUsageReportByObserver(ReportFilters filters) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @param rowIndex
	 * @param groupByObserver
	 * @return
	 */
	public abstract ArrayList getUsageReportByObserverDetails(ReportFilters filters, int rowIndex, boolean groupByObserver) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @return
	 */
	public abstract ArrayList getUsageReportByRequestor(ReportFilters filters) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return
	 */
	public abstract ArrayList getUsageReportByRequestorDetails(ReportFilters filters, int rowIndex) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @return
	 */
	public abstract ArrayList getPerformanceReportByService(ReportFilters filters) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return
	 */
	public abstract ArrayList getPerformanceReportByServiceDetails(ReportFilters filters, int rowIndex) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @return
	 */
	public abstract ArrayList getPerformanceReportByRequestor(ReportFilters filters) throws RequestLogDAOException;
	/**
	 * 
	 * @param filters
	 * @param rowIndex
	 * @return
	 */
	public abstract ArrayList getPerformanceReportByRequestorDetails(ReportFilters filters, int rowIndex) throws RequestLogDAOException;
	/**
	 * 
	 * @param reportStart
	 * @param reportEnd
	 * @return
	 */
	public abstract ArrayList getMonitorReportData(Date reportStart, Date reportEnd) throws RequestLogDAOException;
	/**
	 * 
	 * @return
	 */
	public abstract ArrayList getWebServicesReportData() throws RequestLogDAOException;
	/**
	 * 
	 * @return
	 */
	public abstract ArrayList getOperationGroupReportData() throws RequestLogDAOException;
	/**
	 * 
	 * @return
	 */
	public abstract ArrayList getConnectionReportData() throws RequestLogDAOException;
	/**
	 * 
	 * @param reportStart
	 * @param reportEnd
	 * @return
	 * @throws RequestLogDAOException
	 */
	public abstract ArrayList getContactsReportData(Date reportStart, Date reportEnd) throws RequestLogDAOException;
	
}
