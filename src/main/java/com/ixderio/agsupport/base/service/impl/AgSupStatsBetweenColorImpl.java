/*
 * Provides the transactional service for AgSupStatsBetweenColor records through
 * AgSupStatsBetweenColorDao, converting them with AgSupStatsBetweenColorConvertor. Records can be
 * paged, optionally limited to one statsId. All records for a statsId can be removed in one call.
 * Saves insert or update by form id and copy the resulting id back to the form.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupStatsBetweenColorConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsBetweenColorDao;
import com.ixderio.agsupport.base.entity.AgSupStatsBetweenColor;
import com.ixderio.agsupport.base.service.IAgSupStatsBetweenColorService;
import com.ixderio.agsupport.base.web.form.AgSupStatsBetweenColorForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupStatsBetweenColorImpl implements IAgSupStatsBetweenColorService {

	@Autowired
	private AgSupStatsBetweenColorDao agSupStatsBetweenColorDao;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupStatsBetweenColorForm get(Long id) {
		AgSupStatsBetweenColor entity = agSupStatsBetweenColorDao.get(id);
		return AgSupStatsBetweenColorConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupStatsBetweenColorDao.delete(ids);
	}

	@Override
	public void save(AgSupStatsBetweenColorForm... agSupStatsBetweenColorForm) {
		if (agSupStatsBetweenColorForm != null) {
			for (AgSupStatsBetweenColorForm form : agSupStatsBetweenColorForm) {
				// A single form argument makes Java choose the non-varargs overload below, so
				// there is no recursion; null entries are skipped there.
				save(form);
			}
		}
	}

	public void save(AgSupStatsBetweenColorForm agSupStatsBetweenColorForm) {
		if (agSupStatsBetweenColorForm != null) {
			AgSupStatsBetweenColor entity = null;
			// The id decides between update and insert: a form with id 7 loads entity 7 and
			// overwrites its fields from the form, while a form without an id gets a new entity.
			if (agSupStatsBetweenColorForm != null
					&& agSupStatsBetweenColorForm.getId() != null) {
				entity = agSupStatsBetweenColorDao.get(agSupStatsBetweenColorForm.getId());
			} else {
				entity = new AgSupStatsBetweenColor();
			}
			AgSupStatsBetweenColorConvertor.convertFormToVo(agSupStatsBetweenColorForm,
					entity);
			agSupStatsBetweenColorDao.save(entity);
			agSupStatsBetweenColorForm.setId(entity.getId());// 设置id，便于外层的调用者使用
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupStatsBetweenColorForm> search(
			Page<AgSupStatsBetweenColorForm> page,
			AgSupStatsBetweenColorForm agSupStatsBetweenColorForm) {
		Page<AgSupStatsBetweenColor> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer(
				"from AgSupStatsBetweenColor ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		// statsId is matched exactly rather than with like; without it, all records are paged.
		if (agSupStatsBetweenColorForm != null
				&& agSupStatsBetweenColorForm.getStatsId()!= null) {
			hql.append(" and ps.statsId = ? ");
			values.add(agSupStatsBetweenColorForm.getStatsId());
		}

		// The sort clause is derived from the page and appended after any filter, so that it comes
		// last in the HQL.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = agSupStatsBetweenColorDao.findPage(pg, hql.toString(), values);
		// convert
		List<AgSupStatsBetweenColorForm> list = AgSupStatsBetweenColorConvertor
				.convertVoListToFormList(pg.getResult());
		// 把hibernate的Page对象的数据复制到自定义的Page对象中
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupStatsBetweenColorForm> search(
			Page<AgSupStatsBetweenColorForm> page, List<PropertyFilter> filters) {
		Page<AgSupStatsBetweenColor> pg = PageUtils.newPageInstance(page);
		// Filtering is done by the DAO from the property filters, so no HQL is built here.
		pg = agSupStatsBetweenColorDao.findPage(pg, filters);
		List<AgSupStatsBetweenColorForm> list = AgSupStatsBetweenColorConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public void deleteStatsByStatsId(Long statsId) {
		agSupStatsBetweenColorDao.deleteStatsByStatsId(statsId);
	}
}
