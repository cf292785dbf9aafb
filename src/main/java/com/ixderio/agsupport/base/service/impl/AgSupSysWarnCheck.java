/*
 * Spring component whose only method hands the abnormal-login check to
 * AgSupSysWarnService.checkLoginExcpetion.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.service.AgSupSysWarnService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgSupSysWarnCheck {
	
	@Autowired
	private AgSupSysWarnService agSupSysWarnService;
	
	/**
	 * 异常登录检测
	 */
	public void checkLoginExcpetion() {
		agSupSysWarnService.checkLoginExcpetion();
	}

}
