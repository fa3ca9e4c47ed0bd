package com.ca.wsdm.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Utility functions for Time Periods.
 */
public class TimePeriodUtil {
    /**
     * Converts a string of '0's and '1's to an array of 32 booleans.
     * 
     * @param input
     *            the string of '0's and '1's
     * @return an array of booleans
     */
    public static Boolean[] convertToBooleanArray( String input ) {
        Boolean[] result = new Boolean[0x20];
        for ( int i = 0; i < result.length; i++ ) {
            result[i] = new Boolean( input.charAt( i ) == '1' );
        }

        return result;
    }

    /**
     * Checks whether the last day of month is enabled, which is the 32nd
     * character of a string of '0's and '1's.
     * 
     * @param input
     *            the string of '0's and '1's
     * @return true if the last day of month is enabled
     */
    public static boolean isLastDayEnabled( String input ) {
        return (input.charAt( 31 ) == '1');
    }

    /**
     * Calculates the last day of the month given the year and month passed in
     * and the default locale.
     * 
     * @param year
     *            the year of the month
     * @param month
     *            the month to calculate the last day of.
     * @return the last day of the month.
     */
    public static int lastDayOfMonth( int year, int month ) {
        GregorianCalendar gCal = new GregorianCalendar( year, month, 1 );
        return gCal.getActualMaximum( Calendar.DAY_OF_MONTH );
    }

    /**
     * Checks to see if the current time passed is within the time range passed.
     * 
     * @param wsdmTime
     *            the time which will give you the hour/minute time value to
     *            check.
     * @param startHour
     *            the start of the range in minutes of the day
     * @param endHour
     *            the end of the range in minutes of the day
     * @return returns true if current time is within the times passed in
     */
    public static boolean isInHour( WsdmTime wsdmTime, int startHour, int endHour ) {
        int startHr = startHour / 60;
        if ( startHr < 0 ) {
            return false;
        }

        int startHrMins = startHour % 60;
        if ( startHrMins < 0 ) {
            return false;
        }

        int endHr = endHour / 60;
        if ( endHr < 0 ) {
            return false;
        }

        int endHrMins = endHour % 60;
        if ( endHrMins < 0 ) {
            return false;
        }

        wsdmTime = new WsdmTime( wsdmTime.getMillis(), WsdmTime.getWsdmManagerTimeZone() );
        // get day hours, minutes from wsdmTime
        int currentHour = wsdmTime.getHours();
        int currentMin = wsdmTime.getMinutes();

        // arbitayrilly set year,month,day. We only want hours and mins values
        // for comparison.
        WsdmTime currentTime = new WsdmTime( 2000, 1, 1, currentHour, currentMin );
        WsdmTime startTime = new WsdmTime( 2000, 1, 1, startHr, startHrMins );
        WsdmTime endTime = new WsdmTime( 2000, 1, 1, endHr, endHrMins );

        if ( (currentTime.getMillis() >= startTime.getMillis()) && (currentTime.getMillis() <= endTime.getMillis()) ) {
            return true;
        }

        return false;
    }

    /**
     * Returns the minutes of a time, the time passed is in the form 1235
     * 
     * @param time
     *            - the time to get the minutes from.
     * @return 35, the minutes in the time of 1235
     */
    public static int getMin( int time ) {
        String timeString = padHour( time );

        if ( timeString == null ) {
            return -1;
        }

        return Integer.parseInt( timeString.substring( 2, timeString.length() ) );
    }

    /**
     * Returns the hour of a time, the time passed is in the form 1235
     * 
     * @param time
     *            the time to get the hour of.
     * @return 12, the hour in the time of 1235
     */
    public static int getHour( int time ) {
        String timeString = padHour( time );

        if ( timeString == null ) {
            return -1;
        }

        return Integer.parseInt( timeString.substring( 0, 2 ) );
    }

    /**
     * String utility function. Pads a time to the form 0123 or 1235
     * 
     * @param time
     *            the time to pad.
     * @return a string of the time in the form 0123 or 1235, or null if it
     *         has more than 4 characters
     */
    private static String padHour( int time ) {
        // input is an integer, convert this to string to get length of
        // characters
        // e.g. 03:30 in military time is 330, or in 12hour 3:30AM.
        // convert the integer to string and then get number of characters. We
        // need 4 chars.

        String result = String.valueOf( time );
        int length = result.length(); // e.g. 330 gives result length of 3

        if ( (length > 0) && (length <= 4) ) {
            // Pad result, int value must always be 4 characters when converting
            // to dateFormat. e.g. correct is 0230, not 230.
            for ( int i = length; i < 4; i++ ) {
                result = "0" + result;
            }

            return result;
        }

        return null;
    }

    /**
     * Utility conversion Function from String values to a day time value in
     * minutes of the day, e.g. 755 for 12:35 PM
     * 
     * @param hours
     * @param mins
     * @param amPm
     * @return the minutes since midnight
     */
    public static int calcTimeFromStrings( String hours, String mins, String amPm ) {
        int dayTime = 0;
        int hour = (new Integer( hours )).intValue();
        int min = (new Integer( mins )).intValue();

        // generate time from fields
        if ( amPm.equals( "PM" ) ) {
            // don't add 12 to twelve noon
            if ( hour != 12 ) {
                hour = hour + 12;
            }
        } else // AM hours
        {
            if ( hour == 12 ) // midnight in this case
            {
                hour = 0; // reset hour to the 24 hr clock format
            }
        }

        dayTime = (hour * 60) + min;

        return dayTime;
    }
}
