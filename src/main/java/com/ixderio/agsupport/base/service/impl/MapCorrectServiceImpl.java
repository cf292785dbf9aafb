/*
 * Handles create, read, update, delete and paged search for MapCorrect records, using
 * MapCorrectConvertor to map between entities and forms. Writes run in the class-level transaction
 * and reads are marked read-only. The form-based search builds HQL from the non-blank form fields
 * and loads one page through MapCorrectDao. It then rewrites each row's contact text and adds a
 * map link built from a subsystem URL read through AsmSubSysDao. The filter-based search returns
 * rows without that post-processing.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.MapCorrectConvertor;
import com.ixderio.agsupport.base.dao.AsmSubSysDao;
import com.ixderio.agsupport.base.dao.MapCorrectDao;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.entity.MapCorrect;
import com.ixderio.agsupport.base.service.IMapCorrectService;
import com.ixderio.agsupport.base.web.MapCorrect.form.MapCorrectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class MapCorrectServiceImpl implements IMapCorrectService {
	@Autowired
	private MapCorrectDao mapCorrectDao;
	@Autowired
	private AsmSubSysDao asmSubSysDao;

	@Transactional(readOnly = true)
	public MapCorrectForm get(Long id) {
		MapCorrect entity = mapCorrectDao.get(id);
		return MapCorrectConvertor.convertVoToForm(entity);
	}

	public void delete(Long... ids) {
		mapCorrectDao.delete(ids);
	}

	/**
	 * Each form is passed in turn to the single-form overload, inside the transaction already
	 * opened for this call, so a runtime failure on a later form also rolls back the earlier ones.
	 * A null array does nothing.
	 */
	public void save(MapCorrectForm... forms) {
		if (forms != null) {
			for (MapCorrectForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * A form with an id updates the entity loaded by that id, and one without an id creates a new
	 * entity. Either way the entity id is copied back onto the form, so the caller can read the id
	 * of a new row. A null form is ignored.
	 */
	public void save(MapCorrectForm form) {
		if (form != null) {
			MapCorrect entity = null;
			// 如果ID不为空，则更新，否则新增
			if (form != null && form.getId() != null) {
				entity = mapCorrectDao.get(form.getId());
			} else {
				entity = new MapCorrect();
			}
			MapCorrectConvertor.convertFormToVo(form, entity);
			mapCorrectDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly = true)
	public Page<MapCorrectForm> search(Page<MapCorrectForm> page, MapCorrectForm form) {
		Page<MapCorrect> pg = PageUtils.newPageInstance(page);
		// The 1=1 lets every optional condition start with " and". The values list must stay in
		// the same order as the ? placeholders.
		StringBuffer hql = new StringBuffer("from MapCorrect ps where 1=1");
		// 列表查询的参数
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form.getTitle() != null && form.getTitle().trim().length() > 0) {
				hql.append(" and ps.title like ?");
				// The match is a substring match on the untrimmed input; trim is used only to
				// reject blank values.
				values.add('%' + form.getTitle() + '%');
			}
			if (form.getPosition() != null && form.getPosition().trim().length() > 0) {
				hql.append(" and ps.position like ?");
				values.add('%' + form.getPosition() + '%');
			}
			if (form.getContact() != null && form.getContact().trim().length() > 0) {
				hql.append(" and ps.contact like ?");
				values.add('%' + form.getContact() + '%');
			}
			if (form.getContent() != null && form.getContent().trim().length() > 0) {
				hql.append(" and ps.content like ?");
				values.add('%' + form.getContent() + '%');
			}
			if (form.getStatus() != null && form.getStatus().trim().length() > 0) {
				// Status is the only field compared for equality rather than with like.
				hql.append(" and ps.status = ?");
				values.add(form.getStatus());
			}
			if (form.getRemark() != null && form.getRemark().trim().length() > 0) {
				hql.append(" and ps.remark like ?");
				values.add('%' + form.getRemark() + '%');
			}
		}
		// The order-by clause is derived from the page's sort settings and must come after all
		// where conditions.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = mapCorrectDao.findPage(pg, hql.toString(), values);

		List<MapCorrectForm> list = MapCorrectConvertor.convertVoListToFormList(pg.getResult());
		// The subsystem is looked up by its name literal. If none is found or the page is empty,
		// rows keep their raw contact text and get no map link.
		List<AsmSubSys> asmList = asmSubSysDao.find("from AsmSubSys a where a.subSysName = ?",
				"AGCOM-应用展示系统");
		if (list != null && list.size() > 0 && asmList != null && asmList.size() > 0) {
			// Only the first matching subsystem supplies the base URL.
			String url = asmList.get(0).getSubSysUrl();
			for (MapCorrectForm mapCorrectForm : list) {
				String position = mapCorrectForm.getPosition();
				String[] str = mapCorrectForm.getContact() == null ? new String[0]
						: mapCorrectForm.getContact().split(" ");
				String contact = "";
				for (int i = 0; i < str.length; i++) {
					if (str[i].indexOf("@") != -1) {
						contact += " Email:" + str[i];
					} else {
						contact += "Tel:" + str[i];
					}
				}
				// A null contact stays null instead of becoming an empty string.
				if (mapCorrectForm.getContact() != null) {
					mapCorrectForm.setContact(contact);
				}
				// Rows without a position get no map link.
				if (position == null || position.trim().equals("")) {
					continue;
				}
				String[] position_arr = mapCorrectForm.getPosition().split(",");
				String x = "";
				String y = "";
				// Position must have exactly two comma-separated parts: "113.2,23.1" gives x=113.2
				// and y=23.1. Any other count leaves both empty, and the link is still built with
				// empty x and y.
				if (position_arr.length == 2 && position_arr[0] != null && position_arr[1] != null) {
					x = position_arr[0];
					y = position_arr[1];
				}
				mapCorrectForm.setUrl(url + "/2DMap/mapLocate.jsp?x=" + x + "&y=" + y);
			}
		}

		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Filtering is delegated to the DAO's PropertyFilter query, and the page is converted without
	 * any contact or link processing.
	 */
	@Transactional(readOnly = true)
	public Page<MapCorrectForm> search(Page<MapCorrectForm> page, List<PropertyFilter> filters) {
		Page<MapCorrect> pg = PageUtils.newPageInstance(page);
		pg = mapCorrectDao.findPage(pg, filters);
		List<MapCorrectForm> list = MapCorrectConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
}
