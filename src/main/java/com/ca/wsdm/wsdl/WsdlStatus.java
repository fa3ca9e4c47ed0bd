/*
 * Carries one registration result: a numeric status code, a message and a list of catalog ids.
 * Both constructors set the code and the message. The three-argument constructor and
 * setCatalogIdList copy each Integer from the supplied list into the held list, turning null
 * entries into 0. getCatalogIdList hands back the held list itself.
 */
package com.ca.wsdm.wsdl;

import java.util.Iterator;

/**
     * The class is used in the registerWSDL API to notify the user of the status of the registration process
     */
    public class WsdlStatus {
        //OK
        public static final int WSDL_STATUS_OK = 0;
        //error codes
        public static final int WSDL_STATUS_PARSE_ERROR = 1;
        /**
         * Codes 1 through 10 mark errors. They are plain int constants, so setStatus accepts any
         * int without checking it against them.
         */
        public static final int WSDL_STATUS_DB_ERROR = 2;
        public static final int WSDL_STATUS_FOUND_CONFLICT = 3;
        public static final int WSDL_STATUS_INVALID_URL = 4;
        public static final int WSDL_STATUS_INVALID_DATA = 5;
        public static final int WSDL_STATUS_INVALID_WSDL_DEF = 6;
        public static final int WSDL_STATUS_TARGET_NAMESPACE_MISSING=7;
        public static final int WSDL_STATUS_NAME_MISSING = 8;
        public static final int WSDL_STATUS_VERSION_MISSING = 9;
        public static final int WSDL_STATUS_CATALOG_ID_MISSING = 10;

        private String m_message = null;
        /**
         * Defaults to WSDL_STATUS_OK, but both constructors overwrite it.
         */
        private int m_status = WSDL_STATUS_OK;
        // List of catalog ids associated with this wsdl
        private java.util.ArrayList m_catalogIdList = new java.util.ArrayList();

        public WsdlStatus(int status, String message, java.util.ArrayList catalogIdList) {
            m_status = status;
            m_message = message;
            Iterator catIdIter;
            Integer catId;
            // A null list leaves the held list empty. An element that is not an Integer throws
            // ClassCastException at the cast.
            if (catalogIdList != null) {
                catIdIter = catalogIdList.iterator();
                while (catIdIter.hasNext()) {
                    catId = (Integer) catIdIter.next();
                    if (catId != null) {
                        m_catalogIdList.add(new Integer(catId.intValue()));
                    } else {
                        // Null ids become 0, so the copy keeps the input's length and order; for
                        // example, [5, null] becomes [5, 0].
                        m_catalogIdList.add(new Integer(0));
                    }
                }
            }
        }

        /**
         * This constructor leaves the catalog id list empty.
         */
        public WsdlStatus(int status, String message) {
            m_status = status;
            m_message = message;
        }

        /**
         * @param status The status to set.
         */
        public void setStatus(int status) {
            m_status = status;
        }

        /**
         * @return Returns the status as a int value.
         */
        public int getStatus() {
            return m_status;
        }

        /**
         * @param message The message to set.
         */
        public void setMessage(String message) {
            m_message = message;
        }

        /**
         * @return Returns the message.
         */
        public String getMessage() {
            return m_message;
        }

        /**
         * @param catalogIdList The catalogId's to set.
         */
        public void setCatalogIdList(java.util.ArrayList catalogIdList) {
            // Appends to the held list instead of replacing it: calling with [1] and then [2]
            // leaves [1, 2]. A null argument changes nothing.
            Iterator catIdIter;
            Integer catId;
            if (catalogIdList != null) {
                catIdIter = catalogIdList.iterator();
                while (catIdIter.hasNext()) {
                    catId = (Integer) catIdIter.next();
                    if (catId != null) {
                        m_catalogIdList.add(new Integer(catId.intValue()));
                    } else {
                        m_catalogIdList.add(new Integer(0));
                    }
                }
            }
        }

        public java.util.ArrayList getCatalogIdList() {
            // Returns the held list itself, so changes made by a caller show up in this status.
            return m_catalogIdList;
        }
    }
