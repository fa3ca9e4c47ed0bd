/*
 * Builds an AddRequestInfo with every field set and checks that toXml appends the document after
 * the buffer's existing text. The document must start with an XML declaration, refer to
 * relationshipCommand.dtd and hold the expected ADDREQUESTINFO element.
 */
package com.ca.wsdm.monitor;

import static org.junit.Assert.*;

import com.ca.wsdm.util.WsdmTime;

import org.junit.Test;

public class AddRequestInfoTest {

    @Test
    public void toXmlWritesTheAddRequestInfoDocument() {
        AddRequestInfo info = new AddRequestInfo("t-1", "urn:a&b", "op", "http://host/svc", 10, 20,
                new WsdmTime(1234L), AddRequestInfo.MONITOR_REQ_SIZE, "10.0.0.9", "example.org", 5L);
        info.setObserverIp("127.0.0.1");
        info.setObserverKey("key");
        info.setHandlerType("axis");
        info.setEndOfTransmission(true);
        StringBuffer xml = new StringBuffer("<!--before-->");
        info.toXml(xml);
        // Whitespace between tags is removed, so the check does not depend on indentation.
        String s = xml.toString().replaceAll(">\\s+<", "><");
        assertTrue(s.startsWith("<!--before--><?xml"));
        assertTrue(s.contains("relationshipCommand.dtd"));
        // MONITOR_REQ_SIZE is written as 1 and the namespace's & is escaped as &amp;. The WsdmTime
        // of 1234 becomes BEGINTIME 1234 and the true flag becomes TRUE.
        assertTrue(s.contains("<ADDREQUESTINFO><MONITORTYPE>1</MONITORTYPE><PORTADDRESS>http://host/svc</PORTADDRESS>"
                + "<OPERATIONNAME>op</OPERATIONNAME><SERVICENAMESPACE>urn:a&amp;b</SERVICENAMESPACE>"
                + "<TRANSACTIONID>t-1</TRANSACTIONID><REQUESTSIZE>10</REQUESTSIZE><RESPONSESIZE>20</RESPONSESIZE>"
                + "<OBSERVERIP>127.0.0.1</OBSERVERIP><OBSERVERKEY>key</OBSERVERKEY><HANDLERTYPE>axis</HANDLERTYPE>"
                + "<REQUESTORIP>10.0.0.9</REQUESTORIP><REQUESTORDOMAIN>example.org</REQUESTORDOMAIN>"
                + "<BEGINTIME>1234</BEGINTIME><ENDOFTRANSMISSION>TRUE</ENDOFTRANSMISSION></ADDREQUESTINFO>"));
    }
}
