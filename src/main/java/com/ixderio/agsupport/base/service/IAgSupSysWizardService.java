/*
 * Service contract over AcFunction entities with Long ids, adding a lookup by code that returns
 * the id as a String.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.common.entity.AcFunction;

public interface IAgSupSysWizardService extends ICrudService<AcFunction,Long>{
	
	 public String queryIdByCode(String code);

}
