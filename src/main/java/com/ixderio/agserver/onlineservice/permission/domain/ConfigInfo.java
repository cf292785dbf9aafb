/*
 * Loads service-control settings from WEB-INF/proxyConfig.xml and WEB-INF/data.xml, fills
 * in-memory caches of users, tokens, services, traffic limits and user permissions from
 * AsmMonitorService, and then schedules recurring jobs through ExeTask. init runs these four
 * stages in order, and each stage runs only after the previous one succeeds. Afterwards,
 * exeConfigJobUpdate reparses both files. exeDBJobUpdate compares fresh job counters with the
 * cached jobMap and, for each changed key, calls a public no-argument method of this class by
 * reflection. Caches are replaced as whole references rather than edited in place, and getters
 * return whatever reference is current.
 */
package com.ixderio.agserver.onlineservice.permission.domain;

import com.ixderio.agserver.onlineservice.permission.pojo.PermissionInfo;
import com.ixderio.agserver.onlineservice.permission.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.permission.task.ExeTask;
import com.ixderio.agserver.onlineservice.permission.util.TimerFormat;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ConfigInfo {

	private String brokerURL;  //active消息队列连接
	private String zjgdcpath = ""; //服务程序跟路径
	private String configPath = ""; //配置文件路径
	/**
	 * Used both as the delay and as the period argument for the config-check job; the 3600 default
	 * holds until a CONFIG element supplies CONFIGTIME.
	 */
	private int configTime = 3600; //配置文件更新时间
	/**
	 * Second timing argument for the database-check and message-send jobs, whose first argument is
	 * 1000*60.
	 */
	private int jobTime = 10; //定时任务更新时间	
	private int msgSize = 5;  //消息缓存大小
	private double cutMoM = 1.0;  //内存读取量
	private boolean oper = false;    //是否控制服务操作
	
	private String driverClass = "";
	private String dbUrl = "";
	private String dbUser = "";
	private String dbPassword = "";
	
	/**
	 * These six fields are only ever assigned whole new collections, so volatile lets other
	 * threads see each new reference once initUrl publishes it.
	 */
	private volatile HashMap<String,String> compMap; //服务器ID
	private volatile HashMap<String,String> typeMap; //服务器格式
	private volatile HashMap<String,String> operMap; //服务器操作
	/**
	 * Keyed by a service type's TYPEVALUE, not its TYPEKEY, so it is looked up with a value taken
	 * from typeMap.
	 */
	private volatile HashMap<String,String> countMap;  //敏感度控制
	private volatile ArrayList<String> parseList; //日志解析URL
	
	private volatile ArrayList<String> filterList; //服务过滤
	
	//内存总数据Map MAP队列缓存
	private Map<String,String[]> serviceMap; //服务内存
	private Map<String,String> userMap; //用户内存
	private Map<String,String> codeMap; //用户有效性
	private Map<String,String> domainMap;  //域内存
	private Map<String,Boolean> limitMap; //流量
	/**
	 * Each key must contain '@', with the name of a public no-argument method of this class after
	 * it; values are counters compared as strings.
	 */
	private Map<String,String> jobMap; //任务缓存 job：updateCache 10
	
	
	private Map<String,PermissionInfo> domainPermissionMap;  //域权限缓存 domain：C6A0D647
	
	private Map<String,PermissionInfo> userPermissionMap;  //用户权限缓存 user：testUser
	private Map<String,PermissionInfo> groupPermissionMap;  //群组权限缓存 group：testGroup1
	private Map<String,PermissionInfo> deptPermissionMap;  //部门权限缓存 dept：test_dept1
	private Map<String,PermissionInfo> rolePermissionMap;  //角色权限缓存 role：ROLE_test_role1
	
	/**
	 * Shared instance, created on the first getInstance call; all reflective calls run against it.
	 */
	private static ConfigInfo ci;
	
	public static ConfigInfo getInstance() {
		if (ci == null) {
			ci = new ConfigInfo();
		}
		return ci;
	}
	
	/**
	 * 全局内存初始化
	 * 
	 * @param context
	 * @return
	 */
	public boolean init(ServletContext context) {
		// 文件
		zjgdcpath = new File(context.getRealPath("/")).getPath() + File.separator;
		
		//开始初始化配置文档
		boolean baseInit = false;
		boolean urlInit = false;
		boolean objInit = false;
		boolean jobInit = false;
				
		// Each stage runs only if the previous one returned true. initBase and initUrl return
		// false when a file fails to parse, which stops the chain before exeJob.
		baseInit = initBase();
		if (baseInit) {
			urlInit = initUrl();
		}
		if (urlInit) {
			objInit = initObjectInfo();
		}
		if (objInit) {
			jobInit = exeJob();
		}
		// True only when all four stages succeeded; a false result from any stage leaves the later
		// stages unrun and their caches unset.
		return jobInit;
	}
	
	/**
	 * 初始化proxyConfig.xml
	 * 
	 * @return
	 */
	private boolean initBase() {
		System.out.println("【PERMISSION_INFO】 服务控制开始初始化配置... 时间：" + TimerFormat.getCurrentDate());
		try {
			SAXBuilder builder = new SAXBuilder();
			// zjgdcpath is joined without a separator; init gives it a trailing one.
			configPath = zjgdcpath + "WEB-INF/proxyConfig.xml";
			Document doc = builder.build(new File(configPath));
			Element root = doc.getRootElement();
			// Only CONFIG elements are read. If several exist, the last one wins, and if none
			// exists, the field defaults stay.
			List<Element> allChildren = root.getChildren();		
			for (int i = 0; i < allChildren.size(); i++) {
				String elName = allChildren.get(i).getName();
				if ("CONFIG".equals(elName)) {
					// Every listed child must exist: a missing one makes getChild return null and
					// getText throw, and non-numeric text makes parseInt throw. Either way the
					// catch returns false, but fields assigned before the failure keep their new
					// values.
					jobTime = Integer.parseInt(allChildren.get(i).getChild("JOBTIME").getText());
					brokerURL = allChildren.get(i).getChild("BROKERURL").getText();
					msgSize = Integer.parseInt(allChildren.get(i).getChild("MSGSIZE").getText());
					oper = Boolean.valueOf(allChildren.get(i).getChild("OPERCTL").getText());
					configTime = Integer.parseInt(allChildren.get(i).getChild("CONFIGTIME").getText());
					driverClass = allChildren.get(i).getChild("DRIVERCLASS").getText();
					dbUrl = allChildren.get(i).getChild("DBURL").getText();
					dbUser = allChildren.get(i).getChild("DBUSER").getText();
					dbPassword = allChildren.get(i).getChild("DBPASSWORD").getText();
				}				
			}			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}		
		System.out.println("【PERMISSION_INFO】 服务控制初始化配置结束! 时间：" + TimerFormat.getCurrentDate());
		return true;
	}
	
	/**
	 * 初始化data.xml
	 * 
	 * @return
	 */
	private boolean initUrl() {
		System.out.println("【PERMISSION_INFO】 服务控制初始化URL检测配置... 时间：" + TimerFormat.getCurrentDate());
		
		// Fresh collections are created on every reload, so callers holding old references keep
		// the old contents. They replace the fields only once data.xml is read in full.
		HashMap<String,String> compMap = new HashMap<String,String>();
		HashMap<String,String> typeMap = new HashMap<String,String>();
		HashMap<String,String> operMap = new HashMap<String,String>();
		HashMap<String,String> countMap = new HashMap<String,String>();
		
		ArrayList<String> filterList = new ArrayList<String>();
		ArrayList<String> parseList = new ArrayList<String>();
		try {
			SAXBuilder builder = new SAXBuilder();
			String url = zjgdcpath + "WEB-INF/data.xml";
			Document doc = builder.build(new File(url));
			Element root = doc.getRootElement();
			List<Element> allChildren = root.getChildren();		
			// Elements with other names are ignored. A repeated key overwrites the earlier entry
			// in a map, while the lists keep duplicates in file order.
			for (int i = 0; i < allChildren.size(); i++) {
				String elName = allChildren.get(i).getName();
				//读取组件
				if ("SERVICECOMP".equals(elName)) {
					String compkey = allChildren.get(i).getChild("COMPKEY").getText();
					String compvalue = allChildren.get(i).getChild("COMPVALUE").getText();
					compMap.put(compkey, compvalue);
				}
				//读取服务类型
				if ("SERVICETYPE".equals(elName)) {
					String typekey = allChildren.get(i).getChild("TYPEKEY").getText();
					String typevalue = allChildren.get(i).getChild("TYPEVALUE").getText();
					String typecount = allChildren.get(i).getChild("TYPECOUNT").getText();
					typeMap.put(typekey, typevalue);
					// A SERVICETYPE with TYPEKEY a, TYPEVALUE x and TYPECOUNT 5 yields typeMap a→x
					// and countMap x→5, so two types sharing a value share one count.
					countMap.put(typevalue, typecount);
				}
				//读取服务操作
				if ("SERVICEOPER".equals(elName)) {
					String operkey = allChildren.get(i).getChild("OPERKEY").getText();
					String opervalue = allChildren.get(i).getChild("OPERVALUE").getText();
					operMap.put(operkey, opervalue);
				}
				//要解析的服务器日志
				if ("PARSEMXL".equals(elName)) {
					String parseKey = allChildren.get(i).getChild("PARSEKEY").getText();
					parseList.add(parseKey);
				}
				//要排除的日志字段
				if ("FILTERTYPE".equals(elName)) {
					String filterKey = allChildren.get(i).getChild("FILTERKEY").getText();
					filterList.add(filterKey);
				}
			}
			// Reached only after the whole document has been read, so a parse failure leaves all
			// six previous collections in place.
			this.compMap = compMap;
			this.typeMap = typeMap;
			this.operMap = operMap;
			this.countMap = countMap;
			this.filterList = filterList;
			this.parseList = parseList;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}		
		System.out.println("【PERMISSION_INFO】 服务控制初始化URL检测配置结束! 时间：" + TimerFormat.getCurrentDate());
		return true;
	}
	
	/**
	 * 通过AsmMonitorService初始化内存对象
	 * 1、缓存用户列表到内存
	 * 2、缓存服务列表到内存
	 * 3、缓存服务流量限制到内存
	 * 4、缓存用户权限到内存
	 * 5、缓存任务检测对象到内存
	 * 
	 * @return
	 */
	private boolean initObjectInfo() {
		System.out.println("【PERMISSION_INFO】 服务控制开始初始化内存对象... 时间：" + TimerFormat.getCurrentDate());
		// Results from AsmMonitorService are stored unchecked and this stage always reports
		// success, so null caches are not detected here.
		exeUserMapUpdate();
		exeServiceMapUpdate();
		exeLimitMapUpadte();
		
		//用户权限缓存初始化
		exePrivMapUpdate();
		
		//job任务检测对象
		initJobMap();

		System.out.println("【PERMISSION_INFO】 服务控制初始化内存对象结束 时间：" + TimerFormat.getCurrentDate());
		return true;
	}
	
	public boolean exeJob() {
		
		//定时任务初始化
		//服务数据库资源定时检测
		ExeTask.getInstance().executeCheckDBJob("ramUpdate", 1000*60, jobTime);
		//服务配置文件定时检测
		ExeTask.getInstance().executeCheckConfigJob("configUpdate", configTime, configTime);
		//服务调用日志定时发送到消息队列
		ExeTask.getInstance().executeSendMessageJob("sendMessage", 1000*60, jobTime);
		return true;
	}
	
	public boolean exeConfigJobUpdate() {
		// initUrl runs even if initBase fails, and the method returns false whatever either stage
		// returns.
		initBase();
		initUrl();
		return false;
	}
	
	
	/**
	 * 检测到更新需要执行对应的任务
	 * 
	 * @return
	 */
	public boolean exeDBJobUpdate() {
		// On the first call, or when no map has been cached yet, the fresh counters are stored
		// without running any update method.
		if (jobMap != null) {
			//查询如果发现数据库有更新
			Map<String,String> tempJobMap = AsmMonitorService.getInstance().job();			
			// A null or empty result keeps the cached counters and reports false, so the next run
			// compares against the same old values.
			if (tempJobMap == null || tempJobMap.size() ==0) {
				return false;
			}
			// Copied because the catch below writes into it, so the map returned by
			// AsmMonitorService is not altered.
			tempJobMap = new HashMap<String,String>(tempJobMap);
			// Only keys already cached are compared. A key that is new in the fresh map is adopted
			// without running its method, and a key absent from it is dropped.
			Iterator it = jobMap.keySet().iterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				String oldNum = jobMap.get(key);
				String newNum = tempJobMap.get(key);
				if (oldNum != null && newNum != null && !oldNum.equals(newNum)) {
					//开始提取key值
					String method = key.split("@")[1];
					//开始服务反射
					try {
						reflectExeMethod(method);
					} catch (RuntimeException e) {
						e.printStackTrace();
						// Restoring the old counter keeps the difference in place, so the next run
						// retries the same method.
						tempJobMap.put(key, oldNum);
					}
				}
			}
			//赋值对象
			jobMap = tempJobMap;
		} else {
			//更新为最新对象
			jobMap = AsmMonitorService.getInstance().job();
		}		
		return true;		
	}
	
	/**
	 * 反射执行本类的无参方法
	 */
	private void reflectExeMethod(String methodName) {
		try {
		  // getClass().toString() yields "class " plus the qualified name, and substring(6) drops
		  // that six-character prefix. getMethod finds only public no-argument methods. A name
		  // that does not match one is passed to the caller as a RuntimeException.
		  Class cls = Class.forName(ConfigInfo.getInstance().getClass().toString().substring(6)); 
		  // Only public methods taking no parameters are found, which matches the exe* update
		  // methods below.
		  Method meth = cls.getMethod(methodName);
		  ConfigInfo ci = ConfigInfo.getInstance();
		  // Invoked on the shared instance, and the boolean result is discarded.
		  meth.invoke(ci, new Object[]{}); 
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 任务监控MAP
	 * @return
	 */
	private boolean initJobMap() {
		System.out.println("【PERMISSION_INFO】 服务控制初始化任务检测对象 时间：" + TimerFormat.getCurrentDate());
		// Sets the baseline counters that exeDBJobUpdate later compares against.
		jobMap = AsmMonitorService.getInstance().job();
		return true;
	}
	
	public boolean exeLimitMapUpadte() {
		System.out.println("【PERMISSION_UPDATE】 检测到流量限制发生更新,exeLimitMapUpadte执行内存更新 时间：" + TimerFormat.getCurrentDate());
		// Replaces the reference; readers holding the previous map keep the old contents.
		limitMap = AsmMonitorService.getInstance().getLimitMap();
		return true;
	}
	
	//重置流量资源信息，未启用
	public boolean exeLimitReset() {
		return false;
	}
	
	 public boolean exeUserMapUpdate() {
		System.out.println("【PERMISSION_UPDATE】 检测到用户发生更新,exeUserMapUpdate执行内存更新 时间：" + TimerFormat.getCurrentDate());
		// Both maps are refreshed together so that user data and token-to-user data come from the
		// same moment.
		userMap = AsmMonitorService.getInstance().getUserRamInfoMap();
		codeMap = AsmMonitorService.getInstance().getTokenUserIdMap();
		return true;
	}
	
	public boolean exeServiceMapUpdate() {
		System.out.println("【PERMISSION_UPDATE】 检测到服务发生更新,exeServiceMapUpdate执行内存更新 时间：" + TimerFormat.getCurrentDate());
		serviceMap = AsmMonitorService.getInstance().getServiceRamInfoMap();
		return true;
	}
	

	//初始化权限标识
	public boolean exePrivMapUpdate() {
		// Only user permissions are refreshed; the group, dept, role and domain permission maps
		// are not assigned here.
		exeUserPrivMapUpdate();
		return true;
	}
	
	//用户权限缓存
	public boolean exeUserPrivMapUpdate() {
		System.out.println("【PERMISSION_UPDATE】 检测到用户或角色权限发生更新,exeUserPrivMapUpdate执行内存更新 时间：" + TimerFormat.getCurrentDate());
		userPermissionMap = AsmMonitorService.getInstance().getUserPermissionMap();
		return true;
	}

	
	public ConfigInfo getCi() {
		return ci;
	}

	public String getBrokerURL() {
		return brokerURL;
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

	public int getJobTime() {
		return jobTime;
	}

	public Map<String, String> getJobMap() {
		return jobMap;
	}

	public double getCutMoM() {
		return cutMoM;
	}

	public Map<String, PermissionInfo> getGroupPermissionMap() {
		return groupPermissionMap;
	}

	public Map<String, PermissionInfo> getDeptPermissionMap() {
		return deptPermissionMap;
	}

	public Map<String, PermissionInfo> getRolePermissionMap() {
		return rolePermissionMap;
	}

	public Map<String, PermissionInfo> getUserPermissionMap() {
		return userPermissionMap;
	}


	public boolean isOper() {
		return oper;
	}

	public Map<String, PermissionInfo> getDomainPermissionMap() {
		return domainPermissionMap;
	}

	public HashMap<String, String> getCountMap() {
		return countMap;
	}

	public String getConfigPath() {
		return configPath;
	}

	public Map<String, String[]> getServiceMap() {
		return serviceMap;
	}



	public Map<String, String> getUserMap() {
		return userMap;
	}

	public Map<String, String> getDomainMap() {
		return domainMap;
	}

	public Map<String, Boolean> getLimitMap() {
		return limitMap;
	}

	public ArrayList<String> getFilterList() {
		return filterList;
	}

	public int getConfigTime() {
		return configTime;
	}

	public int getMsgSize() {
		return msgSize;
	}

	public Map<String, String> getCodeMap() {
		return codeMap;
	}

	public ArrayList<String> getParseList() {
		return parseList;
	}
	
}
