/*
 * Picks the request-log DAO: IngresRequestLogDAO when a certain property is set, otherwise
 * NoDBRequestLogDAO, whose queries all return empty lists. Any failure is rethrown as a
 * RequestLogDAOException.
 */
package com.ca.wsdm.reporting.dao;

import com.ca.wsdm.reporting.exception.RequestLogDAOException;
import com.ca.wsdm.util.WsdmProperties;

public class RequestLogDAOFactory {
	public static RequestLogDAO	getDAO() throws RequestLogDAOException {
		RequestLogDAO	dao = null;
		try {
			boolean	isDB;
			String	val	= WsdmProperties.getProperty("environment.admin.firstname", null);
			// Any non-null value selects IngresRequestLogDAO, because the property's content is
			// never checked.
			if (val != null) {
				isDB = true;
			} else {
				isDB = false;
			}
			if (isDB) {
				dao = new IngresRequestLogDAO();
			} else {
				dao = new NoDBRequestLogDAO();
			}
			return dao;
		} catch (Exception e) {
			// Only the cause's message is kept, so its stack trace is not carried into the new
			// exception.
			throw new RequestLogDAOException("RequestLogDAOFactory.getDAO:  Exception while getting DAO type : \n" + e.getMessage());
		}
	}
}
