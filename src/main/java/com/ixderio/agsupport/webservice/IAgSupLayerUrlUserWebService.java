/*
 * Extends the generic CRUD contract over AgSupLayerUrlUserForm with Long keys, adding a tree
 * lookup, an id lookup and deletions keyed by a url id.
 */
package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;

import java.util.List;

/**
 * AgSupLayerUrlUser的 WebService接口
 */
public interface IAgSupLayerUrlUserWebService extends
		ICrudService<AgSupLayerUrlUserForm, Long> {

	List<OrgLayerUrlUserForm> getUserTreeByUrlId(Long urlId);

	List<Long> getUrlUserId(Long urlId);

	/**
	 * Needs both ids, unlike deleteUrlUserByUrlId, which takes only the url id.
	 */
	void deleteByUserIdAndUrlId(Long userId, Long urlId);

	void deleteUrlUserByUrlId(Long urlId);
}
