/*
 * Publishes two import operations as one SOAP service; neither takes an argument or returns
 * anything.
 */
package com.ixderio.agsupport.webservice.ws;

import javax.jws.WebService;

@WebService(name="ImportDataWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IImportDataWebService {

    void importData();

    void importPosRoleData();
}
