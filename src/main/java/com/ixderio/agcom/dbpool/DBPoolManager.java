/*
 * Keeps process-wide registries of connection pools keyed by data source id: Proxool aliases,
 * Oracle geo system users and ArcSDE session pools. The creation methods register a pool and
 * record its key. The lookup methods turn an id into a JDBC connection through the proxool driver
 * URL, or into an SDE session, and return null when no pool exists or an error occurs. The close
 * helpers log failures instead of throwing, and removeDBPool and destroyDBPool tear down one pool
 * or all of them.
 */
package com.ixderio.agcom.dbpool;

import com.ixderio.ads.fw.utils.lang.StringUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.geotools.arcsde.session.ArcSDEConnectionConfig;
import org.geotools.arcsde.session.ISession;
import org.geotools.arcsde.session.ISessionPool;
import org.geotools.arcsde.session.ISessionPoolFactory;
import org.geotools.arcsde.session.SessionPoolFactory;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.configuration.PropertyConfigurator;

/**
 *
 * 管理连接池
 */
public class DBPoolManager {

    private static final Log LOG = LogFactory.getLog(DBPoolManager.class);

    /**
     * Maps id to Proxool alias; an entry is added only after PropertyConfigurator succeeds.
     */
    private static Map<String, String> poolNameMap = new HashMap();

    /**
     * Maps id to the geo system user; only the three-argument createConnectionPool fills it.
     */
    private static Map<String, String> poolSystemUser = new HashMap();

    /**
     * Maps id to the ArcSDE session pool built by createSdeConnectionPool.
     */
    private static Map<String, ISessionPool> poolSdeApi = new HashMap();

    public static void createConnectionPool(String id, Properties properties) {
        try {
            // Proxool registers the pool from the jdbc.proxool keys; if this throws, the id is not
            // recorded and getConnection returns null for it.
            PropertyConfigurator.configure(properties);

            setPoolName(id, properties.getProperty("jdbc.proxool.alias"));

            LOG.info("创建\" " + properties.getProperty("jdbc.proxool.alias") + " \"连接池。。。");
        } catch (ProxoolException e) {
            LOG.error("配置\"" + properties.getProperty("jdbc.proxool.alias") + "\"连接池出错！", e);
        }

    }

    /**
     * Same as the two-argument form, but it also records the system user for later getDbSysUser
     * lookups.
     */
    public static void createConnectionPool(String id, Properties properties, String sysUser){
        try {
            PropertyConfigurator.configure(properties);

            setPoolName(id, properties.getProperty("jdbc.proxool.alias"));
            setDbSysUser(id, sysUser);

            LOG.info("创建\" " + properties.getProperty("jdbc.proxool.alias") + " \"连接池。。。");
        } catch(ProxoolException e) {
            LOG.error("配置\"" + properties.getProperty("jdbc.proxool.alias") + "\"连接池出错！", e);
        }
    }

    public static void createSdeConnectionPool(String id, ArcSDEConnectionConfig ascc){
        try {
            // A pool that already exists for the id is kept, not replaced, so a new config takes
            // effect only after removeDBPool, though the creation message is still logged.
            if (poolSdeApi.get(id) == null) {
                ISessionPoolFactory ascpf = SessionPoolFactory.getInstance();

                ISessionPool ascp = ascpf.createPool(ascc);
                poolSdeApi.put(id, ascp);
            }
            LOG.info("创建SDE:\" " + ascc.getServerName() + "_" + ascc.getUserName() + " \"连接池。。。");
        }
        catch (Exception e){
            LOG.error("配置SDE\"" + ascc.getServerName() + "_" + ascc.getUserName() + "\"连接池出错！", e);
        }
    }

    public static ISession getSDEConnection(String id){
        ISession session=null;
        if (poolSdeApi.get(id) != null){
            try{
                // Borrows a session from the pool; on failure the error is logged and null is
                // returned, and closeConnection(ISession) disposes the session.
                session = poolSdeApi.get(id).getSession();
                LOG.info("当前使用的SDE连接池数量为:" + poolSdeApi.get(id).getInUseCount() + "=====>" + "空闲SDE连接池数量为:" + poolSdeApi.get(id).getAvailableCount());
            }catch (Exception e){
                LOG.error("从SDE连接池" + id + "中获取连接出错！");
            }
        }
        return session;
    }

    public static Connection getConnection(String id)
    {
        Connection conn = null;
        String poolName = getPoolName(id);
        if ((poolName != null) && (!poolName.trim().equals("")))
            try {
                // The proxool. prefix makes DriverManager use the Proxool driver, which serves a
                // connection from the named pool, for example proxool.Oracle_host_orcl_gis.
                conn = DriverManager.getConnection("proxool." + poolName);
            } catch (SQLException e) {
                LOG.error("从连接池" + poolName + "中获取连接出错！", e);
            }
        return conn;
    }

    public static Map<String, Object> getDefaultConnection(){
        Map<String, Object> resultMap = new HashMap();
        Connection conn = null;
        if (!poolNameMap.keySet().isEmpty()) {
            // HashMap keys have no defined order, so the default pool is not tied to creation
            // order.
            String key = poolNameMap.keySet().iterator().next();
            String poolName = poolNameMap.get(key);
            if ((poolName != null) && (!poolName.trim().equals("")))
                try {
                    conn = DriverManager.getConnection("proxool." + poolName);
                } catch (SQLException e) {
                    LOG.error("从连接池" + poolName + "中获取连接出错！", e);
                }
            // geoType is the alias text before the first underscore, for example Oracle from
            // Oracle_host_orcl_gis, and conn stays null if the lookup failed.
            resultMap.put("geoType", poolName.split("_")[0]);
            resultMap.put("conn", conn);
        }
        return resultMap;
    }

    /**
     * Uses the same unordered first-key choice as getDefaultConnection, applied to the SDE pools.
     */
    public static ISession getDefaultSDEConnection(){
        ISession session=null;
        if (!poolSdeApi.keySet().isEmpty()) {
            String key = poolSdeApi.keySet().iterator().next();
            try {
                session = poolSdeApi.get(key).getSession();
            } catch (Exception e) {
                LOG.error("从连接池中获取SDE连接出错！", e);
            }
        }
        return session;
    }

    private static void setPoolName(String id, String name){
        // The first registration wins, and a later call for the same id keeps the old name until
        // removePoolName runs.
        if (!poolNameMap.containsKey(id)) {
            poolNameMap.put(id, name);
        }
    }

    private static void setDbSysUser(String id, String sysUser){
        if (!poolSystemUser.containsKey(id)) {
            poolSystemUser.put(id, sysUser);
        }
    }

    public static String getPoolName(String id){
        if (poolNameMap.containsKey(id)) {
            return poolNameMap.get(id);
        }
        return null;
    }

    private static void removePoolName(String id)
    {
        if (poolNameMap.containsKey(id))
            poolNameMap.remove(id);
    }

    public static String getDbSysUser(String id)
    {
        if (poolSystemUser.containsKey(id)) {
            return poolSystemUser.get(id);
        }
        return null;
    }

    private static void removeDbSysUser(String id)
    {
        if (poolSystemUser.containsKey(id))
            poolSystemUser.remove(id);
    }

    /**
     * Closes the statement before the connection, and each close logs its failure instead of
     * throwing.
     */
    public static void closeConnection(Connection conn, Statement stmt)
    {
        closeStatement(stmt);
        if (conn != null)
            try {
                conn.close();
            } catch (SQLException SQLe) {
                LOG.error("关闭数据库连接！", SQLe);
            }
    }

    public static void closeConnection(ISession session)
    {
        if (session != null) {
            session.dispose();
        }
    }

    public static void closeConnection(Connection conn) {
        if (conn != null)
            try {
                conn.close();
            } catch (SQLException SQLe) {
                LOG.error("关闭连接出错！", SQLe);
            }
    }

    public static void closeStatement(Statement stmt)
    {
        if (stmt != null)
            try {
                stmt.close();
            } catch (SQLException SQLe) {
                LOG.error("关闭Statement出错！", SQLe);
            }
    }

    public static void closeResultSet(ResultSet rs) {
        if (rs == null)
            return;
        try {
            rs.close();
        } catch (SQLException SQLe) {
            LOG.error("关闭结果集出错！", SQLe);
        }
    }

    public static void removeDBPool(String id){
        // An id is handled as either an SDE pool or a Proxool pool; when an SDE pool exists, the
        // Proxool branch is not tried.
        if (poolSdeApi.get(id) != null){
            poolSdeApi.get(id).close();
            poolSdeApi.remove(id);
        }
        else if (StringUtils.isNotEmpty(getPoolName(id))){
            String alias = getPoolName(id);
            try
            {
                if ((alias != null) && (!alias.trim().equals(""))){
                    // The map entries are cleared only after Proxool removes the pool; on
                    // ProxoolException the id stays registered.
                    ProxoolFacade.removeConnectionPool(alias);
                    removePoolName(id);
                    removeDbSysUser(id);
                }
            } catch (ProxoolException e) {
                e.printStackTrace();
            }
        }
    }
    @SuppressWarnings("rawtypes")
    public static void destroyDBPool(){
        // Shuts down all Proxool pools at once, then closes each SDE pool, and finally replaces
        // the maps with empty ones so later lookups return null.
        ProxoolFacade.shutdown();
        Set pa=poolSdeApi.keySet();
        Iterator ite=pa.iterator();
        while(ite.hasNext()){
            poolSdeApi.get(ite.next()).close();
        }
        poolNameMap = null;
        poolNameMap = new HashMap();
        poolSystemUser = null;
        poolSystemUser = new HashMap();
        poolSdeApi = null;
        poolSdeApi = new HashMap();
    }
}
