package com.ca.wsdm.commons.logging;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * utility class to help with W3C loggings
 *
 */
public class W3CLogUtil {
    private static Hashtable patternCache = new Hashtable();

    /**
     * preset the double quotes pattern into the static pattern object - we need it all the time
     */
    private static Pattern singQuote = Pattern.compile("\"");

    /**
     * replace a String with another String already in a String
     * @param from String to check
     * @param searchFor regExp pattern to search for
     * @param replaceWithMe String to replace the searched for pattern 
     * @return new String (not modified incoming String directly - but a copied much changes 
     * version) - if nothing was found, a String equal to the passed in String is returned
     */
    public static String replaceString(String from, String searchFor, String replaceWithMe) {
        Pattern p = (Pattern) patternCache.get(searchFor);  // get cache pattern
        if (p == null) {                                    // cache pattern not found, build pattern
            // searchFor is compiled as a regex, so callers must escape regex metacharacters.
            p = Pattern.compile(searchFor);                  // build pattern for searched for regex
        }
        Matcher m = p.matcher(from);                        // creator matcher for search string pattern
        StringBuffer sb = new StringBuffer();               // create stringbuffer for collecting new string
        boolean result = m.find();                          // start search
        while (result) {                                    // search successful, replace all occs. with specified replacement string
            // replaceWithMe is a Matcher replacement string: "$1" inserts group 1, and a literal
            // '$' or '\' must be escaped.
            m.appendReplacement(sb, replaceWithMe);         // append it with found String part
            result = m.find();
        }
        m.appendTail(sb);                                   // finally, append the tail of the matching string..
        return sb.toString();                               // return completely created string buffer as real string
    }

    /**
     * replace all occurances of double quotes with its representation in W3C (2 times the char)
     * special case function using the precompiled double quotes pattern
     * @param from String to check
     * @return new String (not modified incoming String directly - but a copied much changes 
     * version) - if nothing was found, a String equal to the passed in String is returned
     */
    public static String replaceString(String from) {
        Matcher m = singQuote.matcher(from);                // creator matcher for search string pattern
        StringBuffer sb = new StringBuffer();               // create stringbuffer for collecting new string
        boolean result = m.find();                          // start search
        while (result) {                                    // search successful, replace all occs. with specified replacement string
            // Each " becomes "", so a"b turns into a""b.
            m.appendReplacement(sb, "\"\"");                // append with replaced string
            result = m.find();
        }
        m.appendTail(sb);                                   // finally, append the tail of the matching string..
        return sb.toString();                               // return completely created string buffer as real string
    }

    /**
     * utility function to quote a given Strings insides for W3C Logging
     * @param text Text to make quoted (W3C version) - Strips out CR/LFs and 
     * replaces them with spaces
     * @return quoted text ("-" for a null or empty text)
     */
    public static String quoteItForW3c(String text) {
        // Null and empty input both become "-", the W3C marker for an empty field.
        if (text == null || text.length() == 0) {
            return "-";
        }
        // Quotes are doubled before the text is wrapped, so only the outer quotes stay single. CR
        // and LF become spaces so an entry stays on one line. For example, say "hi"<LF> becomes
        // "say ""hi"" ".
        text = replaceString(text, "\"", "\"\""); // quote quotes first
        text = replaceString(text, "\n", " ");   // strip out LFs
        text = replaceString(text, "\r", " ");   // strip out CRs
        // now quote it...
        StringBuffer sb = new StringBuffer();
        sb.append('"');
        sb.append(text);
        sb.append('"');
        return sb.toString();   // build (every time!) new string
    }

    /**
     * quote a specified long 
     * @param value long value to make quoted (W3C version)
     * @return quoted text ("-" for a null value)
     */
    public static String quoteItForW3c(Long value) {
        if (value == null) {
            return "-";
        }
        // Numbers are quoted too: 42 becomes "42".
        StringBuffer sb = new StringBuffer();
        sb.append('"');
        sb.append(value.toString());
        sb.append('"');
        return sb.toString();   // build (every time!) new string
    }

    /**
     * utility function to extract a given String from it's W3C Quotes
     * @param text Text in quoted (W3C version) to be converted to it's
     * original version without W3C quotation.
     * @return Original string which was in quotation
     */
    public static String unquoteItFromW3c(String text) {
        // Null text throws NullPointerException. Text of length 0 or 1 is returned unchanged.
        if (text.length() < 2) {    // gotcha - sorry, nope!
            return text;
        }
        // Any two-character text returns "", quoted or not.
        if (text.length() == 2) {    // quoted empty string
            return "";
        }
        // The leading and trailing quotes are each removed only if present, independently of each
        // other.
        if (text.charAt(0) == '"') {
            text = text.substring(1);
        }
        if (text.charAt(text.length() - 1) == '"') {
            text = text.substring(0, text.length() - 1);
        }
        // This collapses doubled quotes, so unquoting the output of quoteItForW3c gives back the
        // input, except that CR and LF come back as spaces.
        text = replaceString(text, "\"\"", "\"");          // unquote quotes
        return text;    // return unquoted string
    }
}
