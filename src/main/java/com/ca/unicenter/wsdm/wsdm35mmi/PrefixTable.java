/*
 * Wraps an array of PrefixEntry beans for Axis XML mapping, with one nillable element described in
 * a shared TypeDesc that both serializer factories reuse. equals compares the arrays entry by
 * entry through PrefixEntry.equals, and hashCode sums the entries' hashes. Each method runs behind
 * a per-instance guard against re-entry.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

/**
 * Axis bean for the PrefixTable XML type: the prefix to namespace pairs of an XPath.
 */
public class PrefixTable  implements java.io.Serializable {
    private PrefixEntry[] prefixEntryArray;

    public PrefixTable() {
    }

    public PrefixTable(
           PrefixEntry[] prefixEntryArray) {
           // Keeps the caller's array itself rather than a copy, so later changes to that array
           // show up in this table.
           this.prefixEntryArray = prefixEntryArray;
    }


    /**
     * Gets the prefixEntryArray value for this PrefixTable.
     * 
     * @return prefixEntryArray
     */
    public PrefixEntry[] getPrefixEntryArray() {
        // Returns the stored array, so writes through it change this table's equality and hash.
        return prefixEntryArray;
    }


    /**
     * Sets the prefixEntryArray value for this PrefixTable.
     * 
     * @param prefixEntryArray
     */
    public void setPrefixEntryArray(PrefixEntry[] prefixEntryArray) {
        this.prefixEntryArray = prefixEntryArray;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof PrefixTable)) return false;
        PrefixTable other = (PrefixTable) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            // Re-entry with the same object returns true at once, and any other object gives
            // false.
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Equal when both arrays are null, or when Arrays.equals finds the same length and
        // pairwise equal entries; an empty array never equals a null one.
        _equals = true && 
            ((this.prefixEntryArray==null && other.getPrefixEntryArray()==null) || 
             (this.prefixEntryArray!=null &&
              java.util.Arrays.equals(this.prefixEntryArray, other.getPrefixEntryArray())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the hashes of the non-null, non-array entries onto 1, so null entries add nothing:
        // entries hashing 5 and 7 give 13, with or without a null between them.
        int _hashCode = 1;
        if (getPrefixEntryArray() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPrefixEntryArray());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrefixEntryArray(), i);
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
        new org.apache.axis.description.TypeDesc(PrefixTable.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://wsdm35mmi.wsdm.unicenter.ca.com", "PrefixTable"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("prefixEntryArray");
        elemField.setXmlName(new javax.xml.namespace.QName("", "prefixEntryArray"));
        // The XML type given is PrefixEntry, the type of each array element, not an array type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://wsdm35mmi.wsdm.unicenter.ca.com", "PrefixEntry"));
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
        // mechType is ignored, and each call builds a new serializer over the shared typeDesc.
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
