/*
 * Holds the transaction side of one observed call: request and response text, requestor location,
 * user, transaction id, timestamps and a free-form string array. It describes these fields to
 * Apache Axis for XML mapping. Equality compares all eight fields, with the array compared element
 * by element, and hashing sums their hashes. Both equals and hashCode keep a per-instance re-entry
 * marker. The type description is built once at class load, and both factory methods share it.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

/**
 * Serializable data bean for the transaction part of a call, mapped to the TransactionInfo XML type.
 * transactionTimeAsString is "yyyy-MM-dd HH:mm:ss.SSSS" in GMT; transactionTime, in milliseconds, is used when above 0.
 */
public class TransactionInfo  implements java.io.Serializable {
    /**
     * Free-form list; equals compares it element by element, hashCode sums its non-null elements,
     * and null is equal only to null.
     */
    private java.lang.String[] general;
    private java.lang.String request;
    private java.lang.String requestorLocation;
    private java.lang.String response;
    private java.lang.String transactionId;
    /**
     * Milliseconds; equals compares it with == and hashCode folds it through Long.hashCode.
     */
    private long transactionTime;
    private java.lang.String transactionTimeAsString;
    private java.lang.String userID;

    /**
     * Leaves every reference field null and transactionTime 0.
     */
    public TransactionInfo() {
    }

    /**
     * Stores the arguments as given without checks; the general array is kept by reference, so
     * later writes to the caller's array show through this bean.
     */
    public TransactionInfo(
           java.lang.String[] general,
           java.lang.String request,
           java.lang.String requestorLocation,
           java.lang.String response,
           java.lang.String transactionId,
           long transactionTime,
           java.lang.String transactionTimeAsString,
           java.lang.String userID) {
           this.general = general;
           this.request = request;
           this.requestorLocation = requestorLocation;
           this.response = response;
           this.transactionId = transactionId;
           this.transactionTime = transactionTime;
           this.transactionTimeAsString = transactionTimeAsString;
           this.userID = userID;
    }


    /**
     * Gets the general value for this TransactionInfo.
     * 
     * @return general
     */
    public java.lang.String[] getGeneral() {
        // Returns the held array itself, so changes made through it alter this bean's equality and
        // hash.
        return general;
    }


    /**
     * Sets the general value for this TransactionInfo.
     * 
     * @param general
     */
    public void setGeneral(java.lang.String[] general) {
        this.general = general;
    }


    /**
     * Gets the request value for this TransactionInfo.
     * 
     * @return request
     */
    public java.lang.String getRequest() {
        return request;
    }


    /**
     * Sets the request value for this TransactionInfo.
     * 
     * @param request
     */
    public void setRequest(java.lang.String request) {
        this.request = request;
    }


    /**
     * Gets the requestorLocation value for this TransactionInfo.
     * 
     * @return requestorLocation
     */
    public java.lang.String getRequestorLocation() {
        return requestorLocation;
    }


    /**
     * Sets the requestorLocation value for this TransactionInfo.
     * 
     * @param requestorLocation
     */
    public void setRequestorLocation(java.lang.String requestorLocation) {
        this.requestorLocation = requestorLocation;
    }


    /**
     * Gets the response value for this TransactionInfo.
     * 
     * @return response
     */
    public java.lang.String getResponse() {
        return response;
    }


    /**
     * Sets the response value for this TransactionInfo.
     * 
     * @param response
     */
    public void setResponse(java.lang.String response) {
        this.response = response;
    }


    /**
     * Gets the transactionId value for this TransactionInfo.
     * 
     * @return transactionId
     */
    public java.lang.String getTransactionId() {
        return transactionId;
    }


    /**
     * Sets the transactionId value for this TransactionInfo.
     * 
     * @param transactionId
     */
    public void setTransactionId(java.lang.String transactionId) {
        this.transactionId = transactionId;
    }


    /**
     * Gets the transactionTime value for this TransactionInfo.
     * 
     * @return transactionTime
     */
    public long getTransactionTime() {
        return transactionTime;
    }


    /**
     * Sets the transactionTime value for this TransactionInfo.
     * 
     * @param transactionTime
     */
    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }


    /**
     * Gets the transactionTimeAsString value for this TransactionInfo.
     * 
     * @return transactionTimeAsString
     */
    public java.lang.String getTransactionTimeAsString() {
        return transactionTimeAsString;
    }


    /**
     * Sets the transactionTimeAsString value for this TransactionInfo.
     * 
     * @param transactionTimeAsString
     */
    public void setTransactionTimeAsString(java.lang.String transactionTimeAsString) {
        this.transactionTimeAsString = transactionTimeAsString;
    }


    /**
     * Gets the userID value for this TransactionInfo.
     * 
     * @return userID
     */
    public java.lang.String getUserID() {
        return userID;
    }


    /**
     * Sets the userID value for this TransactionInfo.
     * 
     * @param userID
     */
    public void setUserID(java.lang.String userID) {
        this.userID = userID;
    }

    /**
     * Holds the object currently being compared, or null when no comparison is running; it is set
     * before the field checks and cleared after them.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument or another type fails here, before any field is read.
        if (!(obj instanceof TransactionInfo)) return false;
        TransactionInfo other = (TransactionInfo) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call during a comparison answers by identity with the object already being
        // compared, so a comparison reached again through nested beans ends instead of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each string field matches when both sides are null or when this side is non-null and
        // equals the other side. The general array uses Arrays.equals, so order and length both
        // count: {"x"} does not match {"x","x"}.
        _equals = true && 
            ((this.general==null && other.getGeneral()==null) || 
             (this.general!=null &&
              java.util.Arrays.equals(this.general, other.getGeneral()))) &&
            ((this.request==null && other.getRequest()==null) || 
             (this.request!=null &&
              this.request.equals(other.getRequest()))) &&
            ((this.requestorLocation==null && other.getRequestorLocation()==null) || 
             (this.requestorLocation!=null &&
              this.requestorLocation.equals(other.getRequestorLocation()))) &&
            ((this.response==null && other.getResponse()==null) || 
             (this.response!=null &&
              this.response.equals(other.getResponse()))) &&
            ((this.transactionId==null && other.getTransactionId()==null) || 
             (this.transactionId!=null &&
              this.transactionId.equals(other.getTransactionId()))) &&
            this.transactionTime == other.getTransactionTime() &&
            ((this.transactionTimeAsString==null && other.getTransactionTimeAsString()==null) || 
             (this.transactionTimeAsString!=null &&
              this.transactionTimeAsString.equals(other.getTransactionTimeAsString()))) &&
            ((this.userID==null && other.getUserID()==null) || 
             (this.userID!=null &&
              this.userID.equals(other.getUserID())));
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
        // The hash is a plain sum that starts at 1, so it ignores which field holds a string: a
        // request of "a" with a response of "b" hashes like the reverse.
        int _hashCode = 1;
        if (getGeneral() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getGeneral());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getGeneral(), i);
                // Null elements and nested arrays add nothing and the others add their own hash,
                // so arrays that Arrays.equals accepts give the same sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRequest() != null) {
            _hashCode += getRequest().hashCode();
        }
        if (getRequestorLocation() != null) {
            _hashCode += getRequestorLocation().hashCode();
        }
        if (getResponse() != null) {
            _hashCode += getResponse().hashCode();
        }
        if (getTransactionId() != null) {
            _hashCode += getTransactionId().hashCode();
        }
        // Long.hashCode XORs the high 32 bits onto the low 32 bits: a time of 1000 adds 1000,
        // while 4294967297 (2 to the 32nd plus 1) gives 4294967296 after the XOR and so adds 0.
        _hashCode += new Long(getTransactionTime()).hashCode();
        if (getTransactionTimeAsString() != null) {
            _hashCode += getTransactionTimeAsString().hashCode();
        }
        if (getUserID() != null) {
            _hashCode += getUserID().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TransactionInfo.class, true);

    static {
        // This runs after the typeDesc initializer above because static initializers run in text
        // order; placing this block above that field would leave typeDesc null here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "TransactionInfo"));
        // Each ElementDesc ties a bean property, by its field name, to an unqualified XML element
        // and an XML type, and is added to the shared description in turn.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("general");
        elemField.setXmlName(new javax.xml.namespace.QName("", "general"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("request");
        elemField.setXmlName(new javax.xml.namespace.QName("", "request"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("requestorLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("", "requestorLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("response");
        elemField.setXmlName(new javax.xml.namespace.QName("", "response"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transactionId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "transactionId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transactionTime");
        elemField.setXmlName(new javax.xml.namespace.QName("", "transactionTime"));
        // Only transactionTime uses the XML Schema long type, and it is not set nillable, in line
        // with its primitive Java type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transactionTimeAsString");
        elemField.setXmlName(new javax.xml.namespace.QName("", "transactionTimeAsString"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userID");
        elemField.setXmlName(new javax.xml.namespace.QName("", "userID"));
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
        // Each call builds a new bean deserializer bound to the same typeDesc; mechType is not
        // used.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
