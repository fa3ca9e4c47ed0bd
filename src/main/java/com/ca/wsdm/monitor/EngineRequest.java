package com.ca.wsdm.monitor;

/**
 * Request names used as the method value in serviceUrl. The parameter tables under each constant
 * list what goes with each request.
 */
public interface EngineRequest {

	/**
	 * Invoke to disable the service for a range of IP addresses.
	 * 
	 *Parameter   Type     Description
	 * serviceUrl String   method - disableService
	 * name       String   service name
	 * monitor    String   monitor name.  can be null if a service
	 */
	public static final String DISABLE_SERVICE =                   "disableService";

	/**
	 * Invoke to enable the service for a range of IP addresses.
	 * 
	 *Parameter   Type     Description
	 * serviceUrl String   method - enableService
	 * name       String   service name
	 * monitor    String   monitor name.  can be null if a service
	 * param      String   key = IPAddresses value=ip addresses (see general restrictions)
	 */
	public static final String ENABLE_SERVICE =                    "enableService";

	/**
	 * Invoke to update the queue minutes for a range of IP addresses.
	 * 
	 *Parameter   Type     Description
	 * serviceUrl String   method - updateQueueMinutes
	 * name       String   service name
	 * monitor    String   monitor name.  can be null if a service.
  	 * param      String   key = IPAddresses value=ip addresses (see general restrictions)
	 */
	public static final String UPDATEQUEUEMIN =                    "updateQueueMinutes";

	/**
	 * Invoke to update the queue size for a range of IP addresses.
	 * 
	 *Parameter   Type     Description
	 * serviceUrl String   method - updateQueueSize
	 * name       String   service name
	 * monitor    String   monitor name.  can be null if a service.
  	 * param      String   key = IPAddresses value=ip addresses (see general restrictions)
   	 * param      String   key = queue size value=1 to 2 digits for queue size
	 */
	public static final String UPDATEQUEUESIZE =                    "updateQueueSize";
	
	/**
	 * Used internally for ordinary heartbeat data.
	 */
	public static final String BASIC_OBSERVER_HEARTBEAT =          "basicObserverHeartbeat";
	
	
}
