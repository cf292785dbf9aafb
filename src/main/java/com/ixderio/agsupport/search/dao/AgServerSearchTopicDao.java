package com.ixderio.agsupport.search.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.search.entity.AgServerSearchTopic;

import org.springframework.stereotype.Repository;

/**
 * 搜索主题类(AG_SERVER_SEARCH_TOPIC)DAO
 * 
 */
@Repository
public class AgServerSearchTopicDao extends BaseDao<AgServerSearchTopic, Long> {

}
