/*
 * Service layer for field-value rows tied to a relation id. It reads, saves, deletes and pages
 * AgSupLayerFieldValue entities through AgSupLayerFieldValueDao and converts them to and from
 * AgSupLayerFieldValueForm with AgSupLayerFieldValueConvertor. Besides the usual upsert and
 * paging, it offers lookups and deletions keyed by relationId combined with field, type, tabType
 * or setType. Some of these run through DAO methods and some through HQL built here. Writes run in
 * the class-level read-write transaction; get and search are read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerFieldValueConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerFieldValueDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;
import com.ixderio.agsupport.base.service.IAgSupLayerFieldValueService;
import com.ixderio.agsupport.base.web.form.AgSupLayerFieldValueForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 目录、图层图标与分类表 service impl
 */
@Service
@Transactional
public class AgSupLayerFieldValueServiceImpl implements IAgSupLayerFieldValueService {

	@Autowired
	private AgSupLayerFieldValueDao agSupLayerFieldValueDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerFieldValueForm get(Long id) {
		AgSupLayerFieldValue entity = agSupLayerFieldValueDao.get(id);
		return AgSupLayerFieldValueConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerFieldValueDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerFieldValueForm... forms) {
		if (forms != null) {
			for (AgSupLayerFieldValueForm form : forms) {
				// The self-call runs in the transaction already opened for this varargs call.
				this.save(form);
			}
		}
	}

	/**
	 * An id in the form means load and overwrite, and no id means a new entity. The generated id
	 * is copied back into the form so the caller sees the key.
	 */
	public void save(AgSupLayerFieldValueForm form) {
		if(form != null){
			AgSupLayerFieldValue entity = null;
			if(form != null && form.getId() != null){
				entity = agSupLayerFieldValueDao.get(form.getId());
			}else{
				entity = new AgSupLayerFieldValue();
			}
			AgSupLayerFieldValueConvertor.convertFormToVo(form, entity);
			agSupLayerFieldValueDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerFieldValueForm> search(Page<AgSupLayerFieldValueForm> page, AgSupLayerFieldValueForm form) {
		org.springside.modules.orm.Page<AgSupLayerFieldValue> pg = PageUtils.newPageInstance(page);
		// No conditions come from the form, so every row is selected and only the page's ordering
		// applies.
		StringBuffer hql = new StringBuffer("from AgSupLayerFieldValue ps where 1=1");
		List<Object> values = new ArrayList<Object>();
 		// 构建查询hql中order by后面的条件
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerFieldValueDao.findPage(pg, hql.toString(),values);
		List<AgSupLayerFieldValueForm> list = AgSupLayerFieldValueConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupLayerFieldValueForm> search(Page<AgSupLayerFieldValueForm> page, List<PropertyFilter> filters) {
		org.springside.modules.orm.Page<AgSupLayerFieldValue> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerFieldValueDao.findPage(pg, filters);
		List<AgSupLayerFieldValueForm> list = AgSupLayerFieldValueConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerFieldValue> findByProperties(String sql, Object... values) {
		return agSupLayerFieldValueDao.find(sql, values);
	}

	@Override
	public void deleteLayerFiledValue(Long relationId, String field, String tabType, String type) {
		// Delegates to the four-argument DAO delete. The overload that takes only relationId and
		// setType uses a different DAO method.
		agSupLayerFieldValueDao.deleteByRelationId(relationId,field,tabType,type);
	}



	@Override
	public void deleteAllLayerFiledValue() {
		agSupLayerFieldValueDao.deleteAllLayerFieldValue();
	}

	@Override
	public List<AgSupLayerFieldValueForm> getByRelationIdAndSetType(Long relationId, String setType) {
		String sql = "select a from AgSupLayerFieldValue a where a.relationId=? and a.setType=?";
		// The values are given as an explicit Object array, which fills the varargs parameter
		// list: relationId binds the first ? and setType the second.
		List<AgSupLayerFieldValue> list = agSupLayerFieldValueDao.find(sql,new Object[]{relationId,setType});
		return AgSupLayerFieldValueConvertor.convertVoListToFormList(list);
	}

	@Override
	public void deleteLayerFiledValueByField(Long relationId, String field, String type) {
		// Loads the matching rows first and deletes them one id at a time, so no delete is issued
		// when nothing matches.
		String sql = "select a from AgSupLayerFieldValue a where a.relationId=? and a.field=? and a.type=?";
		List<AgSupLayerFieldValue> list = agSupLayerFieldValueDao.find(sql,relationId,field,type);
		if(list!=null&&list.size()>0){
			for(AgSupLayerFieldValue agSupLayerFieldValue:list){
				agSupLayerFieldValueDao.delete(agSupLayerFieldValue.getId());
			}
		}
	}

	@Override
	public List<AgSupLayerFieldValue> queryLayerFiledValueByField(Long relationId, String field, String type){
		// Uses the same query as deleteLayerFiledValueByField and returns the entities, which are
		// the rows that delete would remove.
		String sql = "select a from AgSupLayerFieldValue a where a.relationId=? and a.field=? and a.type=?";
		return agSupLayerFieldValueDao.find(sql,relationId,field,type);
	}

	@Override
	public void deleteLayerFiledValue(Long relationId, String setType) {
		// Unlike the four-argument overload, this narrows the delete only by relationId and
		// setType.
		agSupLayerFieldValueDao.deleteByRelationId(relationId,setType);
	}

}
