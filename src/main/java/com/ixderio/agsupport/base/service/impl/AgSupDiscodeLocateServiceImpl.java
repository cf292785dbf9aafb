/*
 * Stores and pages AgSupDiscodeLocate records, converting between entity and form with
 * AgSupDiscodeLocateConvertor. save updates the entity named by the form's id or creates a new
 * one, then writes the resulting id back into the form. The form-based search applies only the
 * page's ordering, while the filter-based search passes a PropertyFilter list to the DAO's paging.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupDiscodeLocateConvertor;
import com.ixderio.agsupport.base.dao.AgSupDiscodeLocateDao;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.service.IAgSupDiscodeLocateService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeLocateForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupDiscodeLocateServiceImpl implements IAgSupDiscodeLocateService {

	@Autowired 
	private AgSupDiscodeLocateDao agSupDiscodeLocateDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupDiscodeLocateForm get(Long id) {
		AgSupDiscodeLocate entity = agSupDiscodeLocateDao.get(id);
		return AgSupDiscodeLocateConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupDiscodeLocateDao.delete(ids);
	}

	@Override
	public void save(AgSupDiscodeLocateForm... forms) {
		// A null array does nothing. Each element is saved separately through the single-form
		// overload.
		if (forms != null) {
			for (AgSupDiscodeLocateForm form : forms) {
				save(form);
			}
		}
	}
	
	/**
	 * A null form is ignored. An id selects the stored entity to overwrite; no id means a new
	 * entity.
	 */
	public void save(AgSupDiscodeLocateForm form) {
		if (form != null) {
			AgSupDiscodeLocate entity = null;
			if(form != null && form.getId() != null){
				entity = agSupDiscodeLocateDao.get(form.getId());
			}
			else{
				entity = new AgSupDiscodeLocate();
			}
			AgSupDiscodeLocateConvertor.convertFormToVo(form, entity);
			// The saved entity's id is copied back so the caller's form refers to the persisted
			// row.
			agSupDiscodeLocateDao.save(entity);
			//给form回写ID
			form.setId(entity.getId());
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupDiscodeLocateForm> search(Page<AgSupDiscodeLocateForm> page, AgSupDiscodeLocateForm form) {
		Page<AgSupDiscodeLocate> pg = PageUtils.newPageInstance(page);
		// The form argument is not read. Only the sort order from page is appended after "1=1".
		StringBuffer hql = new StringBuffer("from AgSupDiscodeLocate ps where 1=1");
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupDiscodeLocateDao.findPage(pg, hql.toString(), values);
		List<AgSupDiscodeLocateForm> list = AgSupDiscodeLocateConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Transactional(readOnly = true)
	public Page<AgSupDiscodeLocateForm> search(Page<AgSupDiscodeLocateForm> page, List<PropertyFilter> filters) {
		Page<AgSupDiscodeLocate> pg = PageUtils.newPageInstance(page);
		// The filter list decides both the matching and the paging, with results converted into
		// the caller's page.
		pg = agSupDiscodeLocateDao.findPage(pg, filters);
		List<AgSupDiscodeLocateForm> list = AgSupDiscodeLocateConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

}
