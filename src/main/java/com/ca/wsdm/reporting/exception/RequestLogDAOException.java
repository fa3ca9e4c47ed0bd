package com.ca.wsdm.reporting.exception;

/** Defines a simple exception based on framework Exception 
 */
public class RequestLogDAOException extends Exception {
  /**
   * pass up exception message
   * @param message exception message to pass up
   */
  public RequestLogDAOException(String message) {
    // The message becomes the detail message returned by getMessage().
    super(message);
  }

  /**
   * default constructor
   */
  public RequestLogDAOException() {
  }
}
