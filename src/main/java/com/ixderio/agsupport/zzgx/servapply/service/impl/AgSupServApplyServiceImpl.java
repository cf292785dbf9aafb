/*
 * Transactional Spring implementation of the service-application service. Each search builds an
 * HQL string with positional values and runs it through the DAO on a fresh page. It then converts
 * the entity results to forms and copies them back into the caller's page. Save loads or creates
 * an entity per form, copies the form onto it and persists it.
 */
package com.ixderio.agsupport.zzgx.servapply.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.dao.AgSupServApplyDao;
import com.ixderio.agsupport.base.entity.AgSupServApply;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.servapply.convert.AgSupServApplyConvert;
import com.ixderio.agsupport.zzgx.servapply.service.IAgSupServApplyService;
import com.ixderio.agsupport.zzgx.servapply.web.form.AgSupServApplyForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupServApplyServiceImpl implements IAgSupServApplyService {

	@Autowired
	private AgSupServApplyDao agSupServApplyDao;
	
	@Autowired
	private AgSupServApplyConvert agSupServApplyConvert;
	
	public Page<AgSupServApplyForm> search(Page<AgSupServApplyForm> page, AgSupServApplyForm form){
		Page pg = PageUtils.newPageInstance(page);
		// The constant 1=1 lets each optional filter begin with "and"; this overload adds none, so
		// the form argument does not narrow the result.
		StringBuffer hql = new StringBuffer("from AgSupServApply ps where 1=1 ");
		List<Object> values = new ArrayList<Object>();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		agSupServApplyDao.findPage(pg, hql.toString(), values);
		List<AgSupServApplyForm> list = agSupServApplyConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	public void delete(Long... ids){
		agSupServApplyDao.delete(ids);
	}
	
	@Override
	public AgSupServApplyForm get(Long id){
		AgSupServApply entity = agSupServApplyDao.get(id);
		return agSupServApplyConvert.convertToForm(entity);
	}
	
	
	@Override
	public void save(AgSupServApplyForm... forms){
		if(forms == null){
			return;
		}
		for(AgSupServApplyForm form : forms){
			AgSupServApply entity= null;
			// A form with an id updates the stored row; one without starts a new entity.
			if(form != null && form.getId()!= null){
				entity = agSupServApplyDao.get(form.getId());
			}else{
				entity = new AgSupServApply();
			}

			agSupServApplyConvert.convertToEntity(form, entity);
            agSupServApplyDao.save(entity);
            // Writes the id assigned on save back onto the form, so a caller holding the form sees
            // the new row's id.
            form.setId(entity.getId());
		}
	}
	
    
	@Override
	public void listServRight(Page<AgSupServApplyForm> page,
			AgSupServApplyForm form) {
		
	}

	@Override
	public Page<AgSupServApplyForm> search(Page<AgSupServApplyForm> page,
			Map<String, Object> para) {
		Page pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from AgSupServApply ps where 1=1 ");
		List<Object> values = new ArrayList<Object>();
		String searchType = (String) para.get("searchType");
		// For example, searchType "2" gives "from AgSupServApply ps where 1=1 and status=? " plus
		// the order-by, with values [2L]; a non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		if (!(JSPUtil.isCheckNull(searchType))) {
			hql.append("and status=? ");
			values.add(Long.valueOf(searchType));
		}
		// The order-by is appended only after every where condition, since HQL needs it last.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		agSupServApplyDao.findPage(pg, hql.toString(), values);
		List<AgSupServApplyForm> list = agSupServApplyConvert
				.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
}
