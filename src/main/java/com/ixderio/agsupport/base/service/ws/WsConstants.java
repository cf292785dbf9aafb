/*
 * Holds the XML namespace shared by every annotated service interface.
 */
package com.ixderio.agsupport.base.service.ws;

public class WsConstants {
    
    /**
     * Must stay a compile-time constant, because annotation attributes refer to it.
     */
    public static final String NS = "http://agcom.ixderio.com";
}
