/*
 * Loads one small echo WSDL resource through WSDLLoader and checks the parsed services,
 * operations, namespaces and SOAP actions. The resource is loaded from a file URL, from a loopback
 * HTTP server, and through a loopback proxy. Both servers start once for the class on ports the
 * system picks. The web server serves class-path resources by request path. The proxy counts
 * requests, answers 407 unless the expected Basic header is present, and otherwise fetches the
 * target itself. Proxy settings live in the shared settings object and are removed after each
 * test.
 */
package com.ca.wsdm.wsdl;

import static org.junit.Assert.*;

import com.ca.wsdm.util.WsdmProperties;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Base64;
import java.util.Properties;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * WSDLLoader on file: and loopback http: URLs, directly and through a loopback proxy that wants
 * Basic credentials (user "u", password "secret").
 */
public class WSDLLoaderTest {
    private static HttpServer web;
    private static HttpServer proxy;
    /**
     * Requests seen by the proxy. Tests compare it before and after a load to tell whether the
     * proxy was used.
     */
    private static int proxyHits;
    private static final String[] KEYS = {"url.proxy.host", "url.proxy.port", "url.proxy.username",
            "url.proxy.password", "url.non.proxy.hosts"};

    @BeforeClass
    public static void startServers() throws IOException {
        web = start(ex -> {
            // The request path without its leading slash names a resource beside this class; a
            // missing one gets a 404.
            InputStream in = WSDLLoaderTest.class.getResourceAsStream(ex.getRequestURI().getPath().substring(1));
            reply(ex, in == null ? 404 : 200, in == null ? new byte[0] : in.readAllBytes());
        });
        proxy = start(ex -> {
            proxyHits++;
            String expected = "Basic " + Base64.getEncoder().encodeToString("u:secret".getBytes());
            // Any header but the exact expected one gets a 407 challenge, so the client has to
            // send credentials to get through.
            if (!expected.equals(ex.getRequestHeaders().getFirst("Proxy-Authorization"))) {
                ex.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"test\"");
                reply(ex, 407, new byte[0]);
                return;
            }
            // The proxy receives an absolute URI and fetches it with NO_PROXY so the request does
            // not loop back through itself.
            try (InputStream in = ex.getRequestURI().toURL().openConnection(Proxy.NO_PROXY).getInputStream()) {
                reply(ex, 200, in.readAllBytes());
            }
        });
    }

    private static HttpServer start(HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        // A length of -1 tells the HTTP server there is no body; 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    @AfterClass
    public static void stopServers() {
        web.stop(0);
        proxy.stop(0);
    }

    @After
    public void clearProxySettings() {
        for (String key : KEYS) {
            // Removing the keys sends the next test's loads over direct connections.
            WsdmProperties.getPropertiesObject().remove(key);
        }
    }

    private static String webUrl() {
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/echo.wsdl";
    }

    private static void useProxy(String password, String noProxyHosts) {
        Properties p = WsdmProperties.getPropertiesObject();
        p.setProperty("url.proxy.host", "127.0.0.1");
        p.setProperty("url.proxy.port", String.valueOf(proxy.getAddress().getPort()));
        p.setProperty("url.proxy.username", "u");
        p.setProperty("url.proxy.password", password);
        // The non-proxy pattern is set only when given; otherwise the key stays as the cleanup
        // left it.
        if (noProxyHosts != null) {
            p.setProperty("url.non.proxy.hosts", noProxyHosts);
        }
    }

    private static void assertEchoWsdl(WSDLLoader loader) {
        assertEquals(1, loader.getServices().size());
        WSDLService service = (WSDLService) loader.getServices().get(0);
        assertEquals("EchoService", service.getServiceName());
        assertEquals("urn:echo", service.getWsdlTargetNamespace());
        assertEquals("Echo service", service.getDocumentation());
        assertEquals(2, service.getOperations().size());
        WSDLOperation echo = (WSDLOperation) service.getOperations().get(0);
        WSDLOperation ping = (WSDLOperation) service.getOperations().get(1);
        assertEquals("echo", echo.getName());
        assertEquals("urn:echo:ops", echo.getNamespace());
        // echo carries its own namespace, while ping falls back to the service's.
        assertEquals("urn:echo", ping.getNamespace());
        assertEquals("Returns the text", echo.getDocumentation());
        assertEquals("", ping.getDocumentation());
        assertEquals("http://echo.invalid/echo", echo.getPortAddress());
        assertEquals("REQUEST_RESPONSE", ping.getType());

        assertEquals("urn:echo", loader.getNamespaces().get("tns"));
        assertEquals("urn:echo:msg", loader.getNamespaces().get("m"));
        assertTrue(loader.getWsdl().contains("EchoBinding"));

        // echo declares a SOAP action, and the catalog form drops its last path segment. ping
        // declares none, so it gets empty text here and null from the catalog form.
        assertEquals("urn:catalog/EchoService/echo", loader.getSoapAction("echo"));
        assertEquals("urn:catalog/EchoService", loader.getSoapActionForCatalog("echo"));
        assertEquals("", loader.getSoapAction("ping"));
        assertNull(loader.getSoapActionForCatalog("ping"));
    }

    @Test
    public void loadsFileAndHttpUrls() throws Exception {
        assertEchoWsdl(new WSDLLoader(getClass().getResource("echo.wsdl").toString()));
        assertEchoWsdl(new WSDLLoader(webUrl()));
    }

    @Test(expected = WSDLLoadException.class)
    public void unreachableUrlFails() throws Exception {
        int port;
        // Binding and then closing a server socket yields a port that most likely has no listener,
        // so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        new WSDLLoader("http://127.0.0.1:" + port + "/echo.wsdl");
    }

    @Test
    public void loadsThroughAuthenticatingProxy() throws Exception {
        useProxy("secret", null);
        int before = proxyHits;
        assertEchoWsdl(new WSDLLoader(webUrl()));
        // A rising count shows the request went through the proxy.
        assertTrue(proxyHits > before);

        useProxy("wrong", null);
        try {
            new WSDLLoader(webUrl());
            fail("wrong proxy password accepted");
        } catch (WSDLLoadException expected) {
            // The load failure wraps the IOException raised when the proxy refuses the wrong
            // credentials.
            assertTrue(expected.getCause() instanceof IOException);
        }
    }

    @Test
    public void nonProxyHostBypassesProxy() throws Exception {
        // The pattern, written with regular-expression escapes, matches the loopback host, so the
        // wrong password is never sent.
        useProxy("wrong", "127\\.0\\.0\\.\\d+|localhost");
        int before = proxyHits;
        assertEchoWsdl(new WSDLLoader(webUrl()));
        // An unchanged count shows the proxy was bypassed.
        assertEquals(before, proxyHits);
    }
}
