/*
 * Provides the transactional service for AgSupSeniorFunction records, loading, deleting, saving
 * and paging them through AgSupSeniorFunctionDao. AgSupSeniorFunctionConvertor maps entities to
 * and from forms. Writes run in the class-level transaction, and lookups and searches are
 * read-only. Saving inserts or updates depending on the form id. Both searches build an entity
 * page from the caller's page, query it, convert the results and copy them back into the caller's
 * page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupSeniorFunctionConvertor;
import com.ixderio.agsupport.base.dao.AgSupSeniorFunctionDao;
import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;
import com.ixderio.agsupport.base.service.IAgSupSeniorFunctionService;
import com.ixderio.agsupport.base.web.form.AgSupSeniorFunctionForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupSeniorFunctionImpl implements IAgSupSeniorFunctionService {

	@Autowired
	private AgSupSeniorFunctionDao agSupFunctionDao;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupSeniorFunctionForm get(Long id) {
		AgSupSeniorFunction entity = agSupFunctionDao.get(id);
		return AgSupSeniorFunctionConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupFunctionDao.delete(ids);
	}

	@Override
	public void save(AgSupSeniorFunctionForm... agSupSeniorFunctionForm) {
		if (agSupSeniorFunctionForm != null) {
			for (AgSupSeniorFunctionForm form : agSupSeniorFunctionForm) {
				// The argument is a single form, so Java picks the non-varargs save overload below
				// instead of recursing into this one; null entries are ignored there.
				save(form);
			}
		}
	}

	public void save(AgSupSeniorFunctionForm agSupFunctionForm) {
		if (agSupFunctionForm != null) {
			AgSupSeniorFunction entity = null;
			// A form with an id loads the stored entity so the converted fields overwrite it;
			// without one a new entity is created.
			if (agSupFunctionForm != null && agSupFunctionForm.getId() != null) {
				entity = agSupFunctionDao.get(agSupFunctionForm.getId());
			} else {
				entity = new AgSupSeniorFunction();
			}
			AgSupSeniorFunctionConvertor.convertFormToVo(agSupFunctionForm,
					entity);
			agSupFunctionDao.save(entity);
			agSupFunctionForm.setId(entity.getId());// 设置id，便于外层的调用者使用
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupSeniorFunctionForm> search(
			Page<AgSupSeniorFunctionForm> page,
			AgSupSeniorFunctionForm agSupFunctionForm) {
		Page<AgSupSeniorFunction> pg = PageUtils.newPageInstance(page);
		// 获取参数
		StringBuffer hql = new StringBuffer(
				"from AgSupSeniorFunction ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (agSupFunctionForm != null) {
			if (StringUtils.isNotBlank(agSupFunctionForm.getFuncCode())) {
				hql.append(" and ps.funcCode like ?");
				// Values are added in the same order as the ? placeholders; a code of 'ab ' is
				// trimmed and bound as '%ab%', matching it anywhere in funcCode.
				values.add("%" + agSupFunctionForm.getFuncCode().trim() + "%");
			}

			if (StringUtils.isNotBlank(agSupFunctionForm.getFuncName())) {
				hql.append(" and ps.funcName like ?");
				values.add("%" + agSupFunctionForm.getFuncName().trim() + "%");
			}
		}
		// 排序
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupFunctionDao.findPage(pg, hql.toString(), values);
		// convert
		List<AgSupSeniorFunctionForm> list = AgSupSeniorFunctionConvertor
				.convertVoListToFormList(pg.getResult());
		// 把hibernate的Page对象的数据复制到自定义的Page对象中
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupSeniorFunctionForm> search(
			Page<AgSupSeniorFunctionForm> page, List<PropertyFilter> filters) {
		Page<AgSupSeniorFunction> pg = PageUtils.newPageInstance(page);
		// Filtering is done by the DAO from the property filters, so no HQL is built here.
		pg = agSupFunctionDao.findPage(pg, filters);
		List<AgSupSeniorFunctionForm> list = AgSupSeniorFunctionConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public boolean checkFuncName(String FuncName) {
		return agSupFunctionDao.checkFuncName(FuncName);
	}

	@Override
	public List<AgSupSeniorFunctionForm> findNoCommonFunc() {
		return agSupFunctionDao.findNoCommonFunc();
	}
}
