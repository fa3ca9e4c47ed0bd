/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ca.wsdm.util;

class WsdmMMICrypto$1 {}
