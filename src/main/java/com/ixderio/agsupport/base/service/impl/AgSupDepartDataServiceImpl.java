/*
 * Manages department data-authorization records: saving, loading and deleting them through
 * AgSupDepartDataDao and AgSupDepartDataConvertor, and paging active records for a department
 * view. searchForDepart builds an HQL string together with a list of positional values, runs the
 * page query, and then fills each result form with an extent name and a layer name looked up by
 * id. The caller's page object receives the converted results and is returned.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupDepartDataConvertor;
import com.ixderio.agsupport.base.dao.AgDataExtentDao;
import com.ixderio.agsupport.base.dao.AgSupDepartDataDao;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.entity.AgSupDataExtent;
import com.ixderio.agsupport.base.entity.AgSupDepartData;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDepartDataService;
import com.ixderio.agsupport.base.web.departdata.form.AgSupDepartDataForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupDepartDataServiceImpl implements IAgSupDepartDataService {

    @Autowired
    private AgSupLayerDao agSupLayerDao;
    @Autowired
    private AgSupDiscodeDao agSupDiscodeDao;
    @Autowired
    private AgSupDepartDataDao agSupDepartDataDao;
    @Autowired
    private AgDataExtentDao agDataExtentDao;

    @Override
    public Page<AgSupDepartDataForm> search(Page<AgSupDepartDataForm> page, AgSupDepartDataForm form) {
        return null;
    }

    @Override
    public void delete(Long... ids) {
        // The id varargs are passed to the DAO unchanged.
        agSupDepartDataDao.delete(ids);
    }

    @Override
    public List<Long> getDataIdByOrgId(Long orgId, Long state, Long impowerType) {
        return agSupDepartDataDao.getDataIdByOrgId(orgId, state, impowerType);
    }

    @Override
    public void save(AgSupDepartDataForm... forms) {
        // A null array does nothing. Each form is converted to a new entity and saved in array
        // order.
        if (forms != null) {
            for (AgSupDepartDataForm form : forms) {
                AgSupDepartData entity = AgSupDepartDataConvertor.convertFormToVo(form);
                agSupDepartDataDao.save(entity);
            }
        }
    }

    @Override
    public AgSupDepartDataForm get(Long id) {
        AgSupDepartData entity = agSupDepartDataDao.get(id);
        return AgSupDepartDataConvertor.convertVoToForm(entity);
    }

    /**
     * 取分页对象
     *
     * @param page     分页对象
     * @param form     表单对象
     * @param pageSize 未使用
     * @return 返回page对象
     */
    @Override
    public Page<AgSupDepartDataForm> searchForDepart(Page<AgSupDepartDataForm> page, AgSupDepartDataForm form, int pageSize) {
        // Creates an entity-typed page that matches the caller's page so the DAO can fill it. The
        // results are converted back and copied into page at the end.
        Page<AgSupDepartData> pg = PageUtils.newPageInstance(page);
        // Only records with state 1 are searched. Every later clause begins with " and " so it can
        // be appended after this base condition.
        StringBuffer hql = new StringBuffer("from AgSupDepartData ps where ps.state = 1 ");
        List<Object> values = new ArrayList<Object>();
        if (form != null) {
            if (form.getOrgId() != null) {
                // Each ? placeholder is added in the same step as its value, which keeps
                // positional binding aligned. Adding one without the other would shift every later
                // parameter.
                hql.append(" and ps.orgId = ? ");
                values.add(form.getOrgId());
            }
            if (form.getImpowerJobId() != null) {
                hql.append(" and ps.impowerJobId = ? ");
                values.add(form.getImpowerJobId());
            }
            // Filters by a substring match on layer names through a subquery. For example,
            // dataName "road" binds "%road%". A dataName equal to the literal 授权数据 adds no filter.
            if (StringUtils.isNotBlank(form.getDataName()) && !"授权数据".equals(form.getDataName())) {
                hql.append(" and ps.dataId in ( select id  from AgSupLayer where layerName like ? )");
                values.add("%" + form.getDataName() + "%");
            }
            if (form.getDataState() != null) {
                hql.append(" and ps.dataState = ?");
                values.add(form.getDataState());
            }
            if (form.getImpowerUserId() != null) {
                hql.append(" and ps.impowerUserId = ? ");
                values.add(form.getImpowerUserId());
            }
            // The clause is added only when limitDay is "over". It keeps records whose day count
            // since impowerTime, read as text in yyyy/mm/dd form and compared against today's
            // date, exceeds validDay. For example, a grant made 10 days ago with validDay 7
            // matches because 10 > 7.
            if (StringUtils.isNotBlank(form.getLimitDay()) && "over".equals(form.getLimitDay())) {
                hql.append(" and to_date(to_char(sysdate,'yyyy/mm/dd'),'yyyy/mm/dd')-to_date(ps.impowerTime,'yyyy/mm/dd')>ps.validDay");
            }
        }
        // Flag "ZDR" limits results to the job given by postId. Flag "GLY" limits results to jobs
        // listed in AgSupDataUseRight for posOrgId, but only when orgId and posOrgId differ;
        // Objects.equals treats two nulls as equal. Any other flag adds nothing.
        if ("ZDR".equals(form.getSystemUserFlag())) {
            hql.append(" and ps.impowerJobId = ?");
            values.add(form.getPostId());
        } else if ("GLY".equals(form.getSystemUserFlag())) {
            if (!Objects.equals(form.getOrgId(), form.getPosOrgId())) {
                hql.append(" and ps.impowerJobId in ( select jobId from AgSupDataUseRight tag  where tag.orgId = ? )");
                values.add(form.getPosOrgId());
            }
        }
        // Newest grants come first.
        hql.append("  order by ps.impowerTime desc");
        pg = agSupDepartDataDao.findPage(pg, hql.toString(), values);
        List<AgSupDepartDataForm> list = AgSupDepartDataConvertor.convertVoListToFormList(pg.getResult());
        // Each row on the page triggers its own lookups for discode, extent and layer.
        if (list != null && list.size() > 0) {
            for (AgSupDepartDataForm urform : list) {
                Long disId = urform.getDisid();
                Long exentId = urform.getExtentId();
                // 授权范围转换
                if (disId != null) {
                    AgSupDiscode discode = agSupDiscodeDao.findUniqueBy("id", disId);
                    if (discode != null) {
                        String dataExtent = discode.getDisname();
                        urform.setDataExtent(dataExtent);
                    }
                }
                // When a row has both disId and extentId, the extent text is set second, so it
                // replaces the discode name in dataExtent.
                if (exentId != null) {
                    AgSupDataExtent extent = agDataExtentDao.findUniqueBy("id", exentId);
                    if (extent != null) {
                        String dataExtent = extent.getExtent();
                        urform.setDataExtent(dataExtent);
                    }
                }
                // 申请的资源名称转换
                Long layerId = urform.getDataId();
                // A layer that is found overwrites both dataName and impowerData with its layer
                // name. Otherwise the values from the convertor stay.
                AgSupLayer layer = agSupLayerDao.get(layerId);
                if (layer != null) {
                    urform.setDataName(layer.getLayerName());
                    urform.setImpowerData(layer.getLayerName());
                }
            }
        }
        // Copies the paging state of pg and the enriched list into the caller's page.
        PageUtils.copy(pg, list, page);
        return page;
    }
}
