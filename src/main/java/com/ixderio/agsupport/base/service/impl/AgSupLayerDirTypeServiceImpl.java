/*
 * Service layer for the link records between layers and directory types. It reads, saves, deletes
 * and pages AgSupLayerDirType entities through AgSupLayerDirTypeDao and converts them to and from
 * AgSupLayerDirTypeForm with AgSupLayerDirTypeConvertor. Most lookups pass straight through to the
 * DAO, while deleteLayerDirTypeByLayerId combines findByProperties and delete to remove the links
 * of the given layers. Writes use the class-level read-write transaction; get and both search
 * methods are read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerDirTypeConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.service.IAgSupLayerDirTypeService;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 图层目录类型关联表 service impl
 */
@Service
@Transactional
public class AgSupLayerDirTypeServiceImpl implements IAgSupLayerDirTypeService{

	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerDirTypeForm get(Long id) {
		AgSupLayerDirType entity = agSupLayerDirTypeDao.get(id);
		return AgSupLayerDirTypeConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerDirTypeDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerDirTypeForm... forms) {
		if (forms != null) {
			for (AgSupLayerDirTypeForm form : forms) {
				// The self-call skips the proxy and runs in the transaction already opened for
				// this call.
				this.save(form);
			}
		}
	}

	/**
	 * An id in the form means load and overwrite, and no id means a new entity. The generated Long
	 * id is copied back into the form.
	 */
	public void save(AgSupLayerDirTypeForm form) {
		if(form != null){
			AgSupLayerDirType entity = null;
			if(form != null && form.getId() != null){
				entity = agSupLayerDirTypeDao.get(form.getId());
			}else{
				entity = new AgSupLayerDirType();
			}
			AgSupLayerDirTypeConvertor.convertFormToVo(form, entity);
			agSupLayerDirTypeDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerDirTypeForm> search(Page<AgSupLayerDirTypeForm> page, AgSupLayerDirTypeForm form) {
		org.springside.modules.orm.Page<AgSupLayerDirType> pg = PageUtils.newPageInstance(page);
		// This search adds no conditions from the form, so it selects every row, ordered by
		// whatever the page asks for.
		StringBuffer hql = new StringBuffer("from AgSupLayerDirType ps where 1=1");
		List<Object> values = new ArrayList<Object>();
 		// 构建查询hql中order by后面的条件
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerDirTypeDao.findPage(pg, hql.toString(),values);
		List<AgSupLayerDirTypeForm> list = AgSupLayerDirTypeConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupLayerDirTypeForm> search(Page<AgSupLayerDirTypeForm> page, List<PropertyFilter> filters) {
		org.springside.modules.orm.Page<AgSupLayerDirType> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerDirTypeDao.findPage(pg, filters);
		List<AgSupLayerDirTypeForm> list = AgSupLayerDirTypeConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerDirType> findByProperties(String sql, Object... values) {
		// Runs the caller's HQL with positional values and returns entities, not forms.
		return agSupLayerDirTypeDao.find(sql, values);
	}

	@Override
	public void deleteAllLayerDirType() {
		agSupLayerDirTypeDao.deleteAllLayerDirType();
	}

	@Override
	public List<AgSupLayerDirTypeForm> getByDirTypeId(Long dirTypeId) {
		// Returns null, not an empty list, when no link exists for the directory type, so callers
		// must check for null.
		List<AgSupLayerDirType> entitys = agSupLayerDirTypeDao.getByDirTypeId(dirTypeId);
		List<AgSupLayerDirTypeForm> forms = null;
		if(entitys!=null&&entitys.size()>0){
			forms = AgSupLayerDirTypeConvertor.convertVoListToFormList(entitys);
		}
		return forms;
	}

	@Override
	public List<AgSupLayerDirTypeForm> getLayerDirByDirIdAndAuthOrg(Long dirTypeId,String owners) {
		List<AgSupLayerDirType> entitys = agSupLayerDirTypeDao.getLayerDirByDirIdAndAuthOrg(dirTypeId,owners);
		List<AgSupLayerDirTypeForm> forms = null;
		if(entitys!=null&&entitys.size()>0){
			forms = AgSupLayerDirTypeConvertor.convertVoListToFormList(entitys);
		}
		return forms;
	}

	@Override
	public List<AgSupLayerDirType> findByPerporties(String sql, Object... values) {
		// Behaves the same as findByProperties: both hand the query straight to the DAO.
		return agSupLayerDirTypeDao.find(sql, values);
	}

	@Override
	public void deleteLayerDirTypeByLayerId(Long... ids) {
		// For each layer id, this collects the ids of its link rows and deletes them in one batch.
		// A layer with no links is skipped, so no empty delete is issued. For example, ids {7, 9},
		// where layer 7 has links 101 and 102 and layer 9 has none, issue the single call
		// delete(101, 102).
		for(int i=0;i<ids.length;i++){
			List<AgSupLayerDirType> list=findByProperties("from AgSupLayerDirType where layerId=?",ids[i]);
			Long[] layerDirTypeIds=new Long[list.size()];
			for(int j=0;j<list.size();j++){
				AgSupLayerDirType agSupLayerDirType=list.get(j);
				layerDirTypeIds[j]=agSupLayerDirType.getId();
			}
			if(layerDirTypeIds!=null && layerDirTypeIds.length!=0){
				this.delete(layerDirTypeIds);
			}
		}
	}

	@Override
	public List<AgSupLayerDirTypeForm> getLayerDirTypeByLayerId(Long layerId) {
		String hql = "from AgSupLayerDirType a where a.layerId = ?";
		List<Object> values = new ArrayList<>();
		values.add(layerId);
		// The layer id is passed as a one-element value list. The result goes straight to the
		// converter, with no null-on-empty step like the one in getByDirTypeId.
		List<AgSupLayerDirType> voList = agSupLayerDirTypeDao.find(hql,values);
		return AgSupLayerDirTypeConvertor.convertVoListToFormList(voList);
	}

}
