/*
 * Service layer for label group records. It loads, saves, deletes and pages AgSupLabel entities
 * through AgSupLabelDao, and AgSupLabelConvertor turns entities into AgSupLabelForm objects on
 * reads and forms into entities on save. The class-level @Transactional gives writes a read-write
 * transaction, while get and search override it as read-only. Ids travel as strings here, so save
 * turns the entity id back into a String for the form.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupLabelConvertor;
import com.ixderio.agsupport.base.dao.AgSupLabelDao;
import com.ixderio.agsupport.base.entity.AgSupLabel;
import com.ixderio.agsupport.base.service.IAgSupLabelService;
import com.ixderio.agsupport.base.web.label.form.AgSupLabelForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 标签组 service impl
 */
@Service
@Transactional
public class AgSupLabelServiceImpl implements IAgSupLabelService{

	@Autowired
	private AgSupLabelDao agSupLabelDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupLabelForm get(String id) {
		AgSupLabel entity = agSupLabelDao.get(id);
		return AgSupLabelConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(String... ids) {
		agSupLabelDao.delete(ids);
	}

	@Override
	public void save(AgSupLabelForm... forms) {
		if (forms != null) {
			for (AgSupLabelForm form : forms) {
				// Calling this.save bypasses the Spring proxy, so each form is saved inside the
				// transaction already opened for this varargs call.
				this.save(form);
			}
		}
	}

	/**
	 * Loads and overwrites the stored row when the form has an id, and builds a new entity
	 * otherwise. It then writes the resulting id back into the form, so callers can read the key
	 * of a newly inserted row.
	 */
	public void save(AgSupLabelForm form) {
		if(form != null){
			AgSupLabel entity = null;
			if(form != null && form.getId() != null){
				entity = agSupLabelDao.get(form.getId());
			}else{
				entity = new AgSupLabel();
			}
			AgSupLabelConvertor.convertFormToVo(form, entity);
			agSupLabelDao.save(entity);
			form.setId(entity.getId().toString());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLabelForm> search(Page<AgSupLabelForm> page, AgSupLabelForm form) {
		org.springside.modules.orm.Page<AgSupLabel> pg = PageUtils.newPageInstance(page);
		// The constant 1=1 lets every optional condition start with " and".
		StringBuffer hql = new StringBuffer("from AgSupLabel ps where 1=1 ");
		List<Object> values = new ArrayList<Object>();
		// 构建查询hql中and后面的条件
 		if (form != null && StringUtils.isNotBlank(form.getName())) {//模糊查找
 			// The name filter matches anywhere in the value: a form name of " road " is trimmed
 			// and bound as "%road%".
 			hql.append(" and ps.name like ?");
 			values.add(new StringBuilder("%").append(form.getName().trim()).append("%").toString());
 		}
 		// 构建查询hql中order by后面的条件
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLabelDao.findPage(pg, hql.toString(),values);
		List<AgSupLabelForm> list = AgSupLabelConvertor.convertVoListToFormList(pg.getResult());
		// The converted rows are copied into the caller's page, and that same object is returned.
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Follows the same paging flow as the form-based search, but the conditions come from
	 * PropertyFilter objects that the DAO applies.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupLabelForm> search(Page<AgSupLabelForm> page, List<PropertyFilter> filters) {
		org.springside.modules.orm.Page<AgSupLabel> pg = PageUtils.newPageInstance(page);
		pg = agSupLabelDao.findPage(pg, filters);
		List<AgSupLabelForm> list = AgSupLabelConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

}
