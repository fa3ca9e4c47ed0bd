/*
 * Holds one prefix and the namespace it maps to, as a bean that Apache Axis turns to and from XML.
 * The static block builds one TypeDesc naming the XML type and both string elements, and
 * getSerializer and getDeserializer hand that shared description to new bean serializers. equals
 * and hashCode compare and hash the two strings, each null-aware, and keep a per-instance guard
 * field so that a call re-entering during its own run ends at once instead of recursing.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

/**
 * Axis bean for the PrefixEntry XML type: one prefix and the namespace it stands for.
 */
public class PrefixEntry  implements java.io.Serializable {
    private String nameSpace;
    private String prefix;

    /**
     * Leaves both fields null until they are filled through the setters.
     */
    public PrefixEntry() {
    }

    /**
     * Takes the namespace first and the prefix second, and stores both Strings as given, null
     * included.
     */
    public PrefixEntry(
           String nameSpace,
           String prefix) {
           this.nameSpace = nameSpace;
           this.prefix = prefix;
    }


    /**
     * Gets the nameSpace value for this PrefixEntry.
     * 
     * @return nameSpace
     */
    public String getNameSpace() {
        return nameSpace;
    }


    /**
     * Sets the nameSpace value for this PrefixEntry.
     * 
     * @param nameSpace
     */
    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }


    /**
     * Gets the prefix value for this PrefixEntry.
     * 
     * @return prefix
     */
    public String getPrefix() {
        return prefix;
    }


    /**
     * Sets the prefix value for this PrefixEntry.
     * 
     * @param prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Holds the object being compared for the length of one equals call and is then cleared;
     * because the method is synchronized, another thread never sees this call's value.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof PrefixEntry)) return false;
        PrefixEntry other = (PrefixEntry) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call during a comparison answers true only for the same object and false
        // for any other, so a cyclic comparison stops here.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or both are equal strings; a null on one
        // side against a value on the other is unequal.
        _equals = true && 
            ((this.nameSpace==null && other.getNameSpace()==null) || 
             (this.nameSpace!=null &&
              this.nameSpace.equals(other.getNameSpace()))) &&
            ((this.prefix==null && other.getPrefix()==null) || 
             (this.prefix!=null &&
              this.prefix.equals(other.getPrefix())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs; a nested call then returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, wrapping on int overflow:
        // nameSpace "a" (97) and prefix "b" (98) give 1 + 97 + 98 = 196.
        int _hashCode = 1;
        if (getNameSpace() != null) {
            _hashCode += getNameSpace().hashCode();
        }
        if (getPrefix() != null) {
            _hashCode += getPrefix().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PrefixEntry.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://wsdm35mmi.wsdm.unicenter.ca.com", "PrefixEntry"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("nameSpace");
        elemField.setXmlName(new javax.xml.namespace.QName("", "nameSpace"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        // Marks the element nillable, so a null nameSpace is allowed in the XML.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("prefix");
        elemField.setXmlName(new javax.xml.namespace.QName("", "prefix"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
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
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call builds a new serializer over the one shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
