/*
 * Records when a WSDL location was registered and keys it by its URL with the host and port
 * removed. needRefresh reports whether more than REFRESH_RATE has passed since construction.
 * updateTime is set only in the constructor, so a new instance is needed to restart the interval.
 */
package com.ca.wsdm.wsdl;

import com.ca.wsdm.util.WsdmTime;

import java.net.MalformedURLException;
import java.net.URL;

public class UpdatedWSDLInfo {
    private WsdmTime updateTime = null;
    /**
     * This is 3,600,000, which is one hour if getMillis counts milliseconds.
     */
    private static final long REFRESH_RATE = 3600000;

    private String key;

    public UpdatedWSDLInfo(String key)
    {
        this.key = stripDomain(key);
        updateTime = new WsdmTime();
    }

    public boolean needRefresh()
    {
        WsdmTime now = new WsdmTime();
        return needRefresh(now);
    }

    protected boolean needRefresh (WsdmTime test)
    {
        // The comparison is strict, so a test time exactly REFRESH_RATE after updateTime still
        // returns false.
        if (test.getMillis() > updateTime.getMillis() + REFRESH_RATE)
            return true;
        else return false;
    }

    public String getKey() {
        return key;
    }

    private String stripDomain(String url) {
        URL temp = null;
        try {
            temp = new URL(url);
        } catch (MalformedURLException ex) {
            // A string that does not parse as a URL is kept unchanged as the key.
            return url;
        }
        StringBuffer tmp = new StringBuffer();
        tmp.append(temp.getProtocol());
        tmp.append(temp.getPath());
        tmp.append("?");
        tmp.append(temp.getQuery());
        return tmp.toString();
    }

    public WsdmTime getUpdateTime() {
        return updateTime;
    }

}
