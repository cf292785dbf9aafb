/*
 * Looks up AcFunction records by their funcCode through a BaseDao keyed by Long.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupWizardDao extends BaseDao<AcFunction,Long> {

    /**
     * Uses an equality match on funcCode, so only exact codes match, and more than one row can
     * come back.
     */
    public List<AcFunction> queryBykey(String code) {
        String hql = "from AcFunction ps where ps.funcCode= ? ";
        List<Object> values = new ArrayList<Object>();
        values.add(code);
        return this.find(hql, values);
    }
}
