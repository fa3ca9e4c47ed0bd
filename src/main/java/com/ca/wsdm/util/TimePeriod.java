package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

/**
 * Discribes a Time Period on the calendar.
 */
public class TimePeriod {
    /**
     * Constant for the weekday (day of the week) time period.
     */
    public static final int WEEKDAY = 0;

    /**
     * Constant for the day of the month time period.
     */
    public static final int DAYOFMONTH = 1;

    private static Logger log = Logger.getLogger("WsdmLogger");

    private int     type      = -1;

    private int     startHour;

    private int     startMin;

    private int     period    = -1;

    private int     endHour;

    private int     endMin;

    /**
     * Creates a time period.
     * 
     * @param type
     *            type of time period. This can be a WEEKDAY or DAYOFMONTH
     * @param period
     *            specific period of time. This can be an int between 0 (Sunday)
     *            and 6 (Saturday) or between 1 and 31 (date).
     */
    public TimePeriod( int type, int period ) {
        if ( (type == WEEKDAY) && ((period < 0) || (period > 6)) ) {
            log.error( "TimePeriod(): invalid period" );
        } else if ( (type == DAYOFMONTH) && ((period < 1) || (period > 31)) ) {
            log.error( "TimePeriod(): invalid period" );
        }

        this.period = period;
        this.type = type;
    }

    /**
     * Is the passed in date in this time period?
     * 
     * @param timeInMillis
     *            the time in milliseconds to check if it is in this time period
     * @return true if the passed in time is in this time period, false
     *         otherwise.
     */
    public boolean isInTimePeriod( long timeInMillis ) {
        // convert the time input in milli seconds to WsdmTime
        WsdmTime wsdmTime = new WsdmTime( timeInMillis );
        boolean inTimePeriod = false;
        int dayOfWeekOrMonth = -1;

        switch ( type ) {
        case WEEKDAY:
            // getDayOfWeek is Calendar's 1 (Sunday) to 7, the period 0 (Sunday) to 6
            dayOfWeekOrMonth = wsdmTime.getDayOfWeek() - 1;
            break;
        case DAYOFMONTH:
            dayOfWeekOrMonth = wsdmTime.getDayOfMonth();
            break;
        default:
            log.error( "TimePeriod.isInTimePeriod(): invalid time period: " + type );

            return false;
        }

        if ( dayOfWeekOrMonth == period ) {
            inTimePeriod = true;
            if ( !(startHour == 0) && !(startMin == 0) && !(endHour == 0) && !(endMin == 0) ) {
                int currentHour = wsdmTime.getHours();
                int currentMin = wsdmTime.getMinutes();
                // now check does current time fall in hour start/end
                if ( (currentHour >= startHour) && (currentHour <= endHour) && (currentMin >= startMin)
                        && (currentMin <= endMin) ) {
                    inTimePeriod = true;
                } else {
                    inTimePeriod = false;
                }
            }

        }

        return inTimePeriod;
    }

    /**
     * returns the hour difference less the minute difference between start
     * and end of the time period
     */
    public int countTimePeriodsInMin() {
        return (endHour - startHour - (startMin - endMin));
    }
}
