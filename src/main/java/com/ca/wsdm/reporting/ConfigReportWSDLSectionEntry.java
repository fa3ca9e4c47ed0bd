/*
 * Holds one WSDL row of the configuration report and renders it as a comma-joined line or an array
 * of nine values, with a matching header line or array of localized titles. The last column is not
 * stored text: genStatusString maps the numeric status onto a localized label each time a value
 * form is built. Callers must set status before asking for the line or the array. wsdlOperationId
 * is carried alongside but never rendered, and toString gives a labelled debug form.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.constants.WSDLOperationStatus;
import com.ca.wsdm.util.StringResourceManager;

public class ConfigReportWSDLSectionEntry implements WsdmReportEntry {

	private String WSDL;
	private String version;
	private String creationDate;
	private String modificationDate;
	private String operation;
	private String serviceGroup;
	private String targetNamespace;
	private String portAddress;
	/**
	 * Numeric status code. Both toReportString and toReportArray call intValue on it through
	 * genStatusString, so leaving it null makes either of them throw NullPointerException.
	 */
	private Integer status;
	/**
	 * Used between columns in both the value line and the header line, with no space after it.
	 */
	private static final String delim = ",";
	private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
	/**
	 * Read and written only through its accessors; no rendering method includes it.
	 */
	private Integer wsdlOperationId;

	/**
	 * @return the modificationDate
	 */
	public String getModificationDate() {
		return modificationDate;
	}

	/**
	 * @param modificationDate
	 *            the modificationDate to set
	 */
	public void setModificationDate(String modificationDate) {
		this.modificationDate = modificationDate;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * @return the serviceGroup
	 */
	public String getServiceGroup() {
		return serviceGroup;
	}

	/**
	 * @param serviceGroup
	 *            the serviceGroup to set
	 */
	public void setServiceGroup(String serviceGroup) {
		this.serviceGroup = serviceGroup;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the WSDL
	 */
	public String getWSDL() {
		return WSDL;
	}

	/**
	 * @param wsdl
	 *            the WSDL to set
	 */
	public void setWSDL(String wsdl) {
		WSDL = wsdl;
	}

	/**
	 * Labels each value with a localized title and an equals sign. It prints status as its raw
	 * number instead of the label from genStatusString, so it also works while status is still
	 * null.
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append(stringResourceManager.getString("configReportService.WSDL"));
		b.append("=");
		b.append(WSDL);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportService.VERSION"));
		b.append("=");
		b.append(version);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportService.CREATIONDATE"));
		b.append("=");
		b.append(creationDate);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportService.MODDATE"));
		b.append("=");
		b.append(modificationDate);
		b.append(" ");
		b.append(stringResourceManager.getString("wsdlHistoryReport.OPERATION"));
		b.append("=");
		b.append(operation);
		b.append(" ");
		b.append(stringResourceManager.getString("activityReportEntry..SERVICEGROUP"));
		b.append("=");
		b.append(serviceGroup);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportWsdl.TARGETNAMESPACE"));
		b.append("=");
		b.append(targetNamespace);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportWsdl.PORTADDRESS"));
		b.append("=");
		b.append(portAddress);
		b.append(" ");
		b.append(stringResourceManager.getString("configReportWsdl.STATUS"));
		b.append("=");
		b.append(status);
		return b.toString();
	}

	/**
	 * @return the creationDate
	 */
	public String getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the targetNamespace
	 */
	public String getTargetNamespace() {
		return targetNamespace;
	}

	/**
	 * @param targetNamespace
	 *            the targetNamespace to set
	 */
	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the portAddress
	 */
	public String getPortAddress() {
		return portAddress;
	}

	/**
	 * @param portAddress
	 *            the portAddress to set
	 */
	public void setPortAddress(String portAddress) {
		this.portAddress = portAddress;
	}

	/**
	 * Gets the section as a single string
	 *
	 * @return the section
	 */
	public String toReportString() {

		StringBuffer b = new StringBuffer();

		// Nine columns in the same order as fetchReportHeader: the WSDL and version come first,
		// then the dates, namespace, operation, service group and port address.
		b.append(WSDL);
		b.append(delim);
		b.append(version);
		b.append(delim);
		b.append(creationDate);
		b.append(delim);
		b.append(modificationDate);
		b.append(delim);
		b.append(targetNamespace);
		b.append(delim);
		b.append(operation);
		b.append(delim);
		b.append(serviceGroup);
		b.append(delim);
		b.append(portAddress);
		b.append(delim);
		// The status column is the localized label, not the number, so the report never shows the
		// raw code.
		b.append(genStatusString());
		return b.toString();
	}

	/**
	 * Compares the status with five WSDLOperationStatus constants in turn and returns the label of
	 * the first match. A status equal to none of them keeps the activityReportEntry.UNDEFINED
	 * label set at the start. getStatus is called again for each comparison, so a null status
	 * fails at the first one.
	 */
	private String genStatusString() {
		// Default label; it is returned unchanged when no branch below matches.
		String retVal = stringResourceManager.getString("activityReportEntry.UNDEFINED");
		if (this.getStatus().intValue() == WSDLOperationStatus.WSDL_STATUS_NEW) {
			retVal = stringResourceManager.getString("configReportWSDLSectionEntry.NEW");
		} else if (this.getStatus().intValue() == WSDLOperationStatus.WSDL_STATUS_ACTIVE) {
			retVal = stringResourceManager.getString("configReportWSDLSectionEntry.ACTIVE");
		} else if (this.getStatus().intValue() == WSDLOperationStatus.WSDL_STATUS_MODIFIED) {
			retVal = stringResourceManager.getString("configReportWSDLSectionEntry.MODIFIED");
		} else if (this.getStatus().intValue() == WSDLOperationStatus.WSDL_STATUS_UPDATED) {
			retVal = stringResourceManager.getString("configReportWSDLSectionEntry.UPDATED");
		} else if (this.getStatus().intValue() == WSDLOperationStatus.WSDL_STATUS_DELETED) {
			retVal = stringResourceManager.getString("configReportWSDLSectionEntry.DELETED");
		}
		return retVal;
	}

	/**
	 * Gets the section as a header string (same format as toReportString())
	 *
	 * @return the section header
	 */
	public String fetchReportHeader() {
		StringBuffer b = new StringBuffer();

		b.append(stringResourceManager.getString("configReportService.WSDL"));
		b.append(delim);
		// The version column has no single title key, so its title is the WSDL title, a space and
		// the VERSION title.
		b.append(stringResourceManager.getString("configReportService.WSDL"));
		b.append(" ");
		b.append(stringResourceManager.getString("configReportService.VERSION"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.CREATIONDATE"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.MODDATE"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.TARGETNAMESPACE"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.OPERATIONS"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.SERVICEGROUP"));
		b.append(delim);
		// The port address title is taken from the alertReportEntry key group, and the status
		// title uses STATUS_UPPER, while toString uses STATUS.
		b.append(stringResourceManager.getString("alertReportEntry.PORTADDRESS"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportWsdl.STATUS_UPPER"));
		return b.toString();
	}

	/**
	 * Get array of section elements
	 *
	 * @return an array of Strings in the section
	 */
	public String[] fetchReportHeaderArray() {

		// Same nine titles in the same order as fetchReportHeader, with the version title built
		// the same way at index 1.
		return new String[] { stringResourceManager.getString("configReportService.WSDL"),
				new StringBuffer().append(stringResourceManager.getString("configReportService.WSDL")).append(" ").append(stringResourceManager.getString("configReportService.VERSION")).toString(), stringResourceManager.getString("configReportService.CREATIONDATE"),
				stringResourceManager.getString("configReportService.MODDATE"), stringResourceManager.getString("configReportService.TARGETNAMESPACE"), stringResourceManager.getString("configReportService.OPERATIONS"),
				stringResourceManager.getString("configReportService.SERVICEGROUP"), stringResourceManager.getString("alertReportEntry.PORTADDRESS"), stringResourceManager.getString("configReportWsdl.STATUS_UPPER") };

	}

	/**
	 * Get array of section elements
	 *
	 * @return an array of Strings in the section
	 */
	public String[] toReportArray() {

		// Must stay aligned with fetchReportHeaderArray. The status label is worked out again on
		// each call, so it reflects the status at that moment.
		return new String[] { WSDL, version, creationDate, modificationDate, targetNamespace, operation, serviceGroup, portAddress, genStatusString() };

	}

	public Integer getWsdlOperationId() {
		return wsdlOperationId;
	}

	public void setWsdlOperationId(Integer wsdlOperationId) {
		this.wsdlOperationId = wsdlOperationId;
	}

}
