/*
 * Extends the generic CRUD contract over AgSupLayerMisUserForm with Long keys, adding a tree
 * lookup, an id lookup and deletions keyed by a mis id.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;

import java.util.List;

/**
 * AgSupLayerMisUser的 WebService接口
 *
 */
public interface IAgSupLayerMisUserWebService extends
		ICrudService<AgSupLayerMisUserForm, Long> {

	List<OrgLayerMisUserForm> getUserTreeByMisId(Long misId);
	List<Long> getMisUserId(Long misId);
	/**
	 * Needs both ids, unlike deleteMisUserByMisId, which takes only the mis id.
	 */
	void deleteByUserIdAndMisId(Long userId, Long misId);

	void deleteMisUserByMisId(Long misId);
}
