/*
 * Repository for AgSupAppVisual that also runs caller-built native SQL and returns the raw result
 * list.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupAppVisual;

import java.util.List;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupAppVisualDao extends BaseDao<AgSupAppVisual, Long> {
    /**
     * The SQL is run as given, with no parameters; a multi-column select yields Object[] elements,
     * and a one-column select yields plain values.
     */
    public List findProperties(String sql) {

        SQLQuery query = createSQLQuery(sql);
        return query.list();
    }

}
