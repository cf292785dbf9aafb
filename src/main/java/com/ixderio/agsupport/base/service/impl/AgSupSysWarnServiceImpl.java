/*
 * Manages AgSupSysWarn warning records. It reads one by id, passes forms to the DAO to save,
 * builds a filtered paged listing, and runs the login-exception check that stores whatever
 * warnings the DAO detects. Single reads map the entity to a form with springside's ObjectMapper,
 * while page results go through AgSupSysWarnConvert. All methods share the class-level
 * transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupSysWarnConvert;
import com.ixderio.agsupport.base.dao.AgSupSysWarnDao;
import com.ixderio.agsupport.base.entity.AgSupSysWarn;
import com.ixderio.agsupport.base.service.AgSupSysWarnService;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.mapper.ObjectMapper;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupSysWarnServiceImpl implements AgSupSysWarnService {
	/**
	 * Per-instance logger, used here only by the login-exception check.
	 */
	Logger logger=	LoggerFactory.getLogger(AgSupSysWarnServiceImpl.class);
	@Autowired 
	private AgSupSysWarnDao agSupSysWarnDao;
	
	@Autowired
	private AgSupSysWarnConvert agSupSysWarnConvert;
	
	@Autowired
	private ISysLoginLogService sysLoginLogService;
	
	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public AgSupSysWarnForm get(Long id) {
		AgSupSysWarn assw=agSupSysWarnDao.get(id);
		return ObjectMapper.map(assw, AgSupSysWarnForm.class);
	}
	@Override
	public void save(AgSupSysWarnForm... forms) {
		// forms is looped over without a null check, so a null array throws NullPointerException.
		// Each form goes to the DAO as-is, with no entity conversion here.
		for(AgSupSysWarnForm  form :forms) {
				agSupSysWarnDao.saveAgSupSysWarnForm(form);
			}
	}
	@Override
	public void getAgSupSysWarnByPage(Page<AgSupSysWarnForm> page, AgSupSysWarnForm form) {
		Page <AgSupSysWarn> pg= PageUtils.newPageInstance(page);
		StringBuffer hql=new  StringBuffer("from AgSupSysWarn ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if(form!=null){
			if(form.getUserId()!=null&&form.getUserId().trim().length()>0){
				hql.append(" and ps.userId like ?");
				values.add("%"+form.getUserId()+"%");
			}
			if(form.getClientIp()!=null&&form.getClientIp().trim().length()>0){
				hql.append(" and ps.clientIp like ?");
				values.add("%"+form.getClientIp()+"%");
			}
			if(form.getWarnType()!=null&&form.getWarnType().trim().length()>0){
				hql.append(" and ps.warnType like ?");
				values.add("%"+form.getWarnType()+"%");
			}
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg =agSupSysWarnDao.findPage(pg,hql.toString(),values);
		List<AgSupSysWarnForm> list= agSupSysWarnConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page); 
	}

	@Override
	public void checkLoginExcpetion() {
		// Every record the DAO reports is saved in this transaction, and the count is logged at
		// info level.
		List<AgSupSysWarn> list=agSupSysWarnDao.findLoginException();
		if(logger.isDebugEnabled()){
			logger.debug("找到系统登陆异常用户数："+list.size());
		}
		logger.info("找到系统登陆异常用户数："+list.size());
		for(AgSupSysWarn assw:list){
			agSupSysWarnDao.save(assw);
		}
	}

	@Override
	public Page<AgSupSysWarnForm> search(Page<AgSupSysWarnForm> page, AgSupSysWarnForm form) {
		return null;
	}
	
}
