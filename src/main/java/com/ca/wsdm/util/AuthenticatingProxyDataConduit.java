package com.ca.wsdm.util;

import com.ca.wsdm.commons.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads the data behind an URL through an HTTP proxy, sending Basic proxy credentials when a
 * user name is given. Hosts that match the non-proxy pattern, and every host when no proxy
 * host or port is given, are reached directly.
 */
public class AuthenticatingProxyDataConduit {
    static Logger log = Logger.getLogger(AuthenticatingProxyDataConduit.class);

    private String url;
    private String proxyUsername;
    private String proxyPassword;
    private String proxyHost;
    private String proxyPort;
    private String noProxyHostRegEx;

    /**
     * @param url              the URL to read
     * @param proxyUsername    user name for the proxy, or null to send no credentials
     * @param proxyPassword    password for the proxy (null is sent as empty)
     * @param proxyHost        host of the HTTP proxy, may be null
     * @param proxyPort        port of the HTTP proxy, may be null
     * @param noProxyHostRegEx regular expression of the hosts reached directly, may be null
     */
    public AuthenticatingProxyDataConduit(String url, String proxyUsername, String proxyPassword,
            String proxyHost, String proxyPort, String noProxyHostRegEx) {
        this.url = url;
        this.proxyUsername = proxyUsername;
        this.proxyPassword = proxyPassword;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.noProxyHostRegEx = noProxyHostRegEx;
    }

    /**
     * Opens the URL, directly or through the proxy.
     *
     * @return the stream of the URL's data
     * @throws IOException if the URL cannot be read or the answer has an HTTP status of 400 or more
     */
    public InputStream getInputStream() throws IOException {
        URL target = new URL(url);
        URLConnection conn;
        if (proxyHost == null || proxyPort == null
                || (noProxyHostRegEx != null && target.getHost().matches(noProxyHostRegEx))) {
            log.debug("Connecting directly to " + url);
            conn = target.openConnection(Proxy.NO_PROXY);
        } else {
            log.debug("Connecting to " + url + " through proxy " + proxyHost + ":" + proxyPort);
            Proxy proxy = new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort.trim())));
            conn = target.openConnection(proxy);
            if (proxyUsername != null) {
                String credentials = proxyUsername + ":" + (proxyPassword == null ? "" : proxyPassword);
                conn.setRequestProperty("Proxy-Authorization", "Basic "
                        + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            }
        }
        if (conn instanceof HttpURLConnection) {
            int status = ((HttpURLConnection) conn).getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP status " + status + " for " + url);
            }
        }
        return conn.getInputStream();
    }
}
