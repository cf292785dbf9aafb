/*
 * Handles AgSupTemplateAttr records for callers that work with AgSupTemplateAttrForm: loading,
 * deleting, saving, and two paged searches, one by HQL and one by springside PropertyFilter lists.
 * AgSupTemplateAttrConvertor maps between forms and entities, so the DAO sees only entities and
 * callers see only forms. get and both searches run read-only; the writes use the class-level
 * transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupTemplateAttrConvertor;
import com.ixderio.agsupport.base.dao.AgSupTemplateAttrDao;
import com.ixderio.agsupport.base.entity.AgSupTemplateAttr;
import com.ixderio.agsupport.base.service.IAgSupTemplateAttrService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateAttrForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupTemplateAttrServiceImpl implements IAgSupTemplateAttrService {
    @Autowired
    private AgSupTemplateAttrDao agSupTemplateAttrDao;


    @Override
    @Transactional(readOnly = true)
    public AgSupTemplateAttrForm get(Long id) {
        AgSupTemplateAttr entity = agSupTemplateAttrDao.get(id);
        return AgSupTemplateAttrConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupTemplateAttrDao.delete(ids);
    }

    @Override
    public void save(AgSupTemplateAttrForm... forms) {
        if (forms != null) {
            for (AgSupTemplateAttrForm form : forms) {
                this.save(form);
            }
        }
    }


    /**
     * An id means update: the stored entity is loaded and overwritten with the form's fields. No
     * id means a new entity. The saved entity's id is copied back onto the form so new records
     * expose their id.
     */
    public void save(AgSupTemplateAttrForm form) {
        if (form != null) {
            AgSupTemplateAttr entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupTemplateAttrDao.get(form.getId());
            } else {
                entity = new AgSupTemplateAttr();
            }
            AgSupTemplateAttrConvertor.convertFormToVo(form, entity);
            agSupTemplateAttrDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupTemplateAttrForm> search(Page<AgSupTemplateAttrForm> page, AgSupTemplateAttrForm form) {
        Page<AgSupTemplateAttr> pg = PageUtils.newPageInstance(page);
        // The query has no conditions and values stays empty, so every AgSupTemplateAttr row can
        // appear. Only the page's paging and the order clause from HqlUtils shape the result.
        StringBuffer hql = new StringBuffer("from AgSupTemplateAttr ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupTemplateAttrDao.findPage(pg, hql.toString(), values);
        List<AgSupTemplateAttrForm> list = AgSupTemplateAttrConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupTemplateAttrForm> search(Page<AgSupTemplateAttrForm> page, List<PropertyFilter> filters) {
        Page<AgSupTemplateAttr> pg = PageUtils.newPageInstance(page);
        pg = agSupTemplateAttrDao.findPage(pg, filters);
        List<AgSupTemplateAttrForm> list = AgSupTemplateAttrConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

}
