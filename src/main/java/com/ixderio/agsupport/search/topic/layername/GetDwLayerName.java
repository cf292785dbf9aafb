/*
 * Supplies a layer name taken straight from the record's TYPE field, from either a JDBC row or a
 * JSON attribute object.
 */
package com.ixderio.agsupport.search.topic.layername;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 从TYPE字段获取图层名称
 */

public class GetDwLayerName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		try {
			return rs.getString("TYPE");
		} catch (SQLException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		try {
			// A JSON null maps to an empty string; an absent TYPE key makes getString throw, which
			// the catch also turns into an empty string.
			return attributes.get("TYPE") instanceof JSONNull ? "" : attributes.getString("TYPE");
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
