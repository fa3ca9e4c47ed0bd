/*
 * Rewrites a comma-separated log file so that lines are grouped in threes by position and share
 * one transaction ID. The single argument names a file inside the fixed log directory, and the
 * output is written beside it with ".newtran" appended to the name. Within each group the third
 * field of the first line becomes the base ID, suffixed .1, .2 and .3, and a marker field is
 * added: "EOT" on the third line of a group and a blank on the other two.
 */
package com.ca.wsdm.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

public class ConvertTransId {

  public static void main(String[] args) {

    BufferedReader buffRead = null;
    BufferedWriter buffWrite = null;

    String logDir = "c:\\jboss-3.0.1\\server\\default\\log\\wsdm\\";
    String tempTransId = null;
    String transId = null;
    // Position of the current line within its group of three: 0, 1 or 2, reset to 0 after the
    // third line.
    int delimNum = 0;
    StringBuffer restOfLine = null;
    String token = null;
    StringTokenizer stLine = null;
    String line = null;
    
    
    if (args.length != 1) {
      System.out.println("Usage: java ConvertTransId <input>");
      return;
    }
    
    String fileNameIn = args[0];
    String fileNameOut = logDir + fileNameIn + ".newtran";

    File inputFile = new File(logDir + fileNameIn);
    File outputFile = new File(fileNameOut);
    
    try {
    	
    	buffWrite = new BufferedWriter(new FileWriter(outputFile));
    	buffRead = new BufferedReader(new FileReader(inputFile));
    
      while ( (line = buffRead.readLine()) != null) {

        String outline = null;
        // Chopping up ","
        stLine = new StringTokenizer(line, ",");

        String timeStamp = stLine.nextToken().trim();
        String hostName = stLine.nextToken().trim();

        // Each line needs at least three fields, or nextToken throws. For input IDs A, B and C on
        // three consecutive lines, all three are written with A: A.1, A.2 and A.3.
        if (delimNum == 0) {
          tempTransId = stLine.nextToken().trim(); // the transId from the input file
          transId = tempTransId + ".1";
        }
        else {
          // skip the transId; the one of the first line in the group is reused
          stLine.nextToken().trim();
        }
        
        if (delimNum == 1) {
          transId = tempTransId + ".2";
        }
        if (delimNum == 2) {
          transId = tempTransId + ".3";
        }
        
        //This gets all tokens that come after the transId
        restOfLine = new StringBuffer();
        // The marker is placed after at most six further fields; if a line has fewer, the marker
        // follows the last of them.
        for ( int i = 0; i < 6; i ++ ) {
        	if (stLine.hasMoreTokens()) {
        		token = stLine.nextToken();
        	
        		if (token != null) {
        			restOfLine.append(",").append(token);
                }
        	}
        }
        
        if (delimNum == 2) {
        	restOfLine.append(",").append("EOT");
        }
        else {
        	restOfLine.append(",").append(" ");
        }
        
        // Fields beyond the sixth are copied after the marker with their own spacing; only the
        // timestamp and host fields are trimmed.
        while (stLine.hasMoreTokens()) {
        	token = stLine.nextToken();
        	if (token != null) {
        		restOfLine.append(",").append(token);
            }
        }
                
        if (delimNum == 2) {
          delimNum = 0;
        }
        else {
        	delimNum++;
        }
        
        // put it all back together  
        outline = timeStamp + ", " + hostName + ", " + transId + restOfLine.toString();
        
        buffWrite.write(outline + "\n");
      }
      
      buffWrite.flush();
    	
    }
    catch (IOException ioe) {
      System.out.println("Exception caught: " + ioe.getMessage());
    }
    finally {
      try {
        if (buffRead != null) buffRead.close();
        if (buffWrite != null) buffWrite.close();
      } catch (IOException ioe) {
        System.out.println("Exception caught: " + ioe.getMessage());
      }
    }
    
  }

}
