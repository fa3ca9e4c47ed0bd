/*
 * Exposes the constants inherited from WsdmProductVersion through getters and builds display text
 * from them. getVersion and getProductReleaseDate each combine several constants, and
 * getProductDescription joins the name, the version string and the formatted release date. The
 * class keeps no state of its own, so every instance returns the same values.
 */
package com.ca.wsdm.util;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Implements WsdmProductVersion to provide common methods
 */
public class WsdmProductInfo implements WsdmProductVersion {
    // Access methods

    public String getProductName( ) {
        return ProductName;
    }

    public int getProductReleaseType( ) {
        return (ProductReleaseType);
    }

    public int getProductVersionMajor( ) {
        return (ProductVersionMajor);
    }

    public int getProductVersionMinor( ) {
        return (ProductVersionMinor);
    }

    public int getProductReleaseDateYear( ) {
        return (ProductReleaseDateYear);
    }

    public int getProductReleaseDateMonth( ) {
        return (ProductReleaseDateMonth);
    }

    public int getProductReleaseDateDay( ) {
        return (ProductReleaseDateDay);
    }

    public String getCopyright( ) {
        return (Copyright);
    }

    public String getProductOEMDetails( ) {
        return (ProductOEMDetails);
    }

    public String getProductReleaseNotes( ) {
        return (ProductReleaseNotes);
    }

    public GregorianCalendar getProductReleaseDate( ) {
        // One is subtracted because GregorianCalendar months count from zero, so a month constant
        // of 6 becomes month index 5, which is June.
        return (new GregorianCalendar(ProductReleaseDateYear, ProductReleaseDateMonth-1, ProductReleaseDateDay));
    }

    public String getVersion( ) {
        // With major 3, minor 50 and build 372 this yields "Version r3.50 (Build372)", with no
        // space before the build number.
        return ("Version r" + Integer.toString(ProductVersionMajor) + "."
          + Integer.toString(ProductVersionMinor) + " (Build"
          + Integer.toString(ProductBuildNumber) + ")");
    }


    public String getProductDescription( ) {
        // The pattern gives the full month name, a two-digit day and a four-digit year, and month
        // names follow the default locale. A new formatter is made on each call, so none is shared
        // between threads.
        SimpleDateFormat dateFormater = new SimpleDateFormat("MMMM dd, yyyy");
        return(ProductName + " " +
                this.getVersion() + " Released " +
                dateFormater.format(this.getProductReleaseDate().getTime()));
    }

    public static void main( String[ ] args ) {
        WsdmProductInfo product = new WsdmProductInfo( );
        System.out.println(product.getProductDescription());
        System.out.println(product.getCopyright());
        System.out.println(product.getProductReleaseNotes());

    }
}
