/*
 * Serves template field records: it turns service calls into DAO queries and converts between
 * AgSupTempleteField entities and AgSupTempleteFieldForm objects through the injected converter.
 * Reads run in read-only transactions. save and delete use the class-level read-write transaction.
 * Every paged lookup follows one path: append an order clause built from the page with alias "ps",
 * let the DAO fill an entity page, convert its rows, then copy rows and paging data into the
 * caller's page, which is the object returned.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupTempleteFieldConvert;
import com.ixderio.agsupport.base.dao.AgSupTempleteFieldDao;
import com.ixderio.agsupport.base.entity.AgSupTempleteField;
import com.ixderio.agsupport.base.service.IAgSupTempleteFieldService;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupTempleteFieldServiceImpl implements IAgSupTempleteFieldService{

	/**
	 * Every persistence step in this class goes through this DAO, so query and save behaviour
	 * depend on it.
	 */
	@Autowired
	private AgSupTempleteFieldDao agSupTempleteFieldDao;
	
	/**
	 * Does every entity-to-form and form-to-entity conversion except in query and queryUnique,
	 * where the DAO builds forms directly.
	 */
	@Autowired
	private AgSupTempleteFieldConvert agSupTempleteFieldConvert;

	@Transactional(readOnly=true)
	public Page<AgSupTempleteFieldForm> search(Page<AgSupTempleteFieldForm> page,AgSupTempleteFieldForm form){
		StringBuffer hql=new StringBuffer();
		List<Object> values=null;
		
		hql.append("from AgSupTempleteField ps");

		// The sort clause follows the from clause directly, so its "ps" alias must match the alias
		// declared there.
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		
		Page<AgSupTempleteField> pg = agSupTempleteFieldDao.findPage(page, hql.toString(),values);
		
		List<AgSupTempleteFieldForm> list = this.agSupTempleteFieldConvert.convertToFormList(pg.getResult());
		// The caller's page, not pg, receives the converted list and the paging data, which is why
		// page is what gets returned.
		PageUtils.copy(pg,list,page);
		
		return page;
		
	}
	
	public void delete(Long ... ids){
		this.agSupTempleteFieldDao.delete(ids);
	}
	
	@Transactional(readOnly=true)
	public AgSupTempleteFieldForm get(Long id){
		// A null id returns null before the DAO is called.
		if(id==null) return null;
		
		AgSupTempleteField entity=this.agSupTempleteFieldDao.get(id);
		return this.agSupTempleteFieldConvert.convertToForm(entity);
		
	}
		
	/**
	 * Saves each non-null form in turn; every saved form gets its entity's id written back, so new
	 * records expose their generated id to the caller.
	 */
	public void save(AgSupTempleteFieldForm ...forms){
		if(forms==null) return;
		
		
		for(AgSupTempleteFieldForm form:forms){
			if(form==null) continue;
			AgSupTempleteField entity=null;
			
			//处理非法id
			if(form.getId()!=null && form.getId()<1) form.setId(null);
			
			// Ids below 1 were cleared just above, so an id of 0 or -5 takes the insert branch and
			// gets a new entity instead of a lookup.
			if(form.getId()!=null){
				entity=this.agSupTempleteFieldDao.get(form.getId());
			}else{
				entity=new AgSupTempleteField();
			}
			
			// The converter copies form values onto the entity, whether newly created or loaded,
			// before the DAO saves it.
			this.agSupTempleteFieldConvert.convertToEntity(form,entity);
			
			this.agSupTempleteFieldDao.save(entity);
			
			//重新赋予id
			form.setId(entity.getId());
		}
		
	}
	
	@Transactional(readOnly=true)
	public List<AgSupTempleteFieldForm> mapping(List<AgSupTempleteFieldForm> formList){
		// A null or empty list comes back unchanged; otherwise each form goes through the
		// single-form mapping and the same list instance is returned.
		if(formList==null || formList.size()==0) return formList;
		//???待完善:循环调用单表映射
		for(AgSupTempleteFieldForm form:formList){
			mapping(form);
		}
		
		return formList;
	}
	
	@Transactional(readOnly=true)
	public AgSupTempleteFieldForm mapping(AgSupTempleteFieldForm form){
		if(form==null) return form;
		
		//???待完善填充映射字段
		return form;
	}
	
	@Transactional(readOnly=true)
	public List<AgSupTempleteFieldForm> find(String hql,Object ... values){
		List<AgSupTempleteField> entities=this.agSupTempleteFieldDao.find(hql,values);
		List<AgSupTempleteFieldForm> forms=this.agSupTempleteFieldConvert.convertToFormList(entities);
		
		return forms;
	}
	
	@Transactional(readOnly=true)
	public AgSupTempleteFieldForm findUnique(String hql,Object ... values){
		AgSupTempleteField entity=this.agSupTempleteFieldDao.findUnique(hql,values);
		AgSupTempleteFieldForm form=this.agSupTempleteFieldConvert.convertToForm(entity);
		
		return form;
	}
	
	@Transactional(readOnly=true)
	public List<AgSupTempleteFieldForm> findBy(String propertyName, Object value){
		List<AgSupTempleteField> entities=this.agSupTempleteFieldDao.findBy(propertyName,value);
		return this.agSupTempleteFieldConvert.convertToFormList(entities);
	}
	
	@Transactional(readOnly=true)
	public AgSupTempleteFieldForm findUniqueBy(String propertyName, Object value){
		AgSupTempleteField entity=this.agSupTempleteFieldDao.findUniqueBy(propertyName,value);
		AgSupTempleteFieldForm form=this.agSupTempleteFieldConvert.convertToForm(entity);
		
		return form;
	}

	@Transactional(readOnly=true)
	public List<AgSupTempleteFieldForm> query(String sql,Object ... values){
		// Unlike find, the DAO maps the SQL rows straight into AgSupTempleteFieldForm, so no
		// converter step follows.
		List<AgSupTempleteFieldForm> forms=this.agSupTempleteFieldDao.query(AgSupTempleteFieldForm.class,sql,values);
		
		return forms; 
	}
	
	@Transactional(readOnly=true)
	public AgSupTempleteFieldForm queryUnique(String sql,Object ... values){
		AgSupTempleteFieldForm form=this.agSupTempleteFieldDao.queryUnique(AgSupTempleteFieldForm.class,sql,values);
		
		return form;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupTempleteFieldForm> findPageBy(Page page, String hql, List values){
		// The list becomes an Object array to match the DAO's positional-parameter argument.
		Object[] array=CollectionUtils.toObjectArray(values);

		// The appended order clause refers to alias "ps", so the supplied HQL must name its entity
		// "ps" for sorting to resolve.
		hql=hql+HqlUtils.buildOrderBy(page,"ps");
		Page<AgSupTempleteField> pg = agSupTempleteFieldDao.findPage(page, hql,array);

		
		List<AgSupTempleteFieldForm> list = this.agSupTempleteFieldConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupTempleteFieldForm> queryPageBy(Page page, String sql, List values){
		Object[] array=CollectionUtils.toObjectArray(values);

		// The same "ps" alias rule applies to the raw SQL passed in here.
		sql=sql+HqlUtils.buildOrderBy(page,"ps");
		Page<AgSupTempleteField> pg = agSupTempleteFieldDao.queryPage(page, sql, array);
		
		List<AgSupTempleteFieldForm> list = this.agSupTempleteFieldConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg,list,page);
		
		return page;
	}

	@Override
	public AgSupTempleteFieldForm getField(Long templeteTableId, String fieldName) {
		String hql="from AgSupTempleteField where templeteTableId = ? and fieldName = ?";
		// Looks up the field by template table id and field name together. A null result is
		// returned as null without calling the converter.
		AgSupTempleteField entity = agSupTempleteFieldDao.findUnique(hql, new Object[]{templeteTableId,fieldName});
		if(entity!=null) {
			return this.agSupTempleteFieldConvert.convertToForm(entity);
		}else {
			return null;
		}
		
	}
}
