package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Project;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.ProjectLayerResult;
import com.ixderio.agcom.system.bean.TiledLayer;

import java.util.List;
import java.util.Map;

/**
 *@Description:工程相关业务层接口
*/
public interface IAgComProjectService {
	/**
	 * @Description:获取项目总数
	 * @return Long 总项目记录数
	 */
	public Long getProjectCount();

	/**
	 * @Description:获取项目初始化信息
	 * @return List<Project> 初始化信息列表
	 */
	public List<Project> getAgSupInitProjectInfo();
	/**
	 * @Description:获取项目基本信息
	 * @param projectId 项目ID
	 * @return List<Project> 基本信息
	 */
	public List<Project> getProjectInfoById(Long projectId);
	
	/**
	 * @Description:获取用户所属项目
	 * @param userId 用户ID
	 * @return List<Project> 信息列表
	 */
	public List<Project> getAgSupProjectListByUser(Long userId);
	
	/**
	 * @Description:获取项目下的默认底图服务
	 * @param userId 用户ID
	 * @param projectId 项目ID
	 * @return List<TiledLayer> 默认底图列表
	 */
	List<TiledLayer> getDefalutLayerInfos(Long userId, Long projectId);
	
	/**
	 * @Description:获取项目下的默认图层服务
	 * @param projectId 项目ID
	 * @param userId 用户ID
	 * @return Map 默认图层map
	 */
	Map getLayerInfoByProjectId(Long projectId, Long userId);
	
	/**
	 * @Description:获取项目下的所有图层样式信息
	 * @param projectId 项目ID
	 * @return Map 图层样式map
	 */
	Map getLayerStyleInfoByProjectId(Long projectId);

	/**
	 * @Description:新增用户相关项目
	 * @param project,实体对象
	 * @return int
	 */
	public int addProjectByUser(Project project);

	/***
	 *
	 * @return Long, 主表的主键值
	 */
	public Long getMaxPrimary();

	/**
	 * @Description:通过layerId获取它对应的样式信息
	 * @param layerId, 图层ID
	 * @return ProjectLayerResult ,相应的样式信息
	 */
	public ProjectLayerResult getDefaultStyle(Long layerId);
	/**
	 * @Description:项目图层表添加数据
	 * @param projectLayer,需要添加的数据内容的对象
	 * @return int ,返回影响行数
	 */
	public int addProjectLayer(ProjectLayerResult projectLayer);
	/**
	 * @Description:查询当前用户所有的被授权的项目,没有共享权限
	 * @param userId, 用户ID
	 * @return List<Project> ,项目集合
	 */
	public List<Project> getGrantProjectByUser(Long userId);
	/**
	 * @Description:查询当前用户所有的已经自定义的项目,不是共享的项目
	 * @param userId, 用户ID
	 * @return List<Project> ,项目集合
	 */
	public List<Project> getCustomProjectByUser(Long userId);
    /**
     * @Description:更新项目名(项目在项目默认表、项目用户关系表里面项目名称字段)
     * @param project
     * @return int, 被修改的数目
     */
	public int updateProjectNameByProjectId(Project project);
    /**
     * @Description:删除项目在项目用户关系表里面的记录(同时也是伪删除,可以找回)
     * @param userId
     * @param projectId
     * @return int, 被删除的数目  
     */
	public int deleteCustomProjectByUser(Long userId, Long projectId);
    /**
     * @Description:直接删除项目默认表里面的自定义项目
     * @param projectId
     * @return int, 被删除的数目  
     */
	public int deleteProjectById(Long projectId);
	/**
	 * @Description:删除项目和部门关系表数据
	 * @param projectId
	 * @return int, 被删除的数目  
	 */
	public int deleteUserOrgProjctByProjectId(Long projectId);
	
	/**
	 * @Description:获取当前项目下的所有图层信息(默认图层projectlayer)
	 * @param projectId 当前项目ID
	 * @return List<ProjectLayer> 返回图层集合
	 */
	public List<ProjectLayer> getProjectLayerByProjectId(Long projectId);

	/**
	 * @Description:项目和部门关系表添加数据
	 * @param projectId 当前项目的ID
	 * @param userId 当前用户ID
	 * @return int
	 */
	public int addAgSubUserOrgProject(Long projectId,Long userId);

	/**
	 * @Description:查询当前用户的授权的项目和自定义项目
	 * @param userId 当前用户ID
	 * @return List<Project> 返回项目集合
	 */
	public List<Project> getGrantAndCustomProByUserId(Long userId);

	/**
	 *@Description:根据projectLayerID获取相应的信息
	 */
	public List<ProjectLayer> getLayerInfoByProjectLayerId(String projectLayerID);

	/**
	 *@Description:根据用户获取能够查询的图层信息
	 */
	public List<ProjectLayer> getQeuryLayerListByObjId(Long userId, Long projectId);

	/**
	 *@Description:根据用户获取他当前工程下自定义的可被查询的图层信息
	 */
	public List<ProjectLayer> getQeuryCustomLayerListByUserProjectId(Long userId,Long projectId);

	/**
	 * Takes the same parameters as getQeuryLayerListByObjId, with userId first and projectId
	 * second. getLayerInfoByProjectId takes the same two Long ids in the opposite order, so the
	 * compiler cannot catch a swapped pair. Check the order at each call site. This method returns
	 * ProjectLayer records from its own query, separate from the other query methods.
	 */
	public List<ProjectLayer> getQeuryLayerNoBsByObjId(Long userId, Long projectId);

	/**
	 * Takes the layer id as a String, while getDefaultStyle takes a layer id as a Long. The return
	 * type is a primitive int, so this method can never return null. Callers cannot tell "no
	 * matching row" apart from a real id through a null check. They must rely on whatever value
	 * the implementation returns when no row matches.
	 */
	public int getPorjectLayerBaseIdByLayerId(String layerId);
}
