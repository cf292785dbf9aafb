/*
 * Data access for function records: it saves functions after a URL format check and, when an
 * existing function's URL changes, updates the matching menu URLs through AcMenuDao. It also lists
 * functions or their IDs by module ID and fills function names onto menu forms.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.org.sc.ac.convert.AcFunctionConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AcFuncDao extends BaseDao<AcFunction,Long>{
	@Autowired
	private AcMenuDao acMenuDao;
	/**
	 * Returns null for a null ID or when no entity is found.
	 */
	public String getFuncName(Long funcId){
		if(funcId!=null){
			AcFunction entity=get(funcId);
			if(entity!=null){
				return entity.getFuncName();
			}
		}
		return null;
	}
	
	public void saveFunc(AcFunctionForm form){
		if(form!=null){
			AcFunction entity=null;
			boolean isNewEntity=false;
			if(form!=null&&form.getFuncId()!=null){
				entity=get(form.getFuncId());
			}else{
				entity=new AcFunction();
				isNewEntity=true;
			}
			
			// The format check runs on the form before both the URL comparison and the conversion
			// to the entity.
			OrgUtils.checkFuncUrlFormat(form);
			// 如果功能变化，要修改该菜单的URL
			if(!isNewEntity&&OrgUtils.isFuncUrlDifference(form, entity)){
				acMenuDao.changeMenuUrlByFunc(entity, form.getFuncUrl());
			}
			
			AcFunctionConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			form.setFuncId(entity.getFuncId());
		}
	}
	/**
	 * 若模块ID不存在，则返回null
	 * @param modlId
	 * @return
	 */
	public List<AcFunction> getFuncEntitiesByModlId(Long modlId){
		if(modlId!=null){
			return findBy("moduleId", modlId);
		}
		return null;
	}
	
	/**
	 * 根据模块IDS查找所有功能
	 * @param modlIds
	 * @return
	 */
	public List<AcFunction> getFuncEntitiesByModlIds(Long[] modlIds){
		if(modlIds!=null&&modlIds.length>0){
			// Builds an OR condition on moduleId over all given IDs with HqlUtils; a null or empty
			// array gives null, not an empty list.
			String hql="from AcFunction ps where "+HqlUtils.buildOrCondition("ps", "moduleId", modlIds);
			return find(hql);
		}
		return null;
	}
	/**
	 * 若模块ID不存在，则返回null
	 * @param modlId
	 * @return
	 */
	public List<Long> getFuncIdsByModlId(Long modlId){
		if(modlId!=null){
			String hql="select ps.funcId from AcFunction ps where ps.moduleId=?";
			return find(hql,modlId);
		}
		return null;
	}
	/**
	 * Loads each named function with its own get call; forms with no funcId are skipped, and an
	 * unknown ID sets the name to null.
	 */
	public void loadFuncName(List<AcMenuForm> forms){
		if(forms!=null&&forms.size()>0){
			for (AcMenuForm form : forms) {
				if(form!=null&&form.getFuncId()!=null){
					form.setFuncName(getFuncName(form.getFuncId()));
				}
			}
		}
	}
	
}
