/*
 * Uses the topic's own name as the layer name for every record, ignoring the row and attribute
 * data entirely, so both methods return the same value for the same topic.
 */
package com.ixderio.agsupport.search.topic.layername;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

/**
 * 获取专题的名字
 */

public class GetLayerName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		//获取全文检索的图层名称,直接取专题名称
		return searchTopic.getTopicName();
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		//获取全文检索的图层名称,直接取专题名称
		return searchTopic.getTopicName();
	}

}
