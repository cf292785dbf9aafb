/*
 * Stores and searches OGC server log records, converting between AgOgcServerLogForm and
 * AgOgcServerLog with AgServerLogConvertor and persisting through AgServerLogDao. save updates or
 * inserts depending on the form's id and writes the id back. search filters by requesting user,
 * layers and request type and returns one page of forms. Each public method runs in a Spring
 * transaction, read-only for get.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agserver.onlineservice.convert.AgServerLogConvertor;
import com.ixderio.agserver.onlineservice.dao.AgServerLogDao;
import com.ixderio.agserver.onlineservice.entity.AgOgcServerLog;
import com.ixderio.agserver.onlineservice.service.IAgServerLogService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServerLogForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgServerLogServiceImpl implements IAgServerLogService {

    @Autowired
    private AgServerLogDao agServerLogDao;

    /**
     * Passes each non-null element to the single-form save, in array order; a null array does
     * nothing.
     */
    @Override
    public void save(AgOgcServerLogForm... effs) {
        if (effs != null) {
            for (AgOgcServerLogForm form : effs) {
                save(form);
            }
        }
    }

    public void save(AgOgcServerLogForm eff) {
        if (eff != null) {
            AgOgcServerLog entity = null;
            // An id loads that stored log for update; no id starts a new entity.
            if (eff != null && eff.getId() != null) {
                entity = agServerLogDao.get(eff.getId());
            } else {
                entity = new AgOgcServerLog();
            }
            AgServerLogConvertor.convertFormToVo(eff, entity);
            agServerLogDao.save(entity);
            // Copies the entity's id into the form, so the id of a newly saved log reaches the
            // caller.
            eff.setId(entity.getId());
        }
    }

    @Override
    public void delete(Long... ids) {
        agServerLogDao.delete(ids);
    }

    @Override
    @Transactional(readOnly = true)
    public AgOgcServerLogForm get(Long id) {
        AgOgcServerLog entity = agServerLogDao.get(id);
        return AgServerLogConvertor.convertVoToForm(entity);
    }

    public Page<AgOgcServerLogForm> search(Page<AgOgcServerLogForm> page, List<PropertyFilter> entities) {
        return null;
    }

    @Override
    public Page<AgOgcServerLogForm> search(Page<AgOgcServerLogForm> page, AgOgcServerLogForm form) {
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgOgcServerLog ps where 1=1");
        List values = new ArrayList();
        if (form != null) {
            // User name and layers use contains-style like on the untrimmed value; "roads" binds
            // "%roads%".
            if (form.getRequestUserName() != null && form.getRequestUserName().trim().length() > 0) {
                hql.append(" and ps.requestUserName like ?");
                values.add("%" + form.getRequestUserName() + "%");
            }
            if (form.getRequestServerLayers() != null && form.getRequestServerLayers().trim().length() > 0) {
                hql.append(" and ps.requestServerLayers like ?");
                values.add("%" + form.getRequestServerLayers() + "%");
            }
            // Request type is an exact match on the lowercased value, so "WMS" binds "wms" and "
            // WMS" binds " wms". A blank value, or "全部" after trimming, adds no clause and lists
            // every type.
            if (form.getRequestServerType() != null && form.getRequestServerType().trim().length() > 0 && !form.getRequestServerType().trim().equals("全部")) {
                hql.append(" and ps.requestServerType = ?");
                values.add(form.getRequestServerType().toLowerCase());
            }
        }
        // No ordering is appended to this query, unlike the OGC service search.
        pg = agServerLogDao.findPage(pg, hql.toString(), values);
        List<AgOgcServerLogForm> list = AgServerLogConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

}
