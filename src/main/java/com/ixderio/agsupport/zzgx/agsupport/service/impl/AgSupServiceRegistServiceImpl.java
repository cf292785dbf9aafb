/*
 * Implements CRUD for registered services. Search builds an HQL query from the non-blank fields of
 * a search form, pages it through the DAO and converts the entities to forms. Get and save convert
 * single records in either direction, and delete removes services together with their metadata
 * rows. The service DAO, the convertor and the metadata DAO are injected by Spring and shared by
 * the methods.
 */
package com.ixderio.agsupport.zzgx.agsupport.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.dao.AgSupMetadataDao;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.agsupport.convert.AgSupServiceRegistConvert;
import com.ixderio.agsupport.zzgx.agsupport.service.IAgSupServiceRegistService;
import com.ixderio.agsupport.zzgx.agsupport.web.serviceregist.form.AgSupServiceRegistForm;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * The class-level annotation runs every public method in a read-write transaction; search and get
 * override it to be read-only.
 */
@Service
@Transactional
public class AgSupServiceRegistServiceImpl
    implements IAgSupServiceRegistService {

  @Autowired
  private ServiceBeanDao serviceBeanDao;

  @Autowired
  private AgSupServiceRegistConvert agSupServiceRegistConvert;

  /**
   * Used only by delete, to remove metadata rows tied to the deleted services.
   */
  @Autowired
  private AgSupMetadataDao agSupMetadataDao;


  @Override
  @Transactional(readOnly = true)
  public Page<AgSupServiceRegistForm> search(Page<AgSupServiceRegistForm> page,
                                             AgSupServiceRegistForm searchForm) {
    // Entity results go into a separate untyped page, so the caller's form-typed page is filled
    // only after conversion.
    Page pg = PageUtils.newPageInstance(page);
    StringBuffer hql = new StringBuffer("from ServiceBean ps ");
    List<Object> values = null;
    // 根据条件查询
    if (searchForm != null) {
      // With "1=1" in place, every later condition can start with "and", whichever fields are set;
      // with no search form, values stays null and the query has no where clause.
      hql.append("where 1=1 ");
      values = new ArrayList<Object>();
      if (!JSPUtil.isCheckNull(searchForm.getName())) {
        // Both sides are lowercased and the value is trimmed and wrapped in %, giving a
        // case-insensitive substring match: a name of " Geo " becomes "%Geo%" and matches
        // "geoserver".
        hql.append("and lower(ps.name) like lower(?) ");
        values.add("%" + searchForm.getName().trim() + "%");
      }
      if (!JSPUtil.isCheckNull(searchForm.getChineseName())) {
        hql.append("and lower(ps.chineseName) like lower(?) ");
        values.add("%" + searchForm.getChineseName().trim() + "%");
      }


      if (!JSPUtil.isCheckNull(searchForm.getName())) {
        hql.append("and lower(ps.name) like lower(?) ");
        values.add("%" + searchForm.getName().trim() + "%");
      }

      if (!JSPUtil.isCheckNull(searchForm.getWsdllocation())) {
        hql.append("and lower(ps.wsdllocation) like lower(?) ");
        values.add("%" + searchForm.getWsdllocation().trim() + "%");
      }

      if (!JSPUtil.isCheckNull(searchForm.getServiceType())) {
        hql.append("and lower(ps.serviceType) like lower(?) ");
        values.add("%" + searchForm.getServiceType().trim() + "%");
      }

    }

    // The ORDER BY must come after every condition, so it is appended last.
    hql.append(HqlUtils.buildOrderBy(page, "ps"));
    serviceBeanDao.findPage(pg, hql.toString(), values);
    List<AgSupServiceRegistForm> list = agSupServiceRegistConvert.convertToFormList(pg.getResult());
    // The caller's own page object is what gets returned, not the internal pg.
    PageUtils.copy(pg, list, page);
    return page;

  }


  @Override
  public void delete(Long... ids) {
    // Services and their metadata are deleted in the same transaction, so a runtime exception in
    // either step rolls back both.
    serviceBeanDao.delete(ids);

    // 删除所有该服务的元数据
    List list =agSupMetadataDao.find(Restrictions.in("serviceBeanId",ids));
    // Calls delete only when matching metadata rows were found.
    if(list.size()>0)
      agSupMetadataDao.delete(list);
  }


  @Override
  @Transactional(readOnly = true)
  public AgSupServiceRegistForm get(Long id) {
    ServiceBean entity = serviceBeanDao.get(id);
    return agSupServiceRegistConvert.convertToForm(entity);
  }


  @Override
  public void save(AgSupServiceRegistForm... forms) {
    // A null varargs array means there is nothing to save.
    if (forms == null){
      return;
    }
    for (AgSupServiceRegistForm form : forms) {
      ServiceBean entity = null;
      // A form with no id creates a new entity; otherwise the stored entity is loaded, so the
      // conversion is applied onto it.
      if (form == null || form.getId() == null) {
        entity = new ServiceBean();
      } else {
        entity = serviceBeanDao.get(form.getId());
      }
      agSupServiceRegistConvert.convertToEntity(form, entity);
      serviceBeanDao.save(entity);
      // Copies the entity's id back onto the form after saving, so the caller of a new form can
      // read its id.
      form.setId(entity.getId());
    }
  }
}
