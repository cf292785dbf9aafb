/*
 * Service layer for layer field rows keyed by project layer, layer mis id and owner. It reads,
 * saves, deletes, pages and copies AgSupLayerFiled entities through AgSupLayerFiledDao and
 * converts them with AgSupLayerFiledConvertor. Most finders pass their arguments straight to the
 * DAO. copyLayerFields reuses save to clone rows under a new project layer, and
 * deleteLayerFieldByMisId also clears related rows through AgSupLayerMisUserDao, so both DAOs
 * write in one transaction. Reads are read-only; everything else uses the class-level read-write
 * transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerFiledDao;
import com.ixderio.agsupport.base.dao.AgSupLayerMisUserDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 图层在关联表中的字段、编码(参考值) service impl
 */
@Service
@Transactional
public class AgSupLayerFiledServiceImpl implements IAgSupLayerFiledService {

	@Autowired
	private AgSupLayerFiledDao agSupLayerFiledDao;

	/**
	 * Used only by deleteLayerFieldByMisId, to remove the user rows tied to a mis id.
	 */
	@Autowired
	private AgSupLayerMisUserDao agSupLayerMisUserDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerFiledForm get(Long id) {
		AgSupLayerFiled entity = agSupLayerFiledDao.get(id);
		return AgSupLayerFiledConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerFiledDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerFiledForm... forms) {
		if (forms != null) {
			for (AgSupLayerFiledForm form : forms) {
				// The self-call runs in the transaction already opened for this varargs call.
				this.save(form);
			}
		}
	}

	/**
	 * An id in the form means load and overwrite, and no id means a new entity. copyLayerFields
	 * relies on the no-id branch to insert copies.
	 */
	public void save(AgSupLayerFiledForm form) {
		if(form != null){
			AgSupLayerFiled entity = null;
			if(form != null && form.getId() != null){
				entity = agSupLayerFiledDao.get(form.getId());
			}else{
				entity = new AgSupLayerFiled();
			}
			AgSupLayerFiledConvertor.convertFormToVo(form, entity);
			agSupLayerFiledDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerFiledForm> search(Page<AgSupLayerFiledForm> page, AgSupLayerFiledForm form) {
		org.springside.modules.orm.Page<AgSupLayerFiled> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from AgSupLayerFiled ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		// Each criterion that is set adds one " and" clause and one value, in the same order,
		// which keeps the positional ? parameters aligned. For example, projectLayerId 5 and owner
		// "u1" give "where 1=1 and ps.projectLayerId = ? and ps.owner = ?" with values [5, "u1"].
		if (form != null) {
			if (form.getProjectLayerId() != null) {
				hql.append(" and ps.projectLayerId = ?");
				values.add(form.getProjectLayerId());
			}
			if (form.getLayerMisId() != null) {
				hql.append(" and ps.layerMisId = ?");
				values.add(form.getLayerMisId());
			}
			// A blank owner such as "  " adds no condition. A non-blank owner is bound untrimmed,
			// so it must match exactly.
			if (form.getOwner() != null && form.getOwner().trim().length() > 0) {
				hql.append(" and ps.owner = ?");
				values.add(form.getOwner());
			}
		}
 		// 构建查询hql中order by后面的条件
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerFiledDao.findPage(pg, hql.toString(),values);
		List<AgSupLayerFiledForm> list = AgSupLayerFiledConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupLayerFiledForm> search(Page<AgSupLayerFiledForm> page, List<PropertyFilter> filters) {
		org.springside.modules.orm.Page<AgSupLayerFiled> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerFiledDao.findPage(pg, filters);
		List<AgSupLayerFiledForm> list = AgSupLayerFiledConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerFiled> findByProperties(String sql, Object... values) {
		return agSupLayerFiledDao.find(sql, values);
	}

	@Override
	public List<AgSupLayerFiled> findLayerFieldByProjectId(Long projectLayerId, String owner) {
		return agSupLayerFiledDao.findLayerFieldByProjectId(projectLayerId, owner);
	}

	@Override
	public List<AgSupLayerFiled> findLayerFieldByMisId(Long projectLayerId, Long layerMisId, String owner) {
		return agSupLayerFiledDao.findLayerFieldByMisId(projectLayerId, layerMisId, owner);
	}

	@Override
	public void copyLayerFields(Long newProjectLayerId, Long oldProjectLayerId, String owner) {
		// Only rows of the old project layer that belong to the given owner are read.
		List<AgSupLayerFiled> agSupLayerFileds = agSupLayerFiledDao.findByProjectLayerId(oldProjectLayerId, owner);
		if (agSupLayerFileds.size() > 0) {
			for (int i = 0; i < agSupLayerFileds.size(); i++) {
				// Each row becomes a form whose id is cleared, so save takes its insert branch,
				// and whose projectLayerId is switched; the other values are whatever the
				// converter carries over. For example, three rows under layer 10 copied to 20
				// yield three new rows under 20, and the originals stay in place.
				AgSupLayerFiled agSupLayerFiled = agSupLayerFileds.get(i);
				//转form
				AgSupLayerFiledForm agSupLayerFiledForm = AgSupLayerFiledConvertor.convertVoToForm(agSupLayerFiled);
				//置id为空
				agSupLayerFiledForm.setId(null);
				//改变projectLayerId的值
				agSupLayerFiledForm.setProjectLayerId(newProjectLayerId);
				//存入数据库
				save(agSupLayerFiledForm);
			}
		}
	}

	@Override
	public void deleteLayerFields(Long projectLayerId, String owner) {
		agSupLayerFiledDao.deleteByProjectId(projectLayerId, owner);
	}

	@Override
	public List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndFieldName(Long projectLayerId, String fieldName, String owner) {
		return agSupLayerFiledDao.findlayerFieldByProjectLayerIdAndFieldName(projectLayerId, fieldName, owner);
	}

	@Override
	public List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndLayerMisId(Long projectLayerId, Long layerMisId, String owner) {
		return agSupLayerFiledDao.findlayerFieldByProjectLayerIdAndLayerMisId(projectLayerId, layerMisId, owner);
	}

	@Override
	public void deleteLayerFieldByMisId(Long layerMisId) {
		// The field rows are deleted first, then the mis-user rows for the same id, and both
		// deletes share this method's transaction.
		agSupLayerFiledDao.deleteLayerFieldByMisId(layerMisId);
		agSupLayerMisUserDao.deleteMisUserByMisId(layerMisId);
	}
	@Override
	public void deleteAllLayerField() {
		agSupLayerFiledDao.deleteAllLayerField();
	}

}
