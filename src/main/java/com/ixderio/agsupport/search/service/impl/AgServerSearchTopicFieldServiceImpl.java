/*
 * Stores and pages search-topic field records. Each method turns an id, a form or a filter list
 * into a DAO call, then maps the stored entities back to forms through the convertor. The
 * class-level @Transactional wraps each write in a transaction, while get and both search methods
 * are read-only. The topic service calls the single-form save to add its default fields, so that
 * save must keep writing the entity id back onto the form.
 */
package com.ixderio.agsupport.search.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.search.convert.AgServerSearchTopicFieldConvertor;
import com.ixderio.agsupport.search.dao.AgServerSearchTopicFieldDao;
import com.ixderio.agsupport.search.entity.AgServerSearchTopicField;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicFieldService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgServerSearchTopicFieldServiceImpl implements IAgServerSearchTopicFieldService {

	@Autowired
	private AgServerSearchTopicFieldDao agServerSearchTopicFieldDao;

	@Override
	@Transactional(readOnly=true)
	public AgServerSearchTopicFieldForm get(Long searchTopicFieldId){
		AgServerSearchTopicField vo=agServerSearchTopicFieldDao.get(searchTopicFieldId);
		return AgServerSearchTopicFieldConvertor.convertVoToForm(vo);
	}

	@Override
	public void delete(Long... ids) {
		agServerSearchTopicFieldDao.delete(ids);
	}

	@Override
	public void save(AgServerSearchTopicFieldForm... forms) {
		if(forms==null){
			return;
		}
		for(AgServerSearchTopicFieldForm form : forms){
			save(form);
		}
	}
	
	public void save(AgServerSearchTopicFieldForm form){
		if(form==null){
			return;
		}
		// A form with an id is an update: the stored row is loaded and overwritten with the form's
		// values. Without an id, a fresh entity is filled instead.
		AgServerSearchTopicField vo=null;
		if(form!=null && form.getSearchTopicFieldId()!=null){
			vo= agServerSearchTopicFieldDao.get(form.getSearchTopicFieldId());
		}else{
			vo=new AgServerSearchTopicField();
		}
		AgServerSearchTopicFieldConvertor.convertFormToVo(form,vo);
		agServerSearchTopicFieldDao.save(vo);
		// The entity's id after save is copied onto the caller's form, so callers can learn the
		// key of the row they just wrote.
		form.setSearchTopicFieldId(vo.getSearchTopicFieldId());
	}
	
	@Override
	@Transactional(readOnly=true)
	public Page<AgServerSearchTopicFieldForm> search(Page<AgServerSearchTopicFieldForm> page,AgServerSearchTopicFieldForm form){
		Page<AgServerSearchTopicField> pg=PageUtils.newPageInstance(page);
		// The 1=1 seed lets conditions be appended as " and ...". None are added here, so every
		// row matches and values stays empty. Only the page's ordering is appended.
		StringBuffer hql=new StringBuffer("from AgServerSearchTopicField ps where 1=1");
		List<Object> values=new ArrayList<Object>();
		
		hql.append(HqlUtils.buildOrderBy(page,"ps"));

		// The query runs against pg, and pg's result list is read back below.
		agServerSearchTopicFieldDao.findPage(pg,hql.toString(),values);

		//类型转换
		List<AgServerSearchTopicFieldForm> list=AgServerSearchTopicFieldConvertor.convertVoListToFormList(pg.getResult());
		// The caller's page object is filled and returned, so the argument and the return value
		// are the same object.
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly=true)
	public Page<AgServerSearchTopicFieldForm> search(Page<AgServerSearchTopicFieldForm> page, List<PropertyFilter> filters) {
		// Same flow as the HQL search, but the criteria arrive as a PropertyFilter list handed to
		// the DAO.
		Page<AgServerSearchTopicField> pg=PageUtils.newPageInstance(page);
		agServerSearchTopicFieldDao.findPage(pg,filters);
		
		List<AgServerSearchTopicFieldForm> list=AgServerSearchTopicFieldConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgServerSearchTopicFieldForm> findSearchTopicFieldById(Long searchTopicId) {
		
		// Passes the topic id straight to the DAO, which already returns forms, so nothing is
		// converted here. The topic service treats this list as the fields belonging to that
		// topic.
		return agServerSearchTopicFieldDao.findSearchTopicFieldById(searchTopicId);
	}

}
