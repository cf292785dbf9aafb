/*
 * Returns an empty string from both methods for every record, whatever row, attributes or topic
 * settings are passed in.
 */
package com.ixderio.agsupport.search.topic.pcsbm;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

/**
 * 名称字段，固定返回空字符串
 *
 */
public class GetPcsName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		return "";
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		return "";
	}

}
