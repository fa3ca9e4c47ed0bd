package com.ca.wsdm.xpath.util;

import com.ca.unicenter.wsdm.wsdm35mmi.PrefixEntry;
import com.ca.unicenter.wsdm.wsdm35mmi.PrefixTable;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.xml.utils.PrefixResolver;
import org.w3c.dom.Node;
import org.w3c.dom.xpath.XPathNSResolver;

/**
 * <b> Implementation of org.w3c.dom.xpath.XPathNSResolver & org.apache.xml.utils.PrefixResolver </b>
 * <br><br>
 * Create this object if there is a need to inject namespace prefix-value pairs 
 * to the xpath evaluation process. 
 * <br>
 * Add one or more prefix-value pairs using addNamespace() before passing this instance as resolver.
 * <br><br>
 * <b>Note </b> - Resolvers return NULL in case the namespace mapping for a prefix does not exist in its mapping.
 */

public class CAXPathNSResolverImpl implements PrefixResolver,XPathNSResolver{
	Hashtable namespaceTable;
	public CAXPathNSResolverImpl(PrefixTable nsTable){
		super();
		namespaceTable=new Hashtable();
		if(nsTable!=null && nsTable.getPrefixEntryArray()!=null){
			PrefixEntry prefixEntries[] = nsTable.getPrefixEntryArray();        			
			for(int i=0; i<prefixEntries.length;i++){
				PrefixEntry entry = prefixEntries[i];	        					
				// Hashtable rejects nulls, so a null prefix or namespace throws
				// NullPointerException. A repeated prefix keeps its last namespace.
				addNamespace(entry.getPrefix(),entry.getNameSpace());
			}
		}
	}

	public void setNamespaceTable(Hashtable mnsTable){
		// The given table is used as is. With null, lookups return null and addNamespace throws.
		namespaceTable=mnsTable;
	}
	public void addNamespace(String prefix,String nsp){
		namespaceTable.put(prefix, nsp);
	}

	public String lookupNamespaceURI(String key) {
		// A null or empty prefix resolves to null instead of failing. So does any prefix when the
		// table is null or empty.
		if (key!=null && key.length()!=0 && namespaceTable!=null && namespaceTable.size()!=0) {
			return (String) namespaceTable.get(key);
		}
		return null;
	}


	public String getBaseIdentifier() {
		return null;
	}



	public String getNamespaceForPrefix(String prefix, Node context) {
		// The context node is not consulted, so this overload returns null even for a mapped
		// prefix.
		return null;
	}

	public String getNamespaceForPrefix(String prefix) {	    	
		return lookupNamespaceURI(prefix);
	}

	public boolean handlesNullPrefixes() {
		// null prefix is always invalid.
		return false;
	}

	// Debugging
	public String getNamespaces(){
		StringBuffer nsList = new StringBuffer();
		if(namespaceTable!=null && namespaceTable.size()!=0){

			Enumeration keys = namespaceTable.keys();
			// Pairs come out in Hashtable order, not insertion order.
			while(keys.hasMoreElements()){
				if(nsList.length()>0)
					nsList.append(",");

				String prefix = (String)(keys.nextElement());
				String namespace = (String) namespaceTable.get(prefix);
				nsList.append(prefix+":"+namespace);
			}
			return nsList.toString();
		}
		return "";
	}


}
