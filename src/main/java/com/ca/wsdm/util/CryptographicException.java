/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package com.ca.wsdm.util;

public class CryptographicException extends Exception {
	
	public CryptographicException(String s){
		super(s);
	}
	
	public CryptographicException(String s, Throwable ex){
		super(s, ex);
	}

}
