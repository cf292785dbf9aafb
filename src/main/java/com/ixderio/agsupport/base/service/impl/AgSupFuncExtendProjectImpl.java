/*
 * Stores and queries records that assign functions to projects. Get, save and search convert
 * between forms and entities through the convertor. Lookups and deletes by project id or function
 * id are passed straight to the DAO, which returns forms itself. The class-level transaction
 * covers every public method, and reads are marked read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupFuncExtendProjectDao;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendProject;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendProjectService;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 功能分配方案
 * 类名：AgSupFuncExtendProjectImpl
*/
@Service
@Transactional
public class AgSupFuncExtendProjectImpl implements IAgSupFuncExtendProjectService {

    /**
     * Every operation here delegates to this DAO; required = true makes startup fail without the
     * bean.
     */
    @Autowired(required = true)
    private AgSupFuncExtendProjectDao agSupFuncExtendProjectDao;

    @Transactional(readOnly = true)
    public AgSupFuncExtendProjectForm get(Long id) {
        AgSupFuncExtendProject entity = agSupFuncExtendProjectDao.get(id);
        return AgSupFuncExtendProjectConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids) {
        agSupFuncExtendProjectDao.delete(ids);
    }

    /**
     * Each form is saved in turn by the single-form save; a null array is ignored.
     */
    public void save(AgSupFuncExtendProjectForm... forms) {
        if (forms != null) {
            for (AgSupFuncExtendProjectForm form : forms) {
                this.save(form);
            }
        }
    }

    /**
     * Works as an upsert: an id loads the existing entity, otherwise a new one is created. The
     * generated id is written back to the form after saving.
     */
    public void save(AgSupFuncExtendProjectForm form) {
        if (form != null) {
            AgSupFuncExtendProject entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupFuncExtendProjectDao.get(form.getId());
            } else {
                entity = new AgSupFuncExtendProject();
            }
            AgSupFuncExtendProjectConvertor.convertFormToVo(form, entity);
            agSupFuncExtendProjectDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Transactional(readOnly = true)
    public Page<AgSupFuncExtendProjectForm> search(Page<AgSupFuncExtendProjectForm> page,
                                                   AgSupFuncExtendProjectForm form) {

        // The query runs on a new page built from the caller's paging settings. Its results are
        // converted and copied back into the caller's page.
        Page pg = PageUtils.newPageInstance(page);
        List values = new ArrayList();
        // 构造hql查询
        StringBuffer hql = new StringBuffer("from AgSupFuncExtendProject ps where 1=1");
        // No filter conditions are added, so only the page's ordering extends the base query, and
        // values stays empty.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupFuncExtendProjectDao.findPage(pg, hql.toString(), values);
        List<AgSupFuncExtendProjectForm> list = AgSupFuncExtendProjectConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupFuncExtendProjectForm> search(Page<AgSupFuncExtendProjectForm> page,
                                                   List<PropertyFilter> filters) {

        Page<AgSupFuncExtendProject> pg = PageUtils.newPageInstance(page);
        // The DAO turns each property filter into a condition on the entity.
        pg = agSupFuncExtendProjectDao.findPage(pg, filters);
        List<AgSupFuncExtendProjectForm> list = AgSupFuncExtendProjectConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

    public List<AgSupFuncExtendProjectForm> findFuncByProjectId(Long projectId){
        // The DAO returns forms directly, so no convertor is involved here or in the lookup by
        // function id.
        return agSupFuncExtendProjectDao.findFuncByProjectId(projectId);
    }

    public List<AgSupFuncExtendProjectForm> findFuncProByFuncId(Long funcId){
        return agSupFuncExtendProjectDao.findFuncProByFuncId(funcId);
    }

    public void deleteFuncByProjectId(Long projectId){
        // Removes every assignment row of the project; the delete by function id below does the
        // same keyed on the function.
        agSupFuncExtendProjectDao.deleteFuncByProjectId(projectId);
    }
    public void deleteFuncByFuncId(Long funcId){
        agSupFuncExtendProjectDao.deleteFuncByFuncId(funcId);
    }
}
