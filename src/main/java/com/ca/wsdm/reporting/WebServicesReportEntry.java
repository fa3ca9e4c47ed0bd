package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * One row of the web services report. Every field starts as an empty string, so an unset field
 * prints as an empty column rather than "null".
 */
public class WebServicesReportEntry  implements WsdmReportEntry {
	
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
	
	private String serviceName  = "";
	private String operationName= "";
	private String portAddress  = "";
	private String type  = "";
	private String status = "";
	// Represents whether the service is autodiscovered
	private String autoDiscovery = "";
	
	private static final String delim = ",";
	
	
	/**
	 * void constructor
	 */
	public WebServicesReportEntry() {
		
	}
	
	/**
	 * return value of transaction operationName variable
	 * 
	 * @return
	 */
	public String getOperationName() {
		return operationName;
	}
	/**
	 * set value of transaction operationName variable
	 * 
	 * @param operationName
	 */
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	/**
	 * return value of transaction portAddress variable
	 * 
	 * @return
	 */
	public String getPortAddress() {
		return portAddress;
	}
	/**
	 * set value of transaction portAddress variable
	 * 
	 * @param portAddress
	 */
	public void setPortAddress(String portAddress) {
		this.portAddress = portAddress;
	}
	/**
	 * return value of transaction serviceName variable
	 * 
	 * @return
	 */
	public String getServiceName() {
		return serviceName;
	}
	/**
	 * set value of transaction serviceName variable
	 * 
	 * @param serviceName
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Function generates csv formatted header string.
	 * 
	 * @return String
	 */
	
	public String fetchReportHeader() {
	    // Header cells are joined by a comma and a space, while the rows from toReportString use a
	    // bare comma. The six labels must stay in the same order as the row fields.
	    return new StringBuffer().append(stringResourceManager.getString("WebServicesReport.SERVICENAME")).append(delim).append(" ")
        .append(stringResourceManager.getString("WebServicesReport.OPERATIONNAME")).append(delim).append(" ")
        .append(stringResourceManager.getString("WebServicesReport.PORTADDRESS")).append(delim).append(" ")
        .append(stringResourceManager.getString("WebServicesReport.TYPE")).append(delim).append(" ")
        .append(stringResourceManager.getString("WebServicesReport.STATUS")).append(delim).append(" ")
        .append(stringResourceManager.getString("WebServicesReport.AUTODISCOVERY")).toString();
	}
	
	/**
	 * 
	 * @return reportHeader string for pdf report generation
	 */
    public String[] fetchReportHeaderArray() {
        // This must list the same six labels, in the same order, as fetchReportHeader, so that the
        // array columns line up with toReportArray.
        return new String[] {stringResourceManager.getString("WebServicesReport.SERVICENAME"),
                                       stringResourceManager.getString("WebServicesReport.OPERATIONNAME"),
                                       stringResourceManager.getString("WebServicesReport.PORTADDRESS"),
                                       stringResourceManager.getString("WebServicesReport.TYPE"),
                                       stringResourceManager.getString("WebServicesReport.STATUS"),
                                       stringResourceManager.getString("WebServicesReport.AUTODISCOVERY")};
    }
    
    /**
     * Function generates csv formatted report report string.
     * 
     * @return String
     */
    public String toReportString() {
        // Fields are joined without quoting, so a value that contains a comma becomes an extra
        // column. Six fields give five commas, for example "A,B,C,D,E,F".
        return new StringBuffer().append(this.serviceName).append(delim).append(this.operationName).append(delim)
        .append(this.portAddress).append(delim).append(this.type).append(delim).append(this.status).append(delim)
        .append(this.autoDiscovery).toString();
    }
    
    /**
     * 
     * @return String[] for pdf report generation.
     */
    public String[] toReportArray() {
        // The order matches fetchReportHeaderArray, one cell per header label.
        return new String[] {this.serviceName, this.operationName, this.portAddress, this.type, this.status, this.autoDiscovery};
    }

	public String getAutoDiscovery() {
		return autoDiscovery;
	}

	public void setAutoDiscovery(String autoDiscovery) {
		this.autoDiscovery = autoDiscovery;
	}
	
}
