/*
 * Gives road records no address text for full-text search: both methods return an empty string for
 * every record and ignore their arguments.
 */
package com.ixderio.agsupport.search.topic.xxdz;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

/**
 * 定义道路全文检索用到的地址字段，返回值为""
 *
 */
public class RoadXxdzFiled implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		return "";
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		return "";
	}

}
