package com.ca.wsdm.constants;

/**
 * Codes run from 1 to 6 with no zero, so an int field left at its default of 0 matches none of
 * them.
 */
public class WSDLOperationStatus {

    /**
     * Holds status constants of a wsdl.
     */
    // WSDL status New
    public static final int WSDL_STATUS_NEW = 1;

    // WSDL Status Active
    public static final int WSDL_STATUS_ACTIVE = 2;

    // WSDL Status Modified
    public static final int WSDL_STATUS_MODIFIED = 3;

    // WSDL Status Updated
    public static final int WSDL_STATUS_UPDATED = 4;

    // WSDL Status Deleted
    public static final int WSDL_STATUS_DELETED = 5;

    // WSDL Status User Modified
    public static final int WSDL_STATUS_USERMOD = 6;
}
