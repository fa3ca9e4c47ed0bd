/*
 * Holds one observed call edge: the namespace and operation of the calling request, and the
 * namespace and operation of the request it made. Equality and hashing ignore letter case on all
 * four strings. That lets DependencyCache find a loaded record in its HashSet with a record built
 * from live traffic, even when the case differs.
 */
package com.ca.wsdm.monitor.dependency;

import com.ca.wsdm.commons.logging.Logger;

/**
 * A single dependency record representation - contains the namespace and operation name for
 * the "from" service and the same information for the "to" service
 **/

public class DependencyRecord {

   private static Logger log = Logger.getLogger(DependencyRecord.class);

   private String fromTargetNamespace = null;
   private String fromOperationName   = null;
   private String toTargetNamespace   = null;
   private String toOperationName     = null;

   /**
    * Stores the four values unchecked; equals and hashCode later call methods on every field, so
    * each must be non-null by the time the record is compared or hashed.
    */
   public DependencyRecord(String fromTargetNamespace,
                           String fromOperationName,
                           String toTargetNamespace,
                           String toOperationName) {
      log.debug("New(" +
                fromTargetNamespace + "," +
                fromOperationName + "," +
                toTargetNamespace + "," +
                toOperationName + ")");

      this.fromTargetNamespace = fromTargetNamespace;
      this.fromOperationName   = fromOperationName;
      this.toTargetNamespace   = toTargetNamespace;
      this.toOperationName     = toOperationName;
   }

   public String getFromTargetNamespace() {
      return fromTargetNamespace;
   }

   public String getFromOperationName() {
      return fromOperationName;
   }

   public String getToTargetNamespace() {
      return toTargetNamespace;
   }

   public String getToOperationName() {
      return toOperationName;
   }

   public void setFromTargetNamespace(String fromTargetNamespace) {
      this.fromTargetNamespace=fromTargetNamespace;
   }

   public void setFromOperationName(String fromOperationName) {
      this.fromOperationName=fromOperationName;
   }

   public void setToTargetNamespace(String toTargetNamespace) {
      this.toTargetNamespace=toTargetNamespace;
   }

   public void setToOperationName(String toOperationName) {
      this.toOperationName=toOperationName;
   }

   /**
    * Compares this with another DependencyRecord
    **/

   public boolean equals(Object o) {
      // Only an object of exactly this class can match, so a subclass instance is never equal to a
      // plain record.
      if (o == null || o.getClass() != this.getClass())
         return false;

      DependencyRecord d = (DependencyRecord) o;

      // The single & evaluates all four comparisons instead of stopping at the first mismatch; for
      // example ("ns","Get","ns2","Put") equals ("NS","get","Ns2","PUT").
      return (this.fromTargetNamespace.equalsIgnoreCase(d.getFromTargetNamespace()) &
              this.fromOperationName.equalsIgnoreCase(d.getFromOperationName())     &
              this.toTargetNamespace.equalsIgnoreCase(d.getToTargetNamespace())     &
              this.toOperationName.equalsIgnoreCase(d.getToOperationName()));
   }

   /**
    * Generates and displays a string for debugging purposes
    **/

   public String toString() {
      return "from: "+ getFromTargetNamespace() +
        "/" + getFromOperationName() +
        " -> " + getToTargetNamespace() + "/" + getToOperationName();
   }

   /**
    * Generates and returns a case-insensitive hashcode for the dependency
    **/

   public int hashCode() {
      // Lowercasing each part keeps the hash consistent with the case-insensitive equals, so equal
      // records land in the same HashSet bucket; calling a setter on a record already in a set
      // changes its hash.
      return (getFromTargetNamespace().toLowerCase() +
              getFromOperationName().toLowerCase() +
              getToTargetNamespace().toLowerCase() +
              getToOperationName().toLowerCase()).hashCode();
   }
}
