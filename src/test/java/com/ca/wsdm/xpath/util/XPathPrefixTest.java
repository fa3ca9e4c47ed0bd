/*
 * Checks that XPathPrefixResolver renames secondary prefixes that clash with the primary table, in
 * both the table and the XPath, and that XPathPrefixReplacerUtil rewrites prefixes inside
 * predicates, unions and axes. It also checks that a PrefixTable wrapped in CAXPathNSResolverImpl
 * resolves prefixes for a Xalan evaluation. Each test builds its own inputs and shares no state.
 */
package com.ca.wsdm.xpath.util;

import static org.junit.Assert.*;

import com.ca.unicenter.wsdm.wsdm35mmi.PrefixEntry;
import com.ca.unicenter.wsdm.wsdm35mmi.PrefixTable;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.domapi.XPathEvaluatorImpl;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.xpath.XPathResult;
import org.xml.sax.InputSource;

/**
 * Prefix conflicts between two XPaths, and a PrefixTable as the resolver of a Xalan evaluation.
 */
public class XPathPrefixTest {

    /**
     * Arguments alternate prefix and URI. An odd count throws ArrayIndexOutOfBoundsException, and
     * a repeated prefix keeps the last URI.
     */
    private static Map table(String... prefixUriPairs) {
        Map m = new HashMap();
        for (int i = 0; i < prefixUriPairs.length; i += 2) {
            m.put(prefixUriPairs[i], prefixUriPairs[i + 1]);
        }
        return m;
    }

    @Test
    public void conflictingSecondaryPrefixIsRenamedInTableAndXPath() {
        XPathPrefixResolver r = new XPathPrefixResolver();
        r.setPrimaryPrefixTable(table("ns", "urn:a", "ns0", "urn:p", "same", "URN:S"));
        r.setSecondaryPrefixTable(table("ns", "urn:b", "same", "urn:s", "own", "urn:o"));
        r.setSecondaryXPath("/ns:root[ns:child='ns:keep'][@ns:id]/same:x[own:y and ns:z]/namespace::ns");
        r.resolvePrefixes();

        // The primary table holds both ns and ns0, so the expected new name for ns is ns1. The
        // prefix same differs only in URI case (URN:S against urn:s) yet is still renamed, to
        // same0. The prefix own is absent from the primary table and stays.
        assertEquals(table("ns1", "urn:b", "same0", "urn:s", "own", "urn:o"), r.getSecondaryResovedPrefixTable());
        // The quoted literal 'ns:keep' stays unchanged, while the namespace-axis name test ns
        // becomes ns1.
        assertEquals("/ns1:root[ns1:child='ns:keep'][@ns1:id]/same0:x[own:y and ns1:z]/namespace::ns1",
                r.getSecondaryResolvedXPath());
    }

    @Test
    public void replacerRenamesPrefixesInsidePredicates() {
        Map m = table("ns", "ns0");
        assertEquals("/root[ns0:child]", XPathPrefixReplacerUtil.replacePrefixesFromXPath(m, "/root[ns:child]"));
        assertEquals("/ns0:a[ns0:bc=ns0:de]|ns0:f/child::ns0:g",
                XPathPrefixReplacerUtil.replacePrefixesFromXPath(m, "/ns:a[ns:bc=ns:de]|ns:f/child::ns:g"));
    }

    @Test
    public void prefixTableResolvesXalanEvaluation() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the elements would carry no namespace URI, and x:root could
        // not match.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(
                "<a:root xmlns:a='urn:a'><a:item>v</a:item></a:root>")));
        // The query uses x while the document declares a, so the match depends on x resolving to
        // urn:a.
        CAXPathNSResolverImpl resolver = new CAXPathNSResolverImpl(
                new PrefixTable(new PrefixEntry[] {new PrefixEntry("urn:a", "x")}));

        XPathResult result = (XPathResult) new XPathEvaluatorImpl(doc).evaluate(
                "/x:root/x:item", doc, resolver, XPathResult.STRING_TYPE, null);
        assertEquals("v", result.getStringValue());
        assertNull(new CAXPathNSResolverImpl(new PrefixTable()).lookupNamespaceURI("x"));
    }
}
