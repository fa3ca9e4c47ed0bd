package com.ca.wsdm.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Both lists are computed once in the constructor; the setters do nothing, and the getters return
 * the lists themselves.
 */
public class NewRemoveListGenerator {
	private ArrayList newList = new ArrayList();
	private ArrayList deleteList = new ArrayList();
	
	/**
	 * Generates the added and deleted resources
	 * @param listBeforeOpt
	 * @param listAfterOpt
	 */
	public NewRemoveListGenerator(ArrayList listBeforeOpt, ArrayList listAfterOpt) {
		populateRemovedAndNewList(listBeforeOpt, listAfterOpt, deleteList, newList);
	}
	
	public ArrayList getNewList() {
		return newList;
	}
	
	/**
	 * This method is dummy; the given list is ignored.
	 * @param newList
	 */
	public void setNewList(ArrayList newList) {
	}
	
	public ArrayList getDeleteList() {
		return deleteList;
	}
	
	/** 
	 * This method is dummy; the given list is ignored.
	 * @param deleteList
	 */
	public void setDeleteList(ArrayList deleteList) {
	}
	
	
	/**
	 * Generates the added and deleted resources
	 * @param listBeforeOpt
	 * @param listAfterOpt
	 * @param deleteList
	 * @param newList
	 */
	private void populateRemovedAndNewList(ArrayList listBeforeOpt, ArrayList listAfterOpt, 
			ArrayList deleteList, ArrayList newList) {
		// Items are compared with equals through contains; null items are skipped, and a
		// duplicated item missing from the after list is reported once per occurrence.
		if ((listBeforeOpt != null) && !listBeforeOpt.isEmpty()) {
			Iterator itAll = listBeforeOpt.iterator();
			while (itAll.hasNext()) {
				Object current = itAll.next();
				if (current == null) {
					continue;
				}
				if ((listAfterOpt != null) && !listAfterOpt.isEmpty()) {
					if (!listAfterOpt.contains(current)) {
						deleteList.add(current);
					}
				} else {
					deleteList.add(current);
				}
			}
		}
		if ((listAfterOpt != null) && !listAfterOpt.isEmpty()) {
			Iterator itAfter = listAfterOpt.iterator();
			while (itAfter.hasNext()) {
				Object current = itAfter.next();
				if (current == null) {
					continue;
				}
				if ((listBeforeOpt != null) && !listBeforeOpt.isEmpty()) {
					if (!listBeforeOpt.contains(current)) {
						newList.add(current);
					}
				} else {
					// With a null or empty before list, every non-null item of the after list is
					// reported as new.
					newList.add(current);
				}
			}
		}
	}

	
	
}
