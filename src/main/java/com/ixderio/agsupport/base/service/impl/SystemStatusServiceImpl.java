/*
 * Gathers usage statistics for a status page and serves the paged detail lists behind them.
 * getSystemStatus asks the operation-log DAO for totals and for per-application and
 * per-service-type counts, and wraps each as a SystemStatusForm holding a label, a count string
 * and a flag. The flags it sets ("all", an application id or a layer type code) match the values
 * that searchAppUsed and searchSrvPublish read as filters. Each search builds HQL, appends
 * ordering taken from the page, runs it through a DAO, converts entities to forms, fills in names
 * looked up by id and copies the result into the caller's page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.ac.convert.AgSupOperationLogConvertor;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.util.OrgUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupOperationLogDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.service.ISystemStatusService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusListForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * The class-level annotation makes every public method transactional, so each call's queries and
 * per-row lookups run in one transaction.
 */
@Service
@Transactional
public class SystemStatusServiceImpl implements ISystemStatusService {

    @Autowired
    private AgSupOperationLogDao agSupOperationLogDao;

    @Autowired
    private OmOrgDao omOrgDao;

    @Autowired
    private AgSupLayerDao agSupLayerDao;

    @Autowired
    private AgSupDatasetDao agSupDatasetDao;

    @Override
    public SystemStatusListForm getSystemStatus(){
        // Counts are joined into display strings, so a null Long from a DAO would appear as the
        // text null rather than failing.
        SystemStatusListForm rtnForm = new SystemStatusListForm();
        SystemStatusForm bmForm = new SystemStatusForm();
        Long bmCount = agSupOperationLogDao.getUsedOrgCount();
        bmForm.setText("使用部门数量：");
        bmForm.setCount("共" + bmCount + "个");
        // The flag "all" marks a total card; the detail searches treat "all" or null as no filter.
        bmForm.setFlag("all");
        rtnForm.setBmForm(bmForm);
        SystemStatusForm appForm = new SystemStatusForm();
        Long appCount = agSupOperationLogDao.getApplicationUsedCount();
        appForm.setText("系统被访问次数：");
        appForm.setCount("共" + appCount + "次");
        appForm.setFlag("all");
        rtnForm.setAppForm(appForm);
        SystemStatusForm srvForm = new SystemStatusForm();
        Long srvCount = agSupOperationLogDao.getServicePublishCount();
        srvForm.setText("系统地理服务发布数量：");
        srvForm.setCount("共" + srvCount + "个");
        srvForm.setFlag("all");
        rtnForm.setSrvForm(srvForm);
        SystemStatusForm ifcForm = new SystemStatusForm();
        ifcForm.setText("系统提供接口数量：");
        ifcForm.setCount("共45个");
        // Unlike the other three summary cards, this one gets no flag.
        rtnForm.setIfcForm(ifcForm);
        //应用系统使用排名列表
        List<SystemStatusForm> appList = new ArrayList<>();
        // Rows are read by position: [0] is the application id used as the flag, [1] the name and
        // [2] a count that may be null or empty.
        List<Object[]> subAppList = agSupOperationLogDao.getSubAppCount();
        if(subAppList != null && subAppList.size() > 0){
            for(Object[] obj : subAppList){
                SystemStatusForm subAppForm = new SystemStatusForm();
                subAppForm.setText(obj[1].toString() + "：");
                String subAppCount = "0";
                // A row of 3, "Portal", null gives the text "Portal：", the count "0次" and the flag
                // "3".
                if(obj[2] != null && !"".equals(obj[2])){
                    subAppCount = obj[2].toString();
                }
                subAppForm.setCount(subAppCount + "次");
                subAppForm.setFlag(obj[0].toString());
                appList.add(subAppForm);
            }
        }
        rtnForm.setAppList(appList);
        //地理服务排名列表
        List<SystemStatusForm> srvList = new ArrayList<>();
        List<Object[]> subSrvList = agSupOperationLogDao.getSubSrvCount();
        if(subSrvList != null && subSrvList.size() > 0){
            for(Object[] obj : subSrvList){
                SystemStatusForm subSrvForm = new SystemStatusForm();
                // Only codes 4 to 7 get a label; any other code leaves the text unset but still
                // adds the row.
                if(obj[0] != null){
                    if("4".equals(obj[0])){
                        subSrvForm.setText("WMS服务：");
                    }else if("5".equals(obj[0])){
                        subSrvForm.setText("WFS服务：");
                    }else if("6".equals(obj[0])){
                        subSrvForm.setText("NEWMAP_WFS服务：");
                    }else if("7".equals(obj[0])){
                        subSrvForm.setText("WMTS服务：");
                    }
                }

                // A null type code leaves the flag null, so that row cannot be passed on as a type
                // filter.
                subSrvForm.setFlag(obj[0] != null ? obj[0].toString() : null);
                // The count column is read with toString and must not be null.
                subSrvForm.setCount(obj[1].toString() + "个");
                srvList.add(subSrvForm);
            }
        }
        rtnForm.setSrvList(srvList);
        return rtnForm;
    }

    @Override
    public void delete(Long... ids) {

    }

    @Override
    public SystemStatusForm get(Long id) {
        return null;
    }

    @Override
    public void save(SystemStatusForm... forms) {

    }

    @Override
    public Page<SystemStatusForm> search(Page<SystemStatusForm> page, SystemStatusForm form) {
        return null;
    }

    @Override
    public Page<OmOrgForm> searchUsedOrg(Page<OmOrgForm> page, String flag) {
        Page pg = PageUtils.newPageInstance(page);
        // The subquery selects each organisation id that appears in the operation log at least
        // once, and grouping makes the ids distinct.
        StringBuffer hql = new StringBuffer(
                "from OmOrg ps where ps.orgId in (select t.operationOrgId from AgSupOperationLog t group by t.operationOrgId)"
        );
        // Ordering is appended after the where clause and refers to the alias ps.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = omOrgDao.findPage(pg, hql.toString());
        List<OmOrgForm> list = OmOrgConverter.convertToFormList(pg.getResult());
        // Paths are filled after conversion, with one DAO lookup for each ancestor of each row.
        setOrgPath(list);
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public Page<AgSupOperationLogForm> searchAppUsed(Page<AgSupOperationLogForm> page, String flag) {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer(
                 "from AgSupOperationLog ps where 1=1 "
        );
        // A null flag or "all" lists every log entry. A flag of " 12 " is trimmed to "and ps.appId
        // = 12", and a non-numeric flag throws NumberFormatException before any query runs.
        if(flag != null && !"all".equals(flag)){
           hql.append("and ps.appId = ");
           // parsed as a number so that no HQL text can be injected
           hql.append(Long.parseLong(flag.trim()));
        }
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupOperationLogDao.findPage(pg, hql.toString());
        List<AgSupOperationLogForm> list = AgSupOperationLogConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public Page<AgSupLayerForm> searchSrvPublish(Page<AgSupLayerForm> page, String flag) {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer(
                "from AgSupLayer ps where 1=1 "
        );
        // A given flag filters on that single layer type and is parsed the same way as in
        // searchAppUsed.
        if(flag != null && !"all".equals(flag)){
            hql.append("and ps.layerType = ");
            // parsed as a number so that no HQL text can be injected
            hql.append(Long.parseLong(flag.trim()));
        }else {
            // Without a type, the list is limited to the same four codes that getSystemStatus
            // labels.
            hql.append("and ps.layerType in (4,5,6,7)");
        }
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupLayerDao.findPage(pg, hql.toString());
        List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult());
        if(list != null && list.size() > 0){
            for(AgSupLayerForm form : list){
                // The owner organisation and dataset are resolved per row. A name stays unset when
                // the id is null or no record is found.
                if(form.getOwner() != null){
                    OmOrg org = omOrgDao.get(form.getOwner());
                    if(org != null){
                        form.setOrgName(org.getOrgName());
                    }
                }
                if(form.getDatasetId() != null){
                    AgSupDataset dataset = agSupDatasetDao.get(form.getDatasetId());
                    if(dataset != null){
                        form.setDatasetName(dataset.getDatasetNameCn());
                    }
                }
            }
        }
        PageUtils.copy(pg, list, page);
        return page;
    }

    private void setOrgPath(List<OmOrgForm> list) {
        if(list != null && list.size() > 0){
            for(OmOrgForm form :list){
                form.setOrgPath(getOrgPath(form));
            }
        }
    }

    /**
     * If splitSeqToArray returns ids 1, 5 and 9, the result is "/" plus the name of 1, then "/"
     * plus the name of 5, then "/" plus the name of 9. A null form or no ids gives an empty
     * string.
     */
    private String getOrgPath(OmOrgForm form) {
        String result = "";
        if(form != null){
            String[] orgIds = OrgUtils.splitSeqToArray(form.getOrgSeq());
            if(orgIds != null && orgIds.length > 0){
                for(String id : orgIds){
                    // Each id must parse as a Long and match an existing organisation, because
                    // getOrgName is called on the lookup result directly.
                    result += "/" + omOrgDao.get(Long.valueOf(id)).getOrgName();
                }
            }
        }
        return result;
    }
}
