/*
 * Provides the transactional service for AgSupStatsExtendProject records through
 * AgSupStatsExtendProjectDao and AgSupStatsExtendProjectConvertor. Besides get and delete by id,
 * saving that inserts or updates by form id, and paged search, it offers lookups and bulk deletes
 * keyed by a project id or a stats id, all done by the DAO. Read paths are marked read-only, and
 * the deletes run in the class-level read-write transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendProjectConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsExtendProjectDao;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendProject;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendProjectService;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupStatsExtendProjectImpl implements IAgSupStatsExtendProjectService {

	@Autowired
	private AgSupStatsExtendProjectDao agSupStatsExtendProjectDao;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupStatsExtendProjectForm get(Long id) {
		AgSupStatsExtendProject entity = agSupStatsExtendProjectDao.get(id);
		return AgSupStatsExtendProjectConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupStatsExtendProjectDao.delete(ids);
	}

	@Override
	public void save(AgSupStatsExtendProjectForm... agSupStatsExtendProjectForm) {
		if (agSupStatsExtendProjectForm != null) {
			for (AgSupStatsExtendProjectForm form : agSupStatsExtendProjectForm) {
				// A single form argument makes Java choose the non-varargs overload below rather
				// than recursing; null entries are skipped there.
				save(form);
			}
		}
	}

	public void save(AgSupStatsExtendProjectForm agSupStatsExtendProjectForm) {
		if (agSupStatsExtendProjectForm != null) {
			AgSupStatsExtendProject entity = null;
			// A form with id 5 loads stored entity 5 for the converter to overwrite; a form
			// without an id gets a new entity, and the id it has after saving goes back to the
			// form.
			if (agSupStatsExtendProjectForm != null
					&& agSupStatsExtendProjectForm.getId() != null) {
				entity = agSupStatsExtendProjectDao.get(agSupStatsExtendProjectForm.getId());
			} else {
				entity = new AgSupStatsExtendProject();
			}
			AgSupStatsExtendProjectConvertor.convertFormToVo(agSupStatsExtendProjectForm,
					entity);
			agSupStatsExtendProjectDao.save(entity);
			agSupStatsExtendProjectForm.setId(entity.getId());// 设置id，便于外层的调用者使用
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupStatsExtendProjectForm> search(
			Page<AgSupStatsExtendProjectForm> page,
			AgSupStatsExtendProjectForm agSupStatsExtendProjectForm) {
		Page<AgSupStatsExtendProject> pg = PageUtils.newPageInstance(page);
		// 获取参数
		StringBuffer hql = new StringBuffer(
				"from AgSupStatsExtendProject ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		
		// 排序
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		
		pg = agSupStatsExtendProjectDao.findPage(pg, hql.toString(), values);
		// convert
		List<AgSupStatsExtendProjectForm> list = AgSupStatsExtendProjectConvertor
				.convertVoListToFormList(pg.getResult());
		// 把hibernate的Page对象的数据复制到自定义的Page对象中
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupStatsExtendProjectForm> search(
			Page<AgSupStatsExtendProjectForm> page, List<PropertyFilter> filters) {
		Page<AgSupStatsExtendProject> pg = PageUtils.newPageInstance(page);
		// Filtering is done by the DAO from the property filters, so no HQL is built here.
		pg = agSupStatsExtendProjectDao.findPage(pg, filters);
		List<AgSupStatsExtendProjectForm> list = AgSupStatsExtendProjectConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupStatsExtendProjectForm> findStatsByProjectId(Long projectId) {
		// The DAO returns forms directly, so there is no converter step in either lookup.
		return agSupStatsExtendProjectDao.findStatsByProjectId(projectId);
	}

	@Override
	public List<AgSupStatsExtendProjectForm> findProjectByStatsId(Long statsId) {
		return agSupStatsExtendProjectDao.findProjectByStatsId(statsId);
	}

	@Override
	public void deleteStatsByProjectId(Long projectId) {
		// These bulk deletes are done entirely by the DAO and run in the class-level read-write
		// transaction, unlike the read-only lookups.
		agSupStatsExtendProjectDao.deleteStatsByProjectId(projectId);
		
	}
	@Override
	public void deleteStatsByStatsId(Long statsId) {
		agSupStatsExtendProjectDao.deleteStatsByStatsId(statsId);
		
	}


}
