/*
 * Returns a fixed message saying a failed service was disabled and replaced; the type argument is
 * ignored.
 */
package com.ca.wsdm.partner;

public class DefaultFailedService {

	public String getHelloWorldMessage(String type) {
		return "Service failed, has been disabled, and has been replaced by this service";
	}
	
	
}
