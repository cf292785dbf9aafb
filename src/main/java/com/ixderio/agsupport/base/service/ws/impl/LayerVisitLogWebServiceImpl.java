/*
 * Exposes a SOAP endpoint that records a layer visit. saveLayerVisitLog copies the six fields of
 * the incoming LayerVisitLogDTO into a LayerVisitLogForm and passes it to the injected log
 * service's save.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.service.ILayerVisitLogService;
import com.ixderio.agsupport.base.service.ws.ILayerVisitLogWebService;
import com.ixderio.agsupport.base.service.ws.dto.LayerVisitLogDTO;
import com.ixderio.agsupport.base.service.ws.result.WSResult;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogForm;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "LayerVisitLogWebService",
        portName = "LayerVisitLogWebServicePort",
        endpointInterface = "com.ixderio.agsupport.base.service.ws.ILayerVisitLogWebService",
        targetNamespace = "http://agcom.ixderio.com")
public class LayerVisitLogWebServiceImpl implements ILayerVisitLogWebService {
    //注意与LayerVisitLogForm的区别
    @Autowired
    private ILayerVisitLogService layerVisitLogService;


    /**
     * 保存用户用图日志
     * @param layerVisitLogDTO
     * @return
     */
    @Override
    public WSResult saveLayerVisitLog(LayerVisitLogDTO layerVisitLogDTO) {
        // The WSResult is returned as constructed, and save's outcome is never written into it. An
        // exception from save propagates to the caller instead of a result.
        WSResult wr = new WSResult();
        LayerVisitLogForm form = new LayerVisitLogForm();

        // Each value is copied as-is with no checks, so nulls in the DTO reach save unchanged.
        form.setIp(layerVisitLogDTO.getIp());
        form.setLayerId(layerVisitLogDTO.getLayerId());
        form.setUserId(layerVisitLogDTO.getUserId());
        form.setVisitDate(layerVisitLogDTO.getVisitDate());
        form.setDataSize(layerVisitLogDTO.getDataSize());
        form.setTicktId(layerVisitLogDTO.getTicktId());

        layerVisitLogService.save(form);
        return wr;
    }
}
