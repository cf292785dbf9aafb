/*
 * Lists an organization's data-use rights over SOAP. Rights rows for the org id come from one DAO,
 * and each row's data id is looked up in the layer DAO to add the layer's table and name to the
 * returned DTO, so the layer DAO is queried once per right. The class is marked transactional, so
 * the whole lookup runs in one transaction.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.dao.AgSupDataUseRightDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.ws.IWsDataOwnerService;
import com.ixderio.agsupport.base.service.ws.dto.OwnerDataDTO;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@WebService(serviceName = "WsDataOwnerService", portName = "WsDataOwnerServicePort", endpointInterface = "com.ixderio.agsupport.base.service.ws.IWsDataOwnerService", targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class WsDataOwnerServiceImpl implements IWsDataOwnerService {

    @Autowired
    private AgSupDataUseRightDao agSupDataUseRightDao;
    
    @Autowired
    private AgSupLayerDao agSupLayerDao;
    
    @Override
    public List<OwnerDataDTO> getByOrgId(Long orgId) {
        List<AgSupDataUseRight> entitys = agSupDataUseRightDao.getByOrgId(orgId);
        // The list is created only when rows exist, so an org with no rights, or a null result
        // from the DAO, gets null back instead of an empty list.
        List<OwnerDataDTO> dtos = null;
        if(entitys!=null&&entitys.size()>0){
            dtos = new ArrayList<OwnerDataDTO>();
            for(AgSupDataUseRight entity : entitys){
                OwnerDataDTO dto = new OwnerDataDTO();
                dto.setDataId(entity.getDataId());
                
                // The data id is used as the layer id. When no layer has that id, the DTO keeps
                // its data id but sdeName and dataName stay unset.
                AgSupLayer layer = agSupLayerDao.get(entity.getDataId());
                if(layer!=null){
                    dto.setSdeName(layer.getLayerTable());
                    dto.setDataName(layer.getLayerName());
                }
                
                dto.setJobId(entity.getJobId());
                dto.setJobName(entity.getJobName());
                dto.setOrgId(entity.getOrgId());
                dto.setOrgName(entity.getOrgName());
                dto.setUserId(entity.getUserId());
                dto.setUserName(entity.getUserName());
                dtos.add(dto);
            }
            
            return dtos;
        }
        
        return dtos;
    }

}
