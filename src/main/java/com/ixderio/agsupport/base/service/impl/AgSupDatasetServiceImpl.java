/*
 * Manages dataset records in a Spring transactional service. The dataset DAO stores entities, the
 * dataset convertor maps them to and from forms, and the datasource and organisation services fill
 * in related data when result lists are converted. Deleting datasets first clears the references
 * of every layer in each dataset through the layer service, and only then deletes the dataset
 * rows. Paged searches build HQL with positional parameters, copy the DAO page into the caller's
 * page and return that same page object. Several finders pass caller-supplied query text straight
 * to the DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.convert.AgSupDatasetConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * SpringSide Service.
 *
 */
@Service
@Transactional
public class AgSupDatasetServiceImpl implements IAgSupDatasetService{

    @Autowired
    private AgSupDatasetDao agSupDatasetDao;
    @Autowired
    private OmOrgDao omOrgDao;
    @Autowired
    private IAgSupDatasourceService agSupDatasourceService;
    /**
     * Passed to the convertor for owner details and used in queryOrgByDataset to resolve owner ids
     * into organisation entities.
     */
    @Autowired
    private IAgOmOrgService agOmOrgService;
    /**
     * Supplies the comma-joined list of organisations a user manages, which the user-scoped search
     * puts into an IN clause.
     */
    @Autowired
    private IOmOrgService omOrgService;
    @Autowired
    private IAgSupLayerService agSupLayerService;

    @Override
    @Transactional(readOnly = true)
    public AgSupDatasetForm get(Long id)
    {
        AgSupDataset entity = agSupDatasetDao.get(id);
        return AgSupDatasetConvertor.convertVoToForm(entity);
    }

    /**
     * For each id, the ids of layers whose datasetId matches are gathered and handed to
     * deleteLayerReference; datasets with no layers are skipped. The first false result stops the
     * loop. Dataset rows are deleted only if every cleanup returned true; otherwise a
     * RuntimeException is thrown, which by Spring's default rolls back the layer cleanups already
     * made. A null or empty ids array skips the loop and goes straight to the DAO delete.
     */
    @Override
    public void delete(Long... ids)
    {
        boolean result = true;
        if(ids!=null&&ids.length>0)
        {
            for(Long id:ids)
            {
                //根据数据集查询所有图层
                List<AgSupLayer> listLayer = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? ",id);
                if(listLayer!=null && listLayer.size()>0){
                    Long[] layerIds = new Long[listLayer.size()];
                    for(int j = 0;j<listLayer.size();j++)
                    {
                        layerIds[j] = listLayer.get(j).getId();
                    }
                    result =  agSupLayerService.deleteLayerReference(layerIds);
                    if(result==false)
                    {
                        break;
                    }
                }

            }

        }
        if(result) {
            // 然后删除记录
            this.agSupDatasetDao.delete(ids);
        }else{
            throw new RuntimeException("delete dataset error. ");
        }

    }

    /**
     * Saves the forms one by one in array order; a null array does nothing, and null elements are
     * skipped by the single-form save.
     */
    @Override
    public void save(AgSupDatasetForm... forms)
    {
        if(forms!=null)
        {
            for(AgSupDatasetForm form:forms)
            {
                this.save(form);
            }
        }
    }

    /**
     * A form with an id loads the stored entity to update it, while a form without one gets a new
     * entity. After the convertor copies the fields and the DAO saves, the entity's id is written
     * back into the form so callers of either path can read the key.
     */
    public void save(AgSupDatasetForm form)
    {
        if(form!=null)
        {
            AgSupDataset entity = null;
            if(form!=null&&form.getId()!=null)
            {
                entity = this.agSupDatasetDao.get(form.getId());
            }else {
                entity = new AgSupDataset();
            }
            AgSupDatasetConvertor.convertFormToVo(form, entity, true);
            this.agSupDatasetDao.save(entity);
            form.setId(entity.getId());
        }
    }

    /**
     * Only datasets whose owner is among the user's managed organisations are returned. A null or
     * 0 datasourceId adds no filter, -1 selects datasets with no datasource, and any other value
     * must match. Example: name " road " and datasourceId 5 append "and ps.datasetName like ? and
     * ps.datasourceId=?" with values "%road%" and 5. A null or 0 owner is ignored.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page,AgSupDatasetForm form, Long userId)
    {
        String orgs = omOrgService.getManageOrgsStr(userId);
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupDataset ps where 1=1 and ps.owner in ("+orgs+")");
        List values = new ArrayList();
        if(form!=null)
        {
            // 名称查询
            if (form.getDatasetName()!=null&&form.getDatasetName().trim().length()>0)
            {
                hql.append(" and ps.datasetName like ? ");
                values.add("%"+form.getDatasetName().trim()+"%");
            }
            if(form.getDatasourceId()!=null&&form.getDatasourceId()!=0)
            {
                if(form.getDatasourceId()==-1)
                {
                    hql.append(" and ps.datasourceId is null ");
                }else {
                    hql.append(" and ps.datasourceId=? ");
                    values.add(form.getDatasourceId());
                }
            }
            if(form.getOwner()!=null&&form.getOwner()!=0)
            {
                hql.append(" and ps.owner=? ");
                values.add(form.getOwner());

            }
        }
        // The ORDER BY clause is appended only after every WHERE condition, because it must end
        // the HQL.
        hql.append(HqlUtils.buildOrderBy(page,"ps"));
        pg = this.agSupDatasetDao.findPage(pg, hql.toString(), values);
        // Entities are converted with the datasource and organisation services; PageUtils.copy
        // then puts the forms and the paging data into the caller's page.
        List<AgSupDatasetForm> list = AgSupDatasetConvertor.convertVoListToFormList(pg.getResult(),agSupDatasourceService,agOmOrgService);
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Filters are applied by the DAO itself, and this overload calls the convertor without the
     * datasource and organisation services.
     */
    @Transactional(readOnly = true)
    public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page,
                                          List<PropertyFilter> filters)
    {
        Page<AgSupDataset> pg = PageUtils.newPageInstance(page);
        pg = this.agSupDatasetDao.findPage(pg, filters);
        List<AgSupDatasetForm> list = AgSupDatasetConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * The query text and positional values go to the DAO unchanged. Because of generic erasure,
     * the list holds whatever the query selects, whatever the declared element type.
     */
    @Override
    public List<AgSupDataset> findByProperties(String sql,Object... values){
        return agSupDatasetDao.find(sql,values);
    }

    @Override
    public List findProperties(String sql, Object... values) {
        // Runs native SQL rather than HQL and returns the raw rows.
        return agSupDatasetDao.createSQLQuery(sql, values).list();
    }

    @Override
    public List<AgSupLayer> findByAgSupLayerProperties(String sql, Object... values) {

        return agSupDatasetDao.find(sql,values);
    }

    @Override
    public List<AgSupProjectLayer> findByLayId(String sql, Object... values) {

        return agSupDatasetDao.find(sql,values);
    }

    @Override
    public List<AgSupLayerFiled> findFieldByProjectLayerId(String sql, Object... values) {

        return agSupDatasetDao.find(sql,values);
    }

    public IAgSupDatasourceService getAgSupDatasourceService() {
        return agSupDatasourceService;
    }

    public void setAgSupDatasourceService(IAgSupDatasourceService agSupDatasourceService) {
        this.agSupDatasourceService = agSupDatasourceService;
    }

    /**
     * Follows the same page, convert and copy flow as search, but the caller supplies the HQL and
     * its values.
     */
    @Override
    public Page<AgSupDatasetForm> findPageByProperties(Page<AgSupDatasetForm> page, String sql, Object... values) {

        Page<AgSupDataset> pg = PageUtils.newPageInstance(page);
        pg = this.agSupDatasetDao.findPage(pg, sql,values);
        List<AgSupDatasetForm> list = AgSupDatasetConvertor.convertVoListToFormList(pg.getResult(),agSupDatasourceService,agOmOrgService);
        PageUtils.copy(pg, list, page);
        return page;
    }

    public IAgSupLayerService getAgSupLayerService() {
        return agSupLayerService;
    }

    public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
        this.agSupLayerService = agSupLayerService;
    }

    @Override
    public List<AgSupDataset> queryDatasetByOrgId(Long orgId) {
        return agSupDatasetDao.queryDatasetByOwner(orgId);
    }

    @Override
    public void deleteAllDataset() {
        agSupDatasetDao.deleteAllDataset();
    }

    @Override
    public List<AgSupDataset> queryDatasetsByDatasourceId(Long datasourceId) {
        return agSupDatasetDao.queryDatasetsByDatasourceId(datasourceId);
    }

    //查询有数据集的组织
    @Override
    @Transactional(readOnly = true)
    public List<OmOrg> queryOrgByDataset(Object... values) {
        List<OmOrg> result = new ArrayList<>();
        String sql = "select distinct(owner) from ag_sup_dataset  group by owner";
        List<Object > list = (List<Object>) omOrgDao.createSQLQuery(sql).list();
        //组织存在则加入结果
        for(int i=0;i<list.size();i++){
            if(list.get(i)!=null){
                OmOrg org = agOmOrgService.getOrgEntity(Long.valueOf(list.get(i).toString()));
                if(org !=null ){
                    result.add(org);
                }
            }

        }
        return result;
    }

    /**
     * Uses the same filters as the user-scoped search without the managed-organisation
     * restriction, so every owner's datasets can match.
     */
    @Override
    public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page, AgSupDatasetForm form) {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupDataset ps where 1=1 ");
        List values = new ArrayList();
        if(form!=null)
        {
            // 名称查询
            if (form.getDatasetName()!=null&&form.getDatasetName().trim().length()>0)
            {
                hql.append(" and ps.datasetName like ? ");
                values.add("%"+form.getDatasetName().trim()+"%");
            }
            if(form.getDatasourceId()!=null&&form.getDatasourceId()!=0)
            {
                if(form.getDatasourceId()==-1)
                {
                    hql.append(" and ps.datasourceId is null ");
                }else {
                    hql.append(" and ps.datasourceId=? ");
                    values.add(form.getDatasourceId());
                }
            }
            if(form.getOwner()!=null&&form.getOwner()!=0)
            {
                hql.append(" and ps.owner=? ");
                values.add(form.getOwner());

            }
        }
        hql.append(HqlUtils.buildOrderBy(page,"ps"));
        pg = this.agSupDatasetDao.findPage(pg, hql.toString(), values);
        List<AgSupDatasetForm> list = AgSupDatasetConvertor.convertVoListToFormList(pg.getResult(),agSupDatasourceService,agOmOrgService);
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public List<AgSupDatasetForm> queryDatasetByOwner(String owners) {
        // The owners string is passed to the DAO as given, and the convertor runs without the
        // related services.
        return AgSupDatasetConvertor.convertVoListToFormList(agSupDatasetDao.queryDatasetByOwner(owners));
    }
}
