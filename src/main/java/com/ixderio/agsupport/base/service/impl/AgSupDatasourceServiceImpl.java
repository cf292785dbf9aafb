/*
 * Manages datasource records in a Spring transactional service. The DAO stores entities, the
 * datasource convertor maps them to forms, and the organisation service supplies
 * managed-organisation filters and owner names. Deleting a datasource cascades in order: first the
 * datasets whose datasourceId matches, then its MIS records and road paths, and only then the
 * datasource rows. Any exception in that chain ends the loop and becomes a RuntimeException, so
 * the transaction rolls back. Searches build HQL with fuzzy LIKE filters and copy the converted
 * results into the caller's page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.convert.AgSupDatasourceConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasourceDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupRoadPathService;
import com.ixderio.agsupport.base.service.IDeleteDatasetService;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * AgSupDatasourceService Impl
 *
 */
@Service
@Transactional
public class AgSupDatasourceServiceImpl implements IAgSupDatasourceService
{

    @Autowired
    private AgSupDatasourceDao agSupDatasourceDao;
    @Autowired
    private IDeleteDatasetService deleteDatasetService;
    @Autowired
    private IAgSupLayerMisService agSupLayerMisService;
    @Autowired
    private IAgSupRoadPathService agSupRoadPathService;
    @Autowired
    private IOmOrgService omOrgService;

    @Override
    @Transactional(readOnly = true)
    public AgSupDatasourceForm get(Long id)
    {
        AgSupDatasource entity = agSupDatasourceDao.get(id);
        return AgSupDatasourceConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids)
    {
        // All deletion runs through deleteReference, so every delete gets the full cascade.
        this.deleteReference(ids);
    }

    /**
     * For each id, matching dataset ids are gathered and removed through deleteDatasetReference; a
     * datasource with no datasets skips that step. deleteMisByDatasourceId and deleteByDsId then
     * always run for the id. Any caught exception sets result to false and stops the loop, and the
     * datasource rows are removed only when every step succeeded. Null or empty ids skip the loop
     * and reach the DAO delete directly.
     */
    public void deleteReference(Long... ids)
    {
        boolean result = true;
        if(ids!=null&&ids.length>0)
        {
            for(Long id:ids)
            {
                //根据数据源查询属于该数据源的所有数据集
                List<AgSupDataset> listDataset = deleteDatasetService.findByProperties("select a from AgSupDataset a where a.datasourceId=? ",id);
                if(listDataset!=null && listDataset.size()>0){
                    Long[] datasetIds = new Long[listDataset.size()];
                    for(int j =0;j<listDataset.size();j++)
                    {
                        datasetIds[j] = listDataset.get(j).getId();
                    }
                    //删除数据集
                    try{
                        deleteDatasetService.deleteDatasetReference(datasetIds);
                    }catch (Exception e){
                        result = false;
                        break;
                    }
                }
                //删除相关调查项目和路网
                try{
                    //根据数据源删除相关调查项目
                    agSupLayerMisService.deleteMisByDatasourceId(id);
                    //删除数据源下相关路网
                    agSupRoadPathService.deleteByDsId(id);
                }catch (Exception e){
                    result = false;
                    break;
                }


            }

        }
        if(result) {
            // 然后删除记录
            this.agSupDatasourceDao.delete(ids);
        }else{
            // Replaces the caught exception with a fixed message. Throwing a RuntimeException
            // makes Spring roll back the deletions this transaction has already made.
            throw new RuntimeException("delete datasource error! ");
        }

    }

    /**
     * Saves the forms one by one in order; a null array is ignored.
     */
    @Override
    public void save(AgSupDatasourceForm... forms)
    {
        if(forms!=null)
        {
            for(AgSupDatasourceForm form:forms)
            {
                this.save(form);
            }
        }
    }

    /**
     * An existing entity is loaded when the form has an id, otherwise a new one is created. After
     * saving, the id is copied back into the form so callers can read it.
     */
    public void save(AgSupDatasourceForm form)
    {
        if(form!=null)
        {
            AgSupDatasource entity = null;
            if(form!=null&&form.getId()!=null)
            {
                entity = this.agSupDatasourceDao.get(form.getId());
            }else {
                entity = new AgSupDatasource();
            }
            AgSupDatasourceConvertor.convertFormToVo(form, entity);
            this.agSupDatasourceDao.save(entity);
            form.setId(entity.getId());
        }
    }

    /**
     * Each of name, sid, dbType (matched against geoDbType) and type adds a LIKE filter only when
     * it is not blank. The blank check trims the value, but the pattern wraps the text as given.
     * Example: name "gis" and type "ora" give "and ps.name like ? and ps.type like ?" with values
     * "%gis%" and "%ora%".
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupDatasourceForm> search(Page<AgSupDatasourceForm> page,AgSupDatasourceForm form)
    {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupDatasource ps where 1=1");
        List values = new ArrayList();
        if(form!=null)
        {	// 名称查询
            if (form.getName()!=null&&form.getName().trim().length()>0)
            {
                hql.append(" and ps.name like ? ");
                values.add("%"+form.getName()+"%");
            }
            // sid模糊查询
            if (form.getSid()!=null&&form.getSid().trim().length()>0)
            {
                hql.append(" and ps.sid like ? ");
                values.add("%"+form.getSid()+"%");
            }
            // 几何数据库类型查询
            if (form.getDbType()!=null && form.getDbType().trim().length()>0)
            {
                hql.append(" and ps.geoDbType like ? ");
                values.add("%"+form.getDbType()+"%");
            }
            // 数据源类型模糊查询
            if (form.getType()!=null && form.getType().trim().length()>0)
            {
                hql.append(" and ps.type like ? ");
                values.add("%"+form.getType()+"%");
            }
        }
        hql.append(HqlUtils.buildOrderBy(page,"ps"));
        pg = this.agSupDatasourceDao.findPage(pg, hql.toString(), values);
        List<AgSupDatasourceForm> list = AgSupDatasourceConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Applies the same filters as the unscoped search, limited to owners among the user's managed
     * organisations. After conversion, each form with an owner gets its organisation name from the
     * organisation service, one lookup per form; forms without an owner are left unchanged.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupDatasourceForm> search(Page<AgSupDatasourceForm> page,AgSupDatasourceForm form, Long userId)
    {
        String orgs = omOrgService.getManageOrgsStr(userId);
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupDatasource ps where 1=1 and ps.owner in ("+orgs+")");
        List values = new ArrayList();
        if(form!=null)
        {	// 名称查询
            if (form.getName()!=null&&form.getName().trim().length()>0)
            {
                hql.append(" and ps.name like ? ");
                values.add("%"+form.getName()+"%");
            }
            // sid模糊查询
            if (form.getSid()!=null&&form.getSid().trim().length()>0)
            {
                hql.append(" and ps.sid like ? ");
                values.add("%"+form.getSid()+"%");
            }
            // 几何数据库类型查询
            if (form.getDbType()!=null && form.getDbType().trim().length()>0)
            {
                hql.append(" and ps.geoDbType like ? ");
                values.add("%"+form.getDbType()+"%");
            }
            // 数据源类型模糊查询
            if (form.getType()!=null && form.getType().trim().length()>0)
            {
                hql.append(" and ps.type like ? ");
                values.add("%"+form.getType()+"%");
            }
        }
        hql.append(HqlUtils.buildOrderBy(page,"ps"));
        pg = this.agSupDatasourceDao.findPage(pg, hql.toString(), values);
        List<AgSupDatasourceForm> list = AgSupDatasourceConvertor.convertVoListToFormList(pg.getResult());
        if(list!=null&&list.size()>0){
            for (AgSupDatasourceForm agSupDatasourceForm:list) {
                if(agSupDatasourceForm.getOwner()!=null){
                    //设置orgName
                    agSupDatasourceForm.setOrgName(omOrgService.getOrgName(agSupDatasourceForm.getOwner()));
                }
            }
        }
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Filtering is done by the DAO from the property filters, and the results are converted and
     * copied into the caller's page.
     */
    @Transactional(readOnly = true)
    public Page<AgSupDatasourceForm> search(Page<AgSupDatasourceForm> page,
                                            List<PropertyFilter> filters)
    {
        Page<AgSupDatasource> pg = PageUtils.newPageInstance(page);
        pg = this.agSupDatasourceDao.findPage(pg, filters);
        List<AgSupDatasourceForm> list = AgSupDatasourceConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Each query* method hands back the DAO's list for its datasource category without converting
     * it.
     */
    @Override
    public List<AgSupDatasource> queryMisDatasource() {
        return agSupDatasourceDao.queryMisDatasource();
    }

    @Override
    public List<AgSupDatasource> queryGisDatasource() {
        return agSupDatasourceDao.queryGisDatasource();
    }

    @Override
    public List<AgSupDatasource> queryWfsDatasource() {
        return agSupDatasourceDao.queryWfsDatasource();
    }

    @Override
    public List<AgSupDatasource> querySdeDatasource() {
        return agSupDatasourceDao.querySdeDatasource();
    }

    @Override
    public void deleteAllDatasource() {
        agSupDatasourceDao.deleteAllDatasource();
    }

    @Override
    public List<AgSupDatasourceForm> find(String hql, Object... values) {
        // Runs the caller's HQL with positional values and converts the entities into forms.
        List<AgSupDatasource> list = agSupDatasourceDao.find(hql,values);
        return AgSupDatasourceConvertor.convertVoListToFormList(list);
    }
}
