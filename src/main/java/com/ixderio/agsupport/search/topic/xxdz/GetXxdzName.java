/*
 * Builds a record's address text by concatenating the values of the comma-separated columns in the
 * topic's address column setting, from a JDBC row or a JSON attribute object, with no separator
 * between them.
 */
package com.ixderio.agsupport.search.topic.xxdz;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 定义默认的地址设置的方法
 */
public class GetXxdzName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		// 通过,拆分出地址字段，然后查询该字段的属性值，然后拼接返回
		String lableColumn = searchTopic.getAddressColumn();
		String returnStr ="";
		// A null, empty or whitespace-only setting skips the lookup and yields an empty string.
		if(StringUtils.isNotBlank(lableColumn)){
			String[] str = lableColumn.split(",");
			for (String s : str) {
				// Failures are caught per column, so columns "ROAD,NO" where NO cannot be read
				// still return the ROAD value.
				try {
					returnStr += StringUtils.defaultString(rs.getString(s));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			return returnStr;
		}
		return returnStr;
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		// 通过,拆分出地址字段，然后查询该字段的属性值，然后拼接返回
		String lableColumn = searchTopic.getAddressColumn();
		String returnStr ="";
		if(StringUtils.isNotBlank(lableColumn)){
			String[] str = lableColumn.split(",");
			for (String s : str) {
				try {
					returnStr += attributes.get(s) instanceof JSONNull ? "" : attributes.getString(s);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return returnStr;
		}
		return returnStr;
	}

}
