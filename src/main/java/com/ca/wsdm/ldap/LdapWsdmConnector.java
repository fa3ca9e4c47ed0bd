/*
 * Wraps a JNDIOps connection to read and edit an LDAP directory in which groupOfNames entries hold
 * users in the "member" attribute and permitted operations in "allowedOperation". Each operation
 * is stored as the single string built by getAllowedOperation, so a lookup, add or remove matches
 * only when it gets the same namespace and name. Searches cover the whole subtree below the empty
 * base name. Name-only results pass through makeNameArray, while attribute searches pass through
 * getUniqueAttributeValues, which merges values across entries and drops duplicates. Group edits
 * add or delete one attribute value on the named group entry.
 */
package com.ca.wsdm.ldap;

import com.ca.commons.jndi.JNDIOps;

import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.SearchResult;

/**
 * This class contains API for LDAP operations.
 */

public class LdapWsdmConnector {

  /**
   * Set only by the public constructor, and the no-argument constructor is private, so outside
   * code can only get an instance that has a connection.
   */
  private JNDIOps ldapOps;

  private static String ALLOWED_OP_ATT = "allowedOperation";

  private static String USER_ATT = "member";

  private LdapWsdmConnector() {
  }

  public LdapWsdmConnector(String ldapUrl) throws NamingException {
    ldapOps = new JNDIOps(ldapUrl);
  }

  /**
   * Retrieve all users starting at the context.
   *  
   */
  public ArrayList getAllUsers() throws NamingException {
    // We flexibly define "users" as items with an objectClass of
    // inetOrgPerson, instead of, say, Person.
    return makeNameArray(ldapOps.searchSubTree("", "(objectClass=inetOrgPerson)", 0,
        0));
  }

  /**
   * Retrieve all groups.
   *  
   */
  public ArrayList getAllGroups() throws NamingException {
    return makeNameArray(ldapOps.searchSubTree("", "(objectClass=groupOfNames)", 0, 0));
  }

  /**
   * Retrieve all operations.
   *  
   */
  public ArrayList getAllOperations() throws NamingException {
    // Reads only the allowedOperation attribute of every groupOfNames entry, so an operation
    // granted to several groups is returned once.
    return getUniqueAttributeValues(ldapOps.searchSubTree("", "(objectClass=groupOfNames" + ")",
        0, 0, new String[] { ALLOWED_OP_ATT }), ALLOWED_OP_ATT);
  }

  /**
   * Retrieve users for Operation.
   *  
   */
  public ArrayList getUsersForOperation(String operationName, String namespace) throws NamingException {
    // For operation "getQuote" in namespace "urn:stock" this gives "{urn:stock}getQuote". The
    // value is escaped before it goes into the filter, so a '(' or '*' in it is matched literally
    // and cannot change the filter.
    String allowedOp = getAllowedOperation(operationName, namespace);
    // Returns the member values of every entry that grants the operation, merged without
    // duplicates, so a user in two such groups is listed once.
    return getUniqueAttributeValues(ldapOps.searchSubTree("", "("
        + ALLOWED_OP_ATT + "=" + escapeFilterValue(allowedOp) + ")", 0, 0, new String[] { USER_ATT }),
        USER_ATT);
  }

  /**
   * Retrieve groups for operation.
   *  
   */
  public ArrayList getGroupsForOperation(String operationName, String namespace) throws NamingException {
    String allowedOp = getAllowedOperation(operationName, namespace);
    // Returns the entry names as the search gives them, not attribute values; removeOperation
    // passes these names straight back as group arguments.
    return makeNameArray(ldapOps.searchSubTree("", "("
        + ALLOWED_OP_ATT + "=" + escapeFilterValue(allowedOp) + ")", 0, 0));
  }

  /**
   * Retrieve operations for a group.
   *  
   */
  public ArrayList getOperationsForGroup(String group) throws NamingException {
    ArrayList operations = new ArrayList();

    // This may throw NameNotFoundException:
    Attributes attributes = ldapOps.read(group, new String[] { ALLOWED_OP_ATT });

    Attribute opAttribute = attributes.get(ALLOWED_OP_ATT);

    // A group entry without allowedOperation gives an empty list instead of an error.
    if (opAttribute != null) {
      NamingEnumeration opAttEnum = opAttribute.getAll();

      while (opAttEnum.hasMore())
        operations.add(opAttEnum.next().toString());
    }

    return operations;
  }

  /**
   * Retrieve users for a group.
   *  
   */
  public ArrayList getUsersForGroups(String group) throws NamingException {
    ArrayList users = new ArrayList();

    Attributes attributes = ldapOps.read(group, new String[] { USER_ATT });

    Attribute userAtt = attributes.get(USER_ATT);

    if (userAtt != null) {
      NamingEnumeration userAttEnum = userAtt.getAll();

      while (userAttEnum.hasMore())
        users.add(userAttEnum.next().toString());
    }

    return users;
  }

  /**
   * Add an operation to a group.
   *  
   */
  public void addOperationToGroup(String operationName, String namespace, String group) throws NamingException {
    String allowedOp = getAllowedOperation(operationName, namespace);
    // Adds one value to the group's multi-valued attribute; the group entry must already exist.
    ldapOps.addAttribute(group, new BasicAttribute(ALLOWED_OP_ATT, allowedOp));
  }

  /**
   * Add a user to a group.
   *  
   */

  public void addUserToGroup(String user, String group) throws NamingException {
    ldapOps.addAttribute(group, new BasicAttribute(USER_ATT, user));
  }

  /**
   * Remove an operation from a group.
   *  
   */
  public void removeOperationFromGroup(String operationName, String namespace, String group)
      throws NamingException {
    String allowedOp = getAllowedOperation(operationName, namespace);
    ldapOps.deleteAttribute(group, new BasicAttribute(ALLOWED_OP_ATT, allowedOp));
  }

  /**
   * Removes an operation from all groups within the context of the LDAP DN scope.
   *  
   */
  public void removeOperation(String operationName, String namespace)
      throws NamingException {
    // Deletes the value from one group at a time, so a failure partway leaves the groups handled
    // earlier already changed.
    ArrayList groups = getGroupsForOperation(operationName, namespace);
    
    if (groups != null) {
      Iterator groupsI = groups.iterator();

      while (groupsI.hasNext()) {
        String group = (String) groupsI.next();
        removeOperationFromGroup(operationName, namespace, group);
      }
    }
  }
  /**
   * Remove a user from a group.
   *  
   */

  public void removeUserFromGroup(String user, String group) throws NamingException {
    ldapOps.deleteAttribute(group, new BasicAttribute(USER_ATT, user));
  }

  /**
   * Create the allowed operation value to store in LDAP.
   *  
   */
  private static String getAllowedOperation(String operationName, String namespace) {
    // StringBuffer.append writes "null" for a null argument, so a null namespace yields
    // "{null}operationName" rather than an exception.
    StringBuffer allowedOpBuffer = new StringBuffer("{");
    allowedOpBuffer.append(namespace).append("}").append(operationName);
    return allowedOpBuffer.toString();
  }

  /**
   * Escape the LDAP filter special characters in a search value.
   *  
   */
  private static String escapeFilterValue(String value) {
    StringBuffer escaped = new StringBuffer();
    // Single pass over the input, so the backslashes this method adds are never escaped again. For
    // example, "{a*}op" becomes "{a\2a}op", and all other characters are copied unchanged.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\':
          escaped.append("\\5c");
          break;
        case '*':
          escaped.append("\\2a");
          break;
        case '(':
          escaped.append("\\28");
          break;
        case ')':
          escaped.append("\\29");
          break;
        case '\0':
          escaped.append("\\00");
          break;
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Write the 'name' values from search results to an ArrayList
   *  
   */
  protected ArrayList makeNameArray(NamingEnumeration names) throws NamingException {
    ArrayList stringValues = new ArrayList();

    while (names.hasMore()) {
      // Each search result is cast to NameClassPair, and only its name is kept.
      stringValues.add(((NameClassPair) names.next()).getName());
    }

    return stringValues;
  }

  /**
   * Gather Attribute string values and return a unique list.
   *  
   */
  private ArrayList getUniqueAttributeValues(NamingEnumeration searchResults, String attribute) throws NamingException {
    ArrayList uniqueValues = new ArrayList();

    // A null enumeration gives an empty list.
    if (searchResults == null)
      return uniqueValues;

    while (searchResults.hasMore()) {
      SearchResult searchResult = (SearchResult) searchResults.next();
      Attributes attributes = searchResult.getAttributes();

      if (attributes != null) {
        Attribute currAttribute = attributes.get(attribute);

        if (currAttribute != null) {
          NamingEnumeration attEnum = currAttribute.getAll();

          while (attEnum.hasMore()) {
            String currOpString = attEnum.next().toString();

            // The contains check is a linear scan, which keeps the first-seen order but makes the
            // cost grow with the square of the number of values.
            if (!uniqueValues.contains(currOpString))
              uniqueValues.add(currOpString);
          }
        }
      }
    }

    return uniqueValues;
  }

  public static String constructURL(String host, String port) {
    StringBuffer url = new StringBuffer();
    url.append(host).append(":").append(port);
    if (url.indexOf("http://") == 0) {
      url.delete(0, 7);
    }
    if (url.indexOf("ldap://") != 0) {
      url.insert(0, "ldap://");
    }
    return url.toString();
  }
}
