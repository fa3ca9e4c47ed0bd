package com.ca.wsdm.monitor.dependency;

import com.ca.wsdm.monitor.ServiceRequest;

/**
 * An interface for a class which is capable of analysing a ServiceRequest record
 **/

public interface Controller {

   /**
    * Analyse, update the dependency cache as necessary.
    **/ 
   boolean analyseRequest(ServiceRequest record);
}
