/*
 * Manages AgSupUserExtendDiscode records. save converts forms to entities through static convertor
 * calls, persists them through the DAO and writes the ids back. Besides deleting by primary key,
 * the service deletes in bulk by user id or by disid and lists a user's area entities, each a
 * direct DAO call. Both search overloads return null instead of a page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.convert.AgSupUserExtendDiscodeConvertor;
import com.ixderio.agsupport.base.dao.AgSupUserExtendDiscodeDao;
import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;
import com.ixderio.agsupport.base.service.IAgSupUserExtendDiscodeService;
import com.ixderio.agsupport.base.web.form.AgSupUserExtendDiscodeForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupUserExtendDiscodeServiceImpl implements IAgSupUserExtendDiscodeService{

	@Autowired
	private AgSupUserExtendDiscodeDao agSupUserExtendDiscodeDao;
	
	@Transactional(readOnly=true)
	public AgSupUserExtendDiscodeForm get(Long id){
		AgSupUserExtendDiscode entity=this.agSupUserExtendDiscodeDao.get(id);
		return AgSupUserExtendDiscodeConvertor.convertVoToForm(entity);
	}

	public void delete(Long ... ids){
		this.agSupUserExtendDiscodeDao.delete(ids);
	}
	
	/**
	 * Each element goes to the single-form save, which ignores null entries.
	 */
	public void save(AgSupUserExtendDiscodeForm ...forms){
		if(forms!=null){
			for(AgSupUserExtendDiscodeForm form:forms){
				save(form);
			}
		}
	}

	public void save(AgSupUserExtendDiscodeForm form){
		if(form!=null){
			AgSupUserExtendDiscode entity=null;
			// An existing id loads the stored entity for update; a missing id creates a new one,
			// and the saved id is copied back onto the form.
			if(form!=null && form.getId()!=null){
				entity=this.agSupUserExtendDiscodeDao.get(form.getId());
			}else{
				entity=new AgSupUserExtendDiscode();
			}
			AgSupUserExtendDiscodeConvertor.convertFormToVo(form,entity);
			this.agSupUserExtendDiscodeDao.save(entity);
			form.setId(entity.getId());
		}
	}
	
	/**
	 * Removes records by user id rather than by primary key as delete does; the matching is left
	 * to the DAO.
	 */
	public void deleteByUserId(Long userId) {
		this.agSupUserExtendDiscodeDao.deleteByUserId(userId);
	}
	
	public void deleteByDisid(Long disid) {
		this.agSupUserExtendDiscodeDao.deleteByDisid(disid);
	}
	
	public Page<AgSupUserExtendDiscodeForm> search(
			Page<AgSupUserExtendDiscodeForm> page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public Page<AgSupUserExtendDiscodeForm> search(
			Page<AgSupUserExtendDiscodeForm> page, AgSupUserExtendDiscodeForm form) {
		return null;
	}

	/**
	 * Returns entities straight from the DAO, with no conversion to forms.
	 */
	@Override
	public List<AgSupUserExtendDiscode> findAreasByUserId(Long userId) {
		return this.agSupUserExtendDiscodeDao.findAreasByUserId( userId);
	}

}
