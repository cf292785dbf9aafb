/*
 * Provides create, read, update, delete and paged search for AgSupAppVisualInfo records through
 * AgSupAppVisualInfoDao, converting entities to and from forms with AgSupAppVisualInfoConvertor.
 * Reads and searches run in read-only transactions, while the class-level annotation makes writes
 * transactional. A save either updates the entity found by the form's id or creates a new one. The
 * searches return the caller's own page object once it is filled.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupAppVisualInfoConvertor;
import com.ixderio.agsupport.base.dao.AgSupAppVisualInfoDao;
import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.service.IAgSupAppVisualInfoService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupAppVisualInfoServiceImpl implements IAgSupAppVisualInfoService {
    @Autowired
    private AgSupAppVisualInfoDao agSupAppVisualInfoDao;
    @Transactional(readOnly=true)
    public AgSupAppVisualInfoForm get(Long id) {
        AgSupAppVisualInfo entity = agSupAppVisualInfoDao.get(id);
        return AgSupAppVisualInfoConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids) {
        agSupAppVisualInfoDao.delete(ids);
    }

    public void save(AgSupAppVisualInfoForm... forms) {
        if(forms != null) {
            for(AgSupAppVisualInfoForm form : forms) {
                save(form);
            }
        }
    }

    public void save(AgSupAppVisualInfoForm form) {
        if(form == null) {
            return;
        }
        AgSupAppVisualInfo entity = null;
        // With an id, the stored entity is loaded and overwritten with the form's values. Without
        // one, a fresh entity is filled, so an insert gets its id only after the DAO save.
        if(form != null && form.getId()!=null) {
            entity = agSupAppVisualInfoDao.get(form.getId());
        }
        else {
            entity = new AgSupAppVisualInfo();
        }
        AgSupAppVisualInfoConvertor.convertFormToVo(form, entity);
        agSupAppVisualInfoDao.save(entity);
        // Copies the key back into the form so callers see the id of a newly inserted record.
        form.setId(entity.getId());
    }

    @Transactional(readOnly=true)
    public Page<AgSupAppVisualInfoForm> search(Page<AgSupAppVisualInfoForm> page, AgSupAppVisualInfoForm fm) {
        Page<AgSupAppVisualInfo> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupAppVisualInfo ps where 1=1");
        List<Object> values = new ArrayList<Object>();

        // Only the page's ordering is appended to the always-true 1=1, and the form argument adds
        // no conditions, so all rows are paged.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupAppVisualInfoDao.findPage(pg,hql.toString(), values);
        List<AgSupAppVisualInfoForm> list = AgSupAppVisualInfoConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly=true)
    public Page<AgSupAppVisualInfoForm> search(Page<AgSupAppVisualInfoForm> page, List<PropertyFilter> filters) {
        // The entity page is derived from the caller's page and filled by the DAO using the
        // property filters. Its rows are then converted back into the caller's page.
        Page<AgSupAppVisualInfo> pg = PageUtils.newPageInstance(page);
        pg = agSupAppVisualInfoDao.findPage(pg, filters);
        List<AgSupAppVisualInfoForm> list = AgSupAppVisualInfoConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

}
