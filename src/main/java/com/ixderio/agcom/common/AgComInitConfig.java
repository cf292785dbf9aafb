/*
 * Runs web application startup and shutdown work. On start it loads configuration properties,
 * builds the database pools through DBPoolConfigurator, looks up the system service from Spring,
 * then preloads a road network for each road path flagged to load at start. On stop it destroys
 * the pools and the SDE connection holder.
 */
package com.ixderio.agcom.common;

import com.ixderio.agcom.dbpool.DBPoolConfigurator;
import com.ixderio.agcom.dbpool.DESedeUtil;
import com.ixderio.agcom.roadAnalysis.RoadAnalysis;
import com.ixderio.agcom.roadAnalysis.sdeManager.SdeConnection;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.RoadPath;
import com.ixderio.agcom.system.service.IAgComSystemService;

import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 
* @Description: 系统启动时执行的方法类，在web.xml加载
 */
public class AgComInitConfig {
	
	/**
	 * Filled from the Spring context in contextInitialized and null until then.
	 */
	private static IAgComSystemService agComSystemService;

	
	public static void contextDestroyed(ServletContext sc){
		
		//释放系统数据库连接池
		DBPoolConfigurator.destroyDBPool();
		
		//关闭sdeconf
		 SdeConnection.destroy();
	}
	
	public static void contextInitialized(ServletContext sc){

		// Properties are loaded before the pools because pool creation reads agcom.sde.type from
		// ConfigProperties.
		ConfigProperties.initConfigProperties();
		DBPoolConfigurator.init(sc);
		WebApplicationContext wac = org.springframework.web.context.support.WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
		agComSystemService = (IAgComSystemService)wac.getBean("agComSystemServiceImpl");

		                   

		List<RoadPath> roadPathList = agComSystemService.getRoadPathList();
		// With no road paths there is nothing to preload, and the pools built above stay in place.
		if (roadPathList == null || roadPathList.size() <= 0) {
			
			return;
		}

		for (int i = 0; i < roadPathList.size(); i++) {
			RoadPath roadPath = roadPathList.get(i);
			// Only paths whose loadStart equals 1 are loaded; any other value is skipped.
			if (roadPath.getLoadStart() == 1) {
				AnalysisParam param = new AnalysisParam();
				DataSource ds = roadPath.getDs();

				param.setId(roadPath.getId());
				param.setChuiDianPace(roadPath.getChuidianPace());
				param.setLayerName(roadPath.getRoadTable());
				param.setRoadNameField(roadPath.getRoadNameField());
				param.setRoadWidth(roadPath.getMinRoadWidth());
				param.setRoadWidthField(roadPath.getRoadWidthField());
				param.setSearchRecPace(roadPath.getSearchRecPace());

				param.setDatabase(ds.getGeouser());
				// The stored password is decrypted with DESedeUtil before it is handed to the
				// analysis parameters.
				param.setPassword(DESedeUtil.desDecrypt(ds.getPassword()));
				param.setServerIP(ds.getIp());
				param.setServerPort(ds.getGeoport());
				param.setUserName(ds.getUser());
				RoadAnalysis.loadRoadNetWork(param);
			}
		}
	}

}
