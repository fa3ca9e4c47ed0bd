package com.ca.wsdm.xpath.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Resolves prefix conflicts between a primary and a secondary prefix table
 * and produces a table of resolved secondary prefixes, rewriting the secondary
 * xpath to use the resolved prefixes.
 */


public class XPathPrefixResolver
{
    protected Map primaryNSTable;
    protected Map secondaryNSTable;
    protected String primaryXPath;
    protected String secondaryXPath;

    protected Map resolvedSecondaryNSTable;
    protected String resolvedSecondaryXPath;
    protected Map resolvedPrefixMapping;
    
    public XPathPrefixResolver()
    {
    }
    
    public void setPrimaryPrefixTable( Map tbl )
    { primaryNSTable = tbl;
    }
    
    public void setSecondaryPrefixTable( Map tbl )
    { secondaryNSTable = tbl;
    }
    
    public void setPrimaryXPath( String xp )
    { primaryXPath = xp;
    }
    
    public void setSecondaryXPath( String xp )
    { secondaryXPath = xp;
    }
    
    /**
     * Both tables must be set before calling. Each call rebuilds the results. Every secondary
     * prefix ends up in the resolved table, under its own name or a new one.
     */
    public void resolvePrefixes()
    { 
      resolvedPrefixMapping = new HashMap();
      resolvedSecondaryNSTable = new HashMap();
      
      Set secondaryPrefixSet = secondaryNSTable.keySet();
      for( String prefix : (Set<String>)secondaryPrefixSet )
      { //found a conflict in prefixes
        if( primaryNSTable.containsKey( prefix ) )
        {
              String secondaryURI = (String) secondaryNSTable.get( prefix );
              // URIs are compared case-sensitively, so namespaces that differ only in case get a
              // new prefix.
              if( !( ((String)primaryNSTable.get( prefix ) ).equals( secondaryURI ) ) ) 
              { //same prefix from secondary doc, for a different URI
                String newPrefix = generateUniquePrefix( prefix );
                
                resolvedSecondaryNSTable.put( newPrefix, secondaryNSTable.get( prefix ) ); //put new prefix
                resolvedPrefixMapping.put( prefix /*old secondary prefix*/, newPrefix /*new secondary prefix */ );
              }
              else
              { //same prefix from secondary doc, same URI as in primary
                resolvedSecondaryNSTable.put( prefix, secondaryNSTable.get( prefix ) ); //add same prefixes as before
              }
        }
        else
        { //no conflict with primary
          resolvedSecondaryNSTable.put( prefix, secondaryNSTable.get( prefix ) ); //add same prefixes as before
        }
      }
      
      // The XPath is rewritten only when a prefix was renamed; otherwise it is returned as given.
      if( resolvedPrefixMapping.size() > 0 )
      { resolvedSecondaryXPath = XPathPrefixReplacerUtil.replacePrefixesFromXPath( resolvedPrefixMapping, secondaryXPath );
      }
      else
      { resolvedSecondaryXPath = secondaryXPath;
      }
      
    }
    
    /**
     * Tries secondaryPrefix0, 1, and so on until the name is in none of the three tables. For
     * example, "ns" with ns0 in the primary table gives "ns1".
     */
    private String generateUniquePrefix( String secondaryPrefix )
    {  int index = 0;
       String newPrefix = secondaryPrefix + index++;
       while( ( primaryNSTable.containsKey( newPrefix ) ) ||
              ( secondaryNSTable.containsKey( newPrefix ) ) ||
              ( resolvedSecondaryNSTable.containsKey( newPrefix ) ) )
       {
         newPrefix = secondaryPrefix + index++;
       }
       return newPrefix;
    }
    
    public Map getSecondaryResovedPrefixTable()
    {  return resolvedSecondaryNSTable;
    }
    
    public String getSecondaryResolvedXPath()
    {  return resolvedSecondaryXPath;
    }
    
  }
