package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.form.TreeFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.webservice.dto.LogDTO;

import java.util.List;

/**
 * CRUD service for AgSupFuncExtendUserForm. authorized, switchAuthorized and deleteAuthorized also
 * take a LogDTO.
 */
public interface IAgSupFuncExtendUserService extends
		ICrudService<AgSupFuncExtendUserForm, Long> {

	/**
	 * 获取有该功能权限的用户ID
	 * 
	 * @param gspFuncId
	 * @return
	 */
	public List<Long> getFuncUserId(Long gspFuncId);
	
	/**
	 * Takes the user id first and the function id second, the same order as queryByUserIdAndFuncId.
	 */
	public void deleteByUserIdAndFuncId(Long userId,Long funcId);
	
	
	/**
	 * Takes an org tree that the caller has already built.
	 */
	public List<OrgFuncForm> getUserTreeByFuncId(Long gspFuncId, List<OmOrgForm> orgTree);

	public void deleteFuncByFuncId(Long funcId);

	/**
	 * Takes the user id first and the function id second, the reverse of deleteByUserIdAndFuncId.
	 */
	public boolean queryByUserIdAndFuncId(Long userId, Long funcId);
	
	/**
	 * 对功能进行授权
	 * @param form
	 */
	public void authorized(AgSupFuncExtendUserForm form, LogDTO log);
	
	public List<TreeFuncExtendUserForm> SearchFuncUserAuthorized(
			AgSupFuncExtendUserForm form, boolean checked);

	/**
	 * Takes its ids as Strings but state as a Long, so callers must convert types to match.
	 */
	public void switchAuthorized(String funcId, String orgIdsStr,
			String idsStr, Long state, LogDTO log);
	
	/**
	 * 删除功能用户关联
	 * @param funcId  功能ID
	 * @param orgIdsStr ： 部门ID，逗号分隔
	 * @param idsStr ： 授权记录ID，逗号分隔
	 * @param log       : 日志封装的对象
	 */
	public void deleteAuthorized(String funcId,
			String orgIdsStr, String idsStr, LogDTO log);

	public List<AgSupFuncExtendUserForm> getComboBoxOrgList(
			Long funcId);
}
