package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Layer;
import com.ixderio.agcom.system.bean.TiledLayer;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;

import java.util.List;
import java.util.Map;

/**
 *@Description:图层设计业务层接口
*/
public interface IAgComLayerService {
	/**
	 * @Description:获取默认的第三方切片图层信息
	 * @return List<TiledLayer>
	 */
	List<TiledLayer> getDefaultTiledLayerInfo();
	
	/**
	 * @Description:获取默认的第三方矢量图层信息
	 * @return List<VectorLayer>
	 */
	List<VectorLayer> getDefaultVectorLayerInfo();
	/**
	 * @Description:根据项目ID获取第三方矢量图层
	 * @param projectId 项目ID
	 * @return VectorLayer
	 */
	VectorLayer getVectorLayerListByProjectId(Long projectId);
	/**
	 * @Description:根据项目ID获取第三方切片图层
	 * @param projectId 项目ID
	 * @return TiledLayer
	 */
	TiledLayer getTiledLayerListByProjectId(Long projectId);
	

	/**
	 * @Description:根据目录ID获取所有相关图层
	 * @param dirId 目录ID
	 * @return StringBuffer
	 */
	StringBuffer getLayerByDirId(Long dirId);
	/**
	 * @Description:根据用户的ID获取所有的图层下相关信息
	 * @param userId 用户ID
	 * @param projectId 项目ID
	 * @return Layer
	 */
	List<Layer> getLayersByUser(Long userId, Long projectId);
	
	/**
	 * @Description:根据项目ID和用户ID获取该项目ID下该用户能够访问的图层(动态图层或切片图层,动态矢量图层)
	 * @param projectId 项目ID
	 * @param userId 用户ID
	 * @return Layer(基础图层集合)
	 */
	List<Layer> getGrantLayersByProjectId(Long projectId,Long userId);
	
	/**
	 * @Description:根据目录ID和资源分类获取该目录ID和资源分类下的所有授权的图层
	 * @param userId 用户ID
	 * @param dirTypeId 目录ID
	 * @param projectId 项目ID
	 * @param state 资源分类类型
	 * @return StringBuffer
	 */
	StringBuffer getLayersByDirIdAndUserState(String userId,String dirTypeId,String projectId,String state);
	
	/**
	 * @Description:根据目录ID获取该目录ID下的所有未权限的图层
	 * @param userId 用户ID
	 * @param dirTypeId 目录ID
	 * @return StringBuffer
	 */
	StringBuffer getUnAvailableLayersByDirIdAndUser(String userId,String dirTypeId);
	
	/**
	 * @Description:根据目录ID获取所有图层信息
	 * @param dirId 目录ID
	 * @return Layer(基础图层集合)
	 */
	List<Layer> getSubLayersByDirId(String dirId);
	
	/**
	 * @Description:获取默认projectlayer字段信息
	 * @param projectLayerId
	 * @return Map<String, String>
	 */
	Map<String, String> getVectorLayerName(Long projectLayerId);

	/**
	 * @Description:获取当前项目的编辑权限
	 * @param userId 用户ID
	 * @param projectId 项目ID
	 * @return Long
	 */
	Long getDataEditPurview(String userId,String projectId);


	/**
	 * @Description:按项目ID和图层英文名称获取图层相关信息
	 * @param projectId 项目ID
	 * @param layerName 图层英文名称
	 * @return Map<String,String>
	 */
	Map<String,String> getLayerBaseInfoByName(String layerName,String projectId);

    /**
     * @Description:根据图层类型获取图层信息
     * @param layerType 图层类型
     * @return List<AgSupLayer>
     */
    List<AgSupLayer> getLayerByLayerType(String layerType);

	/**
	 * @Description:获取默认project图层的字段信息
	 * @param projectId
	 * @return List<AgSupLayerFiled>
	 */
	List<AgSupLayerFiled> getDefaultProjectLayerField(Long projectId);
	
	/**
	 * @Description:获取当前所有的可编辑图层
	 * @param userId
	 * @return List<String>
	 */
	List<String> getEditLayerListByUser(String userId);

    /**
	 * @Description:获取枚举型字段值data
	 * @param tableName 表名
	 * @param fieldName 字段名
     * @param setedFlag 是否已经设置过（不设置则系统自动给不重复的值设置中文含义，设置了就只给没设置的重置中文含义）
	 * @return Map<String, String>(即code,name)
	 */
	Map<String, String> getEnumValue(String tableName,String fieldName,boolean setedFlag);
}
