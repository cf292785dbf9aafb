/*
 * Saves new map correction entities and updates the contact column of an existing MAP_CORRECT row.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.MapCorrect;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AgComMapCorrectDao extends BaseDao<MapCorrect, Long> {

public Long addMapCorrectInfo(MapCorrect entity){
    this.save(entity);
    // Returns whatever id the entity holds once save has run.
    return entity.getId();
}

public Integer updateMapCorrectContact(String id,String contact){
    String sql = "update MAP_CORRECT set CONTACT = ? where ID = ?";
    Map<String,Object> mapParam = new HashMap<String,Object>();
    // Binds contact first and id second, matching the placeholder order, and returns the count of
    // rows updated; an unknown id returns 0.
    return this.createSQLQuery(sql,contact,id).executeUpdate();
}
}
