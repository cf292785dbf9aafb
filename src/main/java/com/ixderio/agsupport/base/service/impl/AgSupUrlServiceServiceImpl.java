/*
 * Serves URL service records. Static AgSupUrlServiceConvertor methods convert between
 * AgSupUrlService entities and AgSupUrlServiceForm objects, and the injected DAO persists them.
 * Writes run under the class-level transaction; get and both searches are read-only. The searches
 * differ only in how they filter: one builds HQL from the form's service name, the other passes
 * PropertyFilter conditions to the DAO. Both fill a separate entity page and copy the converted
 * rows back into the caller's page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupUrlServiceConvertor;
import com.ixderio.agsupport.base.dao.AgSupUrlServiceDao;
import com.ixderio.agsupport.base.entity.AgSupUrlService;
import com.ixderio.agsupport.base.service.IAgSupUrlServiceService;
import com.ixderio.agsupport.base.web.urlService.form.AgSupUrlServiceForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUrlServiceServiceImpl implements IAgSupUrlServiceService{

	@Autowired
	private AgSupUrlServiceDao agSupUrlServiceDao;
	
	@Transactional(readOnly=true)
	public AgSupUrlServiceForm get(Long id){
		AgSupUrlService entity=this.agSupUrlServiceDao.get(id);
		return AgSupUrlServiceConvertor.convertVoToForm(entity);
	}
	
	public void delete(Long ... ids){
		this.agSupUrlServiceDao.delete(ids);
	}
		
	/**
	 * Delegates each element to the single-form save, which skips null entries.
	 */
	public void save(AgSupUrlServiceForm ...forms){
		if(forms!=null){
			for(AgSupUrlServiceForm form:forms){
				save(form);
			}
		}
	}
	
	public void save(AgSupUrlServiceForm form){
		if(form!=null){
			AgSupUrlService entity=null;
			// A form with an id updates the stored entity; one without an id creates a new entity.
			// The saved entity's id is then copied back onto the form.
			if(form!=null && form.getId()!=null){
				entity=this.agSupUrlServiceDao.get(form.getId());
			}else{
				entity=new AgSupUrlService();
			}
			AgSupUrlServiceConvertor.convertFormToVo(form,entity);
			this.agSupUrlServiceDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly=true)
	public Page<AgSupUrlServiceForm> search(Page<AgSupUrlServiceForm> page,AgSupUrlServiceForm form){
		// A separate page instance is derived from the caller's page so the DAO fills it with
		// entities, while the caller's page later receives forms.
		Page pg=PageUtils.newPageInstance(page);
		// The "1=1" base lets each optional condition be appended as " and ...".
		StringBuffer hql=new StringBuffer("from AgSupUrlService ps where 1=1");
		List values=new ArrayList();
		if(form!=null){
			// A blank name adds no condition. Otherwise the trimmed name is wrapped in % for a
			// substring match, e.g. " road " becomes "%road%".
			if(StringUtils.isNotBlank(form.getServiceName())){
				hql.append(" and ps.serviceName like ?");
				values.add("%"+form.getServiceName().trim()+"%");
			}
		}
		
		
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		
		pg = this.agSupUrlServiceDao.findPage(pg, hql.toString(), values);
		
		List<AgSupUrlServiceForm> list = AgSupUrlServiceConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupUrlServiceForm> search(Page<AgSupUrlServiceForm> page, List<PropertyFilter> filters){
		// The filters are handed to the DAO as they are, so all condition building happens there.
		Page<AgSupUrlService> pg=PageUtils.newPageInstance(page);
		
		pg = this.agSupUrlServiceDao.findPage(pg, filters);
		
		List<AgSupUrlServiceForm> list = AgSupUrlServiceConvertor
			.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
}
