/*
 * Provides the transactional service for AgSupLayer records, loading, deleting, saving and paging
 * them through AgSupServerRegisterDao. The five other injected services are only handed to
 * AgSupLayerConvertor.convertVoListToFormListWs in the form-based search. Saves insert or update
 * by form id and write the resulting id back to the form. Both searches fill the caller's page
 * from an entity page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupServerRegisterDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupServerRegisterService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupServerRegisterImpl implements IAgSupServerRegisterService {

	@Autowired
	private AgSupServerRegisterDao agSupServiceRegisterDao;
	@Autowired
	private IAgSupDatasetDupService agSupDatasetDupService;

	@Autowired
	private IAgOmOrgService omOrgService;
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	@Autowired
	private IAgSupMapLayerService agSupMapLayerService;
	@Autowired
	private IAgSupMapParamService agSupMapParamService;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerForm get(Long id) {
		AgSupLayer entity = agSupServiceRegisterDao.get(id);
		return AgSupLayerConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupServiceRegisterDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerForm... agSupServerRegisterForms) {
		if (agSupServerRegisterForms != null) {
			for (AgSupLayerForm form : agSupServerRegisterForms) {
				// A single form argument makes Java choose the non-varargs save overload below, so
				// this loop does not recurse; null entries are skipped there.
				save(form);
			}
		}
	}

	public void save(AgSupLayerForm agSupServerRegisterForm) {
		if (agSupServerRegisterForm != null) {
			AgSupLayer entity = null;
			// An id means update: the stored layer is loaded and overwritten by the converter;
			// otherwise a new layer is created.
			if (agSupServerRegisterForm != null
					&& agSupServerRegisterForm.getId() != null) {
				entity = agSupServiceRegisterDao.get(agSupServerRegisterForm
						.getId());
			} else {
				entity = new AgSupLayer();
			}
			AgSupLayerConvertor.convertFormToVo(agSupServerRegisterForm,
					entity);
			agSupServiceRegisterDao.save(entity);
			agSupServerRegisterForm.setId(entity.getId());// 设置id，便于外层的调用者使用
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page,
			AgSupLayerForm agSupServerRegisterForm) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		// 获取参数
		StringBuffer hql = null;
		List<Object> values = new ArrayList<Object>();
		if (agSupServerRegisterForm != null) {
			// A non-null, non-zero mapParamId switches to a join with AgSupMapLayer, keeping only
			// layers linked to that map, and binds the map id as the first parameter; zero is
			// treated like no map.
			if (agSupServerRegisterForm.getMapParamId() != null
					&& agSupServerRegisterForm.getMapParamId().intValue() != 0) {
				hql = new StringBuffer(
						"select ps from AgSupLayer ps,AgSupMapLayer b where ps.id=b.layerId and b.mapId=? ");
				values.add(agSupServerRegisterForm.getMapParamId());
			} else
				hql = new StringBuffer("from AgSupLayer ps where 1=1");
			// This filter is appended to either query, since both already end in a where clause.
			// An empty string adds no filter, but a name of spaces does: it trims to '%%', which
			// matches every non-null name.
			if (agSupServerRegisterForm.getServerName() != null
					&& !agSupServerRegisterForm.getServerName().equals("")) {
				hql.append(" and ps.serverName like ?");
				values.add("%" + agSupServerRegisterForm.getServerName().trim()
						+ "%");
			}
		} else {
			// With no form at all, every layer is a candidate.
			hql = new StringBuffer("from AgSupLayer ps where 1=1");
		}
		// 排序
		hql.append(" order by id desc ");
		pg = agSupServiceRegisterDao.findPage(pg, hql.toString(), values);
		// convert
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormListWs(pg.getResult(),agSupDatasetDupService,omOrgService,agSupOrgLayerService,agSupMapLayerService,agSupMapParamService);
		// 把hibernate的Page对象的数据复制到自定义的Page对象中
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page,
			List<PropertyFilter> filters) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		pg = agSupServiceRegisterDao.findPage(pg, filters);
		// This conversion uses the plain converter method, without the extra services.
		List<AgSupLayerForm> list = AgSupLayerConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
}
