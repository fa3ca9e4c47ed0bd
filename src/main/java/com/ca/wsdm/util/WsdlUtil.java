package com.ca.wsdm.util;

/**
 * WSDL Utility class.
 *
 */
public class WsdlUtil
{

    /**
     * Constant for the WSDM SOAP action.
     */
    public static final String WSDMSoapAction = "UWSDMCall";

    /**
     * Constant for the WSDM Request.
     */
    public static final int TYPE_REQUEST = 0;

    /**
     * Constant for the WSDM Response.
     */
    public static final int TYPE_RESPONSE = 1;

    /**
     * Constant for the WSDM Discover.
     */
    public static final int TYPE_DISCOVER = 2;

    /**
     * Trims the passed in file name from any preceeding directory structure or
     * trailing "?" arguments
     *
     * @param fileName the fileName to trim
     * @return the trimmed filename
     */
    public static String trimFilename(String fileName)
    {
        // get filename without any preceeding directories, which end before the "?"
        int query = fileName.indexOf("?") != -1 ? fileName.indexOf("?") : fileName.length();
        if (fileName.lastIndexOf("/", query) != -1)
        {
            fileName = fileName.substring(fileName.lastIndexOf("/", query)+1);
        }

        // now remove any trailing "?" characters and subsequent data
        if (fileName.lastIndexOf("?") != -1)
        {
            fileName = fileName.substring(0, fileName.lastIndexOf("?"));
        }

        return fileName;
    }

    /**
     * Trims the passed in target from the first instance of a character and anything after this point.
     *
     * @param charToSearchFor The character which delimits position to trim at
     * @param targetString The string to trim
     * @return the trimmed string
     */
    public static String trimSuffix (char charToSearchFor, String targetString)
    {
        String trimmedString = null;

        if ((targetString != null) && (targetString.length() > 0))
        {
            int position = targetString.indexOf(charToSearchFor);

            if (position >= 0)
            {
                // do the trim
                trimmedString = targetString.substring (0, position);
            }
            else
            {
                trimmedString = targetString;
            }
        }
        else
        {
            return "";
        }

        return trimmedString;
    }
}
