package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.StatsProject;
import com.ixderio.agcom.system.bean.StatsResult;

import java.util.List;

/**
 *@Description:统计主题服务
*/
public interface IAgComStatsProjectService {
	/**
	 * @Description:获取当前用户能够访问所有的所有统计主题服务
	 * @return List<StatsProject>
	 */
	List<StatsProject> getStatsProjectList(String projectId,String userId);
	/**
	 * @Description:进行统计相关操作
	 * @return List<StatsResult>
	 */
	List<StatsResult> statsStatsProject(String statsSqlCode, String where, String groupBy);
}
