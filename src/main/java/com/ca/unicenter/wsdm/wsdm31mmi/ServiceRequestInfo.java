/*
 * Holds everything recorded about one observed call: timing, sizes, operation and port, an
 * optional fault and the nested transaction details. It also describes these fields to Apache Axis
 * for XML mapping. Equality and hashing walk every field and delegate to the nested FaultInfo and
 * TransactionInfo beans, which guard against re-entry in the same way. The type description is
 * built once at class load, and the two factory methods share it.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

/**
 * Serializable data bean for one call that an observer saw, mapped to the ServiceRequestInfo XML type.
 * observationType is 1 for a server, 2 for a client and 3 for a client without monitoring;
 * faultInfo is null when the call gave no fault.
 */
public class ServiceRequestInfo  implements java.io.Serializable {
    /**
     * Duration and both sizes are longs; equals compares them with == and hashCode folds each
     * through Long.hashCode.
     */
    private long duration;
    /**
     * Null means no fault; equals then requires the other side's fault to be null as well.
     */
    private com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo faultInfo;
    private int observationType;
    private java.lang.String operationName;
    private java.lang.String operationNameSpace;
    private java.lang.String portAddress;
    private long requestSize;
    private long responseSize;
    private java.lang.String serviceDependencyId;
    /**
     * Nested bean; equals and hashCode delegate to it, so two requests match only if their
     * transaction details match too.
     */
    private com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo transactionInfo;

    /**
     * Leaves numeric fields at 0 and reference fields null.
     */
    public ServiceRequestInfo() {
    }

    /**
     * Stores all ten arguments without checks or copies, so the nested fault and transaction beans
     * are shared with the caller.
     */
    public ServiceRequestInfo(
           long duration,
           com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo faultInfo,
           int observationType,
           java.lang.String operationName,
           java.lang.String operationNameSpace,
           java.lang.String portAddress,
           long requestSize,
           long responseSize,
           java.lang.String serviceDependencyId,
           com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo transactionInfo) {
           this.duration = duration;
           this.faultInfo = faultInfo;
           this.observationType = observationType;
           this.operationName = operationName;
           this.operationNameSpace = operationNameSpace;
           this.portAddress = portAddress;
           this.requestSize = requestSize;
           this.responseSize = responseSize;
           this.serviceDependencyId = serviceDependencyId;
           this.transactionInfo = transactionInfo;
    }


    /**
     * Gets the duration value for this ServiceRequestInfo.
     * 
     * @return duration
     */
    public long getDuration() {
        return duration;
    }


    /**
     * Sets the duration value for this ServiceRequestInfo.
     * 
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }


    /**
     * Gets the faultInfo value for this ServiceRequestInfo.
     * 
     * @return faultInfo
     */
    public com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo getFaultInfo() {
        // Returns the nested bean itself, not a copy, so changing it changes this request's
        // equality and hash.
        return faultInfo;
    }


    /**
     * Sets the faultInfo value for this ServiceRequestInfo.
     * 
     * @param faultInfo
     */
    public void setFaultInfo(com.ca.unicenter.wsdm.wsdm31mmi.FaultInfo faultInfo) {
        this.faultInfo = faultInfo;
    }


    /**
     * Gets the observationType value for this ServiceRequestInfo.
     * 
     * @return observationType
     */
    public int getObservationType() {
        return observationType;
    }


    /**
     * Sets the observationType value for this ServiceRequestInfo.
     * 
     * @param observationType
     */
    public void setObservationType(int observationType) {
        this.observationType = observationType;
    }


    /**
     * Gets the operationName value for this ServiceRequestInfo.
     * 
     * @return operationName
     */
    public java.lang.String getOperationName() {
        return operationName;
    }


    /**
     * Sets the operationName value for this ServiceRequestInfo.
     * 
     * @param operationName
     */
    public void setOperationName(java.lang.String operationName) {
        this.operationName = operationName;
    }


    /**
     * Gets the operationNameSpace value for this ServiceRequestInfo.
     * 
     * @return operationNameSpace
     */
    public java.lang.String getOperationNameSpace() {
        return operationNameSpace;
    }


    /**
     * Sets the operationNameSpace value for this ServiceRequestInfo.
     * 
     * @param operationNameSpace
     */
    public void setOperationNameSpace(java.lang.String operationNameSpace) {
        this.operationNameSpace = operationNameSpace;
    }


    /**
     * Gets the portAddress value for this ServiceRequestInfo.
     * 
     * @return portAddress
     */
    public java.lang.String getPortAddress() {
        return portAddress;
    }


    /**
     * Sets the portAddress value for this ServiceRequestInfo.
     * 
     * @param portAddress
     */
    public void setPortAddress(java.lang.String portAddress) {
        this.portAddress = portAddress;
    }


    /**
     * Gets the requestSize value for this ServiceRequestInfo.
     * 
     * @return requestSize
     */
    public long getRequestSize() {
        return requestSize;
    }


    /**
     * Sets the requestSize value for this ServiceRequestInfo.
     * 
     * @param requestSize
     */
    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }


    /**
     * Gets the responseSize value for this ServiceRequestInfo.
     * 
     * @return responseSize
     */
    public long getResponseSize() {
        return responseSize;
    }


    /**
     * Sets the responseSize value for this ServiceRequestInfo.
     * 
     * @param responseSize
     */
    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }


    /**
     * Gets the serviceDependencyId value for this ServiceRequestInfo.
     * 
     * @return serviceDependencyId
     */
    public java.lang.String getServiceDependencyId() {
        return serviceDependencyId;
    }


    /**
     * Sets the serviceDependencyId value for this ServiceRequestInfo.
     * 
     * @param serviceDependencyId
     */
    public void setServiceDependencyId(java.lang.String serviceDependencyId) {
        this.serviceDependencyId = serviceDependencyId;
    }


    /**
     * Gets the transactionInfo value for this ServiceRequestInfo.
     * 
     * @return transactionInfo
     */
    public com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }


    /**
     * Sets the transactionInfo value for this ServiceRequestInfo.
     * 
     * @param transactionInfo
     */
    public void setTransactionInfo(com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /**
     * Holds the object currently being compared, or null when no comparison is running; it is set
     * before the field checks and cleared after them.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument or another type fails here, before any field is read.
        if (!(obj instanceof ServiceRequestInfo)) return false;
        ServiceRequestInfo other = (ServiceRequestInfo) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call during a comparison answers by identity with the object already being
        // compared, which stops recursion through nested beans that lead back here.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Primitive fields compare with ==, and strings compare null-safely. The nested fault and
        // transaction beans use their own synchronized equals, so a comparison holds this bean's
        // lock while it takes theirs.
        _equals = true && 
            this.duration == other.getDuration() &&
            ((this.faultInfo==null && other.getFaultInfo()==null) || 
             (this.faultInfo!=null &&
              this.faultInfo.equals(other.getFaultInfo()))) &&
            this.observationType == other.getObservationType() &&
            ((this.operationName==null && other.getOperationName()==null) || 
             (this.operationName!=null &&
              this.operationName.equals(other.getOperationName()))) &&
            ((this.operationNameSpace==null && other.getOperationNameSpace()==null) || 
             (this.operationNameSpace!=null &&
              this.operationNameSpace.equals(other.getOperationNameSpace()))) &&
            ((this.portAddress==null && other.getPortAddress()==null) || 
             (this.portAddress!=null &&
              this.portAddress.equals(other.getPortAddress()))) &&
            this.requestSize == other.getRequestSize() &&
            this.responseSize == other.getResponseSize() &&
            ((this.serviceDependencyId==null && other.getServiceDependencyId()==null) || 
             (this.serviceDependencyId!=null &&
              this.serviceDependencyId.equals(other.getServiceDependencyId()))) &&
            ((this.transactionInfo==null && other.getTransactionInfo()==null) || 
             (this.transactionInfo!=null &&
              this.transactionInfo.equals(other.getTransactionInfo())));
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
        // The hash is a plain sum that starts at 1, so values moved between fields of the same
        // type can give the same hash while equals still tells the beans apart.
        int _hashCode = 1;
        // Long.hashCode XORs the high 32 bits onto the low 32 bits: a duration of 40 adds 40,
        // while 4294967296 (2 to the 32nd) adds 1.
        _hashCode += new Long(getDuration()).hashCode();
        if (getFaultInfo() != null) {
            _hashCode += getFaultInfo().hashCode();
        }
        // The observation type is added as it is, so a type of 1 adds exactly 1.
        _hashCode += getObservationType();
        if (getOperationName() != null) {
            _hashCode += getOperationName().hashCode();
        }
        if (getOperationNameSpace() != null) {
            _hashCode += getOperationNameSpace().hashCode();
        }
        if (getPortAddress() != null) {
            _hashCode += getPortAddress().hashCode();
        }
        _hashCode += new Long(getRequestSize()).hashCode();
        _hashCode += new Long(getResponseSize()).hashCode();
        if (getServiceDependencyId() != null) {
            _hashCode += getServiceDependencyId().hashCode();
        }
        // Nested beans add their own hash, and a null nested bean adds nothing.
        if (getTransactionInfo() != null) {
            _hashCode += getTransactionInfo().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ServiceRequestInfo.class, true);

    static {
        // This runs after the typeDesc initializer above because static initializers run in text
        // order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "ServiceRequestInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("duration");
        elemField.setXmlName(new javax.xml.namespace.QName("", "duration"));
        // Numeric fields use the XML Schema long and int types and are not nillable; string and
        // nested-bean fields are marked nillable so a null can be carried.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultInfo");
        elemField.setXmlName(new javax.xml.namespace.QName("", "faultInfo"));
        // Refers to the XML type that FaultInfo registers under the same namespace, so the nested
        // bean is mapped by that class's own description.
        elemField.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "FaultInfo"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("observationType");
        elemField.setXmlName(new javax.xml.namespace.QName("", "observationType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "operationName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationNameSpace");
        elemField.setXmlName(new javax.xml.namespace.QName("", "operationNameSpace"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("portAddress");
        elemField.setXmlName(new javax.xml.namespace.QName("", "portAddress"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("requestSize");
        elemField.setXmlName(new javax.xml.namespace.QName("", "requestSize"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("responseSize");
        elemField.setXmlName(new javax.xml.namespace.QName("", "responseSize"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("serviceDependencyId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "serviceDependencyId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transactionInfo");
        elemField.setXmlName(new javax.xml.namespace.QName("", "transactionInfo"));
        // Refers to the XML type that TransactionInfo registers under the same namespace.
        elemField.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "TransactionInfo"));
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
