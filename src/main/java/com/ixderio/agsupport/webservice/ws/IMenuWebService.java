/*
 * Publishes a SOAP service that returns one user's menus within an application code, or a single
 * menu by its id.
 */
package com.ixderio.agsupport.webservice.ws;

import com.ixderio.agsupport.webservice.dto.MenuDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "MenuWebService", targetNamespace = "http://agcom.ixderio.com")
public interface IMenuWebService {

    public List<MenuDTO> getMenusByUserIdAndAppCode(long userId, String appCode);

    public MenuDTO getMenuById(long id);
}
