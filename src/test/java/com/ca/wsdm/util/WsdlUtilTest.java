/*
 * Checks WSDL name helpers. trimFilename keeps the last path segment without the query, and
 * trimSuffix cuts at the first given character, giving empty text for null.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WsdlUtilTest {

    @Test
    public void trimsFileNamesAndSuffixes() {
        assertEquals("a.wsdl", WsdlUtil.trimFilename("http://h/x/a.wsdl?wsdl"));
        assertEquals("a.wsdl", WsdlUtil.trimFilename("a.wsdl"));
        assertEquals("urn:a", WsdlUtil.trimSuffix('#', "urn:a#b#c"));
        assertEquals("urn:a", WsdlUtil.trimSuffix('#', "urn:a"));
        assertEquals("", WsdlUtil.trimSuffix('#', null));
    }
}
