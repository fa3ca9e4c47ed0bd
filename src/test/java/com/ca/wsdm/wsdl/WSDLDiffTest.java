/*
 * Builds WSDLService and WSDLOperation objects by hand and compares an old service's operations
 * with an incoming list. Operations match by name and namespace, and a null namespace matches an
 * empty one. Other tests check UpdatedWSDLInfo's cache key and one-hour refresh rule, and how
 * WsdlStatus gathers catalog ids.
 */
package com.ca.wsdm.wsdl;

import static org.junit.Assert.*;

import com.ca.wsdm.util.WsdmTime;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Comparing services and operations of an old and a new WSDL; refresh keys and registration status.
 */
public class WSDLDiffTest {

    private static WSDLOperation op(String name, String ns) {
        WSDLOperation op = new WSDLOperation();
        op.setName(name);
        op.setNamespace(ns);
        return op;
    }

    private static WSDLService service(String name, String ns, WSDLOperation... ops) {
        WSDLService s = new WSDLService();
        s.setServiceName(name);
        s.setWsdlTargetNamespace(ns);
        s.setOperations(new ArrayList(Arrays.asList(ops)));
        return s;
    }

    @Test
    public void diffsNewRemovedAndCommonOperations() {
        // b has a null namespace and b2 an empty one, so they count as the same operation. a2
        // differs from a only by namespace.
        WSDLOperation a = op("a", "urn:x"), b = op("b", null), c = op("c", "urn:x");
        WSDLService old = service("S", "urn:x", a, b);
        WSDLOperation b2 = op("b", ""), a2 = op("a", "urn:y");
        ArrayList incoming = new ArrayList(Arrays.asList(b2, c, a2));

        // New keeps the incoming order, c then a2, and removed is a. Common returns the incoming
        // b2, not the old b.
        assertEquals(Arrays.asList(c, a2), old.diffNewOperations(incoming));
        assertEquals(Arrays.asList(a), old.diffRemovedOperations(incoming));
        assertEquals(Arrays.asList(b2), old.diffCommonOperations(incoming));

        assertSame(c, WSDLOperation.findOnList(incoming, "c", "urn:x"));
        assertNull(WSDLOperation.findOnList(incoming, "c", "urn:y"));

        ArrayList services = new ArrayList(Arrays.asList(old, service("T", null)));
        // Service lookup also treats a null namespace as equal to an empty one.
        assertSame(services.get(1), WSDLService.findOnList(services, "T", ""));
        assertNull(WSDLService.findOnList(services, "S", "urn:y"));
        // The two services match by name and namespace although their operations differ.
        assertTrue(old.logicallyEquals(service("S", "urn:x")));
    }

    @Test
    public void updatedWsdlInfoKeyAndRefresh() {
        UpdatedWSDLInfo info = new UpdatedWSDLInfo("http://host.invalid:8080/svc/a.wsdl?wsdl");
        // The key keeps the scheme, path and query and drops host and port.
        assertEquals("http/svc/a.wsdl?wsdl", info.getKey());
        // Text that is not a URL is used as its own key.
        assertEquals("not a url", new UpdatedWSDLInfo("not a url").getKey());
        long created = info.getUpdateTime().getMillis();
        // A refresh is due only once more than an hour, 3600000 ms, has passed since creation.
        assertFalse(info.needRefresh(new WsdmTime(created + 3600000)));
        assertTrue(info.needRefresh(new WsdmTime(created + 3600001)));
        // Just after creation, no refresh is needed.
        assertFalse(info.needRefresh());
    }

    @Test
    public void wsdlStatusCopiesAndAppendsCatalogIds() {
        WsdlStatus status = new WsdlStatus(WsdlStatus.WSDL_STATUS_OK, "ok",
                new ArrayList(Arrays.asList(Integer.valueOf(4), null)));
        status.setCatalogIdList(new ArrayList(Arrays.asList(Integer.valueOf(7))));
        // The constructor's null id is stored as 0. Ids set later are appended to the list rather
        // than replacing it.
        assertEquals(Arrays.asList(4, 0, 7), status.getCatalogIdList());
        // The two-argument constructor starts with an empty list.
        assertTrue(new WsdlStatus(WsdlStatus.WSDL_STATUS_PARSE_ERROR, "bad").getCatalogIdList().isEmpty());
    }

    @Test
    public void catalogIdAndVersionMissingAreDistinctCodes() {
        assertNotEquals(WsdlStatus.WSDL_STATUS_VERSION_MISSING, WsdlStatus.WSDL_STATUS_CATALOG_ID_MISSING);
    }
}
