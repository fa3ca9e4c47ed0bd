package com.ca.wsdm.wsdl;

import com.ca.wsdm.util.StringResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
     * A service operation from a WSDL
     */
    public class WSDLOperation {
        private String name;
        private String namespace;
        private String portAddress;
        private String type;
        private String documentation;

    /**
     * @return the operation name
     */
        public String getName() {
            return name;
        }

    /**
     * @param operationName the operation name
     */
    public void setName( String operationName ) {
        name = operationName;
    }

    /**
     * @return the namespace for the operations wsdl:wsdl element
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * @param ns the namespace for the operations wsdl:wsdl element
     */
    public void setNamespace( String ns ) {
        namespace = ns;
    }

    /**
     * Gets the port address for this operation. The operation is implemented on
     * a port. A port had an address, typically a http:// URL. This method returns
     * that URL or some other type of address for the port.
     * @return the portAddress
     */
    public String getPortAddress() {
        return portAddress;
    }

    /**
     * @param pa the portAddress to set
     */
    public void setPortAddress( String pa ) {
        portAddress = pa;
    }

    /**
     * The operation type as defined in the WSDL.
     * 
     * @return the type
     */
    public String getType() {
        // Holds the operation style text up to its last comma, as the loader sets it.
        return type;
    }

    /**
     * @param t
     *            the type to set
     */
    public void setType(String t) {
        type = t;
    }

    /**
     * Compares the operation name and namespace of the specified operation
     * against internally held values, treating null as empty. If they
     * match we return true, otherwise we return false.
     * 
     * @param aOperation
     *            a WSDLOperation object to match
     */
    public boolean logicallyEquals(WSDLOperation aOperation) {
        // Only name and namespace are compared; port address, type and documentation are ignored.
        // aOperation must not be null.
        boolean status = false;
        String localOpName = StringResourceManager.filterNull(this.getName());
        String localOpNS = StringResourceManager.filterNull(this.getNamespace());
        String compOpName = StringResourceManager.filterNull(aOperation.getName());
        String compOpNS = StringResourceManager.filterNull(aOperation.getNamespace());
        if (localOpName.equals(compOpName) && localOpNS.equals(compOpNS)) {
            status = true;
        }
        return status;
    }

    /**
     * Searches a specified <code>List</code> for a <code>WSDLOperation</code>
     * that matches the specified operation name and operation
     * namespace.
     * 
     * @param al
     *            list of WSDLOperation objects to be searched
     * @return <code>WSDLOperation</code> A found operation or null.
     */
    public static WSDLOperation findOnList( ArrayList al, String opName, String opNS ) {
        // Perform search for object on specified list.
        WSDLOperation tmpOp = new WSDLOperation();
        // Returns the first match in list order, or null. al must not be null and must hold only
        // WSDLOperation objects.
        WSDLOperation foundOp = null;
        tmpOp.setName(opName);
        tmpOp.setNamespace(opNS);
        Iterator it = al.iterator();
        while (it.hasNext()) {
            WSDLOperation theOp = (WSDLOperation) it.next();
            if (theOp.logicallyEquals(tmpOp) == true) {
                foundOp = theOp;
                break;
            }
        }
        return foundOp;
    }

    /**
     * Get the documentation string for this operation
     * @return the documentation string
     */
    public String getDocumentation() {
        return this.documentation;
    }

    /**
     * Set the documentation string for this operation
     * @param doc the documentation string
     */
    public void setDocumentation(String doc) {
        this.documentation = doc;
    }
}
