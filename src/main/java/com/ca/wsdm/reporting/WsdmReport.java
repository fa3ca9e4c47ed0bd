package com.ca.wsdm.reporting;

import com.ca.wsdm.util.StringResourceManager;
import com.ca.wsdm.util.WsdmTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A report is itself a list of rows and also keeps its own list of sections.
 */
public class WsdmReport extends ArrayList{
    private static StringResourceManager stringResourceManager = StringResourceManager.getStringResourceManager();
    
	private Date reportStart;
	private Date reportEnd;
	private String reportTitle  = "";
	private String detailsReportType = "";
	
	private int sectionCount = 0;
	private ArrayList reportSections = new ArrayList();
	
	private static final SimpleDateFormat sdfTime = new SimpleDateFormat("M/dd/yy kk:mm:ss");
	private static final SimpleDateFormat sdfPeriod = new SimpleDateFormat("M/dd/yy kk:00");
	private static final SimpleDateFormat sdfReportPeriod = new SimpleDateFormat("MMMM d, yyyy h:mm a");
	private static final String UNDEFINED_PERIOD = stringResourceManager.getString("wsdmReport.UNDEFINEDPERIOD");
	private static final String NO_DATA = stringResourceManager.getString("wsdmReport.NODATA");
	/**
	 * This array is shared by every report. The no-argument constructor replaces entries 0 to 2
	 * with localized text, and entries 3 and 4 keep these literals.
	 */
	private static String[] opStatusValues = {"Undefined","Active","Modified","Updated","Deleted"};
	static {
		sdfTime.setTimeZone(WsdmTime.getWsdmManagerTimeZone());
		sdfPeriod.setTimeZone(WsdmTime.getWsdmManagerTimeZone());
		sdfReportPeriod.setTimeZone(WsdmTime.getWsdmManagerTimeZone());
	}

	/**
	 * The formatters are shared by every thread, so each use holds the formatter's lock.
	 */
	private static String format(SimpleDateFormat sdf, Date date) {
		synchronized (sdf) {
			return sdf.format(date);
		}
	}

	/**
	 * The report adds itself as its first section, so sectionCount starts at 1 and
	 * getReportSection(0) returns this report.
	 */
	public WsdmReport() {
	    
        opStatusValues[0] = stringResourceManager.getString("wsdmReport.UNDEFINED");
        opStatusValues[1] = stringResourceManager.getString("wsdmReport.ACTIVE");
        opStatusValues[2] = stringResourceManager.getString("wsdmReport.MODIFIED");
        
		this.addReportSection(this);
	}
	
	/**
	 * This constructor leaves opStatusValues as it is.
	 */
	public WsdmReport(Date reportStart, Date reportEnd) {
		this.reportStart = reportStart;
		this.reportEnd = reportEnd;
		this.addReportSection(this);
	}
	
	public Date getReportEnd() {
		return reportEnd;
	}
	public void setReportEnd(Date reportEnd) {
		this.reportEnd = reportEnd;
	}
	public Date getReportStart() {
		return reportStart;
	}
	public void setReportStart(Date reportStart) {
		this.reportStart = reportStart;
	}
	public String getReportTitle() {
		return reportTitle;
	}
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}
    
    public String getFullReportTitle() {
        return stringResourceManager.getString("wsdmReport.REPORTTITLE", reportTitle);
    }
	
    /**
     * Method to get the period time
     */
	public static String getPeriodString(Long timeMillis) {
		// A value of 0 counts as undefined, so the epoch itself can never be shown as a period.
		if ( timeMillis == null || timeMillis.longValue() == 0 ) 
			return UNDEFINED_PERIOD;
		StringBuffer sb = new StringBuffer();
		Date startDate = new Date(timeMillis.longValue());
		String start = format(sdfPeriod, startDate);
		GregorianCalendar	calendar = new GregorianCalendar(WsdmTime.getWsdmManagerTimeZone());
		calendar.setTimeInMillis(timeMillis);
		// The period covers one whole hour. A time of 13:25 formats as "...13:00-...14:00".
		// Because the pattern uses kk, midnight prints as 24:00.
		calendar.add(Calendar.HOUR, 1);
		Date endDate = calendar.getTime();
		String end = format(sdfPeriod, endDate);
		sb.append(start);
		sb.append("-");
		sb.append(end);
		return sb.toString();
	}
	
	/**
	 * To get the time in string format
	 * @param timeMillis value
	 * @return 
	 */
    public static String getTimeString(Long timeMillis) {
        String sRet;
        // 0 is read as no data, the same rule that getPeriodString uses.
        if (timeMillis == null || timeMillis.longValue() == 0) {
            sRet = NO_DATA;
        } else {
            Date date = new Date(timeMillis.longValue());
            sRet = format(sdfTime, date);
        }
        return sRet;
    }

    
    public String getReportPeriod() {
        StringBuffer sb = new StringBuffer();
        // The end date only appears when a start date is set. With a null start, the text for all
        // periods is used whatever the end is.
        if (reportStart != null) {
            sb.append(format(sdfReportPeriod, reportStart));
            if (reportEnd != null) {
                sb.append(" ").append(stringResourceManager.getString("wsdmReport.TO")).append(" ");
                sb.append(format(sdfReportPeriod, reportEnd));
            }
        } else {
            sb.append(stringResourceManager.getString("wsdmReport.ALLPERIODS"));
        }
        return stringResourceManager.getString("wsdmReport.REPORTPERIOD", sb.toString());
    }
    
    /**
     * Returns a human-readable string indicating a separator tag for the report.
     * @return
     */
    public String getReportTag() {
        Date currentDate = new Date();
        currentDate.setTime(System.currentTimeMillis());
        String currentDateStr = format(sdfReportPeriod, currentDate);
        
        return stringResourceManager.getString("wsdmReport.TAG", currentDateStr);
    }
    
    /**
     * Returns a string that has the long value for timeMillis.  If timeMillis is null or Long.MAX_VALUE,
     * a string is returned indicating that no data was found.
     * @param timeMillis The long value to return in a string or null.
     * @return String of the long value for timeMillis or a string indicating that the data was not found.
     */
    public static String getMinValueString(Long timeMillis) {
        // Long.MAX_VALUE is the no-data marker for a minimum, whereas getMaxValueString uses 0.
        if ( ( timeMillis == null) || (timeMillis.longValue() == Long.MAX_VALUE) ) {
            return NO_DATA;
        }
        return timeMillis.toString();
    }
    
    /**
     * Returns a string that has the long value for timeMillis.  If timeMillis is null or 0,
     * a string is returned indicating that no data was found.
     * @param timeMillis The long value to return in a string or null.
     * @return String of the long value for timeMillis or a string indicating that the data was not found.
     */
    public static String getMaxValueString(Long timeMillis) {
        if ( ( timeMillis == null) || (timeMillis.longValue() == 0) ) {
            return NO_DATA;
        }
        return timeMillis.toString();
    }
    
    public int getSectionCount() {
        return sectionCount;
    }
    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }
    public ArrayList getReportSections() {
        return reportSections;
    }
    public void setReportSections(ArrayList reportSections) {
        this.reportSections = reportSections;
    }
    public void addReportSection(WsdmReport reportSection) {
        sectionCount++;
        reportSections.add(reportSection);
    }
    
    public static String convertOpStatus(int opStatus) {
        // Any code outside 0 to 4 maps to the entry at index 0.
        if ( opStatus < 0 || opStatus >= opStatusValues.length) {
            opStatus = 0;
        }
        return opStatusValues[opStatus];
    }
    
    public WsdmReport getReportSection(int index) {
        // An index past the end returns null. A negative index still reaches get and throws
        // IndexOutOfBoundsException.
        if ( reportSections.size()-1 < index )
            return null;
        return (WsdmReport)reportSections.get(index);
    }

    public String getDetailsReportType() {
        return detailsReportType;
    }

    public void setDetailsReportType(String detailsReportType) {
        this.detailsReportType = detailsReportType;
    }
    
    /**
     * Double.parseDouble also accepts forms such as "NaN", "Infinity", "1e3" and text with
     * surrounding whitespace. A null argument throws NullPointerException, which is not caught
     * here.
     */
    public boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
