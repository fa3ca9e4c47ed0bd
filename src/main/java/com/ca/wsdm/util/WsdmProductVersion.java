package com.ca.wsdm.util;

/**
 * The WsdmProductVersion interface holds a collection of constants which carry product versioning and license information.
 */
public interface WsdmProductVersion {

    /**
     * Product name.
     */
    public final static String ProductName = "Unicenter WSDM";

    /**
     * The major version of WSDM.
     */
    public final static int ProductVersionMajor = 3;

    /**
     * The minor version of WSDM.
     */
    public final static int ProductVersionMinor = 50;

    public final static int RELEASE_INTERNAL = 0;
    public final static int RELEASE_BETA     = 1;
    public final static int RELEASE_SALE     = 2;
    public final static int RELEASE_OEM      = 3;
    public final static int RELEASE_CUSTOM   = 4;


    /**
     * The Release status of the WSDM product.
     */
    public final static int ProductReleaseType = RELEASE_INTERNAL;
    
    /**
     * The build number of the WSDM product.
     */
    public final static int ProductBuildNumber = 372;
    
    /**
     * The OEM details for WSDM (OEM name).
     */
    public final static String ProductOEMDetails = "non-OEM";

    /**
     * Various notes regarding the WSDM product.
     */
    public final static String ProductReleaseNotes = "Production Release";

    /**
     * The release date of the WSDM product (Year).
     */
    public final static int ProductReleaseDateYear = 2006;

    /**
     * The release date of the WSDM product (Month).
     */
    public final static int ProductReleaseDateMonth = 6;

    /**
     * The release date of the WSDM product (Day).
     */
    public final static int ProductReleaseDateDay = 1;
    
    /**
     * The copyright notice of the WSDM product.
     */
    public final static String Copyright = "Copyright \u00A9 2006 CA. All rights reserved.";
}
