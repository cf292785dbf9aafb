/*
 * Declares sub-system operations on top of the Long-keyed ICrudService over AsmSubSysForm. The
 * name and key lookups return AsmSubSys and SysConfig entities rather than forms, and
 * querySubSysURL returns a plain String.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface AsmSubSysService extends
		ICrudService<AsmSubSysForm, Long> {
	public List<AsmSubSysForm> getAllSubSys();
	
	public void saveAsmSubSysForm(AsmSubSysForm asmSubSysForm);
	
	/**
	 * Takes the ids as a Long array, so several can be passed in one call.
	 */
	public void deleteSubSys(Long[] ids);
	
	public Page<AsmSubSysForm> getAllApps(Page<AsmSubSysForm> page, AsmSubSysForm subSysForm);

	public AsmSubSysForm findAsmSubSysFormByMd5(String md5);
	
	public List<AsmSubSys> getServerUrlByName(String name);

	public List<SysConfig> getSysConfigByKey(String key);

	public String querySubSysURL(String code);
}
