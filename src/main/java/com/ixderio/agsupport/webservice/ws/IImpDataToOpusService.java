/*
 * Publishes one import operation as a SOAP service; it takes no argument and returns nothing.
 */
package com.ixderio.agsupport.webservice.ws;

import javax.jws.WebService;

@WebService(name = "IImpDataToOpusService", targetNamespace = "http://agcom.ixderio.com")
public interface IImpDataToOpusService {

   void impdata();
}
