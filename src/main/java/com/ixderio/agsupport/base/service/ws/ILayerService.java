package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;

import java.util.HashMap;
import java.util.List;

public interface ILayerService {
	/**
	 * 通过权限   查询  图层   从sys 中查询子项
	 * @param  proId  项目组管理主键  projectId
	 * @param  userId 当前登录人       userId
	 * @return
	 */
	public List<ProjectDTO> getListProject(Long proId,Long userId);
	/**
	 * 通过 图层panel 主键查询图层信息
	 * @param proId  项目组管理主键	 projectId
	 * @param userId  当前登录人       userId
	 * @return
	 */
	public List<ProLayerDTO>  getLayerByProjectId(Long proId ,String userId );
	/**
	 * 通过 图层panel 主键查询图层信息
	 * 此方法  获取的  为图层属性信息
	 * { "id": "1001", "layerType": "1", "mapServiceUrl": "9898965", "projectId": "981", "publishType": "*",
	 * "text": "1011", "accessAddress": ""}
	 * @param proId
	 * @param userId
	 * @return List
	 */
	public  List<HashMap<String, String>> getListLayerByProjectId(Long proId ,String userId );

}
