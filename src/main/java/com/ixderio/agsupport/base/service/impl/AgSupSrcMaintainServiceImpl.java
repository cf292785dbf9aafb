/*
 * Provides the transactional service for AgSupSrcMaintain records through AgSupSrcMaintainDao.
 * Lookups and the file-name search are read-only. The search converts its results with
 * AgSupSrcMaintainConvertor, which is also given the injected user service. findByProperties runs
 * a caller-supplied query, and the getters and setters let both dependencies be set outside
 * autowiring.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.agsupport.base.convert.AgSupSrcMaintainConvertor;
import com.ixderio.agsupport.base.dao.AgSupSrcMaintainDao;
import com.ixderio.agsupport.base.entity.AgSupSrcMaintain;
import com.ixderio.agsupport.base.service.IAgSupSrcMaintainService;
import com.ixderio.agsupport.base.web.form.AgSupSrcMaintainForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupSrcMaintainServiceImpl implements IAgSupSrcMaintainService {

	@Autowired
	private AgSupSrcMaintainDao agSupSrcMaintainDao;

	@Autowired
	private IOmUserService omUserService;

	@Override
	@Transactional(readOnly = true)
	public List<AgSupSrcMaintain> findByProperties(String sql,Object...values){
		return agSupSrcMaintainDao.find(sql, values);
	}

	@Transactional(readOnly = true)
	public Page<AgSupSrcMaintainForm> search(Page<AgSupSrcMaintainForm> page,
			List<PropertyFilter> filters) {
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupSrcMaintainForm> search(Page<AgSupSrcMaintainForm> page,
			AgSupSrcMaintainForm agSupSrcMaintainForm) {
		Page<AgSupSrcMaintain> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer(
				"select ps from AgSupSrcMaintain ps where 1=1 ");
		List<Object> values = new ArrayList<Object>();
		// 查询参数
		if (agSupSrcMaintainForm != null
				&& agSupSrcMaintainForm.getFileName() != null
				&& agSupSrcMaintainForm.getFileName().trim().length() > 0) {
			hql.append(" and ps.fileName like ? ");
			values.add("%" + agSupSrcMaintainForm.getFileName() + "%");
		}
		// 排序
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupSrcMaintainDao.findPage(pg, hql.toString(), values);
		// Convertor
		List<AgSupSrcMaintainForm> list = AgSupSrcMaintainConvertor
				.convertVoListToFormList(pg.getResult(), omUserService);
		// 复制
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public void delete(Long... ids) {
		agSupSrcMaintainDao.delete(ids);
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupSrcMaintainForm get(Long id) {
		AgSupSrcMaintain agSupSrcMaintain = agSupSrcMaintainDao.get(id);
		return AgSupSrcMaintainConvertor.convertVoToForm(agSupSrcMaintain);
	}

	@Override
	public void save(AgSupSrcMaintainForm... forms) {
		// Null or empty input saves nothing. Each form is converted and saved in turn, and no id
		// is written back to the form.
		if (forms != null && forms.length > 0) {
			for (AgSupSrcMaintainForm agSupSrcMaintainForm : forms) {
				agSupSrcMaintainDao
						.save(AgSupSrcMaintainConvertor
								.convertVoToForm(agSupSrcMaintainForm));
			}
		}
	}

	public AgSupSrcMaintainDao getAgSupSrcMaintainDao() {
		return agSupSrcMaintainDao;
	}

	public void setAgSupSrcMaintainDao(AgSupSrcMaintainDao agSupSrcMaintainDao) {
		this.agSupSrcMaintainDao = agSupSrcMaintainDao;
	}

	public IOmUserService getOmUserService() {
		return omUserService;
	}

	public void setOmUserService(IOmUserService omUserService) {
		this.omUserService = omUserService;
	}

}
