/*
 * Extends the Long-keyed ICrudService over AgSupFuncExtendProjectForm with finders and deletes
 * keyed either by project id or by function id. This lets records be listed or removed from either
 * side.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;

import java.util.List;

public interface IAgSupFuncExtendProjectService extends ICrudService<AgSupFuncExtendProjectForm, Long> {

	public List<AgSupFuncExtendProjectForm> findFuncByProjectId(Long gspProjectId);
	/**
	 * 删除工程下的功能
	 * @param gspProjectId
	 */
	public void deleteFuncByProjectId(Long gspProjectId);
	
	/**
	 * 删除功能工程
	 * @param funcId
	 */
	public void deleteFuncByFuncId(Long funcId);
	
	/**
	 * 根据功能id查询关联功能工程
	 * @param funcId
	 */
	public List<AgSupFuncExtendProjectForm> findFuncProByFuncId(Long funcId);
}
