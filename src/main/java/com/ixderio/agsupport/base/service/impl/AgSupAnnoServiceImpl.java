/*
 * Provides create, read, update, delete and paged search for AgSupAnno records; AgSupAnnoConvertor
 * translates between entity and form, and AgSupAnnoDao does the persistence. Saving an array fans
 * out to the single-form save, which loads the entity when the form carries an id and creates a
 * new one otherwise. Both searches run the query on an entity Page built from the caller's page,
 * convert the rows, then fill and return the caller's page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupAnnoConvertor;
import com.ixderio.agsupport.base.dao.AgSupAnnoDao;
import com.ixderio.agsupport.base.entity.AgSupAnno;
import com.ixderio.agsupport.base.service.IAgSupAnnoService;
import com.ixderio.agsupport.base.web.Anno.form.AgSupAnnoForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupAnnoServiceImpl implements IAgSupAnnoService {
    @Autowired
    private AgSupAnnoDao agSupAnnoDao;
    @Transactional(readOnly=true)
    public AgSupAnnoForm get(Long id) {
        AgSupAnno entity = agSupAnnoDao.get(id);
        return AgSupAnnoConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids) {
        agSupAnnoDao.delete(ids);
    }

    public void save(AgSupAnnoForm... forms) {
        // A null array does nothing, and the single-form save drops null elements.
        if(forms != null) {
            for(AgSupAnnoForm form : forms) {
                save(form);
            }
        }
    }

    public void save(AgSupAnnoForm form) {
        if(form == null) {
            return;
        }
        AgSupAnno entity = null;
        if(form != null && form.getId()!=null) {
            entity = agSupAnnoDao.get(form.getId());
        }
        else {
            entity = new AgSupAnno();
        }
        AgSupAnnoConvertor.convertFormToVo(form, entity);
        agSupAnnoDao.save(entity);
        // Writes the id back so that a caller who saved a new form can read the key assigned on
        // save.
        form.setId(entity.getId());
    }

    @Transactional(readOnly=true)
    public Page<AgSupAnnoForm> search(Page<AgSupAnnoForm> page, AgSupAnnoForm fm) {
        Page<AgSupAnno> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupAnno ps where 1=1");
        List<Object> values = new ArrayList<Object>();

        // No conditions follow the always-true 1=1 and the value list stays empty, so every row
        // matches and only the page's ordering is appended.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupAnnoDao.findPage(pg,hql.toString(), values);
        List<AgSupAnnoForm> list = AgSupAnnoConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly=true)
    public Page<AgSupAnnoForm> search(Page<AgSupAnnoForm> page, List<PropertyFilter> filters) {
        // The entity page is built from the caller's page, and the DAO applies the property
        // filters to it.
        Page<AgSupAnno> pg = PageUtils.newPageInstance(page);
        pg = agSupAnnoDao.findPage(pg, filters);
        List<AgSupAnnoForm> list = AgSupAnnoConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

}
