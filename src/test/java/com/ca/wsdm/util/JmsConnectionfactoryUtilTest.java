/*
 * Checks how JmsConnectionfactoryUtil finds its JMS connection factory through JNDI, and that the
 * factory it finds is kept in a static field. With wsdm35mmilocal true the result is the factory
 * bound at java:/ConnectionFactory. Otherwise a context is built from the Context.* keys in the
 * settings and the result is the one bound as RMIConnectionFactory. Two ActiveMQ factories bound
 * under those names tell the paths apart by identity.
 */
package com.ca.wsdm.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JmsConnectionfactoryUtilTest {

    private final ActiveMQConnectionFactory local = new ActiveMQConnectionFactory("vm://local");
    private final ActiveMQConnectionFactory remote = new ActiveMQConnectionFactory("vm://remote");
    private final Properties props = WsdmProperties.getPropertiesObject();
    /**
     * A copy of the process-wide settings, taken when the test instance is built. It is put back
     * wholesale after each test so the mode and context keys set here do not leak.
     */
    private final Properties saved = (Properties) props.clone();

    @Before
    public void bind() throws Exception {
        // Without clearing, the static cache would hand this test the factory found by an earlier
        // one.
        clearCachedFactory();
        Context context = new InitialContext();
        context.rebind("java:/ConnectionFactory", local);
        context.rebind("RMIConnectionFactory", remote);
    }

    @After
    public void restore() throws Exception {
        clearCachedFactory();
        props.clear();
        props.putAll(saved);
        Context context = new InitialContext();
        context.unbind("java:/ConnectionFactory");
        context.unbind("RMIConnectionFactory");
    }

    /** The factory is cached statically; each test starts from an empty cache. */
    private static void clearCachedFactory() throws Exception {
        Field field = JmsConnectionfactoryUtil.class.getDeclaredField("factory");
        field.setAccessible(true);
        // Setting a static field by reflection takes null as the instance.
        field.set(null, null);
    }

    @Test
    public void localModeLooksUpConnectionFactoryOnce() throws Exception {
        props.setProperty("wsdm35mmilocal", "true");
        assertSame(local, JmsConnectionfactoryUtil.getConnectionfactory());
        // Rebinding the name after the first lookup shows the second call is served from the
        // cache, not from JNDI.
        new InitialContext().rebind("java:/ConnectionFactory", remote);
        assertSame(local, JmsConnectionfactoryUtil.getConnectionfactory());
    }

    @Test
    public void remoteModeUsesContextKeysAndRetriesAfterFailure() throws Exception {
        props.setProperty("wsdm35mmilocal", "false");
        // A context factory class that cannot be loaded makes the lookup throw NamingException.
        props.setProperty("Context.INITIAL_CONTEXT_FACTORY", "no.such.NamingContextFactory");
        try {
            JmsConnectionfactoryUtil.getConnectionfactory();
            fail("a naming service that cannot be built must fail");
        } catch (NamingException expected) {
        }
        props.setProperty("Context.INITIAL_CONTEXT_FACTORY", "org.jnp.interfaces.NamingContextFactory");
        // The failure cached nothing, so this call looks up again with a loadable factory class
        // and finds the remote binding.
        assertSame(remote, JmsConnectionfactoryUtil.getConnectionfactory());
    }
}
