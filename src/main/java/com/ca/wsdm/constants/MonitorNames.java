/*
 * Central lookup table for monitor kinds. Each kind has a string attribute name (such as
 * MonDuration), an integer id, a localized display label and a unit label, and the static methods
 * convert between these forms. They also group ids into category arrays, classify a kind through
 * membership tests, build JMX ObjectNames and compose localized alert text. All state is static:
 * the static initializer fetches the shared StringResourceManager once, and every label or
 * description method reads its text through it. A typical path is getTypeIdByString from name to
 * id, a test against a MON_TYPES_* array, then getUserStringByTypeId or createAlertDescription for
 * output.
 */
package com.ca.wsdm.constants;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.AimMonitor;
import com.ca.wsdm.monitor.ServiceRequest;
import com.ca.wsdm.util.StringResourceManager;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Iterator;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Every member is static, so callers use the class name directly and no method reads or writes
 * instance state.
 */
public class MonitorNames
{
    /**
     * This constant is never read by any method in this class.
     */
    public static final String SECURITY_GROUP_IDENTIFIER = "TxMWSDM";
    /**
     * Unlike the neighbouring constants this field is not final, so any class can reassign the
     * domain string at run time. Code that reads it afterwards sees the new value.
     */
    public static String WSDM_DOMAIN = "wsdm";

    /**
     * The only use inside this class is the error logging in createObjectName when an ObjectName
     * cannot be built.
     */
    private static Logger log = Logger.getLogger( MonitorNames.class );

    /**
     * Category codes accepted by getMonitorTypesByCategory and getMonitorNamesByCategory. They
     * match the five slots of MON_CATS filled in the static initializer.
     */
    public static final int MON_CAT_ALL_MON = 0;
    public static final int MON_CAT_RESPONSE_TIME = 1;
    public static final int MON_CAT_EXTERNAL_LOAD = 2;
    public static final int MON_CAT_TRANSACTION_SIZE = 3;
    public static final int MON_CAT_SYSTEM = 4;

    /**
     * The 21 attribute-backed kinds, in display order for the "all monitors" category. Content,
     * custom monitor and custom type ids are not in this array. The initializers name ids declared
     * further down through the class qualifier. That works only because those ids are compile-time
     * constants: a non-constant id referenced this way would still read 0 during static
     * initialization.
     */
    public static final int[] MON_TYPES_ALL = new int[] { MonitorNames.iLAST_REQUEST_SIZE,
            MonitorNames.iAVG_REQUEST_SIZE, MonitorNames.iTOTAL_REQUEST_SIZE, MonitorNames.iRUNNING_AVG_REQUEST_SIZE,
            MonitorNames.iREQUEST_SIZE_PERCENTAGE, MonitorNames.iLAST_RESPONSE_SIZE, MonitorNames.iAVG_RESPONSE_SIZE,
            MonitorNames.iTOTAL_RESPONSE_SIZE, MonitorNames.iRUNNING_AVG_RESPONSE_SIZE,
            MonitorNames.iRESPONSE_SIZE_PERCENTAGE, MonitorNames.iLAST_REQUEST_DURATION,
            MonitorNames.iAVG_REQUEST_DURATION, MonitorNames.iTOTAL_REQUEST_DURATION,
            MonitorNames.iRUNNING_AVG_REQUEST_DURATION, MonitorNames.iREQUEST_TIME_PERCENTAGE,
            MonitorNames.iTOTAL_LOAD, MonitorNames.iLOW_VOLUME, MonitorNames.iHIGH_TRANSACTION_RATE,
            MonitorNames.iLOW_TRANSACTION_RATE, MonitorNames.iSERVICE_OPERATION_HEARTBEAT, MonitorNames.iTOTAL_FAULT };
    /**
     * The union of the response-time, external-load, transaction-size and system arrays equals
     * MON_TYPES_ALL. Each id belongs to exactly one of these four category arrays.
     */
    public static final int[] MON_TYPES_RESPONSE_TIME = new int[] { MonitorNames.iLAST_REQUEST_DURATION,
            MonitorNames.iAVG_REQUEST_DURATION, MonitorNames.iTOTAL_REQUEST_DURATION,
            MonitorNames.iRUNNING_AVG_REQUEST_DURATION, MonitorNames.iREQUEST_TIME_PERCENTAGE };
    public static final int[] MON_TYPES_EXTERNAL_LOAD = new int[] { MonitorNames.iTOTAL_LOAD, MonitorNames.iLOW_VOLUME,
            MonitorNames.iHIGH_TRANSACTION_RATE, MonitorNames.iLOW_TRANSACTION_RATE };
    public static final int[] MON_TYPES_TRANSACTION_SIZE = new int[] { MonitorNames.iLAST_REQUEST_SIZE,
            MonitorNames.iAVG_REQUEST_SIZE, MonitorNames.iTOTAL_REQUEST_SIZE, MonitorNames.iRUNNING_AVG_REQUEST_SIZE,
            MonitorNames.iREQUEST_SIZE_PERCENTAGE, MonitorNames.iLAST_RESPONSE_SIZE, MonitorNames.iAVG_RESPONSE_SIZE,
            MonitorNames.iTOTAL_RESPONSE_SIZE, MonitorNames.iRUNNING_AVG_RESPONSE_SIZE,
            MonitorNames.iRESPONSE_SIZE_PERCENTAGE };
    /**
     * isSystemMonitor tests against this array, and isAtaMonitor is its negation, so heartbeat and
     * total-fault are the only ids for which isAtaMonitor returns false.
     */
    public static final int[] MON_TYPES_SYSTEM = new int[] { MonitorNames.iSERVICE_OPERATION_HEARTBEAT,
            MonitorNames.iTOTAL_FAULT };

    /**
     * Duration kinds plus response-size kinds. isRequestResonseMonitor returns false for exactly
     * these ten ids and true for every other int.
     */
    public static final int[] MON_TYPES_RESPONSE = new int[] { MonitorNames.iLAST_REQUEST_DURATION,
            MonitorNames.iAVG_REQUEST_DURATION, MonitorNames.iTOTAL_REQUEST_DURATION,
            MonitorNames.iRUNNING_AVG_REQUEST_DURATION, MonitorNames.iREQUEST_TIME_PERCENTAGE,
            MonitorNames.iLAST_RESPONSE_SIZE, MonitorNames.iAVG_RESPONSE_SIZE, MonitorNames.iTOTAL_RESPONSE_SIZE,
            MonitorNames.iRUNNING_AVG_RESPONSE_SIZE, MonitorNames.iRESPONSE_SIZE_PERCENTAGE };

    /**
     * Ids that isIntervalRequired accepts. It holds 18 of the 21 ids in MON_TYPES_ALL; the three
     * last-request kinds (request size, response size, duration) are the ones left out.
     */
    public static final int[] MON_TYPES_INTERVAL = new int[] { MonitorNames.iAVG_REQUEST_SIZE,
            MonitorNames.iTOTAL_REQUEST_SIZE, MonitorNames.iAVG_REQUEST_DURATION, MonitorNames.iTOTAL_REQUEST_DURATION,
            MonitorNames.iTOTAL_LOAD, MonitorNames.iSERVICE_OPERATION_HEARTBEAT, MonitorNames.iTOTAL_FAULT,
            MonitorNames.iAVG_RESPONSE_SIZE, MonitorNames.iRUNNING_AVG_RESPONSE_SIZE,
            MonitorNames.iTOTAL_RESPONSE_SIZE, MonitorNames.iRUNNING_AVG_REQUEST_SIZE,
            MonitorNames.iRUNNING_AVG_REQUEST_DURATION, MonitorNames.iLOW_VOLUME, MonitorNames.iHIGH_TRANSACTION_RATE,
            MonitorNames.iLOW_TRANSACTION_RATE, MonitorNames.iREQUEST_TIME_PERCENTAGE,
            MonitorNames.iREQUEST_SIZE_PERCENTAGE, MonitorNames.iRESPONSE_SIZE_PERCENTAGE };

    /**
     * Read by isPercentageRequired. It holds the same three ids that the int overload of
     * isPercentageMonitor compares against directly, so the two checks give the same answer.
     */
    public static final int[] MON_TYPES_PERCENTAGE = new int[] { MonitorNames.iREQUEST_TIME_PERCENTAGE,
            MonitorNames.iREQUEST_SIZE_PERCENTAGE, MonitorNames.iRESPONSE_SIZE_PERCENTAGE };

    /**
     * Read by isIncrementRequired. Only the three running-average ids are listed.
     */
    public static final int[] MON_TYPES_ROLLING = new int[] { MonitorNames.iRUNNING_AVG_REQUEST_SIZE,
            MonitorNames.iRUNNING_AVG_REQUEST_DURATION, MonitorNames.iRUNNING_AVG_RESPONSE_SIZE };

    /**
     * Read by the int overload of isRateMonitor. The String overload checks the matching two
     * attribute names.
     */
    public static final int[] MON_TYPES_RATE = new int[] { MonitorNames.iHIGH_TRANSACTION_RATE,
            MonitorNames.iLOW_TRANSACTION_RATE };

    /**
     * Read by isVolumeMonitor. Total load and low volume are the two volume kinds.
     */
    public static final int[] MON_TYPES_VOLUME = new int[] { MonitorNames.iTOTAL_LOAD, MonitorNames.iLOW_VOLUME };

    /**
     * Codes for the rate unit, read by getRateUnit. PER_MILLISECOND is
     * also the divisor in the heartbeat branch of createAlertDescription.
     */
    public static final int PER_SECOND = 60;
    /**
     * getRateUnit compares Integer.parseInt of its argument against these three codes. An int
     * matching none of them yields an empty unit.
     */
    public static final int PER_MINUTE = 1;
    public static final int PER_MILLISECOND = 60000;

    /**
     * Short property keys kept as constants so that writers and readers of the same property share
     * one spelling.
     */
    public static final String RUNNING_INTERVAL_COUNT_PROPERTY = "rIntSz";
    public static final String INTERVAL_PROPERTY = "intv";
    public static final String RATE_UNIT_PROPERTY = "rtUnt";
    public static final String PERCENTAGE_THRESHOLD_PROPERTY = "perThr";
    public static final String THRESHOLD_STRING = "threshStr";
    public static final String THRESHOLD_VIOLATION_STRING = "threshVioStr";
    public static final String ALERT_NAME = "alertName";

    // MWS WEBSERVICES CONSTANTS
    public static final String SYNTHETIC_TX_SERVICE_GROUP = "Synthetic TX Service Group";
    /**
     * The type code pair below lets callers tag a value as int or string.
     */
    public static final String TRANSACTION_MINDER_SERVICE_GROUP = "Security Service Group";
    public static final int INT_TYPE = 1;
    public static final int STRING_TYPE = 2;

    // COMMON MONITOR TYPES

    public static final String LOAD_MONITOR = "AimLoadMonitor";
    /**
     * A plain JMX ObjectName string in the "engine" domain. createObjectName builds monitor names
     * under the caller's domain, not this one.
     */
    public static final String ENGINE_OBJECT_NAME = "engine:type=enginemanagement";

    /**
     * Attribute names of the monitor kinds. getTypeIdByString and getStringByTypeId convert
     * between these and the int ids below. The classification methods compare against them with
     * equals, so the match is exact and case-sensitive.
     */
    public static final String LAST_REQUEST_SIZE = "MonRequestSize";
    public static final String LAST_RESPONSE_SIZE = "MonResponseSize";
    public static final String LAST_REQUEST_DURATION = "MonDuration";
    public static final String TOTAL_LOAD = "MonTotalLoad";
    public static final String TOTAL_REQUEST_SIZE = "MonTotalRequestSize";
    public static final String TOTAL_RESPONSE_SIZE = "MonTotalResponseSize";
    public static final String TOTAL_REQUEST_DURATION = "MonTotalDuration";
    public static final String TOTAL_FAULT = "MonTotalFaults";
    public static final String AVG_REQUEST_SIZE = "MonAvgRequestSize";
    public static final String AVG_RESPONSE_SIZE = "MonAvgResponseSize";
    public static final String AVG_REQUEST_DURATION = "MonAvgDuration";
    public static final String RUNNING_AVG_REQUEST_SIZE = "MonRAvgRequestSize";
    public static final String RUNNING_AVG_RESPONSE_SIZE = "MonRAvgResponseSize";
    public static final String RUNNING_AVG_REQUEST_DURATION = "MonRAvgDuration";

    /**
     * isTotalMonitor works by substring search for "Total". All five names containing that word
     * are the total kinds, and none of the others contain it.
     */
    public static final String LOW_VOLUME = "MonLow";
    public static final String LOW_TRANSACTION_RATE = "MonLowTransRate";
    public static final String HIGH_TRANSACTION_RATE = "MonHighTransRate";
    public static final String REQUEST_TIME_PERCENTAGE = "MonResponseTimePercentage";
    public static final String REQUEST_SIZE_PERCENTAGE = "MonRequestSizePercentage";
    public static final String RESPONSE_SIZE_PERCENTAGE = "MonResponseSizePercentage";
    public static final String SERVICE_OPERATION_HEARTBEAT = "MonServiceResponseTime";
    /**
     * CONTENT_MONITOR and CUSTOM_MONITOR have no case in getTypeIdByString. Those names map to -1
     * there, the same value as iCUSTOM_TYPE.
     */
    public static final String CONTENT_MONITOR = "MonContent";
    public static final String CUSTOM_MONITOR = "MonCustom";

    // Internal Values

    public static final int iCUSTOM_TYPE = -1;
    /**
     * Integer ids used as switch labels and array entries. They run from -1 to 23 with 5 absent. A
     * new id must differ from every existing one, otherwise two switch cases collide at compile
     * time.
     */
    public static final int iTOTAL_LOAD = 0;
    public static final int iLAST_REQUEST_SIZE = 1;
    public static final int iLAST_REQUEST_DURATION = 2;
    public static final int iAVG_REQUEST_SIZE = 3;
    public static final int iAVG_REQUEST_DURATION = 4;
    public static final int iRUNNING_AVG_REQUEST_SIZE = 6;
    public static final int iRUNNING_AVG_REQUEST_DURATION = 7;
    public static final int iTOTAL_REQUEST_SIZE = 8;
    public static final int iTOTAL_REQUEST_DURATION = 9;
    public static final int iSERVICE_OPERATION_HEARTBEAT = 10;
    public static final int iLAST_RESPONSE_SIZE = 11;
    public static final int iAVG_RESPONSE_SIZE = 12;
    public static final int iRUNNING_AVG_RESPONSE_SIZE = 13;
    public static final int iTOTAL_RESPONSE_SIZE = 14;
    public static final int iTOTAL_FAULT = 15;

    /**
     * Ids 16 to 21 continue the sequence above. Ids 22 and 23 (content and custom monitor) appear
     * in no MON_TYPES_* array.
     */
    public static final int iLOW_VOLUME = 16;
    public static final int iHIGH_TRANSACTION_RATE = 17;
    public static final int iLOW_TRANSACTION_RATE = 18;
    public static final int iREQUEST_TIME_PERCENTAGE = 19;
    public static final int iREQUEST_SIZE_PERCENTAGE = 20;
    public static final int iRESPONSE_SIZE_PERCENTAGE = 21;
    public static final int iCONTENT_MONITOR = 22;
    public static final int iCUSTOM_MONITOR = 23;

    /**
     * Key names for threshold-level settings. Nothing in this class reads them.
     */
    public static final String LEVEL = "level";
    public static final String HIGH_THRESHOLD = "highThreshold";
    public static final String LOW_THRESHOLD = "lowThreshold";
    public static final String INTERVAL = "interval";
    public static final String ROLLINGCOUNT = "rollingCount";

    /**
     * Values returned by getMonitorTypeForAttribute, which folds the many attribute names into
     * these six measurement families.
     */
    public static final String LOAD = "load";
    public static final String FAULT = "fault";
    public static final String REQUEST_SIZE = "request_size";
    public static final String RESPONSE_SIZE = "response_size";
    public static final String TRANSACTION_RATE = "transaction_rate";
    public static final String REQUEST_DURATION = "duration";

    /**
     * A separate small numbering for measurement families. Its values overlap the monitor ids
     * above (0 to 3), so the two sets must not be mixed in the same lookup.
     */
    public static final int iLOAD = 0;
    public static final int iREQUEST_SIZE = 1;
    public static final int iDURATION = 2;
    public static final int iRESPONSE_SIZE = 3;

    /**
     * Set once by the static initializer. Every label and description method dereferences it, so
     * they all depend on getStringResourceManager having returned an instance at class load.
     */
    private static StringResourceManager stringResourceManager = null;
    /**
     * Category labels resolved at class load. Because they are fetched once, later changes to the
     * resource manager's strings do not show up here.
     */
    private static String[] MON_CATS = null;

    /**
     * Runs once when the class is first used, before any static method can execute. If a resource
     * call here throws, the class fails to initialize and every later use of MonitorNames fails
     * too.
     */
    static
    {
        stringResourceManager = StringResourceManager.getStringResourceManager();
        // Five slots, one per MON_CAT_* code from 0 to 4, filled from resource keys in the same
        // order as those constants.
        MON_CATS = new String[5];
        MON_CATS[0] = stringResourceManager.getString( "monitorNames.ALL_MONITORS" );
        MON_CATS[1] = stringResourceManager.getString( "monitorNames.SERVICE_RESPONSE_TIME_MONITORS" );
        MON_CATS[2] = stringResourceManager.getString( "monitorNames.EXTERNAL_LOAD_MONITORS" );
        MON_CATS[3] = stringResourceManager.getString( "monitorNames.TRANSACTION_SIZE_MONITORS" );
        MON_CATS[4] = stringResourceManager.getString( "monitorNames.SYSTEM_MONITORS" );
    }

    /**
     * Maps each id through getUserStringByTypeId, keeping positions, so names[i] labels types[i].
     * An id without a label gives "" in that slot. A null array throws NullPointerException on
     * types.length.
     */
    public static String[] getMonitorNames( int[] types )
    {
        String[] names = new String[types.length];
        for ( int i = 0; i < types.length; ++i )
            names[i] = getUserStringByTypeId( types[i] );
        return names;
    }

    /**
     * Returns the shared static array itself, not a copy. A caller that writes into the result
     * changes the category table for every later caller. Unknown category codes, such as -1 or 7,
     * fall to the default and get the full MON_TYPES_ALL list.
     */
    public static int[] getMonitorTypesByCategory( int category )
    {
        switch ( category )
        {
        case MON_CAT_ALL_MON:
            return MON_TYPES_ALL;

        case MON_CAT_RESPONSE_TIME:
            return MON_TYPES_RESPONSE_TIME;

        case MON_CAT_EXTERNAL_LOAD:
            return MON_TYPES_EXTERNAL_LOAD;

        case MON_CAT_TRANSACTION_SIZE:
            return MON_TYPES_TRANSACTION_SIZE;

        case MON_CAT_SYSTEM:
            return MON_TYPES_SYSTEM;

        default:
            return MON_TYPES_ALL;
        }
    }

    /**
     * Combines the two lookups. For example, category 4 gives the system ids {10, 15}, which
     * become the localized heartbeat and total-fault labels.
     */
    public static String[] getMonitorNamesByCategory( int cat )
    {
        return getMonitorNames( getMonitorTypesByCategory( cat ) );
    }

    /**
     * Returns the localized unit for a kind: invocation for the load and rate kinds, byte for the
     * size kinds, millisecond for the duration kinds.
     */
    public static String getValueTypeStringByTypeId( int typeId )
    {

        switch ( typeId )
        {
        case iLOW_VOLUME:
            return stringResourceManager.getString( "monitorNames.INVOCATION" );
        case iHIGH_TRANSACTION_RATE:
            return stringResourceManager.getString( "monitorNames.INVOCATION" );
        case iLOW_TRANSACTION_RATE:
            return stringResourceManager.getString( "monitorNames.INVOCATION" );

        case iTOTAL_LOAD:
            return stringResourceManager.getString( "monitorNames.INVOCATION" );

        case iRUNNING_AVG_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );

        case iTOTAL_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );
        case iLAST_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );
        case iAVG_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );

        case iLAST_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );
        case iAVG_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );
        case iRUNNING_AVG_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );
        case iTOTAL_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.BYTE" );

        case iLAST_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.MILLISECOND" );
        case iAVG_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.MILLISECOND" );
        case iRUNNING_AVG_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.MILLISECOND" );
        case iTOTAL_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.MILLISECOND" );

        // Percentage kinds, heartbeat, total fault, content, the custom ids and any unknown int
        // all reach this branch and get an empty unit.
        case iCUSTOM_MONITOR:
        default:
            return "";
        }

    }

    /**
     * Localized label for each id. getMonitorNames builds its arrays from this method.
     */
    public static String getUserStringByTypeId( int typeId )
    {

        switch ( typeId )
        {
        case iLOW_VOLUME:
            return stringResourceManager.getString( "monitorNames.USER_LOW_VOLUME" );
        case iHIGH_TRANSACTION_RATE:
            return stringResourceManager.getString( "monitorNames.USER_HIGH_TRANSACTION_RATE" );
        case iLOW_TRANSACTION_RATE:
            return stringResourceManager.getString( "monitorNames.USER_LOW_TRANSACTION_RATE" );
        case iTOTAL_FAULT:
            return stringResourceManager.getString( "monitorNames.USER_TOTAL_FAULT" );
        case iSERVICE_OPERATION_HEARTBEAT:
            return stringResourceManager.getString( "monitorNames.USER_OPERATION_HEARTBEAT" );

        case iTOTAL_LOAD:
            return stringResourceManager.getString( "monitorNames.USER_TOTAL_LOAD" );

        case iRUNNING_AVG_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_RUNNING_AVG_REQUEST_SIZE" );

        case iTOTAL_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_TOTAL_REQUEST_SIZE" );
        case iLAST_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_LAST_REQUEST_SIZE" );
        case iAVG_REQUEST_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_AVG_REQUEST_SIZE" );

        case iLAST_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_LAST_RESPONSE_SIZE" );
        case iAVG_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_AVG_RESPONSE_SIZE" );
        case iRUNNING_AVG_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_RUNNING_AVG_RESPONSE_SIZE" );
        case iTOTAL_RESPONSE_SIZE:
            return stringResourceManager.getString( "monitorNames.USER_TOTAL_RESPONSE_SIZE" );

        case iLAST_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.USER_LAST_REQUEST_DURATION" );
        case iAVG_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.USER_AVG_REQUEST_DURATION" );
        case iRUNNING_AVG_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.USER_RUNNING_AVG_REQUEST_DURATION" );
        case iTOTAL_REQUEST_DURATION:
            return stringResourceManager.getString( "monitorNames.USER_TOTAL_REQUEST_DURATION" );
        case iREQUEST_TIME_PERCENTAGE:
            return stringResourceManager.getString( "monitorNames.USER_REQUEST_TIME_PERCENTAGE" );
        case iREQUEST_SIZE_PERCENTAGE:
            return stringResourceManager.getString( "monitorNames.USER_REQUEST_SIZE_PERCENTAGE" );
        case iRESPONSE_SIZE_PERCENTAGE:
            return stringResourceManager.getString( "monitorNames.USER_RESPONSE_SIZE_PERCENTAGE" );
        // Two ids share one resource key, so iCUSTOM_MONITOR (23) and iCUSTOM_TYPE (-1) display
        // with the same label.
        case iCUSTOM_MONITOR:
            return stringResourceManager.getString( "monitorNames.USER_CUSTOM_TYPE" );

        case iCUSTOM_TYPE:
            return stringResourceManager.getString( "monitorNames.USER_CUSTOM_TYPE" );
        // iCONTENT_MONITOR (22) and unknown ids get "", so a caller cannot tell a missing label
        // from an unknown id by the result alone.
        default:
            return "";
        }

    }

    /**
     * Inverse of getStringByTypeId for the 21 attribute names. The name must match a constant
     * exactly: for example "MonDuration" gives 2, while "monduration" falls through to -1.
     */
    public static int getTypeIdByString( String name )
    {

        // A null name returns 0 here instead of reaching the equals calls below, which would
        // otherwise throw NullPointerException.
        if ( name == null )
            return 0;
        if ( name.equals( HIGH_TRANSACTION_RATE ) )
        {
            return iHIGH_TRANSACTION_RATE;
        }
        else if ( name.equals( LOW_TRANSACTION_RATE ) )
        {
            return iLOW_TRANSACTION_RATE;
        }
        else if ( name.equals( TOTAL_FAULT ) )
        {
            return iTOTAL_FAULT;
        }
        else if ( name.equals( SERVICE_OPERATION_HEARTBEAT ) )
        {
            return iSERVICE_OPERATION_HEARTBEAT;
        }

        else if ( name.equals( TOTAL_LOAD ) )
        {
            return iTOTAL_LOAD;
        }
        else if ( name.equals( LOW_VOLUME ) )
        {
            return iLOW_VOLUME;

        }
        else if ( name.equals( TOTAL_REQUEST_SIZE ) )
        {
            return iTOTAL_REQUEST_SIZE;
        }
        else if ( name.equals( TOTAL_RESPONSE_SIZE ) )
        {
            return iTOTAL_RESPONSE_SIZE;
        }

        else if ( name.equals( TOTAL_REQUEST_DURATION ) )
        {
            return iTOTAL_REQUEST_DURATION;
        }
        else if ( name.equals( LAST_REQUEST_SIZE ) )
        {
            return iLAST_REQUEST_SIZE;
        }
        else if ( name.equals( LAST_RESPONSE_SIZE ) )
        {
            return iLAST_RESPONSE_SIZE;

        }
        else if ( name.equals( LAST_REQUEST_DURATION ) )
        {
            return iLAST_REQUEST_DURATION;

        }
        else if ( name.equals( AVG_REQUEST_SIZE ) )
        {
            return iAVG_REQUEST_SIZE;

        }
        else if ( name.equals( AVG_RESPONSE_SIZE ) )
        {
            return iAVG_RESPONSE_SIZE;

        }
        else if ( name.equals( AVG_REQUEST_DURATION ) )
        {
            return iAVG_REQUEST_DURATION;

        }

        else if ( name.equals( RUNNING_AVG_REQUEST_SIZE ) )
        {
            return iRUNNING_AVG_REQUEST_SIZE;

        }
        else if ( name.equals( RUNNING_AVG_RESPONSE_SIZE ) )
        {
            return iRUNNING_AVG_RESPONSE_SIZE;

        }
        else if ( name.equals( RUNNING_AVG_REQUEST_DURATION ) )
        {
            return iRUNNING_AVG_REQUEST_DURATION;

        }

        else if ( name.equals( REQUEST_TIME_PERCENTAGE ) )
        {
            return iREQUEST_TIME_PERCENTAGE;

        }
        else if ( name.equals( REQUEST_SIZE_PERCENTAGE ) )
        {
            return iREQUEST_SIZE_PERCENTAGE;
        }
        else if ( name.equals( RESPONSE_SIZE_PERCENTAGE ) )
        {
            return iRESPONSE_SIZE_PERCENTAGE;
        }

        // TODO Choose a better return value
        else
            return -1;
    }

    /**
     * Converts an id back to its attribute name. For the 21 ids in MON_TYPES_ALL,
     * getTypeIdByString(getStringByTypeId(id)) returns id again.
     */
    public static String getStringByTypeId( int typeId )
    {
        switch ( typeId )
        {
        case iLOW_VOLUME:
            return LOW_VOLUME;
        case iHIGH_TRANSACTION_RATE:
            return HIGH_TRANSACTION_RATE;
        case iLOW_TRANSACTION_RATE:
            return LOW_TRANSACTION_RATE;
        case iTOTAL_FAULT:
            return TOTAL_FAULT;
        case iSERVICE_OPERATION_HEARTBEAT:
            return SERVICE_OPERATION_HEARTBEAT;

        case iTOTAL_LOAD:
            return TOTAL_LOAD;

        case iRUNNING_AVG_REQUEST_SIZE:
            return RUNNING_AVG_REQUEST_SIZE;

        case iTOTAL_REQUEST_SIZE:
            return TOTAL_REQUEST_SIZE;
        case iLAST_REQUEST_SIZE:
            return LAST_REQUEST_SIZE;
        case iAVG_REQUEST_SIZE:
            return AVG_REQUEST_SIZE;

        case iLAST_RESPONSE_SIZE:
            return LAST_RESPONSE_SIZE;
        case iAVG_RESPONSE_SIZE:
            return AVG_RESPONSE_SIZE;
        case iRUNNING_AVG_RESPONSE_SIZE:
            return RUNNING_AVG_RESPONSE_SIZE;

        case iTOTAL_RESPONSE_SIZE:
            return TOTAL_RESPONSE_SIZE;

        case iLAST_REQUEST_DURATION:
            return LAST_REQUEST_DURATION;
        case iAVG_REQUEST_DURATION:
            return AVG_REQUEST_DURATION;
        case iRUNNING_AVG_REQUEST_DURATION:
            return RUNNING_AVG_REQUEST_DURATION;
        case iTOTAL_REQUEST_DURATION:
            return TOTAL_REQUEST_DURATION;
        case iREQUEST_TIME_PERCENTAGE:
            return REQUEST_TIME_PERCENTAGE;
        case iREQUEST_SIZE_PERCENTAGE:
            return REQUEST_SIZE_PERCENTAGE;
        case iRESPONSE_SIZE_PERCENTAGE:
            return RESPONSE_SIZE_PERCENTAGE;

        // iCUSTOM_TYPE, content, custom monitor and unknown ids all yield "", which
        // getTypeIdByString then maps to -1.
        case iCUSTOM_TYPE:
        default:
            return "";
        }
    }

    /**
     * Groups an attribute name into its measurement family, using the strings LOAD through
     * REQUEST_DURATION. Heartbeat, content, custom and unknown names return null. A null attr
     * throws NullPointerException on the first equals call.
     */
    public static String getMonitorTypeForAttribute( String attr )
    {
        // The percentage names go with their base measurement: the time percentage counts as
        // duration, and each size percentage goes with its request or response size.
        if ( attr.equals( LAST_REQUEST_DURATION ) || attr.equals( TOTAL_REQUEST_DURATION )
                || attr.equals( REQUEST_TIME_PERCENTAGE ) || attr.equals( AVG_REQUEST_DURATION )
                || attr.equals( RUNNING_AVG_REQUEST_DURATION ) )
        {
            return REQUEST_DURATION;
        }

        else if ( attr.equals( TOTAL_FAULT ) )
        {
            return FAULT;
        }
        else if ( attr.equals( LAST_RESPONSE_SIZE ) || attr.equals( TOTAL_RESPONSE_SIZE )
                || attr.equals( AVG_RESPONSE_SIZE ) || attr.equals( RESPONSE_SIZE_PERCENTAGE )
                || attr.equals( RUNNING_AVG_RESPONSE_SIZE ) )
        {
            return RESPONSE_SIZE;
        }

        else if ( attr.equals( HIGH_TRANSACTION_RATE ) || attr.equals( LOW_TRANSACTION_RATE ) )
        {
            return TRANSACTION_RATE;
        }
        else if ( attr.equals( LAST_REQUEST_SIZE ) || attr.equals( TOTAL_REQUEST_SIZE )
                || attr.equals( AVG_REQUEST_SIZE ) || attr.equals( REQUEST_SIZE_PERCENTAGE )
                || attr.equals( RUNNING_AVG_REQUEST_SIZE ) )
        {
            return REQUEST_SIZE;
        }

        else if ( attr.equals( TOTAL_LOAD ) || attr.equals( LOW_VOLUME ) )
        {
            return LOAD;
        }
        else
            return null;

    }

    /**
     * Tells whether a request carries the data a monitor kind needs. Duration kinds need a
     * non-null getDuration, request-size kinds a non-null getRequestSize, and response-size kinds
     * a non-null getResponseSize. Load and rate kinds need getCountAsLoad, and total fault needs
     * getCountAsFault. Heartbeat and unknown names return false.
     */
    public static boolean requestHasMonitorType( ServiceRequest request, String monitorType )
    {
        // The branches are tested in order, and the first one whose name and condition both hold
        // returns true. A name whose condition fails keeps checking the later branches.
        if ( monitorType.equals( LAST_REQUEST_DURATION ) && request.getDuration() != null )
        {
            return true;
        }
        else if ( monitorType.equals( LAST_REQUEST_SIZE ) && request.getRequestSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( LAST_RESPONSE_SIZE ) && request.getResponseSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( TOTAL_LOAD ) && request.getCountAsLoad() == true )
        {
            return true;
        }
        else if ( monitorType.equals( LOW_VOLUME ) && request.getCountAsLoad() == true )
        {
            return true;

        }
        else if ( monitorType.equals( HIGH_TRANSACTION_RATE ) && request.getCountAsLoad() == true )
        {
            return true;
        }
        else if ( monitorType.equals( LOW_TRANSACTION_RATE ) && request.getCountAsLoad() == true )
        {
            return true;
        }
        else if ( monitorType.equals( LOW_VOLUME ) )
        {
            // This branch has no request condition. Low volume is therefore true for every
            // request: when getCountAsLoad is false, the earlier low-volume branch fails and this
            // one matches.
            return true;

        }
        else if ( monitorType.equals( TOTAL_FAULT ) && request.getCountAsFault() == true )
        {
            return true;
        }
        else if ( monitorType.equals( TOTAL_REQUEST_SIZE ) && request.getRequestSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( TOTAL_RESPONSE_SIZE ) && request.getResponseSize() != null )
        {
            return true;

        }
        else if ( monitorType.equals( TOTAL_REQUEST_DURATION ) && request.getDuration() != null )
        {
            return true;

        }
        else if ( monitorType.equals( AVG_REQUEST_SIZE ) && request.getRequestSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( REQUEST_SIZE_PERCENTAGE ) && request.getRequestSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( AVG_RESPONSE_SIZE ) && request.getResponseSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( RESPONSE_SIZE_PERCENTAGE ) && request.getResponseSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( AVG_REQUEST_DURATION ) && request.getDuration() != null )
        {
            return true;

        }

        else if ( monitorType.equals( RUNNING_AVG_REQUEST_SIZE ) && request.getRequestSize() != null )
        {
            return true;
        }
        else if ( monitorType.equals( RUNNING_AVG_RESPONSE_SIZE ) && request.getResponseSize() != null )
        {
            return true;

        }
        else if ( monitorType.equals( RUNNING_AVG_REQUEST_DURATION ) && request.getDuration() != null )
        {
            return true;

        }

        else if ( monitorType.equals( REQUEST_TIME_PERCENTAGE ) && request.getDuration() != null )
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Builds a JMX ObjectName from key=value pairs under the given domain. Example: ("wsdm", true,
     * "MonDuration", 2, 5, 7) gives
     * wsdm:type=AimLoadMonitor,kind=default,variable=MonDuration,montype=2,monid=5,operationId=7.
     */
    public static ObjectName createObjectName( String domain, boolean isLoadMonitor, String monitorName,
            int monitorType, Integer monitorId, Integer eventId )
    {
        ObjectName objName = null;
        // The type segment ends in a comma so the variable key can follow it directly. Only load
        // monitors carry the extra kind=default key, which makes their names differ from otherwise
        // identical non-load names.
        String type = "";
        if ( isLoadMonitor )
            type = "type=" + LOAD_MONITOR + ",kind=default,";
        else
            type = "type=" + LOAD_MONITOR + ",";

        try
        {
            // The Integer arguments are joined as text, so a null id becomes the literal "null". A
            // monitorName containing characters that JMX does not allow unquoted in a value, such
            // as a comma or an equals sign, makes the constructor throw.
            objName = new ObjectName( domain + ":" + type + "variable=" + monitorName + ",montype="
                    + String.valueOf( monitorType ) + ",monid=" + monitorId + ",operationId=" + eventId );
        }
        catch ( MalformedObjectNameException e )
        {
            // On a malformed name the exception is logged and objName stays null. Callers receive
            // null rather than an exception and must check for it.
            log.error( "createObjectName", e );
        }
        return objName;
    }

    /**
     * True means a higher value crosses the threshold. The low volume and low transaction rate
     * kinds return false because they alert when the value falls. Every other int, including
     * unknown ones, returns true.
     */
    public static boolean isThresholdAscending( int monitorType )
    {
        if ( monitorType == MonitorNames.iLOW_VOLUME )
            return false;
        else if ( monitorType == MonitorNames.iLOW_TRANSACTION_RATE )
            return false;
        else
            return true;
    }

    /**
     * Matches the three per-request kinds, which report the last single request rather than an
     * aggregate. A null type throws NullPointerException.
     */
    public static final boolean isLastRequestMonitor( final String type )
    {
        if ( type.equals( LAST_REQUEST_SIZE ) || type.equals( LAST_RESPONSE_SIZE ) || type.equals( LAST_REQUEST_DURATION ) )
            return true;
        else
            return false;
    }

    /**
     * Substring test, case-sensitive. It matches the five Mon*Total* names, and would also match
     * any other string that contains "Total".
     */
    public static final boolean isTotalMonitor( String type )
    {
        if ( type.indexOf( "Total" ) >= 0 )
            return true;
        else
            return false;
    }

    /**
     * Excludes total fault, the three percentage kinds and heartbeat. Every other string,
     * including unknown ones, counts as a learn monitor.
     */
    public static final boolean isLearnMonitor( final String type )
    {
        if ( type.equals( TOTAL_FAULT ) || type.equals( REQUEST_TIME_PERCENTAGE ) || type.equals( REQUEST_SIZE_PERCENTAGE )
                || type.equals( RESPONSE_SIZE_PERCENTAGE ) || type.equals( SERVICE_OPERATION_HEARTBEAT ) )
            return false;
        else
            return true;
    }

    /**
     * False only for the three last-request kinds and CONTENT_MONITOR. Every other string,
     * including unknown ones, is treated as periodic.
     */
    public static final boolean isPeriodicMonitor( final String type )
    {
        if ( isLastRequestMonitor( type ) || type.equals( CONTENT_MONITOR ) )
            return false;
        else
            return true;
    }

    /**
     * String form of the percentage test, used by needsRequests and haveMonitorsNeedingRequests.
     * It checks the same three kinds as the int overload below.
     */
    public static final boolean isPercentageMonitor( final String type )
    {
        if ( type.equals( REQUEST_TIME_PERCENTAGE ) || type.equals( RESPONSE_SIZE_PERCENTAGE )
                || type.equals( REQUEST_SIZE_PERCENTAGE ) )
            return true;
        else
            return false;
    }

    public static final boolean isPercentageMonitor( final int type )
    {
        return type == iREQUEST_TIME_PERCENTAGE || type == iRESPONSE_SIZE_PERCENTAGE
                || type == iREQUEST_SIZE_PERCENTAGE;
    }

    /**
     * True only for the request and response running-average size names. The running-average
     * duration name returns false here.
     */
    public static final boolean isRunningMonitor( final String type )
    {
        if ( type.equals( RUNNING_AVG_REQUEST_SIZE ) || type.equals( RUNNING_AVG_RESPONSE_SIZE ) )
            return true;
        else
            return false;
    }

    /**
     * Runs the same test as isRunningMonitor, on the same two names, so the two methods always
     * agree.
     */
    public static final boolean isPeriodic( final String type )
    {
        if ( type.equals( RUNNING_AVG_REQUEST_SIZE ) || type.equals( RUNNING_AVG_RESPONSE_SIZE ) )
            return true;
        else
            return false;
    }

    /**
     * String counterpart of the int isRateMonitor, which checks MON_TYPES_RATE.
     */
    public static final boolean isRateMonitor( final String type )
    {
        if ( type.equals( LOW_TRANSACTION_RATE ) || type.equals( HIGH_TRANSACTION_RATE ) )
            return true;
        else
            return false;
    }

    /**
     * Matches the three last-request kinds plus total fault.
     */
    public static final boolean isTransactionDisplayMonitor( final String type )
    {
        if ( type.equals( LAST_REQUEST_DURATION ) || type.equals( TOTAL_FAULT ) || type.equals( LAST_REQUEST_SIZE ) || type.equals( LAST_RESPONSE_SIZE ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Currently true only for the three percentage kinds, because it delegates wholly to
     * isPercentageMonitor.
     */
    public static final boolean needsRequests( final String type )
    {
        if ( isPercentageMonitor( type ) )
            return true;

        return false;

    }

    /**
     * Scans a table of monitors and stops at the first percentage monitor found. A null or empty
     * table returns false without iterating.
     */
    public static final boolean haveMonitorsNeedingRequests( Hashtable monitors )
    {
        if ( monitors == null || monitors.size() == 0 )
            return false;

        // Only the values are read. The keys can be anything, but every value must be an
        // AimMonitor, otherwise the cast below throws ClassCastException.
        for ( Iterator itr = monitors.values().iterator(); itr.hasNext(); )
        {
            AimMonitor monitor = (AimMonitor) itr.next();
            // The overload of isPercentageMonitor that runs here depends on what getType returns,
            // the String form or the int form. Both accept the same three percentage kinds.
            if ( isPercentageMonitor( monitor.getType() ) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Only low transaction rate, heartbeat and low volume are excluded.
     */
    public static final boolean isRequestMonitor( String type )
    {
        if ( type.equals( LOW_TRANSACTION_RATE ) )
            return false;

        if ( type.equals( SERVICE_OPERATION_HEARTBEAT ) )
            return false;

        if ( type.equals( LOW_VOLUME ) )
            return false;
        else
            return true;
    }

    /**
     * Returns false when type is one of the ten ids in MON_TYPES_RESPONSE and true for every other
     * int, including ids outside the known set.
     */
    public static boolean isRequestResonseMonitor( int type )
    {
        for ( int i = 0; i < MON_TYPES_RESPONSE.length; ++i )
        {
            if ( MON_TYPES_RESPONSE[i] == type )
                return false;
        }

        return true;
    }

    /**
     * Linear search of MON_TYPES_INTERVAL. For example, 3 (average request size) returns true and
     * 1 (last request size) returns false.
     */
    public static boolean isIntervalRequired( int type )
    {
        for ( int i = 0; i < MON_TYPES_INTERVAL.length; ++i )
        {
            if ( MON_TYPES_INTERVAL[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Linear search of the three percentage ids. For example, 19 returns true and 2 returns false.
     */
    public static boolean isPercentageRequired( int type )
    {
        for ( int i = 0; i < MON_TYPES_PERCENTAGE.length; ++i )
        {
            if ( MON_TYPES_PERCENTAGE[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Linear search of MON_TYPES_SYSTEM. Only 10 (heartbeat) and 15 (total fault) return true.
     */
    public static boolean isSystemMonitor( int type )
    {
        for ( int i = 0; i < MON_TYPES_SYSTEM.length; ++i )
        {
            if ( MON_TYPES_SYSTEM[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Linear search of the ten size ids in MON_TYPES_TRANSACTION_SIZE, which covers both request
     * and response sizes.
     */
    public static boolean isSizeMonitor( int type )
    {
        for ( int i = 0; i < MON_TYPES_TRANSACTION_SIZE.length; ++i )
        {
            if ( MON_TYPES_TRANSACTION_SIZE[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Linear search of MON_TYPES_RATE. Only 17 and 18 return true.
     */
    public static boolean isRateMonitor( int type )
    {
        for ( int i = 0; i < MON_TYPES_RATE.length; ++i )
        {
            if ( MON_TYPES_RATE[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Linear search of MON_TYPES_VOLUME. Only 0 and 16 return true.
     */
    public static boolean isVolumeMonitor( int type )
    {
        for ( int i = 0; i < MON_TYPES_VOLUME.length; ++i )
        {
            if ( MON_TYPES_VOLUME[i] == type )
                return true;
        }

        return false;
    }

    /**
     * The negation of isSystemMonitor, so any int except 10 and 15 counts, including unknown ids.
     */
    public static boolean isAtaMonitor( int type )
    {
        if ( isSystemMonitor( type ) )
            return false;
        return true;
    }

    /**
     * Linear search of MON_TYPES_ROLLING. Only the running-average ids 6, 7 and 13 return true.
     */
    public static boolean isIncrementRequired( int type )
    {
        for ( int i = 0; i < MON_TYPES_ROLLING.length; ++i )
        {
            if ( MON_TYPES_ROLLING[i] == type )
                return true;
        }

        return false;
    }

    /**
     * Builds localized alert text by choosing a resource key per monitor id and passing a subset
     * of the arguments in key-specific order. Last-request kinds take (txaName, threshold).
     * Aggregate kinds take (txaName, comparison, threshold). Percentage kinds take (txaName,
     * percentageThreshold, comparison). Rate kinds take txaName, unit, comparison, threshold,
     * unit. A resource template that is edited must keep its placeholders matching that order.
     */
    public static String createAlertDescription( int monType, String threshold, String txaName, String monitorKey,
            String intervalUnit, String percentageThreshold, String comparison )
    {
        // Starts empty, so an id with no case below returns "".
        String retval = "";
        String unit = "";
        DecimalFormat df = null;
        switch ( monType )
        {

        // Each case is wrapped in braces so that any locals it declares, like those in the
        // heartbeat case, stay inside that case.
        case MonitorNames.iLAST_REQUEST_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.LAST_REQUEST_SIZE_DESC", txaName, threshold );
            break;
        }

        case MonitorNames.iAVG_REQUEST_SIZE:
        {
            retval = stringResourceManager
                    .getString( "monitorNames.AVG_REQUEST_SIZE_DESC", txaName, comparison, threshold );
            break;
        }

        case MonitorNames.iTOTAL_REQUEST_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.TOTAL_REQUEST_SIZE_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iRUNNING_AVG_REQUEST_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.RUNNING_AVG_REQUEST_SIZE_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iAVG_REQUEST_DURATION:
        {

            retval = stringResourceManager.getString( "monitorNames.AVG_REQUEST_DURATION_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iTOTAL_REQUEST_DURATION:
        {
            retval = stringResourceManager.getString( "monitorNames.TOTAL_REQUEST_DURATION_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iRUNNING_AVG_REQUEST_DURATION:
        {
            retval = stringResourceManager.getString( "monitorNames.RUNNING_AVG_REQUEST_DURATION_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iLAST_REQUEST_DURATION:
        {
            retval = stringResourceManager.getString( "monitorNames.LAST_REQUEST_DURATION_DESC", txaName, threshold );
            break;
        }

        // For the percentage kinds the percentage argument comes before the comparison, the
        // reverse of the aggregate cases. A swap here shows up as wrong text, not as an error.
        case MonitorNames.iREQUEST_TIME_PERCENTAGE:
        {
            retval = stringResourceManager.getString( "monitorNames.REQUEST_TIME_PERCENTAGE_DESC", txaName,
                    percentageThreshold, comparison );
            break;
        }

        case MonitorNames.iREQUEST_SIZE_PERCENTAGE:
        {
            retval = stringResourceManager.getString( "monitorNames.REQUEST_SIZE_PERCENTAGE_DESC", txaName,
                    percentageThreshold, comparison );
            break;
        }

        case MonitorNames.iRESPONSE_SIZE_PERCENTAGE:
        {
            retval = stringResourceManager.getString( "monitorNames.RESPONSE_SIZE_PERCENTAGE_DESC", txaName,
                    percentageThreshold, comparison );
            break;
        }

        case MonitorNames.iTOTAL_LOAD:
        {
            retval = stringResourceManager.getString( "monitorNames.TOTAL_LOAD_DESC", txaName, comparison,
                    threshold );
            break;
        }

        // In this case txaName holds a number, not a name.
        case MonitorNames.iSERVICE_OPERATION_HEARTBEAT:
        {
            df = new DecimalFormat( "##.##" );
            StringBuffer unitBuffer = new StringBuffer();
            // txaName must be a decimal long. A null or non-numeric value throws
            // NumberFormatException out of createAlertDescription, since nothing here catches it.
            long t = Long.parseLong( txaName );

            // Values of Integer.MAX_VALUE or more select a separate resource key that takes no
            // arguments. For example, 2147483647 gives the fixed max text, while 2147483646 goes
            // to the else branch.
            if ( t >= Integer.MAX_VALUE )
                retval = stringResourceManager.getString( "montorNames.SERVICE_OPERATION_HEARTBEAT_MAX_DESC" );
            else
            {
                if ( t > PER_MILLISECOND )
                {
                    unit = df.format( t / (PER_MILLISECOND / 1.0) );
                }
                else if ( t > 1000 )
                {
                    unit = df.format( t / 1000.0 );
                }
                retval = stringResourceManager.getString( "montorNames.SERVICE_OPERATION_HEARTBEAT_DESC",
                        txaName, threshold );
            }

            break;
        }

        // The custom monitor text takes no arguments. Content monitors use
        // createAlertDescriptionForCustomAlert, since iCONTENT_MONITOR has no case here.
        case MonitorNames.iCUSTOM_MONITOR:
        {
            retval = stringResourceManager.getString( "monitorNames.CUSTOM_MONITOR_DESC" );
            break;
        }

        case MonitorNames.iLOW_VOLUME:
        {
            retval = stringResourceManager.getString( "monitorNames.LOW_VOLUME_DESC", txaName, comparison,
                    threshold );
            break;

        }

        // The rate unit is passed twice, once after the name and once after the threshold, so both
        // places in the text show the same unit.
        case MonitorNames.iHIGH_TRANSACTION_RATE:
        {
            // intervalUnit must be one of the PER_* codes given as a decimal string. For example,
            // "60" gives "/ " plus the lowercased second label.
            unit = getRateUnit( intervalUnit );

            retval = stringResourceManager.getString( "monitorNames.HIGH_TRANSACTION_RATE_DESC", txaName,
                    unit, comparison, threshold, unit );
            break;
        }

        case MonitorNames.iLOW_TRANSACTION_RATE:
        {
            unit = getRateUnit( intervalUnit );

            retval = stringResourceManager.getString( "monitorNames.LOW_TRANSACTION_RATE_DESC", txaName,
                    unit, comparison, threshold, unit );
            break;

        }

        case MonitorNames.iTOTAL_FAULT:
        {
            retval = stringResourceManager.getString( "monitorNames.TOTAL_FAULT_DESC", txaName, comparison,
                    threshold );
            break;
        }

        case MonitorNames.iLAST_RESPONSE_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.LAST_RESPONSE_SIZE_DESC", txaName, threshold );
            break;

        }

        case MonitorNames.iAVG_RESPONSE_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.AVG_RESPONSE_SIZE_DESC", txaName, comparison,
                    threshold );
            break;

        }
        case MonitorNames.iRUNNING_AVG_RESPONSE_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.RUNNING_AVG_RESPONSE_SIZE_DESC", txaName,
                    comparison, threshold );
            break;
        }

        case MonitorNames.iTOTAL_RESPONSE_SIZE:
        {
            retval = stringResourceManager.getString( "monitorNames.TOTAL_RESPONSE_SIZE_DESC", txaName,
                    comparison, threshold );
            break;
        }

        }

        // iCONTENT_MONITOR, iCUSTOM_TYPE and unknown ids match no case and return the initial "".
        return retval;
    }

    /**
     * Alert text for content-analyzer alerts. It fills the analyzer and expression into a single
     * resource template.
     */
    public static String createAlertDescriptionForCustomAlert( String analyzer, String expression )
    {
        return stringResourceManager.getString( "monitorNames.CONTENT_ANALYZER", analyzer, expression );
    }

    /**
     * Converts an interval-unit code string into a "/ unit" suffix. Any int other than the three
     * PER_* codes leaves "". A null or non-numeric string, which Integer.parseInt rejects with
     * NumberFormatException, gives "UNKNOWN".
     */
    private static String getRateUnit( String intervalUnit )
    {
        String unit = "";
        try
        {
            // A switch is possible because PER_SECOND, PER_MINUTE and PER_MILLISECOND are
            // compile-time constants with distinct values.
            switch ( Integer.parseInt( intervalUnit ) )
            {
            case PER_SECOND:
                unit = "/ " + stringResourceManager.getString( "monitorNames.SECOND" ).toLowerCase();
                break;
            case PER_MINUTE:
                unit = "/ " + stringResourceManager.getString( "monitorNames.MINUTE" ).toLowerCase();
                break;
            // As the last case this one needs no break; a case added after it would need one here.
            case PER_MILLISECOND:
                unit = "/ " + stringResourceManager.getString( "monitorNames.MILLISECOND" ).toLowerCase();
            }
        }
        catch ( NumberFormatException nfe )
        {
            // This literal is not localized, unlike the other unit text produced by this method.
            unit = "UNKNOWN";
        }
        return unit;
    }

    /**
     * Wraps an already built description in the generic alert-action template from the
     * configConstants resource group.
     */
    public static String createAlertDescriptionShort( String description )
    {
        return stringResourceManager.getString( "configConstants.ALERT_ACTION_GENERIC", description );
    }
}
