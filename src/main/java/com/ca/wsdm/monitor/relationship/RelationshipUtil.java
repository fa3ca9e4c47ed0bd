/*
 * Builds JMX object names for relationship entries and wraps UTF-8 URL encoding and decoding.
 * createObjectName places the operation name, service namespace and operation group id in a name
 * under the WSDM domain, optionally URL-encoding the namespace, and returns either a standard
 * ObjectName or a WsdmObjectName. The encode and decode helpers map null to an empty string and
 * return the input unchanged when the charset is rejected.
 */
package com.ca.wsdm.monitor.relationship;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.constants.MonitorNames;
import com.ca.wsdm.monitor.connector.WsdmObjectName;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class RelationshipUtil {
   public static final String NOPORT = " ";
   public static final String NOOPERATION = " ";
   public static final String NOSERVICENAMESPACE = " ";
   public static final String CHARSET = "UTF-8";
   private static Logger log = Logger.getLogger("WsdmLogger");

   public static Object createObjectName(String operationGroupId, String operationName, String serviceNameSpace) throws MalformedObjectNameException {
      // Defaults to encoding the namespace and building a standard ObjectName.
      return createObjectName(operationGroupId, operationName, serviceNameSpace, true, false);
   }

   public static Object createObjectName(String operationGroupId, String operationName, String serviceNameSpace, boolean encode, boolean isWsdmObjectName) throws MalformedObjectNameException {
      String oname = null;
      String convertedServiceNameSpace = null;
      // A null or empty namespace becomes a single space and is never encoded.
      if(serviceNameSpace != null && serviceNameSpace.length() != 0) {
         if(encode) {
            convertedServiceNameSpace = urlEncode(serviceNameSpace);
         } else {
            convertedServiceNameSpace = serviceNameSpace;
         }
      } else {
         convertedServiceNameSpace = NOSERVICENAMESPACE;
      }

      // Example: operation "get", namespace "urn:a,b", group "7" with encoding gives
      // servicenamespace=urn%3Aa%2Cb, keeping the colon and comma out of the property value; the
      // operation name and group id are inserted as given.
      oname = (new StringBuffer()).append(MonitorNames.WSDM_DOMAIN).append(".relationship").append(":operationname=").append(operationName).append(",servicenamespace=").append(convertedServiceNameSpace).append(",operationgroupid=").append(operationGroupId).toString();
      Object objectName = null;
      if(!isWsdmObjectName) {
         // A malformed name throws MalformedObjectNameException to the caller here, whereas on the
         // WsdmObjectName path any exception is logged and null is returned.
         objectName = new ObjectName(oname);
      } else {
         try {
            objectName = new WsdmObjectName(oname);
         } catch (Exception exception) {
            log.error((new StringBuffer()).append("RelationshipUtil.urlDecode(): ").append(exception.getMessage()).toString());
            exception.printStackTrace();
            return null;
         }
      }

      return objectName;
   }

   public static String urlEncode(String value) {
      String response = null;

      try {
         response = value == null?"":URLEncoder.encode(value, CHARSET);
      } catch (UnsupportedEncodingException exception) {
         log.error((new StringBuffer()).append("RelationshipUtil.urlEncode(): ").append(exception.getMessage()).toString());
         exception.printStackTrace();
         response = value;
      }

      return response;
   }

   public static String urlDecode(String value) {
      String response = null;

      try {
         // Reverses urlEncode: "+" becomes a space and %XX sequences become UTF-8 characters.
         // Malformed escapes such as a lone "%" throw IllegalArgumentException, which is not
         // caught here.
         response = value == null?"":URLDecoder.decode(value, CHARSET);
      } catch (UnsupportedEncodingException exception) {
         log.error((new StringBuffer()).append("RelationshipUtil.urlDecode(): ").append(exception.getMessage()).toString());
         exception.printStackTrace();
         response = value;
      }

      return response;
   }
}
