package com.ca.wsdm.wsdl;

import com.ca.wsdm.util.StringResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A service defined in a WSDL file.
 */
public class WSDLService {
    // The name of this service
    private String serviceName;

    // The list of operations for this service
    private ArrayList operations;

    // The target namespace of the service
    private String wsdlTargetNamespace;

    // The documentation for this service
    private String documentation;

    /**
     * Generates a list of <code>WSDLOperation</code> for operations that are
     * present in the parameter but not present in this service.
     * 
     * @param theOps
     *            An ArrayList of operations.
     * @return tmpList Contents are <code>WSDLOperation</code>.
     */
    public ArrayList diffNewOperations(ArrayList theOps) {
        // Generate a new array list and purge existing op list of new items
        ArrayList newOps = this.genFirstListInSecondList(theOps,
                this.getOperations(), false);
        // Entries come from theOps. This service's operations must already be set, or iterating
        // them throws.
        return newOps;
    }

    /**
     * Generates a list of <code>WSDLOperation</code> for operations that are
     * present in this WSDL service but not present in the parameter.
     * 
     * @param theOps
     *            An ArrayList of operations.
     * @return tmpList Contents are <code>WSDLOperation</code>.
     */
    public ArrayList diffRemovedOperations(ArrayList theOps) {
        // Map the current ops against the parameter; on a match do nothing,
        // on a non-match add to the result list.
        ArrayList removedOps = this.genFirstListInSecondList(this
                .getOperations(), theOps, false);
        // The result holds this service's own operation objects. theOps must not be null.
        return removedOps;
    }

    /**
     * Generates a list of <code>WSDLOperation</code> for operations that are
     * common between this service and the WSDLService parameter
     * 
     * @param theOps
     *            An ArrayList of operations from the incoming service.
     * @return tmpList Contents are <code>WSDLOperation</code> representing
     *         the common Ops.
     */
    public ArrayList diffCommonOperations(ArrayList theOps) {
        // Map the parameter against the current ops; on a match add to the
        // result list, on a non-match do nothing.
        ArrayList commonOps = this.genFirstListInSecondList(theOps, this
                .getOperations(), true);
        // The returned objects are the incoming ones from theOps, not this service's own instances
        // with the same name and namespace.
        return commonOps;
    }

    /**
         * @return Returns the serviceName.
         */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * @param serviceName
     *            The serviceName to set.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @return Returns the operations.
     */
    public ArrayList getOperations() {
        return operations;
    }

    /**
     * @param operations
     *            The operations to set.
     */
    public void setOperations(ArrayList operations) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.operations = operations;
    }

    /**
         * @return Returns the wsdlTargetNamespace.
         */
    public String getWsdlTargetNamespace() {
        return wsdlTargetNamespace;
    }

    /**
     * @param wsdlTargetNamespace
     *            The wsdlTargetNamespace to set
     */
    public void setWsdlTargetNamespace(String wsdlTargetNamespace) {
        this.wsdlTargetNamespace = wsdlTargetNamespace;
    }

    /**
         * @return Returns the documentation.
         */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * @param doc
     *            The documentation to set.
     */
    public void setDocumentation(String doc) {
        this.documentation = doc;
    }

    /**
     * Generates an ArrayList of the operations of the first list that do or
     * do not have a logically equal operation in the second list.
     * 
     * @param One -
     *            An ArrayList containing WSDLOperation objects. This list
     *            gets iterated...
     * @param Two -
     *            An ArrayList containing WSDLOperation objects again
     * @param findMatchInList -
     *            boolean value for whether we are interested in Op's that *
     *            match or don't match
     * @return An ArrayList of the selected operations.
     */
    public ArrayList genFirstListInSecondList(ArrayList One, ArrayList Two,
            boolean findMatchInList) {

        // Generate a new list of objects that match or don't match depending on
        // flag passed in.

        // Assume that one is a smaller list than two.
        ArrayList finalList = new ArrayList();
        // Keeps One's order and its duplicates, and the result holds the same objects, not copies.
        // Example: One [a, b] and Two [b, c] give [b] when findMatchInList is true and [a] when
        // false. Cost is size of One times size of Two comparisons.
        Iterator it = One.iterator();
        while (it.hasNext()) {
            boolean foundOp = false;
            WSDLOperation tmpOp = (WSDLOperation) it.next();
            Iterator it2 = Two.iterator();

            while (it2.hasNext()) {
                WSDLOperation secOp = (WSDLOperation) it2.next();
                if (tmpOp.logicallyEquals(secOp) == true) {
                    foundOp = true;
                    break;
                }
            }
            if (foundOp == findMatchInList) {
                finalList.add(tmpOp);
            }
        }
        return finalList;
    }

    /**
     * Compares the service name and namespace of the specified service
     * against internally held values, treating null as empty. If they
     * match we return true, otherwise we return false.
     * @param aService a WSDL service resource to compare this one with
     */
    public boolean logicallyEquals(WSDLService aService) {
        // Operations and documentation are not compared. aService must not be null.
        boolean status = false;
        String localServiceName = StringResourceManager.filterNull(this
                .getServiceName());
        String localServiceNS = StringResourceManager
                .filterNull(this.getWsdlTargetNamespace());
        String compServiceName = StringResourceManager.filterNull(aService
                .getServiceName());
        String compServiceNS = StringResourceManager.filterNull(aService
                .getWsdlTargetNamespace());
        if (localServiceName.equals(compServiceName)
                && localServiceNS.equals(compServiceNS)) {
            status = true;
        }
        return status;
    }

    /**
     * Searches a specified <code>list</code> for a
     * <code>WSDLService</code> resource
     * that matches the specified service name and service namespace.
     * @param theList list of WSDLService objects to be searched
     * @return <code>WSDLService</code> A found WSDLService or null.
     */
    public static WSDLService findOnList(ArrayList theList, String svName,
            String svNS) {
        // Perform search for object on specified list.
        WSDLService tmpService = new WSDLService();
        // The first match in list order wins. The result is null when none matches or the list is
        // empty.
        WSDLService foundService = null;
        tmpService.setServiceName(svName);
        tmpService.setWsdlTargetNamespace(svNS);
        Iterator it = theList.iterator();
        while (it.hasNext()) {
            WSDLService tmpSv = (WSDLService) it.next();
            if (tmpSv.logicallyEquals(tmpService) == true) {
                foundService = tmpSv;
                break;
            }
        }
        return foundService;

    }
}
