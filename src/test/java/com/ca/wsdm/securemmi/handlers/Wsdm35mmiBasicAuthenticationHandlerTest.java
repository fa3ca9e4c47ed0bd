/*
 * Checks the Axis handler that guards MMI calls while the securewsdm35mmi setting is on. Each test
 * builds a MessageContext holding a user name and password, invokes the handler, and reads the
 * authenticatedUser property the handler sets. Passwords are tokens: a creation time in
 * milliseconds and the mangled shared secret, joined by a colon, encrypted and Base64-encoded. The
 * setting is a process-wide property, so it is switched on before each test and put back after.
 * The one test that turns it off relies on that restore.
 */
package com.ca.wsdm.securemmi.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ca.wsdm.util.WsdmMMICrypto;
import com.ca.wsdm.util.WsdmProperties;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.security.AuthenticatedUser;
import org.apache.axis.server.AxisServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Wsdm35mmiBasicAuthenticationHandlerTest {

    private final Wsdm35mmiBasicAuthenticationHandler handler = new Wsdm35mmiBasicAuthenticationHandler();
    private final AxisServer server = new AxisServer(new SimpleProvider());
    /**
     * The setting's previous value, as returned by Properties.setProperty. Null means the key was
     * absent, so restore removes the key instead of storing null, which Properties rejects.
     */
    private Object oldSecure;

    @Before
    public void enableSecureMmi() {
        oldSecure = WsdmProperties.getPropertiesObject().setProperty("securewsdm35mmi", "true");
    }

    @After
    public void restore() {
        Properties props = WsdmProperties.getPropertiesObject();
        if (oldSecure == null)
            props.remove("securewsdm35mmi");
        else
            props.put("securewsdm35mmi", oldSecure);
    }

    /** Makes a token as the MMI client does: its time plus the mangled shared secret, encrypted. */
    private static String token(long minutesAgo) throws Exception {
        // Backdating the creation time lets this one helper make both fresh and expired tokens:
        // token(2) is two minutes old, token(61) sixty-one.
        long created = System.currentTimeMillis() - minutesAgo * 60000L;
        // ISO-8859-1 maps each byte to exactly one char, so the secret's bytes pass into the
        // String unchanged.
        String secret = new String(WsdmMMICrypto.getMangledSharedSecret(), StandardCharsets.ISO_8859_1);
        return Base64.getEncoder().encodeToString(WsdmMMICrypto.getInstance().encrypt(created + ":" + secret));
    }

    /** A context as Axis's HTTP authentication handler leaves it. */
    private MessageContext context(String user, String password) {
        MessageContext ctx = new MessageContext(server);
        ctx.setUsername(user);
        ctx.setPassword(password);
        return ctx;
    }

    private void assertUnauthenticated(MessageContext ctx) {
        try {
            handler.invoke(ctx);
            // fail throws an AssertionError, not an AxisFault, so a handler that lets the call
            // through fails the test instead of being caught below.
            fail("passed");
        } catch (AxisFault fault) {
            assertEquals("Server.Unauthenticated", fault.getFaultCode().getLocalPart());
        }
        // A refused call must leave no authenticated user behind in the context.
        assertNull(ctx.getProperty("authenticatedUser"));
    }

    @Test
    public void mmiuserWithFreshTokenIsAuthenticated() throws Exception {
        MessageContext ctx = context("mmiuser", token(2));
        handler.invoke(ctx);
        assertEquals("mmiuser", ((AuthenticatedUser) ctx.getProperty("authenticatedUser")).getName());
    }

    @Test
    public void expiredBadOrForeignCredentialsAreRefused() throws Exception {
        // A sixty-one-minute-old token is refused, where the two-minute-old one in the test above
        // passes.
        assertUnauthenticated(context("mmiuser", token(61)));
        // Base64 text that does not decrypt must end in the same fault code, not some other
        // exception.
        assertUnauthenticated(context("mmiuser", Base64.getEncoder().encodeToString("nonsense".getBytes())));
        assertUnauthenticated(context("mmiuser", Base64.getEncoder().encodeToString("not a cipher text at all".getBytes())));
        // Proper encryption with the wrong text after the colon is still refused.
        assertUnauthenticated(context("mmiuser",
                Base64.getEncoder().encodeToString(WsdmMMICrypto.getInstance().encrypt(System.currentTimeMillis() + ":guess"))));
        // A valid token passes only with the mmiuser name; another name or a null name is refused.
        assertUnauthenticated(context("admin", token(0)));
        assertUnauthenticated(context(null, token(0)));
    }

    @Test
    public void everyCallPassesWhenSecureMmiIsOff() throws Exception {
        WsdmProperties.getPropertiesObject().setProperty("securewsdm35mmi", "false");
        MessageContext ctx = context("admin", "whatever");
        handler.invoke(ctx);
        // With the setting off the handler returns without setting a user, even for a name it
        // would otherwise refuse.
        assertNull(ctx.getProperty("authenticatedUser"));
    }
}
