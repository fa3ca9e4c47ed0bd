/*
 * Stand-in for the outside JNDI helper library (com.ca.commons.jndi), which can't be had.
 * It works over the JDK's LDAP provider, with only the members LdapWsdmConnector calls.
 */
package com.ca.commons.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

public class JNDIOps {

    private final DirContext ctx;

    /**
     * Opens an anonymous LDAP context on the URL (names are relative to its DN).
     */
    public JNDIOps(String ldapUrl) throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, ldapUrl);
        env.put(Context.SECURITY_AUTHENTICATION, "none");
        ctx = new InitialDirContext(env);
    }

    /**
     * Subtree search returning all attributes; a limit of 0 means none.
     */
    public NamingEnumeration searchSubTree(String base, String filter, int countLimit, int timeLimit)
            throws NamingException {
        return searchSubTree(base, filter, countLimit, timeLimit, null);
    }

    /**
     * Subtree search returning the given attributes; a limit of 0 means none.
     */
    public NamingEnumeration searchSubTree(String base, String filter, int countLimit, int timeLimit,
            String[] returnAttributes) throws NamingException {
        SearchControls controls = new SearchControls(SearchControls.SUBTREE_SCOPE, countLimit, timeLimit,
                returnAttributes, false, false);
        return ctx.search(base, filter, controls);
    }

    public Attributes read(String dn, String[] attributeIds) throws NamingException {
        return ctx.getAttributes(dn, attributeIds);
    }

    public void addAttribute(String dn, Attribute attribute) throws NamingException {
        modify(dn, DirContext.ADD_ATTRIBUTE, attribute);
    }

    public void deleteAttribute(String dn, Attribute attribute) throws NamingException {
        modify(dn, DirContext.REMOVE_ATTRIBUTE, attribute);
    }

    private void modify(String dn, int operation, Attribute attribute) throws NamingException {
        ctx.modifyAttributes(dn, new ModificationItem[] { new ModificationItem(operation, attribute) });
    }
}
