/*
 * Carries the record of one heartbeat sent to a service operation. The constructor fixes the
 * operation, port address and service name and stamps sentTime from a new WsdmTime. The reply
 * time, request and reply statuses, fault details, partner and observer identity are filled in
 * later through setters. The string getters turn a zero timestamp into an empty string rather than
 * formatting it, and toString joins the main fields into one report string.
 */
package com.ca.wsdm.monitor.heartbeat;

import com.ca.wsdm.util.WsdmTime;

public class AxisHeartbeat {
   /**
    * Stamped once, when the object is built, so the send time is the construction time; no setter
    * in this class changes it later.
    */
   private long sentTime = new WsdmTime().getMillis();
   /**
    * Stays 0 until one of the setReplyTime overloads runs; getReplyTimeString treats 0 as no reply
    * and returns an empty string.
    */
   private long replyTime;
   private String observerIp;
   private String observerId;
   private String serviceName;
   private String operationName;
   private String portAddress;
   private String partnerName;
   /**
    * Both status flags start false and stay so until a caller sets them.
    */
   private boolean requestStatus = false;
   private boolean replyStatus = false;
   private String faultCode;
   private String faultString;
   private String requestStringStatus;

   public AxisHeartbeat(String operationName, String portAddress, String serviceName) {
      this.operationName = operationName;
      this.portAddress = portAddress;
      this.serviceName = serviceName;
   }

   public long getSentTime() {
      return this.sentTime;
   }

   /**
    * Stamps the reply from the same WsdmTime.getMillis() source used for sentTime, so the two
    * values are on one scale.
    */
   public void setReplyTime() {
      this.replyTime = new WsdmTime().getMillis();
   }

   public void setReplyTime(long replyTime) {
      this.replyTime = replyTime;
   }

   public String getReplyTimeString() {
      // Example: with replyTime 0 the result is ""; any other value is wrapped in a WsdmTime and
      // formatted with formatLongDateTime.
      return this.replyTime != 0L?WsdmTime.formatLongDateTime(new WsdmTime(this.replyTime)):"";
   }

   public String getSentTimeString() {
      return this.sentTime != 0L?WsdmTime.formatLongDateTime(new WsdmTime(this.sentTime)):"";
   }

   public long getReplyTime() {
      return this.replyTime;
   }

   public void setObserverIp(String observerIp) {
      this.observerIp = observerIp;
   }

   public String getObserverIp() {
      return this.observerIp;
   }

   public void setObserverId(String observerId) {
      this.observerId = observerId;
   }

   public String getObserverId() {
      return this.observerId;
   }

   public void setFaultCode(String faultCode) {
      this.faultCode = faultCode;
   }

   public String getFaultCode() {
      return this.faultCode;
   }

   public void setFaultString(String faultString) {
      this.faultString = faultString;
   }

   public String getFaultString() {
      return this.faultString;
   }

   public boolean getReplyStatus() {
      return this.replyStatus;
   }

   public void setReplyStatus(boolean replyStatus) {
      this.replyStatus = replyStatus;
   }

   public boolean getRequestStatus() {
      return this.requestStatus;
   }

   public void setRequestStatus(boolean requestStatus) {
      this.requestStatus = requestStatus;
   }

   public String getRequestStringStatus() {
      return this.requestStringStatus;
   }

   public void setRequestStringStatus(String requestStringStatus) {
      this.requestStringStatus = requestStringStatus;
   }

   public void setPortAddress(String portAddress) {
      this.portAddress = portAddress;
   }

   public String getPortAddress() {
      return this.portAddress;
   }

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   public String getServiceName() {
      return this.serviceName;
   }

   public void setOperationName(String operationName) {
      this.operationName = operationName;
   }

   public String getOperationName() {
      return this.operationName;
   }

   public void setPartnerName(String pname) {
      this.partnerName = pname;
   }

   public String getPartnerName() {
      return this.partnerName;
   }

   /**
    * Each label is followed directly by its value; nulls print as "null" and the flags as true or
    * false. partnerName and requestStringStatus are not part of the report.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("OpererationHeartbeat Report");
      sb.append("observerIp: ").append(this.getObserverIp());
      sb.append("observerID: ").append(this.getObserverId());
      sb.append("serviceName: ").append(this.getServiceName());
      sb.append("operationName: ").append(this.getOperationName());
      sb.append("portAddress: ").append(this.getPortAddress());
      sb.append("sent time: ").append(this.getSentTimeString());
      sb.append("reply time: ").append(this.getReplyTimeString());
      sb.append("request status: ").append(this.getRequestStatus());
      sb.append("reply status: ").append(this.getReplyStatus());
      sb.append("fault code: ").append(this.getFaultCode());
      sb.append("fault string: ").append(this.getFaultString());
      return sb.toString();
   }
}
