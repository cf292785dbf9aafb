package com.ixderio.agsupport.base.service.ws;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebService;

@WebService(name = "ProjectTreeService", targetNamespace = WsConstants.NS)
public interface IProjectTreeService {
	/**
	 * 根据项目分类信息   WS 接口测试
	 * @param proId
	 * @param userId （项目分类可以不进行权限控制）
	 * @return {“projectID”:“projectName”}
	 */
	public List<HashMap<Long, String>> queryFeaturedClass(Long proId, Long userId);

	/**
	 * 根据项目节点信息查询下级图层信息   WS 接口测试
	 * @param proId service 中的id
	 * @param userId 用户权限
	 * @return 是   字符串产
	 */
	public List<HashMap<String, String>> queryFeaturedLayer(Long proId, String userId);
}
