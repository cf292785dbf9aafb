/*
 * Loads, saves, deletes and pages AgSupDataset records. It converts them to AgSupDatasetForm with
 * AgSupDatasetConvertor and leaves persistence to AgSupDatasetDao. Write methods run in the
 * class-level transaction and reads in read-only ones.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupDatasetConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupDatasetDupServiceImpl implements IAgSupDatasetDupService {

    @Autowired
    private AgSupDatasetDao agSupDatasetDao;

    @Transactional(readOnly = true)
    public AgSupDatasetForm get(Long id){
        AgSupDataset entity = agSupDatasetDao.get(id);
        return AgSupDatasetConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids){
        agSupDatasetDao.delete(ids);
    }

    /**
     * Passes each form to save(form); a null array is ignored.
     */
    public void save(AgSupDatasetForm... forms){
        if(forms!=null){
            for(AgSupDatasetForm form : forms){
                save(form);
            }
        }
    }

    /**
     * A form with an id updates the loaded entity, and a form without one creates a new entity.
     * After the DAO save, the id is copied back into the form, so the caller can address a newly
     * created record.
     */
    public void save(AgSupDatasetForm form){
        if(form!=null){
            AgSupDataset entity = null;
            if(form !=null && form.getId()!=null){
                entity = agSupDatasetDao.get(form.getId());
            }else{
                entity = new AgSupDataset();
            }
            AgSupDatasetConvertor.convertFormToVo(form, entity, true);
            agSupDatasetDao.save(entity);
            form.setId(entity.getId());
        }

    }

    @Transactional(readOnly = true)
    public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page, AgSupDatasetForm form){
        return null;
    }

    @Transactional(readOnly = true)
    public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page, List<PropertyFilter> filters){
        // The entity page is built from the caller's page settings and the DAO applies the
        // filters. PageUtils.copy then puts the converted forms back into the page that was passed
        // in, which is returned.
        Page<AgSupDataset> pg = PageUtils.newPageInstance(page);
        pg = agSupDatasetDao.findPage(pg, filters);
        List<AgSupDatasetForm> list = AgSupDatasetConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }


}
