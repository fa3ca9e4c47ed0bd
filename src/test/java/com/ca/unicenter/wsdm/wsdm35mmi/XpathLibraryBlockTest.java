/*
 * Checks that XpathLibraryBlock equality and hash codes follow the contents of its XpathInfo array
 * rather than array identity. Separate arrays with equal elements match, while a block with fewer
 * elements does not.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

import static org.junit.Assert.*;

import org.junit.Test;

public class XpathLibraryBlockTest {

    @Test
    public void equalityFollowsArrayContents() {
        XpathLibraryBlock a = new XpathLibraryBlock(new XpathInfo[] {new XpathInfo()});
        XpathLibraryBlock b = new XpathLibraryBlock(new XpathInfo[] {new XpathInfo()});
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new XpathLibraryBlock(new XpathInfo[0]));
        assertNotEquals(a, new XpathLibraryBlock());
        // Two blocks from the no-argument constructor compare equal, whatever that constructor
        // leaves in the array.
        assertEquals(new XpathLibraryBlock(), new XpathLibraryBlock());
    }
}
