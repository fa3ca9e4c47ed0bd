/*
 * Serializable holder that pairs a request string with its reply string, plus an optional time,
 * and joins request and reply in toString.
 */
package com.ca.wsdm.util;

import java.io.Serializable;
import java.util.Date;

public class MessageHolder implements Serializable {

	private String requestString; 
	private String replyString;
	
	/**
	 * Neither constructor sets this field, so it stays null until setTime is called.
	 */
	private Date time;
	
	public MessageHolder() {
		super();
	}

	public MessageHolder(String requestString, String replyString) {
		super();
		this.requestString = requestString;
		this.replyString = replyString;
	}
	
	
	public String getRequestString() {
		return requestString;
	}

	public String getReplyString() {
		return replyString;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	public void setReplyString(String replyString) {
		this.replyString = replyString;
	}
	
	/**
	 * Override the toString()
	 * @return String containing the soap message request and reply
	 */
	public String toString() {
		StringBuffer messageBody = new StringBuffer();
		// The separator is always written, while a null or empty part is left out: request "a"
		// with a null reply gives "a Reply: ".
		if (requestString != null && !"".equals(requestString)) {
			messageBody.append(this.requestString);
		}
		messageBody.append(" Reply: ");
		if (replyString != null && !"".equals(replyString)) {
			messageBody.append(this.replyString);
		}
		
		return messageBody.toString();
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}
