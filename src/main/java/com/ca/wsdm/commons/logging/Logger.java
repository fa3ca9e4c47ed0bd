package com.ca.wsdm.commons.logging;

import org.apache.log4j.Level;

/**
 * wrapper around a log4j logger
 * (trace calls are forwarded to debug, the isXxxEnabled checks
 * are forwarded to the log4j level checks)
 *
 */
public final class Logger {
    /** the logger variable */
    private org.apache.log4j.Logger log = null;
    /**
     * constructor (needs a classname string to create a logger)  
     * @param logName name of the logger object
     */
    public Logger(String logName) {
        // If getLogger throws, the exception is dropped and log stays null.
        try {  
            log = org.apache.log4j.Logger.getLogger(logName);  
        } catch (Exception ex) {  
        }  
    }   
    /**
     * constructor (needs a class object to create a logger)  
     * @param clazz class to reference for creating a logger
     */
    public Logger(Class clazz) {
        // Unlike the String constructor, exceptions here reach the caller.
        log = org.apache.log4j.Logger.getLogger(clazz);
    }   
    /**
     * constructor (needs an already created logger) 
     * @param aLogger logger to use
     */
    public Logger(org.apache.log4j.Logger aLogger) {
        // aLogger is used as given; null is not checked.
        log = aLogger;
    }   
    /**
     * get a logger for a passed class name
     * @param logName name of the logger object
     * @return Logger instance
     */
    public static Logger getLogger(String logName) {
        // Each call builds a new wrapper, but log4j returns the same underlying logger for the
        // same name.
        return new Logger(logName);
    }
    /**
     * get a logger for a passed class (object)
     * @param clazz class to reference for creating a logger
     * @return Logger instance
     */
    public static Logger getLogger(Class clazz) {
        return new Logger(clazz);
    }
    /**
     * Trace goes out at DEBUG level, so isDebugEnabled is the matching check.
     */
    public void trace(Object message) {
        log.debug(message);
    }
    public void trace(Object message, Throwable t) {
        log.debug(message, t);
    }
    public void debug(Object message) {
        log.debug(message);
    }
    public void debug(Object message, Throwable t) {
        log.debug(message, t);
    }
    public void info(Object message) {
        log.info(message);
    }
    public void info(Object message, Throwable t) {
        log.info(message, t);
    }
    public void warn(Object message) {
        log.warn(message);
    }
    public void warn(Object message, Throwable t) {
        log.warn(message, t);
    }
    public void error(Object message) {
        log.error(message);
    }
    public void error(Object message, Throwable t) {
        log.error(message, t);
    }
    public void fatal(Object message) {
        log.fatal(message);
    }
    public void fatal(Object message, Throwable t) {
        log.fatal(message, t);
    }
    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }
    /**
     * isEnabledFor tests the logger's effective level, including any inherited level.
     */
    public boolean isErrorEnabled() {
        return log.isEnabledFor(Level.ERROR);
    }
    public boolean isFatalEnabled() {
        return log.isEnabledFor(Level.FATAL);
    }
    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }
    public boolean isWarnEnabled() {
        return log.isEnabledFor(Level.WARN);
    }
    /**
     * retrieve the internal log4j logger
     * @return log4j logger reference
     */
    public org.apache.log4j.Logger getLog4jLogger() {
        return log;
    }
    
}
