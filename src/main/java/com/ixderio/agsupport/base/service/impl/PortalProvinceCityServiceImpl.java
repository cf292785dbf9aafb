/*
 * Provides create, read, update, delete and paged search for PortalProvinceCity records, with
 * PortalProvinceCityConvertor mapping between entities and forms. The form search filters by a
 * trimmed name substring and sorts by the page's order settings. The filter search passes
 * PropertyFilter conditions to the DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.PortalProvinceCityConvertor;
import com.ixderio.agsupport.base.dao.PortalProvinceCityDao;
import com.ixderio.agsupport.base.entity.PortalProvinceCity;
import com.ixderio.agsupport.base.service.IPortalProvinceCityService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalProvinceCityForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class PortalProvinceCityServiceImpl implements IPortalProvinceCityService {
	@Autowired
	private PortalProvinceCityDao portalProvinceCityDao;

	@Transactional(readOnly = true)
	public PortalProvinceCityForm get(Long id) {
		PortalProvinceCity entity = portalProvinceCityDao.get(id);
		return PortalProvinceCityConvertor.convertVoToForm(entity);
	}
	
	public void delete(Long... ids) {
		portalProvinceCityDao.delete(ids);
	}

	/**
	 * A null array does nothing, and each form is saved by the single-form overload within this
	 * transaction.
	 */
	public void save(PortalProvinceCityForm... forms) {
		if (forms != null) {
			for (PortalProvinceCityForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * With an id, the stored entity is loaded and overwritten from the form; without one, a new
	 * entity is inserted. The entity id is then set on the form.
	 */
	public void save(PortalProvinceCityForm form) {
		if (form != null) {
			PortalProvinceCity entity = null;
			// 如果ID不为空，则更新，否则新增
			if (form != null && form.getId() != null) {
				entity = portalProvinceCityDao.get(form.getId());
			} else {
				entity = new PortalProvinceCity();
			}
			PortalProvinceCityConvertor.convertFormToVo(form, entity);
			portalProvinceCityDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly = true)
	public Page<PortalProvinceCityForm> search(Page<PortalProvinceCityForm> page, PortalProvinceCityForm form) {
		
		Page<PortalProvinceCity> pg = PageUtils.newPageInstance(page);
		// The 1=1 base lets the optional name condition be appended with " and".
		StringBuffer hql = new StringBuffer("from PortalProvinceCity ps where 1=1");
		// 列表查询的参数
		List<Object> values = new ArrayList<Object>();
		if(form != null) {
			if(StringUtils.isNotBlank(form.getName())) {
				hql.append(" and ps.name like ?");
				// The trimmed name is wrapped in % wildcards, so " Guang " matches any name
				// containing "Guang".
				values.add('%' + form.getName().trim() + '%');
			}
		}
		// The page's sort order is appended after the condition.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = portalProvinceCityDao.findPage(pg, hql.toString(), values);

		List<PortalProvinceCityForm> list = PortalProvinceCityConvertor.convertVoListToFormList(pg.getResult());
		// The converted list and paging data fill the caller's page, which is returned.
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Here the query conditions come only from the PropertyFilter list given to the DAO.
	 */
	@Transactional(readOnly = true)
	public Page<PortalProvinceCityForm> search(Page<PortalProvinceCityForm> page, List<PropertyFilter> filters) {
		Page<PortalProvinceCity> pg = PageUtils.newPageInstance(page);
		pg = portalProvinceCityDao.findPage(pg, filters);
		List<PortalProvinceCityForm> list = PortalProvinceCityConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
}
