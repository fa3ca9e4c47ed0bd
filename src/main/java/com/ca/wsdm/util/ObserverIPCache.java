package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.monitor.MBeanImpl;
import com.ca.wsdm.reporting.dao.RequestLogDAOFactory;
import com.ca.wsdm.reporting.exception.RequestLogDAOException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * The two maps are kept as inverse pairs of observer IP and short host name; they are public,
 * static and unsynchronized.
 */
public class ObserverIPCache {
	public static HashMap iPToHostNameMap = new HashMap();
	public static HashMap hostNameToIPMap = new HashMap();
	
	private static Logger log = Logger.getLogger(ObserverIPCache.class);
	private static MBeanImpl mbeanImpl = null;
	
	/**
	 * static initializer
	 */
	static {
		//retrieve the list of distinct observer ips
		try {
			// Filled when the class loads; if the DAO fails, the error is logged and the class
			// still loads with empty maps.
			ArrayList observerIpList = RequestLogDAOFactory.getDAO().getDistinctObserverIps();

			Iterator iter = observerIpList.iterator();
			String currIp = null; 
			while (iter.hasNext()) {
				currIp = (String)iter.next();
				if (!iPToHostNameMap.containsKey(currIp)) {
					cacheHostNameFromIP(currIp);
				}
			}
		} catch (RequestLogDAOException e) {
			log.error("Could not able to get the observer ip list: " + e.getMessage());
		}

	}

	public static String cacheHostNameFromIP(String ip) {
		String observerHost = "";
		// Expects dotted IPv4: anything else, e.g. an IPv6 address, is rejected below, and
		// missing parts stay 0, so "10.1.2" becomes 10.1.2.0.
		StringTokenizer tokenizer = new StringTokenizer(ip, ".");
		byte[] ipInBytes = new byte[4];
		int i = 0;
		try {
			while(tokenizer.hasMoreElements()) {
				// byteValue wraps octets above 127, e.g. 200 becomes -56, which is the same bit
				// pattern InetAddress expects.
				ipInBytes[i] = (new Integer(tokenizer.nextToken())).byteValue();
				i++;
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			log.error("IP address " + ip + " is not a dotted IPv4 address");
			return observerHost;
		}
		
		try {
		   InetAddress addr = InetAddress.getByAddress(ipInBytes);
		   // getByAddress does no lookup; getHostName does the reverse lookup and returns the IP
		   // text when the name cannot be resolved.
		   observerHost = addr.getHostName();
		   log.debug("observerHost=" + observerHost + " ip=" + ip);
		   if (observerHost.equals(ip)) {
			   iPToHostNameMap.put(ip, observerHost);
			   hostNameToIPMap.put(observerHost, ip);
		   	}
		   else {
			   if ((observerHost.indexOf(".") != -1)) {
				   // Only the first label is kept, e.g. "host1.example.com" becomes "host1";
				   // another IP with the same short name replaces it in hostNameToIPMap.
				   observerHost = observerHost.substring(0,observerHost.indexOf("."));
			   }
			   iPToHostNameMap.put(ip, observerHost);
			   hostNameToIPMap.put(observerHost, ip);
		   }
		 } catch (UnknownHostException e) {
		   log.error("IP address " + ip + " cannot be resolved to the correct host: " + e.getMessage());
		 }
		 // Returns "" and caches nothing when the address is rejected.
		 return observerHost;
	}

	/**
	 * Remove ip host from the cache if it exist
	 * @param ip observer ip
	 */
	public static void removeIPFromCache(String ip) {
		if (iPToHostNameMap.containsKey(ip)) {
			
				String hostName = (String)iPToHostNameMap.get(ip);
				iPToHostNameMap.remove(ip);
				// The reverse entry is removed only while it still maps to this IP.
				if (ip.equals(hostNameToIPMap.get(hostName))) {
					hostNameToIPMap.remove(hostName);
				}
		}
	}
	
	/**
	 * Get IPs from the host names
	 * @param hostNameList list containing the host names
	 * @return ArrayList containing respective IPs based on the host names given
	 */
	public static ArrayList getIpsFromHostNames(ArrayList hostNameList) {
		Iterator iter = hostNameList.iterator();
		String currHostName = null;
		ArrayList<String> ipList = new ArrayList<String>();
		String ip = null;
		
		while (iter.hasNext()) {
			currHostName = (String)iter.next();
			ip = (String)hostNameToIPMap.get(currHostName);
			// Unknown host names are skipped, so the result can be shorter than the input and
			// positions need not match.
			if (ip != null) {
				ipList.add(ip);
			}
		}
		
		return ipList;
	}
	
	
}
