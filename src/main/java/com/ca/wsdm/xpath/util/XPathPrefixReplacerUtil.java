package com.ca.wsdm.xpath.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces namespace prefixes inside XPaths according to a prefix mapping.
 * Quoted literals inside the XPath are left untouched.
 */
public class XPathPrefixReplacerUtil
{
    /**
     * Matches one quoted literal. The backreference makes it close on the same quote type it
     * opened with.
     */
    public static final String PREFIX_NOT_TOUCH_REG_EX = "(['\"]).*?\\1";
    /**
     * Each match has four pieces: an optional leading slash, at sign or whitespace; then the
     * prefix, a run of word characters, dots and hyphens; then one colon; then one character that
     * is not a colon, slash or at sign. So "/ns:item" matches "/ns:i", "[ns:child" matches
     * "ns:c" (the bracket stays out of the prefix), and an axis such as "child::" never matches.
     */
    public static final String PREFIX_REG_EX = "[/@\\s]?[\\w.\\-]+:[^:/@]";

    /**
     * Main function for replacing prefixes from XPaths
     * 
     * @param resolvedPrefixMap	Map of old pref -> new pref to be used for replacing xpath prefixes
     * @param secondaryXPath	XPATH extracted from secondary source doc
     * @return new XPath with replaced prefixes
     */
    public static String replacePrefixesFromXPath(Map resolvedPrefixMap, String secondaryXPath)
    {   Pattern patternNotReplace = Pattern.compile(PREFIX_NOT_TOUCH_REG_EX);
        System.out.println("Transforming   '" + secondaryXPath + "'");
        Matcher matcherNotReplace = patternNotReplace.matcher(secondaryXPath);
        boolean isMatchFound = matcherNotReplace.find();
        ArrayList partArray = new ArrayList();
        int bufIndex = 0;
        String match;
        //Split into quoted literals and the parts between them
        while( isMatchFound )
         {
             match = matcherNotReplace.group();
             partArray.add( secondaryXPath.substring( bufIndex,  matcherNotReplace.start() ) );
             partArray.add(match);
             bufIndex = matcherNotReplace.end();         
          isMatchFound = matcherNotReplace.find();
         }
         // The text after the last literal, or the whole XPath if there is none, is always added,
         // so at least one part is processed.
         partArray.add( secondaryXPath.substring(bufIndex) );  //if no more match and sub string is available then add them directly
      
         StringBuffer newXPath = new StringBuffer();

         Iterator partItr = partArray.iterator();
         
         Pattern p = Pattern.compile(PREFIX_REG_EX);
         while(partItr.hasNext())
         {
           String str = (String) partItr.next();
           if( ( str.startsWith( "'" ) && str.endsWith( "'" ) ) ||
                ( str.startsWith( "\"" ) && str.endsWith( "\"" ) ) )
           { //donot replace these
             newXPath.append( str );
           }
           else
            {
                Matcher matcher = p.matcher(str);
                StringBuffer prefixedPart = new StringBuffer();
                boolean result = matcher.find();
   
                while(result)
                {
                    String completeString = matcher.group();
                    // The match consumes the first character of the local name, so it is re-added
                    // after the new prefix. With ns mapped to ns0, "/ns:item" becomes "/ns0:item".
                    String lastChar = completeString.substring(completeString.length()-1);
                    String first = completeString.substring(0, completeString.length() -1);
                    String prefix = null;
                    String newPrefix = null;
                    
                    if(first.trim().startsWith("/") && first.trim().endsWith(":"))
                    {
                        prefix=first.trim().substring(1, first.trim().length()-1);
            			newPrefix = (String)resolvedPrefixMap.get(prefix);
                        
                        // Only mapped prefixes are rewritten. The map values are the new prefixes.
                        // Unmapped matches and the text between matches are copied unchanged by
                        // later appendReplacement and appendTail calls.
                        if(newPrefix != null)
                        {
                            matcher.appendReplacement(prefixedPart, "/"+newPrefix+':'+lastChar);                            
                        }                                                
                    }
                    else if(first.trim().startsWith("@") && first.trim().endsWith(":")) 
                    {
                        prefix=first.trim().substring(1, first.trim().length()-1);
            			newPrefix = (String)resolvedPrefixMap.get(prefix);
                        
                        if(newPrefix != null)
                        {
                            matcher.appendReplacement(prefixedPart, "@"+newPrefix+':'+lastChar);                            
                        }                        
                    }                    
                    else if (!first.trim().startsWith("/") && first.trim().endsWith(":")) 
                    {
                        // Here the leading character is part of the prefix unless it is
                        // whitespace, which trim removes. A leading space is put back.
                        prefix = first.trim().substring(0, first.trim().length() - 1);
                        newPrefix = (String)resolvedPrefixMap.get(prefix);
                        if(newPrefix != null)
                        {                            
                            String startValue = "";
                            if(first.startsWith(" ")) 
                            {
                                startValue = " ";
                            } 
                            
                            matcher.appendReplacement(prefixedPart, startValue + newPrefix+":"+lastChar);                        
                        }
                    }
                    result = matcher.find();
                }
                matcher.appendTail(prefixedPart); 
                
                //replace prefixes referenced through the namespace axis
                String prefixedStr = prefixedPart.toString();
                // Runs on the output of the first pass. The word after "namespace::" is taken as
                // the prefix, e.g. "/namespace::ns" becomes "/namespace::ns0".
                Matcher subMatcher = Pattern.compile("[\\W | \t]namespace::[\\w]*").matcher(prefixedStr);
                StringBuffer newPart = new StringBuffer();
                result = subMatcher.find();
                while( result )
                {
                    String completeString = subMatcher.group();
                    
                    String first = completeString.substring(0, completeString.lastIndexOf(":") + 1); //from beginning, just before :
                    String prefix = completeString.substring(completeString.lastIndexOf(":") + 1); //only last string
                    
                    System.out.println( " STR = " + completeString );
                    
                    if ( resolvedPrefixMap.containsKey( prefix ) )
                    {
                            subMatcher.appendReplacement(newPart, first + resolvedPrefixMap.get(prefix) );
                    }
                    result = subMatcher.find();
                }
                subMatcher.appendTail( newPart );
                                
                
                newXPath.append( newPart.toString() );
            }
         }         
         
         return newXPath.toString();
    }

    public static void main(String[] args)
    {
    }
}
