package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

public interface IAgSupLayerMisUserService extends
		ICrudService<AgSupLayerMisUserForm, Long> {
	
	/**
	 * Three Long IDs in a row (misId, orgId, deptId); the compiler cannot catch a swapped pair.
	 */
	List<ExtNotLeafNode> getUserTreeByMisId(Long misId, Long orgId, Long deptId, String icoDir, String state);
	
	List<Long> getMisUserId(Long misId);
	
	void deleteByUserIdAndMisId(Long userId, Long misId);
	
	void deleteMisUserByMisId(Long misId);
	
	boolean queryByUserIdAndMisId(Long orgId, Long misId);
	
	/**
	 * dept_state_in and dept_state_out are both String, so passing them in reverse order compiles
	 * unnoticed.
	 */
	void modifyMisUserRight(Long userId, String dept_state_in,
			String dept_state_out, String icoDir);

}
