/*
 * Gives MapCorrect records the generic BaseDao operations with Long keys and adds nothing else.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.MapCorrect;

import org.springframework.stereotype.Repository;

@Repository
public class MapCorrectDao extends BaseDao<MapCorrect, Long> {

}
