/*
 * Service-provider records are kept here by mapping forms to entities with
 * PortalServiceProviderConvertor and storing them through PortalServiceProviderDao. Reads and
 * searches are read-only transactions, and writes use the class-level transaction. Saving reuses
 * the stored entity when the form has an id, otherwise creates a new one, and puts the entity id
 * back on the form. Searches build a page of entities and return it converted onto the caller's
 * page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.PortalServiceProviderConvertor;
import com.ixderio.agsupport.base.dao.PortalServiceProviderDao;
import com.ixderio.agsupport.base.entity.PortalServiceProvider;
import com.ixderio.agsupport.base.service.IPortalServiceProviderService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceProviderForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * <p>服务提供商Service实现</p>.
 */
@Service
@Transactional
public class PortalServiceProviderServiceImpl implements IPortalServiceProviderService {

	@Autowired
	private PortalServiceProviderDao portalServiceProviderDao;

	
	/** 
	 * <p>根据Id获取服务提供商Form</p>.
	 * @param id
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public PortalServiceProviderForm get(Long id) {
		PortalServiceProvider entity = portalServiceProviderDao.get(id);
		return PortalServiceProviderConvertor.convertVoToForm(entity);
	}

	/** 
	 * <p>根据Id数组删除服务提供商</p>.
	 * @param ids
	 */
	@Override
	public void delete(Long... ids) {
		portalServiceProviderDao.delete(ids);
	}

	/** 
	 * <p>保存服务提供商Form</p>.
	 * @param forms
	 * @see com.ixderio.agsupport.base.service.IPortalServiceProviderService#save(com.ixderio.agsupport.base.web.portalManage.form.PortalServiceProviderForm[])
	 */
	@Override
	public void save(PortalServiceProviderForm... forms) {
		if (forms != null) {
			for (PortalServiceProviderForm form : forms) {
				// Null elements are skipped by the single-form save, and each saved form receives
				// its id.
				save(form);
			}
		}
	}
	
	/** 
	 * 保存服务提供商Form
	 * @param form
	 */
	public void save(PortalServiceProviderForm form) {
		if (form != null) {
			PortalServiceProvider entity = null;
			// With an id the stored row is loaded and overwritten; without one a new entity is
			// created and inserted.
			if (form != null && form.getId() != null) {
				entity = portalServiceProviderDao.get(form.getId());
			} else {
				entity = new PortalServiceProvider();
			}
			PortalServiceProviderConvertor.convertFormToVo(form, entity);
			portalServiceProviderDao.save(entity);
			// Writing the id back means a repeated save of the same form updates instead of
			// inserting again.
			form.setId(entity.getId());
		}
	}

	/** 
	 * 根据服务提供商Form的内容搜索，若Form为空，则返回所有服务提供商
	 * @param page
	 * @param form
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<PortalServiceProviderForm> search(
			Page<PortalServiceProviderForm> page, PortalServiceProviderForm form) {
		Page<PortalServiceProvider> pg = PageUtils.newPageInstance(page);
		// "where 1=1" allows the optional name condition to be appended with " and ".
		StringBuffer hql = new StringBuffer("from PortalServiceProvider ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (StringUtils.isNotBlank(form.getName())) {
				hql.append(" and ps.name like ?");
				// The name is trimmed and wrapped in %, so "  Acme " searches for "%Acme%"; a
				// blank or null name adds no condition and every provider matches.
				values.add("%" + form.getName().trim() + "%");
			}
		}
		// Sort order comes from the caller's page and is appended after the conditions.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = portalServiceProviderDao.findPage(pg, hql.toString(), values);
		List<PortalServiceProviderForm> list = PortalServiceProviderConvertor.convertVoListToFormList(pg.getResult());
		// The caller's page receives the converted rows and the paging totals and is returned.
		PageUtils.copy(pg, list, page);
		return page;		
	}

	/** 
	 * <p>根据自定义的搜索条件列表搜索服务提供商</p>.
	 * @param page
	 * @param filters
	 * @return
	 */
	@Transactional(readOnly = true)
	public Page<PortalServiceProviderForm> search(Page<PortalServiceProviderForm> page,
			List<PropertyFilter> filters) {
		Page<PortalServiceProvider> pg = PageUtils.newPageInstance(page);
		pg = portalServiceProviderDao.findPage(pg, filters);
		List<PortalServiceProviderForm> list = PortalServiceProviderConvertor.convertVoListToFormList(pg.getResult());
		// Same conversion and copy as the form-based search, but the filters go straight to the
		// DAO.
		PageUtils.copy(pg, list, page);
		return page;
	}

}
