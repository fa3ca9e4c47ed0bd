package com.ca.wsdm.commons.logging;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.PatternParser;

/**
 * W3C extended logfile layouter with MDC key support
 *
 */
public class WsdmPatternLayout extends PatternLayout {
	private final static String LINE_SEP;
	
	static {
		LINE_SEP = System.getProperty("line.separator");
	}
	
    public WsdmPatternLayout() {
    	// The default pattern writes only the message and a line separator.
    	this("%m%n");
    }

    /**
     * passthrough function to the parent PatternLayout
     * @param pattern String with layout pattern
     */
    public WsdmPatternLayout(String pattern) {
        super(pattern);
    }

    /**
     * creates a WsdmMDCPatternParser for Pattern Parsing
     */
    public PatternParser createPatternParser(String pattern) {
        // PatternLayout's constructor calls this method, so the %W and %D directives are available
        // from the first pattern on. A null pattern falls back to "%m%n".
        return new WsdmPatternParser((pattern == null) ? "%m%n" : pattern);
    }


    /** optional header */
    private String header;

    /**
     * return header for logfile
     * @return header as string (ready to be part of an logfile)
     */
    public String getHeader() {
        return header;
    }

    /**
     * set a text-string as W3C header for the logfile to create
     * (#Version: 1.0 or #Fields: date time sc-status ...)
     * @param h log header strings
     */
    public void setHeader(String h) {
        // The line separator ends the header on its own line; a null h is written as "null".
        header = h + LINE_SEP;
    }
    
    
}
