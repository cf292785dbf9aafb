/*
 * Repository for AgSupAppVisualTemp with a helper that runs native SQL built by the caller.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupAppVisualTemp;

import java.util.List;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupAppVisualTempDao extends BaseDao<AgSupAppVisualTemp, Long> {
    /**
     * No parameters are bound, so the caller must put any values into the SQL text; rows come back
     * untyped.
     */
    public List findProperties(String sql) {

        SQLQuery query = createSQLQuery(sql);
        return query.list();
    }

}
