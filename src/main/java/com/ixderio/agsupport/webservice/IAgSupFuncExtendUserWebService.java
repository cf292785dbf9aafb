/*
 * Extends the generic CRUD contract over AgSupFuncExtendUserForm with Long keys, adding lookups
 * and deletions addressed by a function id.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;

import java.util.List;

/**
 * AG_SUP_FUNC_EXTEND_USER的 WebService接口
 */
public interface IAgSupFuncExtendUserWebService extends
		ICrudService<AgSupFuncExtendUserForm, Long> {

	List<Long> getFuncUserId(Long funcId);

	/**
	 * Takes both ids, narrowing the delete to one user and function pair.
	 */
	void deleteByUserIdAndFuncId(Long userId, Long funcId);

	List<OrgFuncForm> getUserTreeByFuncId(Long funcId);

	void deleteFuncByFuncId(Long funcId);

}
