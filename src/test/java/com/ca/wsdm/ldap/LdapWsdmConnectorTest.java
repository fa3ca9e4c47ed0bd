/*
 * Runs LdapWsdmConnector against an in-memory UnboundID directory listening on a loopback port.
 * The directory is seeded with two people and two groups whose allowedOperation values name
 * operations as {namespace}name. A fresh server is built before each test and shut down after it,
 * so changes made by one test never reach the other.
 */
package com.ca.wsdm.ldap;

import static org.junit.Assert.assertEquals;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LdapWsdmConnectorTest {

    private static final String BASE = "dc=example,dc=com";
    private static final String ANN = "uid=ann,ou=people," + BASE;
    private static final String BOB = "uid=bob,ou=people," + BASE;
    /**
     * Group names stay relative to BASE, because the connector takes and reports groups that way.
     * Users come back relative from getAllUsers but as full DNs from the per-operation and
     * per-group lookups.
     */
    private static final String ADMINS = "cn=admins,ou=groups";
    private static final String STAFF = "cn=staff,ou=groups";

    private InMemoryDirectoryServer server;
    private LdapWsdmConnector connector;

    @Before
    public void startServer() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        // Without a schema, the server accepts the allowedOperation attribute and the objectClass
        // values as given.
        config.setSchema(null); // allowedOperation is no standard attribute
        // Port 0 lets the system pick a free port, which is read back with getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.add("dn: " + BASE, "objectClass: domain", "dc: example");
        server.add("dn: ou=people," + BASE, "objectClass: organizationalUnit", "ou: people");
        server.add("dn: ou=groups," + BASE, "objectClass: organizationalUnit", "ou: groups");
        server.add("dn: " + ANN, "objectClass: inetOrgPerson", "uid: ann", "cn: Ann", "sn: A");
        server.add("dn: " + BOB, "objectClass: inetOrgPerson", "uid: bob", "cn: Bob", "sn: B");
        server.add("dn: " + ADMINS + "," + BASE, "objectClass: groupOfNames", "cn: admins", "member: " + ANN,
                "allowedOperation: {urn:stock}getQuote", "allowedOperation: {urn:stock}setQuote");
        server.add("dn: " + STAFF + "," + BASE, "objectClass: groupOfNames", "cn: staff", "member: " + BOB,
                "allowedOperation: {urn:stock}getQuote");
        server.startListening();
        // The URL is built from the host and a "port/base" string.
        connector = new LdapWsdmConnector(LdapWsdmConnector.constructURL("127.0.0.1", server.getListenPort() + "/" + BASE));
    }

    @After
    public void stopServer() {
        server.shutDown(true);
    }

    /**
     * The list is sorted in place, so assertions do not depend on the order the directory returns.
     */
    private static List sorted(ArrayList values) {
        Collections.sort(values);
        return values;
    }

    @Test
    public void listsUsersGroupsAndOperations() throws Exception {
        assertEquals(Arrays.asList("uid=ann,ou=people", "uid=bob,ou=people"), sorted(connector.getAllUsers()));
        assertEquals(Arrays.asList(ADMINS, STAFF), sorted(connector.getAllGroups()));
        assertEquals(Arrays.asList("{urn:stock}getQuote", "{urn:stock}setQuote"), sorted(connector.getAllOperations()));
        // Ann is allowed getQuote through admins and Bob through staff, so each appears once.
        assertEquals(Arrays.asList(ANN, BOB), sorted(connector.getUsersForOperation("getQuote", "urn:stock")));
        // Only admins lists setQuote.
        assertEquals(Arrays.asList(ADMINS), connector.getGroupsForOperation("setQuote", "urn:stock"));
        assertEquals(Arrays.asList("{urn:stock}getQuote"), connector.getOperationsForGroup(STAFF));
        assertEquals(Arrays.asList(BOB), connector.getUsersForGroups(STAFF));
    }

    @Test
    public void addsAndRemovesOperationsAndUsersOnGroups() throws Exception {
        connector.addOperationToGroup("buy", "urn:trade", STAFF);
        connector.addUserToGroup(ANN, STAFF);
        assertEquals(Arrays.asList("{urn:stock}getQuote", "{urn:trade}buy"), sorted(connector.getOperationsForGroup(STAFF)));
        assertEquals(Arrays.asList(ANN, BOB), sorted(connector.getUsersForGroups(STAFF)));

        // Removal undoes exactly the additions above and Bob's original membership, leaving staff
        // with getQuote and Ann.
        connector.removeOperationFromGroup("buy", "urn:trade", STAFF);
        connector.removeUserFromGroup(BOB, STAFF);
        assertEquals(Arrays.asList("{urn:stock}getQuote"), connector.getOperationsForGroup(STAFF));
        assertEquals(Arrays.asList(ANN), connector.getUsersForGroups(STAFF));

        // removeOperation strips getQuote from every group: no group lists it afterwards, and
        // admins keeps only setQuote.
        connector.removeOperation("getQuote", "urn:stock");
        assertEquals(Arrays.asList(), connector.getGroupsForOperation("getQuote", "urn:stock"));
        assertEquals(Arrays.asList("{urn:stock}setQuote"), connector.getOperationsForGroup(ADMINS));
    }
}
