/*
 * Builds full-text search content by concatenating, in listed order, the values of the
 * comma-separated columns named in the topic's search column setting, read from either a JDBC row
 * or a JSON attribute object; a missing setting yields an empty string.
 */
package com.ixderio.agsupport.search.topic.indexfield;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 拼接检索字段的属性值作为全文检索内容
 */

public class CommonField implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		String xxdz = "";
		try {
			if (searchTopic.getSearchColumn() == null){
				return xxdz;
			}

			// 通过,拆分出检索字段，然后查询该字段的属性值，拼接成全文信息返回
			String[] str = searchTopic.getSearchColumn().split(",");
			for (String cc : str) {
				String temp = rs.getString(cc);
				if (temp == null){
					temp = "";
				}
				xxdz += temp;
			}

			return xxdz;
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		String xxdz = "";
		try {
			if (searchTopic.getSearchColumn() == null){
				return xxdz;
			}

			// 通过,拆分出检索字段，然后查询该字段的属性值，拼接成全文信息返回
			String[] str = searchTopic.getSearchColumn().split(",");

			for (String cc : str) {
				String temp = attributes.getString(cc);
				if (temp == null || attributes.get(cc) instanceof JSONNull){
					temp = "";
				}
				xxdz += temp;
			}
			return xxdz;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


}
