/*
 * Stores and searches OGC service records, converting between AgOgcServiceForm and AgOgcService
 * with AgOgcServiceConvertor and persisting through AgOgcServiceDao. Saving updates the stored row
 * when the form has an id and creates a new entity otherwise, then writes the id back to the form.
 * Searching builds HQL from the non-blank form fields and returns one page of forms. Each public
 * method runs in a Spring transaction, read-only for get.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agserver.onlineservice.convert.AgOgcServiceConvertor;
import com.ixderio.agserver.onlineservice.dao.AgOgcServiceDao;
import com.ixderio.agserver.onlineservice.entity.AgOgcService;
import com.ixderio.agserver.onlineservice.service.IAgOgcService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServiceForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgOgcServiceImpl implements IAgOgcService {

    @Autowired
    private AgOgcServiceDao agOgcServiceDao;

    /**
     * Saves each form in array order; a null array or a null element is skipped.
     */
    @Override
    public void save(AgOgcServiceForm... effs) {
        if (effs != null) {
            for (AgOgcServiceForm form : effs) {
                save(form);
            }
        }
    }

    public void save(AgOgcServiceForm eff) {
        if (eff != null) {
            AgOgcService entity = null;
            // With an id, the stored entity is loaded and overwritten by the form's fields;
            // without one, a new entity is filled instead.
            if (eff != null && eff.getId() != null) {
                entity = agOgcServiceDao.get(eff.getId());
            } else {
                entity = new AgOgcService();
            }
            AgOgcServiceConvertor.convertFormToVo(eff, entity);
            agOgcServiceDao.save(entity);
            // Puts the entity's id on the caller's form, so a newly created record's id becomes
            // visible to the caller.
            eff.setId(entity.getId());
        }
    }

    @Override
    public void delete(Long... ids) {
        agOgcServiceDao.delete(ids);
    }

    @Override
    @Transactional(readOnly = true)
    public AgOgcServiceForm get(Long id) {
        AgOgcService entity = agOgcServiceDao.get(id);
        return AgOgcServiceConvertor.convertVoToForm(entity);
    }

    public Page<AgOgcServiceForm> search(Page<AgOgcServiceForm> page, List<PropertyFilter> entities) {
        return null;
    }

    @Override
    public Page<AgOgcServiceForm> search(Page<AgOgcServiceForm> page, AgOgcServiceForm form) {
        // Fields that are null or whitespace-only add no clause; the others are bound as
        // parameters and matched with contains-style like, except state, which must match exactly.
        Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgOgcService ps where 1=1");
        List values = new ArrayList();
        if (form != null) {
            if (form.getName_chinese() != null && form.getName_chinese().trim().length() > 0) {
                hql.append(" and ps.name_chinese like ?");
                // The value is bound untrimmed: name_chinese " map" becomes "% map%", so its
                // surrounding spaces still take part in the match.
                values.add("%" + form.getName_chinese() + "%");
            }
            if (form.getService_address() != null && form.getService_address().trim().length() > 0) {
                hql.append(" and ps.service_address like ?");
                values.add("%" + form.getService_address() + "%");
            }
            if (form.getService_type() != null && form.getService_type().trim().length() > 0) {
                hql.append(" and ps.service_type like ?");
                values.add("%" + form.getService_type() + "%");
            }
            if (form.getPublisher() != null && form.getPublisher().trim().length() > 0) {
                hql.append(" and ps.publisher like ?");
                values.add("%" + form.getPublisher() + "%");
            }
            if (form.getName() != null && form.getName().trim().length() > 0) {
                hql.append(" and ps.name like ?");
                values.add("%" + form.getName() + "%");
            }
            if (form.getState() != null && form.getState().trim().length() > 0) {
                hql.append(" and ps.state = ?");
                values.add(form.getState());
            }
        }
        // The ordering built by HqlUtils from the page and the ps alias is appended after all
        // where clauses.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agOgcServiceDao.findPage(pg, hql.toString(), values);
        // The page of entities is converted to forms, then copied with pg into the caller's page,
        // which is returned.
        List<AgOgcServiceForm> list = AgOgcServiceConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

}
