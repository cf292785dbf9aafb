/*
 * Serves statistics projects through AgSupStatsProjectDao, converting entities to forms and back
 * with AgSupStatsProjectConvertor. Save works as an upsert by id and writes the id back to the
 * form. The form-based search builds HQL with optional filters on name and type. The other methods
 * pass name checks and the full unpaged list through to the DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupStatsProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsProjectDao;
import com.ixderio.agsupport.base.entity.AgSupStatsProject;
import com.ixderio.agsupport.base.service.IAgSupStatsProjectService;
import com.ixderio.agsupport.base.web.form.AgSupStatsProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 统计方案表 Service接口实现
 */
@Service
@Transactional
public class AgSupStatsProjectImpl implements IAgSupStatsProjectService {

    @Autowired
    private AgSupStatsProjectDao agSupStatsProjectDao;

    @Override
    @Transactional(readOnly = true)
    public AgSupStatsProjectForm get(Long id) {
        AgSupStatsProject entity = agSupStatsProjectDao.get(id);
        return AgSupStatsProjectConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupStatsProjectDao.delete(ids);
    }

    /**
     * A null array is ignored, and each form is saved in turn through the single-form overload.
     */
    @Override
    public void save(AgSupStatsProjectForm... forms) {
        if(forms!=null){
            for(AgSupStatsProjectForm form : forms){
                save(form);
            }
        }
    }

    /**
     * A form with an id updates the stored entity; a form without one inserts a new entity. Either
     * way the id ends up on the form.
     */
    public void save(AgSupStatsProjectForm form){
        if(form!=null){
            AgSupStatsProject entity =null;
            if(form!=null && form.getId()!=null){
                entity = agSupStatsProjectDao.get(form.getId());
            }else{
                entity = new AgSupStatsProject();
            }
            AgSupStatsProjectConvertor.convertFormToVo(form,entity);
            agSupStatsProjectDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupStatsProjectForm> search(Page<AgSupStatsProjectForm> page, AgSupStatsProjectForm form) {
        Page<AgSupStatsProject> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupStatsProject ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        // A null form applies no filter, so every project is matched.
        if(form != null){
            // Blank names are skipped. Otherwise the name is trimmed and wrapped in % signs for a
            // substring match, so " road " becomes "%road%".
            if(StringUtils.isNotBlank(form.getStatsName())){
                hql.append(" and ps.statsName like ?");
                values.add("%"+form.getStatsName().trim()+"%");
            }
            // Type filtering is exact equality and applies only when a type is given.
            if(form.getStatsType()!=null){
                hql.append(" and ps.statsType = ? ");
                values.add(form.getStatsType());
            }
        }
        // The order clause is appended after every condition so that it ends the query.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupStatsProjectDao.findPage(pg, hql.toString(), values);
        List<AgSupStatsProjectForm> list = AgSupStatsProjectConvertor.convertVoListToFormList(pg.getResult());
        // Copies the converted results and paging data into the caller's page, which is then
        // returned.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupStatsProjectForm> search(Page<AgSupStatsProjectForm> page, List<PropertyFilter> filters) {
        Page<AgSupStatsProject> pg = PageUtils.newPageInstance(page);
        pg = agSupStatsProjectDao.findPage(pg, filters);
        List<AgSupStatsProjectForm> list = AgSupStatsProjectConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public boolean checkStatsName(String statsName) {
        // Passes straight through to the DAO; the DAO defines what true and false mean.
        return agSupStatsProjectDao.checkStatsName(statsName);
    }

    @Override
    public List<AgSupStatsProjectForm> findStatsList() {
        // Loads every project with no paging or filtering.
        List<AgSupStatsProject> list = agSupStatsProjectDao.getAll();
        return AgSupStatsProjectConvertor.convertVoListToFormList(list);
    }
}
