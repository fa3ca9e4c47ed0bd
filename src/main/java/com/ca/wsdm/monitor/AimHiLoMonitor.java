package com.ca.wsdm.monitor;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.notification.WsdmNotificationInfo;
import com.ca.wsdm.util.WsdmTime;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * AimHiLoMonitor class.
 */
public abstract class AimHiLoMonitor extends AimServiceMonitor
{
    private static Logger log = Logger.getLogger("WsdmLogger");
    
    private Object monitoredObject = null;
    
    // valid values for monitor severities = 1 - 3
    public static final int LOW_SEVERITY    = 3;
    /**
     * Lower number means higher severity: CRITICAL 1, WARNING 2, NORMAL 3, the same value as
     * LOW_SEVERITY.
     */
    protected static final int NORMAL   = 3; 
    protected static final int WARNING  = 2;
    protected static final int CRITICAL = 1;
    
    /**
     * Starts at NORMAL (3), the least severe level.
     */
    int currentAlertLevel = NORMAL;
    private int maxAlertLevel;

    // Options related to suppressing alerts
    
    private long alertsSinceBase = 0; // 'sinceBase if one shot alert
    
    // maximum number of alerts to be sent within the interval
    private Hashtable maxAlertsPerPeriod = new Hashtable();
    
    // start time of the current interval for each level
    private Hashtable beginIntervalTimes = new Hashtable();
    
    // hashtable of counts of alerts sent in current interval
    private Hashtable currentAlerts = new Hashtable();
    
    // period in minutes within which the maximum number of alerts is counted for each level
    private Hashtable maxAlertsPeriod = new Hashtable();
    // list of enabled's for maximum alerts surpression within time interval per
    // level
    
    private Hashtable maxAlertsSurpressionEnabled = new Hashtable();
    // list of minimum times before succeeding alerts can be sent for each level
    
    private Hashtable minTimeBetweenAlerts = new Hashtable();    
    // list of enabled's for minimum time between alerts surpression per level
    
    private Hashtable minTimeBetweenAlertsEnabled = new Hashtable();
    // list of the last times that an alert was sent so that a new one can only
    // be sent if the mintime has passed since the last one
    private Hashtable lastAlertTime = new Hashtable();
    
    /**
     * Per the setter's comment, 0 means one shot and is the default.
     */
    long escalationPeriod = 0;

    // Abstract methods implemented by individual montors
    /**
     * Get the threshold severity levels for this monitor.
     * 
     * @return Hashtable hash of the thresholds.
     */
    public abstract Hashtable getSeverityThresholds();

    public abstract void setAlertSeverityLevel(Integer id);
    
    /**
     * Get the type for this monitor.
     * 
     * @return The type of this monitor.
     */
    public abstract String getType();

    /**
     * Monitor the Object.
     * 
     * @param toMonitor
     *            The Object to be monitored.
     * 
     * @exception Exception
     *                A problem occured during monitoring.
     */
    public void monitor(Object toMonitor) throws Exception
    {    	
    	// The severity comes from the notification if there is one, otherwise from matching the
    	// value against each level's Threshold.
    	log.debug("AimHiLoMonitor.monitor()");
    	Integer severityLevel = null;
    	
		if (toMonitor instanceof WsdmNotificationInfo)
		{
	    	severityLevel = ((WsdmNotificationInfo) toMonitor).getSeverityLevel();
		}
		
		Number low = null;
		Number high = null;
		
		// severity level could have been set if this is a notifcation
		// if severity is null then resolve it now
		if (severityLevel == null) {
	        // With no thresholds no level can match, so nothing is checked and no alert is sent.
	        Hashtable thresholds = getSeverityThresholds();
	        if (thresholds == null || thresholds.isEmpty()) {
	            log.error("AimHiLoMonitor.monitor: no thresholds");
	            return;
	        }
	        // iterate over all the thresholds to obtain the correct severity
	        Enumeration enumeration = thresholds.keys();
	        
	        // Hashtable key order is not defined. The first level whose range matches wins, so
	        // with overlapping ranges the chosen level depends on that order.
	        while (enumeration.hasMoreElements())
	        {
	            // In this branch toMonitor must be a Number, or the casts below throw
	            // ClassCastException out of monitor.
	            severityLevel = (Integer) enumeration.nextElement();
	            Threshold threshold = (Threshold)thresholds.get(severityLevel);
	            low = threshold.getLow();
	            high = threshold.getHigh();
	            
	            log.debug("AimHiLoMonitor.monitor: low: " + low + ",high: " + high );
	            // low == high is a single-value threshold. WARNING and NORMAL match only that
	            // exact value; CRITICAL matches it or anything above. For low = high = 100, a
	            // value of 150 matches only CRITICAL.
	            if (low.intValue() == high.intValue())
	            {
	                // in the case that low is equal to high then see if the value is above this only
	                // for criticals else check for equality         	
	            	if (severityLevel.intValue() >= WARNING) {
	            		// warnings and normal: check for equality
	                if (((Number) toMonitor).doubleValue() == high.doubleValue())
	                {
	                	break;
	                }
	              }
	            	else if (((Number) toMonitor).doubleValue() >= high.doubleValue())
	              {
	            		// criticals: at or above the threshold
	            		break;
	            	}
	            }
	           else if (((Number) toMonitor).doubleValue() >= low.doubleValue() && 
	            	((Number) toMonitor).doubleValue() <= high.doubleValue() )
	            {
	               // when not equal then check if between high and low
	            	break;
	            }
	            // Cleared so that a loop with no match leaves no severity. low and high still hold
	            // the last threshold looked at.
	            severityLevel = null;
	        }
		}
        
        // if the thresholds are zero then dont monitor
        if (toMonitor instanceof Number && severityLevel != null && low.intValue() == 0 && high.intValue() == 0) {
           // A 0..0 range means the level is switched off, so a value that matched it raises
           // nothing.
           log.debug("AimHiLoMonitor.monitor: high and low threshold is 0, therefor dont monitor");
            
            return;
        }
        
        // When the severity came from a notification, low and high are still null from here on.
        if (severityLevel != null)
        {
            if (log.isDebugEnabled() && toMonitor instanceof Number )
            {
                log.debug("AimHiLoMonitor.monitor: derived guage: "
                          + toMonitor.toString() + "lowthreshold: "
                          + low.toString() + "highthreshold: "
                          + high.toString());
            }
            // only send alert if below max level of alerts and the minimum time between 
            // alerts has passed or not selected.
            // first reset alert counters if outside the one shot duration
            long currentTime = System.currentTimeMillis();
            // Must run before the count is increased, so the alert that opens a new period is
            // counted as the first of it.
            resetMaxAlertsForPeriod(severityLevel);
            // The count grows for every matching value, including ones suppressed below, so
            // held-back alerts also use up the period's quota.
            addAlertForSuppressionInInterval(severityLevel,currentTime);
            
            // only send the alert if the maximum number of alerts per period is not exceeded
            // or the minimum time between alerts has passed
            if ((maxAlertsWithinPeriodExceeded(severityLevel) && getMaxAlertsSurpressionEnabled(severityLevel)) || 
                (minTimeBetweenAlertsExceeded(severityLevel,currentTime) && getMinTimeBetweenAlertsEnabled(severityLevel)))
            {	
               // For each level that can match, maxAlertsPerPeriod must be set. The enabled flag
               // must be set wherever its check above returns true, because both are unboxed
               // without a null check.
               if (log.isDebugEnabled() && toMonitor instanceof Number  )
               {
                   log.debug("AimHiLoMonitor.monitor: dont send alert: "
                             + toMonitor.toString() );
               }
               // dont send this alert
               return;
            }
            // now send the alert
            if (log.isDebugEnabled() && toMonitor instanceof Number  )
            {
                log.debug("AimHiLoMonitor.sending alert due for : "
                             + toMonitor.toString() );
            }
            // set the alert severity for this time and send a notification
            setAlertSeverityLevel(severityLevel);
            // set high or low threshold according to the type of monitor
            // as each monitor has a low and high threshold that actually have
            // the same value
            Long threshold;
            // The MonLow types alert on their high value, the others on their low value. The
            // stored Numbers must be Longs or the cast fails.
            if (getType().equals("MonLowTransRate") || getType().equals("MonLow")) 
            {
                threshold = (Long)high;
            }
            else
            {
                threshold = (Long)low;
            }
            sendThresholdNotification(toMonitor, threshold);
            // Recorded only after a send, so suppressed matches never restart the quiet period.
            // The time is taken after the send, not from currentTime.
            lastAlertTime.put(severityLevel,new Long(System.currentTimeMillis()));
            if (log.isDebugEnabled())
            {
                log.debug("AimHiLoMonitor.monitor setting lastalerttime: " + WsdmTime.getCurrentTime());
            }
                
        }

    }

    /**
     * A Number value is reported as a gauge violation, anything else as a content violation.
     */
    void sendThresholdNotification(Object value, Number exceeded )
    {
       // Use the appropriate data type

       MonitorNotificationInfo info = null;

       if ( value instanceof Number )
    	  // gauge change happened.
    	  info = new MonitorNotificationInfo( MonitorNotificationInfo.GAUGE_VIOLATION,
    				 System.currentTimeMillis( ),
    				 "high threshold exceeded",
    				 value,
    				 exceeded );
       else
    	  info = new MonitorNotificationInfo( MonitorNotificationInfo.CONTENT_VIOLATION,
    				 System.currentTimeMillis( ),
    				 "content violated",
    				 value,
    				 exceeded );

       // A listener must have been set on this monitor, or this call fails.
       getListener().handleNotification( info, getCallback() );

       return;
    }
    /**
     * Check if the minimum time between alerts for this severity has been exceeded since the
     * last alert
     * 
     * @param severityLevel
     */
    private boolean minTimeBetweenAlertsExceeded(Integer severityLevel, long currentTime)
    {
    	// if there was no last alert time set then return false as this is the first time
    	// alerts have been raised
    	if (lastAlertTime == null || lastAlertTime.size() == 0)
    	{
    		// No alert has been sent at any level yet, so nothing is held back.
    		return false;
    	}
    	// obtain the last alert time for this severity
    	Long lastAlertAt = (Long)lastAlertTime.get(severityLevel);
    	if (lastAlertAt == null)
    	{
    		// No alert sent yet at this level, so nothing is held back.
    		return false;
    	}
    	// Returns true while still inside the quiet period, meaning the alert is to be held back.
    	long durationSinceLastAlert = currentTime - lastAlertAt.longValue();
    	// obtain the minimum quiescent period in minutes
    	Long minTime = (Long)minTimeBetweenAlerts.get(severityLevel);
    	if (minTime == null)
    	{
    		log.error("AimHiLoMonitor.minTimeBetweenAlertsExceeded(): mintime is null for severity level" + severityLevel);
    		return false;
    	}
    	// Minutes to milliseconds. For 5 minutes this gives 300000 ms, and an alert exactly 300000
    	// ms after the last one is still held, because the test is <=.
    	long quiescentPeriod = minTime * 60 * 1000;
    	if (durationSinceLastAlert <= quiescentPeriod)
    	{
    		// return true as alert should not be sent
    		return true;
    	}
    	return false;
    }
    
    /**
     * Check if the maximum number of alerts per period has been exceeded
     * 
     * @param severityLevel
     */
    private boolean maxAlertsWithinPeriodExceeded(Integer severityLevel)
    {
    	log.debug("AimHiLoMonitor.maxAlertsWithinPeriodExceeded");
    	
    	// obtain the current count for this severity
    	Integer alertCountObj = (Integer)currentAlerts.get(severityLevel);
        // Normally present, because the count is added just before this check. A missing count is
        // treated as not exceeded.
        if (alertCountObj == null) {
            log.error("AimHiLoMonitor.maxAlertsWithinPeriodExceeded(): curent count not found for level " + severityLevel);
            return false;
        }
        
        // obtain the maximum number of alerts for this severity
    	Long maxAlerts = getMaxAlertsPerPeriod(severityLevel);
    	
    	// Strictly greater, and the count already includes the current alert. With a maximum of 3,
    	// alerts 1 to 3 pass and the 4th is held.
    	if (alertCountObj.longValue() > maxAlerts.longValue())
    	{
    		return true;
    	}
    	return false;
    	
    }
    
    /**
     * Increment the count of the alerts sent within the time period.
     * 
     * @param severityLevel
     */
    private void addAlertForSuppressionInInterval(Integer severityLevel, long currentTime)
    {    
    	log.debug("AimHiLoMonitor.addAlertForSuppressionInInterval()");
    	// obtain the current count for this severity
    	Integer alertCountObj = (Integer)currentAlerts.get(severityLevel);
    	// A level with no count yet starts from 0, so its first alert is stored as 1.
    	int alertCount=0;
    	if (alertCountObj != null)
    	{
    		alertCount = alertCountObj.intValue();
    	}
    	// increase the count
    	currentAlerts.put(severityLevel,new Integer(++alertCount));
    }
    
    
    
    /**
     * reset the max alerts for this severity back to zero if the time period has expired.
     * The begin time is set when the first alert is sent.
     */
    private void resetMaxAlertsForPeriod(Integer severityLevel)
    {
    	log.debug("AimHiLoMonitor.resetMaxAlertsForPeriod()");
    	// no period configured for this severity
    	Long period = getMaxAlertsPeriod(severityLevel);
    	// Without a period for the level, no interval is ever started or reset for it.
    	if (period == null)
    	{
    	    log.error("AimHiLoMonitor.resetMaxAlertsForPeriod(): period is null");
    		return;
    	}
    	// The first level ever seen starts its interval now.
    	if (beginIntervalTimes == null || beginIntervalTimes.size() == 0)
    	{
    		beginIntervalTimes.put(severityLevel, new Long(System.currentTimeMillis()));
    	}
    	else
    	{
    		Long beginInterval = (Long)beginIntervalTimes.get(severityLevel);
    		if (beginInterval == null)
    		{
    			beginIntervalTimes.put(severityLevel, new Long(System.currentTimeMillis()));
    		}
    		else
    		{
    		  // With a period of 0 the test below is always true, so the count is cleared on every
    		  // call and never goes above 1.
    		  long periodMillis = period.longValue()*60*1000;
    		  long currentTime = System.currentTimeMillis();
    		  if (currentTime - beginInterval.longValue() >= periodMillis)
    		{
    			// reset for new inteval from this alert time
    			beginIntervalTimes.put(severityLevel, new Long(System.currentTimeMillis()));
    			// Removing the count lets the following increment start again at 1.
    			currentAlerts.remove(severityLevel);
    		}
    	}
    	}
    }
    
    /**
     * Set the maximum number of alerts that can be sent within the current period
     * 
     * @param severityLevel
     */
    public void setMaxAlertsPerPeriod(Integer severityLevel, Long maxAlerts)
    {
    	maxAlertsPerPeriod.put(severityLevel, maxAlerts);
    }
       
    /**
     * Return the maximum number of alerts that can be sent for a period
     * 
     * @param severityLevel
     */
    public Long getMaxAlertsPerPeriod(Integer severityLevel)
    {
    	return ((Long)maxAlertsPerPeriod.get(severityLevel));
    }
       
    /**
     * Set the period in which the maximum number of alerts can be sent
     * 
     * @param severityLevel
     */
    public void setMaxAlertsPeriod(Integer severityLevel, Long period)
    {
    	// A null period is ignored and the old value stays.
    	if (period == null) return;
    	Long currentPeriod = (Long)maxAlertsPeriod.get(severityLevel);
    	// return if setting to the same value
    	if (currentPeriod != null && currentPeriod.longValue() == period.longValue())
    	{
    		// Setting the same value keeps the running interval and its count.
    		return;
    	}
    	maxAlertsPeriod.put(severityLevel, period);
    	if (period.longValue() == 0)
    	{
    		// need to remove this from the begin time whenever it is set back to no 
    		// maximum period so that the one shot alert is reset the same way as an 
    		// exceeded period
    		currentAlerts.remove(severityLevel);
    		// Dropping both makes the next alert open a fresh interval with a count of 1.
    		beginIntervalTimes.remove(severityLevel);
    	}
    }
        
    /**
     * Return the period in minutes in which the maximum number of alerts can be sent
     * 
     * @param severityLevel
     */
    public Long getMaxAlertsPeriod(Integer severityLevel)
    {
    	return ((Long)maxAlertsPeriod.get(severityLevel));
    }
      
    /**
     * Set the minimum quiescent period between alerts
     * 
     * @param severityLevel
     */
    public void setMinTimeBetweenAlerts(Integer severityLevel, Long threshold)
    {
    	minTimeBetweenAlerts.put(severityLevel, threshold);
    }
           
    /**
     * Return the minimum quiescent period for the severity
     * 
     * @param severityLevel
     */
    public Long getMinTimeBetweenAlerts(Integer severityLevel)
    {
    	return ((Long)minTimeBetweenAlerts.get(severityLevel));
    }
     
    /**
     * Set if the minimum quiescent period for this severity is applied
     */
    public void setMinTimeBetweenAlertsEnabled(Integer severityLevel, boolean alertSuppression)
    {
    	minTimeBetweenAlertsEnabled.put(severityLevel, new Boolean(alertSuppression));
    }
               
    /**
     * Return true if the minimum quiescent period for this severity is applied
     */
    public boolean getMinTimeBetweenAlertsEnabled(Integer severityLevel)
    {
    	// Throws NullPointerException if the flag was never set for this level.
    	return ((Boolean)minTimeBetweenAlertsEnabled.get(severityLevel)).booleanValue();
    }
    
    
    /**
     * Set if the maximum number of alerts per period for this severity is applied
     */
    public void setMaxAlertsSurpressionEnabled(Integer severityLevel, boolean methodOfSurpression)
    {
    	maxAlertsSurpressionEnabled.put(severityLevel, new Boolean(methodOfSurpression));
    	if (methodOfSurpression == false)
    	{
    		// go back to one shot - reset everything 
    		currentAlerts.remove(severityLevel);
    		// Turning the limit off clears the count and interval, so turning it back on starts
    		// from zero.
    		beginIntervalTimes.remove(severityLevel);
    	}
    }
               
    /**
     * Returns if the maximum number of alerts per period for this severity is applied
     */
    public boolean getMaxAlertsSurpressionEnabled(Integer severityLevel)
    {
    	// Throws NullPointerException if the flag was never set for this level.
    	return ((Boolean)maxAlertsSurpressionEnabled.get(severityLevel)).booleanValue();
    }
    
    /**
     * Sets one shot time period. Value 0 is one shot and is the default.
     * 
     * @param period
     */
    public void setEscalationPeriod(Long period)
    {
        // period must not be null.
        escalationPeriod = period.longValue();
    }
    
    /**
     * Obtain one shot time period. 0 is one shot and is the default.
     */
    public Long getEscalationPeriod()
    {
        return new Long(escalationPeriod);
    }
    
    /**
     * Obtain the current alert level in force.
     */
    public Integer getCurrentAlertLevel()
    {
        return new Integer(currentAlertLevel);
    }
    
    /**
     * Set the monitored object.
     * 
     * @param monitoredObject
     *            The Object to be monitored.
     */
    public void setMonitoredObject( Object monitoredObject )
    {
        this.monitoredObject = monitoredObject;
    }
    
    /**
     * Get the monitored object.
     * 
     * @return The Object to be monitored.
     */
    public Object getMonitoredObject( )
    {
        return monitoredObject;
    }

}
