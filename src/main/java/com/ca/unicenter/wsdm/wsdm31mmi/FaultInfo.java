/*
 * Holds the fields of one SOAP fault as a plain bean and describes them to Apache Axis so that the
 * bean can be written to and read from XML. Value equality and hashing cover all six fields and
 * compare the detail array element by element. Both methods keep a per-instance re-entry marker
 * that stops recursion when the same bean is reached again during a comparison. The static type
 * description is built once when the class loads, and both factory methods hand out serializers
 * bound to that shared description.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

/**
 * Serializable data bean for the SOAP fault of a call, mapped to the FaultInfo XML type.
 */
public class FaultInfo  implements java.io.Serializable {
    private java.lang.String faultActor;
    private java.lang.String faultCode;
    /**
     * May be null; equals treats a null array as equal only to another null array, and element
     * order matters.
     */
    private java.lang.String[] faultDetails;
    private java.lang.String faultNode;
    private java.lang.String faultString;
    /**
     * Primitive, so it starts as false; unlike the string fields, the type description does not
     * mark it nillable.
     */
    private boolean wsdmfault;

    /**
     * Leaves every reference field null and wsdmfault false.
     */
    public FaultInfo() {
    }

    /**
     * Stores the arguments as given without checks; the details array is kept by reference, so
     * later writes to the caller's array show through this bean.
     */
    public FaultInfo(
           java.lang.String faultActor,
           java.lang.String faultCode,
           java.lang.String[] faultDetails,
           java.lang.String faultNode,
           java.lang.String faultString,
           boolean wsdmfault) {
           this.faultActor = faultActor;
           this.faultCode = faultCode;
           this.faultDetails = faultDetails;
           this.faultNode = faultNode;
           this.faultString = faultString;
           this.wsdmfault = wsdmfault;
    }


    /**
     * Gets the faultActor value for this FaultInfo.
     * 
     * @return faultActor
     */
    public java.lang.String getFaultActor() {
        return faultActor;
    }


    /**
     * Sets the faultActor value for this FaultInfo.
     * 
     * @param faultActor
     */
    public void setFaultActor(java.lang.String faultActor) {
        this.faultActor = faultActor;
    }


    /**
     * Gets the faultCode value for this FaultInfo.
     * 
     * @return faultCode
     */
    public java.lang.String getFaultCode() {
        return faultCode;
    }


    /**
     * Sets the faultCode value for this FaultInfo.
     * 
     * @param faultCode
     */
    public void setFaultCode(java.lang.String faultCode) {
        this.faultCode = faultCode;
    }


    /**
     * Gets the faultDetails value for this FaultInfo.
     * 
     * @return faultDetails
     */
    public java.lang.String[] getFaultDetails() {
        // Returns the held array itself, so changes a caller makes to it also change this bean's
        // equality and hash.
        return faultDetails;
    }


    /**
     * Sets the faultDetails value for this FaultInfo.
     * 
     * @param faultDetails
     */
    public void setFaultDetails(java.lang.String[] faultDetails) {
        this.faultDetails = faultDetails;
    }


    /**
     * Gets the faultNode value for this FaultInfo.
     * 
     * @return faultNode
     */
    public java.lang.String getFaultNode() {
        return faultNode;
    }


    /**
     * Sets the faultNode value for this FaultInfo.
     * 
     * @param faultNode
     */
    public void setFaultNode(java.lang.String faultNode) {
        this.faultNode = faultNode;
    }


    /**
     * Gets the faultString value for this FaultInfo.
     * 
     * @return faultString
     */
    public java.lang.String getFaultString() {
        return faultString;
    }


    /**
     * Sets the faultString value for this FaultInfo.
     * 
     * @param faultString
     */
    public void setFaultString(java.lang.String faultString) {
        this.faultString = faultString;
    }


    /**
     * Gets the wsdmfault value for this FaultInfo.
     * 
     * @return wsdmfault
     */
    public boolean isWsdmfault() {
        return wsdmfault;
    }


    /**
     * Sets the wsdmfault value for this FaultInfo.
     * 
     * @param wsdmfault
     */
    public void setWsdmfault(boolean wsdmfault) {
        this.wsdmfault = wsdmfault;
    }

    /**
     * Holds the object currently being compared, or null when no comparison is running; it is set
     * before the field checks and cleared after them.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument or another type fails here, before any field is read.
        if (!(obj instanceof FaultInfo)) return false;
        FaultInfo other = (FaultInfo) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call during a comparison answers by identity with the object already being
        // compared, so beans that refer back to each other end the comparison instead of recursing
        // without end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each string field matches when both sides are null or when this side is non-null and
        // equals the other side. The details use Arrays.equals, so {"a","b"} matches another
        // {"a","b"} but not {"b","a"}.
        _equals = true && 
            ((this.faultActor==null && other.getFaultActor()==null) || 
             (this.faultActor!=null &&
              this.faultActor.equals(other.getFaultActor()))) &&
            ((this.faultCode==null && other.getFaultCode()==null) || 
             (this.faultCode!=null &&
              this.faultCode.equals(other.getFaultCode()))) &&
            ((this.faultDetails==null && other.getFaultDetails()==null) || 
             (this.faultDetails!=null &&
              java.util.Arrays.equals(this.faultDetails, other.getFaultDetails()))) &&
            ((this.faultNode==null && other.getFaultNode()==null) || 
             (this.faultNode!=null &&
              this.faultNode.equals(other.getFaultNode()))) &&
            ((this.faultString==null && other.getFaultString()==null) || 
             (this.faultString!=null &&
              this.faultString.equals(other.getFaultString()))) &&
            this.wsdmfault == other.isWsdmfault();
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance; a re-entrant call returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is a plain sum that starts at 1, so it does not depend on which field holds a
        // value: two faults whose actor and code strings are swapped hash alike, although equals
        // tells them apart.
        int _hashCode = 1;
        if (getFaultActor() != null) {
            _hashCode += getFaultActor().hashCode();
        }
        if (getFaultCode() != null) {
            _hashCode += getFaultCode().hashCode();
        }
        if (getFaultDetails() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFaultDetails());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFaultDetails(), i);
                // Null elements and nested arrays add nothing, and every other element adds its
                // own hash, so arrays that Arrays.equals accepts give the same sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFaultNode() != null) {
            _hashCode += getFaultNode().hashCode();
        }
        if (getFaultString() != null) {
            _hashCode += getFaultString().hashCode();
        }
        // The Boolean hash codes are 1231 for true and 1237 for false, so the flag always adds one
        // of those two values.
        _hashCode += (isWsdmfault() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FaultInfo.class, true);

    static {
        // This runs after the typeDesc initializer above because static initializers run in text
        // order; placing this block above that field would leave typeDesc null here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "FaultInfo"));
        // Each ElementDesc ties a bean property, by its field name, to an unqualified XML element
        // and an XML type, and is added to the shared description in turn.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultActor");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultActor"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultCode");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultCode"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultDetails");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultDetails"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultNode");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultNode"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultString");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultString"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("wsdmfault");
        elemField.setXmlName(new javax.xml.namespace.QName("", "wsdmfault"));
        // Only the flag uses the XML Schema boolean type, and it is not set nillable, in line with
        // its primitive Java type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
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
        // Each call builds a new bean serializer bound to the shared typeDesc; mechType is not
        // used.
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
        // Each call builds a new bean deserializer bound to the same shared typeDesc; mechType is
        // not used.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
