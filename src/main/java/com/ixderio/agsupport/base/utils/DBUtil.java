/*
 * Wraps one JDBC Connection to run queries that come back as lists of maps, and builds insert,
 * update and delete SQL from maps of column values. Queries prepare the statement, bind values
 * through setParameter, and turn each row into a ReflectMap through dataPackaging, mapRow and
 * getColumrsval before closing their resources. Writes go through operate, which takes column
 * metadata from getMetaData and a WHERE clause from getCondition, lets getSaveOrUpdateSQL choose
 * between insert, update or nothing, and runs the result with executeUpdate. Column metadata and
 * primary keys are cached in static maps keyed by connection URL plus lowercased table name, so
 * all instances share them. construts must have run, directly or through the Connection
 * constructor, before any database call, because it sets conn, url and dbType.
 */
package com.ixderio.agsupport.base.utils;

import com.ixderio.agsupport.base.web.templete.util.Uuid;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Besides the database calls, the public methods operateLog, isExclude, exchangeCoName,
 * exchangeTbName, createUuid and getIgnoreColumn are overridable points that here return their
 * input, a fixed value or a new UUID string.
 */
public class DBUtil {

    /**
     * Null until construts runs and again after close; the query and write methods dereference it
     * without a null check, so they need an open connection.
     */
    protected Connection conn = null;

    /**
     * Filled lazily from getIgnoreColumn on the first ignoreColumn call and then reused, so
     * getIgnoreColumn is consulted once per instance.
     */
    private String[] ignoreColumns = null;

    /**
     * Static cache from "url_lowertablename" to a column map whose values hold typeName,
     * isNullable and disPlaySize; it is shared by every instance and connection, and an entry goes
     * away only through clearMetaData.
     */
    private static Map metaData = null;

    /**
     * Static cache from "url_lowertablename" to the key column names found by getPrimaryKey; shown
     * code only adds entries to it.
     */
    private static Map primaryKey = null;

    /**
     * Connection URL from the driver metadata; it prefixes every cache key so that the same table
     * name on different databases gets separate entries.
     */
    private String url = null;

    /**
     * Affects only the generated write SQL: when true, values become ? placeholders bound through
     * setParameter; when false, they are written inline as literals by formatValue. Queries go
     * through prepareStatement in either case.
     */
    public boolean isPrepareStatement = false; // 是否为PrepareStatement方式

    /**
     * Printing goes to standard output only after a statement succeeds, in the form "SQL: <sql> :
     * v1, v2"; executeUpdate prints when either this flag or isPrintUpdateSQL is set.
     */
    public boolean isPrintSQL = false; // 是否打印全部SQL

    public boolean isPrintUpdateSQL = false; // 是否打印增删改SQL

    /**
     * -1 means find reads every row; any other value caps the rows through dataPackaging, and 0 or
     * another negative value gives an empty list because the cap loop never starts. findFirst
     * ignores this and always reads one row.
     */
    private int maxRow = -1; // 查询最大记录

    // 是否返回简状(去掉字段名中的下划线)
    public boolean forShort = false;

    // 数据库类型(默认为Sybase) 参数值有:ora-Oracle,syb-Sybase,db2-DB2
    private String dbType = "syb";

    /**
     * Oracle format mask passed to to_date by exchangeDate; it uses Oracle tokens (mm month, hh24
     * hour, mi minute), not SimpleDateFormat patterns.
     */
    protected static String dateFormat = "yyyy-mm-dd hh24:mi:ss";

    /**
     * Oracle mask passed to to_timestamp by exchangeTimestamp, with three digits of fractional
     * seconds.
     */
    protected static String timestampFormat = "yyyy-mm-dd hh24:mi:ss.xff3";

    // 针对db2，日期格式的正则表达式：yyyy-MM-dd hh:mm:ss.SSSSSS
    protected static String db2_dateFormatRegex = "^.*\\s\\d{2}:\\d{2}:\\d{2}(\\.\\d*)?$";

    /**
     * Leaves conn and url null; construts must be called before the instance touches a database.
     */
    public DBUtil() {
    }

    public DBUtil(Connection conn) {
        construts(conn);
    }

    /**
     * Takes the connection and picks dbType by substring of the lowercased driver name, checking
     * oracle, then sybase, then db2; if none matches, dbType keeps its previous value ("syb" by
     * default, or whatever setDbType set).
     */
    public void construts(Connection conn) {

        try {
            this.conn = conn;

            // This local JDBC metadata object hides the static metaData cache field inside this
            // method.
            DatabaseMetaData metaData = conn.getMetaData();
            String driverName = metaData.getDriverName().toLowerCase();
            if (driverName.indexOf("oracle") != -1)
                this.dbType = "ora";
            else if (driverName.indexOf("sybase") != -1)
                this.dbType = "syb";
            else if (driverName.indexOf("db2") != -1)
                this.dbType = "db2";
            this.url = metaData.getURL();
            // A null URL becomes "" so cache keys read "_table" instead of starting with "null".
            if (this.url == null)
                this.url = "";
        } catch (SQLException e) {
            // On failure the connection is closed and conn set to null before the unchecked
            // rethrow, so the instance can't be reused without another construts call.
            e.printStackTrace();
            close();
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 数据库类型
     *
     * @param dbType 参数值有:ora-Oracle,syb-Sybase,db2-DB2
     */
    public void setDbType(String dbType) {
        // Overrides the detected type; getColumrsval, formatValue and excpreObject compare it
        // without regard to case, and any value other than ora or db2 gets the generic quoting in
        // formatValue.
        this.dbType = dbType;
    }

    /**
     * 设置最大返回记录
     *
     * @param maxRow 最大返回记录
     */
    public void setMaxRow(int maxRow) {
        // Read only by find(String, List, boolean); see the maxRow field for how -1, 0 and
        // negative values behave.
        this.maxRow = maxRow;
    }

    /**
     * 设置是否自动
     *
     * @param isAuto 是否自动
     */
    public void setAutoCommit(boolean isAuto) {
        // Does nothing when there is no connection; a driver failure is rethrown unchecked with
        // the cause kept.
        if (this.conn != null)
            try {
                this.conn.setAutoCommit(isAuto);
            } catch (SQLException ex) {
                throw new IllegalStateException(ex.getMessage(), ex);
            }
    }

    /**
     * 设置是否为PrepareStatement方式
     *
     * @param prepareStatement 是否为PrepareStatement方式
     */
    public void setPrepareStatement(boolean prepareStatement) {
        isPrepareStatement = prepareStatement;
    }

    /**
     * 关闭数据连接
     */
    public void close() {
        // Errors from closing are swallowed; the finally block checks and closes again in case the
        // first attempt threw before the connection closed, and conn ends up null in every case.
        try {
            if (this.conn != null && !this.conn.isClosed())
                this.conn.close();
        } catch (Exception ex) {
        } finally {
            try {
                if (this.conn != null && !this.conn.isClosed())
                    this.conn.close();
            } catch (SQLException ex) {
            } finally {
                this.conn = null;
            }
        }
    }

    /**
     * 提交
     *
     * @throws Exception 数据库异常
     */
    public void commit() throws Exception {
        try {
            // A null connection makes this a no-op; a driver failure comes back as a checked
            // Exception carrying only the message.
            if (this.conn != null)
                this.conn.commit();
        } catch (SQLException ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * 回滚
     */
    public void rollback() throws Exception {
        try {
            // A null connection makes this a no-op; the SQLException is kept as the cause of the
            // checked Exception.
            if (this.conn != null)
                this.conn.rollback();
        } catch (SQLException ex) {
            throw new Exception(ex.getMessage(), ex);
        }
    }

    /**
     * 获取记录集
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql, List values, boolean forShort) throws Exception {

        // All find overloads end here; the forShort argument, not the field, decides key
        // shortening for this call.
        List list = null;
        PreparedStatement pStmt = null;
        ResultSet resultSet = null;

        try {
            pStmt = this.conn.prepareStatement(sql);
            if (values != null) {
                // Binds values by position starting at index 1, so the list order must match the ?
                // placeholders in sql.
                setParameter(pStmt, values);
            }
            resultSet = pStmt.executeQuery();

            // -1 reads the whole result set; any other maxRow stops after that many rows without
            // reading further.
            if (this.maxRow == -1) {
                list = dataPackaging(resultSet);
            } else {
                list = dataPackaging(resultSet, this.maxRow);
            }
            if (this.isPrintSQL) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; values != null && i < values.size(); i++) {
                    if (i == 0)
                        sb.append(": " + values.get(i));
                    else
                        sb.append(", " + values.get(i));
                }
                System.out.println("SQL: " + sql + " " + sb);
            }
        } catch (SQLException e) {
            // Only SQLException is caught; it is rethrown with the SQL text and parameter values
            // added to the message and the cause chained, while other exceptions propagate
            // unchanged.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; values != null && i < values.size(); i++) {
                if (i == 0)
                    sb.append(": " + values.get(i));
                else
                    sb.append(", " + values.get(i));
            }
            throw new Exception(e.getMessage() + " SQL: " + sql + " " + sb, e);
        } finally {
            // The result set is closed before its statement; close errors are ignored so they
            // can't hide the query result or the original exception.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    resultSet = null;
                }
            }
            if (pStmt != null) {
                try {
                    pStmt.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    pStmt = null;
                }
            }
        }
        // Runs after the resources are closed; convShort replaces every row in the list with a new
        // map whose keys have underscores removed, e.g. "USER_NAME" becomes "USERNAME".
        if (forShort) {
            convShort(list);
        }
        return list;
    }

    /**
     * 获取记录集
     *
     * @param sql SQL语句
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql) throws Exception {
        // The typed null variable selects the List overload; a bare null literal would match both
        // the List and the Object[] overloads and not compile.
        List values = null;
        return find(sql, values);
    }

    /**
     * 获取记录集
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql, List values) throws Exception {
        // Uses the instance forShort setting.
        return find(sql, values, this.forShort);
    }

    /**
     * 获取记录集
     *
     * @param sql   SQL语句
     * @param param 参数
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql, Object param) throws Exception {
        // A single argument is wrapped in a one-element array, so a null param is bound as SQL
        // NULL; a List passed through a variable of static type Object also lands here and is
        // bound as one value through setObject.
        return find(sql, new Object[]{param});
    }

    /**
     * 获取记录集
     *
     * @param sql    SQL语句
     * @param params 参数
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql, Object[] params) throws Exception {
        return find(sql, params, this.forShort);
    }

    /**
     * 获取记录集
     *
     * @param sql    SQL语句
     * @param params 参数
     * @return 返回数据List集合
     * @throws Exception 数据库异常
     */
    public List find(String sql, Object[] params, boolean forShort) throws Exception {
        List list = null;
        // A null array means no binding; otherwise Arrays.asList gives a fixed-size view over the
        // array.
        if (params != null)
            list = Arrays.asList(params);
        return find(sql, list, forShort);
    }

    /**
     * 获取第一条记录
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回数据Map集合
     * @throws Exception 数据库异常
     */
    public Map findFirst(String sql, List values, boolean forShort) throws Exception {
        // Same flow as find, but reads at most one row.
        Map map = null;
        PreparedStatement pStmt = null;
        ResultSet resultSet = null;

        try {
            pStmt = this.conn.prepareStatement(sql);
            if (values != null) {
                setParameter(pStmt, values);
            }
            resultSet = pStmt.executeQuery();
            List list = dataPackaging(resultSet, 1);
            // No row gives an empty ReflectMap rather than null, so callers such as
            // getSaveOrUpdateSQL and isExist test isEmpty.
            if (list.size() > 0)
                map = (Map) list.get(0);
            else
                map = new ReflectMap();
            if (this.isPrintSQL) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; values != null && i < values.size(); i++) {
                    if (i == 0)
                        sb.append(": " + values.get(i));
                    else
                        sb.append(", " + values.get(i));
                }
                System.out.println("SQL: " + sql + " " + sb);
            }
        } catch (SQLException e) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; values != null && i < values.size(); i++) {
                if (i == 0)
                    sb.append(": " + values.get(i));
                else
                    sb.append(", " + values.get(i));
            }
            throw new Exception(e.getMessage() + " SQL: " + sql + " " + sb, e);
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    resultSet = null;
                }
            }
            if (pStmt != null) {
                try {
                    pStmt.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    pStmt = null;
                }
            }
        }
        // convShort(Map) rewrites the keys of the returned map in place.
        if (forShort) {
            convShort(map);
        }
        return map;
    }

    /**
     * 获取第一条记录
     *
     * @param sql SQL语句
     * @return 返回数据Map集合
     * @throws Exception 数据库异常
     */
    public Map findFirst(String sql) throws Exception {
        // The typed null selects the List overload, as in find(String).
        List values = null;
        return findFirst(sql, values);
    }

    /**
     * 获取第一条记录
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回数据Map集合
     * @throws Exception 数据库异常
     */
    public Map findFirst(String sql, List values) throws Exception {
        // Uses the instance forShort setting.
        return findFirst(sql, values, this.forShort);
    }

    /**
     * 获取第一条记录
     *
     * @param sql   SQL语句
     * @param param 参数
     * @return 返回数据Map集合
     * @throws Exception 数据库异常
     */
    public Map findFirst(String sql, Object param) throws Exception {
        // Wraps the argument in a one-element array; a null param becomes one SQL NULL parameter.
        return findFirst(sql, new Object[]{param});
    }

    /**
     * 获取第一条记录
     *
     * @param sql    SQL语句
     * @param params 参数
     * @return 返回数据Map集合
     * @throws Exception 数据库异常
     */
    public Map findFirst(String sql, Object[] params) throws Exception {
        // Passes through findFirst(String, List), so the instance forShort setting applies.
        List list = null;
        if (params != null)
            list = Arrays.asList(params);
        return findFirst(sql, list);
    }

    /**
     * 获取第一条记录列
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回数据Object集合
     * @throws Exception 数据库异常
     */
    public Object findFirstColum(String sql, List values) throws Exception {
        // Returns the first column of the first row, or null when the query yields no rows; no key
        // shortening applies.
        Object result = null;
        PreparedStatement pStmt = null;
        ResultSet resultSet = null;
        try {
            pStmt = this.conn.prepareStatement(sql);
            if (values != null) {
                setParameter(pStmt, values);
            }
            resultSet = pStmt.executeQuery();

            if (resultSet.next()) {
                // Goes through getColumrsval, so on Oracle blank values already come back as null
                // and date values as Timestamp.
                result = getColumrsval(resultSet, 1);
                // A value whose text is "null" or "[NULL]", ignoring case and surrounding spaces,
                // becomes Java null; an empty string is kept.
                if (isNull(result))
                    result = null;
            }

            if (this.isPrintSQL) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; values != null && i < values.size(); i++) {
                    if (i == 0)
                        sb.append(": " + values.get(i));
                    else
                        sb.append(", " + values.get(i));
                }
                System.out.println("SQL: " + sql + " " + sb);
            }
        } catch (SQLException e) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; values != null && i < values.size(); i++) {
                if (i == 0)
                    sb.append(": " + values.get(i));
                else
                    sb.append(", " + values.get(i));
            }
            throw new Exception(e.getMessage() + " SQL: " + sql + " " + sb, e);
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    resultSet = null;
                }
            }
            if (pStmt != null) {
                try {
                    pStmt.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    pStmt = null;
                }
            }
        }
        return result;
    }

    /**
     * 获取第一条记录列
     *
     * @param sql SQL语句
     * @return 返回数据Object集合
     * @throws Exception 数据库异常
     */
    public Object findFirstColum(String sql) throws Exception {
        // The typed null selects the List overload.
        List values = null;
        return findFirstColum(sql, values);
    }

    /**
     * 获取第一条记录列
     *
     * @param sql   SQL语句
     * @param param 参数
     * @return 返回数据Object集合
     * @throws Exception 数据库异常
     */
    public Object findFirstColum(String sql, Object param) throws Exception {
        // A single argument is bound as one parameter, null giving SQL NULL.
        return findFirstColum(sql, new Object[]{param});
    }

    /**
     * 获取第一条记录列
     *
     * @param sql    SQL语句
     * @param params 参数
     * @return 返回数据Object集合
     * @throws Exception 数据库异常
     */
    public Object findFirstColum(String sql, Object[] params) throws Exception {
        // params goes straight to Arrays.asList, so a null array throws NullPointerException here
        // instead of meaning no parameters.
        List list = Arrays.asList(params);
        return findFirstColum(sql, list);
    }

    /**
     * The varargs reach find(String, Object[]), and each row adds one entry, the key column's
     * value mapped to the value column's value; for rows {ID=1,NAME=a} and {ID=2,NAME=b} with key
     * "ID" and value "NAME" the result is {1=a, 2=b}. A repeated key keeps the last row, and when
     * forShort is on the key and value names must be given without underscores.
     */
    public Map findForMap(String sql, String key, String value,
                          Object... param) throws Exception {
        List list = this.find(sql, param);
        Map result = new ReflectMap();
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            result.put(map.get(key), map.get(value));
        }
        return result;
    }

    /**
     * 增删改
     *
     * @param sql SQL语句
     * @return 返回操作影响的数量
     * @throws Exception 数据库异常
     */
    public int executeUpdate(String sql) throws Exception {
        // The typed null selects the List overload.
        List values = null;
        return executeUpdate(sql, values);
    }

    /**
     * 增删改
     *
     * @param sql   SQL语句
     * @param param 参数
     * @return 返回操作影响的数量
     * @throws Exception 数据库异常
     */
    public int executeUpdate(String sql, Object param) throws Exception {
        // A single argument becomes a one-element array; null binds SQL NULL.
        return executeUpdate(sql, new Object[]{param});
    }

    /**
     * 增删改
     *
     * @param sql    SQL语句
     * @param params 参数
     * @return 返回操作影响的数量
     * @throws Exception 数据库异常
     */
    public int executeUpdate(String sql, Object[] params) throws Exception {
        // A null array means no parameters.
        List list = null;
        if (params != null)
            list = Arrays.asList(params);
        return executeUpdate(sql, list);
    }

    /**
     * 增删改
     *
     * @param sql    SQL语句
     * @param values 参数
     * @return 返回操作影响的数量
     * @throws Exception 数据库异常
     */
    public int executeUpdate(String sql, List values) throws Exception {
        // Null or blank SQL returns 0 without touching the connection; getSaveOrUpdateSQL can hand
        // operate a null SQL string, which ends here.
        if (sql == null || sql.trim().length() == 0)
            return 0;

        int operationFlag = 0;
        PreparedStatement pStmt = null;
        try {
            pStmt = this.conn.prepareStatement(sql);
            if (values != null) {
                setParameter(pStmt, values);
            }
            // The driver's update count is returned unchanged.
            operationFlag = pStmt.executeUpdate();
            // Logs when either print flag is set, and only after a successful execution.
            if (this.isPrintSQL || this.isPrintUpdateSQL) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; values != null && i < values.size(); i++) {
                    if (i == 0)
                        sb.append(": " + values.get(i));
                    else
                        sb.append(", " + values.get(i));
                }
                System.out.println("SQL: " + sql + " " + sb);
            }
        } catch (SQLException e) {
            // SQLException is rethrown with the SQL and parameters in the message and the cause
            // chained.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; values != null && i < values.size(); i++) {
                if (i == 0)
                    sb.append(": " + values.get(i));
                else
                    sb.append(", " + values.get(i));
            }
            throw new Exception(e.getMessage() + " SQL: " + sql + " " + sb, e);
        } finally {
            if (pStmt != null) {
                try {
                    pStmt.close();
                } catch (SQLException ignored) { // ignored
                } finally {
                    pStmt = null;
                }
            }
        }
        return operationFlag;
    }

    /**
     * 删除一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkField   逻辑主键
     * @throws Exception 数据库异常
     */
    public void delete(String tableName, Map dataMap, String pkField) throws Exception {
        // The single key name serves as both physical and logical key.
        delete(tableName, dataMap, new String[]{pkField});
    }

    /**
     * 删除一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void delete(String tableName, Map dataMap, String[] pkFields) throws Exception {
        // The row is wrapped in a new modifiable list because operate may replace list entries.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        delete(tableName, mapList, pkFields);
    }

    /**
     * 删除多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkField   逻辑主键
     * @throws Exception 数据库异常
     */
    public void delete(String tableName, List mapList, String pkField) throws Exception {
        delete(tableName, mapList, new String[]{pkField});
    }

    /**
     * 删除多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void delete(String tableName, List mapList, String[] pkFields) throws Exception {
        // Passes pkFields as the logical keys too; for mode 'D', operate builds "delete from
        // <table> where k1=v1 and k2=v2" per row from getCondition.
        operate(tableName, mapList, pkFields, pkFields, 'D');
    }

    /**
     * 新增一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkName    主键字段名(为空时自动生成)
     * @return 主键值
     * @throws Exception 数据库异常
     */
    public String save(String tableName, Map dataMap, String pkName) throws Exception {
        // A null or empty map inserts nothing and returns null.
        if (dataMap == null || dataMap.isEmpty())
            return null;
        List mapList = new LinkedList();
        mapList.add(dataMap);
        // The key value is cast to String, so a non-String value here throws ClassCastException.
        String pkValue = (String) dataMap.get(pkName);
        // isBank counts null, whitespace, "null" and "[NULL]" as blank; a new UUID string is then
        // put into the caller's map before the insert, so the caller also sees the generated key.
        if (isBank(pkValue)) {
            pkValue = Uuid.create().toString();
            dataMap.put(pkName, pkValue);
        }
        // Logical keys are empty and mode is 'S', so no existence query runs and the row is always
        // inserted.
        operate(tableName, mapList, new String[]{pkName}, new String[0], 'S');
        return pkValue;
    }

    /**
     * 新增一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @throws Exception 数据库异常
     */
    public void save(String tableName, Map dataMap) throws Exception {
        // The row is wrapped in a new modifiable list because operate may replace list entries.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        save(tableName, mapList);
    }

    /**
     * 新增多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @throws Exception 数据库异常
     */
    public void save(String tableName, List mapList) throws Exception {
        // Empty key arrays mean no key generation and no existence check: each row becomes a plain
        // insert of the columns it holds.
        operate(tableName, mapList, new String[0], new String[0], 'S');
    }

    /**
     * 修改一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkField   逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, Map dataMap, String pkField) throws Exception {
        // The single key name serves as both physical and logical key.
        update(tableName, dataMap, new String[]{pkField});
    }

    /**
     * 修改一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, Map dataMap, String[] pkFields) throws Exception {
        // Wraps the row in a new modifiable list for operate.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        update(tableName, mapList, pkFields);
    }

    /**
     * 修改一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, Map dataMap, String[] pkFields, String[] logicPks) throws Exception {
        // Wraps the row in a new modifiable list; logicPks choose the WHERE columns and are left
        // out of the SET list.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        update(tableName, mapList, pkFields, logicPks);
    }

    /**
     * 修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkField   逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, List mapList, String pkField) throws Exception {
        // The single key name serves as both physical and logical key.
        update(tableName, mapList, new String[]{pkField});
    }

    /**
     * 修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, List mapList, String[] pkFields) throws Exception {
        // Mode 'U' only updates: a row whose keys match nothing gets a null SQL from
        // getSaveOrUpdateSQL, which executeUpdate turns into a 0 count, so nothing is written.
        operate(tableName, mapList, pkFields, pkFields, 'U');
    }

    /**
     * 修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void update(String tableName, List mapList, String[] pkFields, String[] logicPks)
            throws Exception {
        // pkFields are the keys filled with generated values on insert, and logicPks are the WHERE
        // columns; mode 'U' means only the update path is taken.
        operate(tableName, mapList, pkFields, logicPks, 'U');
    }

    /**
     * 新增或修改一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkField   逻辑主键
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, Map dataMap, String pkField) throws Exception {
        // The single key name serves as both physical and logical key.
        saveOrUpdate(tableName, dataMap, new String[]{pkField});
    }

    /**
     * 新增或修改一行
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkFields  逻辑主键
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, Map dataMap, String[] pkFields) throws Exception {
        // Wraps the row in a new modifiable list and uses pkFields as logical keys too.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        saveOrUpdate(tableName, mapList, pkFields, pkFields);
    }

    /**
     * 新增或修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkField   逻辑主键(同表于查询pkField值相同)
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, List mapList, String pkField) throws Exception {
        // The same single key is used for the physical and the logical key.
        saveOrUpdate(tableName, mapList, new String[]{pkField}, new String[]{pkField});
    }

    /**
     * 新增或修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  逻辑主键(同表于查询pkFields值相同)
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, List mapList, String[] pkFields) throws Exception {
        // Mode 'A': each row is looked up by its key values and updated if found and changed,
        // otherwise inserted.
        operate(tableName, mapList, pkFields, pkFields, 'A');
    }

    /**
     * 新增或修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param dataMap   当前行数据
     * @param pkFields  物理主键
     * @param logicPks  逻辑主键
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, Map dataMap, String[] pkFields, String[] logicPks)
            throws Exception {
        // Wraps the row in a new modifiable list for operate.
        List mapList = new LinkedList();
        mapList.add(dataMap);
        saveOrUpdate(tableName, mapList, pkFields, logicPks);
    }

    /**
     * 新增或修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  物理主键
     * @param logicPks  逻辑主键
     * @throws Exception 数据库异常
     */
    public void saveOrUpdate(String tableName, List mapList, String[] pkFields, String[] logicPks)
            throws Exception {
        // Mode 'A' with separate key sets: logicPks find the existing row, while pkFields get
        // generated values when a new row is inserted with blank keys.
        operate(tableName, mapList, pkFields, logicPks, 'A');
    }

    /**
     * 新增或修改多行(最好同表同数据结构)，并删除查询结果中不在mapList内的数据
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  主键
     * @param sql       查询现有数据的完整SQL语句
     * @throws Exception 数据库异常
     */
    public void saveOrUpdateDelete(String tableName, List mapList,
                                   String[] pkFields, String sql) throws Exception {
        // No query parameters are passed.
        saveOrUpdateDelete(tableName, mapList, pkFields, sql, null);
    }

    /**
     * 新增或修改多行，并删除sql查询结果中主键不在mapList内的数据
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  主键
     * @param sql       查询现有数据的完整SQL语句
     * @param params    查询参数
     * @throws Exception 数据库异常
     */
    public void saveOrUpdateDelete(String tableName, List mapList,
                                   String[] pkFields, String sql, Object[] params) throws Exception {
        // The upsert runs first; the delete step then compares the database rows returned by sql
        // with the supplied rows.
        operate(tableName, mapList, pkFields, pkFields, 'A');
        // Without a query, only the upsert happens.
        if (sql == null || sql.trim().length() == 0) {
            return;
        }
        // forShort is false so row keys stay real column names and match pkFields.
        List deleteList = find(sql, params, false);
        // Deletion is considered only when the query returns more rows than mapList holds;
        // otherwise the method ends after the upsert.
        if (deleteList.size() <= mapList.size()) {
            return;
        }
        // Same null-key fallback as in operate, so the key lists built below come from the table's
        // primary key.
        if (pkFields == null) {
            pkFields = getPrimaryKey(tableName);
        }
        Map mapListKeys = new HashMap();
        Map deleteListKeys = new HashMap();
        Iterator it = mapList.iterator();
        while (it.hasNext()) {
            Map dataMap = (Map) it.next();
            // The composite key is the key values concatenated with no separator, e.g. values 10
            // and 5 give "105"; a missing value adds the text "null".
            StringBuffer pks = new StringBuffer();
            for (int j = 0; j < pkFields.length; j++) {
                pks.append(dataMap.get(pkFields[j]));
            }
            // Only the presence of the key matters, so the value is null.
            mapListKeys.put(pks.toString(), null);
        }
        it = deleteList.iterator();
        while (it.hasNext()) {
            Map dataMap = (Map) it.next();
            StringBuffer pks = new StringBuffer();
            for (int j = 0; j < pkFields.length; j++) {
                pks.append(dataMap.get(pkFields[j]));
            }
            // Database rows with the same composite key collapse to the last one returned.
            deleteListKeys.put(pks.toString(), dataMap);
        }
        List list = new LinkedList();
        it = deleteListKeys.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            if (!mapListKeys.containsKey(key))
                list.add(entry.getValue());
        }
        // Database rows whose composite key is not among the supplied rows are deleted, matched on
        // pkFields.
        if (list.size() != 0)
            this.delete(tableName, list, pkFields);
    }

    /**
     * 将原Map对象转化为ReflectMap对象
     *
     * @param mapList 当前行数据
     */
    private List convMapList(List mapList) {
        // Every entry that is not a ReflectMap is removed through the iterator and a ReflectMap
        // filled with putAll is added at the end, so later changes land on those new instances,
        // and the converted rows move after the ReflectMap rows. The list must support remove and
        // addAll when it holds plain maps; lists from Arrays.asList do not.
        List list = null;
        for (Iterator iterator = mapList.iterator(); iterator.hasNext(); ) {
            Map dataMap = (Map) iterator.next();
            if (!(dataMap instanceof ReflectMap)) {
                if (list == null)
                    list = new LinkedList();
                ReflectMap map = new ReflectMap();
                map.putAll(dataMap);
                list.add(map);
                iterator.remove();
            }
        }
        if (list != null)
            mapList.addAll(list);
        return mapList;
    }

    /**
     * 新增或修改多行(最好同表同数据结构)
     *
     * @param tableName 表名
     * @param mapList   当前行数据
     * @param pkFields  物理主键
     * @param logicPks  逻辑主键
     * @param symbol    操作模式(S-新增模式,U-修改模式,A-新增或修改模式,D-删除模式)
     * @throws Exception 数据库异常
     */
    private void operate(String tableName, List mapList, String[] pkFields, String[] logicPks,
                         char symbol) throws Exception {

        // Null keys fall back to the table's primary key columns from getPrimaryKey, and those
        // serve as logical keys only when logicPks were not null.
        if (pkFields == null)
            pkFields = getPrimaryKey(tableName);

        // check throws for a blank table name or null key arrays, and returns -1, which ends the
        // call silently, when the list is null, empty, or its first element is null or empty.
        if (check(tableName, mapList, pkFields, logicPks) == -1) {
            return;
        }
        // Metadata is read from the cache only for single-row calls; a batch re-reads it from the
        // database once, and getMetaData then also refreshes the shared cache entry.
        boolean cache = (mapList.size() == 1);

        Map tableMeta = getMetaData(tableName, cache);

        // Rows are replaced by ReflectMap instances first, so later key generation and
        // ignoreColumn removal act on those instances.
        mapList = convMapList(mapList);
        for (Iterator iterator = mapList.iterator(); iterator.hasNext(); ) {

            Map dataMap = (Map) iterator.next();
            if (symbol != 'D') {
                Object[] objs = getSaveOrUpdateSQL(tableName, dataMap, pkFields, logicPks, tableMeta,
                        symbol);
                // A null result means the row matched an existing one with no changed columns, so
                // no statement runs for it.
                if (objs == null) {
                    continue;
                }
                String sql = (String) objs[0];
                List arrayparam = objs[1] != null ? (List) objs[1] : null;
                // objs[2] is the mode finally chosen ('S' or 'U' for upsert rows) and is unboxed
                // to char for the hook; when operateLog returns false the statement is skipped.
                if (operateLog(tableName, sql, arrayparam, (Character) objs[2]))
                    executeUpdate(sql, arrayparam);
            } else {
                // Delete conditions use only logicPks; each row gets its own statement.
                Object[] objs = getCondition(tableName, dataMap, logicPks, tableMeta);
                String where = (String) objs[0];
                List arrayparam = (List) objs[1];
                StringBuffer deleteSQL = new StringBuffer();
                deleteSQL.append("delete from " + tableName + " where ");
                deleteSQL.append(where);
                String sql = deleteSQL.toString();
                if (operateLog(tableName, sql, arrayparam, symbol))
                    executeUpdate(sql, arrayparam);
            }
        }
    }

    /**
     * 执行数据库操作日志
     *
     * @param tableName  表名
     * @param sql        SQL语句
     * @param arrayparam 参数
     * @param symbol     操作模式(S-新增模式,U-修改模式,A-新增或修改模式)
     */
    public boolean operateLog(String tableName, String sql, List arrayparam, char symbol) {
        // Default hook that allows every statement; a subclass returning false stops that
        // statement from running.
        return true;
    }

    /**
     * 获取保存或修改SQL
     *
     * @param tableName  表名
     * @param dataMap    当前行数据
     * @param pkFields   物理主键
     * @param logicPks   逻辑主键
     * @param tableMeta  表元数据
     * @param symbol     操作模式(S-新增模式,U-修改模式)
     * @throws Exception 数据库异常
     */
    private Object[] getSaveOrUpdateSQL(String tableName, Map dataMap,
                                        String[] pkFields, String[] logicPks, Map tableMeta, char symbol) throws Exception {

        // Returns {sql, parameter list or null, mode char}, or null when nothing has to be
        // written. For 'U' with no matching row, neither branch runs and the result is {null,
        // null, 'U'}.
        boolean isExist = false;
        Map brother = null;
        String excuteSQL = null;
        List arrayparam = null;
        String where = null;
        List arrayWhere = null;
        // Except in pure insert mode, the row is looked up by its logical key values; getCondition
        // returns null when any key value is blank, and then isExist stays false.
        if (symbol != 'S') {
            Object[] objs = getCondition(tableName, dataMap, logicPks, tableMeta);
            if (objs != null) {
                where = (String) objs[0];
                arrayWhere = (List) objs[1];
                StringBuffer sql = new StringBuffer("select * from " + tableName + " where ");
                // Reads the existing row with forShort false so its keys are real column names
                // comparable with dataMap.
                brother = findFirst(sql.append(where).toString(), arrayWhere, false);
                isExist = !brother.isEmpty();
            }
        }
        if (isExist && symbol != 'S') {
            // Any mode that finds an existing row becomes an update from here on.
            symbol = 'U';
            // equals strips the ignored columns from both maps and compares them with Map.equals;
            // identical rows give null and no statement. Values of different classes, such as
            // Integer 5 and BigDecimal 5, count as different here, and the per-column check below
            // decides.
            if (equals(brother, dataMap)) {
                return null;
            }
            StringBuffer fieldResult = new StringBuffer();
            for (Iterator colum = dataMap.entrySet().iterator(); colum.hasNext(); ) {
                Map.Entry entry = (Map.Entry) colum.next();
                Object key = entry.getKey();
                String columName = key == null ? null : key.toString();
                // Only keys that name a table column and are not logical keys go into SET; isPK
                // lowercases the key names before comparing them with columName.
                if (tableMeta.containsKey(columName) && !isPK(columName, logicPks)) {
                    Object value = entry.getValue();
                    Object brother_value = brother.get(columName);
                    // Text forms "null" and "[NULL]" are turned into real nulls on both sides
                    // before comparing.
                    brother_value = isNull(brother_value) ? null : brother_value;
                    value = isNull(value) ? null : value;
                    // The default exclusion flag is true only when both old and new values are
                    // blank, so a blank-to-blank column is left out; isExclude may override this.
                    if (!isExclude(dataMap, tableName, columName, value, symbol, isBank(value)
                            && isBank(brother_value))) {
                        // A column is written when the new value is null (old value not null) or
                        // differs by equals, so "5" against Integer 5 counts as a change.
                        if (value == null || !value.equals(brother_value)) {
                            String columValue = isNull(value) ? null : value.toString();
                            String typeName = getColumTypeName(tableMeta, columName);
                            columName = exchangeCoName(columName, tableName);
                            // Binary values can't be written inline, so they are left out when not
                            // using placeholders.
                            if (!isPrepareStatement && (value instanceof byte[])) {
                                continue;
                            }
                            if (isPrepareStatement) {
                                fieldResult.append(columName + "=" + "?, ");
                                if (arrayparam == null)
                                    arrayparam = new ArrayList();
                                // excpreObject turns the value into the form bound by
                                // setParameter, e.g. a numeric string into a BigDecimal.
                                arrayparam.add(excpreObject(dataMap, tableName, columName, typeName,
                                        value, symbol));
                            } else {
                                // formatValue returns null for a null value, and string
                                // concatenation turns that into "col=null", which sets the column
                                // to NULL.
                                fieldResult.append(columName + "="
                                        + formatValue(dataMap, tableName, columName, typeName, columValue, symbol)
                                        + ", ");
                            }
                        }
                    }
                }
            }
            // Every changed column was excluded, so nothing is written.
            if (fieldResult.length() == 0) {
                return null;
            }
            // Removes the trailing ", " left by the loop.
            fieldResult = fieldResult.delete(fieldResult.length() - 2, fieldResult.length());

            tableName = exchangeTbName(tableName);

            StringBuffer sql = new StringBuffer();
            sql.append("update " + tableName + " set ");
            sql.append(fieldResult);
            sql.append(" where " + where);
            // WHERE parameters are appended after the SET parameters, matching the order of the ?
            // placeholders in the built SQL.
            if (arrayparam != null && arrayWhere != null) {
                arrayparam.addAll(arrayWhere);
            }
            excuteSQL = sql.toString();

        } else if (!isExist && symbol != 'U') {

            // Reached for mode 'S' and for 'A' when no existing row was found.
            symbol = 'S';
            if (symbol != 'U') {

                // Each physical key with a blank value gets a value from createUuid, written into
                // the row map before the column list is built.
                for (int i = 0; i < pkFields.length; i++) {
                    String pk = pkFields[i];
                    Object pkValue = dataMap.get(pk);
                    if (isBank(pkValue)) {
                        Object uuid = createUuid(tableMeta, tableName, pk);
                        dataMap.put(pk, uuid);
                        symbol = 'S';
                    }
                }
            }
            // Drops the ignored columns so they are never inserted.
            ignoreColumn(dataMap);
            StringBuffer fieldResult = new StringBuffer();
            StringBuffer valueResult = new StringBuffer();
            for (Iterator colum = dataMap.entrySet().iterator(); colum.hasNext(); ) {
                Map.Entry entry = (Map.Entry) colum.next();
                Object key = entry.getKey();
                String columName = key == null ? null : key.toString();
                if (tableMeta.containsKey(columName)) {
                    Object value = entry.getValue();
                    // The default excludes a blank value only when its column allows nulls; a
                    // blank value in a NOT NULL column stays in the insert.
                    if (!isExclude(dataMap, tableName, columName, value, symbol,
                            (isBank(value) && !isColumNotNull(tableMeta, columName)))) {
                        // isNull values ("null", "[NULL]", null) are inserted as ""; an empty
                        // string stays as it is.
                        value = isNull(value) ? "" : value;
                        String columValue = value.toString();
                        String typeName = getColumTypeName(tableMeta, columName);
                        // Binary values are left out when values are written inline.
                        if (!isPrepareStatement && (value instanceof byte[])) {
                            continue;
                        }
                        columName = exchangeCoName(columName, tableName);
                        fieldResult.append(columName + ", ");
                        if (isPrepareStatement) {
                            valueResult.append("?, ");
                            if (arrayparam == null)
                                arrayparam = new ArrayList();
                            arrayparam.add(excpreObject(dataMap, tableName, columName, typeName, value,
                                    symbol));
                        } else {
                            valueResult.append(formatValue(dataMap, tableName, columName, typeName, columValue,
                                    symbol)
                                    + ", ");
                        }
                    }
                }
            }
            // Throws when no column survived the filters, so an insert with an empty column list
            // never reaches the database.
            if (fieldResult.length() == 0 || (isPrepareStatement && arrayparam == null)
                    || (!isPrepareStatement && valueResult.length() == 0)) {
                throw new Exception(tableName + "结果为空");
            }
            // Removes the trailing ", " from both lists.
            fieldResult = fieldResult.delete(fieldResult.length() - 2, fieldResult.length());
            valueResult = valueResult.delete(valueResult.length() - 2, valueResult.length());

            tableName = exchangeTbName(tableName);

            excuteSQL = "insert into " + tableName + "(" + fieldResult + ") \r\n" + "values ("
                    + valueResult + ")";
        }
        // The mode is boxed to Character in the array and read back by operate for operateLog.
        return new Object[]{excuteSQL, arrayparam, symbol};
    }

    /**
     * 创建一个唯一标识
     *
     * @param tableMeta 表元数据
     * @param tableName 表名
     * @param columName 字段名
     */
    public Object createUuid(Map tableMeta, String tableName, String columName)
            throws Exception {
        // Ignores its arguments and returns the string form of a new Uuid; the value is put into
        // the row as this key's value.
        return Uuid.create().toString();
    }

    /**
     * 获取表主键
     *
     * @param tableName 表名
     * @throws SQLException
     */
    public String[] getPrimaryKey(String tableName) throws SQLException {
        // Cache hits return the same array instance that is stored in the shared cache.
        if (primaryKey == null)
            primaryKey = new ReflectMap();
        String key = this.url + "_" + tableName.toLowerCase();
        if (primaryKey.containsKey(key))
            return (String[]) primaryKey.get(key);

        DatabaseMetaData dbMeta = this.conn.getMetaData();
        // Asks the driver for primary keys with the table name upper-cased and no catalog or
        // schema filter; column 4 of that JDBC result is COLUMN_NAME.
        ResultSet rs = dbMeta.getPrimaryKeys(null, null, tableName.toUpperCase());
        List list = new LinkedList();
        try {
            while (rs.next()) {
                list.add(rs.getString(4));
            }
        } finally {
            rs.close();
        }
        // With no declared primary key, the first column yielded by iterating the metadata map is
        // used, lowercased; a failure there is printed and leaves the list empty.
        if (list.size() == 0) {
            int pkNum = 1;
            try {
                Map tableMeta = getMetaData(tableName);
                // pkNum-- > 0 is true only on the first pass (1 then 0), so at most one column is
                // taken.
                for (Iterator it = tableMeta.entrySet().iterator(); it.hasNext() && (pkNum-- > 0); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String colum = (String) entry.getKey();
                    list.add(colum.toLowerCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[] result = (String[]) list.toArray(new String[list.size()]);
        // The result is cached even when empty, so later calls do not query the driver again for
        // this table.
        primaryKey.put(key, result);
        return result;
    }

    /**
     * 判断字段是否为主键
     *
     * @param field    字段名
     * @param pkFields 主键
     */
    private boolean isPK(String field, String[] pkFields) {
        // Null entries are skipped, and each key name is lowercased before the exact comparison,
        // so key "ID" matches field "id" but not "ID".
        for (int i = 0; i < pkFields.length; i++) {
            if (pkFields[i] == null)
                continue;
            String ignoreColumn = pkFields[i].toLowerCase();
            if (ignoreColumn.equals(field))
                return true;
        }
        return false;
    }

    /**
     * 获取字段类型
     *
     * @param tableMeta 表元数据
     * @param columName 字段名
     */
    public String getColumTypeName(Map tableMeta, String columName) {
        // Throws NullPointerException when the column is not in the metadata; callers check
        // containsKey first.
        Map data = (Map) tableMeta.get(columName);
        return (String) data.get("typeName");
    }

    /**
     * 判断字段是否不允许为空
     *
     * @param tableMeta 表元数据
     * @param columName 字段名
     */
    public boolean isColumNotNull(Map tableMeta, String columName) {
        // Only columnNoNulls counts as NOT NULL; columnNullableUnknown is treated as nullable.
        Map data = (Map) tableMeta.get(columName);
        int isNull = (Integer) data.get("isNullable");
        if (isNull == DatabaseMetaData.columnNoNulls)
            return true;
        return false;
    }

    /**
     * 获得字段长度
     *
     * @param columMeta 字段元数据
     * @param columName 字段名
     */
    public int getColumSize(Map columMeta, String columName) {
        // Reads the display size stored by getMetaData; the column must exist in the map.
        Map data = (Map) columMeta.get(columName);
        return (Integer) data.get("disPlaySize");
    }

    /**
     * 设置字段长度
     *
     * @param columMeta 字段元数据
     * @param columName 字段名
     * @param size      最大长度
     */
    public void setColumSize(Map columMeta, String columName, int size) {
        // Changes the map in place, and when that map came from getMetaData it is the entry in the
        // shared static cache.
        Map data = (Map) columMeta.get(columName);
        data.put("disPlaySize", new Integer(size));
    }

    /**
     * 清除表字段信息缓存
     */
    public void clearMetaData(String tableName) {
        // Removes this table's entry for this connection URL; the next getMetaData call reads it
        // from the database again.
        if (metaData == null)
            return;
        String key = this.url + "_" + tableName.toLowerCase();
        metaData.remove(key);
    }

    /**
     * 获取表字段信息
     *
     * @param tableName 表名
     * @param cache     是否从缓存中读取
     * @return 表字段元数据
     * @throws Exception
     */
    public Map getMetaData(String tableName, boolean cache) throws Exception {

        // With cache true, a stored entry is returned without touching the database.
        String key = null;
        if (cache) {
            if (metaData == null)
                metaData = new ReflectMap();
            key = this.url + "_" + tableName.toLowerCase();
            if (metaData.containsKey(key))
                return (Map) metaData.get(key);
        }

        // "where 1=2" returns no rows but still carries the result-set metadata, which gives the
        // column list; the table name is put into the SQL text as it is.
        String sql = "select * from " + tableName + " where 1=2 ";
        PreparedStatement pStmt = null;
        ResultSet resultSet = null;

        ReflectMap record = new ReflectMap();
        try {
            pStmt = this.conn.prepareStatement(sql);
            resultSet = pStmt.executeQuery();
            ResultSetMetaData rsMetaData = resultSet.getMetaData();
            int columns = rsMetaData.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                Map data = new ReflectMap();

                // Keys are column names as the driver reports them (getColumnName), while query
                // rows use labels from getColumnLabel.
                String columName = rsMetaData.getColumnName(i);
                String typeName = rsMetaData.getColumnTypeName(i);
                int isNullable = rsMetaData.isNullable(i);
                int disPlaySize = rsMetaData.getColumnDisplaySize(i);

                data.put("typeName", typeName);
                data.put("isNullable", new Integer(isNullable));
                data.put("disPlaySize", new Integer(disPlaySize));

                record.put(columName, data);
            }
        } catch (SQLException e) {
            // The driver message is followed directly by the table name, and the cause is not
            // kept.
            throw new Exception(e.getMessage() + tableName);
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
                if (pStmt != null)
                    pStmt.close();
            } catch (SQLException ex) {
                throw new Exception(ex.getMessage());
            }
        }

        // The result is stored even when cache was false, so a fresh read replaces the shared
        // entry.
        if (metaData == null)
            metaData = new ReflectMap();

        if (key == null)
            key = this.url + "_" + tableName.toLowerCase();
        metaData.put(key, record);
        return record;
    }

    /**
     * 获取表字段信息
     *
     * @param tableName 表名
     * @return 表字段元数据
     * @throws Exception
     */
    public Map getMetaData(String tableName) throws Exception {
        // Uses the cache.
        return getMetaData(tableName, true);
    }

    /**
     * 数据检查
     *
     * @param tableName 表名
     * @param data      当前行数据
     * @throws Exception
     */
    private int check(String tableName, Object data, String[] pkFields, String[] logicPks)
            throws Exception {

        // Blank table names and null key arrays throw; a -1 result tells operate to skip the call
        // without writing anything.
        if (isBank(tableName)) {
            throw new Exception(tableName + "表名为空");
        }
        if (pkFields == null) {
            throw new Exception(tableName + "主键为空");
        }
        if (logicPks == null) {
            throw new Exception(tableName + "逻辑主键为空");
        }

        if (data == null) {
            return -1;
        } else if (data instanceof List) {
            // For a list only the first element is examined, via isCheckNull.
            if (isCheckNull((List) data)) {
                return -1;
            }
        } else if (data instanceof Map) {
            if (((Map) data).isEmpty()) {
                return -1;
            }
        }
        return 1;
    }

    /**
     * 查询判断是否存在数据
     *
     * @param tableName    表名
     * @param dataMap      当前行数据
     * @param logicPks     逻辑主键
     * @throws Exception
     */
    public boolean isExist(String tableName, Map dataMap, String[] logicPks) throws Exception {

        // Passing null metadata makes getCondition load the cached table metadata; the query uses
        // forShort false.
        Map brother = null;
        String where = null;
        List arrayWhere = null;

        Object[] objs = getCondition(tableName, dataMap, logicPks, null);
        if (objs != null) {

            where = (String) objs[0];
            arrayWhere = (List) objs[1];
            StringBuffer sql = new StringBuffer("select * from " + tableName + " where ");
            brother = findFirst(sql.append(where).toString(), arrayWhere, false);

            return !brother.isEmpty();
        }
        // False when any logical key value is blank, because no condition can be built.
        return false;
    }

    /**
     * 获取条件
     *
     * @param tableName 表名
     * @param dataMap   数据
     * @param logicPks  逻辑主键
     * @param tableMeta 表元数据
     * @throws Exception
     */
    public Object[] getCondition(String tableName, Map dataMap, String[] logicPks, Map tableMeta)
            throws Exception {
        // Key names are used as they are in both the map lookup and the SQL, without
        // exchangeCoName.
        if (tableMeta == null)
            tableMeta = getMetaData(tableName);
        StringBuffer sql = new StringBuffer();
        List array = null;
        for (int i = 0; i < logicPks.length; i++) {
            String pk = logicPks[i];
            // A logical key that is not a column of the table throws.
            if (!tableMeta.containsKey(pk))
                throw new Exception(tableName + "." + pk + "无匹配主键");
            String typeName = getColumTypeName(tableMeta, pk);
            Object pkValue = dataMap.get(pk);
            // A blank key value yields null, which callers take to mean the row can't be matched.
            if (isBank(pkValue)) {
                return null;
            }
            if (isPrepareStatement) {
                sql.append(pk + "=" + "? and ");
                if (array == null)
                    array = new ArrayList();
                // Mode 'A' is passed to excpreObject and formatValue for key values whatever
                // operation is running.
                array.add(excpreObject(dataMap, tableName, pk, typeName, pkValue, 'A'));
            } else {
                // Inline form, e.g. numeric keys id=7 and ver=2 give "id=7 and ver=2"; string keys
                // are quoted by formatValue.
                sql.append(pk + "=" + formatValue(dataMap, tableName, pk, typeName, pkValue, 'A') + " and ");
            }
        }
        // Removes the trailing " and " (five characters).
        sql = sql.delete(sql.length() - 5, sql.length());
        return new Object[]{sql.toString(), array};
    }

    /**
     * 为PreparedStatement赋值
     *
     * @param statement PreparedStatement对象
     * @param varList   参数
     * @throws SQLException
     */
    protected void setParameter(PreparedStatement statement, List varList) throws SQLException {
        // Parameter indexes start at 1; each value picks its setter by instanceof in the order
        // shown, null is bound as a VARCHAR NULL, and types not listed (java.util.Date, for
        // example) fall through to setObject.
        if (varList != null) {
            for (int i = 1; i <= varList.size(); i++) {
                Object obj = varList.get(i - 1);
                if (obj == null)
                    statement.setNull(i, Types.VARCHAR);
                else if (obj instanceof String)
                    statement.setString(i, (String) obj);
                else if (obj instanceof Integer)
                    statement.setInt(i, ((Integer) obj).intValue());
                else if (obj instanceof Short)
                    statement.setShort(i, ((Short) obj).shortValue());
                else if (obj instanceof Long)
                    statement.setLong(i, ((Long) obj).longValue());
                else if (obj instanceof Float)
                    statement.setFloat(i, ((Float) obj).floatValue());
                else if (obj instanceof Double)
                    statement.setDouble(i, ((Double) obj).doubleValue());
                else if (obj instanceof Boolean)
                    statement.setBoolean(i, ((Boolean) obj).booleanValue());
                else if (obj instanceof java.math.BigDecimal)
                    statement.setBigDecimal(i, (java.math.BigDecimal) obj);
                else if (obj instanceof java.sql.Blob)
                    statement.setBlob(i, (java.sql.Blob) obj);
                else if (obj instanceof java.sql.Date)
                    statement.setDate(i, (java.sql.Date) obj);
                else if (obj instanceof java.sql.Time)
                    statement.setTime(i, (java.sql.Time) obj);
                else if (obj instanceof java.sql.Timestamp)
                    statement.setTimestamp(i, (java.sql.Timestamp) obj);
                else if (obj instanceof Byte)
                    statement.setByte(i, ((Byte) obj).byteValue());
                else if (obj instanceof byte[])
                    statement.setBytes(i, (byte[]) obj);
                else if (obj instanceof java.sql.Clob)
                    statement.setClob(i, (java.sql.Clob) obj);
                else if (obj instanceof java.sql.Array)
                    statement.setArray(i, (java.sql.Array) obj);
                else if (obj instanceof java.net.URL)
                    statement.setURL(i, (java.net.URL) obj);
                else
                    statement.setObject(i, obj);
            }
        }
    }

    /**
     * 数据封装成ReflectMap集合
     *
     * @param resultSet 数据表操作对象
     * @return 封装好的
     * @throws SQLException
     */
    private List dataPackaging(ResultSet resultSet) throws SQLException {
        // Reads every remaining row.
        List result = new ArrayList();
        ResultSetMetaData rsMetaData = resultSet.getMetaData();
        while (resultSet.next()) {
            result.add(mapRow(resultSet, rsMetaData));
        }
        return result;
    }

    /**
     * 数据封装成ReflectMap集合
     *
     * @param resultSet 数据表操作对象 List集合
     * @throws SQLException
     */
    public List dataPackaging(ResultSet resultSet, int num) throws SQLException {
        List result = new ArrayList();
        ResultSetMetaData rsMetaData = resultSet.getMetaData();
        // The counter is tested before next(), so at most num rows are read and no extra row is
        // consumed; num 0 gives an empty list.
        while (num-- > 0 && resultSet.next()) {
            result.add(mapRow(resultSet, rsMetaData));
        }
        return result;
    }

    /**
     * 数据封装成ReflectMap集合
     *
     * @param resultSet 数据表操作对象 List集合
     * @throws SQLException
     */
    public List dataPackaging(ResultSet resultSet, int startIndex, int num) throws SQLException {
        // Skips startIndex rows, stopping early if the result set runs out, then reads up to num
        // rows.
        while (startIndex-- > 0 && resultSet.next())
            ;
        return dataPackaging(resultSet, num);
    }

    /**
     * 数据封装成ReflectMap集合
     *
     * @param resultSet 数据表操作对象 List集合
     * @throws SQLException
     */
    public List flipPackaging(ResultSet resultSet, int page, int limit) throws SQLException {
        // Pages start at 1: page 3 with limit 10 skips 20 rows and reads rows 21 to 30; a page of
        // 0 or below reads the first page.
        int startIndex = (page > 0 ? (page - 1) * limit : 0);
        return dataPackaging(resultSet, startIndex, limit);
    }

    /**
     * 数据封装成ReflectMap集合
     *
     * @param rsMetaData 元数据对象 resultSet
     * @return 封装好的
     * @throws SQLException
     */
    private Map mapRow(ResultSet resultSet, ResultSetMetaData rsMetaData) throws SQLException {
        // Keys are column labels, so SQL aliases become map keys; two columns with the same label
        // keep the later value.
        ReflectMap record = new ReflectMap();
        int columns = rsMetaData.getColumnCount();
        for (int i = 1; i <= columns; i++) {
            String columnName = rsMetaData.getColumnLabel(i);
            Object obj = getColumrsval(resultSet, i);
            record.put(columnName, obj);
        }
        return record;
    }

    /**
     * 封装查出字段的值
     *
     * @param resultSet 数据表操作对象
     * @param columNum  列号
     * @return
     * @throws SQLException
     */
    private Object getColumrsval(ResultSet resultSet, int columNum) throws SQLException {

        // On Oracle a java.util.Date value is re-read with getTimestamp, so the map holds a
        // java.sql.Timestamp with its time part.
        Object obj = resultSet.getObject(columNum);
        if ("ora".equalsIgnoreCase(dbType) && obj instanceof java.util.Date) {
            obj = resultSet.getTimestamp(columNum);
        }

        // With no target type, exchangeProperty only changes values on Oracle: blank values become
        // null and Clob values become String.
        obj = exchangeProperty(null, obj, dbType);

        return obj;
    }

    /**
     * 转换单引号 Escape '
     *
     * @param obj 参数
     * @return String
     */
    public String escapeChar(Object obj) {
        // Doubles each single quote, e.g. O'Brien becomes O''Brien; null or empty input is
        // returned unchanged.
        String text = (obj == null ? null : obj.toString());
        if (text == null || text.length() == 0)
            return text;

        String searchString = "'";
        String replacement = "''";
        // -1 means no limit: the counter only goes further below zero and the break is not
        // reached.
        int max = -1;// 替换最大数(-1:表示不受限制)

        int start = 0;
        int end = text.indexOf(searchString, start);
        if (end == -1) {
            return text;
        } else {
            int replLength = searchString.length();
            int increase = replacement.length() - replLength;
            increase = increase < 0 ? 0 : increase;
            // With no limit, the buffer gets room for 16 extra characters (one per replacement
            // times 16).
            increase *= (max < 0 ? 16 : (max > 64 ? 64 : max));
            StringBuffer buf = new StringBuffer(text.length() + increase);
            while (end != -1) {
                buf.append(text.substring(start, end)).append(replacement);
                start = end + replLength;
                if (--max == 0) {
                    break;
                }
                end = text.indexOf(searchString, start);
            }
            buf.append(text.substring(start));
            return buf.toString();
        }
    }

    /**
     * 判断是否为空
     *
     * @param value 参数
     * @return boolean
     */
    protected static boolean isBank(Object value) {
        // Blank means null, whitespace only, or "null" or "[NULL]" in any case after trimming; "
        // NULL " is blank, "0" is not.
        if (value == null)
            return true;
        String tmp = value.toString();
        if (tmp == null)
            return true;
        tmp = tmp.trim();
        if (tmp.length() == 0)
            return true;
        if (tmp.equalsIgnoreCase("null") || tmp.equalsIgnoreCase("[NULL]"))
            return true;

        return false;
    }

    /**
     * 判断是否为空
     *
     * @param value 参数
     * @return boolean
     */
    protected static boolean isNull(Object value) {
        // Like isBank but an empty or whitespace string is not null, so "" returns false and
        // "null" returns true.
        if (value == null)
            return true;
        String tmp = value.toString();
        if (tmp == null)
            return true;
        tmp = tmp.trim();
        if (tmp.equalsIgnoreCase("null") || tmp.equalsIgnoreCase("[NULL]"))
            return true;

        return false;
    }

    /**
     * 判断集合是否为空
     *
     * @param result List集合
     * @return boolean
     */
    public boolean isCheckNull(List result) {
        // Only the first element is examined, so a list whose first map is empty counts as empty
        // whatever follows.
        if (result == null || result.size() == 0 || result.get(0) == null
                || ((Map) result.get(0)).isEmpty())
            return true;
        return false;
    }

    /**
     * 获取忽略不处理的字段集合
     */
    public String[] getIgnoreColumn() {
        // Names are lowercased by ignoreColumn before removal.
        return new String[]{"AREA_CODE", "TIMESTAMP"};
    }

    /**
     * 忽略不处理的字段
     */
    public void ignoreColumn(Map dataMap) {
        // Removes the keys "area_code" and "timestamp" from the map in place.
        if (ignoreColumns == null)
            ignoreColumns = getIgnoreColumn();

        for (int i = 0; i < ignoreColumns.length; i++) {
            String ignoreColumn = ignoreColumns[i].toLowerCase();
            if (dataMap != null && dataMap.containsKey(ignoreColumn))
                dataMap.remove(ignoreColumn);
        }
    }

    /**
     * Removes the ignored columns from both maps before comparing, so both the caller's row and
     * the fetched row lose them.
     */
    private boolean equals(Map dataMap, Map otherMap) {
        ignoreColumn(dataMap);
        ignoreColumn(otherMap);
        return dataMap.equals(otherMap);
    }

    /**
     * 判断是否需要‘’标识
     *
     * @param typeName 类型
     */
    public boolean isChar(String typeName) {
        // Substrings are tested in order: any type containing "char", "time" or "date" (varchar2,
        // timestamp, datetime) is quoted; then integer types, the listed numeric names, "money"
        // and "state" are not; anything else, such as clob, is quoted. typeName must not be null.
        typeName = typeName.toLowerCase();
        if (typeName.indexOf("char") != -1 || typeName.indexOf("time") != -1
                || typeName.indexOf("date") != -1)
            return true;
        if (typeName.indexOf("int") != -1 || "numeric".equals(typeName) || "number".equals(typeName)
                || "decimal".equals(typeName) || "float".equals(typeName)
                || "double".equals(typeName) || "real".equals(typeName)
                || typeName.indexOf("money") != -1 || typeName.indexOf("state") != -1)
            return false;
        return true;
    }

    /**
     * 判断是否需要‘’标识
     *
     * @param tableName 表名
     * @param fieldName 字段名
     * @throws Exception
     */
    public boolean isChar(String tableName, String fieldName) throws Exception {
        // Uses cached metadata; the field must exist or getColumTypeName throws.
        Map tableMeta = getMetaData(tableName);
        String typeName = getColumTypeName(tableMeta, fieldName);
        return isChar(typeName);
    }

    /**
     * 转换字段名.
     *
     * @param coName 源字段名
     * @throws Exception
     */
    public String exchangeCoName(String coName, String tableName) throws Exception {
        // Identity hook applied to column names in generated SET and insert lists, but not to
        // WHERE keys.
        return coName;
    }

    /**
     * 转换表名
     *
     * @param tbName 源表名
     * @throws Exception
     */
    public String exchangeTbName(String tbName) throws Exception {
        // Identity hook applied to the table name of generated updates and inserts; select, delete
        // and metadata SQL use the name as given.
        return tbName;
    }

    /**
     * 获取SQL输出流
     *
     * @return StringBuffer 返回StringBuffer对象
     */
    public StringBuffer getWriter() {
        // Returns a new empty buffer on each call.
        return new StringBuffer();
    }

    /**
     * 判断某个字段是否不用更新
     *
     * @param dataMap     数据表操作对象
     * @param tableName   表名
     * @param columName   列名
     * @param columValue  属性
     * @param symbol      操作模式(S-新增模式,U-修改模式,A-新增或修改模式)
     * @param excludeFlag 默认的不用更新标识
     */
    public boolean isExclude(Map dataMap, String tableName, String columName, Object columValue,
                             char symbol, boolean excludeFlag) {
        // Default keeps the computed flag; returning true leaves the column out of the statement.
        return excludeFlag;
    }

    /**
     * 转化特殊值，针对不同数据库处理
     *
     * @param tableName  表名
     * @param columName  列名
     * @param typeName   类型
     * @param fieldValue 属性
     * @param symbol     操作模式(S-新增模式,U-修改模式,A-新增或修改模式)
     */
    public Object excpreObject(Map dataMap, String tableName, String columName, String typeName,
                               Object fieldValue, char symbol) {

        // Produces the value to bind for a placeholder; null stays null.
        if (fieldValue == null)
            return null;

        typeName = typeName.toLowerCase();

        // Only the exact type "char" is trimmed, so padded values go back without their trailing
        // spaces.
        if ("char".equals(typeName))
            fieldValue = fieldValue.toString().trim();

        // For unquoted (numeric) types a String becomes a BigDecimal, e.g. "12.50" becomes 12.50;
        // a non-numeric string throws NumberFormatException.
        if (!isChar(typeName) && fieldValue instanceof String) {
            fieldValue = new java.math.BigDecimal((String) fieldValue);
        }

        String dbType = this.dbType;

        if ("ora".equalsIgnoreCase(dbType)) {
            // Oracle DATE strings lose any trailing ".fraction", and a date-only string gets "
            // 00:00:00" before parsing into java.sql.Date.
            if ("date".equals(typeName) && fieldValue instanceof String) {
                String format = (String) fieldValue;
                format = format.replaceAll("\\.\\d*$", "");

                if (format.matches("^\\d+-\\d+-\\d+$"))
                    format += " 00:00:00";

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    java.util.Date date = simpleDateFormat.parse(format);
                    // If parsing fails, the stack trace is printed and the value stays a String.
                    fieldValue = new java.sql.Date(date.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("timestamp".equals(typeName) && (fieldValue instanceof String)) {
                String format = (String) fieldValue;
                // A date-only string gets midnight with milliseconds before parsing into
                // java.sql.Timestamp.
                if (format.matches("^\\d{4}-\\d{2}-\\d{2}$"))
                    format += " 00:00:00.000";

                if (!format.matches("\\.\\d{3}$"))
                    format += ".000";

                // If parsing fails, the stack trace is printed and the value stays a String.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    java.util.Date date = simpleDateFormat.parse(format);
                    fieldValue = new java.sql.Timestamp(date.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("db2".equalsIgnoreCase(dbType)) {
            // DB2 date and timestamp strings that don't end in a time like " 12:30:00" or "
            // 12:30:00.5" get " 00:00:00" appended and stay Strings.
            if (fieldValue instanceof String) {
                if ("date".equals(typeName) || "timestamp".equals(typeName)) {
                    String value = (String) fieldValue;
                    if (!value.matches(db2_dateFormatRegex)) {
                        value += " 00:00:00";
                    }
                    fieldValue = value;
                }
            }
        }
        return fieldValue;
    }

    /**
     * 格式化值
     *
     * @param tableName  表名
     * @param columName  列名
     * @param typeName   类型
     * @param columValue 属性
     * @param symbol     操作模式(S-新增模式,U-修改模式,A-新增或修改模式)
     */
    public String formatValue(Map dataMap, String tableName, String columName, String typeName,
                              Object columValue, char symbol) {

        // Returns SQL literal text; null, "null" and "[NULL]" give Java null, which callers
        // concatenate as the word null.
        if (isNull(columValue))
            return null;

        // Quotes are doubled first, so every branch below works on escaped text.
        String value = escapeChar(columValue);

        if (isChar(typeName)) {

            typeName = typeName.toLowerCase();
            String dbType = this.dbType;

            if ("ora".equalsIgnoreCase(dbType)) {
                if ("date".equals(typeName)) {
                    // Oracle dates become to_date('<value without fraction>', dateFormat);
                    // timestamps become to_timestamp with timestampFormat.
                    value = exchangeDate(value, dateFormat, dbType);
                } else if ("timestamp".equals(typeName)) {
                    value = exchangeTimestamp(value, timestampFormat, dbType);
                } else if (typeName.equals("char")) {
                    value = "'" + value.trim() + "'";
                } else {
                    // An ampersand is rebuilt with chr(38), e.g. a&b becomes 'a'||chr(38)||'b'.
                    value = value.replaceAll("&", "'||chr(38)||'");
                    value = "'" + value + "'";
                }
            } else if ("db2".equalsIgnoreCase(dbType)) {
                if ("date".equals(typeName) || "timestamp".equals(typeName)) {
                    // DB2 date or timestamp text without a time part gets " 00:00:00" inside the
                    // quotes.
                    if (!value.matches(db2_dateFormatRegex)) {
                        value = "'" + value + " 00:00:00'";
                    } else {
                        value = "'" + value + "'";
                    }
                } else if ("char".equals(typeName)) {
                    //需要将更新为空格（" "）转换为空字符串（""）
                    value = "'" + value.trim() + "'";
                } else {
                    value = "'" + value + "'";
                }
            } else {
                // Other databases: plain quoting, with "char" values trimmed.
                if ("char".equals(typeName)) {
                    value = "'" + value.trim() + "'";
                } else {
                    value = "'" + value + "'";
                }
            }
            return value;
        }
        // Unquoted types are normalised through BigDecimal, e.g. "1E+3" gives "1000"; a
        // non-numeric value throws NumberFormatException and whitespace-only text is returned
        // unchanged.
        if (value != null && value.trim().length() > 0) {
            value = new BigDecimal(value.trim()).toPlainString();
        }
        return value;
    }

    /**
     * 日期数据处理
     *
     * @param date       源日期数据
     * @param dateFormat 日期格式
     * @param dbType     数据库类型
     */
    public static String exchangeDate(String date, String dateFormat, String dbType) {
        // Only Oracle gets to_date with any trailing ".fraction" removed; other types are just
        // quoted.
        if (date == null)
            return null;
        if ("ora".equalsIgnoreCase(dbType))
            return "to_date('" + date.replaceAll("\\.\\d*$", "") + "', '" + dateFormat + "')";
        else
            return "'" + date + "'";
    }

    /**
     * 时间戳数据处理
     *
     * @param timestamp       源时间戳数据
     * @param timestampFormat 时间格式
     * @param dbType          数据库类型
     */
    public static String exchangeTimestamp(String timestamp, String timestampFormat, String dbType) {
        // Only Oracle gets to_timestamp; the value keeps its fraction.
        if (timestamp == null)
            return null;
        if ("ora".equalsIgnoreCase(dbType))
            return "to_timestamp('" + timestamp + "', '" + timestampFormat + "')";
        else
            return "'" + timestamp + "'";
    }

    /**
     * Does anything only when dbType is ora: blank values become null; with a target type, numbers
     * and dates of another class are rebuilt as that type; Clob values are read into a String.
     * Other database types get the value back unchanged.
     */
    static public Object exchangeProperty(Class fieldType, Object fieldValue, String dbType) {
        if ("ora".equalsIgnoreCase(dbType)) {
            if (isBank(fieldValue)) {
                fieldValue = null;
            } else if (fieldType != null && (fieldValue instanceof Number)) {
                String type = fieldType.getName();
                if (!fieldType.equals(fieldValue.getClass())) {
                    // Conversion goes through toString, so BigDecimal 5 to Integer gives 5, while
                    // 5.5 to Integer throws NumberFormatException; target types not listed leave
                    // the value unchanged.
                    if ("java.lang.Integer".equals(type) || "int".equals(type))
                        fieldValue = new Integer(fieldValue.toString());
                    else if ("java.math.BigDecimal".equals(type))
                        fieldValue = new BigDecimal(fieldValue.toString());
                    else if ("java.lang.Float".equals(type) || "float".equals(type))
                        fieldValue = new Float(fieldValue.toString());
                    else if ("java.lang.Double".equals(type) || "double".equals(type))
                        fieldValue = new Double(fieldValue.toString());
                    else if ("java.lang.Long".equals(type) || "long".equals(type))
                        fieldValue = new Long(fieldValue.toString());
                }
            } else if (fieldType != null && fieldValue instanceof java.util.Date) {
                String type = fieldType.getName();
                if (!fieldType.equals(fieldValue.getClass())) {
                    // Dates are copied into the requested java.sql type, or into a plain
                    // java.util.Date when the target is anything else.
                    if ("java.sql.Timestamp".equals(type))
                        fieldValue = new java.sql.Timestamp(((java.util.Date) fieldValue).getTime());
                    else if ("java.sql.Date".equals(type))
                        fieldValue = new java.sql.Date(((java.util.Date) fieldValue).getTime());
                    else if ("java.sql.Time".equals(type))
                        fieldValue = new java.sql.Time(((java.util.Date) fieldValue).getTime());
                    else
                        fieldValue = new java.util.Date(((java.util.Date) fieldValue).getTime());
                }
            } else if (fieldValue instanceof java.sql.Clob) {
                java.sql.Clob clob_obj = (java.sql.Clob) fieldValue;
                try {
                    // Reads the whole Clob, its length cast to int; if that fails, a second read
                    // asks for Integer.MAX_VALUE characters, and if that also fails the Clob is
                    // returned as it was.
                    fieldValue = clob_obj.getSubString(1, (int) clob_obj.length());
                } catch (Exception e) {
                    try {
                        fieldValue = clob_obj.getSubString(1, Integer.MAX_VALUE);
                    } catch (SQLException e1) {
                    }
                }
            }
        }
        return fieldValue;
    }

    /**
     * Null or empty input gives a new empty list, not the argument. Otherwise each map is removed
     * and replaced at the end by a ReflectMap whose keys lose every underscore, so the list must
     * be modifiable and all keys must be Strings.
     */
    public List convShort(List mapList) {
        if (mapList == null || mapList.size() == 0)
            return new ArrayList();

        boolean forShort = true;

        List list = null;
        for (Iterator iterator = mapList.iterator(); iterator.hasNext(); ) {
            Map dataMap = (Map) iterator.next();
            if (dataMap instanceof ReflectMap && !forShort) {
                break;
            }
            if (list == null)
                list = new ArrayList();
            ReflectMap map = new ReflectMap();
            if (forShort) {
                for (Iterator it2 = dataMap.entrySet().iterator(); it2.hasNext(); ) {
                    Map.Entry entity = (Map.Entry) it2.next();
                    String columName = (String) entity.getKey();
                    // Keys that differ only by underscores collide, e.g. "A_B" and "AB" both
                    // become "AB" and the later entry wins.
                    columName = columName.replace("_", "");
                    map.put(columName, entity.getValue());
                }
            } else {
                map.putAll(dataMap);
            }
            list.add(map);
            iterator.remove();
        }
        if (list != null)
            mapList.addAll(list);
        return mapList;
    }

    /**
     * Rewrites the keys in place (clear, then putAll of the shortened copy) and returns the same
     * instance; null gives a new empty ReflectMap.
     */
    public Map convShort(Map dataMap) {
        if (dataMap == null)
            return new ReflectMap();
        boolean forShort = true;
        if (dataMap instanceof ReflectMap && !forShort) {
            return dataMap;
        }
        if (forShort) {
            ReflectMap map = new ReflectMap();
            for (Iterator it2 = dataMap.entrySet().iterator(); it2.hasNext(); ) {
                Map.Entry entity = (Map.Entry) it2.next();
                String columName = (String) entity.getKey();
                columName = columName.replace("_", "");
                map.put(columName, entity.getValue());
            }
            dataMap.clear();
            dataMap.putAll(map);
            return dataMap;
        } else
            return dataMap;
    }

    /**
     * Shortens the map's keys in place, creates the bean with its no-argument constructor and
     * fills it through ReflectBeans.mapToBean; any exception is printed, and the result is null if
     * creation failed or the partly filled bean otherwise.
     */
    public <F> F convert(Class<F> clazz, Map data) {
        F dest = null;
        try {
            data = convShort(data);
            dest = clazz.newInstance();
            ReflectBeans.mapToBean(data, dest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Shortens every map's keys in place, then fills one new bean per map; on an exception the
     * stack trace is printed and the beans built so far are returned.
     */
    public <F> List<F> convert(Class<F> clazz, List<Map> data) {
        List<F> resultList = new ArrayList<F>();
        try {

            data = convShort(data);
            for (Map srcMap : data) {
                F dest = clazz.newInstance();
                ReflectBeans.mapToBean(srcMap, dest);
                resultList.add(dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Closes the connection when the garbage collector finalizes the instance.
     */
    protected void finalize() throws Throwable {
        this.close();
        super.finalize();
    }
}
