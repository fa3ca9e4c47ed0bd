package com.ca.wsdm.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
A named file logger. Loggers are kept by name, so further requests
for the same name return the existing instance.

Each logger writes to a file named after the logger and the current
date in the directory given by log.file.path, with the extension
given by log.file.ext. The file is rolled over when it reaches
log.file.maxsize or when the day changes. An optional header is
written at the start of each new log file.
*/

public class WsdmLogger
{
    private static Hashtable loggers   = new Hashtable(5);
    public static String loggerPath    = null;        // directory of the log files, read from WsdmProperties unless set beforehand
    public static String logFileExtension    = null; // extension of the log files
    public static final String LINE_SEP = System.getProperty("line.separator");
    private File loggerFile           = null; // current log file
    private static boolean propsNotSet     = true;        // associated with initiializeLoggerProperties()
    private String loggerHeader        = null;        // written at the start of each new log file
    private String loggerName          = null;        // used for the WsdmLogger instance and its logger file from within loggers Hashtable

    private String loggerFilename      = null;        // name of the current log file
    private FileOutputStream   loggerOutputStream =  null;
    private BufferedWriter     loggerWriter       =  null;

    private String filenameDatePattern = "_ddMMyy";   // used by SimpleDateFormat to determine file name time component
    private SimpleDateFormat filenameSDF        = new SimpleDateFormat(filenameDatePattern);
    private String entryDatePattern    = "dd.MM.yyyy HH:mm:ss z ";                           // used by SimpleDateFormat to determine time component of each new entry(line) in the WsdmLogger
    private SimpleDateFormat entrySDF           = new SimpleDateFormat(entryDatePattern);
    private Date now = new Date(); 
    private GregorianCalendar calendarForToday  = new GregorianCalendar();              // determine if it is a new day and so log file needs rolling

    protected static long maxFileSize            = 0;   // size at which the log file is rolled over, set in initializeLoggerProperties()
   
    private long actualFileSize  = 0;  // used in writeToWsdmLogger
    private int fileCreationDay  = 0;  // check if file new day since this file was opened
    private static boolean fLogEnabled       = true;
    private static boolean fEchoDebugToSystemOut   = true;
    private static boolean fDebugEnabled     = true;
    private static boolean fEchoInfoToSystemOut    = true;
    private static boolean fInfoEnabled      = true;
    private static boolean fEchoWarnToSystemOut    = true;
    private static boolean fWarnEnabled      = true;
    private static boolean fEchoErrorToSystemOut   = true;
    private static boolean fErrorEnabled     = true;
    private boolean fTimestampEnabled      = true;

    /**
     * Creates a logger with a header for new log files and registers it.
     */
    public WsdmLogger(String loggerName, String headerVal)
    {
        loggerHeader = headerVal;
        addNewLogger( loggerName );  // sets loggerName
    }

    /**
     * Creates a logger without a header and registers it.
     */
    public WsdmLogger(String loggerName)
    {
        loggerHeader = null;
        addNewLogger( loggerName );
    }

/**
 * Private helper method which puts a new logger into the collection of managed loggers.
 */
    private void addNewLogger( String loggerNm )
    {
        if ( propsNotSet )
            initializeLoggerProperties();
 
        String cleanName = getCleanLoggerName(loggerNm);
        
        if ( cleanName != null )
        {
            this.loggerName = cleanName;

            loggers.put( cleanName, this );
        }
    }

    /**
     * Removes all whitespace from a logger name.
     *
     * @param loggerNm the input logger name eg wsdmTest
     * @return returns a clean logger name or NULL.
     */
    static String getCleanLoggerName( String loggerNm )
    {
        if ( loggerNm == null || loggerNm.trim().length() == 0 )
            return null;

        StringBuffer sb = new StringBuffer(loggerNm.trim().length());

        for(int i = 0; i < loggerNm.length(); i++) {
            char c = loggerNm.charAt(i);
            if(!Character.isWhitespace(c))
                sb.append(c);
        }
        String name = sb.toString();
        if (name.length() == 0)
            return null;
        
        return name;
    }

    /**
     * Retrieves the logger with the given name, creating it with the given header if needed.
     *
     * @param loggerNm - the logger name, or ID.
     * @param loggerHdrVal - optional header line(s) for contents created in a new log file
     * @return the requested logger Instance
     */
    public static WsdmLogger getWsdmLogger( String loggerNm, String loggerHdrVal)
    {
        loggerNm = getCleanLoggerName( loggerNm ); // fix loggerNm to remove whitespace
        if ( loggerNm == null )
            return null;
        
        WsdmLogger instLogger = (WsdmLogger) loggers.get(loggerNm);
        if ( instLogger == null )
            instLogger = new WsdmLogger(loggerNm, loggerHdrVal);  // and loggerHdrVal potentially NULL

        return instLogger;
    }

    /**
     * Retrieves the logger with the given name, creating it without a header if needed.
     *
     * @param loggerNm - the logger name, or ID.
     * @return the requested logger Instance
     */
     public static WsdmLogger getWsdmLogger(String loggerNm)
     {
        loggerNm = getCleanLoggerName( loggerNm ); // fix loggerNm to remove whitespace
        if ( loggerNm == null )
            return null;
        
        WsdmLogger instLogger = (WsdmLogger) loggers.get(loggerNm);
        if ( instLogger == null )
            instLogger = new WsdmLogger(loggerNm);

        return instLogger;
    }

    /**
     * Writes a string to the named logger.
     * @param loggerNm the logger name.
     * @param strToLog the string used to log to the WsdmLogger.
     * @return the string written, or null
     */
    static String logToWsdmLogger(String loggerNm, String strToLog)
    {
        loggerNm = getCleanLoggerName( loggerNm );
        if ( loggerNm == null )
            return null;

        WsdmLogger instLogger = WsdmLogger.getWsdmLogger( loggerNm );
        if ( instLogger != null )
            return instLogger.writeToWsdmLogger(strToLog);

        return null;
    }

    /**
     * 
     * @param strToLog the string used to log to the WsdmLogger.
     * @return the string written to the WsdmLogger.
     */
    public String writeToWsdmLogger(String strToLog)
    {
        String strTrimmed = strToLog;
        if ( strToLog == null )
            return null;
        
        strTrimmed = strToLog.trim();
        if ( strTrimmed.length() == 0 )
            return strToLog;
        
        try {
            strTrimmed = getLogEntryTimestamp() + strTrimmed + LINE_SEP;
            if ( loggerWriter == null ) // do this here as it is lazy loading a log file
                loggerFile = createLoggerFile();
            else
                isNewLoggerFileRequired(actualFileSize + strTrimmed.length());
            if ( loggerWriter == null )
                return null;
            
            actualFileSize += strTrimmed.length();
            loggerWriter.write( strTrimmed );
            loggerWriter.flush();
        } catch(IOException ioe) {
            strTrimmed = null;
        }

        return strTrimmed;
    }

    /**
     * Provides a easy way to display the members of a collection,
     * written as a comma separated list.
     * @param collecElems the Enumeration to write.
     * @return the string written to the WsdmLogger.
     */
    public String writeCollectionToLog(Enumeration collecElems)
    {
        if (collecElems==null)
            return null;

        StringBuffer strBuff = new StringBuffer();
        while(collecElems.hasMoreElements())
        {
            strBuff.append(collecElems.nextElement().toString());
            if(collecElems.hasMoreElements())
                strBuff.append(",");
        }

        return writeToWsdmLogger(strBuff.toString());
    }

/**
 * Rolls the log file over if the max size would be reached or the day has changed.
 */
    private boolean isNewLoggerFileRequired(long strLen)
    {
        boolean fNewFileAttsOK = false;
        if ( strLen >= maxFileSize ) {// check whether current fileSize would exceed max size threshold
            createLoggerFile();
            return true;
        }
        else if ( getDayOfToday() != fileCreationDay ) {
            createLoggerFile();
            return true;
        }

        return fNewFileAttsOK;
    }

    private String getLogEntryTimestamp()
    {
        if ( fTimestampEnabled )
        {
            now.setTime(System.currentTimeMillis());
            return entrySDF.format(now);
        }
        else
        {
            return "";
        }
    }

    /**
     * Creates a new log file. If the file of the same day already exists, it is archived
     * with a date and time stamp. Writes the header into the new file.
     */
    protected File createLoggerFile()
    {
        closeLoggerFile();
        
        String fsep = "\\";
        try { fsep = System.getProperty("file.separator", fsep); } catch (Exception e2){ }

        loggerFilename = createLoggerFilename();
        if (loggerPath.endsWith(fsep) && loggerPath.length() > fsep.length()) // the root keeps its separator
        {
            int separLen = loggerPath.length() - fsep.length();
            loggerPath = loggerPath.substring(0, separLen);
        }
        File loggerDir = new File(loggerPath);

        if ( !loggerDir.isDirectory() )
        {
            if ( loggerDir.mkdirs() )
                System.out.println("WsdmLogger:createLoggerFile - loggerDir created " + loggerDir.toString());
            else
                System.out.println("WsdmLogger:createLoggerFile - loggerDir creation failed " + loggerDir.toString());
        }

        try {
            if (loggerPath.length() > 0 && !loggerPath.endsWith(fsep)) // an empty path is the working directory
                loggerPath += fsep;
            
            String loggerFullStrPath = loggerPath + loggerFilename;
            if ( getDayOfToday() == fileCreationDay ) { // same day as the current file, so it is rolled over by size
                // archive the current log file under a timestamped name
                SimpleDateFormat archivefileSDF   = new SimpleDateFormat("_ddMMyy_HHmmss");
                now.setTime(System.currentTimeMillis());
                String previousLoggerFilename = loggerPath + loggerName + archivefileSDF.format(now) + logFileExtension;
                loggerFile = new File(loggerFullStrPath);
                File prevLoggerFile = new File(previousLoggerFilename);
                loggerFile.renameTo(prevLoggerFile);
            }

            if ( loggerFilename != null ) {
                loggerFile            = new File(loggerFullStrPath);
                if ( loggerFile != null ) {
                    loggerFile.createNewFile();
                    actualFileSize    = loggerFile.length();
                    loggerOutputStream = new FileOutputStream(loggerFullStrPath, true); // last parm append
                    if ( loggerOutputStream != null ) {
                        loggerWriter = new BufferedWriter(new OutputStreamWriter(loggerOutputStream));
                        if ( loggerWriter != null ) {
                            fileCreationDay = getDayOfToday();
                            writeToWsdmLogger(loggerHeader);
                        }
                        else
                            System.out.println("WsdmLogger:createLoggerFile - FAILED to create loggerWriter");
                    }
                    else
                        System.out.println("WsdmLogger:createLoggerFile - FAILED to create FileOutputStream");
                }
            }
        }
        catch(IOException e) {
            System.out.println("WsdmLogger:createLoggerFile - IOException " + e.toString());
            clean(); 
        }

        return loggerFile;
    }

    private void closeLoggerFile()
    {
        if ( loggerOutputStream != null )
            try { loggerOutputStream.close(); } catch (IOException e ) { }
        
        clean();
    }

    private int getDayOfToday()
    {
        now.setTime(System.currentTimeMillis());
        calendarForToday.setTime(now);
        return calendarForToday.get(Calendar.DAY_OF_YEAR);
    }
    

    /**
     * Generate a name for a logger file
     *
     * @return loggerFilename  eg loggerName_ddMMyy.log
     */
    public String createLoggerFilename()
    {
        now.setTime(System.currentTimeMillis());
        loggerFilename =loggerName + filenameSDF.format(now) + logFileExtension;
        return loggerFilename;
    }

    /**
     * Closes the open stream and writer and forgets the current file.
     */
    protected void clean()
    {
        try {
            if ( loggerOutputStream != null )
                loggerOutputStream.close();

            loggerFilename       = null;
            loggerFile           = null;
            loggerOutputStream   = null;
            if ( loggerWriter != null ) {
                loggerWriter.close();
                loggerWriter     = null;
            }
        }
        catch(IOException ioe ) { ioe.printStackTrace(); }
    }

    /**
     * The next 4 functions set and get the log path and extension used by all loggers.
     */
    public static void setLoggerPath(String loggerPath)
    {
        WsdmLogger.loggerPath = loggerPath;
    }
    public static String getLoggerPath()
    {
        return loggerPath;
    }
    public static void setLoggerExt(String loggerExt)
    {
        WsdmLogger.logFileExtension = loggerExt;
    }
    public static String getLoggerExt()
    {
        return logFileExtension;
    }

    /**
     * Reads the logger settings from WsdmProperties.
     */
    private void initializeLoggerProperties()
    {
        long minLimit = 1 * 1024 * 1024;        // 1 mb
        long maxLimit = 100 * 1024 * 1024;      // 100 mb
        long maxLogFileSizeDftVal = 20 * 1024 * 1024;      // 20 mb

        if ( loggerPath == null )// can be set by creator before the first logger is created
            loggerPath = WsdmProperties.getProperty( "log.file.path", "" );

        logFileExtension = WsdmProperties.getProperty("log.file.ext", ".log");

        maxFileSize = Long.parseLong( WsdmProperties.getProperty( "log.file.maxsize", Long.toString( maxLogFileSizeDftVal ) ).trim() );// default 20mb

        if ( maxFileSize < minLimit )
            maxFileSize = minLimit;
        else if ( maxFileSize > maxLimit )
            maxFileSize = maxLimit;
            
            fLogEnabled       = WsdmProperties.getBooleanProperty( "log.enabled", true );
            fEchoDebugToSystemOut   = WsdmProperties.getBooleanProperty( "log.echo.debug", true );
            fDebugEnabled     = WsdmProperties.getBooleanProperty( "log.enable.debug", true );
            fEchoInfoToSystemOut    = WsdmProperties.getBooleanProperty( "log.echo.info", true );
            fInfoEnabled      = WsdmProperties.getBooleanProperty( "log.enable.info", true );
            fEchoWarnToSystemOut    = WsdmProperties.getBooleanProperty( "log.echo.warn", true );
            fWarnEnabled      = WsdmProperties.getBooleanProperty( "log.enable.warn", true );
            fEchoErrorToSystemOut   = WsdmProperties.getBooleanProperty( "log.echo.error", true );
            fErrorEnabled     = WsdmProperties.getBooleanProperty( "log.enable.error", true );
            
        propsNotSet = false;
    }

    public boolean isEchoDebugToSystemOut() {
        return fEchoDebugToSystemOut;
    }

    public void setEchoDebugToSystemOut(boolean fEchoToSystemOut) {
        this.fEchoDebugToSystemOut = fEchoToSystemOut;
    }

    public void debug(String strToLog) {
        if ( fDebugEnabled && fLogEnabled )
        {
            writeToWsdmLogger( strToLog);

            if ( fEchoDebugToSystemOut )
                System.out.println("debug:" + strToLog);
        }
    }

    public void info(String strToLog) {
        if ( fInfoEnabled && fLogEnabled )
        {
            writeToWsdmLogger( strToLog);

            if ( fEchoInfoToSystemOut )
                System.out.println("info:" + strToLog);
        }
    }

    public void warn(String strToLog) {
        if ( fWarnEnabled && fLogEnabled )
        {
            writeToWsdmLogger( strToLog);

            if ( fEchoWarnToSystemOut )
                System.out.println("warn:" + strToLog);
        }
    }

    public void error(String strToLog) {
        if ( fErrorEnabled && fLogEnabled )
        {
            writeToWsdmLogger( strToLog);

            if ( fEchoErrorToSystemOut )
                System.out.println("error:" + strToLog);
        }
    }
    
    public void fatal(String strToLog) {
        writeToWsdmLogger( strToLog);
    }

    public boolean isDebugEnabled() {
        return fDebugEnabled;
    }

    public void setDebugEnabled(boolean fDebugEnabled) {
        this.fDebugEnabled = fDebugEnabled;
    }

    public boolean isErrorEnabled() {
        return fErrorEnabled;
    }

    public void setErrorEnabled(boolean fEnabled) {
        this.fErrorEnabled = fEnabled;
    }

    public boolean isInfoEnabled() {
        return fInfoEnabled;
    }

    public void setInfoEnabled(boolean fInfoEnabled) {
        this.fInfoEnabled = fInfoEnabled;
    }
    
    public boolean isWarnEnabled() {
        return fWarnEnabled;
    }

    public void setWarnEnabled(boolean fWarnEnabled) {
        this.fWarnEnabled = fWarnEnabled;
    }

    public void enableDebug () {
        this.fDebugEnabled = true;
    }

    public void enableInfo () {
        this.fInfoEnabled = true;
    }

    public void enableWarn () {
        this.fWarnEnabled = true;
    }

    public void enableError () {
        this.fErrorEnabled = true;
    }

    public void setTimestampEnabled( boolean fEnable )
    {
        this.fTimestampEnabled = fEnable;
    }
    
}
