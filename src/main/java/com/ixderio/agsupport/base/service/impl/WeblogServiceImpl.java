/*
 * Loads, saves, deletes and searches login-log records through WeblogDao, converting between
 * Weblog entities and WeblogForm with WeblogConvertor. The varargs save hands each form to the
 * single-form save. That method updates the stored row when the form has an id, creates a new one
 * otherwise, and writes the stored id back to the form. One search runs native SQL that counts
 * logins per calendar day, and the other pages entities by property filters.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.WeblogConvertor;
import com.ixderio.agsupport.base.dao.WeblogDao;
import com.ixderio.agsupport.base.entity.Weblog;
import com.ixderio.agsupport.base.service.IWeblogService;
import com.ixderio.agsupport.base.web.weblog.form.WeblogForm;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class WeblogServiceImpl implements IWeblogService {

    @Autowired
    private WeblogDao weblogDao;

    @Override
    @Transactional(readOnly = true)
    public WeblogForm get(Long id) {
        Weblog entity = weblogDao.get(id);
        return WeblogConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        weblogDao.delete(ids);
    }

    @Override
    public void save(WeblogForm... forms) {
        if(forms != null){
            for(WeblogForm form : forms){
                save(form);
            }
        }
    }

    public void save(WeblogForm form) {
        if(form != null){
            Weblog entity = null;
            if(form != null && form.getId() != null){
                entity = weblogDao.get(form.getId());
            }else{
                entity = new Weblog();
            }
            WeblogConvertor.convertFormToVo(form, entity);
            weblogDao.save(entity);
            // The id is copied back so a caller sees the key assigned to a newly created row.
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<WeblogForm> search(Page<WeblogForm> page, WeblogForm form) {
        Page pg = PageUtils.newPageInstance(page);
        // The text is native SQL for createSQLQuery, not HQL. Formatting login_time as a day
        // string collapses all logins of one day into a row with its count.
        StringBuffer hql2 = new StringBuffer("select to_char(t.login_time,'YYYY-MM-DD'),count(*)  from sys_login_log t ");
        if(form != null && form.getBeginDate() != null && form.getEndDate() != null){
            // trunc drops the time of day, so logins on both the begin and the end date fall
            // inside the range.
            hql2.append(" where  trunc(t.login_time) between ? and ? ");
        }

        hql2.append(" group by to_char(t.login_time,'YYYY-MM-DD') ");

        Query sqlQuery = weblogDao.getSession().createSQLQuery(hql2.toString());
        // The bind condition must stay identical to the one that adds the where clause, so that
        // two values are set only when the two placeholders exist.
        if(form != null && form.getBeginDate() != null && form.getEndDate() != null){
            sqlQuery.setDate(0, form.getBeginDate());
            sqlQuery.setDate(1, form.getEndDate());
        }
        // Each result row holds the day string and its count, and buildStatFormList turns these
        // rows into forms.
        List<WeblogForm> list = WeblogConvertor.buildStatFormList(sqlQuery.list());

        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<WeblogForm> search(Page<WeblogForm> page, List<PropertyFilter> filters){
        Page<Weblog> pg = PageUtils.newPageInstance(page);

        // The DAO applies the property filters and the page's paging settings, and the entities
        // are then converted to forms.
        pg = weblogDao.findPage(pg, filters);

        List<WeblogForm> list = WeblogConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }
}
