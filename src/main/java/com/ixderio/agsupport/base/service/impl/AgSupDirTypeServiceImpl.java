/*
 * Manages directory-type records: CRUD and paged search through AgSupDirTypeDao with form
 * conversion, plus lookups that convert organisation and dataset entities into the same form type.
 * Saving updates the stored entity when the form carries an id and creates a new one otherwise,
 * then writes the resulting id back into the form. Reads use read-only transactions, while the
 * class-level default covers writes.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupDirTypeConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupDirTypeServiceImpl implements IAgSupDirTypeService {

	@Autowired 
	private AgSupDirTypeDao agSupDirTypeDao;
	@Autowired
	private OmOrgDao omOrgDao;
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupDirTypeForm get(Long id) {
		AgSupDirType entity = agSupDirTypeDao.get(id);
		return AgSupDirTypeConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupDirTypeDao.delete(ids);
	}

	/**
	 * A null array does nothing. Each element goes through the single-form save below.
	 */
	@Override
	public void save(AgSupDirTypeForm... forms) {
		if (forms != null) {
			for (AgSupDirTypeForm form : forms) {
				save(form);
			}
		}
	}
	
	/**
	 * A null form is ignored. With an id, the stored entity is loaded and overwritten by the
	 * convertor; without one, a new entity is filled.
	 */
	public void save(AgSupDirTypeForm form) {
		if (form != null) {
			AgSupDirType entity = null;
			if(form != null && form.getId() != null){
				entity = agSupDirTypeDao.get(form.getId());
			}
			else{
				entity = new AgSupDirType();
			}
			AgSupDirTypeConvertor.convertFormToVo(form, entity);
			// After save the entity holds its id, which is copied back so callers of a new record
			// can read it from the form.
			agSupDirTypeDao.save(entity);
			//给form回写ID
			form.setId(entity.getId());
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupDirTypeForm> search(Page<AgSupDirTypeForm> page, AgSupDirTypeForm form) {
		Page<AgSupDirType> pg = PageUtils.newPageInstance(page);
		// "1=1" lets clauses be appended with "and". This search uses no form fields, only the
		// ordering taken from page by buildOrderBy.
		StringBuffer hql = new StringBuffer("from AgSupDirType ps where 1=1");
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupDirTypeDao.findPage(pg, hql.toString(), values);
		List<AgSupDirTypeForm> list = AgSupDirTypeConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Transactional(readOnly = true)
	public Page<AgSupDirTypeForm> search(Page<AgSupDirTypeForm> page, List<PropertyFilter> filters) {
		Page<AgSupDirType> pg = PageUtils.newPageInstance(page);
		// Filtering and paging are done entirely by the DAO from the PropertyFilter list.
		pg = agSupDirTypeDao.findPage(pg, filters);
		List<AgSupDirTypeForm> list = AgSupDirTypeConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupDirType> findByPerporties(String sql, Object... values) {
		// Runs the caller's HQL with its positional values as given.
		return agSupDirTypeDao.find(sql, values);
	}

	@Override
	public AgSupDirType getById(Long id) {
		return agSupDirTypeDao.get(id);
	}

	@Override
	public AgSupDirTypeForm getOrgById(Long id) {
		OmOrg entity = omOrgDao.get(id);
		// Converts an organisation entity, not a directory type, into an AgSupDirTypeForm.
		return AgSupDirTypeConvertor.convertOrgVoToForm(entity);
	}

	@Override
	public AgSupDirTypeForm getDatasetById(Long id) {
		AgSupDataset entity = agSupDatasetDao.get(id);
		return AgSupDirTypeConvertor.convertDatasetVoToForm(entity);
	}

	@Override
	public List<AgSupDirTypeForm> getDirTypeByLayerId(Long layerId) {
		//通过查询中间表来关联目录分类id的实体
		String hql = "select b from AgSupLayerDirType a, AgSupDirType b where a.layerId = ? and a.dirTypeId = b.id";
		// Joins through the AgSupLayerDirType link table, so a layer linked to several directory
		// types returns each of them.
		List<AgSupDirType> dirTypeList = agSupDirTypeDao.find(hql, layerId);
		return AgSupDirTypeConvertor.convertVoListToFormList(dirTypeList);
	}

	@Override
	public List<AgSupDirType> getDirTypeByDependId(Long dependId) {
		String hql = "from AgSupDirType a where a.dependId = ? order by a.dirOrder asc";
		// Returns the children of dependId sorted by dirOrder ascending.
		return agSupDirTypeDao.find(hql, dependId);
	}

	@Override
	public List<AgSupDirType> getAllRootItem() {
		// Root detection is left entirely to the DAO.
		return agSupDirTypeDao.getAllRootItem();
	}

}
