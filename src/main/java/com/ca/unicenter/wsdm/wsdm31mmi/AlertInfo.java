/*
 * Serializable data bean carrying one alert's settings and violation texts for an Apache Axis SOAP
 * service, including the transactions it covers as an array of TransactionInfo. A static TypeDesc
 * is built once at class load and maps each bean property to an unqualified XML element and its
 * XML type. The serializer and deserializer factories hand that same metadata to Axis bean
 * (de)serializers. equals and hashCode are synchronized and keep per-instance flags, so a
 * comparison or hash that loops back to the same object through its fields stops instead of
 * recursing forever.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class AlertInfo  implements java.io.Serializable {
    private java.lang.String alertName;
    /**
     * Boxed so the value can be absent: it stays null until set, and the metadata marks it
     * nillable, unlike severityLevel and sendWsdmAlert, which default to 0 and false and are not
     * nillable.
     */
    private java.lang.Integer operationGroupId;
    private java.lang.String operationName;
    private java.lang.String operationNameSpace;
    private java.lang.String portAddress;
    private boolean sendWsdmAlert;
    private int severityLevel;
    private java.lang.String thresholdString;
    /**
     * The array is stored and returned by reference in the constructor, getter and setter, so
     * later changes made through any holder of it are seen by this bean, including by equals and
     * hashCode.
     */
    private com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo[] transactionInfoArray;
    private java.lang.String violationMessageLong;
    private java.lang.String violationMessageShort;
    private java.lang.String violationString;

    /**
     * Leaves every reference field null, sendWsdmAlert false and severityLevel 0; the Axis
     * BeanDeserializer created in getDeserializer relies on a public no-argument constructor and
     * then fills the fields through the setters.
     */
    public AlertInfo() {
    }

    /**
     * Assigns every argument as given with no checks, so nulls are kept and two beans built from
     * equal arguments compare equal.
     */
    public AlertInfo(
           java.lang.String alertName,
           java.lang.Integer operationGroupId,
           java.lang.String operationName,
           java.lang.String operationNameSpace,
           java.lang.String portAddress,
           boolean sendWsdmAlert,
           int severityLevel,
           java.lang.String thresholdString,
           com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo[] transactionInfoArray,
           java.lang.String violationMessageLong,
           java.lang.String violationMessageShort,
           java.lang.String violationString) {
           this.alertName = alertName;
           this.operationGroupId = operationGroupId;
           this.operationName = operationName;
           this.operationNameSpace = operationNameSpace;
           this.portAddress = portAddress;
           this.sendWsdmAlert = sendWsdmAlert;
           this.severityLevel = severityLevel;
           this.thresholdString = thresholdString;
           this.transactionInfoArray = transactionInfoArray;
           this.violationMessageLong = violationMessageLong;
           this.violationMessageShort = violationMessageShort;
           this.violationString = violationString;
    }


    /**
     * Gets the alertName value for this AlertInfo.
     * 
     * @return alertName
     */
    public java.lang.String getAlertName() {
        // equals reads the other bean's values through these getters and hashCode reads this
        // bean's values through them, so a subclass that overrides a getter changes what both
        // methods see.
        return alertName;
    }


    /**
     * Sets the alertName value for this AlertInfo.
     * 
     * @param alertName
     */
    public void setAlertName(java.lang.String alertName) {
        // Setters like this one store the value as given, including null; no range or format check
        // is made on any property.
        this.alertName = alertName;
    }


    /**
     * Gets the operationGroupId value for this AlertInfo.
     * 
     * @return operationGroupId
     */
    public java.lang.Integer getOperationGroupId() {
        return operationGroupId;
    }


    /**
     * Sets the operationGroupId value for this AlertInfo.
     * 
     * @param operationGroupId
     */
    public void setOperationGroupId(java.lang.Integer operationGroupId) {
        this.operationGroupId = operationGroupId;
    }


    /**
     * Gets the operationName value for this AlertInfo.
     * 
     * @return operationName
     */
    public java.lang.String getOperationName() {
        return operationName;
    }


    /**
     * Sets the operationName value for this AlertInfo.
     * 
     * @param operationName
     */
    public void setOperationName(java.lang.String operationName) {
        this.operationName = operationName;
    }


    /**
     * Gets the operationNameSpace value for this AlertInfo.
     * 
     * @return operationNameSpace
     */
    public java.lang.String getOperationNameSpace() {
        return operationNameSpace;
    }


    /**
     * Sets the operationNameSpace value for this AlertInfo.
     * 
     * @param operationNameSpace
     */
    public void setOperationNameSpace(java.lang.String operationNameSpace) {
        this.operationNameSpace = operationNameSpace;
    }


    /**
     * Gets the portAddress value for this AlertInfo.
     * 
     * @return portAddress
     */
    public java.lang.String getPortAddress() {
        return portAddress;
    }


    /**
     * Sets the portAddress value for this AlertInfo.
     * 
     * @param portAddress
     */
    public void setPortAddress(java.lang.String portAddress) {
        this.portAddress = portAddress;
    }


    /**
     * Gets the sendWsdmAlert value for this AlertInfo.
     * 
     * @return sendWsdmAlert
     */
    public boolean isSendWsdmAlert() {
        return sendWsdmAlert;
    }


    /**
     * Sets the sendWsdmAlert value for this AlertInfo.
     * 
     * @param sendWsdmAlert
     */
    public void setSendWsdmAlert(boolean sendWsdmAlert) {
        this.sendWsdmAlert = sendWsdmAlert;
    }


    /**
     * Gets the severityLevel value for this AlertInfo.
     * 
     * @return severityLevel
     */
    public int getSeverityLevel() {
        return severityLevel;
    }


    /**
     * Sets the severityLevel value for this AlertInfo.
     * 
     * @param severityLevel
     */
    public void setSeverityLevel(int severityLevel) {
        this.severityLevel = severityLevel;
    }


    /**
     * Gets the thresholdString value for this AlertInfo.
     * 
     * @return thresholdString
     */
    public java.lang.String getThresholdString() {
        return thresholdString;
    }


    /**
     * Sets the thresholdString value for this AlertInfo.
     * 
     * @param thresholdString
     */
    public void setThresholdString(java.lang.String thresholdString) {
        this.thresholdString = thresholdString;
    }


    /**
     * Gets the transactionInfoArray value for this AlertInfo.
     * 
     * @return transactionInfoArray
     */
    public com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo[] getTransactionInfoArray() {
        return transactionInfoArray;
    }


    /**
     * Sets the transactionInfoArray value for this AlertInfo.
     * 
     * @param transactionInfoArray
     */
    public void setTransactionInfoArray(com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo[] transactionInfoArray) {
        this.transactionInfoArray = transactionInfoArray;
    }


    /**
     * Gets the violationMessageLong value for this AlertInfo.
     * 
     * @return violationMessageLong
     */
    public java.lang.String getViolationMessageLong() {
        return violationMessageLong;
    }


    /**
     * Sets the violationMessageLong value for this AlertInfo.
     * 
     * @param violationMessageLong
     */
    public void setViolationMessageLong(java.lang.String violationMessageLong) {
        this.violationMessageLong = violationMessageLong;
    }


    /**
     * Gets the violationMessageShort value for this AlertInfo.
     * 
     * @return violationMessageShort
     */
    public java.lang.String getViolationMessageShort() {
        return violationMessageShort;
    }


    /**
     * Sets the violationMessageShort value for this AlertInfo.
     * 
     * @param violationMessageShort
     */
    public void setViolationMessageShort(java.lang.String violationMessageShort) {
        this.violationMessageShort = violationMessageShort;
    }


    /**
     * Gets the violationString value for this AlertInfo.
     * 
     * @return violationString
     */
    public java.lang.String getViolationString() {
        return violationString;
    }


    /**
     * Sets the violationString value for this AlertInfo.
     * 
     * @param violationString
     */
    public void setViolationString(java.lang.String violationString) {
        this.violationString = violationString;
    }

    /**
     * Holds the object this bean is currently being compared with, or null when no comparison is
     * running, so a nested call that comes back to this bean through a cycle in the fields can
     * answer without recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because the __equalsCalc marker is per-instance state; without the lock, two
     * threads comparing the same bean could see each other's marker and get an identity answer
     * instead of a field comparison.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so null and any object that is not an AlertInfo give false
        // here, before the cast.
        if (!(obj instanceof AlertInfo)) return false;
        AlertInfo other = (AlertInfo) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reached when a comparison of this bean is already under way further up the stack, for
        // example through a TransactionInfo that refers back to it; the answer is then only
        // whether the very same object is being compared again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marked before any field is compared so a re-entrant call takes the branch above.
        __equalsCalc = obj;
        boolean _equals;
        // Each reference field matches when both sides are null or when this side is non-null and
        // equals the other's; one null side makes the beans unequal. The array uses Arrays.equals,
        // which needs equal lengths and equal elements in the same order, so the same transactions
        // in a different order differ. Primitives are compared with ==.
        _equals = true && 
            ((this.alertName==null && other.getAlertName()==null) || 
             (this.alertName!=null &&
              this.alertName.equals(other.getAlertName()))) &&
            ((this.operationGroupId==null && other.getOperationGroupId()==null) || 
             (this.operationGroupId!=null &&
              this.operationGroupId.equals(other.getOperationGroupId()))) &&
            ((this.operationName==null && other.getOperationName()==null) || 
             (this.operationName!=null &&
              this.operationName.equals(other.getOperationName()))) &&
            ((this.operationNameSpace==null && other.getOperationNameSpace()==null) || 
             (this.operationNameSpace!=null &&
              this.operationNameSpace.equals(other.getOperationNameSpace()))) &&
            ((this.portAddress==null && other.getPortAddress()==null) || 
             (this.portAddress!=null &&
              this.portAddress.equals(other.getPortAddress()))) &&
            this.sendWsdmAlert == other.isSendWsdmAlert() &&
            this.severityLevel == other.getSeverityLevel() &&
            ((this.thresholdString==null && other.getThresholdString()==null) || 
             (this.thresholdString!=null &&
              this.thresholdString.equals(other.getThresholdString()))) &&
            ((this.transactionInfoArray==null && other.getTransactionInfoArray()==null) || 
             (this.transactionInfoArray!=null &&
              java.util.Arrays.equals(this.transactionInfoArray, other.getTransactionInfoArray()))) &&
            ((this.violationMessageLong==null && other.getViolationMessageLong()==null) || 
             (this.violationMessageLong!=null &&
              this.violationMessageLong.equals(other.getViolationMessageLong()))) &&
            ((this.violationMessageShort==null && other.getViolationMessageShort()==null) || 
             (this.violationMessageShort!=null &&
              this.violationMessageShort.equals(other.getViolationMessageShort()))) &&
            ((this.violationString==null && other.getViolationString()==null) || 
             (this.violationString!=null &&
              this.violationString.equals(other.getViolationString())));
        // Cleared so the next call on this bean runs a full comparison again rather than an
        // identity check.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while this bean's hash is being computed; a nested call that reaches this bean again
     * through a cycle returns 0 at once instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each part, skipping nulls. Example: only alertName "a" set,
        // sendWsdmAlert false, severityLevel 2 gives 1 + 97 + 1237 + 2 = 1337. Sums wrap on int
        // overflow, which still yields a consistent value.
        int _hashCode = 1;
        if (getAlertName() != null) {
            _hashCode += getAlertName().hashCode();
        }
        if (getOperationGroupId() != null) {
            _hashCode += getOperationGroupId().hashCode();
        }
        if (getOperationName() != null) {
            _hashCode += getOperationName().hashCode();
        }
        if (getOperationNameSpace() != null) {
            _hashCode += getOperationNameSpace().hashCode();
        }
        if (getPortAddress() != null) {
            _hashCode += getPortAddress().hashCode();
        }
        // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, so the flag contributes one of
        // those two values.
        _hashCode += (isSendWsdmAlert() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        _hashCode += getSeverityLevel();
        if (getThresholdString() != null) {
            _hashCode += getThresholdString().hashCode();
        }
        // Adds each non-null element's hash, reading the array through reflection; null elements
        // and elements that are themselves arrays add nothing. Summing ignores element order,
        // which stays consistent with equals because equal beans hold their arrays in the same
        // order.
        if (getTransactionInfoArray() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTransactionInfoArray());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTransactionInfoArray(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getViolationMessageLong() != null) {
            _hashCode += getViolationMessageLong().hashCode();
        }
        if (getViolationMessageShort() != null) {
            _hashCode += getViolationMessageShort().hashCode();
        }
        if (getViolationString() != null) {
            _hashCode += getViolationString().hashCode();
        }
        // Cleared so later calls compute the hash again from the current field values; nothing is
        // cached between calls.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AlertInfo.class, true);

    static {
        // Runs once at class load and fills the shared TypeDesc read by both the serializer and
        // deserializer; the bean's own XML type is AlertInfo in the service namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "AlertInfo"));
        // One ElementDesc per property, reusing elemField: each maps the Java property to an
        // element of the same name with an empty namespace, plus its XML type. String properties
        // use the SOAP encoding string type and are nillable.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("alertName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "alertName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operationGroupId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "operationGroupId"));
        // The SOAP encoding int type is used here because the property is a nullable Integer,
        // while severityLevel below uses the XML Schema int.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "int"));
        elemField.setNillable(true);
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
        elemField.setFieldName("sendWsdmAlert");
        elemField.setXmlName(new javax.xml.namespace.QName("", "sendWsdmAlert"));
        // The two primitive properties use XML Schema types and are not marked nillable, since a
        // boolean or int always has a value.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("severityLevel");
        elemField.setXmlName(new javax.xml.namespace.QName("", "severityLevel"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("thresholdString");
        elemField.setXmlName(new javax.xml.namespace.QName("", "thresholdString"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transactionInfoArray");
        elemField.setXmlName(new javax.xml.namespace.QName("", "transactionInfoArray"));
        // Declared with the element type TransactionInfo from the service namespace rather than a
        // separate array type, and nillable like the string properties.
        elemField.setXmlType(new javax.xml.namespace.QName("http://ca.com/unicenter/wsdm/wsdm31mmi", "TransactionInfo"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("violationMessageLong");
        elemField.setXmlName(new javax.xml.namespace.QName("", "violationMessageLong"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("violationMessageShort");
        elemField.setXmlName(new javax.xml.namespace.QName("", "violationMessageShort"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("violationString");
        elemField.setXmlName(new javax.xml.namespace.QName("", "violationString"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared static instance, so changes made to it affect every later
        // serializer and deserializer built here.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on each call from the given Java and XML types and the
        // shared metadata; mechType does not affect the result.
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
        // The reading counterpart of getSerializer: a new BeanDeserializer on each call, driven by
        // the same metadata, so element names and types match what is written.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
