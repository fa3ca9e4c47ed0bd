package com.ca.wsdm.reporting;

/**
 * 
 * WsdmReportEntry interface provides methods to convert different objects to report strings and arrays.
 *
 */
public interface WsdmReportEntry {
    /**
     * Function generates csv formatted report report string.
     * 
     * @return String
     */
    public String toReportString();
    
    /**
     * Function generates csv formatted header string.
     * 
     * @return String
     */
    public String fetchReportHeader();
    
    /**
     * 
     * @return String[] for pdf report generation.
     */
    public String[] toReportArray();
    
    /**
     * 
     * @return reportHeader string for pdf report generation
     */
    public String[] fetchReportHeaderArray();
}
