package com.ca.wsdm.commons.logging;

import com.ca.wsdm.util.WsdmTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.helpers.FormattingInfo;
import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.helpers.PatternParser;
import org.apache.log4j.spi.LoggingEvent;

/**
 * We want to access the MDC values throw the %X{key} log4j tag and we want to access
 * a substring of this MDC object value to differentiate this from the W3C format "" quotes
 * Example: log4j pattern: %W{MDCKEY,regex pattern}
 *
 */
public class WsdmPatternParser extends PatternParser {

    public WsdmPatternParser(String pattern) {
        super(pattern);
    }

    /**
     * Handles a pattern converter which was complete except for the conversion character.
     *
     * Processes a %W{} directive (MDC value, optionally reduced by a regex) and a
     * %D{} directive (MDC GMT time value shown as local time)
     * 
     * 
     * @param c
     *            conversion character.
     */
    @Override
    public void finalizeConverter(char c) {
        // %W{KEY} or %W{KEY,regex}. Text before the first comma is the MDC key, and everything
        // after it is the regex, commas included. Without braces, extractOption gives null and
        // indexOf throws.
        if (c == 'W') {     // special field W for W3C format rules
            String opt = this.extractOption();
            int sepCommaIndex = opt.indexOf(",");
            if (sepCommaIndex != -1) {  // there is a comma in the option text
                String mdcprop = opt.substring(0, sepCommaIndex);
                // Compiled once when the pattern is parsed, so a bad regex fails at layout setup.
                // It needs a capture group, since convert reads group(1).
                Pattern pat = Pattern.compile(opt.substring(sepCommaIndex+1));
                WsdmMDCPatternConverter pc = new WsdmMDCPatternConverter(formattingInfo, mdcprop, pat);
                addConverter(pc);
            } else {
                WsdmMDCPatternConverter pc = new WsdmMDCPatternConverter(formattingInfo, opt, null);
                addConverter(pc);
            }
            // Clears the text collected for this directive, as the base class does after its own
            // converters.
            currentLiteral.setLength(0);
        } else if (c == 'D') {     // special field D for MDC GMT time as local time
            String opt = this.extractOption();
            WsdmMDCLocalTimeConverter pc = new WsdmMDCLocalTimeConverter(formattingInfo, opt);
            addConverter(pc);
        } else {
            // All other conversion characters keep the standard log4j meaning.
            super.finalizeConverter(c);
        }
    }
    /**
     * converts an MDC value (optionally reduced to the first group of a regex)
     * to a W3C field value
     */
    private static class WsdmMDCPatternConverter extends PatternConverter {

        private String key;
        private Pattern pat;

        WsdmMDCPatternConverter(final FormattingInfo formattingInfo, final String key, final Pattern pat) {
            super(formattingInfo);
            this.key = key;
            this.pat = pat;
        }
        public String convert(final LoggingEvent event) {
            Object value =  event.getMDC(key);
            // A missing MDC key yields "-", the W3C empty-field marker.
            if (value == null) { // no MDC message value set - return always empty W3C field value
                return "-";
            } else {
                String data = value.toString();
                if (pat != null ) { // wished format pattern is available - use pattern on object...
                    Matcher m = pat.matcher(data);
                    if (m.find()) {
                        // Only capture group 1 is kept, and no match also yields "-". With value
                        // "id=42;x" and regex id=(\d+), the result is 42.
                        data = m.group(1);
                    } else {
                        data = null;
                    }
                }
                if (data == null) {
                    return "-";
                } else {
                    // Quoting depends on the type of the MDC value, not on the extracted text. A
                    // String value "id=42" reduced to 42 prints as "42"; a Long prints bare.
                    if (value instanceof String) {  // only String Messages should be quoted - otherwise we would quote numbers and so on...
                        data = W3CLogUtil.quoteItForW3c(data);
                    }
                    return data;
                }
            }
        }
    }
    /**
     * modified version of WsdmMDCPatternConverter - we want to provide an local time of the
     * MDC GMT value of "y-M-d H:m:s.S" sortable datetime field (as string of course) GMT to local time format and W3C format.
     *
     */
    private static class WsdmMDCLocalTimeConverter extends PatternConverter {

        private String key;
        private Pattern pat;

        WsdmMDCLocalTimeConverter(final FormattingInfo formattingInfo, final String key) {
            super(formattingInfo);
            this.key = key;
        }
        public String convert(final LoggingEvent event) {
            Object value =  event.getMDC(key);
            if (value == null) { // no MDC message value set - return always empty W3C field value
                return "-";
            } else {
                String data = value.toString();
                // provide standard Wsdm GMT timeformat...
                SimpleDateFormat sdf=new SimpleDateFormat("y-M-d H:m:s.S");
                GregorianCalendar gc=new GregorianCalendar(TimeZone.getTimeZone("GMT")); // in GMT
                sdf.setCalendar(gc);
                Date result = null;
                try {
                    result = sdf.parse(data);   // parse as GMT and get back as GMT time
                    WsdmTime wt = new WsdmTime(TimeZone.getDefault());  // create wsdmtime object in local time (a local time calendar etc...)
                    wt.setTimeInMillis(result.getTime());   // adapt time
                    data = wt.getW3cFormat(TimeZone.getDefault());  // give back w3c extended time format in local time
                } catch (ParseException e) {
                    // Text that does not match "y-M-d H:m:s.S" is printed quoted and otherwise
                    // unchanged.
                    data = W3CLogUtil.quoteItForW3c(data);  // fall back: quoted raw value
                }
                return data;
            }
        }
    }    
    
}
