package com.ca.wsdm.wsdl;

import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.util.AuthenticatingProxyDataConduit;
import com.ca.wsdm.util.WsdmProperties;
import com.ibm.wsdl.ImportImpl;
import com.ibm.wsdl.extensions.soap.SOAPOperationImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.toJava.Utils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Loads WSDL's from remote sources and builds up lists of contained operations
 * and services.
 */
public class WSDLLoader {
    static Logger log = Logger.getLogger(WSDLLoader.class);

    // The underlying Axis WSDL parser
    private Parser parser;

    // List of WSDLService objects that describe my implementation
    private java.util.ArrayList services = new java.util.ArrayList();

    // Map of namespaces declared in the WSDL and its imports.
    private Map namespaces = null;

    /**
     * Keyed by operation local name. The value is that operation's first non-empty soapAction, or
     * an empty string. Replaced on each parse.
     */
    private Hashtable soapActions = new Hashtable();

    // Stores the String representation of the loaded WSDL
    private String wsdl;

    // List of catalog ids
    private java.util.ArrayList catalogIds;

    /**
     * Load a WSDL from an url and process the contained WSDL definitions.
     *
     * @param url the url that specifies the WSDL.
     * @throws com.ca.wsdm.wsdl.WSDLLoadException if the WSDL could not be loaded successfully.
     */
    public WSDLLoader(String url) throws com.ca.wsdm.wsdl.WSDLLoadException {
        log.debug("WSDLLoader:Getting from url " + url);
        InputStream is = null;
        try {
            String proxyHost = WsdmProperties.getProperty("url.proxy.host", null);
            String noProxyHostRegEx = WsdmProperties.getProperty("url.non.proxy.hosts", null);
            String proxyPort = WsdmProperties.getProperty("url.proxy.port", null);
            String proxyUsername = WsdmProperties.getProperty("url.proxy.username", null);
            String proxyPassword = WsdmProperties.getProperty("url.proxy.password", null);
            URL proxyURL = null;
            log.debug("Getting from url " + url);
            // The proxy is used only when both host and port are set. Username, password and the
            // non-proxy pattern may be null.
            if ((proxyHost != null) && (proxyPort != null)) {
                if (log.isDebugEnabled()) {
                    log.debug("Getting from proxy: " + url + " " + proxyHost + " " + proxyPort + " " + proxyUsername + " " + noProxyHostRegEx);
                }

                // authenticating to proxy;
                AuthenticatingProxyDataConduit apdc = new AuthenticatingProxyDataConduit(url, proxyUsername, proxyPassword, proxyHost, proxyPort, noProxyHostRegEx);
                log.debug("returned ok from AuthenticatingProxyDataConduit");
                // ask conduit for an inputstream
                is = apdc.getInputStream();
                log.debug("after apdc.getInputStream();, is =" + is);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("Getting from url " + url);
                }
                is = new URL(url).openStream();
            }

            log.debug("Before XMLUtils.newDocument");
            Document xmlDoc = XMLUtils.newDocument(is);

            log.debug("Before new Parser");
            Parser parser = new Parser();
            log.debug("Reading WSDL document from '" + url + "'");
            // The url is passed as the document context together with the DOM that has already
            // been parsed.
            parser.run(url, xmlDoc);

            // parseIntoServices reads the parser through getParser, so this field must be set
            // before the call.
            this.parser = parser;

            log.debug("Before parseIntoServices ");
            // Services are built before the text is stored, so a failing parse leaves wsdl null.
            this.parseIntoServices();
            log.debug("After parseIntoServices ");

            // Store the string version of the WSDL
            setWsdl(XMLUtils.DocumentToString(xmlDoc));

            log.debug("after setWsdl ");

            is.close();
            log.debug("after close");
        } catch (Throwable t) {
            // something bad happened
            log.error(t, t);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // the load failure is the one reported
                }
            }
            // Every failure, including Errors, reaches the caller as a WSDLLoadException with the
            // original as its cause.
            throw new WSDLLoadException(t);
        }
    }

    /**
     * Constructor that uses an existing WSDL Parser.
     *
     * @param p an Axis WSDL parser that has already read the WSDL
     * @throws com.ca.wsdm.wsdl.WSDLLoadException if the services could not be parsed
     */
    public WSDLLoader(Parser p) throws com.ca.wsdm.wsdl.WSDLLoadException {

        try {

            // This path never sets the wsdl text, so getWsdl returns null. Only Exceptions are
            // wrapped here; Errors propagate unchanged.
            this.parser = p;
            this.parseIntoServices();

        } catch (Exception e) {
            // there was a problem parsing this service
            log.error(e.toString());
            throw new WSDLLoadException(e);
        }
    }


    /**
     * @return the underlying Axis WSDL parser.
     */
    public Parser getParser() {

        return parser;
    }

    /**
     * Converts the Axis Symbol Table into the lists of <code>WSDLService</code>
     * and <code>WSDLOperation</code>.
     */
    private void parseIntoServices() {
        // Appends to services without clearing them, so each call adds another copy of every
        // service.
        Parser parser = this.getParser();
        javax.wsdl.Definition definition = parser.getCurrentDefinition();
        SymbolTable st = parser.getSymbolTable();

        // The import walk below merges imported declarations into this same namespace map. putAll
        // lets an import overwrite a prefix already bound, and deeper imports overwrite the
        // imports that pull them in.
        String tns = definition.getTargetNamespace();

        // Get a list of available services
        Map serviceMap = definition.getServices();

        // Get the namespace map
        this.namespaces = definition.getNamespaces();

        // Get the namespaces from all imports (recursively)
        getImportedNamespaces(this.namespaces, definition);

        //add all the soap action and operation pairs into this list
        this.soapActions = getSoapActions(definition);

        // Create a WSDLService object for each available service in the WSDL
        for (Iterator i = serviceMap.values().iterator(); i.hasNext();) {
            javax.wsdl.Service symbolService = (javax.wsdl.Service) i.next();
            // A service is added even when none of its ports has a SOAP binding. Its operation
            // list is then empty.
            WSDLService service = new WSDLService();
            String serviceName = symbolService.getQName().getLocalPart();
            service.setServiceName(serviceName);
            service.setWsdlTargetNamespace(tns);
            service.setDocumentation(this.getDocumentationElement(symbolService.getDocumentationElement()));
            ArrayList operations = new ArrayList();

            // Iterate through the service ports and for each port
            // iterate through its operations.
            Map ports = symbolService.getPorts();

            for (Iterator i1 = ports.values().iterator(); i1.hasNext();) {
                Port port = (Port) i1.next();
                Binding binding = port.getBinding(); // Get the binding for this port
                BindingEntry bindingEntry = st.getBindingEntry(binding.getQName());

                // Create the WSDL operations only for SOAP bindings
                if (bindingEntry.getBindingType() == BindingEntry.TYPE_SOAP) {
                    // Find the port address-- each portType has an
                    // associated soap:address element with it

                    String portAddress = null; // Default

                    //Port address is found through the extensibility element on the port
                    List extensibilityElements = port.getExtensibilityElements();
                    // If a port has several soap:address elements, the last one wins. With none,
                    // the address stays null.
                    if (extensibilityElements != null) {
                        ListIterator iterator = extensibilityElements.listIterator();

                        while (iterator.hasNext()) {
                            Object extElem = iterator.next();

                            if (extElem instanceof SOAPAddress) {
                                portAddress = ((SOAPAddress) extElem).getLocationURI();
                            }
                        }
                    }

                    for (Iterator i2 = binding.getBindingOperations().iterator(); i2.hasNext();) {
                        BindingOperation bindingOperation = (BindingOperation) i2.next();
                        WSDLOperation operation = new WSDLOperation();
                        // A null QName only drops this operation. The rest of the binding still
                        // loads.
                        QName qname = Utils.getOperationQName(bindingOperation, bindingEntry, st);
                        if (qname != null) {
                            operation.setName(qname.getLocalPart());
                            operation.setPortAddress(portAddress);
                            String namespace = qname.getNamespaceURI();
                            if (namespace == null || namespace.equals("")) {
                                // default to the current wsdl target namespace, if no operation namespace is specified
                                namespace = service.getWsdlTargetNamespace();
                            }
                            operation.setNamespace(namespace);
                            // getStyle() must be non-null and its text must contain a comma.
                            // Otherwise this throws and the whole load fails.
                            String type = bindingOperation.getOperation().getStyle().toString();

                            // keep only the part of the style string before the last comma
                            type = type.substring(0, type.lastIndexOf(","));
                            operation.setType(type);
                            operation.setDocumentation(this.getDocumentationElement(bindingOperation.getDocumentationElement()));
                            operations.add(operation);
                        } else {
                            log.error("Error parsing wsdl, could not find QName for :" + bindingOperation.toString());
                        }
                    }
                }
            }
            service.setOperations(operations);
            this.getServices().add(service);
        }
    }


    /**
     * Callers never receive null: a missing element gives an empty string, otherwise the text
     * content of the documentation element is returned.
     */
    private String getDocumentationElement(Element docElem) {
        String doc = "";

        if (docElem == null)
            return "";

        if (docElem != null) {
            doc = docElem.getTextContent();
            if (doc == null)
                doc = "";
        }
        return doc;
    }

    /**
     * @return the services
     */
    public java.util.ArrayList getServices() {
        return services;
    }

    /**
     * @return the namespaces
     */
    public Map getNamespaces() {
        return namespaces;
    }


    /**
     * Returns the wsdl.
     *
     * @return String
     */
    public String getWsdl() {
        return wsdl;
    }

    /**
     * Sets the wsdl.
     *
     * @param wsdl The wsdl to set
     */
    public void setWsdl(String wsdl) {
        this.wsdl = wsdl;
    }

    /**
     * @param operationKey the operation for which an soapaction should be returned.
     * @return the soapAction that corresponds for an operation if one does
     * exist, else this method returns null
     */
    public String getSoapAction(String operationKey) {
        // Hashtable rejects null keys, so a null name is answered here instead of throwing.
        if (operationKey == null) return null;
        return (String) this.soapActions.get(operationKey);
    }

    /**
     * return a "service" name based on the soap action that is passed in.
     * See this.getSoapAction(String) for more information
     *
     * @param operationKey the operation name
     * @return unique service name
     */
    public String getSoapActionForCatalog(String operationKey) {
        String catService = null;
        // operationKey must not be null, because Hashtable.get throws on a null key.
        String action = (String) this.soapActions.get(operationKey);
        if (action == null || action.length() == 0) {
            // Not something that we care about
            return null;
        }
        // Delimiters come from a comma-separated property (default "/") and are tried in order.
        // The first one that yields a prefix wins.
        String namespaces = WsdmProperties.getProperty("catalog.namespaceDelimiters", "/");
        String nsArray[] = namespaces.split(",");
        for (int i = 0, sz = nsArray.length; i < sz; ++i) {
            action.indexOf(nsArray[i]);
            if (action.indexOf(nsArray[i]) >= 0) {
                /* split the string based on the namespace delimited AND the operation name,
                                                    this will keep recurrances from killing us */
                String actionArray[] = action.split(nsArray[i] + operationKey);
                if (actionArray.length > 0 && actionArray[0].equals(action) == false) {
                    catService = actionArray[0];
                }
            }
            if (catService != null) {
                break;
            }
        }
        // When no delimiter matched, the whole soapAction is used as the service name.
        if (catService == null && action != null) {
            catService = action;
        }
        return catService;
    }

    /**
     * @return The catalogIds for the services that in this WSDL that are part of
     * the catalog.
     */
    public java.util.ArrayList getCatalogIds() {
        return catalogIds;
    }

    /**
     * @param catalogIds The catalogIds to set.
     */
    public void setCatalogIds(java.util.ArrayList catalogIds) {
        this.catalogIds = catalogIds;
    }

    /**
     * returns a hash table of all the soap actions that are resgitered
     * in the WSDL. They are stored with key pairs are operation names
     *
     * @param definition the WSDL definition
     * @return hash table of the SOAPAction(s) contained in WSDL
     */
    private Hashtable getSoapActions(Definition definition) {
        if (definition == null) return null;
        Map bindings = definition.getBindings();
        Hashtable bindingsHashTable = new Hashtable(bindings.size());
        if (bindings == null) return bindingsHashTable;
        for (Iterator iterate = bindings.values().iterator(); iterate.hasNext();) {
            Binding b = (Binding) iterate.next();
            if (b != null) {
                QName qn = b.getQName();
                String key = qn.toString();
                List bindingOperations = b.getBindingOperations();
                if (bindingOperations != null) {
                    ListIterator listIterator = bindingOperations.listIterator();
                    while (listIterator.hasNext()) {
                        BindingOperation bindingOperation = (BindingOperation) listIterator.next();
                        if (bindingOperation != null) {
                            // Keys are operation names only, so same-named operations in different
                            // bindings overwrite each other. The last one iterated wins.
                            key = bindingOperation.getOperation().getName();
                            String value = this.getServiceNameFromBinding(bindingOperation);
                            bindingsHashTable.put(key, value);
                        }
                    }
                }
            }
        }
        return bindingsHashTable;
    }

    /**
     * Get the value inside the soap action
     *
     * @param bindingOperation operation
     * @return the service
     */
    private String getServiceNameFromBinding(BindingOperation bindingOperation) {
        // Returns the first non-empty soapAction, or "" when there is none. Only the WSDL4J
        // SOAPOperationImpl class is recognised.
        String service = "";
        List extensibilityElements = bindingOperation.getExtensibilityElements();
        if (extensibilityElements == null) {
            return service;
        }
        if (extensibilityElements.isEmpty()) {
            return service;
        }

        Iterator it = extensibilityElements.iterator();
        Object extElem;
        while (it.hasNext()) {
            extElem = it.next();
            if (extElem instanceof SOAPOperationImpl) {
                SOAPOperationImpl soapOp = (SOAPOperationImpl) extElem;
                if (soapOp != null) {
                    String soapString = soapOp.getSoapActionURI();
                    if ((soapString != null) && (!soapString.equals(""))) {
                        service = soapString;
                        break;
                    }
                }
            }
        }
        return service;
    }

    /**
     * builds up the passed in Map with the namespaces from the passed in definition and all its
     * imported definition, recursively
     *
     * @param namespaceMap the map to load the namespaces into
     * @param definition   the wsd definition to load the namespaces from
     */
    private void getImportedNamespaces(Map namespaceMap, Definition definition) {
        // Recurses depth-first into each imported definition. Every entry must be an ImportImpl,
        // or the cast throws.
        Map imports = definition.getImports();
        for (Iterator importsIterator = imports.keySet().iterator();
                importsIterator.hasNext();) {
            List l = (List) imports.get(importsIterator.next());
            for (Iterator importIterator = l.iterator(); importIterator.hasNext();) {
                Definition def = ((ImportImpl) importIterator.next()).getDefinition();
                namespaceMap.putAll(def.getNamespaces());
                this.getImportedNamespaces(namespaceMap, def);
            }
        }
    }
}
