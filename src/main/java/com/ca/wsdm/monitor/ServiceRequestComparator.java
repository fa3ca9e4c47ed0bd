/*
 * Orders ServiceRequest objects ascending by the number after the first '.' in their transaction
 * ids, compared numerically rather than as text.
 */
package com.ca.wsdm.monitor;

import java.util.Comparator;

public class ServiceRequestComparator implements Comparator {
	   //sorts ascending by the numeric part of the transaction id that follows the first '.'
	   public int compare(Object o1, Object o2) {
		   
		   String transId1 = ((ServiceRequest) o1).getTransactionId();
		   String transId2 = ((ServiceRequest) o2).getTransactionId();
		   
		   
		   // If there is no '.', indexOf gives -1 and the whole id is parsed. Ids "a.42" and "a.7"
		   // compare as 42 against 7 and return 1.
		   transId1 = transId1.substring(transId1.indexOf('.') + 1, transId1.length());
		   transId2 = transId2.substring(transId2.indexOf('.') + 1, transId2.length());
		   long transId1Long = Long.parseLong(transId1);
		   long transId2Long = Long.parseLong(transId2);
		   
		   if(transId1Long < transId2Long)
		        return -1;
		   else if (transId1Long > transId2Long)
				return 1;
		   else
			   return 0;
	   } 
	}
