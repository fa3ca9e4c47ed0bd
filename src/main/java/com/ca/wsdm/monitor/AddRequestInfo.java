package com.ca.wsdm.monitor;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.util.WsdmTime;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds the data of a monitor request message and converts it to XML.
 */
public class AddRequestInfo implements Serializable {

    /**
     * WSDM Monitor Start message type.
     */
    public static final int MONITOR_START_TIME = 0;

    /**
     * WSDM Monitor Request Size type.
     */
    public static final int MONITOR_REQ_SIZE = 1;

    /**
     * WSDM Monitor Response Size type.
     */
    public static final int MONITOR_RES_SIZE = 2;

    /**
     * WSDM Monitor Request Response Time type.
     */
    public static final int MONITOR_REQ_TIME = 3;

    /**
     * Indicates average WSDM message size for a procedure.
     */
    public static final double MSG_SIZE = 0.25;

    /* member object data fields. */
    private String transID = null;

    /**
     * toXml writes every String field of this class, and a null in any of them makes it throw, so
     * all of them must be set first.
     */
    private String serviceNameSpace = null;

    private String operationName = null;

    private String portName = null;

    /**
     * Holds size of the request message.
     */
    private long requestSize = 0;

    /**
     * Holds size of the response for that request.
     */
    private long responseSize = 0;

    /**
     * Holds request duration.
     */
    private long duration = 0;


    /**
     * Holds request start time.
     */
    private WsdmTime beginTime = null;

    /**
     * The value is expected to be one of the MONITOR_* constants (0 to 3). The default 0 equals
     * MONITOR_START_TIME, and nothing here checks the range.
     */
    private int monitorType = 0;

    private boolean endOfTransmission = false;

    private String observerKey = null;

    private String observerIp = null;

    private String handlerType = null;

    private String requestorIp = null;

    private String requestorDomain = null;

    /**
     * All String fields stay null with this constructor, so each needs its setter called before
     * toXml.
     */
    public AddRequestInfo() {

    }

    /**
     * Constructor.
     * 
     * @param transID
     *            Text holding Transaction ID for the request.
     * 
     * @param serviceNameSpace
     *            Text containing ServiceNameSpace.
     * 
     * @param operationName
     *            Text containing Operation name.
     * 
     * @param portName
     *            Text containing port address.
     * 
     * @param requestSize
     *            The request message size.
     * 
     * @param responseSize
     *            The response message size.
     * 
     * @param beginTime
     *            The request begin time.
     * 
     * @param monitorType
     *            The type of monitoring.
     * 
     * @param requestorIp
     *            Text containing the IP address of requestor host.
     * 
     * @param requestorDomain
     *            Text containing the Domain of the requester host.
     * 
     * @param duration
     *            The duration of the request.
     *  
     */
    public AddRequestInfo(String transID, String serviceNameSpace,
            String operationName, String portName, int requestSize,
            int responseSize, WsdmTime beginTime, int monitorType,
            String requestorIp, String requestorDomain, long duration) {
        // The int sizes are widened into long fields, and the setters accept the full long range.
        // observerKey, observerIp and handlerType are not set here and must still be set before
        // toXml.
        this.transID = transID;
        this.serviceNameSpace = serviceNameSpace;
        this.operationName = operationName;
        this.portName = portName;
        this.requestSize = requestSize;
        this.responseSize = responseSize;
        this.beginTime = beginTime;
        this.monitorType = monitorType;
        this.requestorIp = requestorIp;
        this.requestorDomain = requestorDomain;
        // duration is kept on the object but toXml never writes it.
        this.duration = duration;

    }

    /**
     * Sets end of transmission.
     * 
     * @param eot
     *            Boolean value to be set as end of transmission.
     *  
     */
    public void setEndOfTransmission(boolean eot) {
        endOfTransmission = eot;
    }

    /**
     * Returns duration.
     * 
     * @return duration.
     *  
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Sets back duration.
     * 
     * @param duration
     *            duration
     *  
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns true if it is end of transmission.
     * 
     * @return Boolean value (indicates if it is end of transmission)
     *  
     */
    public boolean getEndOfTransmission() {
        return endOfTransmission;
    }

    /**
     * Returns "TRUE" if it is end of transmission, otherwise "FALSE".
     * 
     * @return Text indicating if it is end of transmission.
     *  
     */
    public String getEndOfTransmissionString() {
        // The exact uppercase strings "TRUE" and "FALSE" go into the ENDOFTRANSMISSION element.
        String eot = "FALSE";

        if (endOfTransmission) {
            eot = "TRUE";
        }
        return eot;
    }

    /**
     * Sets transction id.
     * 
     * @param transID
     *            Text containing transaction ID.
     *  
     */
    public void setTransactionId(String transID) {
        this.transID = transID;
    }

    /**
     * Returns transaction ID.
     * 
     * @return Text containing transaction id.
     *  
     */
    public String inquireTransactionId() {
        return this.transID;
    }

    /**
     * Sets port name.
     * 
     * @param portName
     *            Text containing port name (i.e. address)
     *  
     */
    public void setPortName(String portName) {
        this.portName = portName;
    }

    /**
     * Returns port name.
     * 
     * @return Text containing port name.
     *  
     */
    public String getPortName() {
        return this.portName;
    }

    /**
     * Sets service name space.
     * 
     * @param serviceNameSpace
     *            Text containing service name space.
     *  
     */
    public void setServiceNameSpace(String serviceNameSpace) {
        this.serviceNameSpace = serviceNameSpace;
    }

    /**
     * Returns service name space.
     * 
     * @return Text containing service nameSpace.
     *  
     */
    public String getServiceNameSpace() {
        return this.serviceNameSpace;
    }

    /**
     * Sets Operation Name.
     * 
     * @param operationName
     *            Text containing operationName.
     *  
     */
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * Returns operationName.
     * 
     * @return Text containing operation name.
     *  
     */
    public String getOperationName() {
        return this.operationName;
    }

    /**
     * Sets beginTime.
     * 
     * @param beginTime
     *            WsdmTime object containing time.
     *  
     */
    public void setBeginTime(WsdmTime beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Returns Begin Time.
     * 
     * @return WsdmTime object containing begin time.
     *  
     */
    public WsdmTime getBeginTime() {
        return this.beginTime;
    }

    /**
     * Returns Begin Time.
     * 
     * @return Text containing begin time in milliseconds, or "0" if not set.
     *  
     */
    public String getBeginTimeString() {
        // beginTime is the only field whose null is handled: it becomes "0" instead of making
        // toXml throw.
        String beginTimeStr = "0";
        if (beginTime != null) {
            beginTimeStr = String.valueOf(beginTime.getMillis());
        }
        return beginTimeStr;
    }

    /**
     * Sets responseSize.
     * 
     * @param responseSize
     *            response size.
     *  
     */
    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    /**
     * Returns responseSize.
     * 
     * @return response size.
     *  
     */
    public long getResponseSize() {
        return this.responseSize;
    }

    /**
     * Returns responseSize.
     * 
     * @return Text containing response size.
     *  
     */
    public String getResponseSizeString() {
        return String.valueOf(this.responseSize);
    }

    /**
     * Sets requestSize.
     * 
     * @param requestSize
     *            request size.
     *  
     */
    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    /**
     * Returns requestSize.
     * 
     * @return request size.
     *  
     */
    public long getRequestSize() {
        return this.requestSize;
    }

    /**
     * Returns request size.
     * 
     * @return Text containing request size.
     *  
     */
    public String getRequestSizeString() {
        return String.valueOf(this.requestSize);
    }

    /**
     * Sets monitorType.
     * 
     * @param monitorType
     *            monitor type.
     *  
     */
    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    /**
     * Returns monitorType.
     * 
     * @return monitor type.
     *  
     */
    public int getMonitorType() {
        return this.monitorType;
    }

    /**
     * Returns monitorType.
     * 
     * @return Text containing monitor type.
     *  
     */
    public String getMonitorTypeString() {
        return String.valueOf(this.monitorType);
    }

    /**
     * Sets observerKey.
     * 
     * @param observerKey
     *            Text containing observerKey.
     *  
     */
    public void setObserverKey(String observerKey) {
        this.observerKey = observerKey;
    }

    /**
     * Returns observerKey.
     * 
     * @return Text containing observer key.
     *  
     */
    public String getObserverKey() {
        return this.observerKey;
    }

    /**
     * Sets handlerType.
     * 
     * @param handlerType
     *            Text containing handlerType.
     *  
     */
    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    /**
     * Returns handlerType.
     * 
     * @return Text containing handlerType.
     *  
     */
    public String getHandlerType() {
        return this.handlerType;
    }

    /**
     * Sets OBSERVER IP.
     * 
     * @param ip
     *            Text containing observer IP.
     *  
     */
    public void setObserverIp(String ip) {
        this.observerIp = ip;
    }

    /**
     * Returns Observer IP address.
     * 
     * @return Text containing observer IP address.
     *  
     */
    public String getObserverIp() {
        return this.observerIp;
    }

    /**
     * Sets Requestr Ip.
     * 
     * @param requestorIp
     *            Text containing requestor IP.
     *  
     */
    public void setRequestorIp(String requestorIp) {
        this.requestorIp = requestorIp;
    }

    /**
     * Returns requestor Ip address.
     * 
     * @return Text containing requestor Ip.
     *  
     */
    public String getRequestorIp() {
        return this.requestorIp;
    }

    /**
     * Sets requestor domain.
     * 
     * @param requestorDomain
     *            Text containing domain of the requestor.
     *  
     */
    public void setRequestorDomain(String requestorDomain) {
        this.requestorDomain = requestorDomain;
    }

    /**
     * Returns requestor domain.
     * 
     * @return Text containing domain of the requestor.
     *  
     */
    public String getRequestorDomain() {
        return this.requestorDomain;
    }

    /**
     * Returns the average message size.
     * 
     * @return double message size.
     */
    public double inquireMsgSize() {
        // This returns the constant 0.25 and does not depend on any data in this instance.
        return MSG_SIZE;
    }

    /**
     * This method converts the data found in this instance of this class to XML
     * representation.
     * 
     * @param xmlBuffer
     *            buffer the AddRequestInfo element converted into XML is
     *            appended to
     */
    public void toXml(StringBuffer xmlBuffer) {
        Logger logger = Logger.getLogger("WsdmLogger");
        logger.debug("Addrequestinfo.toXml()");
        StringWriter xmlString = new StringWriter();

        // Only the three checked exceptions are caught and logged. When one of them occurs before
        // the append below, xmlBuffer is left unchanged. Runtime exceptions, such as a
        // NullPointerException from an unset String field, reach the caller.
        try {
            /* streaming result for serialization. */
            StreamResult streamResult = new StreamResult(xmlString);

            /* instantiates the transformer handler. */
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory
                    .newInstance();
            TransformerHandler hd = tf.newTransformerHandler();

            Transformer serializer = hd.getTransformer();
            // This encoding is the one declared in the XML header of the output.
            serializer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            // This makes the serializer emit a DOCTYPE that names relationshipCommand.dtd for the
            // ADDREQUESTINFO root.
            serializer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
                    "relationshipCommand.dtd");
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The result has to be set before startDocument, because events sent earlier have no
            // output to go to.
            hd.setResult(streamResult);

            logger.debug("addrequestinfo.toXml():start document");
            hd.startDocument();

            // The same empty attribute set is passed to every element, so an attribute added to it
            // would appear on all of them.
            AttributesImpl atts = new AttributesImpl();

            // The elements are always written in this fixed order, one text child each. Reordering
            // these calls changes the layout of every document produced.
            hd.startElement("", "", "ADDREQUESTINFO", atts);
            hd.startElement("", "", "MONITORTYPE", atts);
            // Each getter is called twice, once for the characters and once for the length. The
            // serializer escapes markup characters in the text.
            hd.characters(getMonitorTypeString().toCharArray(), 0,
                    getMonitorTypeString().length());
            hd.endElement("", "", "MONITORTYPE");
            hd.startElement("", "", "PORTADDRESS", atts);
            hd.characters(getPortName().toCharArray(), 0, getPortName()
                    .length());
            hd.endElement("", "", "PORTADDRESS");
            hd.startElement("", "", "OPERATIONNAME", atts);
            hd.characters(getOperationName().toCharArray(), 0,
                    getOperationName().length());
            hd.endElement("", "", "OPERATIONNAME");
            hd.startElement("", "", "SERVICENAMESPACE", atts);
            hd.characters(getServiceNameSpace().toCharArray(), 0,
                    getServiceNameSpace().length());
            hd.endElement("", "", "SERVICENAMESPACE");
            hd.startElement("", "", "TRANSACTIONID", atts);
            hd.characters(inquireTransactionId().toCharArray(), 0,
                    inquireTransactionId().length());
            hd.endElement("", "", "TRANSACTIONID");
            hd.startElement("", "", "REQUESTSIZE", atts);
            hd.characters(getRequestSizeString().toCharArray(), 0,
                    getRequestSizeString().length());
            hd.endElement("", "", "REQUESTSIZE");
            hd.startElement("", "", "RESPONSESIZE", atts);
            hd.characters(getResponseSizeString().toCharArray(), 0,
                    getResponseSizeString().length());
            hd.endElement("", "", "RESPONSESIZE");
            hd.startElement("", "", "OBSERVERIP", atts);
            hd.characters(getObserverIp().toCharArray(), 0, getObserverIp()
                    .length());
            hd.endElement("", "", "OBSERVERIP");
            hd.startElement("", "", "OBSERVERKEY", atts);
            hd.characters(getObserverKey().toCharArray(), 0, getObserverKey()
                    .length());
            hd.endElement("", "", "OBSERVERKEY");
            hd.startElement("", "", "HANDLERTYPE", atts);
            hd.characters(getHandlerType().toCharArray(), 0, getHandlerType()
                    .length());
            hd.endElement("", "", "HANDLERTYPE");
            hd.startElement("", "", "REQUESTORIP", atts);
            hd.characters(getRequestorIp().toCharArray(), 0, getRequestorIp()
                    .length());
            hd.endElement("", "", "REQUESTORIP");
            hd.startElement("", "", "REQUESTORDOMAIN", atts);
            hd.characters(getRequestorDomain().toCharArray(), 0,
                    getRequestorDomain().length());
            hd.endElement("", "", "REQUESTORDOMAIN");
            // The value is the begin time in milliseconds, or "0" when none was set.
            hd.startElement("", "", "BEGINTIME", atts);
            hd.characters(getBeginTimeString().toCharArray(), 0,
                    getBeginTimeString().length());
            hd.endElement("", "", "BEGINTIME");
            hd.startElement("", "", "ENDOFTRANSMISSION", atts);
            hd.characters(getEndOfTransmissionString().toCharArray(), 0,
                    getEndOfTransmissionString().length());
            hd.endElement("", "", "ENDOFTRANSMISSION");

            hd.endElement("", "", "ADDREQUESTINFO");
            hd.endDocument();

            xmlString.flush();
            // The document is appended after anything already in the caller's buffer.
            xmlBuffer.append(xmlString.getBuffer().toString());

            xmlString.close();
            if (logger.isDebugEnabled()) {
                // This logs the whole caller buffer, including any text it held before this call.
                logger.debug("addrequestinfo.toXml(): "
                        + xmlBuffer.toString());
            }
        } catch (TransformerConfigurationException tce) {
            logger
                    .error("addrequestinfo.toXml(): caught TransformerConfigurationException"
                            + tce.getMessage());
        } catch (SAXException se) {
            logger
                    .error("addrequestinfo.toXml(): caught saxexception"
                            + se.getMessage());
        } catch (IOException ioe) {
            logger.error("addrequestinfo.toXml(): caught ioexception"
                    + ioe.getMessage());
        }
    }

    public String inquireObserverIp() {
        return getObserverIp();
    }

    public String inquireHandlerType() {
        return getHandlerType();
    }

    public String inquireOperationName() {
        return operationName;
    }

    /**
     * This always returns an empty string, because no SOAP message is stored.
     */
    public String inquireRequestSOAPMessage() {
        return "";
    }

    /**
     * This returns the service namespace, because no separate service name is kept.
     */
    public String inquireServiceName() {
        return serviceNameSpace;
    }

    public String inquireRequestorIp() {
        return requestorIp;
    }

}
