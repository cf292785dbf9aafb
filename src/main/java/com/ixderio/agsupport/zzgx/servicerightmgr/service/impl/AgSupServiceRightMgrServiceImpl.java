/*
 * Implements service-right management on service-position records. search builds an HQL query from
 * the form's filters, pages it, and converts the entities to forms. save creates or updates
 * entities. apply turns the chosen positions into pending application records for a user and skips
 * any that already exist. cancelApply deletes matching applications. Applications are matched on
 * job id, service id and applying user id. The class-level @Transactional makes each public method
 * run in a transaction.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.dao.AgSupServApplyDao;
import com.ixderio.agsupport.base.dao.AgSupServicePositionDao;
import com.ixderio.agsupport.base.entity.AgSupServApply;
import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.servicerightmgr.convert.AgSupServiceRightMgrConvert;
import com.ixderio.agsupport.zzgx.servicerightmgr.service.IAgSupServiceRightMgrService;
import com.ixderio.agsupport.zzgx.servicerightmgr.web.form.AgSupServicePositionForm;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupServiceRightMgrServiceImpl implements IAgSupServiceRightMgrService {

    @Autowired
    private AgSupServicePositionDao agSupServicePositionDao;

    @Autowired
    private AgSupServApplyDao agSupServApplyDao;

    @Autowired
    private AgSupServiceRightMgrConvert agSupServiceRightMgrConvert;

    @Override
    public Page<AgSupServicePositionForm> search(Page<AgSupServicePositionForm> page, AgSupServicePositionForm obj) {
        // p is a separate raw page that shares the caller's paging settings; it receives entities,
        // and the converted forms go back into page at the end.
        Page p = PageUtils.newPageInstance(page);

        // "where 1=1" lets every optional filter below begin with "and".
        StringBuffer hql = new StringBuffer("from AgSupServicePosition ps where 1=1 ");
        List<Object> values = new ArrayList<Object>();

        if (obj != null) {
            //userName
            if (!JSPUtil.isCheckNull(obj.getUserName())) {
                hql.append("and lower(ps.userName) like lower(?) ");
                // A user name of " tom " becomes "%tom%", matched case-insensitively anywhere in
                // ps.userName.
                values.add(new StringBuilder("%").append(obj.getUserName().trim()).append("%").toString());
            }
            //jobName
            if (!JSPUtil.isCheckNull(obj.getJobName())) {
                hql.append("and lower(ps.jobName) like lower(?) ");
                values.add(new StringBuilder("%").append(obj.getJobName().trim()).append("%").toString());
            }

            //dataState
            if (!JSPUtil.isCheckNull(obj.getDataState())) {
                // dataState is matched as a case-insensitive substring, not as an exact value.
                hql.append("and lower(ps.dataState) like lower(?) ");
                values.add(new StringBuilder("%").append(obj.getDataState().trim()).append("%").toString());
            }

            //按多个ID查询
            if (obj.getIdList() != null && obj.getIdList().size() > 0) {
                // The ids are written into the HQL text itself; a list [4, 9] gives "and ps.id in
                // (4,9) ".
                hql.append("and ps.id in (");
                for (int i = 0; i < obj.getIdList().size(); i++) {
                    Long id = obj.getIdList().get(i);
                    if (i == 0) {
                        hql.append(id);
                    } else {
                        hql.append(new StringBuilder(",").append(id).toString());
                    }
                }
                hql.append(") ");
            }
        }
        // The sort clause comes from the page's sort settings and uses the alias ps.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        agSupServicePositionDao.findPage(p, hql.toString(), values);
        List<AgSupServicePositionForm> list = agSupServiceRightMgrConvert.convertToFormList(p.getResult());
        // The converted forms are handed back through page, which is also the return value.
        PageUtils.copy(p, list, page);
        return page;
    }

    @Override
    public void delete(Long... ids) {
        agSupServicePositionDao.delete(ids);
    }

    @Override
    public AgSupServicePositionForm get(Long id) {
        AgSupServicePosition entity = agSupServicePositionDao.get(id);
        return agSupServiceRightMgrConvert.convertToForm(entity);
    }

    @Override
    public void save(AgSupServicePositionForm... objs) {
        // A null array does nothing. Null elements in the array still get a new entity.
        if (objs == null) {
            return;
        }

        for (AgSupServicePositionForm form : objs) {
            AgSupServicePosition entity = null;
            // A form with an id updates the stored entity; a form without an id creates a new one.
            if (form != null && form.getId() != null) {
                entity = agSupServicePositionDao.get(form.getId());
            } else {
                entity = new AgSupServicePosition();
            }

            agSupServiceRightMgrConvert.convertToEntity(form, entity);

            agSupServicePositionDao.save(entity);
            // The entity's id is written back so the caller sees ids generated for new rows.
            form.setId(entity.getId());
        }
    }

    @Override
    public void apply(Long[] ids, OmUserForm omUserForm) {
        List<AgSupServicePosition> list = agSupServicePositionDao.get(Arrays.asList(ids));

        List<AgSupServApply> agSupServApplyList = new ArrayList<AgSupServApply>();
        // Every application in one call shares this same timestamp.
        Date applyDate = new Date();

        //属性复制
        for (AgSupServicePosition from : list) {
            AgSupServApply to = new AgSupServApply();

            to.setJobId(from.getJobId());
            to.setServiceId(from.getServiceBeanId());
            to.setApplyDate(applyDate);
            to.setApplyUserId(omUserForm.getUserId());
            to.setApplyUserName(omUserForm.getUserName());
            // New applications start with STATUS_0; the user's id and name come from omUserForm.
            to.setStatus(ServDictionary.STATUS_0);
            to.setServiceType(from.getServiceType());

            agSupServApplyList.add(to);
        }

        //注意唯一性检查
        for (AgSupServApply bean : agSupServApplyList) {
            // Duplicate check: an existing record with the same job, service and user blocks the
            // save whatever its status, so applying twice for one position stores only one record.
            String hql = "from AgSupServApply where jobId=? and serviceId=? and applyUserId=? ";

            List result = this.agSupServApplyDao.find(hql, bean.getJobId(), bean.getServiceId(), bean.getApplyUserId());
            if (result == null || result.size() == 0) {
                this.agSupServApplyDao.save(bean);
            }
        }

    }

    @Override
    public void cancelApply(Long[] ids, OmUserForm omUserForm) {
        List<AgSupServicePosition> list = agSupServicePositionDao.get(Arrays.asList(ids));

        List<AgSupServApply> agSupServApplyList = new ArrayList<AgSupServApply>();
        //属性复制
        for (AgSupServicePosition from : list) {
            // Only the three match keys are filled, because these objects serve solely as delete
            // criteria.
            AgSupServApply to = new AgSupServApply();

            to.setJobId(from.getJobId());
            to.setServiceId(from.getServiceBeanId());
            to.setApplyUserId(omUserForm.getUserId());

            agSupServApplyList.add(to);
        }

        for (AgSupServApply bean : agSupServApplyList) {
            String hql = "delete from AgSupServApply where jobId=? and serviceId=? and applyUserId=? ";
            // A bulk HQL delete per position removes every matching application, whatever its
            // status.
            this.agSupServApplyDao.batchExecute(hql, bean.getJobId(), bean.getServiceId(), bean.getApplyUserId());
        }
    }
}
