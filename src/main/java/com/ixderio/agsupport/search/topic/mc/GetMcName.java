/*
 * Builds a record's display name by concatenating the values of the comma-separated columns in the
 * topic's label column setting, read from a JDBC row or a JSON attribute object; a blank setting
 * yields an empty string.
 */
package com.ixderio.agsupport.search.topic.mc;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 默认获取名称的方法
 *
 */
public class GetMcName implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		//通过,拆分出名称字段，然后查询该字段的属性值，返回
		String lableColumn = searchTopic.getLabelColumn();
		String returnStr ="";
		if(StringUtils.isNotBlank(lableColumn)){
			String[] str = lableColumn.split(",");
			for (String s : str) {
				// Each column is read in its own try, so one failing column is skipped while the
				// others still contribute; null values add nothing.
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
		//通过,拆分出名称字段，然后查询该字段的属性值，返回
		String lableColumn = searchTopic.getLabelColumn();
		String returnStr ="";
		if(StringUtils.isNotBlank(lableColumn)){
			String[] str = lableColumn.split(",");
			for (String s : str) {
				try {
					// The conditional is evaluated before +=, so a JSON null adds an empty string
					// rather than its text.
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
