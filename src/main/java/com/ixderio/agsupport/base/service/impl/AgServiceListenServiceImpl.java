/*
 * Converts an AgSupLayerForm to a URL string through AgSupLayerConvertor and returns the string
 * that ReadUrlUtil.checkService produces for that URL. The class is registered as a Spring service
 * bean, and the annotation on the class declares transactions for its public methods.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.service.IAgServiceListenService;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgServiceListenServiceImpl implements IAgServiceListenService{
    @Override
    public String checkLayerService(AgSupLayerForm agSupLayerForm){
        // The URL comes entirely from the convertor reading the form, so changing how a layer maps
        // to an address means changing AgSupLayerConvertor, not this method.
        String strUrl= AgSupLayerConvertor.converFormToUrl(agSupLayerForm);
        // The result string is passed back unchanged, and ReadUrlUtil.checkService defines what it
        // means.
        return ReadUrlUtil.checkService(strUrl);
    }

    public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, List<PropertyFilter> filters) {
        return null;
    }

    @Override
    public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm agSupLayerForm) {
        return null;
    }

    @Override
    public void delete(Long... ids) {

    }

    @Override
    public AgSupLayerForm get(Long id) {
        return null;
    }

    @Override
    public void save(AgSupLayerForm... forms) {

    }

    public static void main(String[] args) {

        AgServiceListenServiceImpl agServiceListenService=new AgServiceListenServiceImpl();
        agServiceListenService.checkLayerService(null);
    }
}
