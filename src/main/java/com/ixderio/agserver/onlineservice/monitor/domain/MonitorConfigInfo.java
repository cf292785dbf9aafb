/*
 * Holds the monitoring settings and cached lookup data behind a lazily created single instance.
 * init runs three stages in order: it reads WEB-INF/monitorConfig.xml, loads the user, service and
 * control maps from AsmMonitorService, and then schedules the periodic tasks in ExeTask. Each
 * stage runs only if the one before it succeeded. Afterwards, exeDBJobUpdate compares stored job
 * version strings and, for each key that changed, calls the named method of this class by
 * reflection to reload part of the cached data. Other code reads the settings and maps through the
 * getters, which hand out the stored references.
 */
package com.ixderio.agserver.onlineservice.monitor.domain;

import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.UserRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.monitor.task.ExeTask;
import com.ixderio.agserver.onlineservice.permission.util.TimerFormat;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 配置信息
 */
public class MonitorConfigInfo {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MonitorConfigInfo ci;
    // 监控开关
    private boolean wlog = true;
    // 图片存储路径
    private String imagePath = "";
    // 本机IP
    private String localIp = "";
    // 发布路径
    private String zjgdcpath = "";
    // 回收进程时间间隔
    private int recycleOMSpace = 60;

    // 定时任务执行间隔
    private int jobTime = 30;
    // 强制内存更新检查次数
    private int checkCount = 0;

    /**
     * The defaults below apply only until initBase reads the CONFIG element; if that element
     * belongs to another host, they keep these values.
     */
    private double warningMoM = 1;

    private double cutMoM = 1.5;

    private boolean oper = false;

    private String driverClass = "oracle.jdbc.driver.OracleDriver";

    private String dbUrl = "jdbc:oracle:thin:@203.0.113.4:1521:orcl";

    private String dbUser = "monitor_user";

    private String dbPassword = "<DB_PASSWORD>";

    /**
     * The exe*Update methods replace these maps wholesale, so a reader holding an old reference
     * keeps seeing the old map.
     */
    private Map<String, UserRamInfo> userMap;

    private Map<String, ServiceRamInfo> serviceMap;

    /**
     * These lists and maps are static, so every instance shares them, though getInstance only
     * hands out one instance.
     */
    private static List<UserRamInfo> uriList;

    private static List<ServiceRamInfo> sriList;

    private static Map<String, List<String>> uriMap;

    private static Map<String, List<String>> sriMap;

    /**
     * Maps each job key to a version string. Keys take the form prefix@methodName, and the text
     * after the first @ names a public no-argument method of this class.
     */
    private static Map<String, String> jobMap;

    private static Map<String, Integer> ctrlMap;

    /**
     *
     * 得到单例对象 <br>
     *
     * @return MonitorConfigInfo
     */
    public static MonitorConfigInfo getInstance() {
        if (ci == null) {
            ci = new MonitorConfigInfo();
        }
        return ci;
    }

    /**
     *
     * 初始化方法. <br>
     *
     * @param context
     *            ServletContext 应用上下文
     * @return boolean
     */
    public boolean init(ServletContext context) {
        zjgdcpath = new File(context.getRealPath("/")).getPath() + File.separator;
        boolean baseInit = false;
        boolean objInit = false;
        boolean jobInit = false;
        localIp = getLocalIP(); // 获取本机IP
        baseInit = initBase(); // 初始化基础信息
        if (baseInit) {
            objInit = initObjectInfo(); // 初始化内存对象
        }
        if (objInit) {
            jobInit = exeJob(); // 启动定时任务
        }
        // Monitoring stays switched on only if every stage succeeded, and isWlog reports that
        // result.
        wlog = jobInit;
        return jobInit;
    }

    /**
     *
     * 初始化基础信息. <br>
     *
     * @return boolean
     */
    private boolean initBase() {
        System.out.println("【MONITOR_INFO】监控初始化配置信息... " + "时间：" + TimerFormat.getCurrentDate());
        try {
            SAXBuilder builder = new SAXBuilder();
            String url = MonitorConfigInfo.getInstance().zjgdcpath + "WEB-INF/monitorConfig.xml";
            Document doc = builder.build(new File(url));
            Element root = doc.getRootElement();
            // Only children named CONFIG are read. If there are several, later ones overwrite
            // earlier values, and one that belongs to another host stops the whole method.
            List<Element> allChildren = root.getChildren();
            for (int i = 0; i < allChildren.size(); i++) {
                String elName = allChildren.get(i).getName();
                if ("CONFIG".equals(elName)) {
                    // getChild returns null when the named element is absent. The resulting
                    // exception, like a number that fails to parse, is caught below and makes the
                    // method return false; imagePath is set even when the host check then fails.
                    imagePath = allChildren.get(i).getChild("IMAGEPATH").getText();
                    String ramIp = allChildren.get(i).getChild("RAMIP").getText();
                    System.out.println("----------------------------------RAMIP:--------------------------------------------" + ramIp);
                    // An empty RAMIP lets any host take the settings; otherwise it must equal the
                    // dotted address from getLocalIP. If getLocalIP returned null, only an empty
                    // RAMIP passes.
                    if (ramIp == null || "".equals(ramIp) || ramIp.equals(localIp)) {
                        jobTime = Integer.parseInt(allChildren.get(i).getChild("jobTime").getText());
                        warningMoM = Double.parseDouble(allChildren.get(i).getChild("warningMoM").getText());
                        cutMoM = Double.parseDouble(allChildren.get(i).getChild("cutMoM").getText());
                        checkCount = Integer.parseInt(allChildren.get(i).getChild("checkCount").getText());
                        recycleOMSpace = Integer.parseInt(allChildren.get(i).getChild("recycleOMSpace").getText());
                        driverClass = allChildren.get(i).getChild("DRIVERCLASS").getText();
                        dbUrl = allChildren.get(i).getChild("DBURL").getText();
                        dbUser = allChildren.get(i).getChild("DBUSER").getText();
                        dbPassword = allChildren.get(i).getChild("DBPASSWORD").getText();
                    } else {
                        System.out.println("【MONITOR_INFO】监控初始化终止,本机IP:" + localIp + "不进行监控内存控制! " + "时间：" + TimerFormat.getCurrentDate());
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        System.out.println("【MONITOR_INFO】监控初始化配置成功！时间：" + TimerFormat.getCurrentDate());
        return true;
    }

    /**
     *
     * 获取安装位置的IP. <br>
     *
     * @return String
     */
    private String getLocalIP() {
        InetAddress addr = null;
        try {
            addr = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
        // Builds the dotted form from the raw bytes. The & 0xFF turns Java's signed byte into 0 to
        // 255, so a byte of -64 prints as 192. An IPv6 address would give sixteen numbers joined
        // by dots.
        byte[] ipAddr = addr.getAddress();
        String ipAddrStr = "";
        for (int i = 0; i < ipAddr.length; i++) {
            if (i > 0) {
                ipAddrStr += ".";
            }
            ipAddrStr += ipAddr[i] & 0xFF;
        }
        return ipAddrStr;
    }

    /**
     *
     * 初始化内存对象. <br>
     *
     * @return boolean
     */
    private boolean initObjectInfo() {
        System.out.println("【MONITOR_INFO】初始化内存对象... " + "时间：" + TimerFormat.getCurrentDate());
        // Each loader replaces its fields with whatever AsmMonitorService returns, null included,
        // and the method returns true regardless.
        exeUserMapUpdate();
        exeServiceMapUpdate();
        exeLimitMapUpadte();
        // 任务版本基准：之后的变更由DBDetectTask重新加载
        jobMap = AsmMonitorService.getInstance().job();
        System.out.println("【MONITOR_INFO】初始化内存对象结束！ " + "时间：" + TimerFormat.getCurrentDate());
        return true;
    }

    /**
     *
     * 动态配置信息变更. <br>
     *
     * @return boolean
     */
    public boolean exeDBJobUpdate() {
        boolean f = false;
        if (jobMap != null) {
            // The baseline is stored at init (initObjectInfo). Each call compares each key of the
            // old map with the new value, and the changed keys fire their methods.
            Map<String, String> tempJobMap = AsmMonitorService.getInstance().job();
            // A null or empty result leaves the stored baseline untouched and returns false, so
            // the next call compares against the same old versions.
            if (tempJobMap == null || tempJobMap.size() == 0) {
                f = false;
            } else {
                // Only keys already in the old map are checked. A key that appears for the first
                // time triggers nothing, but it is kept in the new baseline.
                Iterator ite = jobMap.keySet().iterator();
                while (ite.hasNext()) {
                    String key = (String) ite.next();
                    String oldNum = jobMap.get(key);
                    String newNum = tempJobMap.get(key);
                    if (oldNum != null && newNum != null && !oldNum.equals(newNum)) {
                        // For a key such as user@exeUserMapUpdate, the method name is
                        // exeUserMapUpdate.
                        String method = key.split("@")[1];
                        try {
                            reflectExeMethod(method);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // Putting the old version back into the new map makes this key differ
                            // again on the next call, so the reload is retried.
                            tempJobMap.put(key, oldNum);
                        }
                    }
                }
                // The new map becomes the baseline even when some reloads failed; those keys carry
                // their old versions.
                jobMap = tempJobMap;
                f = true;
            }
        } else {
            // Without a baseline, the first call only stores one and runs no reload.
            jobMap = AsmMonitorService.getInstance().job();
            f = true;
        }
        return f;
    }

    /**
     *
     * 配置信息变更，重新读取配置文件. <br>
     *
     * @return boolean
     */
    public boolean exeConfigJobUpdate() {
        // Re-reads the file into the same fields; the result of initBase is dropped and the method
        // returns false either way.
        initBase();
        return false;
    }

    /**
     * 反射调用方法
     *
     * @param methodName
     *            动态加载的方法名
     */
    private static void reflectExeMethod(String methodName) {
        try {
            // 动态加载类
            Class cls = Class.forName(MonitorConfigInfo.getInstance().getClass().toString().substring(6));
            // 得到方法名
            Method meth = cls.getMethod(methodName);
            MonitorConfigInfo ci = MonitorConfigInfo.getInstance();
            // 执行方法
            meth.invoke(ci, null);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown by the invoked method, is
            // rethrown unchecked so that exeDBJobUpdate can restore the old version.
            throw new RuntimeException(e);
        }
    }

    /**
     *
     * 更新userMap. <br>
     *
     * @return boolean
     */
    public boolean exeUserMapUpdate() {
        System.out.println("【MONITOR_UPDATE】 检测到 用户 发生更新,exeUserMapUpdate执行内存更新 " + "时间：" + TimerFormat.getCurrentDate());
        // Each of the three fields is replaced by its own service call; nothing here checks that
        // they agree.
        userMap = AsmMonitorService.getInstance().getUserRamInfoMap();
        uriList = AsmMonitorService.getInstance().getAllUserInfoList();
        uriMap = AsmMonitorService.getInstance().getAllUserInfoMap();
        return true;
    }

    /**
     *
     * 更新serviceMap. <br>
     *
     * @return boolean
     */
    public boolean exeServiceMapUpdate() {
        System.out.println("【MONITOR_UPDATE】 检测到 服务 发生更新,exeServiceMapUpdate执行内存更新 " + "时间：" + TimerFormat.getCurrentDate());
        serviceMap = AsmMonitorService.getInstance().getServiceRamInfoMap();
        sriList = AsmMonitorService.getInstance().getAllServiceInfoList();
        sriMap = AsmMonitorService.getInstance().getAllServiceInfoMap();
        return true;
    }

    /**
     *
     * 更新ctrlMap. <br>
     *
     * @return boolean
     */
    public boolean exeLimitMapUpadte() {
        System.out.println("【MONITOR_UPDATE】 检测到切断列表发生更新,exeCutMapUpdate执行内存更新 " + "时间：" + TimerFormat.getCurrentDate());
        ctrlMap = AsmMonitorService.getInstance().getMonitorProCtlAccreditMap();
        return true;
    }

    public boolean exeLimitReset() {
        System.out.println("【MONITOR_UPDATE】 检测到方案或方案授权更新,exeLimitReset执行内存更新 " + "时间：" + TimerFormat.getCurrentDate());
        // Hands the reset to AsmMonitorService and reloads nothing here; reflectExeMethod ignores
        // the false result.
        AsmMonitorService.getInstance().resetMonitorProCtl();
        return false;
    }

    /**
     *
     * 启动定时任务：内存更新、配置文件检测、监控检查. <br>
     *
     * @return boolean
     */
    private boolean exeJob() {
        // 更新内存
        ExeTask.getInstance().executeCheckDBJob("ramUpdate", jobTime, jobTime);
        // 观察配置文件
        ExeTask.getInstance().executeCheckConfigJob("configUpdate", jobTime, jobTime);
        // 定时监控检查
        ExeTask.getInstance().executeMonitorJob("monitorCheck", 60, 12 * 3600);
        // The scheduling step always reports success. ramUpdate and configUpdate both get jobTime
        // for their two timing arguments, while monitorCheck gets 60 and 43200 (12 * 3600).
        return true;
    }

    /**
     * These five methods do nothing and return false. Because they are public and take no
     * arguments, a job key can still name them for reflectExeMethod.
     */
    public boolean exeKeySetMapUpdate() {
        return false;
    }

    public boolean exeDeptPrivMapUpdate() {
        return false;
    }

    public boolean exeRolePrivMapUpdate() {
        return false;
    }

    public boolean exeUserPrivMapUpdate() {
        return false;
    }

    public boolean exeGroupPrivMapUpdate() {
        return false;
    }

    public MonitorConfigInfo getCi() {
        return ci;
    }

    public String getZjgdcpath() {
        return zjgdcpath;
    }

    public int getRecycleOMSpace() {
        return recycleOMSpace;
    }

    public Map<String, ServiceRamInfo> getServiceMap() {
        return serviceMap;
    }

    public Map<String, UserRamInfo> getUserMap() {
        return userMap;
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

    /**
     * Returns the value from the config file once initBase has read it, otherwise the built-in
     * default.
     */
    public String getDbPassword() {
        return dbPassword;
    }

    public int getJobTime() {
        return jobTime;
    }

    public List<UserRamInfo> getUriList() {
        return uriList;
    }

    public List<ServiceRamInfo> getSriList() {
        return sriList;
    }

    public Map<String, String> getJobMap() {
        return jobMap;
    }

    public double getWarningMoM() {
        return warningMoM;
    }

    public double getCutMoM() {
        return cutMoM;
    }

    public Map<String, List<String>> getUriMap() {
        return uriMap;
    }

    public Map<String, List<String>> getSriMap() {
        return sriMap;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public boolean isOper() {
        return oper;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Map<String, Integer> getCtrlMap() {
        return ctrlMap;
    }

    /**
     * True before init runs; after init, false if any stage failed.
     */
    public boolean isWlog() {
        return wlog;
    }
}
