/*
 * Loads service-control settings from WEB-INF/data.xml under the web application's root into
 * lookup maps and lists held by one shared instance. getInstance creates the instance on first
 * use. init(ServletContext) must run before the map and list getters return anything but null, and
 * each init rebuilds every collection from scratch. Database settings are fixed field values that
 * have getters only.
 */
package com.ixderio.agserver.onlineservice.domain;

import com.ixderio.agserver.onlineservice.utils.TimerFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 服务控制配置信息.
 */
public class ConfigInfo {

	/**
	 * Created lazily by getInstance without locking, and shared by every caller.
	 */
	private static ConfigInfo ci;
	
	private String zjgdcpath = "";//根目录
	private boolean oper = false; //模块启动开关
	private String driverClass="oracle.jdbc.driver.OracleDriver";//数据库驱动
	private String dbUrl="jdbc:oracle:thin:@192.168.18.4:1521:orcl";//数据库地址
	private String dbUser="db_user";//数据库用户
	private String dbPassword="CHANGE_ME";//数据库密码
	
	private HashMap<String,String> compMap;//资源与控件类型对应关系
	private HashMap<String,String> typeMap;//服务与资源类型对应关系
	private HashMap<String,String> operMap;//操作与标识对应关系
	private HashMap<String,String> countMap;//解析流量关系
	private ArrayList<String> parseList;//解析类型列表
	private ArrayList<String> filterList;//排除资源类型
	
	
	public static ConfigInfo getInstance() {
		if (ci == null) {
			ci = new ConfigInfo();
		}
		return ci;
	}
	
	public boolean init(ServletContext context) {
		// The path is joined directly with "WEB-INF/data.xml", so a separator is added to it (some
		// containers give the real path without one).
		this.zjgdcpath = new File(context.getRealPath("/")).getPath() + File.separator;
		// Returns initUrl's result: true when the file was read to the end, false on any read or
		// parse failure.
		return initUrl();
		
	}

	/**
	 * 读取 WEB-INF/data.xml 中的服务控制配置
	 * 
	 * @return
	 */
	private boolean initUrl() {
		System.out.println("【PERMISSION_INFO】 服务控制初始化URL检测配置..."+ TimerFormat.getCurrentDate());
		// New collections are created on each call, so references taken from the getters before a
		// re-init keep the old contents.
		compMap = new HashMap<String,String>();
		typeMap = new HashMap<String,String>();
		operMap = new HashMap<String,String>();
		countMap = new HashMap<String,String>();
		filterList = new ArrayList<String>();
		parseList = new ArrayList<String>();
		try {
			SAXBuilder builder = new SAXBuilder();
			// 不解析外部实体
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			String url = zjgdcpath + "WEB-INF/data.xml";
			Document doc = builder.build(new File(url));
			Element root = doc.getRootElement();
			// Only direct children of the root are examined, and element names other than the five
			// handled are ignored. A repeated key overwrites the earlier map entry, while list
			// entries keep duplicates in file order.
			List<Element> allChildren = root.getChildren();
			for (int i = 0; i < allChildren.size(); i++) {
				String elName = allChildren.get(i).getName();
				if("SERVICECOMP".equals(elName)){
					String compkey = allChildren.get(i).getChild("COMPKEY").getText();
					String compvalue = allChildren.get(i).getChild("COMPVALUE").getText();
					compMap.put(compkey, compvalue);
				}
				if("SERVICETYPE".equals(elName)){
					String typekey = allChildren.get(i).getChild("TYPEKEY").getText();
					String typevalue = allChildren.get(i).getChild("TYPEVALUE").getText();
					String typecount = allChildren.get(i).getChild("TYPECOUNT").getText();
					typeMap.put(typekey, typevalue);
					// countMap is keyed by the type value, not the type key: TYPEKEY k, TYPEVALUE
					// v and TYPECOUNT c give typeMap k to v and countMap v to c.
					countMap.put(typevalue, typecount);
				}
				if("SERVICEOPER".equals(elName)){
					String operkey = allChildren.get(i).getChild("OPERKEY").getText();
					String opervalue = allChildren.get(i).getChild("OPERVALUE").getText();
					operMap.put(operkey, opervalue);
				}
				if("PARSEMXL".equals(elName)){
					String parseKey = allChildren.get(i).getChild("PARSEKEY").getText();
					parseList.add(parseKey);
				}
				if("FILTERTYPE".equals(elName)){
					String filterKey = allChildren.get(i).getChild("FILTERKEY").getText();
					filterList.add(filterKey);
				}
			}
		} catch (Exception e) {
			// A missing child element or an unreadable file ends the loop. Entries read before
			// that point stay, and the method returns false.
			e.printStackTrace();
			return false;
		}
		
		System.out.println("【PERMISSION_INFO】 服务控制初始化URL检测配置结束!"+ TimerFormat.getCurrentDate());
		return true;
	}

	/**
	 * Returns the static shared instance, which is the same whichever object it is called on.
	 */
	public ConfigInfo getCi() {
		return ci;
	}

	public String getZjgdcpath() {
		return zjgdcpath;
	}

	public HashMap<String, String> getCompMap() {
		return compMap;
	}

	public HashMap<String, String> getTypeMap() {
		return typeMap;
	}

	public HashMap<String, String> getOperMap() {
		return operMap;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public String getDbUser() {
		return dbUser;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public boolean isOper() {
		return oper;
	}

	public HashMap<String, String> getCountMap() {
		return countMap;
	}


	public ArrayList<String> getFilterList() {
		return filterList;
	}


	public ArrayList<String> getParseList() {
		return parseList;
	}

}
