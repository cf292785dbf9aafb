/*
 * Implements the field-value service with two lookups, one reading a JDBC result-set row and one
 * reading a JSON attribute object, and both return an empty string whatever the row, attributes or
 * topic.
 */
package com.ixderio.agsupport.search.topic.xzjdbm;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

public class GetXzjdbmName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		String returnStr="";
	
		return returnStr;
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		String returnStr="";
		
		return returnStr;
	}

}
