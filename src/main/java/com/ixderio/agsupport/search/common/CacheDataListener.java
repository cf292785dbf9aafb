/*
 * Holds application-wide caches as public static maps and Lucene directories that any class can
 * read and fill, and clears some per-session entries when the servlet container ends an HTTP
 * session. The static initializer runs once at class load and fills cloumnSQlMap and testTimer
 * before any listener callback. sessionDestroyed uses the session id as the key into userMap,
 * searchConfigMap and captchaMap, so entries in those three maps must be keyed by that id to be
 * removed. init copies Spring beans into static fields, looking each one up only while it is still
 * null.
 */
package com.ixderio.agsupport.search.common;

import com.ixderio.agsupport.search.DataSourceFactory;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;
import org.apache.lucene.store.Directory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * As an HttpSessionListener it receives session lifecycle callbacks from the container; all of its
 * state is static, so every instance and every request thread sees the same maps.
 */
public class CacheDataListener implements HttpSessionListener {
	static Logger logger = Logger.getLogger(CacheDataListener.class);
	public static String rootPath=null; //应用根路径
	private static DataSourceFactory dataSourceFactory;
	private static JdbcTemplate jdbcTemplate;
	public static ThreadLocal threadLocal = new ThreadLocal();

	public static boolean flag = false;
	public static Map searchConfigMap=new HashMap();//专题配置
	/**
	 * Keyed by session id, like searchConfigMap and captchaMap, so its entries are dropped in
	 * sessionDestroyed.
	 */
	public static Map userMap=new HashMap();
	public static Map layerMap=new HashMap();//图层对应的表名
	public static Map clounmToAtrributeMap=new HashMap();
	public static Map pointLayerMap=new HashMap();
	public static Map wordMap=new HashMap();//人名，道路词典
	public static Map polyphonywordMap=new HashMap();//多音人名
	public static Map serviceStateMap=new HashMap();   //心跳检测
	public static Directory directory=null;//缓存人名索引
	public static Directory unitDirectory=null;//缓存单位索引
	public static Map townMap=new HashMap();// 缓存镇工商信息
	public static Map captchaMap=new HashMap();//缓存验证码
	public static Map numMap=new HashMap();// 检索条数
	public static Map severalMpMap=new HashMap();// 检测多音字上一个字
	public static Map viewClounmMap=new HashMap();
	public static Map counmValueMap=new HashMap();  // 融合数据可选字段,用于直接统计 
	public static Map GPSOBJECTMap=new HashMap();  // GPS设备类型
	public static Map objectClounmMap=new HashMap(); // 类型配置
	public static Map addressConfigMap=new HashMap(); //地址检索列配置
	public static Map userDeptCodeMap=new HashMap();  //人员登录
	public static Map serviceMap=new LinkedHashMap();  //服务列表
	public static Map cloumnSQlMap=new HashMap(); //字段查询SQL值
	public static Map layerAdMap= new HashMap();  //图层发布的服务列表
	public static Map userViewProjectMap= new HashMap();  //用户专题角色配置
	public static Map userGnFwMap= new HashMap();  //用户功能权限 
	public static Map<String, String> xqMap= new HashMap<String, String>();  //用户小区收藏
	public static Map<String, String> jzMap= new HashMap<String, String>();  //用户建筑物收藏
	
	public static Map<String, String> mapCodeMap= new HashMap<String, String>();
	
	public static String mapId="322";
	public static Date testTimer;
	static{
		cloumnSQlMap.put("住址省市县区", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("住址乡镇街道", "select name from dm_xz where code = ?");
		cloumnSQlMap.put("住址派出所", "select name from dm_pcs where code = ?");
		cloumnSQlMap.put("住址居委会", "select name from dm_jwh where code = ?");	
		cloumnSQlMap.put("住址街路巷", "select name from dm_dl where code = ?");	
		
		cloumnSQlMap.put("SSQX", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("SSJD", "select name from dm_xz where code = ?");
		cloumnSQlMap.put("SSPCS", "select name from dm_pcs where code = ?");
		
		
		cloumnSQlMap.put("户籍地址省市县区", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("户籍地址乡镇街道", "select name from dm_xz where code = ?");
		cloumnSQlMap.put("户籍地址派出所", "select name from dm_pcs where code = ?");
		cloumnSQlMap.put("户籍地址居委会", "select name from dm_jwh where code = ?");	
		cloumnSQlMap.put("户籍地址街路巷", "select name from dm_dl where code = ?");	
		
		
		cloumnSQlMap.put("实际住址省市县区", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("实际住址乡镇街道", "select name from dm_xz where code = ?");
		cloumnSQlMap.put("实际住址派出所", "select name from dm_pcs where code = ?");
		cloumnSQlMap.put("实际住址居委会", "select name from dm_jwh where code = ?");	
		cloumnSQlMap.put("实际住址街路巷", "select name from dm_dl where code = ?");	
		
		
		cloumnSQlMap.put("暂住地址省市县区", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("暂住地址乡镇街道", "select name from dm_xz where code = ?");
		cloumnSQlMap.put("暂住地址派出所", "select name from dm_pcs where code = ?");
		cloumnSQlMap.put("暂住地址居委会", "select name from dm_jwh where code = ?");	
		cloumnSQlMap.put("暂住地址街路巷", "select name from dm_dl where code = ?");	
		
		
		cloumnSQlMap.put("籍贯省市县区", "select name from dm_xzqh where code = ?");
		cloumnSQlMap.put("性别", "select name from xb where code = ?");
		
		// Assigned through StringToDate, so it is null if the default-locale date format cannot
		// parse this string.
		testTimer=CacheDataListener.StringToDate("2007-11-7 11:40:11");
	}
	/**
	 * Parses with DateFormat.getDateInstance(), the default locale's medium date style, which
	 * reads from the start of the text and may ignore trailing text such as a time; on any failure
	 * it prints the stack trace and returns null.
	 */
	public static Date StringToDate(String strDate){
		Date date1=null;
		try{			
			 DateFormat df=DateFormat.getDateInstance();			
			date1=df.parse(strDate);		 
		}catch(Exception e){
			e.printStackTrace();
		}
		return date1;
		
	}
	/**
	 * Nothing is cached when a session starts.
	 */
	public void sessionCreated(HttpSessionEvent se) {
	}

	// 从Spring上下文获取数据源工厂和JdbcTemplate

	private static void init(HttpSession se) {
		// getRequiredWebApplicationContext throws IllegalStateException when the servlet context
		// holds no root Spring context.
		WebApplicationContext wac = WebApplicationContextUtils
				.getRequiredWebApplicationContext(se
						.getServletContext());
		// Each bean is fetched only on the first call; later calls keep the already stored
		// instance.
		if (dataSourceFactory == null) {
			dataSourceFactory = (DataSourceFactory) wac
					.getBean("dataSourceFactory");
		}
		if (jdbcTemplate == null) {
			jdbcTemplate = (JdbcTemplate) wac
					.getBean("jdbcTemplate");
		}
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		// Removing an absent key is a no-op, so sessions that never stored data end cleanly;
		// entries in all other maps are left as they are.
		String sessionId=se.getSession().getId();
		userMap.remove(sessionId);
		CacheDataListener.searchConfigMap.remove(sessionId);
		captchaMap.remove(sessionId);
	}

}
