/*
 * Web-service result type for map correction, bound to a named XML type.
 */
package com.ixderio.agsupport.base.service.ws.result;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MapCorrectWSResult", namespace = "http://agcom.ixderio.com")
public class MapCorrectWSResult extends WSResult {

}
