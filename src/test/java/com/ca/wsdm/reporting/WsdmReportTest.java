/*
 * Checks the report model and its row classes: how WsdmReport builds its title, period, tag and
 * section list, how its static helpers render periods, times and min/max values, and whether every
 * WsdmReportEntry subclass renders header and row with the same columns. A class-level setup
 * installs a manager time zone first, because both the report code and the local format helper
 * read it. Expected strings are built with that same zone, so the assertions hold whatever the JVM
 * default zone is. The reflective test finds row classes by listing the compiled package
 * directory, fills each one through fill, and matches labelled cells against resource strings.
 */
package com.ca.wsdm.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ca.wsdm.util.StringResourceManager;
import com.ca.wsdm.util.WsdmTime;

public class WsdmReportTest {

    @BeforeClass
    public static void managerTimeZone() {
        // The host program sets the manager time zone at start-up, before any report is built.
        if (WsdmTime.getWsdmManagerTimeZone() == null) {
            // The zone is set only when it is absent, so a zone already installed earlier in the
            // same JVM is kept.
            WsdmTime.setWsdmManagerTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Formats in the manager zone, so expected text follows the same zone as the report output
     * rather than the JVM default.
     */
    private static String format(String pattern, long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(WsdmTime.getWsdmManagerTimeZone());
        return sdf.format(new Date(time));
    }

    @Test
    public void titlePeriodTagAndSections() {
        WsdmReport report = new WsdmReport();
        report.setReportTitle("Usage");
        assertEquals("Report: Usage", report.getFullReportTitle());
        // With neither bound set, the period reads "All periods".
        assertEquals("Report period: All periods", report.getReportPeriod());
        long start = 1141300800000L;
        long end = start + 86400000L;
        report.setReportEnd(new Date(end));
        // An end bound on its own still counts as all periods; the period only turns into a range
        // once a start is set.
        assertEquals("Report period: All periods", report.getReportPeriod());
        report.setReportStart(new Date(start));
        String pattern = "MMMM d, yyyy h:mm a";
        assertEquals("Report period: " + format(pattern, start) + " to " + format(pattern, end),
                report.getReportPeriod());
        // A start with no end gives just the start time, with no " to " part.
        assertEquals("Report period: " + format(pattern, start), new WsdmReport(new Date(start), null).getReportPeriod());
        assertTrue(report.getReportTag().startsWith("Report generated on "));

        // A new report counts itself as section 0. Added sections follow from index 1, and an
        // index past the end returns null rather than throwing.
        assertEquals(1, report.getSectionCount());
        assertSame(report, report.getReportSection(0));
        WsdmReport section = new WsdmReport(null, null);
        report.addReportSection(section);
        assertEquals(2, report.getSectionCount());
        assertSame(section, report.getReportSection(1));
        assertNull(report.getReportSection(2));
        // Codes outside the mapped set, such as 9, fall back to "Undefined".
        assertEquals("Active", WsdmReport.convertOpStatus(1));
        assertEquals("Undefined", WsdmReport.convertOpStatus(9));
    }

    @Test
    public void timeAndValueStrings() {
        long t = 1141342500000L;
        String hour = "M/dd/yy kk:00";
        // The period is the hour holding t and the hour after it; the pattern fixes the minutes to
        // 00, and kk gives hours 1-24.
        assertEquals(format(hour, t) + "-" + format(hour, t + 3600000L), WsdmReport.getPeriodString(Long.valueOf(t)));
        // Both 0 and null mean there is no period.
        assertEquals("Undefined period", WsdmReport.getPeriodString(Long.valueOf(0)));
        assertEquals("Undefined period", WsdmReport.getPeriodString(null));
        assertEquals(format("M/dd/yy kk:mm:ss", t), WsdmReport.getTimeString(Long.valueOf(t)));
        assertEquals("No data", WsdmReport.getTimeString(Long.valueOf(0)));
        // Long.MAX_VALUE marks a minimum with no sample, while 0 is a real minimum; for maximums
        // it is the other way round, and 0 or null mean no data.
        assertEquals("No data", WsdmReport.getMinValueString(Long.valueOf(Long.MAX_VALUE)));
        assertEquals("0", WsdmReport.getMinValueString(Long.valueOf(0)));
        assertEquals("No data", WsdmReport.getMaxValueString(Long.valueOf(0)));
        assertEquals("No data", WsdmReport.getMaxValueString(null));
        assertEquals("42", WsdmReport.getMaxValueString(Long.valueOf(42)));
    }

    @Test
    public void monitorRowWithoutHighThresholdHasBlankCell() {
        MonitorReportEntry entry = new MonitorReportEntry();
        // Cell 6 is the high threshold, which is blank when unset; an empty entry renders 13 empty
        // cells, which is 12 commas.
        assertEquals("", entry.toReportArray()[6]);
        assertEquals(",,,,,,,,,,,,", entry.toReportString());
    }

    /**
     * Every row class of this package: header and row have the same number of columns, as CSV and
     * as arrays, and the cells under observer, requestor, time, type and user hold those values,
     * the last three blank on summary rows.
     */
    @Test
    public void everyRowClassRendersHeaderAndRowAlike() throws Exception {
        // Maps each display label to the property name that fill passes to the matching String
        // setter, so the cell under that label should hold exactly that name.
        StringResourceManager srm = StringResourceManager.getStringResourceManager();
        Map cells = new HashMap();
        String[] props = {"ObserverHost", "RequestorIp", "RequestTime", "RequestType", "UserID"};
        String[] keys = {"OBSERVERHOSTNAME", "REQUESTORIP", "REQUESTTIME", "REQUESTTYPE", "USERID"};
        for (int i = 0; i < keys.length; i++) {
            cells.put(srm.getString("usageReportService." + keys[i]), props[i]);
        }
        // Resolves the directory the reporting classes were loaded from; File.list returns null if
        // that location is not a directory, for example a jar.
        File dir = new File(new File(WsdmReportEntry.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                "com/ca/wsdm/reporting");
        String[] files = dir.list();
        // Sorting fixes the class order, so runs and failure messages repeat.
        Arrays.sort(files);
        int rowClasses = 0;
        int blanked = 0;
        for (int f = 0; f < files.length; f++) {
            // Skips non-class files and nested or anonymous classes, whose file names contain '$'.
            if (!files[f].endsWith(".class") || files[f].indexOf('$') >= 0) {
                continue;
            }
            Class c = Class.forName("com.ca.wsdm.reporting." + files[f].replaceAll("\\.class$", ""));
            if (c.isInterface() || !WsdmReportEntry.class.isAssignableFrom(c)) {
                continue;
            }
            rowClasses++;
            // Each class is checked twice, once as a detail row with an empty summary type and
            // once as a "Total" summary row; classes with no setSummaryType get only the first
            // pass.
            String[] summaries = {"", "Total"};
            for (int s = 0; s < summaries.length; s++) {
                WsdmReportEntry entry = (WsdmReportEntry) c.newInstance();
                Method summary = fill(entry);
                if (summary == null && s > 0) {
                    continue;
                }
                if (summary != null) {
                    summary.invoke(entry, new Object[] {summaries[s]});
                }
                String what = c.getName() + " summary '" + summaries[s] + "'";
                // The limit -1 keeps trailing empty cells; without it, a row ending in blanks
                // would count fewer columns than its header. Indexes 0/1 are the CSV pair and 2/3
                // the array pair, hence the step of 2.
                String[][] pairs = {entry.fetchReportHeader().split(",", -1), entry.toReportString().split(",", -1),
                        entry.fetchReportHeaderArray(), entry.toReportArray()};
                for (int p = 0; p < 4; p += 2) {
                    String[] header = pairs[p];
                    String[] row = pairs[p + 1];
                    assertEquals(what + " " + Arrays.asList(header) + " " + Arrays.asList(row), header.length, row.length);
                    for (int i = 0; i < header.length; i++) {
                        String label = header[i].trim();
                        // A label shaped like word.word is a dotted key left as it was instead of
                        // display text.
                        assertFalse(what + " label " + label, label.matches("\\w+\\.+\\w+"));
                        String prop = (String) cells.get(label);
                        if (prop == null) {
                            continue;
                        }
                        // On summary rows the time, type and user cells must be blank, while the
                        // observer host and requestor IP cells keep the filled value.
                        boolean blank = s > 0 && !prop.startsWith("Ob") && !prop.startsWith("RequestorIp");
                        assertEquals(what + " " + label, blank ? "" : prop, row[i]);
                        blanked += blank ? 1 : 0;
                    }
                }
            }
        }
        // The expected number of row classes in the package; adding or removing one changes it.
        assertEquals(21, rowClasses);
        // Ensures the summary pass actually reached at least one column that must be blank.
        assertTrue(blanked > 0);
    }

    /**
     * Calls every instance setter with a value: the property name for text, small numbers
     * otherwise. Returns setSummaryType, which it leaves alone, or null.
     */
    private static Method fill(Object entry) throws Exception {
        Method summary = null;
        Method[] methods = entry.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            Class[] types = m.getParameterTypes();
            // getMethods includes inherited public setters; only single-argument instance ones are
            // used.
            if (!m.getName().startsWith("set") || types.length != 1 || Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            String prop = m.getName().substring(3);
            // setSummaryType is returned rather than called, so the caller picks the summary value
            // for each pass.
            if (prop.equals("SummaryType")) {
                summary = m;
            } else if (types[0] == String.class) {
                // A text setter receives its own property name, e.g. setUserID gets "UserID",
                // which is the value the cells map expects.
                m.invoke(entry, new Object[] {prop});
            } else if (types[0] == Long.class || types[0] == long.class) {
                m.invoke(entry, new Object[] {Long.valueOf(7)});
            } else if (types[0] == Integer.class || types[0] == int.class) {
                m.invoke(entry, new Object[] {Integer.valueOf(2)});
            } else if (types[0] == float.class) {
                // Setters taking any other type, such as a Float wrapper or double, are left
                // unset.
                m.invoke(entry, new Object[] {Float.valueOf(1.5f)});
            }
        }
        return summary;
    }
}
