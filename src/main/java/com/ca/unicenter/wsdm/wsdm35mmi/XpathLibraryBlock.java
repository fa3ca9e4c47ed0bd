/*
 * A serializable bean holding one array of XpathInfo, with Apache Axis type metadata so Axis bean
 * serializers can map it to and from XML. equals and hashCode work from the array's contents and
 * guard against reentry when the objects loop back on themselves. getSerializer and
 * getDeserializer both pass the one static typeDesc, which the static block fills in when the
 * class loads.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

public class XpathLibraryBlock  implements java.io.Serializable {
    private XpathInfo[] xpathInfoArray;

    public XpathLibraryBlock() {
    }

    public XpathLibraryBlock(
           XpathInfo[] xpathInfoArray) {
           this.xpathInfoArray = xpathInfoArray;
    }


    /**
     * Gets the xpathInfoArray value for this XpathLibraryBlock.
     * 
     * @return xpathInfoArray
     */
    public XpathInfo[] getXpathInfoArray() {
        return xpathInfoArray;
    }


    /**
     * Sets the xpathInfoArray value for this XpathLibraryBlock.
     * 
     * @param xpathInfoArray
     */
    public void setXpathInfoArray(XpathInfo[] xpathInfoArray) {
        this.xpathInfoArray = xpathInfoArray;
    }

    /**
     * Holds the object being compared while equals runs, so a nested call that comes back to this
     * instance during that comparison returns an identity check instead of recursing.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof XpathLibraryBlock)) return false;
        XpathLibraryBlock other = (XpathLibraryBlock) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Both arrays null counts as equal; a null array on only one side gives false; otherwise
        // Arrays.equals compares element by element, in order.
        _equals = true && 
            ((this.xpathInfoArray==null && other.getXpathInfoArray()==null) || 
             (this.xpathInfoArray!=null &&
              java.util.Arrays.equals(this.xpathInfoArray, other.getXpathInfoArray())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashing, so a nested call that comes back to this instance returns 0 and a cycle
     * ends.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        // The hash is 1 plus the sum of the element hashes, skipping null and array elements:
        // hashes 5 and 7 give 13 in either order, and a null or empty array gives 1.
        if (getXpathInfoArray() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getXpathInfoArray());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getXpathInfoArray(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(XpathLibraryBlock.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://wsdm35mmi.wsdm.unicenter.ca.com", "XpathLibraryBlock"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("xpathInfoArray");
        // The element has no namespace, while its XpathInfo type is in the service namespace;
        // nillable lets a null array map to a nil element.
        elemField.setXmlName(new javax.xml.namespace.QName("", "xpathInfoArray"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://wsdm35mmi.wsdm.unicenter.ca.com", "XpathInfo"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
