/*
 * Reads a table's column metadata through JDBC DatabaseMetaData and turns each column into a
 * MetaModel carrying a Java type name, caching the list per table name. getMetaModel is the entry
 * point: on a cache miss it calls getDBMetaData, which collects raw column values into
 * ReflectMaps, and then convertToJavaMetaData, which parses sizes and maps the SQL type through
 * getColumType, isChar and isDate. isContain answers column lookups from the same cached list.
 * Entries are only ever added to the cache, so schema changes made after the first read are not
 * seen.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.metadata;

import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.relationlayer.model.MetaModel;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据库表的模型集合类
 */
public class MetaData {
	// 表空间
	private String schemaPattern;
	// 数据库连接元数据
	private DatabaseMetaData dbMetaData;
	// 表模型缓存集合
	private Map<String, List<MetaModel>> metaModelCache = new ReflectMap();

	/**
	 * 创建一个新的实例 MetaData.
	 * @param db 数据库连接管理对象
	 * @throws Exception 
	 */
	public MetaData(DBManger db ) throws Exception {
		// Both values come from the DBManger, and later queries go through its connection, so that
		// connection must stay open while this object is used.
		dbMetaData = db.getDbMetaData();
		schemaPattern = db.getSchemaPattern();
	}
	
	/**
	 * Matching ignores case, so "id" finds column ID. A table with no columns found gives an empty
	 * list and false.
	 */
	public boolean isContain(String table, String colum) {
		List<MetaModel> tableList = getMetaModel(table);
		
		for (MetaModel model : tableList) {
			String columnName = model.getColumnName();
			if (columnName.equalsIgnoreCase(colum)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取表tableName的元数据对象
	 * @param tableName 数据库的表名
	 * @return 元数据列表
	 */
	private List<ReflectMap> getDBMetaData(String tableName) {
		ResultSet rs = null;
		try {
			//如果参数 table 中包含字符_，则此字符是通配符，匹配所有
			rs = dbMetaData.getColumns(null, schemaPattern, tableName.toUpperCase(), null);
			List<ReflectMap> list = new ArrayList<ReflectMap>();
			while (rs.next()) {
				// Because of the wildcard, the pattern USER_ROLE also returns rows for a table
				// such as USERXROLE; rows whose table name differs, ignoring case, are dropped
				// here.
				if (!tableName.equalsIgnoreCase(rs.getString(3))) {
					continue;
				}
				ReflectMap prop = new ReflectMap();
				prop.put("COLUMN_NAME", rs.getString(4)); //2.字段名称
				prop.put("TYPE_NAME", rs.getString(6));   //5.字段类型
				prop.put("COLUMN_SIZE", rs.getString(7)); //3.字段长度
				prop.put("DECIMAL_DIGITS", rs.getString(9));//4. null,number为小数位数，char、date、varchar、clob、int为null
				prop.put("NULLABLE", rs.getString(11)); //7.0:非空,1:可空,2:未知
				prop.put("REMARKS", rs.getString(12)); //9.描述信息
				list.add(prop);
			}
			return list;
		} catch (Exception e) {
			// Any JDBC error is rethrown unchecked, and the finally block still closes the result
			// set.
			throw new RuntimeException(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 转换数据库的元数据为java元数据模型
	 * @param metadataList 数据库的元数据集合
	 * @return 经转换后java元数据集合
	 */
	private List<MetaModel> convertToJavaMetaData(List<ReflectMap> metadataList) {
		List<MetaModel> list = new ArrayList<MetaModel>();
		for (ReflectMap data : metadataList) {
			MetaModel model = new MetaModel();
			model.setColumnName(JSPUtil.checkNull(data.get("COLUMN_NAME")));
			
			String columnSize = JSPUtil.checkNull(data.get("COLUMN_SIZE"));
			// Only all-digit text is parsed, so a missing value leaves the size unset instead of
			// throwing.
			if (columnSize.matches("\\d+")) {
				model.setColumnSize(Integer.parseInt(columnSize));
			}
			
			String decimalDigits = JSPUtil.checkNull(data.get("DECIMAL_DIGITS"));
			if (decimalDigits.matches("\\d+")) {
				model.setDecimalDigits(Integer.parseInt(decimalDigits));
			}
			// Only "0" (no nulls) counts as not nullable; "2" (unknown) is treated as nullable.
			model.setNullable(!"0".equals(JSPUtil.checkNull(data.get("NULLABLE"))));
			model.setRemarks(JSPUtil.checkNull(data.get("REMARKS")));
			model.setTypeName(JSPUtil.checkNull(data.get("TYPE_NAME")));
			// The SQL type must be stored first because getColumType reads it from the model. It
			// is then overwritten, so the model ends up holding the Java type name, not the SQL
			// type.
			model.setTypeName(getColumType(model));
			
			list.add(model);
		}
		return list;
	}
	
	/**
	 * 获取字段的java类型
	 * @param model 字段模型
	 * @return 字段类型
	 */
	public String getColumType(MetaModel model) {
		String typeName = model.getTypeName();
		int decimalDigits = model.getDecimalDigits();
		String result = null;
		if (!isChar(typeName)) {
			if (decimalDigits == 0) {
				result = "Long";
			} else {
				result = "BigDecimal";
			}
		} else { 
			if (isDate(typeName)) {
				result = "Date";
			} else {
				result = "String";
			}
		}
		return result;
	}
	
	/**
	 * 判断字段类型是否是日期型
	 * @param typeName 字段类型
	 * @return 是日期型返回true 否则返回false
	 */
	public boolean isDate(String typeName) {
		// The check is a case-insensitive substring test, so DATETIME and TIMESTAMP both count as
		// dates.
		typeName = typeName.toLowerCase();
		return (typeName.indexOf("time")!=-1 ||
				typeName.indexOf("date")!=-1);
	}

	/**
	 * 判断字段类型是否不是数值型
	 * @param typeName 类型名称
	 * @return 如果是数值型返回 false 否则返回 true
	 */
	public boolean isChar(String typeName) {
		// Returns false only when the name contains none of char, time or date and either contains
		// int, money or state or equals numeric, number, decimal, float, double or real. So
		// VARCHAR2 gives true, INTEGER gives false, and an unrecognised name such as BLOB gives
		// true.
		typeName = typeName.toLowerCase();
		return !(typeName.indexOf("char")==-1 &&
				typeName.indexOf("time")==-1 && 
				typeName.indexOf("date")==-1 &&				
				(typeName.indexOf("int")!=-1 ||
				"numeric".equals(typeName) || 
				"number".equals(typeName) || 
				"decimal".equals(typeName) ||
				"float".equals(typeName) ||
				"double".equals(typeName) ||
				"real".equals(typeName) ||
				typeName.indexOf("money")!=-1 ||
				typeName.indexOf("state")!=-1));
	}
	
	/**
	 * 获取表名为tableName的Java模型集合
	 * @param tableName 表名
	 * @return 表模型
	 */
	public List<MetaModel> getMetaModel(String tableName) {
		List<MetaModel> list = null;
		// The key is the exact tableName string passed in. A table that yields no columns is
		// cached as an empty list too, so it is not queried again.
		if (metaModelCache.containsKey(tableName)) {
			list = metaModelCache.get(tableName);
		} else {
			list = convertToJavaMetaData(getDBMetaData(tableName));
			metaModelCache.put(tableName, list);
		}
		return list;
	}
}
