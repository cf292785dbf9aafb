/*
 * Stores and queries map parameter records, converting between forms and entities through the
 * convertor in each direction. The form-based search builds an HQL query from optional reference
 * and name filters and pages it through the DAO. It converts the page's entities to forms, then
 * fills each form's road path name and bus change name by asking the road path and bus change
 * services. The caller's page object receives the results and is returned. The class is
 * transactional, and its read methods run read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupMapParamConvertor;
import com.ixderio.agsupport.base.dao.AgSupMapParamDao;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.service.IAgSupBusChangeService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupRoadPathService;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupMapParamServiceImpl implements IAgSupMapParamService {
	
	@Autowired
	private AgSupMapParamDao agSupMapParamDao;
	@Autowired
	private IAgSupRoadPathService agSupRoadPathService;
	@Autowired
	private IAgSupBusChangeService agSupBusChangeService;
	

	@Override
	@Transactional(readOnly=true)
	public AgSupMapParamForm get(Long id) {
		AgSupMapParam entity=agSupMapParamDao.get(id);
		return AgSupMapParamConvertor.convertVoToForm(entity);
	}
	@Override
	public void delete(Long... ids) {
		agSupMapParamDao.delete(ids);
	}
	@Override
	public void save(AgSupMapParamForm... forms) {
		if (forms!=null) {
			for (AgSupMapParamForm form : forms) {
				save(form);
			}
		}
	}
	
	/**
	 * A form carrying an id updates the stored record loaded by that id, while a form without one
	 * creates a new record. The convertor copies the form's fields onto the entity, and the id is
	 * copied back after saving so callers see the key of a newly created record.
	 */
	public void save(AgSupMapParamForm form) {
		if (form!=null) {
			AgSupMapParam entity=null;
			if (form!=null && form.getId()!=null) {
				entity=agSupMapParamDao.get(form.getId());
			} else {
				entity=new AgSupMapParam();
			}
			
			AgSupMapParamConvertor.convertFormToVo(form, entity);
			agSupMapParamDao.save(entity);
			form.setId(entity.getId());		
		}
	}
	@Override
	@Transactional(readOnly=true)
	public Page<AgSupMapParamForm> search(Page<AgSupMapParamForm> page, AgSupMapParamForm form) {
		// The entity page is built from the caller's page so its paging and sort settings reach
		// the DAO query.
		Page<AgSupMapParam> pg = PageUtils.<AgSupMapParam>newPageInstance(page);
		StringBuffer hql=null;
		// "where 1=1" lets every optional filter be appended with " and" whichever filters are
		// present.
		hql = new StringBuffer("select ps from AgSupMapParam ps where 1=1 ");
		// Holds positional parameters in the same order as the "?" placeholders appended below.
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			// A reference made only of spaces is ignored; otherwise it must match exactly.
			if (form.getReference() != null && form.getReference().trim().length() > 0) {
				hql.append(" and ps.reference = ?");
				values.add(form.getReference());
			}
	   		if (form.getName() != null && form.getName().trim().length() > 0) {
	   			hql.append(" and ps.name like ?");
	   			// Substring match: a name of "Ring" becomes "%Ring%", and the untrimmed value is
	   			// used.
	   			values.add("%" + form.getName() + "%");
	   		}
	   	}
	    hql.append(HqlUtils.buildOrderBy(page, "ps"));

	    pg = agSupMapParamDao.findPage(pg, hql.toString(), values);
		
		List<AgSupMapParamForm> list =null;
		
		list = AgSupMapParamConvertor.convertVoListToFormList(pg.getResult());
		
		//把路径名称设置进去
		if(list!=null && list.size()>0){
			for(AgSupMapParamForm mapParamForm:list){
				if(mapParamForm.getRoadPathId()!=null){
					AgSupRoadPathForm roadPathForm=agSupRoadPathService.get(mapParamForm.getRoadPathId());
					if(roadPathForm!=null){
						mapParamForm.setRoadPathName(roadPathForm.getName());
						
					}
				}
				//把变电站名称设置进去
				if(mapParamForm.getBusChangeId()!=null){
					AgSupBusChangeForm busChangeForm=agSupBusChangeService.get(mapParamForm.getBusChangeId());
					if(busChangeForm!=null){
						mapParamForm.setBusChangeName(busChangeForm.getName());
					}
				}
			}
		}
		
	    // Copies the converted list and the paging totals from the entity page into the caller's
	    // page.
	    PageUtils.copy(pg, list, page);
		
		return page;
	}
	/**
	 * Filter-based search returns plain converted forms without the road path and bus change
	 * names.
	 */
	@Transactional(readOnly=true)
	public Page<AgSupMapParamForm> search(Page<AgSupMapParamForm> page, List<PropertyFilter> filters) {
		Page<AgSupMapParam> pg = PageUtils.<AgSupMapParam>newPageInstance(page);
		pg = agSupMapParamDao.findPage(pg, filters);
		List<AgSupMapParamForm> list = AgSupMapParamConvertor.convertVoListToFormList(pg.getResult());
	    PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	public List<AgSupMapParamForm> queryByMapPathId(Long mapPathId) {
		return agSupMapParamDao.queryByMapPathId(mapPathId);
	}
	
	@Override
	public int queryMapParamCount() {
		int count = 0;
		// The count comes from loading every record; it is 0 when the DAO returns null.
		List<AgSupMapParam> list = agSupMapParamDao.getAll();
		if(list!=null){
			count = list.size();
		}
		return count;
	}
}
