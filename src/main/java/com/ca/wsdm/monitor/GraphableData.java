package com.ca.wsdm.monitor;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.util.WsdmTime;

import java.util.Arrays;

/**
 * Holder for one graph's data. The setters keep the given array references as they are, so later
 * changes to those arrays show here.
 */
public class GraphableData
{    
    /**
     * The log.
     */
    private static Logger log = Logger.getLogger("WsdmLogger");

    /**
     * The monitor data points.
     */
    private Long[] monitorDataPoints = null;
    /**
     * Store the alert times.
     */
    private Long[] alertTimes = null;
    
    /**
     * The threshold data.
     */
    private ThresholdData[] thresholds = null;
    /**
     * Sets the monitor datapoints array.
     * @param monitorDataPoints
     */
    public void setMonitorDataPoints(Long[] monitorDataPoints)
    {
        this.monitorDataPoints = monitorDataPoints;
    }
    /**
     * Sets the array of alert times.
     * @param alertTimes
     */
    public void setAlertTimes(Long[] alertTimes)
    {
        this.alertTimes = alertTimes;
    }
    /**
     * Sets the threshold data.
     * @param thresholds
     */
    public void setThresholds(ThresholdData[] thresholds)
    {
        this.thresholds = thresholds;
    }
    /**
     * Returns the monitor data points for graphing.
     */
    public Long[] getMonitorDataPoints()
    {
        return monitorDataPoints;
    }
    
    /**
     * Returns the alert times.
     */
    public Long[] getAlertTimes()
    {
        return alertTimes;
    }
    
    /**
     * Returns the thresholds.
     * @return The thresholds as an array of ThresholdData objects.
     */
    public ThresholdData[] getThresholds()
    {
        return thresholds;
    }
    
    /**
     * Each section header is always written; a null array leaves its section empty.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        int i;
        int length;
        sb.append("MonitorDataPoints:\n");
        if (monitorDataPoints != null)
        {
            length = monitorDataPoints.length;
            for (i = 0; i < length; i++)
            {
                // String.valueOf prints a null element as "null".
                sb.append(String.valueOf(monitorDataPoints[i]));
                // Separator only between elements, none after the last.
                if (i < length - 1)
                    sb.append(", ");
            }
        }
        sb.append("\nThresholds:\n");
        if (thresholds != null)
        {
            sb.append(Arrays.asList(thresholds));
        }
        sb.append("\nAlertTimes:\n");
        if (alertTimes != null)
        {
            length = alertTimes.length;
            for (i = 0; i < length; i++)
            {
                // Every alert time must be non-null, or the unboxing throws NullPointerException.
                sb.append(WsdmTime.formatLongDateTime(new WsdmTime(alertTimes[i].longValue())));
                if (i < length - 1)
                    sb.append(", ");
            }
        }
        return sb.toString();
    }
  
    
}
