/*
 * Manages AgSupUserOrgProjectLayer records through the injected DAO, converting between entities
 * and forms with static convertor calls. save inserts or updates each form and writes the entity
 * id back. Two paged searches fill a separate entity page and copy the converted rows into the
 * caller's page: one runs fixed HQL with only a sort clause, the other passes PropertyFilter
 * conditions to the DAO. deleteAllMsg hands a bulk removal to the DAO under the class-level
 * read-write transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupUserOrgProjectLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectLayerDao;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectLayerService;
import com.ixderio.agsupport.base.web.form.AgSupUserOrgProjectLayerForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUserOrgProjectLayerServiceImpl implements IAgSupUserOrgProjectLayerService{

	@Autowired
	private AgSupUserOrgProjectLayerDao agSupUserOrgProjectLayerDao;
	
	@Transactional(readOnly=true)
	public AgSupUserOrgProjectLayerForm get(Long id){
		AgSupUserOrgProjectLayer entity=this.agSupUserOrgProjectLayerDao.get(id);
		return AgSupUserOrgProjectLayerConvertor.convertVoToForm(entity);
	}
	
	public void delete(Long ... ids){
		this.agSupUserOrgProjectLayerDao.delete(ids);
	}
		
	/**
	 * Delegates each element to the single-form save, which skips null entries.
	 */
	public void save(AgSupUserOrgProjectLayerForm ...forms){
		if(forms!=null){
			for(AgSupUserOrgProjectLayerForm form:forms){
				save(form);
			}
		}
	}
	
	public void save(AgSupUserOrgProjectLayerForm form){
		if(form!=null){
			AgSupUserOrgProjectLayer entity=null;
			// A form with an id is matched to its stored entity for update; otherwise a new entity
			// is created. The saved id is then written back to the form.
			if(form!=null && form.getId()!=null){
				entity=this.agSupUserOrgProjectLayerDao.get(form.getId());
			}else{
				entity=new AgSupUserOrgProjectLayer();
			}
			AgSupUserOrgProjectLayerConvertor.convertFormToVo(form,entity);
			this.agSupUserOrgProjectLayerDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly=true)
	public Page<AgSupUserOrgProjectLayerForm> search(Page<AgSupUserOrgProjectLayerForm> page,AgSupUserOrgProjectLayerForm form){
		// An entity-typed page is derived from the caller's page because the DAO returns entities,
		// while the caller's page is filled with forms afterwards.
		Page pg=PageUtils.newPageInstance(page);
		StringBuffer hql=new StringBuffer("from AgSupUserOrgProjectLayer ps where 1=1");
		List values=new ArrayList();
		
		// No conditions are added after "where 1=1", so the page holds every record in the order
		// the page requests.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		
		pg = this.agSupUserOrgProjectLayerDao.findPage(pg, hql.toString(), values);
		
		List<AgSupUserOrgProjectLayerForm> list = AgSupUserOrgProjectLayerConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupUserOrgProjectLayerForm> search(
			Page<AgSupUserOrgProjectLayerForm> page, List<PropertyFilter> filters){
		// All condition building for the filters happens in the DAO; this method only converts and
		// copies the result.
		Page<AgSupUserOrgProjectLayer> pg=PageUtils.newPageInstance(page);
		
		pg = this.agSupUserOrgProjectLayerDao.findPage(pg, filters);
		
		List<AgSupUserOrgProjectLayerForm> list = AgSupUserOrgProjectLayerConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}

	@Override
	public void deleteAllMsg() {
		// The bulk removal is left to the DAO and runs in the class-level read-write transaction.
		this.agSupUserOrgProjectLayerDao.deleteAllMsg();
	}
}
