/*
 * Supplies the name script value for search records, which is always an empty string regardless of
 * the row, attributes or topic passed in.
 */
package com.ixderio.agsupport.search.topic.namescript;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

/**
 * 名称脚本字段，固定返回空字符串
 *
 */
public class GetNameScript implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		//强制返回空
		return "";
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		//强制返回空
		return "";
	}


}
