package com.ca.wsdm.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ca.wsdm.commons.logging.Logger;

/**
 * Gives the label texts of the StringResources bundle that lies beside this class.
 * A key that the bundle lacks is logged and answered with the key itself, because
 * the callers look labels up in static initialisers.
 */
public class StringResourceManager {

    private static Logger log = Logger.getLogger(StringResourceManager.class);

    private static StringResourceManager stringResourceManager = new StringResourceManager();

    private ResourceBundle bundle;

    private StringResourceManager() {
        bundle = ResourceBundle.getBundle("com.ca.wsdm.util.StringResources");
    }

    /**
     * @return the one shared instance
     */
    public static StringResourceManager getStringResourceManager() {
        return stringResourceManager;
    }

    /**
     * @param key label key
     * @return the label text, or the key when the bundle has none
     */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            log.warn("No label for key " + key);
            return key;
        }
    }

    /**
     * @param key label key
     * @param args values for {0}, {1}, ... in the label
     * @return the formatted label text, or the plain label when no values are passed
     */
    public String getString(String key, String... args) {
        if (args == null || args.length == 0) {
            return getString(key);
        }
        return MessageFormat.format(getString(key), (Object[]) args);
    }

    /**
     * @param s any string
     * @return s, or "" when s is null
     */
    public static String filterNull(String s) {
        return (s == null) ? "" : s;
    }
}
