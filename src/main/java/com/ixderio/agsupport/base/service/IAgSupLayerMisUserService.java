package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

public interface IAgSupLayerMisUserService extends
		ICrudService<AgSupLayerMisUserForm, Long> {
	
	/**
	 * Three Long IDs in a row (misId, curUserId, pid); the compiler cannot catch a swapped pair.
	 */
	List<ExtNotLeafNode> getUserTreeByMisId(Long misId, Long curUserId, Long pid, String orgType, String checked);
	
	List<Long> getMisUserId(Long misId);
	
	void deleteByUserIdAndMisId(Long userId, Long misId);
	
	void deleteMisUserByMisId(Long misId);
	
	boolean queryByUserIdAndMisId(Long userId, Long misId);
	
	/**
	 * newOrgIds and newPosIds are both String, so passing them in reverse order compiles
	 * unnoticed.
	 */
	void modifyMisUserRight(Long misId, String newOrgIds,
			String newPosIds, String newUserIds);

}
