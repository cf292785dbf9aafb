/*
 * Holds the XML namespace shared by the web service and its types.
 */
package com.ixderio.agcom.webservice;

public class WsConstants {
    public static final String NS="http://agcom.ixderio.com";
}
