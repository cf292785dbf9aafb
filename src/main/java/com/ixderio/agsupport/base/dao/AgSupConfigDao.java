/*
 * Reads SysConfig rows by key through find, and changes a key's value with a bulk HQL update in
 * the current session.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupConfigDao extends BaseDao<SysConfig, Long>{
    public List<SysConfig> queryBykey(String key){
        String hql="from SysConfig ps where ps.key=? ";
        List values=new ArrayList();
        values.add(key);
        return super.find(hql,values);
    }

    public void updateByKey(String key,String value){
        String hql="update SysConfig sc set sc.value = ? where sc.key = ?";
        // getCurrentSession needs a session bound to the calling context. The bulk update skips
        // SysConfig objects already loaded, so they keep the old value.
        Query query = sessionFactory.getCurrentSession().createQuery(hql);
        // Index 0 is the new value and 1 the key, matching the order of ? in the statement.
        query.setParameter(0, value);
        query.setParameter(1, key);
        query.executeUpdate();
    }
}
