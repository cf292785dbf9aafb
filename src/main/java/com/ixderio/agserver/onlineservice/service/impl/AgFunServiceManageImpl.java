/*
 * Builds one combined page of managed services from two HQL queries: layers with layerType 4, 5 or
 * 6, wrapped with type "0", followed by service beans wrapped with type "1". The map-based search
 * reads string criteria, appends where clauses with bound parameters to each query, runs both
 * through one working page, converts entities to forms and copies the merged list into the
 * caller's page. Every public method runs in a Spring transaction.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agserver.onlineservice.convert.AgServiceBeanConverter;
import com.ixderio.agserver.onlineservice.dao.AgServiceBeanDao;
import com.ixderio.agserver.onlineservice.service.IAgFunServiceManage;
import com.ixderio.agserver.onlineservice.web.form.AgFunServiceManageForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceBeanForm;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgFunServiceManageImpl implements IAgFunServiceManage {

    @Autowired
    private AgSupLayerDao agSupLayerDao;

    @Autowired
    private AgServiceBeanDao agServiceBeanDao;

    /**
     * This and the four services below are passed only to AgSupLayerConvertor when layer entities
     * are turned into forms.
     */
    @Autowired
    private IAgSupDatasetDupService agSupDatasetDupService;

    @Autowired
    private IOmOrgService omOrgService;


    @Autowired
    private IAgSupOrgLayerService agSupOrgLayerService;

    @Autowired
    private IAgSupMapLayerService agSupMapLayerService;

    @Autowired
    private IAgSupMapParamService agSupMapParamService;

    @Override
    public void save(AgFunServiceManageForm... entities) {

    }

    @Override
    public void delete(Long... ids) {

    }

    @Override
    public AgFunServiceManageForm get(Long id) {
        return null;
    }

    @Override
    public Page<AgFunServiceManageForm> search(Page<AgFunServiceManageForm> page, Map<String, Object> filters, List<PropertyFilter> propertyFilters) {
        return null;
    }

    /**
     * Needs a non-null map whose searchType, servername, serverNameCN, tileUrl and layerType
     * entries are Strings or absent; another value type fails the cast, and blank values add no
     * clause.
     */
    @Override
    public Page<AgFunServiceManageForm> search(Page<AgFunServiceManageForm> page, Map<String, Object> searchtiaojian) {
        // The single working page pg is reused by both queries; PageUtils.copy later receives it
        // together with the merged list and the caller's page.
        Page pg = PageUtils.newPageInstance(page);
        String searchType = (String) searchtiaojian.get("searchType");
        String servername = (String) searchtiaojian.get("servername");
        String serverNameCN = (String) searchtiaojian.get("serverNameCN");
        String tileUrl = (String) searchtiaojian.get("tileUrl");
        String layerType = (String) searchtiaojian.get("layerType");

        List<AgFunServiceManageForm> funServiceManageList = new ArrayList<AgFunServiceManageForm>();
        //专题图层
        String hql = "from AgSupLayer where layerType in ('4', '5', '6') ";
        List<Object> values = new ArrayList<Object>();
        // searchType "0" keeps status '0' or null, any other non-blank value keeps status '1', and
        // a blank one leaves status unfiltered.
        if (StringUtils.isNotBlank(searchType)) {
            if ("0".equals(searchType)) {
                hql += "and (status='0' or status is null) ";
            } else {
                hql += "and status='1'";
            }
        }
        // Text filters are case-insensitive contains matches bound as parameters; servername
        // "Road" adds the lower(serverName) clause with the value "%Road%".
        if (StringUtils.isNotBlank(servername)) {
            hql += "and lower(serverName) like lower(?) ";
            values.add("%" + servername + "%");
        }
        if (StringUtils.isNotBlank(tileUrl)) {
            hql += "and lower(tileUrl) like lower(?) ";
            values.add("%" + tileUrl + "%");
        }
        // Exact case-insensitive match inside the 4/5/6 restriction, so any value other than 4, 5
        // or 6 returns no layers.
        if (StringUtils.isNotBlank(layerType)) {
            hql += "and lower(layerType)=lower(?) ";
            values.add(layerType);
        }
        // Layer forms are added, each wrapped with type "0", only when mergePage returns true.
        if (agSupLayerDao.mergePage(pg, hql, values)) {
            List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult()
                    , agSupDatasetDupService
                    , omOrgService
                    , agSupOrgLayerService
                    , agSupMapLayerService
                    , agSupMapParamService);
            if (list != null) {
                for (AgSupLayerForm agSupLayerForm : list) {
                    AgFunServiceManageForm element = new AgFunServiceManageForm();
                    element.setType("0");
                    element.setAgSupLayerForm(agSupLayerForm);
                    funServiceManageList.add(element);
                }
            }
        }

        //javabean开发服务
        hql = "from AgServiceBean where 1=1 ";
        // A fresh list keeps the layer query's values out of the bean query's placeholders.
        values = new ArrayList<Object>();
        if (StringUtils.isNotBlank(searchType)) {
            if ("0".equals(searchType)) {
                hql += "and (status='0' or status is null) ";
            } else {
                hql += "and status='1'";
            }
        }
        // servername matches name here, and serverNameCN filters only this query, against
        // chineseName.
        if (StringUtils.isNotBlank(servername)) {
            hql += "and lower(name) like lower(?) ";
            values.add("%" + servername + "%");
        }
        if (StringUtils.isNotBlank(serverNameCN)) {
            hql += "and lower(chineseName) like lower(?) ";
            values.add("%" + serverNameCN + "%");
        }
        // tileUrl matches wsdllocation and layerType matches serviceType for beans, a different
        // column than for layers.
        if (StringUtils.isNotBlank(tileUrl)) {
            hql += "and lower(wsdllocation) like lower(?) ";
            values.add("%" + tileUrl + "%");
        }
        if (StringUtils.isNotBlank(layerType)) {
            hql += "and lower(serviceType)=lower(?) ";
            values.add(layerType);
        }
        // Bean forms follow the layer forms, each wrapped with type "1".
        if (agServiceBeanDao.mergePage(pg, hql, values)) {
            List<AgServiceBeanForm> beanList = AgServiceBeanConverter.convertToFormList(pg.getResult());
            if (beanList != null) {
                for (AgServiceBeanForm bean : beanList) {
                    AgFunServiceManageForm element = new AgFunServiceManageForm();
                    element.setType("1");
                    element.setAgServiceBeanForm(bean);
                    funServiceManageList.add(element);
                }
            }
        }

        // The merged list, layers first, goes into the caller's page along with pg; that same page
        // object is returned.
        PageUtils.copy(pg, funServiceManageList, page);

        return page;
    }

    @Override
    public Page<AgFunServiceManageForm> search(Page<AgFunServiceManageForm> page, AgFunServiceManageForm entity) {
        return null;
    }
}
