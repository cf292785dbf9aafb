/*
 * Service contract for user-role links that adds paged lookup of the users directly assigned to a
 * role on top of generic CRUD.
 */
package com.ixderio.agsupport.opusrole.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.common.entity.AcUserRole;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import org.springside.modules.orm.Page;

public interface IAcUserRoleService extends ICrudService<AcUserRole, Long> {

	/**
	 * The implementation fills and returns the caller's page, or returns null when roleId is null.
	 */
	public Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId);
}
