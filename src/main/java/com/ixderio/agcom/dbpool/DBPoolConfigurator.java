/*
 * Reads every GIS data source from the Spring service and turns each one into a connection pool
 * held by DBPoolManager. For each source, createDBPool first removes any pool under the same id.
 * It then builds an ArcSDE session pool when the geotype is ARCSDE and agcom.sde.type is api, and
 * otherwise a Proxool JDBC pool for Oracle or PostgreSQL. The two private builders turn a
 * DataSource into Proxool properties or an ArcSDE config, decrypting the password and filling in
 * default pool sizes.
 */
package com.ixderio.agcom.dbpool;

import com.ixderio.agcom.common.ConfigProperties;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.service.IAgComSystemService;

import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.geotools.arcsde.session.ArcSDEConnectionConfig;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 连接池配置
 * @Description 当前所有数据库连接池参数
 */
public class DBPoolConfigurator {
	/**
	 * Both fields are set by init and stay null until it runs.
	 */
	private static WebApplicationContext wac=null;
	private static IAgComSystemService agComSystemService;
	private static final Log LOG = LogFactory.getLog(DBPoolConfigurator.class);
	public static void init(ServletContext sc){
		wac  =org.springframework.web.context.support.WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
		agComSystemService = (IAgComSystemService)wac.getBean("agComSystemServiceImpl");
		List<DataSource> list=agComSystemService.getGeoDataSourceList();
		// A null or empty list creates no pools, so later lookups by id return null connections.
		if(list==null||list.size()<=0){
			return;
		}else{
			LOG.info("========开始创建GIS数据源连接池=============");
			for(int i=0;i<list.size();i++){
				DataSource ds=list.get(i);
				createDBPool(ds);
			}
			LOG.info("========创建GIS数据源连接池结束=============");
		}
	}

	public static void createDBPool(DataSource ds) {
		// The pool id is the data source id as text, for example 7 becomes "7"; every
		// DBPoolManager map is keyed by it.
		String id=ds.getId()+"";
		String dbType=ds.getType();
		String geoDbSysUser=ds.getGeouser();
		// Removing first lets an edited source be rebuilt, because setPoolName and
		// createSdeConnectionPool both keep an existing entry for the id.
		removeDBPool(id);
		if (ds.getGeotype()!=null&&ds.getGeotype().toUpperCase().equals("ARCSDE")&&ConfigProperties.getByKey("agcom.sde.type").equals("api")) {
			DBPoolManager.createSdeConnectionPool(id, getSdeProperties(ds));

		} else {
			Properties properties = getProperties(ds);
			// Types other than Oracle and PostgreSQL get no pool, and only the Oracle branch
			// records the geo system user.
			if (dbType.trim().equalsIgnoreCase("Oracle")) {
				DBPoolManager.createConnectionPool(id, properties,geoDbSysUser);
			}else if (dbType.trim().equalsIgnoreCase("PostgreSQL")) {
				DBPoolManager.createConnectionPool(id, properties);
			}
		}
	
	}
	public static void removeDBPool(String id){
		DBPoolManager.removeDBPool(id);
	}
	public static void destroyDBPool(){
		DBPoolManager.destroyDBPool();
	}

	private static Properties getProperties(DataSource ds){
		Properties properties = new Properties();
		String ip=ds.getIp();
		String sid=ds.getSid();
		String user=ds.getUser();
		String psw = DESedeUtil.desDecrypt(ds.getPassword());
		String driverClass=ds.getDriver();
		String dbUrl=ds.getUrl();
		String maxCon=ds.getMaxconnection();
		// A missing or blank size defaults to 10 maximum and 5 minimum connections.
		maxCon=maxCon==null||maxCon.trim().equals("")?"10":maxCon;
		String minCon=ds.getMinconnection();
		minCon=minCon==null||minCon.trim().equals("")?"5":minCon;
		String dbType=ds.getType();
		// The alias joins type, ip, sid and user with underscores, for example
		// Oracle_host_orcl_gis; getDefaultConnection later reads the part before the first
		// underscore as the geo type.
		properties.setProperty("jdbc.proxool.alias", dbType+"_"+ip+"_"+sid+"_"+user);
		properties.setProperty("jdbc.proxool.driver-class", driverClass);
		properties.setProperty("jdbc.proxool.driver-url",dbUrl);
		properties.setProperty("jdbc.user", user);
		properties.setProperty("jdbc.password", psw);
		properties.setProperty("jdbc.proxool.maximum-connection-count", maxCon);
		properties.setProperty("jdbc.proxool.minimum-connection-count", minCon);
		// Proxool takes this value in milliseconds, so 120000 is two minutes.
		properties.setProperty("jdbc.proxool.maximum-active-time", "120000");
		// 测试方式有以下类别：
		// a) select 1 from dual
		// b) select count(*) from user_tables
		// c) select sysdate from dual
		// d) 调用存储过程
		if (dbType.trim().equalsIgnoreCase("Oracle")) {
			// The house-keeping test query depends on the database dialect, and any other type
			// sets none.
			properties.setProperty("jdbc.proxool.house-keeping-test-sql", "select sysdate from DUAL");		}else if (dbType.trim().equalsIgnoreCase("PostgreSQL")) {
			properties.setProperty("jdbc.proxool.house-keeping-test-sql", "SELECT CURRENT_DATE");		}
		return properties;
	}
	private static ArcSDEConnectionConfig getSdeProperties(DataSource ds) {
		String maxCon = ds.getMaxconnection();
		maxCon=maxCon==null||maxCon.trim().equals("")?"10":maxCon;
		String minCon=ds.getMinconnection();
		minCon=minCon==null||minCon.trim().equals("")?"5":minCon;
		String psw = DESedeUtil.desDecrypt(ds.getPassword());
		ArcSDEConnectionConfig ascc = new ArcSDEConnectionConfig();

		ascc.setServerName(ds.getIp());
		ascc.setPortNumber(ds.getGeoport());
		ascc.setDatabaseName(ds.getSid());
		ascc.setUserName(ds.getUser());
		ascc.setPassword(psw);
		// Integer.valueOf throws NumberFormatException on a non-numeric size such as "ten".
		ascc.setMinConnections(Integer.valueOf(minCon));
		ascc.setMaxConnections(Integer.valueOf(maxCon));
		ascc.setConnTimeOut(500);
		return ascc;
	}




}
