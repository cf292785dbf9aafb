package com.ixderio.agcom.system.service;

import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgFieldStats;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.LayerMisResult;
import com.ixderio.agcom.system.bean.LayerUrl;

import java.util.List;

/**
 * 图层服务地址与MIS图层业务层接口
 * 
 */
public interface IAgComLayerUrlService {
	/**
	 * 根据用户ID和项目ID来查询图层服务地址
	 * @param userId 用户ID
	 * @param projectId 项目ID（是auto_id）
	 * */
	public List<LayerMis> getLayerMisInfoByUserId(Long userId,String projectId);
	/**
	 * @Description:根据项目ID对底图和背景地图进行监听
	 * @param agGeoJson geojson格式集合
	 * @param projectId 项目ID(是oid)
	 * @return AgFeatureSet
	 */
	public AgFeatureSet addLayerMisInfoByPId(AgFeatureSet agGeoJson, Long projectId);

	/**
	 * 根据MISLAYERID主键ID查出对应的图层
	 * @param layerMisId 双表联查主键ID
	 * @return
	 */
	public LayerMis getLayerMisInfoById(String layerMisId);
	/**
	 * 根据MISLAYERID主键ID查出对应的图层的数量
	 * @param layerMis 主表数据
	 * @return
	 */
	public String getMisLayerConut(LayerMis layerMis);
	/**
	 * 根据MISLAYERID主键ID查出对应的图层的data类型字段里面不同的数据(一般情况查品类)
	 * @param layerMisId 双表联查主键ID
	 * @param fieldName 字段名
	 * @return 返回不同的字段值
	 */
	public List<String> getLayerMisOnlyValueById(String layerMisId, String fieldName);
	/**
	 * 根据MISLAYERID主键ID参照条件来获取对应的图层的统计信息
	 * @param layerMisLayerId 双表联查主键ID
	 * @param outFields 统计的字段名
	 * @param statsFunc 统计类型(sum/count/avg/max/min)
	 * @param groupByFieldsForStatistics 组群(品类字段)
	 * @param region 可视范围 
	 * @param geometry
	 * @param pageSize 分页pageSize
	 * @param pageNum 分页pageNum
	 * @return 
	 */
	List<AgFieldStats> getMISFieldStats(String layerMisLayerId, String outFields, String statsFunc,
			String groupByFieldsForStatistics, String region, String geometry, Long pageSize, Long pageNum) throws Exception;

	/**
	 * MIS根据条件查询记录
	 * @param layerMis MIS图层
	 * @return AgFeatureSet
	 */
	AgFeatureSet queryLayerMisInfoById(LayerMis layerMis, String whereClause, String outFields, String region, String start, String fields,
			String geometry, String geometryType, Long pageSize, Long pageNum) throws Exception;
	/**
	 * MIS根据条件查询记录，只需要传主键id,和自己写的sql
	 * @param layerMisId MISLyaer主键id
	 * @return List<AgFeatureSet>
	 */
	List<AgFeatureSet> queryLayerMisInfo(String layerMisId, String whereClause,
										 Long coordType, String inSR, String outSR, String extractGeo) throws Exception;
	/**
	 * @Description:根据LayerMisId获取图层信息
	 * @param layerMisId 双表联查主键ID
	 * @return LayerMisResult
	 */
	LayerMisResult getLayerMisInfo(String layerMisId) throws Exception;
	/**
	 * @Description:根据projectLayerId获取MIS数据
	 * @param projectLayerId
	 * @param userId 用户ID
	 * @return List<LayerMis>
	 */
	List<LayerMis> getLayerMisInfoByPLId(String projectLayerId, Long userId);
	/**
	 * @description 根据project-layer关联的id获取图层地址
	 * @param projectLayerId
	 * @param layerType
	 * @param projectId
	 * @return
	 * @throws Exception
	 */
	List<LayerUrl> getLayerUrlByProjectLayerId(String projectLayerId, String layerType,Long projectId) throws Exception;
}
