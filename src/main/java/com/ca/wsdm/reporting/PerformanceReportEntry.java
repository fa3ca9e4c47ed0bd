/*
 * Holds one row of the performance report: a service group, WSDL, WSDL version and operation, with
 * a total transaction count and an average response time. Unlike the usage entries it implements
 * WsdmReportEntry directly and keeps its own static StringResourceManager, shared by all
 * instances, for column labels and the title. toReportString with fetchReportHeader produce a
 * comma-separated row and header, toReportArray with fetchReportHeaderArray produce spreadsheet
 * cells and header, six columns each, and fetchReportTitle supplies the report title. Both exports
 * pass the two numbers through WsdmReport.getMaxValueString, while toString appends them directly.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

/**
 * This is the class representing a row/line in a PerformanceReport
 */
 
public class PerformanceReportEntry implements WsdmReportEntry
{
    /**
     * Fetched once when the class loads and shared by every entry.
     */
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
    private String serviceGroup;
    private String WSDL;
    private String wsdlVersion;
    private String operation;
    private Long avgResponseTime;
    private Long totalTransactionsInPeriod;
    
    /**
     * Separator used by both toReportString and fetchReportHeader so rows and header split into
     * the same cells.
     */
    private final static String delim = ",";    
    
    /** Creates a new instance of PerformanceReportEntry */
    public PerformanceReportEntry()
    {
    }
     
    /**
     * Starts both numbers at 0, whereas the no-argument constructor leaves them null until the
     * setters are called.
     */
    public PerformanceReportEntry(String serviceGroup,
                                  String wsdl,
                                  String wsdlVersion,
                                  String operation)
    {       
        this.serviceGroup = serviceGroup;
        this.WSDL = wsdl;
        this.wsdlVersion = wsdlVersion;
        this.operation = operation;
        avgResponseTime = new Long(0);
        totalTransactionsInPeriod = new Long(0);
    }
    
    public Long getAvgResponseTime() {
		return avgResponseTime;
	}
	/**
	 * 
	 * @param time -
	 *            average time elapsed to respond to a request
	 */
	public void setAvgResponseTime(Long time) {
            this.avgResponseTime = time;
	}

	public String getOperation() {
		return operation;
	}

    public void setOperation(String operation) {
        this.operation = operation;
    }
    
	public String getServiceGroup() {
		return serviceGroup;
	}

	public void setServiceGroup(String serviceGroup) {
		this.serviceGroup = serviceGroup;
	}

	public String getWSDL() {
		return WSDL;
	}
	
    public void setWSDL(String WSDL) {
		this.WSDL = WSDL;
	}
    
	public String getWsdlVersion() {
		return wsdlVersion;
	}
    
    public void setWsdlVersion(String wsdlVersion)
    {
        this.wsdlVersion = wsdlVersion;
    }
	
    public String toString()
    {
        // Label and value line for display; a null total prints as null through
        // StringBuffer.append, and the ternary writes null for a missing average.
        StringBuffer sb = new StringBuffer();

        sb.append(stringResourceManager.getString("activityReportEntry.SERVICEGROUP")).append("=").append(serviceGroup).append(" ");
        sb.append(stringResourceManager.getString("configReportService.WSDL")).append("=").append(WSDL).append(" ");
        sb.append(stringResourceManager.getString("activityReportEntry.WSDLVERSION")).append(wsdlVersion).append(" ");
        sb.append(stringResourceManager.getString("activityReportEntry.OPERATION")).append("=").append(operation).append(" ");
        sb.append(stringResourceManager.getString("activityReportEntry.TOTALTRANSACTIONSINPERIOD")).append("=").append(totalTransactionsInPeriod).append(" ");
        sb.append(stringResourceManager.getString("performanceReportEntry.AVGRESPONSETIME")).append("=").append(avgResponseTime==null?"null":avgResponseTime.toString());

        return sb.toString();
    }
    
    //This method is used to create a comma delimited file
    public String toReportString()
    {
        StringBuffer sb = new StringBuffer();

        // Six cells in header order: group, WSDL, version, operation, total transactions, average
        // response time.
        sb.append(serviceGroup).append(delim).append(WSDL).append(delim);
        sb.append(wsdlVersion).append(delim).append(operation);
        // Both Long values are turned into text by WsdmReport.getMaxValueString rather than
        // appended as they are, and toReportArray does the same so the two exports agree.
        sb.append(delim).append(WsdmReport.getMaxValueString(totalTransactionsInPeriod));
        sb.append(delim).append(WsdmReport.getMaxValueString(avgResponseTime));

        return sb.toString();
    }
    
    public String fetchReportHeader()
    {
        StringBuffer sb = new StringBuffer();
 
        // Builds six labels; the third and fifth are each composed of two resource strings joined
        // by a space, WSDL plus VERSION and TOTAL plus the long transactions label, so one cell
        // names each column.
        sb.append(stringResourceManager.getString("configReportService.SERVICEGROUP")).append(delim);
        sb.append(stringResourceManager.getString("configReportService.WSDL")).append(delim);

        sb.append(stringResourceManager.getString("configReportService.WSDL"));
        sb.append(" ").append(stringResourceManager.getString("configReportService.VERSION")).append(delim);

        sb.append(stringResourceManager.getString("wsdlHistoryReport.OPERATION")).append(delim);

        sb.append(stringResourceManager.getString("activityReportEntry.TOTAL"));
        sb.append(" ").append(stringResourceManager.getString("activityReportEntry.TOTALTRANSACTIONSINPERIOD_LONG"));
        sb.append(delim);

        sb.append(stringResourceManager.getString("performanceReportEntry.AVGRESPONSETIME"));

        return sb.toString();                
    }

    public String[] fetchReportHeaderArray() {
        // Same six labels as fetchReportHeader, with the two composite labels built in fresh
        // StringBuffers so both exports show identical header text.
        return new String[] {
            stringResourceManager.getString("configReportService.SERVICEGROUP"),
            stringResourceManager.getString("configReportService.WSDL"),
            (new StringBuffer()).append(stringResourceManager.getString("configReportService.WSDL")).append(" ").append(stringResourceManager.getString("configReportService.VERSION")).toString(),
            stringResourceManager.getString("wsdlHistoryReport.OPERATION"),
            (new StringBuffer()).append(stringResourceManager.getString("activityReportEntry.TOTAL")).append(" ").append(stringResourceManager.getString("activityReportEntry.TOTALTRANSACTIONSINPERIOD_LONG")).toString(),
            stringResourceManager.getString("performanceReportEntry.AVGRESPONSETIME")
        };
    }
    
    public Long getTotalTransactionsInPeriod()
    {
        return totalTransactionsInPeriod;
    }

    public void setTotalTransactionsInPeriod(Long totalTransactionsInPeriod)
    {
        this.totalTransactionsInPeriod = totalTransactionsInPeriod;
    }

    private String getInstallationName() {
        // installation name is currently not used
        return "";
    }    

    public String fetchReportTitle() {
        // Passes the installation name, which getInstallationName returns as an empty string, as
        // the extra argument to the title resource string.
        return stringResourceManager.getString("performanceReportEntry.REPORTTITLE", getInstallationName());
    }

    /**
     * Cells match toReportString one for one, so the spreadsheet and comma-separated exports carry
     * the same six values.
     */
    public String[] toReportArray() {
        // used for excel spreadsheet report
        return new String[] {
            serviceGroup,
            WSDL,
            wsdlVersion,
            operation,
            WsdmReport.getMaxValueString(totalTransactionsInPeriod),
            WsdmReport.getMaxValueString(avgResponseTime)
        };

    }
}
