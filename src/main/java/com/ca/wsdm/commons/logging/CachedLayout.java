package com.ca.wsdm.commons.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/*
 * if you apply an CachedLayout to an appender, he will
 * try to hold the generated log messages in an cache
 * from which the messages can be fetched.
 * 
 * this is a kind of direct interface to the logging system
 * which allows access to the log output
 *  
 */
public class CachedLayout extends Layout {
    /** simple EOL field */
    private final static String LINE_SEP= System.getProperty("line.separator");
    
    /** maximum size of the cache */
    private int maxCacheSize = 50; // number of cache entries to remember (Zeilen puffer)

    /** the cache */
    private LinkedList cache = null;

    /**
     * This pattern ends with a space and format() adds another, so cached lines read "timestamp
     * message".
     */
    private String entryDatePattern = "dd.MM.yyyy HH:mm:ss z ";
    
    /** simple dateformat to use for timestamp in logger's cache layout */
    private SimpleDateFormat entrySDF = new SimpleDateFormat(entryDatePattern);

    /** time object for various purposes */
    private Date now = new Date();

    /**
     * default constructor
     * (just forces creation of the internal loggers cache)
     */
    public CachedLayout() {
        super();
        // If maxCacheSize is below 2, no list is created and cache stays null; getCachedMessages
        // then returns null.
        createLoggerCache();
    }

    /**
     * called for an log message formatting
     * adds the formatted message to the cache
     * @param event the event that took place (being logged)
     */
    public synchronized String format(LoggingEvent event) {
        // we retrieve the message we have to log
        String message = getLogEntryTimestamp() + " " + event.getRenderedMessage() + LINE_SEP;
        if (message != null) {  // we got a line/entry to log
            // The newest entry goes first. At most one entry is dropped per call, so the list
            // never grows past maxCacheSize (50 by default).
            cache.addFirst(message);    // add the entry as "first" column to the log cache
            if (cache.size() > maxCacheSize) {
                // the cache got too big - with each additional line add normally one up to be there
                cache.removeLast(); // remove the last item
            }
        }
        // The appender writes this same timestamped text, so the cache and the log output match.
        return message; // return the formatted message
    }

    /**
     * required method - called if there are additional options to parse
     * (important for the layout to initialize -- left empty because we don't need
     * any additional initialization feature)
     */
    @Override
    public void activateOptions() {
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
    
    /**
     * creates the internal cache for the log lines/buffer (memory buffer)
     */
    private void createLoggerCache() {
        if (maxCacheSize < 2) {
            return;
        }
        cache = new LinkedList();
    }

    /**
     * retrieve messages from cache 
     * @param maxMessages number of messages wanted (if available)
     * @param offset (0 for latest message - if 1, we taking the next (older) message)
     * @return array with retrieved messages (first field is latest message, all other messages follow (with reduced timelabel time!), if less 
     * messages are available than in "maxMessages" specified, the array has actual smaller size, also size can be 0 for no messages!
     */
    public synchronized String[] getCachedMessages(final int maxMessages, final int offset) {
        // size() is never negative, so only a missing cache returns null; an empty cache gives an
        // empty array.
        if (cache == null || cache.size() < 0) { // no caching activated
            return null;
        }
        // Only the entries after the offset count: with 10 entries, maxMessages 5 and offset 8, the
        // array holds the 2 oldest entries; an offset at or beyond size gives an empty array.
        int start = Math.min(offset, cache.size());
        int messagesToRetrieve = Math.min(cache.size() - start, maxMessages);
        String[] messages   = new String[messagesToRetrieve];
        // Do it the fast way - iterate pointer around...
        ListIterator cit  = cache.listIterator(start); // first message
        // Get first messages
        for (int i = 0; i < messagesToRetrieve; i++) {
            if (cit.hasNext()) {
                messages[i] = (String) cit.next();
            }
        }
        return messages;
    }

    /**
     * retrieve one (0) or more messages from cache 
     * @param maxMessages number of messages wanted (if available)
     * @return array with retrieved messages (first field is latest message, all other messages follow (with slightly reduced timelabel time!)
     * if less messages are available than in "maxMessages" specified, the array has actual smaller size, also size can be 0 for no messages!
     */
    public String[] getCachedMessages(final int maxMessages) {
        return getCachedMessages(maxMessages, 0);
    }

    
    /**
     * retrieve a Logger Entry Timestamp (used for cache)
     * @return current date/time as string
     */
    private String getLogEntryTimestamp() {
        // Reuses one Date and one SimpleDateFormat per layout rather than creating them for every
        // event.
        now.setTime(System.currentTimeMillis());
        return entrySDF.format(now);
    }
}
