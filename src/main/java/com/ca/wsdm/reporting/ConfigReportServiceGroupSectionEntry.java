/*
 * Holds one service-group row of the configuration report and renders it as a comma-joined line or
 * an array of nine values, with a matching header line or array of localized titles. The value
 * methods and the header methods must keep the same column order, since a reader pairs title i
 * with value i. Two identifiers, serviceID and wsdlOperationId, ride along with the row without
 * becoming report columns. toString gives a separate name=value form with fixed English names.
 */
package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;

public class ConfigReportServiceGroupSectionEntry implements WsdmReportEntry {

	/**
	 * access to properties file with user visible string resources
	 */
	private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();

	/**
	 * Every field starts as null and no setter filters null, so any column left unset appears as
	 * the text null in toReportString and as a null element in toReportArray.
	 */
	private String serviceGroup;

	private String creationDate;

	private String modificationDate;

	private String description;

	private String operation;

	private String operationWSDL;

	private String operationWSDLversion;

	private String portAddress;

	private String targetNamespace;

	/**
	 * Appears only in toString; no report line, header or array carries it.
	 */
	private Integer serviceID;

	/**
	 * Shared by the value line and the header line; unlike the alerts entry, the header here puts
	 * no space after it, so both lines use the same separator.
	 */
	private static final String delim = ",";

	/**
	 * Read and written only through its accessors; none of the rendering methods includes it.
	 */
	private Integer wsdlOperationId;

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(String modificationDate) {
		this.modificationDate = modificationDate;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOperationWSDL() {
		return operationWSDL;
	}

	public void setOperationWSDL(String operationWSDL) {
		this.operationWSDL = operationWSDL;
	}

	public String getOperationWSDLversion() {
		return operationWSDLversion;
	}

	public void setOperationWSDLversion(String operationWSDLversion) {
		this.operationWSDLversion = operationWSDLversion;
	}

	public String getServiceGroup() {
		return serviceGroup;
	}

	public void setServiceGroup(String serviceGroup) {
		this.serviceGroup = serviceGroup;
	}

	/**
	 * Debug form made of space-separated name=value pairs with fixed English names rather than
	 * localized titles. It adds serviceID, which the report forms leave out, and shows unset
	 * fields as null.
	 */
	public String toString() {

		StringBuffer b = new StringBuffer();
		b.append("serviceGroup=");
		b.append(serviceGroup);
		b.append(" ");
		b.append("creationDate=");
		b.append(creationDate);
		b.append(" ");
		b.append("modificationDate=");
		b.append(modificationDate);
		b.append(" ");
		b.append("description=");
		b.append(description);
		b.append(" ");
		b.append("operation=");
		b.append(operation);
		b.append(" ");
		b.append("operationWSDL=");
		b.append(operationWSDL);
		b.append(" ");
		b.append("operationWSDLversion=");
		b.append(operationWSDLversion);
		b.append(" ");
		b.append("portAddress=");
		b.append(portAddress);
		b.append(" ");
		b.append("targetNamespace=");
		b.append(targetNamespace);
		b.append(" ");
		b.append("serviceID=");
		b.append(serviceID);
		return b.toString();
	}

	public String getPortAddress() {
		return portAddress;
	}

	public void setPortAddress(String portAddress) {
		this.portAddress = portAddress;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public Integer getServiceID() {
		return serviceID;
	}

	public void setServiceID(Integer serviceID) {
		this.serviceID = serviceID;
	}

	/**
	 * Gets the section as a single string
	 *
	 * @return the section
	 */
	public String toReportString() {

		StringBuffer b = new StringBuffer();

		// Nine columns, with portAddress placed between operation and operationWSDL, the same slot
		// it holds in fetchReportHeader and both arrays.
		b.append(serviceGroup);
		b.append(delim);
		b.append(creationDate);
		b.append(delim);
		b.append(modificationDate);
		b.append(delim);
		b.append(description);
		b.append(delim);
		b.append(operation);
		b.append(delim);
		b.append(portAddress);
		b.append(delim);
		b.append(operationWSDL);
		b.append(delim);
		b.append(operationWSDLversion);
		b.append(delim);
		b.append(targetNamespace);
		return b.toString();

	}

	/**
	 * Gets the section as a header string (same format as toReportString())
	 *
	 * @return the section header
	 */
	public String fetchReportHeader() {
		// The port address title comes from the configReportWsdl key group while every other title
		// uses configReportService.
		StringBuffer b = new StringBuffer();

		b.append(stringResourceManager.getString("configReportService.SERVICEGROUP"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.CREATIONDATE"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.MODDATE"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.DESCRIPTION"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.OPERATIONS"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportWsdl.PORTADDRESS"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.WSDL"));
		b.append(delim);
		// No single key titles the version column, so it is built from the WSDL title, a space and
		// the VERSION title, for example "WSDL" and "Version" giving "WSDL Version".
		b.append(stringResourceManager.getString("configReportService.WSDL"));
		b.append(" ");
		b.append(stringResourceManager.getString("configReportService.VERSION"));
		b.append(delim);
		b.append(stringResourceManager.getString("configReportService.TARGETNAMESPACE"));
		return b.toString();
	}

	/**
	 * Get array of section elements
	 *
	 * @return an array of Strings in the section
	 */
	public String[] fetchReportHeaderArray() {

		// Element 7, counting from zero, is built the same way as in fetchReportHeader, so the
		// array and the line give identical titles.
		return new String[] { stringResourceManager.getString("configReportService.SERVICEGROUP"),
				stringResourceManager.getString("configReportService.CREATIONDATE"),
				stringResourceManager.getString("configReportService.MODDATE"),
				stringResourceManager.getString("configReportService.DESCRIPTION"),
				stringResourceManager.getString("configReportService.OPERATIONS"),
				stringResourceManager.getString("configReportWsdl.PORTADDRESS"),
				stringResourceManager.getString("configReportService.WSDL"),
				new StringBuffer().append(stringResourceManager.getString("configReportService.WSDL")).append(" ").append(stringResourceManager.getString("configReportService.VERSION")).toString(),

				stringResourceManager.getString("configReportService.TARGETNAMESPACE") };

	}

	/**
	 * Get array of section elements
	 *
	 * @return an array of Strings in the section
	 */
	public String[] toReportArray() {

		// Must stay aligned with fetchReportHeaderArray; moving one name here shifts every later
		// value under the wrong title.
		return new String[] { serviceGroup, creationDate, modificationDate, description, operation, portAddress, operationWSDL, operationWSDLversion,
				targetNamespace };

	}

	public Integer getWsdlOperationId() {
		return wsdlOperationId;
	}

	public void setWsdlOperationId(Integer wsdlOperationId) {
		this.wsdlOperationId = wsdlOperationId;
	}

}
