package com.ca.wsdm.util;

/**
 * The operation nsamespace cannot end with /. This class
 * abstracts this constraint in a new operation namespace key.
 *
 */
public class OperationNamespaceKey {

    private String operationNamespace;

    /**
     * Constructor
     * @param namespace operation namespace
     */
    public OperationNamespaceKey(String namespace) {
        // Only one trailing slash is removed and a lone "/" is kept, e.g. "urn:a/" becomes "urn:a"
        // and "urn:a//" becomes "urn:a/".
        int l = (namespace == null) ? 0 : namespace.length();
        if ((l > 1) && namespace.endsWith("/")) {
            this.operationNamespace = namespace.substring(0, l - 1);
        } else {
            this.operationNamespace = namespace;
        }
    }

    /**
     * Getter method
     * @return operation namespace
     */
    public String getOperationNamespace() {
        return operationNamespace;
    }

    /**
     * Returns a hash code for this object, based on its String representations.
     * Overriding equals(Object) requires that hashCode() has to be overridden too.
     * @return The hash code for this object.
     */
    public int hashCode() {
        int hashcode = 0;
        if (operationNamespace != null) {
            // Lower-cased so that the hash agrees with the case-insensitive equals.
            hashcode = operationNamespace.toLowerCase().hashCode();
        }
        return hashcode;
    }

    /**
     * Overriding equals(Object) includes also overriding hashcode().
     * Two OperationNamespaceKey objects are equal if their operation namespaces are equal, ignoring case
     * @param o third-party OperationNamespaceKey object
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
        OperationNamespaceKey other = (OperationNamespaceKey) o;
        // A null namespace equals only another null namespace; a non-null one never equals null
        // through equalsIgnoreCase.
        if (this.operationNamespace == null && other.operationNamespace != null) {
            return false;
        }
        return this.operationNamespace == null 
            	? true
                : this.operationNamespace.equalsIgnoreCase(other.operationNamespace);
    }

    /**
     * Helps in comparisson for equality.
     * @return this string representation
     */
    public String toString() {
        return this.operationNamespace;
    }

}
