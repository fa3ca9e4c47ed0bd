package com.ca.wsdm.monitor;

import com.ca.wsdm.monitor.metrics.MetricArrayStackable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

import javax.management.ObjectName;

/**
 * The interface for monitor classes.
 */
public interface AimMonitor
{
   /**
    * Get the rate the guage needs to be scaled by.  Where required.
    */
   public Integer getRateUnit();
   
   /**
    * Get the percentage threshold *100, where required.  Used to monitor as a percentage.
    */
   public Integer getPercentageThreshold();

   /**
    * Create the metric.
    * 
    * @return The gauge.
    */
   public Number createMetric();
   
   /**
    * Create and return the metric but also monitor it for threshold violations.
    * Store the data point in the stacked metrics array.
    * @param sr The service request with measured data.
    * @return A guage for the metric measured.
    */
   public Number createAndMonitorMetric(ServiceRequest sr);
   
   /**
    * Get the MBean type for this monitor.
    * 
    * @return The MBean type.
    */
   public String getType();
   
   /**
    * Return all monitor specific properties representing the monitors
    * configuration.
    * 
    * @return properties
    */
   public HashMap getMonitorProperties();
   
   /**
    * Return the unique monitor id for this monitor and the violated severity
    * level.
    * 
    * @param severity
    */
   public Integer getId(Integer severity);

   /**
    * Get the object being monitored.
    * 
    * @return The object being monitored.
    */
   public Object getMonitoredObject();
   
   /**
    * Get the object name for this MBean.
    * @return The object name.
    */
   public ObjectName getObjectName();
   
   /**
    * Gets the number of values in the metric array representing this monitor.
    * @return The size.
    */
   public int getIntervalSize();

   /**
    * Gets the list of metric values in pipe delimited form.
    */
   public String getIntervalValues();
   
   /**
    * Refresh the monitor values. Don't reset the current alert level.
    */
   public void refreshDefaultData();
   
   /**
    * Retrieves and sets the monitor data for the severity given from the
    * database.
    * 
    * @param severity
    */
   public void refreshSeverityData(Integer severity);
   
   /**
    * Unregister the monitor from the engine MBeanServer.
    * 
    */
   public void deleteMBean();
   
   /**
    * Return if this monitor is the default for a service type.
    */
   public boolean isDefaultMonitor();
   
   /**
    * Update the monitor with the values given.
    * 
    * @param severity
    * @param low
    * @param high
    * @param array
    */
   public void refreshMonitorData(Integer severity, int low, int high, int array);
   
   
   /**
    * Returns the low threshold for the severity level given.
    * @param alertSeverityLevel
    */
   public Long getMonitorLowThreshold(Integer alertSeverityLevel);
   
   
   /**
    * Returns the high threshold for the severity level given.
    * @param alertSeverityLevel
    */
   public Long getMonitorHighThreshold(Integer alertSeverityLevel);
   
   /**
    * Gets the severity level alias.
    * @param level The level.
    * @return The alias string.
    */
   public String getSeverityAlias(Integer level);

   /**
    * Clones the monitor so that the original one do not have any suppressed alerts
    * associated.
    * @return The clone.
    */
   public Object clone();
   
   /**
    * Get the list of suppressed alerts.
    * @return The set of alerts.
    */
   public HashSet getSuppressedAlerts();
   
   /**
    * Clear the suppressed alerts.
    *
    */
   public void clearSuppressedAlerts();
   
   /**
    * Sets the severity information for the given severity level.
    * @param alertSeverityLevel
    */
   public void setSeverityInfo(Integer alertSeverityLevel);
   
   /**
    * Add a severity threshold to the monitor.
    * Will override existing severities.
    * @param alertSeverityLevel
    * @param threshold
    */
   public void addSeverityThreshold(Integer alertSeverityLevel, Threshold threshold);
   
   /**
    * Gets the alias for the current alert severity level.
    */
   public String getAlertSeverityLevelAlias();
   
   /**
    * Gets the current alert severity level.
    */
   public Integer getAlertSeverityLevel();
   
   /**
    * Gets the severity thresholds for this monitor.
    */
   public Hashtable getSeverityThresholds();
    
   /**
    * Returns the port address where the monitored service or object is located.
    * @return The port address.
    */
   public String getPortAddress();

   /**
    * Returns the metric stack.
    */
   public MetricArrayStackable getMetricStack();
   
   /**
    * Returns true if the metric stack is full, false otherwise.
    */
   public boolean metricStackIsFull();
  
   /**
    * Set the interval size for the array containing metrics.
    * This call may result in truncation or loss of previous data.
    * @param size The interval size.
    */
   public void setInterval(int size);
   /**
    * Adds a new gauge interval to the monitor.
    * If suppressDerivation is true then it does not derive divide metrics by
    * count.  Applicable to metrics that don't need it (like free memory).
    * @param interval The interval metric.
    * @param suppressDerivation True to suppress.
    */
   public void addInterval(ReportInterval interval, boolean suppressDerivation);
   
   /**
    * Return if this monitor is enabled.
    * @return True if enabled otherwise false.
    */
   public boolean getEnabled();
   
   /**
    * Set the last alert time for the monitor to synchronize against the stats interval.
    */
   public void setLastAlertInterval();
   
   /**
    * Returns the relationship id.
    * @return The relationship id.
    */
   public Integer getRelationshipId();
   
   /**
    * Register the monitor with the engine MBeanServer making it available as an
    * MBean.
    */
   public void registerMBean();
   
   /**
    * Returns the threshold for one severity level. AimHiLoMonitor reads low and high from the
    * Threshold objects in getSeverityThresholds, keyed by Integer level 1 to 3.
    */
   public Threshold getThreshold(Integer level);
   
   /**
    * Unlike getId(Integer), which belongs to a monitor and severity level pair, this takes no
    * level.
    */
   public Integer getMonitorId();
}
