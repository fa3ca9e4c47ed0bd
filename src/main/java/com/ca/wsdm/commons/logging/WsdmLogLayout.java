package com.ca.wsdm.commons.logging;

import com.ca.wsdm.util.WsdmTime;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * W3C extended logfile layout for file and http logger
 *
 */
public class WsdmLogLayout extends Layout {
	/** the header (with #Version line and the #Date line) */
	private String header = null;
	private final static String LINE_SEP;
	static {
		LINE_SEP = System.getProperty("line.separator");
	}

	/**
	 * returns the underlying (configured) log4j header
	 * @return log4j header
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * set a log4j header to this layouter
	 * @param logHeader header to use for the log file
	 * (function assembles header of layouter with its data...)
	 */
	public void setHeader(String logHeader) {
		// The #Date line records when setHeader was called. The line order is #Version, #Date,
		// then the given text (such as a #Fields line).
		StringBuffer sb = new StringBuffer();
		sb.append("#Version: 1.0").append(LINE_SEP);
		sb.append(this.getW3cDateField()).append(LINE_SEP);
		sb.append(logHeader).append(LINE_SEP);
		header = sb.toString();
	}

	/**
	 * required method - called by framework to ask if if it has to handle 
	 * throwable or if exception was already in called message string
	 * @return always true - because we don't do anything with exceptions
	 */
	@Override
	public boolean ignoresThrowable() {
		// Returning true leaves writing any throwable to the appender itself.
		return true;
	}

	@Override
	public String format(LoggingEvent event) {
		// The message is written as rendered, with no time or level added, so it must already hold
		// all the W3C fields.
		return event.getRenderedMessage() + LINE_SEP;
	}

    @Override
	public void activateOptions() {
		// nothing to do
    }
    
    private String getW3cDateField() {
	    WsdmTime wt = new WsdmTime();
	    StringBuffer sb = new StringBuffer();
	    sb.append("#Date: ").append(wt.getW3cFormat());
	    return sb.toString();
    }
}
