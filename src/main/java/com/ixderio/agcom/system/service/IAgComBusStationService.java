package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.AgBusRouteInfo;
import com.ixderio.agcom.system.bean.AgBusSelView;
import com.ixderio.agcom.system.bean.BusStationInfo;

import java.util.List;
import java.util.Map;

/**
 *@Description:公交站业务层接口
*/
public interface IAgComBusStationService {
	/**
	 * @Description:根据key值得到模糊查询的提示数据
	 * @param tableName 根据表名查询表字段
	 * @param value 查询值（模糊查询）
	 * @return 返回模糊提示框集合
	 */
	List<BusStationInfo> getListValue(String tableName, String value);
	
	/**
	 * @Description:获取站台面的范围
	 * @param stationName 站台名称
	 * @param markId 公交站或者站台ID
	 * @return 返回站台面的范围
	 */
	String getStationGeometry(String stationName, String markId);
	
	/**
	 * @Description:正常搜索：单独输入一个查询（可能是公交站也可能是站台面）
	 * @param stationName 站台名称
	 * @param placeName 地名
	 * @param eId
	 * @param distID
	 * @return 返回符合条件的记录
	 */
	BusStationInfo getStationOrPlaceName(String stationName, String placeName, String eId, String distID);
	
	/**
	 * @Description:途经站查询：输入起点站和终点站，查询有关信息
	 * @param firstStation 第一站名称
	 * @param lastStation 最后一站名称
	 * @param firstPlace 起点地名
	 * @param lastPlace 终点地名
	 * @param eId
	 * @param distID
	 * @return 返回符合条件的记录
	 */
	Map getBusRoute(String firstStation, String lastStation, String firstPlace, String lastPlace, String eId, String distID);


	/**
	 * @Description:获取经过的站点名称
	 * @param stationName 站点名称
	 * @return 返回
	 */
	List<String> getStationName(String stationName);
	/**
	 * @Description:获取当前站点的所有路线名称
	 * @param stationName 站点名称
	 * @return 返回
	 */
	List<AgBusRouteInfo> getBusRouteName(String stationName);


	/**
	 * @Description:根据起止站台面来查出经过的路线和道路
	 * @param firstStation 第一站名称
	 * @param lastStation 最后一站名称
	 * @param firstBusRoute 输入框输入的原始值
	 * @return 返回经过的站点和道路
	 */
	Map getBusStationRouteGeometry(String firstStation, String lastStation, String firstBusRoute, String eId, String distID);
	
	/**
	 * 地名搜索
	 * @Description: 地名搜索
	 * @param tableName
	 * @param value 地名
	 * @param rows 返回的提示值的行数
	 * @return
	 */
	List<String> getPlaceName(String tableName, String value, int rows);

	/**
	 * @Description:换乘查询：直达
	 * @param firstStation 起点站
	 * @param lastStation 终点站
	 * @return 返回直达方案
	 */
	List<AgBusSelView> direct(String firstStation, String lastStation);
	/**
	 * @Description:换乘查询：一次换乘
	 * @param firstStation 起点站
	 * @param lastStation 终点站
	 * @return 返回1次换乘方案
	 */
	List<AgBusSelView> fristChange(String firstStation, String lastStation);
	/**
	 * @Description:换乘查询：二次换乘
	 * @param firstStation 起点站
	 * @param lastStation 终点站
	 * @return 返回2次换乘方案
	 */
	List<AgBusSelView> secondChange(String firstStation, String lastStation);

}
