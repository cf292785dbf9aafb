/*
 * Exposes a SOAP endpoint that selects root directory items, meaning those with dependId null or
 * 0, and can filter them by a name substring. It then hands the roots and both injected services
 * to DirTypeXmlUtil.generateXml, whose string is returned unchanged.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ws.IDirTypeXmlService;
import com.ixderio.agsupport.base.service.ws.utils.DirTypeXmlUtil;

import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(endpointInterface = "com.ixderio.agsupport.base.service.ws.IDirTypeXmlService",
        serviceName = "DirTypeXmlService",
        portName = "DirTypeXmlServicePort",
        targetNamespace = "http://agcom.ixderio.com")
public class DirTypeXmlServiceImpl implements IDirTypeXmlService {
    @Autowired
    private IAgSupDirTypeService agSupDirTypeService;
    @Autowired
    private IAgSupLayerService agSupLayerService;

    @Override
    public String getXmlByName(String name) {
        List<AgSupDirType> listDirType = null;
        // A null, empty or whitespace-only name takes the unfiltered branch, so "  " returns every
        // root instead of matching on spaces.
        if (name != null && name.trim().length() > 0) {
            String sql = "select a from AgSupDirType a where (a.dependId is null or a.dependId=0) and a.itemName like ?";
            // The name is wrapped in % on both sides, so any root whose itemName contains it
            // matches.
            listDirType = agSupDirTypeService.findByPerporties(sql, new StringBuilder().append("%").append(name).append("%").toString());
        } else {
            String sql = "select a from AgSupDirType a where (a.dependId is null or a.dependId=0)";
            listDirType = agSupDirTypeService.findByPerporties(sql);
        }
        // The root list goes to generateXml as queried, possibly empty. Any further lookups of
        // children or layers are made through the two services passed along with it.
        return DirTypeXmlUtil.generateXml(listDirType, agSupDirTypeService, agSupLayerService);
    }

    public IAgSupDirTypeService getAgSupDirTypeService() {
        return agSupDirTypeService;
    }

    public void setAgSupDirTypeService(IAgSupDirTypeService agSupDirTypeService) {
        this.agSupDirTypeService = agSupDirTypeService;
    }

    public IAgSupLayerService getAgSupLayerService() {
        return agSupLayerService;
    }

    public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
        this.agSupLayerService = agSupLayerService;
    }
}
