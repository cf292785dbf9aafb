/*
 * Lists layer and service records for paged screens. The main search limits layers to the given
 * types and to organisations the user manages. It adds optional form filters as positional
 * parameters, which must stay in the same order as their question marks. It then enriches the
 * results through several services, and for type "4" flags layers that fail the project check with
 * isUseCache "2". A second search reads published ServiceBean rows joined to their metadata and
 * maps them to the same form type. Other lists fetch layers by type or by server state without
 * paging.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupServiceDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupGridLayerServiceImpl implements IAgSupGridLayerService {

    /**
     * Source of layer entities for the layer searches and lists.
     */
    @Autowired(required = true)
    private AgSupLayerDao agSupLayerDao;

    /**
     * This service and the next four are passed only to the convertor, which uses them to fill
     * related data into each form.
     */
    @Autowired
    private IAgSupDatasetDupService agSupDatasetDupService;
    @Autowired
    private IAgOmOrgService agOmOrgService;
    @Autowired
    private IAgSupOrgLayerService agSupOrgLayerService;
    @Autowired
    private IAgSupMapLayerService agSupMapLayerService;
    @Autowired
    private IAgSupMapParamService agSupMapParamService;
    /**
     * Used only in the type "4" search, to test whether a layer belongs to a project.
     */
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    /**
     * Runs the paged ServiceBean query of search(page, form).
     */
    @Autowired
    private ServiceBeanDao serviceBeanDao;
    /**
     * Resolves a directory type id into the service ids filed under it.
     */
    @Autowired
    private AgSupServiceDirTypeDao agSupServiceDirTypeDao;
    /**
     * Supplies the user's manageable organisations as text.
     */
    @Autowired
    private IOmOrgService omOrgService;

    public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page,
                                       List<PropertyFilter> filters) {
        return null;
    }

    /**
     * Builds the layer query from the type list, the user's organisations and the optional form
     * fields, then converts and pages the results.
     */
    @Transactional(readOnly = true)
    public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page,
                                       AgSupLayerForm form,Long userId,String powerCode,String layerType,Long orgId,Long[] posIds) {
        // This text goes into the in (...) clause as is, not through a parameter, so it must
        // already be a comma-separated list.
        String orgs  = omOrgService.getManageOrgsStr(userId);

        Page pg = PageUtils.newPageInstance(page);

        List values = new ArrayList();
        StringBuffer hql =null;
        // 构造hql查询  默认拥有权限的服务
        hql = new StringBuffer("from AgSupLayer ps where ps.layerType in ("+buildInParams(layerType, values)+") and ps.owner in ("+orgs+")");
        if (form != null) {
            if (StringUtils.isNotBlank(form.getLayerType())) {
                hql.append(" and ps.layerType = ?");
                values.add(form.getLayerType());
            }
            if (StringUtils.isNotBlank(form.getLayerTable())) {
                hql.append(" and ps.layerTable like ?");
                // Name-like fields are trimmed and wrapped in % for a contains match.
                values.add("%"+form.getLayerTable().trim()+"%");
            }
            if (StringUtils.isNotBlank(form.getLayerName())) {
                hql.append(" and ps.layerName like ?");
                values.add("%"+form.getLayerName().trim()+"%");
            }
            if (StringUtils.isNotBlank(form.getServerName())) {
                hql.append(" and ps.serverName like ?");
                values.add("%"+form.getServerName().trim()+"%");
            }
            // An owner of 0 is treated like no owner and adds no condition.
            if (form.getOwner() != null && form.getOwner()!=0) {
                hql.append(" and ps.owner = ? ");
                values.add(form.getOwner());
            }
        }
        // Ordering is appended after every condition so it closes the query text.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupLayerDao.findPage(pg, hql.toString(), values);
        // The services enrich each converted form with data from related tables.
        List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormListWs(pg.getResult(),agSupDatasetDupService,agOmOrgService,agSupOrgLayerService,agSupMapLayerService,agSupMapParamService);

        // 判断时间缓存区域服务缓存是否可用
        if("4".equals(layerType)){
            // Only for layer type "4": every form is kept in order, and those whose layer fails
            // checkLayerToProject get isUseCache "2".
            if(list!=null && list.size()>0){
                List<AgSupLayerForm>newList = new ArrayList<AgSupLayerForm>();
                for(AgSupLayerForm agSupLayerForm:list){
                    Long layerId = agSupLayerForm.getId();
                    if(!agSupProjectLayerService.checkLayerToProject(layerId)){
                        agSupLayerForm.setIsUseCache("2");
                    }
                    newList.add(agSupLayerForm);
                }
                PageUtils.copy(pg, newList, page);
                return page;
            }
            // Reached when the type is "4" but the page holds no layers.
            PageUtils.copy(pg, list, page);
        }else {
            PageUtils.copy(pg, list, page);
        }
        return page;
    }

    @Override
    public List<AgSupLayerForm> queryServerList() {
        // The types are literals, so this returns every layer of type 4 or 5 with no paging.
        String hql = "from AgSupLayer ps where layerType='4' or layerType='5'";
        List<AgSupLayer> agSupLayerList = agSupLayerDao.find(hql);
        return AgSupLayerConvertor.convertVoListToFormList(agSupLayerList);
    }

    @Override
    public void delete(Long... ids) {

    }

    @Override
    public AgSupLayerForm get(Long id) {
        return null;
    }

    @Override
    public void save(AgSupLayerForm... forms) {

    }

    /**
     * Filters by checkTime: start only gives "after", end only gives "before", and both give a
     * between range, which includes its ends. With neither set, or a null form, all layers are
     * paged.
     */
    @Override
    public Page<AgSupLayerForm> searchByCheckTime(Page<AgSupLayerForm> page, AgSupLayerForm form) {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupLayer ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        // 构造hql查询

        if(form!=null ){
            if(form.getStartTime()!=null && form.getEndTime()==null){
                hql.append(" and checkTime > ?");
                values.add(form.getStartTime());
            }
            if(form.getStartTime()==null && form.getEndTime()!=null){
                hql.append(" and checkTime < ?");
                values.add(form.getEndTime());
            }
            if(form.getStartTime()!=null && form.getEndTime()!=null){
                hql.append(" and checkTime between ? and ? ");
                values.add(form.getStartTime());
                values.add(form.getEndTime());
            }
        }
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupLayerDao.findPage(pg, hql.toString(), values);
        List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult());

        PageUtils.copy(pg, list, page);

        return page;
    }

    @Override
    public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form) {
        Page pg = PageUtils.newPageInstance(page);
        // The join keeps only services with a metadata row whose serviceBeanId matches and whose
        // status is '1'.
        StringBuffer hql =new StringBuffer("select ps from ServiceBean ps, AgSupMetadata a where ps.id=a.serviceBeanId and ps.status='1' ");
        List values = new ArrayList();
        if (form != null) {
            if (StringUtils.isNotBlank(form.getServerName())) {
                hql.append(" and ps.chineseName like ?");
                values.add("%"+form.getServerName().trim()+"%");
            }
            if (StringUtils.isNotBlank(form.getLayerTable())) {
                hql.append(" and ps.layerTable like ?");
                values.add("%"+form.getLayerTable().trim()+"%");
            }
            if (StringUtils.isNotBlank(form.getLayerType())) {
                hql.append(" and ps.serviceType = ?");
                values.add(form.getLayerType().trim());
            }
            if (!JSPUtil.isCheckNull(form.getOwner())) {
                hql.append(" and ps.publisher=? ");
                // The owner id is bound as a string because it is matched against publisher.
                values.add(String.valueOf(form.getOwner()));
            }
            if (!JSPUtil.isCheckNull(form.getDirTypeId())) {
                // Each distinct service id under the directory type gets its own placeholder. If
                // none is found, no clause is added, so the directory filter then does not narrow
                // the result.
                List<Long>list = agSupServiceDirTypeDao.find("select distinct a.serviceId from AgSupServiceDirType a where a.dirTypeId=?",form.getDirTypeId());
                if(list.size()>0){
                    hql.append(" and ps.id in (");
                    for(int i=0;i<list.size();i++){
                        if(i==0){
                            hql.append("?");
                        }else {
                            hql.append(",?");
                        }
                        values.add(list.get(i));
                    }
                    hql.append(") ");
                }
            }
            // One search term is matched against twelve columns. The or-chain sits in parentheses
            // so it stays a single condition joined to the others by and, and twelve matching
            // values are added.
            if(StringUtils.isNotBlank(form.getMetadataQuery())){
                hql.append(" and (a.publishPerson like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.publishTel like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.serviceDeclare like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.coverRange like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.dataProductOrgName like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or ps.chineseName like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or ps.name like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or ps.wsdllocation like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or ps.serviceComment like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.dataProductOrgName like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.earthBenchmark like ?");
                values.add("%"+form.getMetadataQuery().trim()+"%");
                hql.append(" or a.sjyydw like ?) ");
                values.add("%"+form.getMetadataQuery().trim()+"%");
            }
        }
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = serviceBeanDao.findPage(pg, hql.toString(), values);
        // This convertor maps service beans to layer forms, so both searches return the same page
        // type.
        List<AgSupLayerForm> list = ServiceBeanConverter.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Splits the comma-separated input, trims each item and strips one pair of surrounding single
     * quotes. Each item yields one "?" and appends its value, so "'4', '5'" gives "?,?" with "4"
     * and "5", and "4,,5" gives three placeholders including an empty string. A null input returns
     * "null", giving "in (null)" and adding no values.
     */
    private static String buildInParams(String csv, List values) {
        if (csv == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : csv.split(",")) {
            String v = item.trim();
            if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("?");
            values.add(v);
        }
        return sb.toString();
    }

    @Override
    public List<AgSupLayerForm> queryServerListByState() {
        String serverState = "0";
        // Exact match of serverState against the string "0", unpaged.
        List<AgSupLayer> entities = agSupLayerDao.findBy("serverState", serverState);
        return AgSupLayerConvertor.convertVoListToFormList(entities);
    }
}
