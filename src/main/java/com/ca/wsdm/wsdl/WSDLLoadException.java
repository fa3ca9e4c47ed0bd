package com.ca.wsdm.wsdl;

/**
 * Thrown when a WSDL could not be successfully loaded.
 */
public class WSDLLoadException extends Exception {
    /**
     * Wraps the cause. The loader's URL constructor passes on any Throwable, errors included.
     */
    public WSDLLoadException(Throwable t) {
        super(t);
    }
}
