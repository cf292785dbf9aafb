/*
 * Writes one row to AG_SUP_OPERATION_LOG for each call, using a native SQL insert with named
 * parameters. addOperationLog copies fields from an OperationLog bean into a parameter map keyed
 * by placeholder name, then runs the insert. The database itself supplies the row id from a
 * sequence and the timestamp from sysdate, so neither comes from the bean.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.OperationLog;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 后台操作日志
 */
@Repository
public class AgComOperationLogDao extends BaseDao<AgSupOperationLog, Long>{

    /**
     * 添加日志
     * @param bean
     * @return
     */
    public Integer addOperationLog(OperationLog bean){
        // Eight placeholders appear twice: the user, organisation and position id and name, eight
        // in all. The one value bound to each of them is written to both its OPERATION_* column
        // and the matching plain column, for example OPERATION_ORG_NAME fills both
        // OPERATION_ORG_NAME and ORG_NAME. Column order and value order must stay aligned, since
        // the insert matches them by position.
        String sql = "insert into AG_SUP_OPERATION_LOG " +
                "( " +
                "ID, " +
                "OPERATION_TIME, " +
                "OPERATION_IP, " +
                "OPERATION_ORG_ID, " +
                "OPERATION_ORG_NAME, " +
                "OPERATION_POSITION_ID, " +
                "OPERATION_POSITION_NAME, " +
                "OPERATION_USER_ID, " +
                "OPERATION_USER_NAME, " +
                "OPERATION_MODULE_NAME, " +
                "OPERATION, " +
                "APP_ID, " +
                "APP_NAME, " +
                "MENU_NAME, " +
                "USER_ID, " +
                "USER_NAME, " +
                "ORG_ID, " +
                "ORG_NAME, " +
                "POSITION_ID, " +
                "POSITION_NAME, " +
                "EVENT_CODE," +
                " OPERATION_DETAIL" +
                " )" +
                "values" +
                " ( " +
                "SEQ_AG_SUP_OPERATION_LOG.nextVal," +
                "sysdate, " +
                ":OPERATION_IP, " +
                ":OPERATION_ORG_ID," +
                ":OPERATION_ORG_NAME," +
                ":OPERATION_POSITION_ID, " +
                ":OPERATION_POSITION_NAME, " +
                ":OPERATION_USER_ID, " +
                ":OPERATION_USER_NAME," +
                ":OPERATION_MODULE_NAME, " +
                ":OPERATION," +
                ":APP_ID," +
                ":APP_NAME," +
                ":MENU_NAME, " +
                ":OPERATION_USER_ID, " +
                ":OPERATION_USER_NAME," +
                ":OPERATION_ORG_ID," +
                ":OPERATION_ORG_NAME, " +
                ":OPERATION_POSITION_ID, " +
                ":OPERATION_POSITION_NAME," +
                ":EVENT_CODE," +
                ":OPERATION_DETAIL)";

        // The map must have an entry for each of the 14 distinct placeholder names in the SQL.
        // Repeated placeholders need only one entry. A key that is misspelt or missing leaves a
        // named parameter unbound when the statement runs.
        Map<String,Object> map = new HashMap<>();
        map.put("OPERATION_IP",bean.getOpIp());
        map.put("OPERATION_ORG_ID",bean.getOpOrgId());
        map.put("OPERATION_ORG_NAME",bean.getOpOrgName());
        map.put("OPERATION_POSITION_ID",bean.getOpPositionId());
        map.put("OPERATION_POSITION_NAME",bean.getOpPositionName());
        // OPERATION_USER_ID is filled from getUserId, not from an op-prefixed getter, and the SQL
        // also binds it into the USER_ID column.
        map.put("OPERATION_USER_ID",bean.getUserId());
        map.put("OPERATION_USER_NAME",bean.getOpUserName());
        map.put("OPERATION_MODULE_NAME",bean.getOpModuleName());
        map.put("OPERATION",bean.getOperation());
        map.put("APP_NAME",bean.getAppName());
        map.put("MENU_NAME",bean.getMenuName());
        map.put("OPERATION_DETAIL",bean.getDetail());
        map.put("EVENT_CODE",bean.getEventCode());
        map.put("APP_ID",bean.getAppId());

        // Returns the affected-row count from executeUpdate. This is 1 for this single-row insert,
        // and it comes back as an Integer through autoboxing.
        return this.createSQLQuery(sql,map).executeUpdate();
    }
}
