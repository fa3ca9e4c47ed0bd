/*
 * Holds one relationship record: partner name, port address, operation name and type, service
 * namespace, operation group id and name, an enabled flag and a relationship id. The port address
 * and namespace setters replace null or empty input with a single space, while the full
 * constructor stores its arguments as given. getKey, in instance and static forms, joins partner,
 * port, operation and namespace with question marks, and equalsIgnoreServiceNameSpace compares the
 * first three case-insensitively.
 */
package com.ca.wsdm.monitor.relationship;

import java.io.Serializable;

public class RelationshipData implements Serializable {
   private String portAddress = null;
   private Integer operationGroupId = null;
   private String operationGroupName = null;
   private String partnerName = null;
   /**
    * New records start disabled; only the constructor, enable() and disable() change this flag.
    */
   private boolean isEnabled = false;
   private String operationName = null;
   private String serviceNameSpace = null;
   private String operationType = null;
   private Integer relationshipId = null;
   public static final String DISABLE_OPERATION = "disableService";
   public static final String ENABLE_OPERATION = "enableService";
   public static final String ADD_OPERATION = "addService";
   public static final String REMOVE_OPERATION = "removeService";
   public static final String INITIALIZE_OPERATION = "initializeRelationships";
   /**
    * getKey writes the same character as a literal rather than reading this constant, so changing
    * DELIM alone leaves keys unchanged.
    */
   public static final String DELIM = "?";

   public RelationshipData() {
   }

   /**
    * Unlike the setters, this stores portAddress and serviceNameSpace unchanged, so null or empty
    * values survive here; relationshipId is left null.
    */
   public RelationshipData(String portAddress, Integer operationGroupId, String operationGroupName, String partnerName, boolean isEnabled, String operationName, String serviceNameSpace, String operationType) {
      this.portAddress = portAddress;
      this.operationGroupId = operationGroupId;
      this.operationGroupName = operationGroupName;
      this.partnerName = partnerName;
      this.isEnabled = isEnabled;
      this.operationName = operationName;
      this.serviceNameSpace = serviceNameSpace;
      this.operationType = operationType;
   }

   public String getPartnerName() {
      return this.partnerName;
   }

   public void setPartnerName(String partnerName) {
      this.partnerName = partnerName;
   }

   public String getOperationType() {
      return this.operationType;
   }

   public void setOperationType(String operationType) {
      this.operationType = operationType;
   }

   public String getOperationName() {
      return this.operationName;
   }

   public void setOperationName(String operationName) {
      this.operationName = operationName;
   }

   public String getServiceNameSpace() {
      // A null namespace reads as "", so getKey never writes "null" for it.
      return this.serviceNameSpace == null?"":this.serviceNameSpace;
   }

   public void setServiceNameSpace(String serviceNameSpace) {
      // Empty and null become a single space, the same value as
      // RelationshipUtil.NOSERVICENAMESPACE.
      if(serviceNameSpace == null || serviceNameSpace.length() == 0) {
         serviceNameSpace = " ";
      }

      this.serviceNameSpace = serviceNameSpace;
   }

   public String getPortAddress() {
      return this.portAddress;
   }

   public void setPortAddress(String portAddress) {
      if(portAddress == null || portAddress.length() == 0) {
         portAddress = " ";
      }

      this.portAddress = portAddress;
   }

   public void setOperationGroupId(Integer operationGroupId) {
      this.operationGroupId = operationGroupId;
   }

   public Integer getOperationGroupId() {
      return this.operationGroupId;
   }

   public void setOperationGroupName(String operationGroupName) {
      this.operationGroupName = operationGroupName;
   }

   public String getOperationGroupName() {
      return this.operationGroupName;
   }

   public boolean isEnabled() {
      return this.isEnabled;
   }

   public void enable() {
      this.isEnabled = true;
   }

   public void disable() {
      this.isEnabled = false;
   }

   public void setRelationshipId(Integer relationshipId) {
      this.relationshipId = relationshipId;
   }

   public Integer getRelationshipId() {
      return this.relationshipId;
   }

   public String getKey() {
      // Example: partner "P", port "p1", operation "op" and a null namespace give "P?p1?op?";
      // after setServiceNameSpace("") the same record gives "P?p1?op? " with a trailing space. A
      // null partner, port or operation appears as "null".
      return (new StringBuffer()).append(this.getPartnerName()).append("?").append(this.getPortAddress()).append("?").append(this.getOperationName()).append("?").append(this.getServiceNameSpace()).toString();
   }

   public static String getKey(String partnerName, String portAddress, String operationName, String serviceNameSpace) {
      // Same layout as the instance form, with a null namespace also mapped to "", so both forms
      // agree for the same stored values.
      serviceNameSpace = serviceNameSpace == null?"":serviceNameSpace;
      return (new StringBuffer()).append(partnerName).append("?").append(portAddress).append("?").append(operationName).append("?").append(serviceNameSpace).toString();
   }

   public boolean equalsIgnoreServiceNameSpace(String partnerName, String portAddress, String operationName) {
      // This record's partner, operation and port must be non-null, since equalsIgnoreCase is
      // called on them; a null argument just yields false. Checks run partner, then operation,
      // then port, stopping at the first mismatch.
      return this.getPartnerName().equalsIgnoreCase(partnerName) && this.getOperationName().equalsIgnoreCase(operationName) && this.getPortAddress().equalsIgnoreCase(portAddress)?true:false;
   }
}
