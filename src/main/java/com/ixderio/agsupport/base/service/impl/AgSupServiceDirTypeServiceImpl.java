/*
 * Provides the transactional service for AgSupServiceDirType records, backed by
 * AgSupServiceDirTypeDao. An injected AgSupServiceDirTypeConvert bean maps between entities and
 * forms. The search lists all records one page at a time, ordered by the sort clause built from
 * the caller's page. Saving is done inline for each form, inserting or updating by id.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupServiceDirTypeConvert;
import com.ixderio.agsupport.base.dao.AgSupServiceDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupServiceDirType;
import com.ixderio.agsupport.base.service.IAgSupServiceDirTypeService;
import com.ixderio.agsupport.base.web.form.AgSupServiceDirTypeForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupServiceDirTypeServiceImpl implements
        IAgSupServiceDirTypeService {

    @Autowired
    private AgSupServiceDirTypeDao agSupServiceDirTypeDao;

    @Autowired
    private AgSupServiceDirTypeConvert agSupServiceDirTypeConvert;

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupServiceDirTypeForm> search(Page<AgSupServiceDirTypeForm> page,
                                                AgSupServiceDirTypeForm agSupServiceDirTypeForm) {
        Page<AgSupServiceDirType> pg = PageUtils.newPageInstance(page);
        // The form argument adds no condition, so every record is a candidate for the page.
        StringBuffer hql = new StringBuffer(
                "from AgSupServiceDirType ps ");
        List<Object> values = null;
        // 排序
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupServiceDirTypeDao.findPage(pg, hql.toString(), values);
        // convert
        List<AgSupServiceDirTypeForm> list = agSupServiceDirTypeConvert.convertToFormList(pg
                .getResult());
        // 把hibernate的Page对象的数据复制到自定义的Page对象中
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public void delete(Long... ids) {
        agSupServiceDirTypeDao.delete(ids);
    }

    @Override
    @Transactional(readOnly = true)
    public AgSupServiceDirTypeForm get(Long id) {
        AgSupServiceDirType agSupServiceDirType = agSupServiceDirTypeDao.get(id);
        return agSupServiceDirTypeConvert.convertToForm(agSupServiceDirType);
    }

    @Override
    public void save(AgSupServiceDirTypeForm... agSupServiceDirTypeForm) {
        // A null array saves nothing; null entries inside a non-null array are skipped one by one
        // below.
        if (agSupServiceDirTypeForm == null) {
            return;
        }
        for (AgSupServiceDirTypeForm form : agSupServiceDirTypeForm) {
            if (form != null) {
                AgSupServiceDirType entity = null;
                // An existing id reloads the stored entity so the converted fields overwrite it;
                // otherwise a new entity is created. Either way the id it has after saving is
                // copied back to the form.
                if (form.getId() != null) {
                    entity = agSupServiceDirTypeDao.get(form.getId());
                } else {
                    entity = new AgSupServiceDirType();
                }
                agSupServiceDirTypeConvert.convertToEntity(form, entity);
                agSupServiceDirTypeDao.save(entity);
                form.setId(entity.getId());
            }
        }
    }
}
