package com.ixderio.agcom.system.service;

import com.ixderio.agcom.spatial.bean.AgLayerTreeUserData;
import com.ixderio.agcom.system.bean.DirLayerTree;
import com.ixderio.agcom.system.bean.DirType;

import java.util.List;
import java.util.Map;

/**
 *@Description:目录业务层接口
*/
public interface IAgComDirTypeService {
	/**
	 * @Description:获取目录资源
	 * @param userId
	 * 		用户ID
	 * @param projectId
	 * 		项目ID
	 * @param dirId
	 * 		目录ID
	 * @return 目录资源
	 */
	StringBuffer getResourceCatalog(String userId,String projectId,String dirId);
	
	/**
	 * @Description:根据操作的图层名称获取父级目录信息
	 * @param userId
	 * 		用户ID
	 * @param projectId
	 * 		项目ID
	 * @param dirId
	 * 		目录ID
	 * @param layerName
	 * 		图层名称
	 * @return
	 */
	StringBuffer getResourceCatalogByLayerName(String userId,String projectId,String dirId, String layerName);
	
	/**
	 * @Description:根据目录ID和项目ID获取目录下目录名称
	 * @param pId
	 * 		目录ID
	 * @param projectId 
	 * 		项目ID
	 * @return
	 */
	StringBuffer getDirTypeInfo(String pId, long projectId);
	
	/**
	 * @Description:根据目录ID和项目ID获取目录下目录名称
	 * @param map  
	 * 		传入的参数map   ${userId} ${projectId} ${dirId}
	 * @return
	 */
	Map getDirTypeInfo(Map map);
	
	/**
	 * @Description: 根据图层ID,项目ID获取图层信息
	 * @param layerId
	 * 		图层ID
	 * @param projectId
	 * 		项目ID
	 * @return
	 */
	Map getLayerInfo(String layerId, long projectId);
	
	/**
	 * @Description:得到所有根目录列表(无下级)
	 * @return dirType集合
	 */
	List<DirType> getRootDirtype();
	
	/**
	 * @Description:根据图层ID获取目录名称
	 * @param layerId 图层ID
	 * @return
	 */
	String getDirTypeByLayerId(String layerId);

	/**
	 * @Description:获取所有的(父)目录树结构数据
	 * @param projectId 项目ID
	 * @param userId 用户ID
	 * @return
	 */
	List<DirLayerTree> getAllLayerDirType(String projectId,String userId);
	
	/**
	 * Returns the child directory tree under pId for one project and user. All three ids are
	 * Strings here, though getDirTypeInfo takes projectId as a long. The layerUrlInfosMap has the
	 * same type as the one taken by getLayersByDirIdAndUserIdAndProId: String keys mapping to
	 * lists of AgLayerTreeUserData. A caller building the tree can therefore pass one prepared map
	 * to both methods. The map is passed in by the caller, so whatever the caller fills it with is
	 * what these tree methods receive.
	 */
	List<DirLayerTree> getSubProjectDirTypeByPId(String pId,String projectId,String userId,Map<String, List<AgLayerTreeUserData>> layerUrlInfosMap);

	/**
	 * @Description:根据父节点、项目ID、用户ID获取子节点的子数据的树结构
	 * @param pid 父节点ID
	 * @param projectId 项目ID
	 * @param userId 用户ID
	 * @return
	 */
	List<DirLayerTree> getLayersByDirIdAndUserIdAndProId(String pid, String projectId, String userId, Map<String, List<AgLayerTreeUserData>> layerUrlInfosMap);
	
	/**
	 * @Description:根据目录ID和用户获取所有该目录权限内的图层（以及目录）(包括分类的权限管理)
	 * @param dirId
	 * @param userId
	 * @param projectId
	 * @return
	 */
	List<DirLayerTree> getAllLayer(String dirId, String userId, String projectId);
	
	/**
	 * @Description:根据目录ID和用户获取所有该目录下可用权限的图层（以及目录）(包括分类的权限管理)
	 * @param dirId
	 * @param userId
	 * @param projectId
	 * @param layerType 图层类型，必传参数(arcgis/tianditu/wti/xxxx)
	 * @return
	 */
	List<DirLayerTree> getAvailableLayer(String dirId, String userId, String projectId,String layerType);

	/**
	 * @Description:根据目录ID和用户获取所有该目录不可用权限的图层(以及目录)(包括分类的权限管理)
	 * @param dirId
	 * @param userId
	 * @param projectId
	 * @param layerType 图层类型，必传参数(arcgis/tianditu/wti/xxxx)
	 * @return
	 */
	List<DirLayerTree> getUnavailableLayer(String dirId, String userId, String projectId,String layerType);
}
