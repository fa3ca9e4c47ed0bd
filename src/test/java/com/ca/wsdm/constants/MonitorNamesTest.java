/*
 * Checks the MonitorNames lookups and alert-description builders. It covers monitor types and
 * display names per category, units and user strings per type id, and descriptions built from
 * sample arguments. Every generated text must contain its arguments and must not contain "Names.".
 */
package com.ca.wsdm.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonitorNamesTest {

    @Test
    public void categoriesUnitsAndNames() {
        assertArrayEquals(MonitorNames.MON_TYPES_EXTERNAL_LOAD,
                MonitorNames.getMonitorTypesByCategory(MonitorNames.MON_CAT_EXTERNAL_LOAD));
        // An unknown category such as 99 yields the full type list.
        assertArrayEquals(MonitorNames.MON_TYPES_ALL, MonitorNames.getMonitorTypesByCategory(99));
        assertArrayEquals(new String[] {"Operation Heartbeat", "Total Faults"},
                MonitorNames.getMonitorNamesByCategory(MonitorNames.MON_CAT_SYSTEM));
        String[] all = MonitorNames.getMonitorNamesByCategory(MonitorNames.MON_CAT_ALL_MON);
        assertEquals(MonitorNames.MON_TYPES_ALL.length, all.length);
        for (int i = 0; i < all.length; i++) {
            assertTrue(all[i], all[i].length() > 0 && all[i].indexOf("Names.") < 0);
        }
        assertEquals("Bytes", MonitorNames.getValueTypeStringByTypeId(MonitorNames.iAVG_REQUEST_SIZE));
        assertEquals("Milliseconds", MonitorNames.getValueTypeStringByTypeId(MonitorNames.iLAST_REQUEST_DURATION));
        assertEquals("Invocations", MonitorNames.getValueTypeStringByTypeId(MonitorNames.iTOTAL_LOAD));
        // Fault counts have no unit, so the unit string is empty rather than null.
        assertEquals("", MonitorNames.getValueTypeStringByTypeId(MonitorNames.iTOTAL_FAULT));
        assertEquals("Running Average Response Size",
                MonitorNames.getUserStringByTypeId(MonitorNames.iRUNNING_AVG_RESPONSE_SIZE));
        // The custom-type and custom-monitor ids map to the same user string.
        assertEquals(MonitorNames.getUserStringByTypeId(MonitorNames.iCUSTOM_TYPE),
                MonitorNames.getUserStringByTypeId(MonitorNames.iCUSTOM_MONITOR));
        // The content monitor has no user string.
        assertEquals("", MonitorNames.getUserStringByTypeId(MonitorNames.iCONTENT_MONITOR));
    }

    @Test
    public void alertDescriptionsHoldTheirArguments() {
        int[] types = MonitorNames.MON_TYPES_ALL;
        for (int i = 0; i < types.length; i++) {
            int t = types[i];
            // The heartbeat is skipped because its third argument must be a number of
            // milliseconds, not an operation name.
            if (t == MonitorNames.iSERVICE_OPERATION_HEARTBEAT) {
                continue;
            }
            String d = MonitorNames.createAlertDescription(t, "500", "getQuote", "key", "60", "25", "greater than");
            String id = MonitorNames.getUserStringByTypeId(t);
            assertTrue(id + ": " + d, d.indexOf("getQuote") >= 0 && d.indexOf("Names.") < 0);
            // Percentage monitors must show the threshold "25" with a percent sign and the
            // comparison word. The three last-value monitors need only the value 500, and every
            // other monitor must read "greater than 500".
            if (MonitorNames.isPercentageMonitor(t)) {
                assertTrue(d, d.indexOf("25%") >= 0 && d.indexOf("greater than") >= 0);
            } else if (t == MonitorNames.iLAST_REQUEST_SIZE || t == MonitorNames.iLAST_RESPONSE_SIZE
                    || t == MonitorNames.iLAST_REQUEST_DURATION) {
                assertTrue(d, d.indexOf("500") >= 0);
            } else {
                assertTrue(d, d.indexOf("greater than 500") >= 0);
            }
            // The "/ second" wording appears exactly for rate monitors.
            assertEquals(d, MonitorNames.isRateMonitor(t), d.indexOf("/ second") >= 0);
        }
        String low = MonitorNames.createAlertDescription(MonitorNames.iLOW_TRANSACTION_RATE, "3", "op", null, "1",
                null, "less than");
        // With a null key and a null percentage, the low-rate description still reads "less than 3
        // requests / minute".
        assertTrue(low, low.indexOf("less than 3 requests / minute") >= 0);

        String beat = MonitorNames.createAlertDescription(MonitorNames.iSERVICE_OPERATION_HEARTBEAT, "7", "120000",
                null, null, null, null);
        // For the heartbeat, the third argument "120000" appears as milliseconds and the value 7
        // also appears.
        assertTrue(beat, beat.indexOf("120000 milliseconds") >= 0 && beat.indexOf("7") >= 0);
        String max = MonitorNames.createAlertDescription(MonitorNames.iSERVICE_OPERATION_HEARTBEAT, "2",
                String.valueOf(Integer.MAX_VALUE), null, null, null, null);
        // With Integer.MAX_VALUE milliseconds, the text differs from the normal heartbeat text and
        // does not show the raw number.
        assertFalse(max, max.equals(beat) || max.indexOf("Names.") >= 0 || max.indexOf(String.valueOf(Integer.MAX_VALUE)) >= 0);
        // The content monitor gets an empty description.
        assertEquals("", MonitorNames.createAlertDescription(MonitorNames.iCONTENT_MONITOR, "1", "op", null, null,
                null, null));
    }

    @Test(expected = NumberFormatException.class)
    public void heartbeatNeedsMilliseconds() {
        // "getQuote" where milliseconds belong fails number parsing with NumberFormatException.
        MonitorNames.createAlertDescription(MonitorNames.iSERVICE_OPERATION_HEARTBEAT, "2", "getQuote", null, null,
                null, null);
    }

    @Test
    public void customAndShortDescriptions() {
        assertEquals("The content analyzer XPath matched the expression //fault.",
                MonitorNames.createAlertDescriptionForCustomAlert("XPath", "//fault"));
        // The apostrophe and braces come back unchanged, which MessageFormat would alter if the
        // message were part of its pattern.
        assertEquals("Alert: it's {late}", MonitorNames.createAlertDescriptionShort("it's {late}"));
    }
}
