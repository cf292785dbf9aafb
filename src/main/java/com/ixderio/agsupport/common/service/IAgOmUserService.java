package com.ixderio.agsupport.common.service;

import java.util.List;

public interface IAgOmUserService {
	/**
	 * 根据userId获取人员相关的机构,只包括一级机构
	 * @param userId
	 * @return
	 */
	List<Long> getRelatedOrgs(Long userId);
}
