/*
 * Serves bus-change records: get, save and delete go through the DAO and the static convertor.
 * search builds a paged HQL query from optional name and station-database filters, then fills each
 * result's road name and data-source name by looking them up in their own services.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupBusChangeConvertor;
import com.ixderio.agsupport.base.dao.AgSupBusChangeDao;
import com.ixderio.agsupport.base.entity.AgSupBusChange;
import com.ixderio.agsupport.base.service.IAgSupBusChangeService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupRoadPathService;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupBusChangeServiceImpl implements IAgSupBusChangeService {
	@Autowired
	private AgSupBusChangeDao agSupBusChangeDao;
 
	@Autowired
	private IAgSupRoadPathService agSupRoadPathService;
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	@Override
	public void delete(Long... ids) {
		agSupBusChangeDao.delete(ids);

	}

	@Override
	public AgSupBusChangeForm get(Long id) {

		AgSupBusChange entity = agSupBusChangeDao.get(id);

		return AgSupBusChangeConvertor.convertVoToForm(entity);
	}

	public void save(AgSupBusChangeForm form) {
		if (form != null) {
			AgSupBusChange entity = null;
			// A form with an id loads and overwrites the stored row, and one without an id creates
			// a new row; either way the saved id is written back to the form.
			if (form != null && form.getId() != null) {
				entity = agSupBusChangeDao.get(form.getId());
			} else {
				entity = new AgSupBusChange();
			}
			AgSupBusChangeConvertor.convertFormToVo(form, entity);
			agSupBusChangeDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	public void save(AgSupBusChangeForm... forms) {
		if (forms != null) {
			for (AgSupBusChangeForm form : forms) {
				// Each form is saved on its own through the single-form overload, which skips null
				// elements.
				save(form);
			}
		} else {
			return;
		}

	}

	@Override
	public Page<AgSupBusChangeForm> search(Page<AgSupBusChangeForm> page, AgSupBusChangeForm form) {
		// The DAO is queried with a separate page object built from the caller's page, and the
		// results are copied back at the end.
		Page pg = PageUtils.newPageInstance(page);
		// "where 1=1" lets each optional filter be appended with " and ".
		StringBuffer hql = new StringBuffer("select ps from AgSupBusChange ps where 1=1");
		List values = new ArrayList();
		if (form != null) {
			if (StringUtils.isNotBlank(form.getName())) {
				hql.append(" and ps.name like ?");
				// Matches the trimmed name anywhere in the column; an input of " 12 " becomes
				// "%12%".
				values.add("%" + form.getName().trim() + "%");
			}
			if (StringUtils.isNotBlank(form.getStationDbName())) {
				hql.append(" and ps.stationDbName like ?");
				values.add("%" + form.getStationDbName().trim() + "%");
			}
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupBusChangeDao.findPage(pg, hql.toString(), values);
		List<AgSupBusChangeForm> list = AgSupBusChangeConvertor.convertVoListToFormList(pg.getResult());
		if (list != null && list.size() > 0) {
			for (AgSupBusChangeForm busChangeForm : list) {
				// Each row costs up to two extra lookups; a name stays unset when its id is null
				// or its record is not found.
				if (busChangeForm.getRoadId() != null) {
					AgSupRoadPathForm roadPathForm = agSupRoadPathService.get(busChangeForm.getRoadId());
					if (roadPathForm != null) {
						busChangeForm.setRoadName(roadPathForm.getName());
					}
				}
				if (busChangeForm.getDsId() != null) {
					AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(busChangeForm.getDsId());
					if (datasourceForm != null) {
						busChangeForm.setDsName(datasourceForm.getName());
					}
				}
			}
		}
		// The converted forms, with the looked-up names filled in, go into the caller's page.
		PageUtils.copy(pg, list, page);
		return page;
	}

}
