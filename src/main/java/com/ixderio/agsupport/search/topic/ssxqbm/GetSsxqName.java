/*
 * Supplies the value of the SSXQBM field from a JDBC row or a JSON attribute object, returning an
 * empty string when the read throws.
 */
package com.ixderio.agsupport.search.topic.ssxqbm;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 读取SSXQBM字段的值
 *
 */
public class GetSsxqName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		// 直接返回SSXQBM字段的属性值
		String returnStr = "";
		try {
			// An SQL NULL in SSXQBM is returned as null, since getString yields null for it,
			// whereas the JSON path maps null to empty.
			returnStr = rs.getString("SSXQBM");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return returnStr;
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		// 直接返回SSXQBM字段的属性值
		String returnStr = "";
		try {
			returnStr = attributes.get("SSXQBM") instanceof JSONNull ? "" : attributes.getString("SSXQBM");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnStr;
	}

}
