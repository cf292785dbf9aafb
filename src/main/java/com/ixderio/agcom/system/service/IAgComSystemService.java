package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.DataExtent;
import com.ixderio.agcom.system.bean.DataSet;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Discode;
import com.ixderio.agcom.system.bean.DiscodeLocate;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.Function;
import com.ixderio.agcom.system.bean.Module;
import com.ixderio.agcom.system.bean.RoadPath;

import java.util.List;

/**
 *@Description:运行系统业务层接口
*/
public interface IAgComSystemService {
	/**
	 * @Description:获取基础数据源信息
	 * @return List<DataSource> 基础数据源list
	 */
	List<DataSource> getGeoDataSourceList();
	
	/**
	 * @Description:根据ID获取对应GeoDataSource
	 * @param dataSourceId 数据源ID
	 * @return DataSource
	 */
	DataSource getDataSourceInfoById(Long dataSourceId);
	
	/**
	 * @Description:获取已配置的路径类型
	 * @return List<RoadPath> 路径类型列表
	 */
    List<RoadPath> getRoadPathList();

	/**
     * @Description:获取用户模块
     * @param userId 用户ID
     * @return List<Module> 用户模块列表
     */
    List<Module> getUserModuleList(Long userId);


	/**
     * @Description:根据模块codes获取关联的模块
     * @param moduleCode 模块编码
     * @return List<Module> 模块列表
     */
	List<Module> getModuleListByCode(String moduleCode);
    
    /**
     * @Description:获取用户左侧菜单
     * @param userId
     * @param projectId
     * @return List<Function> 菜单列表
     */
    List<Function> getUserLeftMenuList(Long userId, Long projectId);

    /**
     * @Description:获取用户功能
     * @param userId 用户ID
     * @param projectId 项目ID
     * @return List<Function> 用户功能列表
     */
    List<Function> getUserFunctionList(Long userId, Long projectId);
    
    /**
     * @Description:根据功能编码获取功能相关内容
     * @param functionCode 功能编码
     * @return List<Function> 功能内容列表
     */
    List<Function> getLeftMenuByFuncCode(String functionCode);

    /**
     * @Description:获取用户的数据集信息
     * @param userId 用户ID
     * @param projectId 项目ID
     * @return List<DataSet> 用户数据集列表
     */
    List<DataSet> getUserDataSetList(Long userId, Long projectId);
    
    /**
     * @Description:根据ID获取系统字段
     * @param projectLayerId 图层ID
     * @return List<Field> 图层字段
     */
    List<Field> getProjectLayerField(Long projectLayerId); 

    /**
     * @Description:根据ID获取地域位置对象
     * @param discodeId 地域ID
     * @return DiscodeLocate 地域位置对象
     */
    DiscodeLocate getAgSupDiscodeLocateById(Long discodeId);

    /**
     * @Description:调用存储过程返回查询模版
     * @param layerMisId 图层MISID
     * @return List<Field> 查询模版字段
     */
    List<Field> getMisLayerField(Long layerMisId);

    /**
     * @Description:根据ID获取建设项目路径
     * @param ID 路径ID
     * @return RoadPath 建设项目路径
     */
    RoadPath getRoadPathById(Long ID);

    /**
     * @Description:根据用户获取有权限的区县(用户地区权限)
     * @param userId
     * @return List<Discode> 用户地区权限
     */
    List<Discode> getAgSupDiscodeListByUser(Long userId);
    /**
     * @Description:获取某张表的记录总数
     * @param tableName 表名
     * @return Integer 记录总数
     */
    Integer getConutById(String tableName);
    /**
     * @Description:获取数据范围功能背后的结果集
     * @param projectId 项目ID
     * @param projectLayerId 图层ID
     * @return List<DataExtent> 数据范围结果集
     */
    List<DataExtent> getDataExtent(String projectLayerId, String projectId);
    /**
     * @Description:根据行政区ID获取"宁波市"...
     * @param discodeId 行政区ID
     * @param locateInfo 定位类型：district，province，city
     * @return String 是或者否"宁波市"...
     */
    String getLocateValueById(Long discodeId, String locateInfo);
    /**
     * @Description:为字段列表添加枚举值
     * @param fields 枚举型字段列表
     * @return List<Field> 枚举字段
     */
    List<Field> addEnumtoFieldResult(List<Field> fields);
}
