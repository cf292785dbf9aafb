package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;

import org.springside.modules.orm.Page;

/**
 * CRUD service for AgSupSysWarnForm keyed by Long. getAgSupSysWarnByPage returns void, so a caller
 * can only get its results through the page or form it passes in.
 */
public interface AgSupSysWarnService extends ICrudService<AgSupSysWarnForm, Long> {

	/**
	 * @param page
	 * @param form 
	 * @Title getAgSupSysWarnByPage
	 * @return void
	 */
	public void getAgSupSysWarnByPage(Page<AgSupSysWarnForm> page,
			AgSupSysWarnForm form);

	/**
	 * 检查用户登录异常
	 * @Title checkLoginExcpetion
	 * @return void
	 */
	public void checkLoginExcpetion();
}
