/*
 * Gives PortalServiceHotLine records the generic BaseDao operations with Long keys and adds
 * nothing of its own.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.PortalServiceHotLine;

import org.springframework.stereotype.Repository;

@Repository
public class PortalServiceHotLineDao extends BaseDao<PortalServiceHotLine, Long> {

}
