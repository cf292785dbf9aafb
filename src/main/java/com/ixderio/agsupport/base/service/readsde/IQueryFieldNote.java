/*
 * Declares SQL-backed queries over geodatabase metadata: field notes, column names, field groups,
 * distinct field values, layer and shape tables, district codes and area hierarchies, plus a check
 * that a SQL string runs. Most lookups take a raw Object[] of query arguments or plain owner, user
 * and version strings instead of typed filters. Five getter and setter pairs expose SpringJdbcUtil
 * helpers, each typed to one row type, and the setters let the helpers be injected.
 */
package com.ixderio.agsupport.base.service.readsde;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;

import java.sql.Clob;
import java.util.List;

public interface IQueryFieldNote {

    /**
     * 根据图层名，查询字段备注信息
     *
     * @param sys_user
     * @return
     */
    List<GdbFieldInfo> queryFieldNote(Object[] oArgs,String sys_user,String sdeVersion,String layerTable);

    /**
     * Returns only column names as strings, with no type or note data.
     */
    List<String> queryColumnName(Object[] oArgs);

    /**
     * Takes the layer table and the field name as separate strings alongside the argument array.
     */
    List<String> queryFieldGroup(Object[] oArgs,String layerTable,String field);

    /**
     *查询MSI字段信息
     * @param oArgs
     * @return
     */
    List<AgSupLayerFiled> queryFieldMsg(Object[] oArgs);

    /**
     * 获取分类名
     */
    List<String> queryFieldValues(Object[] args);

    /**
     * 获取MIS_TABLE_LIST信息
     * @return
     */
    List<String> queryMisTableList();

    /**
     * 获取图层信息
     * @param sys_user
     * @return
     */
    List<String> queryAllLayerTables(String sys_user,String userName,String sdeVersion);

    /**
     * 获取属地编码
     * @return
     */
    List<AgSupDiscodeForm> queryAreaDisCodeInfo(String sys_user,String tableName,String columnName1,String columnName2,String
            filterColumnName,String filterParam,String flagColumn,String
                                            flagParam);

    /**
     * 查询要素集图层信息
     * @param sys_user
     * @param userName
     * @return
     */
    List<String> queryShapeName(String sys_user, String userName, String tableName);

    /**
     * 查询政区信息
     * @param sys_user
     * @return
     */
    List<AgSupDiscodeForm> queryAreaInfo(String sys_user, String layerTable, String columnName, String shapeName, Long
            level, Long parentId);

    /**
     * 验证sql语句合法性
     * @param sql
     */
    boolean testSqlQuery(String sql);

    /**
     * Helper typed to GdbFieldInfo, the element type that queryFieldNote returns.
     */
    SpringJdbcUtil<GdbFieldInfo> getJdbcUtil();

    void setJdbcUtil(SpringJdbcUtil<GdbFieldInfo> jdbcUtil);

    /**
     * Helper typed to String, the element type of every List<String> query above.
     */
    SpringJdbcUtil<String> getStringUtil();

    void setStringUtil(SpringJdbcUtil<String> stringUtil);

    SpringJdbcUtil<Clob> getClobUtil();

    void setClobUtil(SpringJdbcUtil<Clob> clobUtil);

    /**
     * Helper typed to AgSupLayerFiled, the element type that queryFieldMsg returns.
     */
    SpringJdbcUtil<AgSupLayerFiled> getLayerFieldUtil();

    void setLayerFieldUtil(SpringJdbcUtil<AgSupLayerFiled> layerFieldUtil);

    /**
     * Helper typed to AgSupDiscodeForm, the element type of both queryAreaDisCodeInfo and
     * queryAreaInfo.
     */
    SpringJdbcUtil<AgSupDiscodeForm> getDiscodeUtil();

    void setDiscodeUtil(SpringJdbcUtil<AgSupDiscodeForm> discodeUtil);
}
