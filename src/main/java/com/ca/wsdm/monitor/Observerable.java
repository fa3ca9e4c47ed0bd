package com.ca.wsdm.monitor;

/** Interface for objects to be monitored
 * Simply allows the implementing object to be queried by the monitor instances to get information
 * which isn't particular to the gauge type that might be in use -- such as msg size, transaction id, etc...
 * Provides a standard set of statistics which a user might want to gather when debugging a monitor issue
 */
public interface Observerable {
    /**
     * @return the transaction(s) id(s) as a String
     */
    String inquireTransactionId();

    /**
     * @return the size of the msg in bytes
     */
    double inquireMsgSize();
    
    /**
     * Sets the handler type -- client, server, or source for observerit implementations that might statically exist as dynamically as a handler
     */
    void setHandlerType(String handlerType);

    /**
     * permit the static setting of the observer ip - in case the observer IP is not what is used in the handler
     */
    void setObserverIp(String observerIp);
    
    /** @return the type of handler: client, server, or source */
    String inquireHandlerType();

    /** get the ip address */
    String inquireObserverIp();
}
