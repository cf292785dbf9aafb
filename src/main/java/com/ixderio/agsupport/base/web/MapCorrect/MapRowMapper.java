/*
 * RowMapper that turns each row into a ReflectMap keyed by column name. It calls the overridable
 * each hook with the finished map and row number before returning the map.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import com.ixderio.agsupport.base.utils.ReflectMap;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 定义 Map Row Mapper
 */
public class MapRowMapper implements RowMapper<Map> {

	//这2个字段 主要为了提高性能的 
	private ResultSetMetaData rsmd = null;
	/**
	 * The metadata and column count are taken from the first row and reused afterwards. An
	 * instance therefore fits one result set's columns, which is why callers create a new mapper
	 * for each query.
	 */
	private int columnCount = 0;
	
	@Override
	@SuppressWarnings("rawtypes")
	public Map mapRow(ResultSet rs, int rowNum) throws SQLException {
		if(rsmd == null){
			//获取ResultSetMetaData(ResultSet的列的编号、类型以及属性)对象
			rsmd = rs.getMetaData();
		}
		if(columnCount == 0){
			// 获取总列数
			columnCount = rsmd.getColumnCount();
		}
		Map data = new ReflectMap();
		// 循环遍历从头到尾取出每列  
		for (int i = 1; i <= columnCount; i++) {  
			String key = rsmd.getColumnName(i);  
			// Spring's JdbcUtils chooses the Java object type from the column's value.
			Object obj = JdbcUtils.getResultSetValue(rs, i);
			data.put(key, obj);  
		}
		each(data, rowNum);
		return data;
	}
	
	// 遍历行数（子类可以继承）
	public void each(Map data, int rowNum) throws SQLException{
	}

}
