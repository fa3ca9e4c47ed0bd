/*
 * Looks up a JMS queue connection factory through JNDI once and keeps it in a static field for
 * later calls. The "wsdm35mmilocal" property, true by default, selects a plain InitialContext and
 * the name "java:/ConnectionFactory". Otherwise a context is built from three properties with
 * built-in defaults and "RMIConnectionFactory" is looked up.
 */
package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

import java.util.Hashtable;

import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The JmsConnectionfactoryUtil a utility class giving access
 * to the jms-connectionfactory.
 * 
 *
 */
public class JmsConnectionfactoryUtil {

	private static QueueConnectionFactory factory = null;
	private static Logger log = Logger.getLogger(JmsConnectionfactoryUtil.class);
	
	/**
	 * Used to obtain the jms-connectionfactory
	 * @return the jms-connectionfactory
	 * @throws NamingException
	 */
	public static QueueConnectionFactory getConnectionfactory() throws NamingException {
		  InitialContext jndiContext = null;
		  // Only the first successful lookup does JNDI work; after that the cached factory is
		  // returned directly.
		  if (factory == null) {
			try {
				if(WsdmProperties.getBooleanProperty("wsdm35mmilocal", true)) {
				 	jndiContext = new InitialContext();
					factory = 
							(QueueConnectionFactory) jndiContext.lookup("java:/ConnectionFactory");
				}
				else {
					Hashtable env = new Hashtable();
				    env.put(Context.INITIAL_CONTEXT_FACTORY,
                    		WsdmProperties.getProperty("Context.INITIAL_CONTEXT_FACTORY",
                        	"org.jnp.interfaces.NamingContextFactory"));
				    env.put(Context.URL_PKG_PREFIXES,
                    		WsdmProperties.getProperty("Context.URL_PKG_PREFIXES",
                        	"org.jnp.interfaces"));
				    env.put(Context.PROVIDER_URL,
                    		WsdmProperties.getProperty("Context.PROVIDER_URL",
                        	"localhost:1099"));

				    jndiContext = new InitialContext(env);
					factory = 
							(QueueConnectionFactory) jndiContext.lookup("RMIConnectionFactory");
				 		
				}
			}
			catch (NamingException ne) {
			log.error("JmsConnectionfactoryUtil.getConnectionfactory: naming exception");
			// Rethrown after logging, so the factory stays null and the next call tries the lookup
			// again.
			throw ne;
			}
			finally {
				// The context is closed after the lookup whether it succeeded or failed; the
				// factory that was found is still kept and returned.
				if (jndiContext != null) {
					jndiContext.close();
				}
			}
		  }
		  return factory;
	}

}
