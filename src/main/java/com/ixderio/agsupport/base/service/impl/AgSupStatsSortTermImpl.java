/*
 * Serves statistics sort terms through AgSupStatsSortTermDao, converting entities to forms and
 * back with AgSupStatsSortTermConvertor. Save works as an upsert by id. Search can filter by
 * sortId. Deleting every term of a sort is delegated to the DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupStatsSortTermConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsSortTermDao;
import com.ixderio.agsupport.base.entity.AgSupStatsSortTerm;
import com.ixderio.agsupport.base.service.IAgSupStatsSortTermService;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 统计方案排序项表 Service接口实现
 */
@Service
@Transactional
public class AgSupStatsSortTermImpl implements IAgSupStatsSortTermService {

    @Autowired
    private AgSupStatsSortTermDao agSupStatsSortTermDao;

    @Override
    @Transactional(readOnly = true)
    public AgSupStatsSortTermForm get(Long id) {
        AgSupStatsSortTerm entity = agSupStatsSortTermDao.get(id);
        return AgSupStatsSortTermConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupStatsSortTermDao.delete(ids);
    }

    /**
     * A null array is ignored, and each form is saved in turn so that it receives its id.
     */
    @Override
    public void save(AgSupStatsSortTermForm... forms) {
        if(forms!=null){
            for(AgSupStatsSortTermForm form : forms){
                save(form);
            }
        }
    }

    /**
     * A form with an id updates the stored entity; without one a new entity is inserted. The id is
     * then copied back onto the form.
     */
    public void save(AgSupStatsSortTermForm form){
        if(form!=null){
            AgSupStatsSortTerm entity =null;
            if(form!=null && form.getId()!=null){
                entity = agSupStatsSortTermDao.get(form.getId());
            }else{
                entity = new AgSupStatsSortTerm();
            }
            AgSupStatsSortTermConvertor.convertFormToVo(form,entity);
            agSupStatsSortTermDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupStatsSortTermForm> search(Page<AgSupStatsSortTermForm> page,
                                               AgSupStatsSortTermForm form) {
        Page<AgSupStatsSortTerm> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupStatsSortTerm ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        // A null form or a null sortId leaves the query unfiltered, so every term is paged.
        if(form != null){
            if(form.getSortId()!=null){
                hql.append(" and ps.sortId = ? ");
                values.add(form.getSortId());
            }
        }
        // The order clause is appended last so that it follows any condition.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupStatsSortTermDao.findPage(pg, hql.toString(), values);
        List<AgSupStatsSortTermForm> list = AgSupStatsSortTermConvertor.convertVoListToFormList(pg.getResult());
        // Copies the converted results and paging data into the caller's page, which is then
        // returned.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupStatsSortTermForm> search(Page<AgSupStatsSortTermForm> page, List<PropertyFilter> filters) {
        Page<AgSupStatsSortTerm> pg = PageUtils.newPageInstance(page);
        pg = agSupStatsSortTermDao.findPage(pg, filters);
        List<AgSupStatsSortTermForm> list = AgSupStatsSortTermConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }


    @Override
    public void deleteStatsSortTermBySortId(Long sortId) {
        // The DAO removes every term tied to the sort id in one call.
        agSupStatsSortTermDao.deleteStatsSortTermBySortId(sortId);
    }
}
