/*
 * Contract for looking up roles by a role type stored in the dictionary table.
 */
package com.ixderio.agsupport.common.service;

import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;

import java.util.List;

public interface IAgAcRoleService {
	
	/**
	 * 根据字典表中的角色类型查询对应的角色
	 * @param type
	 * @return
	 */
	List<AcRoleForm> getRolesByType(String type);
}
