/*
 * Checks whether a senior function name is already taken and lists, as forms, the functions not
 * marked common.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupSeniorFunctionConvertor;
import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;
import com.ixderio.agsupport.base.web.form.AgSupSeniorFunctionForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupSeniorFunctionDao extends BaseDao<AgSupSeniorFunction, Long> {

	public boolean checkFuncName(String funcName) {
		// True when at least one stored function has exactly this name; the match is plain
		// equality, not like.
		boolean result = false;
		String hql = "select ps from AgSupSeniorFunction ps where funcName=? ";
		List<Object> values = new ArrayList<Object>();
		values.add(funcName);
		List<AgSupSeniorFunction> list = find(hql, values);
		if (list != null && list.size() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * 查询非常用的功能
	 * @return
	 */
	public List<AgSupSeniorFunctionForm> findNoCommonFunc(){
		String hql = "select ps from AgSupSeniorFunction ps where funcCommon=? ";
		List<Object> values = new ArrayList<Object>();
		// Non-common functions are those whose funcCommon equals 0, bound as a Long value; the
		// entities are converted to forms before returning.
		Long funcCommon = 0L;
		values.add(funcCommon);
		List<AgSupSeniorFunction> list = find(hql, values);
		return AgSupSeniorFunctionConvertor.convertVoListToFormList(list);
	}
}
