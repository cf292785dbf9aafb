/*
 * Provides data access for search-topic field records through the inherited BaseDao operations,
 * and adds one lookup that returns a topic's fields as form objects via
 * AgServerSearchTopicFieldConvertor.
 */
package com.ixderio.agsupport.search.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.search.convert.AgServerSearchTopicFieldConvertor;
import com.ixderio.agsupport.search.entity.AgServerSearchTopicField;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 搜索主题字段类(AG_SERVER_SEARCH_TOPIC_FIELD)DAO
 * 
 */
@Repository
public class AgServerSearchTopicFieldDao extends BaseDao<AgServerSearchTopicField, Long> {

	/**
	 * 根据搜索主题ID查询其下所有字段并且转换成Form对象
	 * 
	 * @param searchTopicId
	 *            搜索主题的id
	 * @return
	 */
	public List<AgServerSearchTopicFieldForm> findSearchTopicFieldById(Long searchTopicId) {

		// A null id returns an empty list without querying. Because the converter also turns a
		// null or empty query result into an empty list, callers never receive null.
		if (searchTopicId == null) {
			return new ArrayList<>();
		}
		// Uses the inherited findBy with the entity property named "searchTopicId" to select every
		// field belonging to the topic.
		List<AgServerSearchTopicField> agServerSearchTopicFieldList = this.findBy("searchTopicId", searchTopicId);

		return AgServerSearchTopicFieldConvertor.convertVoListToFormList(agServerSearchTopicFieldList);
	}

}
