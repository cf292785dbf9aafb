/*
 * Supplies an address taken straight from the DZ field of a JDBC row or a JSON attribute object,
 * returning an empty string when reading throws.
 */
package com.ixderio.agsupport.search.topic.xxdz;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 读取DZ字段作为地址
 *
 */
public class Wb implements FieldValueService {
	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		try {
			return rs.getString("DZ");
		} catch (SQLException e) {
			e.printStackTrace();
			return "";
		}

	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		try {
			// A JSON null or, via the thrown exception, an absent DZ key both yield an empty
			// string.
			return attributes.get("DZ") instanceof JSONNull ? "" : attributes.getString("DZ");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
