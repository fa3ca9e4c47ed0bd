package com.ca.wsdm.monitor;

import java.io.Serializable;

/** Basic class to store the configuration of a threshold -- severity ids and threshold values */
public class Threshold implements Serializable {

    /**
     * low and high bound one severity band for the gauge type that monitorId identifies.
     */
    private Long low;
    private Long high;
    private Integer monitorId;
    private Integer severityId;

    /** Creates a new instance of Threshold taking in a monitor id, severity id, and min/max scale values
     * this monitor id indicates which threshold is associated and identifies which gauge type 
     * @param monitorId the monitor id
     * @param severityId the severity id
     * @param low the starting (low) threshold value for a given severity 
     * @param high the ending (high threshold) value for a given severity
     */
    public Threshold(Integer monitorId, Integer severityId, Long low, Long high) {
        this.low = low;
        this.high = high;
        this.monitorId = monitorId;
        this.severityId = severityId;

    }
    
    public Integer getMonitorId() {
    	return monitorId;
    }
    
    public Integer getSeverityId() {
    	return severityId;
    }

    public Long getLow() {      
        return low;
    }

    public Long getHigh() {     
        return high;
    }

    public void setLow(Long low) {
        this.low = low;
    }

    public void setHigh(Long high) {
        this.high = high;
    }

    //compare and check if the two thresholds are of same values
    public boolean equals(Threshold threshold) {
        if (threshold.getLow().equals(this.getLow()) && threshold.getHigh().equals(this.getHigh()))
            return true;
        else
            return false;
    }


}
