/*
 * Exposes a SOAP endpoint that describes a layer's attribute fields as delimited strings. It finds
 * the project-layer rows for the layer id and uses only the first. It then loads that project
 * layer's fields with the literal "GIS" as a second argument and encodes each field as ten
 * attributes in a fixed order joined by "%". An empty list comes back when the layer has no
 * project layer or the project layer has no fields.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.ws.LayerFieldMsgWebService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "LayerFieldMsgWebService",
        portName = "LayerFieldMsgWebServicePort",
        endpointInterface = "com.ixderio.agsupport.base.service.ws.LayerFieldMsgWebService",
        targetNamespace = "http://agcom.ixderio.com")
public class LayerFieldMsgWebServiceImpl implements LayerFieldMsgWebService {

    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;

    @Autowired
    private IAgSupLayerFiledService agSupLayerFieldService;

    @Override
    public List<String> queryFeaturedLayerField(Long layerId) {
        //AgSupProjectLayer - AgSupLayerFiled
        List<String> list = new ArrayList<String>();
        List<AgSupProjectLayer> projectLayers = agSupProjectLayerService.findByLayerId(layerId);
        // When a layer belongs to several project layers, only the first returned one supplies the
        // fields.
        if(projectLayers.size()>0){
            AgSupProjectLayer agSupProjectLayer = projectLayers.get(0);
            Long projectLayerId = agSupProjectLayer.getId();
            List<AgSupLayerFiled> layerFields = agSupLayerFieldService.findLayerFieldByProjectId(projectLayerId,"GIS");
            if(layerFields.size()>0){
                for (int i = 0; i < layerFields.size(); i++) {
                    AgSupLayerFiled layerField = layerFields.get(i);
                    // The encoding has no trailing separator. With attributes a through j in the
                    // order below, the string is "a%b%c%d%e%f%g%h%i%j". A null attribute appears
                    // as the text "null", and an attribute containing "%" shifts the positions a
                    // caller splitting on "%" would read.
                    StringBuilder sb = new StringBuilder();
                    sb.append(layerField.getFieldName());sb.append("%");
                    sb.append(layerField.getFieldNameCn());sb.append("%");
                    sb.append(layerField.getFieldType());sb.append("%");
                    sb.append(layerField.getFieldSize());sb.append("%");
                    sb.append(layerField.getViewInResult());sb.append("%");
                    sb.append(layerField.getViewInTitle());sb.append("%");
                    sb.append(layerField.getEditable());sb.append("%");
                    sb.append(layerField.getIsGroupField());sb.append("%");
                    sb.append(layerField.getViewInBlurquery());sb.append("%");
                    sb.append(layerField.getUploadField());
                    list.add(sb.toString());

                }
                return list;
            }else {
                return list;
            }
        }else{
            return list;
        }

    }
}
