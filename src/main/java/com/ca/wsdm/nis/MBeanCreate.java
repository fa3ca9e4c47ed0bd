/*
 * MBeanChange subclass with no members; inherits namespace-based MBean query and invoke.
 */
package com.ca.wsdm.nis;

import java.io.Serializable;

public class MBeanCreate extends MBeanChange implements Serializable {
}
