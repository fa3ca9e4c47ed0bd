/*
 * Represents a point in time as a GregorianCalendar whose default zone is GMT, with field-by-field
 * comparison, day and minute stepping, and conversion to and from strings. The field constructors
 * go through setAllFields, which sets the calendar fields, rolls the day of month back into line
 * if the zone shifted it, and clears milliseconds. Comparisons walk year, month, day, hour, minute
 * and optionally second, each read in the instance's own zone. Instance methods render or parse
 * the quoted and unquoted yyyy-MM-dd HH:mm:ss.SSSS form. The static Date formatters share three
 * SimpleDateFormat fields and the static manager zone, which is null until setWsdmManagerTimeZone
 * or debugTime assigns it.
 */
package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.commons.logging.W3CLogUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A GregorianCalendar that defaults to GMT, with helpers for comparing, stepping and formatting
 * times.
 */
public class WsdmTime extends GregorianCalendar implements Cloneable, Serializable {

    /**
     * Lengths of months indexed by the zero-based Calendar.MONTH value; the February entry is
     * never read, since getDaysInMonth handles month 1 by leap year.
     */
    private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31,
            31, 30, 31, 30, 31
    };

    /**
     * Results of the compare methods, read from the argument's side: COMPARE_LT means the
     * argument's fields are earlier than this instance's, and COMPARE_GT means they are later.
     */
    private static final int COMPARE_EQUAL = 0;
    private static final int COMPARE_GT = 1;
    private static final int COMPARE_LT = 2;

    private static Logger log = Logger.getLogger(WsdmTime.class);

    /**
     * Zone used by the static Date formatters; stays null until set here or by debugTime, which
     * falls back to the JVM default zone.
     */
    public static TimeZone wsdmTimeZone;
    /**
     * Shared mutable formatters; SimpleDateFormat is not thread-safe, so the Date format methods
     * lock each one while resetting its zone and formatting.
     */
    public static SimpleDateFormat sdfShortDateTime = new SimpleDateFormat("M/dd/yy h:mm a");
    public static SimpleDateFormat sdfLongDateTime = new SimpleDateFormat("MMMM dd, yyyy h:mm:ss a z ");
    /**
     * The k pattern counts hours from 1 to 24, so midnight prints as 24:00.
     */
    public static SimpleDateFormat sdfShortHour = new SimpleDateFormat("k:mm");

    /**
     * Fields are computed in GMT from the epoch milliseconds.
     */
    public WsdmTime(long millis) {
        super(TimeZone.getTimeZone("GMT"));
        setTimeInMillis(millis);
    }

    /**
     * Fields are interpreted in tz; month is zero-based as in Calendar, so 0 is January.
     */
    public WsdmTime(int year, int month, int day, int hours, int minutes, TimeZone tz) {
        super(tz);
        setAllFields(year, month, day, hours, minutes);
    }

    /**
     * Holds the current instant, as any new GregorianCalendar does, viewed in GMT.
     */
    public WsdmTime() {
        super(TimeZone.getTimeZone("GMT"));
    }

    public WsdmTime(int year, int month, int day, int hours, int minutes) {
        super(TimeZone.getTimeZone("GMT"));
        setAllFields(year, month, day, hours, minutes);
    }


    public WsdmTime(TimeZone tz) {
        super(tz);
    }

    /**
     * @param timeZone The wsdmTimeZone to set.
     */
    public static void setWsdmManagerTimeZone(TimeZone timeZone) {
        wsdmTimeZone = timeZone;
    }

    /**
     * @return Returns the wsdmTimeZone.
     */
    public static TimeZone getWsdmManagerTimeZone() {
        return wsdmTimeZone;
    }


    public WsdmTime(long time, TimeZone tz) {
        super(tz);
        setTimeInMillis(time);
    }


    private void setDateAndTime(int year, int month, int day, int hours, int minutes) {

        setAllFields(year, month, day, hours, minutes);
    }


    private void setDateAndTime(int year, int month, int day, int hours, int minutes, int seconds) {

        set(year, month, day, hours, minutes, 0);
    }


    /**
     * Advances one day, then keeps adding a day while the day of month is still unchanged, giving
     * up after 12 extra steps.
     */
    private void incrementDay() {
        int day = getDayOfMonth();

        incrementDay(1);

        int x = getDayOfMonth();
        int k = 12;

        while (x == day) {
            incrementDay(1);
            x = getDayOfMonth();
            k--;
            if (k <= 0) {
                break;
            }
        }
    }

    private int compareDateAndTime(WsdmTime cal) {
        return compareDateAndTime(cal, false);
    }


    /**
     * Compares the date first, then hour and minute, and seconds only when checkseconds is true;
     * milliseconds are never compared, so 10:05:30 and 10:05:59 are equal unless seconds are
     * checked.
     */
    private int compareDateAndTime(WsdmTime cal, boolean checkseconds) {
        int tmp = compareDate(cal);
        if (tmp != WsdmTime.COMPARE_EQUAL) {
            return tmp;
        }

        int hours = cal.getHours();
        if (hours < getHours()) {
            return WsdmTime.COMPARE_LT;
        } if (hours > getHours()) {
            return WsdmTime.COMPARE_GT;
        } 
            int minutes = cal.getMinutes();
            if (minutes < getMinutes()) {
                return WsdmTime.COMPARE_LT;
            } if (minutes > getMinutes()) {
                return WsdmTime.COMPARE_GT;
            } 
                if (checkseconds) {
                    int seconds = cal.getSeconds();
                    if (seconds < getSeconds()) {
                        return WsdmTime.COMPARE_LT;
                    } if (seconds > getSeconds()) {
                        return WsdmTime.COMPARE_GT;
                    }
                }
                return WsdmTime.COMPARE_EQUAL;
    }


    /**
     * Each side's fields are read in its own time zone, so the same instant held in GMT and in
     * another zone can compare unequal.
     */
    private int compareDate(WsdmTime cal) {
        int year = cal.getYear();
        if (year < getYear()) {
            return WsdmTime.COMPARE_LT;
        } if (year > getYear()) {
            return WsdmTime.COMPARE_GT;
        } 
            int month = cal.getMonth();
            if (month < getMonth()) {
                return WsdmTime.COMPARE_LT;
            } if (month > getMonth()) {
                return WsdmTime.COMPARE_GT;
            } 
                int day = cal.getDayOfMonth();
                if (day < getDayOfMonth()) {
                    return WsdmTime.COMPARE_LT;
                } if (day > getDayOfMonth()) {
                    return WsdmTime.COMPARE_GT;
                }
                return WsdmTime.COMPARE_EQUAL;
    }


    private void incrementDay(int i) {
        add(Calendar.DAY_OF_MONTH, i);
    }


    private void setHours(int hours) {
        set(Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * computeTime recalculates the millisecond value from the fields at once, so the pending field
     * changes take effect here.
     */
    private void setMinutes(int minutes) {
        set(Calendar.MINUTE, minutes);
        computeTime();
    }


    private void setYear(int year) {
        set(Calendar.YEAR, year);
    }


    private void setMonth(int month) {
        set(Calendar.MONTH, month);
    }


    /**
     * Clamps the day to the length of the current month, e.g. 31 in April (month 3) becomes 30, so
     * a lenient set does not spill into the next month.
     */
    private void setDayOfMonth(int day) {
        int daysInMonth = getDaysInMonth(getYear(), getMonth());

        if (daysInMonth < day) {
            day = daysInMonth;
        }

        set(Calendar.DAY_OF_MONTH, day);
    }


    private String getDayOfMonthString() {
        return (new Integer(getDayOfMonth())).toString();
    }


    /**
     * Month is zero-based; for February (1) the answer comes from GregorianCalendar.isLeapYear,
     * giving 29 in a leap year and 28 otherwise.
     */
    private int getDaysInMonth(int year, int month) {
        if (month != 1) {
            return daysInMonth[month];
        } 
            return isLeapYear(year) ? 29 : 28;

    }


    private void setMillis(long millis) {
        setTimeInMillis(millis);
    }


    /**
     * Sets the fields and clears milliseconds; seconds are left as they were, which for a freshly
     * constructed instance is the second of the construction time.
     */
    private void setAllFields(int year, int month, int day, int hours, int minutes) {
        set(year, month, day, hours, minutes);
        /*
          for the BET time zone the day can come out wrong,
          so set the fields one by one instead
         */
        if (getTimeZone().getID().equals("BET") && getDayOfMonth() != day) {
            setYear(year);
            setMonth(month);
            setDayOfMonth(day);
            setHours(hours + 1);
            setMinutes(minutes);
        }
        // If the zone left a different day of month, roll it toward the target one day at a time;
        // roll stays within the current month, rising when below the target and falling when
        // above, for at most 12 steps.
        int d = getDayOfMonth();
        //go around at most 12 times
        int k = 12;
        if (d != day) {
            while (d != day) {
                roll(Calendar.DAY_OF_MONTH, d < day);
                d = getDayOfMonth();
                k--;
                if (k <= 0) {
                    break;
                }
            }
            //the above gets us the right day, but the rolling
            //may have changed the time, so reset hours and minutes
            set(Calendar.HOUR_OF_DAY, hours);
            set(Calendar.MINUTE, minutes);
        }
        set(Calendar.MILLISECOND, 0);
    }


    private int getWeekOfMonth() {
        return get(Calendar.WEEK_OF_MONTH);
    }


    /**
     * True when date, hour and minute match; seconds and milliseconds are ignored.
     */
    public boolean sameTime(WsdmTime cal) {
        return compareDateAndTime(cal) == WsdmTime.COMPARE_EQUAL;
    }


    /**
     * True when cal is later than this instance at minute precision, that is, when this is the
     * earlier time.
     */
    public boolean lessThan(WsdmTime cal) {
        return compareDateAndTime(cal) == WsdmTime.COMPARE_GT;
    }

    public int getHours() {
        return get(Calendar.HOUR_OF_DAY);
    }


    public int getMinutes() {
        return get(Calendar.MINUTE);
    }


    public int getDayOfMonth() {
        return get(Calendar.DAY_OF_MONTH);
    }


    public int getDayOfWeek() {
        return get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Builds a new instance in the same zone at the same instant instead of copying through
     * super.clone.
     */
    public Object clone() {
        WsdmTime newCal = new WsdmTime(this.getTimeZone());
        newCal.setMillis(getMillis());
        return newCal;
    }


    public static WsdmTime getCurrentTime() {
        return new WsdmTime(System.currentTimeMillis());
    }

    public long getMillis() {
        return getTimeInMillis();
    }


    public int getMonth() {
        return get(Calendar.MONTH);
    }


    public int getYear() {
        
        return get(Calendar.YEAR);
    }


    public long getTimeInMilliseconds() {
        return getTimeInMillis();
    }


    public void incrementMinutes() {
        incrementMinutes(1);
    }


    public void incrementSeconds(int s) {
        add(Calendar.SECOND, s);
    }


    public void incrementMinutes(int m) {
        add(Calendar.MINUTE, m);
    }


    public int getSeconds() {
        return get(Calendar.SECOND);
    }


    /**
     * These Calendar formatters use DateFormat defaults, so the output follows the JVM default
     * locale and zone, not the zone of x.
     */
    public static String formatShortDate(Calendar x) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(x.getTime());
    }


    public static String formatLongDate(Calendar x) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(x.getTime());
    }


    public static String formatShortDateTime(Calendar x) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(x.getTime());
    }


    public static String formatLongDateTime(Calendar x) {
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(x.getTime());

    }


    public static String formatShortTime(Calendar x) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(x.getTime());
    }


    public static String formatLongTime(Calendar x) {
        return DateFormat.getTimeInstance(DateFormat.LONG).format(x.getTime());
    }


    /**
     * formats as "yyyy-MM-dd HH:mm:ss.SSSS" in the given time zone
     */
    public String getW3cFormatNoQuotes(TimeZone tz) {
        // A fresh formatter and calendar on each call means no shared state; SSSS pads
        // milliseconds to four digits, so 7 ms prints as 0007.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
        sdf.setCalendar(new GregorianCalendar(tz));
        return sdf.format(getTime());
    }


    /**
     * formats as "yyyy-MM-dd HH:mm:ss.SSSS" in the given time zone, in double quotes
     */
    public String getW3cFormat(TimeZone tz) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
        sdf.setCalendar(new GregorianCalendar(tz));
        return "\"" + sdf.format(getTime()) + "\"";
    }


    /**
     * formats as "yyyy-MM-dd HH:mm:ss.SSSS" in GMT
     */
    public String getW3cFormatNoQuotes() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
        sdf.setCalendar(new GregorianCalendar(TimeZone.getTimeZone("GMT")));
        return sdf.format(getTime());
    }


    /**
     * formats as "yyyy-MM-dd HH:mm:ss.SSSS" in GMT, in double quotes
     */
    public String getW3cFormat() {
        return "\"" + getW3cFormatNoQuotes() + "\"";
    }


    /**
     * parses a w3c format date, in "yyyy-MM-dd HH:mm:ss.SSSS" format, as a
     * GMT time
     */
    public static long fromW3CFormat(String s) throws ParseException {
        // The input goes through W3CLogUtil.unquoteItFromW3c before parsing, so quoted output of
        // getW3cFormat() maps back to epoch milliseconds; unparseable text throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
        sdf.setCalendar(new GregorianCalendar(TimeZone.getTimeZone("GMT")));
        return sdf.parse(W3CLogUtil.unquoteItFromW3c(s)).getTime();
    }


    /**
     * Drops the seconds and milliseconds of an epoch time: 125500 % 60000 is 5500, giving 120000.
     * A negative time has a negative remainder, so it moves up toward zero.
     */
    public static long trimDateSeconds(long time) {
        long minuteMillis = 60000;
        time -= time % minuteMillis;
        return time;
    }




    public static void debugTime(String s, long t) {
        // Does nothing unless debug logging is on and t is positive.
        if (log.isDebugEnabled()) if (t > 0) {


            // Side effect: fills in the shared manager zone with the JVM default if nothing has
            // set it yet, and later Date formatting calls see that zone too.
            if (getWsdmManagerTimeZone() == null) {
                setWsdmManagerTimeZone(TimeZone.getDefault());
            }

            GregorianCalendar gmtTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));

            GregorianCalendar localTime = new GregorianCalendar(getWsdmManagerTimeZone());
            log.debug("Local TZ = " + localTime.getTimeZone().getDisplayName());


            gmtTime.setTimeInMillis(t);
            localTime.setTimeInMillis(t);

            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z");
            sdf.setTimeZone(gmtTime.getTimeZone());


            SimpleDateFormat sdf1 = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z");
            sdf1.setTimeZone(WsdmTime.getWsdmManagerTimeZone());

            log.debug(s + " = " + gmtTime.getTimeInMillis() + " GMT = " + sdf.format(gmtTime.getTime()));
            log.debug(s + " = " + localTime.getTimeInMillis() + " Local " + sdf1.format(localTime.getTime()));

            log.debug(s + "long: " + t);

            // This last line formats in the JVM default zone and locale through
            // formatLongDateTime(Calendar), not in the manager zone.
            WsdmTime logCreatedTimeTS = new WsdmTime(t, TimeZone.getDefault());
            log.debug(s + "local zone string: " + formatLongDateTime(logCreatedTimeTS));
        }
    }


    /**
     * Shared formatter, used by one thread at a time; its zone is reset to the manager zone on
     * every call.
     */
    public static String formatShortDateTime(Date date) {

        // Locking the shared formatter keeps another thread from changing its zone or internal
        // state between setTimeZone and format.
        synchronized (sdfShortDateTime) {
            sdfShortDateTime.setTimeZone(getWsdmManagerTimeZone());
            return sdfShortDateTime.format(date);
        }
    }

    public static String formatShortHour(Date date) {

        synchronized (sdfShortHour) {
            sdfShortHour.setTimeZone(getWsdmManagerTimeZone());
            return sdfShortHour.format(date);
        }
    }

    public static String formatLongDateTime(Date date) {

        synchronized (sdfLongDateTime) {
            sdfLongDateTime.setTimeZone(getWsdmManagerTimeZone());
            return sdfLongDateTime.format(date);
        }
    }
}
