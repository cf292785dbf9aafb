package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "ProjctAndLayerService", targetNamespace = WsConstants.NS)
public interface IProjctAndLayerService {
	/**
	 * 通过 图层panel 主键查询图层信息
	 * @param proId  项目组管理主键	 projectId
	 * @param userId  当前登录人       userId
	 * @return
	 */
	public List<ProLayerDTO>  queryFeaturedLayer(Long proId , String userId );

	/**
	 * 通过权限   查询  图层   从sys 中查询子项
	 * @param  proId  项目组管理主键  projectId
	 * @param  userId 当前登录人       userId
	 * @return
	 */
	public List<ProjectDTO> queryFeaturedClass(Long proId, Long userId);
}
