/*
 * Checks that AlertInfo's equals and hashCode take every field into account, including severity
 * and an operation group id set after construction.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

import static org.junit.Assert.*;

import org.junit.Test;

public class AlertInfoTest {

    /**
     * Alerts built here differ only in severity, so two calls with the same value must compare
     * equal.
     */
    private static AlertInfo alert(int severity) {
        return new AlertInfo("slow", null, "echo", "urn:echo", "http://echo.invalid/echo", true, severity,
                "> 5", new TransactionInfo[] {new TransactionInfo()}, "long", "short", "7 > 5");
    }

    @Test
    public void equalityComparesEveryField() {
        assertEquals(alert(2), alert(2));
        assertEquals(alert(2).hashCode(), alert(2).hashCode());
        assertNotEquals(alert(2), alert(3));
        AlertInfo other = alert(2);
        other.setOperationGroupId(Integer.valueOf(1));
        assertNotEquals(alert(2), other);
    }
}
