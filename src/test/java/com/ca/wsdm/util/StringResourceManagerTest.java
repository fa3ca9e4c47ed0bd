/*
 * Checks string lookup fallbacks. An unknown key comes back as itself, even with an argument, and
 * a known key has its argument filled in. filterNull turns null into empty text.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringResourceManagerTest {

    @Test
    public void missingKeyGivesTheKey() {
        StringResourceManager srm = StringResourceManager.getStringResourceManager();
        assertEquals("no.such.KEY", srm.getString("no.such.KEY"));
        assertEquals("no.such.KEY", srm.getString("no.such.KEY", "x"));
        assertEquals("Report: Usage", srm.getString("wsdmReport.REPORTTITLE", "Usage"));
        assertEquals("", StringResourceManager.filterNull(null));
    }
}
