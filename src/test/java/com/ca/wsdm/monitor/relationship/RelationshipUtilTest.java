/*
 * Tests building JMX ObjectNames for relationships and keying RelationshipData. The three-argument
 * createObjectName gives a plain ObjectName in the wsdm.relationship domain with the namespace
 * URL-encoded, and urlDecode reverses the encoding. The five-argument call with false, true gives
 * a WsdmObjectName with the value left as it is.
 */
package com.ca.wsdm.monitor.relationship;

import static org.junit.Assert.*;

import com.ca.wsdm.monitor.connector.WsdmObjectName;

import javax.management.ObjectName;

import org.junit.Test;

public class RelationshipUtilTest {

    @Test
    public void createObjectNameInBothForms() throws Exception {
        ObjectName plain = (ObjectName) RelationshipUtil.createObjectName("5", "op", "urn:x");
        assertFalse(plain instanceof WsdmObjectName);
        assertEquals("wsdm.relationship", plain.getDomain());
        assertEquals("op", plain.getKeyProperty("operationname"));
        // ':' is encoded as %3A, which keeps the value legal as an ObjectName property.
        assertEquals("urn%3Ax", plain.getKeyProperty("servicenamespace"));
        assertEquals("5", plain.getKeyProperty("operationgroupid"));
        assertEquals("urn:x", RelationshipUtil.urlDecode(plain.getKeyProperty("servicenamespace")));

        WsdmObjectName wsdm = (WsdmObjectName) RelationshipUtil.createObjectName("5", "op", "urnx", false, true);
        assertEquals("urnx", wsdm.getKeyProperty("servicenamespace"));
        ObjectName blank = (ObjectName) RelationshipUtil.createObjectName("5", "op", null);
        // A null namespace becomes a single space.
        assertEquals(" ", blank.getKeyProperty("servicenamespace"));
        // an illegal unencoded value: null on the WsdmObjectName form
        assertNull(RelationshipUtil.createObjectName("5", "op", "urn:x=y", false, true));
    }

    @Test
    public void keysAndEqualityOfRelationshipData() {
        RelationshipData data = new RelationshipData("port1", Integer.valueOf(5), "group", "partner",
                true, "op", null, "request-response");
        assertEquals(Integer.valueOf(5), data.getOperationGroupId());
        assertEquals("group", data.getOperationGroupName());
        // The key joins partner, port, operation and namespace with '?'; the null namespace leaves
        // the last part empty.
        assertEquals("partner?port1?op?", data.getKey());
        assertEquals(data.getKey(), RelationshipData.getKey("partner", "port1", "op", null));
        data.setServiceNameSpace("urn:x");
        assertEquals("partner?port1?op?urn:x", data.getKey());
        // The comparison ignores case and the namespace.
        assertTrue(data.equalsIgnoreServiceNameSpace("PARTNER", "Port1", "OP"));
        assertFalse(data.equalsIgnoreServiceNameSpace("partner", "port2", "op"));
    }
}
