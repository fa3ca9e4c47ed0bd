package com.ca.wsdm.monitor.dependency;

import java.util.Collection;

/**
 * An interface for a mechanism to load all known dependency
 * information to the DependencyCache structure
 **/

public interface DependencyLoader {

   /**
    * Loads any known dependency records
    **/ 
   Collection loadDependencies();
}
