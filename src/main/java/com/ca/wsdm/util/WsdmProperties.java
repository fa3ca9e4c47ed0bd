package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * <p>Provides utility functions based on passing property keys to obtain some operational configuration aspect.
 * 
 * <p>The methods within WsdmProperties are static in nature and flexible and form the cornerstone of the extensible and 
 * configurable architecture of much of the Basic Agent.</p>
 */

public class WsdmProperties {
    //	Properties object WsdmProps - Loads the properties file
    private static Properties WsdmProps = null;    
    private static final String propertyFilename = "WsdmSOMMA_Basic.properties";
    
    private static Logger log;


    static String DELIM_START = "${";
    static char DELIM_STOP = '}';
    static int DELIM_START_LEN = 2;
    static int DELIM_STOP_LEN = 1;

    
	/**
	 * If no property with the defined key exists, then the value defaultValue is returned.
	 * @param key property key.  Cannot be null.
	 * @param defaultValue Default value to return.
	 * @return the value of the property or the defaultValue in case the property does not exist.
	 */
	public static String getProperty(String key, String defaultValue) {
		String value = null;
		if (WsdmProps != null || getPropertiesFromFile() != null) {
            value = WsdmProps.getProperty(key, defaultValue);
                if (value == null) {
                    return null;
                } else {
                    return(substVars(value, null));
                }
            
		} else {
			return defaultValue;
		}	
	}
    
 	/**
	 * This method tries to retrieve the value of a boolean property (with the
	 * key <code>key</code>).  
	 * 
	 * <p>If not value is found, then the default value
	 * <code>defaultValue</code> is used.
	 * 
	 * @return the boolean property
	 */
	public static boolean getBooleanProperty(String key, boolean defaultValue) {
		return(Boolean.valueOf(
            getProperty(key, (defaultValue == true)?"true":"false")).booleanValue());
	}
    
	/**
	 * Retrieves the value of an integer property, falling back to the default value
	 * if it is missing or not a valid number.
	 * 
	 * @param key property key
	 * @param defaultValue value used if the property is absent or malformed
	 * @return the integer property
	 */
	public static int getIntegerProperty(String key, int defaultValue) {
        String integerString = getProperty(key, new Integer(defaultValue).toString());
        int intVal = defaultValue;
        try {   
            intVal = ((Integer.valueOf(integerString)).intValue());
        } catch (NumberFormatException exc) {
            intVal = defaultValue;
        }
        return(intVal);
	}
    
    //
    // Finds and loads the property file for the agent into the WsdmProps object
    //
    private static Properties getPropertiesFromFile( ) {
        URL input = null;
        InputStream filestream = null;
        // Look in ClassPath
        
        input = Thread.currentThread().getContextClassLoader().getResource(propertyFilename);
        if (input == null) {
            System.out.println("WsdmProperties:getPropertiesFromFile - Cannot get properties file " + propertyFilename);
            return(null);
        }
        try {
            filestream = input.openStream();
            if (filestream != null) {
                WsdmProps = new Properties();
                WsdmProps.load(filestream);
            } else {
                System.out.println("WsdmProperties:getPropertiesFromFile - Cannot open InputStream for properites file " + propertyFilename);
            }
        } catch (IOException exc) {
             System.out.println("WsdmProperties:getPropertiesFromFile - Cannot get properties file " + propertyFilename + " exception->" + exc.toString());
             return(null);             
        } finally {
            if (filestream != null) {
                try { filestream.close(); } catch (IOException exc) { }
            }
        }
        
        return(WsdmProps);
    }
    
	/**
	 * Saves the given properties to the WsdmSOMMA_Basic.properties file
	 * 
	 * <p></p>
	 * It assumes the WsdmProps are already loaded, if they haven't been the propertiesFromFile method is called <p>
	 *
	 * @param installDir directory to write the properties file to
	 * @param properties properties to save
	 * @return TRUE if successful FALSE if not
	 */
    public static boolean saveProperties(String installDir, HashMap properties) {
        if (WsdmProps == null) {
            getPropertiesFromFile();
            if (WsdmProps == null) {
                // still null so we haven't been able to read the props
                return false;
            } 
        }
        Iterator k = properties.keySet().iterator();
        while (k.hasNext()) {
        	String key = (String)k.next();
        	String val = (String)properties.get(key);
            WsdmProps.setProperty(key,val);
        }
        return(saveProps(installDir)); 
    }
    
    /**
     * Pathname of the current agent deployment in JBoss.  Based off ${jboss.server.home.dir} 
     */
    public static String getJBossConfDir() {
        String fileSep = System.getProperty("file.separator");
        log.debug("getJBossConfDir " + System.getProperty("jboss.server.home.dir") + fileSep + "conf" + fileSep);
        return(System.getProperty("jboss.server.home.dir") + fileSep + "conf" + fileSep);
    }

    
    /**
     * Perform variable substitution in string <code>val</code> from the
     * values of keys found in system properties or the given properties object.
     *
     * @param val The string on which variable substitution is performed.
     * @param props The local properties from which substitution takes place, may be null
     * @throws IllegalArgumentException if <code>val</code> is malformed.
     */
    public static String substVars(String val, Properties props) throws IllegalArgumentException {
         StringBuffer sbuf = new StringBuffer();
 
         int i = 0;
         int j, k;
 
         while(true) {
              j = val.indexOf(DELIM_START, i);
              if (j == -1) {
                  // no more variables
                  if (i == 0) { // this is a simple string
                      return(val); 
                  } else { // add the tail string which contails no variables and return the result.
                      sbuf.append(val.substring(i, val.length()));
                      return(sbuf.toString());
                  }
              } else {
                  sbuf.append(val.substring(i, j));
                  k = val.indexOf(DELIM_STOP, j);
                  if (k == -1) {
                      throw new IllegalArgumentException('"'
                                                + val + 
                                                "\" has no closing brace. Opening brace at position " +  
                                                j + '.');
                  } else {
                      j += DELIM_START_LEN;
                      String key = val.substring(j, k);
                      String replacement = getSystemProperty(key, null);
                      if (replacement == null && props != null)
                           replacement = props.getProperty(key);
     
                      if (replacement != null) {
                             String recursiveReplacement = substVars(replacement, props);
                             sbuf.append(recursiveReplacement);
                      }
                      i = k + DELIM_STOP_LEN;
                  }
              }
         }
    }

    /**
     Gets a java system property.
     <p>In case the property does not exist or cannot be read, return <code>defaultValue</code>.

     @param key The property name.
     @param defaultValue the value to return if the property is unavailable.

     @return The value of the key or <code>defaultValue</code>.
    */
    public static String getSystemProperty(String key, String defaultValue) {
          try {
            return(System.getProperty(key, defaultValue));
          } catch(Throwable t) {
              return(defaultValue);
          }
    }
    
    public static Properties getPropertiesObject() {
        if (WsdmProps == null) {
            getPropertiesFromFile();
        }
        return(WsdmProps);
    }
  	/**
	 * Saves the current properties to the WsdmSOMMA_Basic.properties file
     * 
     * @param installDir installDir
	 *
	 * @return TRUE if successful FALSE if not
	 */
    public static boolean saveProps(String installDir)  {
        FileOutputStream fos = null;
        boolean status = false;
        try {
            File propsFile = new File(installDir + File.separator + propertyFilename);
            fos = new FileOutputStream(propsFile);
            WsdmProps.store(fos, null);
            fos.close();
            status = true;
        } catch (IOException exc) {
            log.error("saveProps", exc);
        }
        return(status); 
    }
    
    static {
        log = Logger.getLogger(WsdmProperties.class);
    }
}
