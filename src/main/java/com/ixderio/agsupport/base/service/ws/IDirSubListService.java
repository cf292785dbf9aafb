package com.ixderio.agsupport.base.service.ws;

import com.ixderio.agsupport.base.service.ws.dto.SubDirTypeDTO;

import java.util.List;

import javax.jws.WebService;

/**
 * 目录服务
 */

@WebService(name = "DirSubListService", targetNamespace = WsConstants.NS)
public interface IDirSubListService {
	/**
	 * 获取目录表所有内容
	 * 
	 * @return
	 */
	public List<SubDirTypeDTO> subObjList();

	/**
	 * 根据迭代获取目录表子项
	 * 
	 * @param iterId
	 * @return
	 */
	public List<SubDirTypeDTO> querySubList(String iterId);

	/**
	 * 根据迭代获取目录表子项
	 * 
	 * @param iterId
	 * @return
	 */
	public String querySubList2Json(String iterId);

	/**
	 * 通过 中文名称 查询 所以
	 * 
	 * @param name
	 * @return
	 */
	public String findChild(String name);
}
