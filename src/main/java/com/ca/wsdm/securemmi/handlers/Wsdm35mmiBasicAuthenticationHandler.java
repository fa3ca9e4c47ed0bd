package com.ca.wsdm.securemmi.handlers;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.util.CryptographicException;
import com.ca.wsdm.util.SecureMMICrypto;
import com.ca.wsdm.util.WsdmProperties;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.security.AuthenticatedUser;
import org.apache.axis.security.simple.SimpleAuthenticatedUser;

/**
 * Authenticates the MMI user of an incoming message when secure
 * WSDM 3.5 MMI is enabled. The user ID and password are taken from
 * the message context; on success the authenticated user is stored
 * in the message context.
 */
public class Wsdm35mmiBasicAuthenticationHandler extends BasicHandler {
    
    private boolean initialized = false;
    private static final String MMI_USER = "mmiuser";
    /**
     * Passed as the tolerance argument to SecureMMICrypto.authenticate when checking the password.
     */
    private static final int TIME_TOLERANCE = 60;
    private static Logger log = Logger.getLogger(Wsdm35mmiBasicAuthenticationHandler.class);
    
    public Wsdm35mmiBasicAuthenticationHandler() {
        
    }

    /** Implements the Apache AXIS Handler Interface.
     * It will authenticate the communication (soap::header)
     * @param ctx the message context
     * @exception AxisFault if there is any problem.
     */
    public void invoke(MessageContext ctx) throws AxisFault {
    	// Boolean.valueOf is true only for "true" in any case; when the property is missing or
    	// anything else, the handler returns without checking or storing a user.
    	if (Boolean.valueOf(WsdmProperties.getProperty("securewsdm35mmi", "false")).booleanValue()) {
			String userID = ctx.getUsername();
			log.debug("user id given to be authenticated against " + userID);
			// A missing or empty user is rejected before the password is read.
			if (userID == null || userID.equals(""))
				throw new AxisFault("Server.Unauthenticated", "Cant Authenticate "
						+ userID, null, null);
	
			String password = ctx.getPassword();
			log.debug("password given to be authenticated against " + (password == null ? "null" : "****"));
			AuthenticatedUser aUser = authenticate(userID, password);
			if (aUser == null) {
				throw new AxisFault("Server.Unauthenticated", "Cant Authenticate "
						+ userID, null, null);
			}
			// For later use, store it in the message.
			ctx.setProperty("authenticatedUser", aUser);
		}
    }
    
    /** The Authentication occurs here. This methods returns the appropriately
     * <code>AuthenticatedUser</code>interface object, based on the
     * authentication result. Return null if Authentication is not successful.
     * @param String userID
     * @param String password
     * @returns AuthenticatedUser
     */

    private AuthenticatedUser authenticate(String userID, String password) {
    	try {
			// Only the fixed user "mmiuser" can succeed; any other user ID, or a null password,
			// returns null without the crypto check.
			if (userID != null && userID.equals(MMI_USER) && password != null && (SecureMMICrypto.getInstance()).authenticate(password, TIME_TOLERANCE)) {
				log.debug("Authenticated successfully the user " + userID);
				return new SimpleAuthenticatedUser(userID);
			} else {
				// Failures are logged only for mmiuser; other users are rejected without a log
				// entry.
				if (userID != null && userID.equals(MMI_USER)) {
					log.error("Timestamp is expired. Exceeded 1 hour since the message generation time. Discarded the message...");
				}
				return null;
			}
		} catch (CryptographicException e) {
			// A cryptographic error counts as a failed login, so invoke reports
			// Server.Unauthenticated instead of the error.
			log.error("Authentication failed ",e);
			return null;
		}
    }
}
