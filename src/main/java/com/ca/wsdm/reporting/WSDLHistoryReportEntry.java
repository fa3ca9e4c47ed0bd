/*
 * Holds one row of a WSDL history report: a WSDL, its version, an operation, that operation's
 * current status and an average response size. It renders the row as a comma-separated line or an
 * array of five cells that match the localized headers. Values are filled through setters; the
 * average response size starts as the localized no-data text, so a row whose size was never set
 * still shows that text.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

public class WSDLHistoryReportEntry implements WsdmReportEntry {

	/**
	 * Text fields start as null; toReportString prints an unset one as null, and toReportArray
	 * passes it on as a null cell.
	 */
	private String WSDL = null; 
	private String verWSDL = null;
	private String operation = null;
	private String opStatus = null;
	private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
	/**
	 * This instance field reads the static manager, which is already set because static fields are
	 * initialized before any instance is created.
	 */
	private String avgResponseSize = stringResourceManager.getString("wsdmReport.NODATA");

	private static final String delim = ",";

	/**
	 * Five labels. The second joins the WSDL label, a space and the version label into a single
	 * heading, so the header keeps the same five cells as each row.
	 */
	public String fetchReportHeader() {
		return new StringBuffer()
            .append(stringResourceManager.getString("configReportService.WSDL"))
            .append(delim)
            .append(stringResourceManager.getString("configReportService.WSDL"))
            .append(" ")
            .append(stringResourceManager.getString("configReportService.VERSION"))
            .append(delim)
            .append(stringResourceManager.getString("wsdlHistoryReport.OPERATION"))
            .append(delim)
            .append(stringResourceManager.getString("wsdlHistoryReport.CURRENTSTATUS"))
            .append(delim)
            .append(stringResourceManager.getString("wsdlHistoryReport.AVERAGERESPONSESIZE"))
            .toString();
	}

	public String[] fetchReportHeaderArray() {
		return new String[] {
            stringResourceManager.getString("configReportService.WSDL"),
            new StringBuffer().append(stringResourceManager.getString("configReportService.WSDL"))
            .append(" ").append(stringResourceManager.getString("configReportService.VERSION")).toString(),
            stringResourceManager.getString("wsdlHistoryReport.OPERATION"),
            stringResourceManager.getString("wsdlHistoryReport.CURRENTSTATUS"),
            stringResourceManager.getString("wsdlHistoryReport.AVERAGERESPONSESIZE")
		};
	}

	public String[] toReportArray() {
		return new String[] {
			WSDL, verWSDL, operation, opStatus, avgResponseSize 
		};
	}

	public String toReportString() {
		return new StringBuffer()
			.append(WSDL)
			.append(delim)
			.append(verWSDL)
			.append(delim)
			.append(operation)
			.append(delim)
			.append(opStatus)
			.append(delim)
			.append(avgResponseSize)					
			.toString();
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Writes the same opStatus field as setOpStatus, so either setter can be used and the later
	 * call wins.
	 */
	public void setCurrentStatus(String opStatus) {
		this.opStatus = opStatus;
	}

	public String getAvgResponseSize() {
		return avgResponseSize;
	}

	public void setAvgResponseSize(String avgResponseSize) {
		this.avgResponseSize = avgResponseSize;
	}

	public String getOperation() {
		return operation;
	}

	public String getOpStatus() {
		return opStatus;
	}

	public void setOpStatus(String opStatus) {
		this.opStatus = opStatus;
	}

	public String getVerWSDL() {
		return verWSDL;
	}

	public void setVerWSDL(String verWSDL) {
		this.verWSDL = verWSDL;
	}

	public String getWSDL() {
		return WSDL;
	}

	public void setWSDL(String wsdl) {
		WSDL = wsdl;
	}

}
