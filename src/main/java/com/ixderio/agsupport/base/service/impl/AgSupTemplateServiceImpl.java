/*
 * Provides get, delete, save and paged search for AgSupTemplate entities, with callers on the
 * AgSupTemplateForm side and AgSupTemplateConvertor translating in both directions around
 * AgSupTemplateDao. The writes run in the class-level Spring transaction, and the reads override
 * it as read-only. Both searches share one pattern: build a DAO page from the caller's page,
 * query, convert the results, then copy them back.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupTemplateConvertor;
import com.ixderio.agsupport.base.dao.AgSupTemplateDao;
import com.ixderio.agsupport.base.entity.AgSupTemplate;
import com.ixderio.agsupport.base.service.IAgSupTemplateService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupTemplateServiceImpl implements IAgSupTemplateService {
    @Autowired
    private AgSupTemplateDao agSupTemplateDao;


    @Override
    @Transactional(readOnly = true)
    public AgSupTemplateForm get(Long id) {
        AgSupTemplate entity = agSupTemplateDao.get(id);
        return AgSupTemplateConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupTemplateDao.delete(ids);
    }

    @Override
    public void save(AgSupTemplateForm... forms) {
        if (forms != null) {
            for (AgSupTemplateForm form : forms) {
                this.save(form);
            }
        }
    }


    /**
     * Chooses update or insert by whether the form carries an id. The convertor writes the form
     * onto the chosen entity before the DAO saves it, and the resulting id is set back on the form
     * for the caller.
     */
    public void save(AgSupTemplateForm form) {
        if (form != null) {
            AgSupTemplate entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupTemplateDao.get(form.getId());
            } else {
                entity = new AgSupTemplate();
            }
            AgSupTemplateConvertor.convertFormToVo(form, entity);
            agSupTemplateDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupTemplateForm> search(Page<AgSupTemplateForm> page, AgSupTemplateForm form) {
        Page<AgSupTemplate> pg = PageUtils.newPageInstance(page);
        // With no conditions and an empty values list, all AgSupTemplate rows are paged. The
        // appended clause from HqlUtils, built on alias ps, decides the order.
        StringBuffer hql = new StringBuffer("from AgSupTemplate ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupTemplateDao.findPage(pg, hql.toString(), values);
        List<AgSupTemplateForm> list = AgSupTemplateConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupTemplateForm> search(Page<AgSupTemplateForm> page, List<PropertyFilter> filters) {
        Page<AgSupTemplate> pg = PageUtils.newPageInstance(page);
        pg = agSupTemplateDao.findPage(pg, filters);
        List<AgSupTemplateForm> list = AgSupTemplateConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

}
