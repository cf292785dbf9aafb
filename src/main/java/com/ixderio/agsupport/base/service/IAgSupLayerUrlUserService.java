package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

public interface IAgSupLayerUrlUserService extends
		ICrudService<AgSupLayerUrlUserForm, Long> {
	
	/**
	 * Same argument order as getUserTreeByMisId, with urlId in place of misId.
	 */
	List<ExtNotLeafNode> getUserTreeByUrlId(Long urlId, Long curUserId, Long pid, String orgType, String checked);
	
	List<Long> getUrlUserId(Long urlId);
	
	void deleteByUserIdAndUrlId(Long userId, Long urlId);
	
	void deleteUrlUserByUrlId(Long urlId);
	
	boolean queryByUserIdAndUrlId(Long userId, Long urlId);
	
	/**
	 * newOrgIds and newPosIds are both String, so a reversed pair compiles unnoticed.
	 */
	void modifyUrlUserRight(Long urlId, String newOrgIds,
			String newPosIds, String newUserIds);
}
