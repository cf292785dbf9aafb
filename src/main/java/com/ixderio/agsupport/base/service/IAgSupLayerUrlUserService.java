package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

public interface IAgSupLayerUrlUserService extends
		ICrudService<AgSupLayerUrlUserForm, Long> {
	
	/**
	 * Starts with orgId then id, unlike getUserTreeByMisId, which starts with misId; mixing up the
	 * two orders compiles.
	 */
	List<ExtNotLeafNode> getUserTreeByUrlId(Long orgId, Long id, Long parentId, String icoDir, String state);
	
	List<Long> getUrlUserId(Long urlId);
	
	void deleteByUserIdAndUrlId(Long userId, Long urlId);
	
	void deleteUrlUserByUrlId(Long urlId);
	
	boolean queryByUserIdAndUrlId(Long orgId, Long urlId);
	
	/**
	 * dept_state_in and dept_state_out are both String, so a reversed pair compiles unnoticed.
	 */
	void modifyUrlUserRight(Long userId, String dept_state_in,
			String dept_state_out, String icoDir);
}
