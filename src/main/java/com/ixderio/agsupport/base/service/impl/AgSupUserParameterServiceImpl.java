/*
 * Manages AgSupUserParameter records through the injected DAO, with static convertor calls
 * translating between entities and forms. save inserts a form without an id, updates one with an
 * id, and writes the resulting id back to the form. The two read-only searches fill a separate
 * entity page and copy converted rows into the caller's page: one runs unconditioned HQL sorted by
 * the page's order, the other passes PropertyFilter conditions to the DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupUserParameterConvertor;
import com.ixderio.agsupport.base.dao.AgSupUserParameterDao;
import com.ixderio.agsupport.base.entity.AgSupUserParameter;
import com.ixderio.agsupport.base.service.IAgSupUserParameterService;
import com.ixderio.agsupport.base.web.form.AgSupUserParameterForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUserParameterServiceImpl implements IAgSupUserParameterService{

	@Autowired
	private AgSupUserParameterDao agSupUserParameterDao;
	
	@Transactional(readOnly=true)
	public AgSupUserParameterForm get(Long id){
		AgSupUserParameter entity=this.agSupUserParameterDao.get(id);
		return AgSupUserParameterConvertor.convertVoToForm(entity);
	}
	
	public void delete(Long ... ids){
		this.agSupUserParameterDao.delete(ids);
	}
		
	/**
	 * Each element goes through the single-form save, where null entries are skipped.
	 */
	public void save(AgSupUserParameterForm ...forms){
		if(forms!=null){
			for(AgSupUserParameterForm form:forms){
				save(form);
			}
		}
	}
	
	public void save(AgSupUserParameterForm form){
		if(form!=null){
			AgSupUserParameter entity=null;
			// An id present means the stored entity is loaded and overwritten; a null id means a
			// new entity. After saving, the entity's id is written back to the form.
			if(form!=null && form.getId()!=null){
				entity=this.agSupUserParameterDao.get(form.getId());
			}else{
				entity=new AgSupUserParameter();
			}
			AgSupUserParameterConvertor.convertFormToVo(form,entity);
			this.agSupUserParameterDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly=true)
	public Page<AgSupUserParameterForm> search(Page<AgSupUserParameterForm> page,AgSupUserParameterForm form){
		// The DAO fills this entity page; the caller's page receives the converted forms
		// afterwards.
		Page pg=PageUtils.newPageInstance(page);
		StringBuffer hql=new StringBuffer("from AgSupUserParameter ps where 1=1");
		List values=new ArrayList();
		
		// The query has no conditions beyond "1=1", so this order clause, using the "ps" alias, is
		// the only part that depends on the page.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		
		pg = this.agSupUserParameterDao.findPage(pg, hql.toString(), values);
		
		List<AgSupUserParameterForm> list = AgSupUserParameterConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupUserParameterForm> search(
			Page<AgSupUserParameterForm> page, List<PropertyFilter> filters){
		Page<AgSupUserParameter> pg=PageUtils.newPageInstance(page);
		
		// The filters go to the DAO unchanged, so their matching rules live there.
		pg = this.agSupUserParameterDao.findPage(pg, filters);
		
		List<AgSupUserParameterForm> list = AgSupUserParameterConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
	
	
}
