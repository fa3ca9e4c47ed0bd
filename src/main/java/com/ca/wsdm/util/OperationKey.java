package com.ca.wsdm.util;

/**
 * Represents a service operation key that is composed from the
 * 1- operation name
 * 2- operation namespace
 *
 */
public class OperationKey {

	private String operationName;
	private OperationNamespaceKey operationNamespace;
	
	/**
	 * Constructor
	 * @param operation operation name
	 * @param namespace operation namespace
	 */
	public OperationKey(String operation, String namespace) {
		this.operationName = operation;
		// The namespace is normalized by OperationNamespaceKey, so a trailing slash does not
		// affect equality.
		this.operationNamespace = new OperationNamespaceKey(namespace);
	}

	/**
	 * Constructor
	 * @param operation operation name
	 * @param namespaceKey operation namespace key
	 */
	public OperationKey(String operation, OperationNamespaceKey namespaceKey) {
		this.operationName = operation;
		this.operationNamespace = namespaceKey;
	}

	/**
	 * Getter method
	 * @return operation name
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * Getter method
	 * @return operation namespace
	 */
	public String getOperationNamespace() {
		// Throws NullPointerException when built with a null namespace key through the second
		// constructor.
		return operationNamespace.toString();
	}

	/**
	 * Returns a hash code for this object, based on its String representations.
	 * Overriding equals(Object) requires that hashCode() has to be overridden too.
	 * @return The hash code for this object.
	 */
	public int hashCode() {
		int hashcode = 0;
		if (operationName != null) {
			// Lower-cased so that names differing only in case hash alike, as equalsIgnoreCase
			// requires.
			hashcode = operationName.toLowerCase().hashCode();
		}
		if (operationNamespace != null) {
			hashcode = hashcode + operationNamespace.hashCode();
		}
		return hashcode;
	}

	/**
	 * Overriding equals(Object) includes also overriding hashcode().
	 * Two OperationKey objects are equal if their operation name and operation namespace are equal
	 * @param o third-party OperationKey object
	 * @return true if <this> is equal to <o>>
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// Requires the exact same class, so a subclass instance is never equal.
		if (!o.getClass().equals(this.getClass())) {
			return false;
		}
		OperationKey other = (OperationKey) o;
		// A null field equals only a null field; the checks below cover the reverse case.
		if(operationName == null && other.operationName != null) {
			return false;
		}
		if(operationNamespace == null && other.operationNamespace != null) {
			return false;
		}
		return ((this.operationName == null) ? true : this.operationName.equalsIgnoreCase(other.operationName))
			&& ((operationNamespace == null) ? true : this.operationNamespace.equals(other.operationNamespace));
	}

	/**
	 * Helps in comparisson for equality.
	 * @return this string representation
	 */
	public String toString() {
		// Gives "namespace::name", e.g. "urn:svc::getQuote"; a null namespace prints as "null".
		return this.operationNamespace + "::" + this.operationName;
	}

}
