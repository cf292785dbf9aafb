/*
 * Produces a house-number address for search by appending the DOORNUM value directly to the
 * STREETNAME value, from either a JDBC row or a JSON attribute object.
 */
package com.ixderio.agsupport.search.topic.indexfield;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 定义门牌的地址字段搜索信息，拼接街道名和门牌号
 *
 */
public class MpSearchField implements FieldValueService {

	@Override
	public String findFieldValue(ResultSet rs, AgServerSearchTopicForm searchTopic) {
		String xxdz = null;
		try {
			xxdz = rs.getString("STREETNAME");
			// A null street name becomes empty so a door number alone still yields text, e.g. a
			// null street and "12" give "12".
			if(xxdz == null){
				xxdz = "";
			}
			String doorNum = rs.getString("DOORNUM");
			if(doorNum != null){
				xxdz += doorNum;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return "";
		}
		return xxdz;
	}

	@Override
	public String findRestFieldValue(JSONObject attributes, AgServerSearchTopicForm searchTopic) {
		String xxdz = null;
		try {
			xxdz = attributes.getString("STREETNAME");
			if(xxdz == null || attributes.get("STREETNAME") instanceof JSONNull){
				xxdz = "";
			}
			if(!(attributes.get("DOORNUM") instanceof JSONNull)){
				xxdz += attributes.getString("DOORNUM");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return xxdz;
	}

}
