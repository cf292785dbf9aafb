/*
 * Exposes a SOAP operation that takes a map-correction report, copies its title, contact, content,
 * position and remark into a form with a fixed starting status, and hands that form to the
 * map-correction service to be saved.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.IMapCorrectService;
import com.ixderio.agsupport.base.service.ws.MapCorrectWebService;
import com.ixderio.agsupport.base.service.ws.dto.MapCorrectDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.MapCorrect.form.MapCorrectForm;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "MapCorrectWebService", portName = "MapCorrectWebServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.MapCorrectWebService", targetNamespace = "http://agcom.ixderio.com")
public class MapCorrectWebServiceImpl implements MapCorrectWebService {

	@Autowired
	private IMapCorrectService mapCorrectService;

	public WSResult saveMapCorrect(MapCorrectDTO mapCorrectDTO) {
		WSResult wr = new WSResult();
		MapCorrectForm form = new MapCorrectForm();
		form.setTitle(mapCorrectDTO.getTitle());
		form.setContact(mapCorrectDTO.getContact());
		form.setContent(mapCorrectDTO.getContent());
		form.setPosition(mapCorrectDTO.getPosition());
		form.setRemark(mapCorrectDTO.getRemark());
		// Every report sent through this endpoint starts with the same fixed status string, no
		// matter what the caller sends.
		form.setStatus("待处理");

		this.mapCorrectService.save(form);
		// No result code is set here, so a save that throws propagates as an exception rather than
		// as a code in the result.
		return wr;
	}
}
