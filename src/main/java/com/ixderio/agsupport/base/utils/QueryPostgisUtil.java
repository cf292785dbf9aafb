/*
 * Reads PostGIS catalog metadata through three SpringJdbcUtil helpers that must be injected
 * through the setters: the layer list from geometry_columns, the columns of one table from
 * pg_class and pg_attribute, and the distinct values of one column. Each query method starts with
 * an empty list and only replaces it when the query succeeds. Any exception, including a helper
 * left unset, is logged and yields that empty list. testSqlQuery separately checks whether an
 * arbitrary SELECT runs, returning true or false.
 */
package com.ixderio.agsupport.base.utils;

import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;

/**
 * 查询PostGIS空间库中图层及字段信息的工具类
 */
public class QueryPostgisUtil {
	
	private static final Logger log = LoggerFactory.getLogger(QueryPostgisUtil.class);
    
    private SpringJdbcUtil<GdbObjectClasses> layerJdbcUtil;
    private SpringJdbcUtil<String> stringUtil;
    private SpringJdbcUtil<AgSupLayerFiledForm> layerFieldUtil;
	
	/**
	 * 从空间库查询geometry_columns表，获取图层的相关信息
	 * @return
	 */
	public List<GdbObjectClasses> findLayersFromPostgis(){
		List<GdbObjectClasses> listLayers = new ArrayList<GdbObjectClasses>();
		try {
			String sql = "SELECT oid,f_table_name,type FROM \"geometry_columns\"";
			listLayers = this.getLayerJdbcUtil().queryForListTemplate(null, sql, new RowMapper<GdbObjectClasses>() {
				@Override
				public GdbObjectClasses mapRow(ResultSet rs, int arg) throws SQLException {
					GdbObjectClasses objCls = new GdbObjectClasses();
					objCls.setId(rs.getLong("oid"));
					objCls.setName(rs.getString("f_table_name"));
					objCls.setAliasName(rs.getString("f_table_name"));
					String type = rs.getString("type");
					// The upper-cased type is matched by substring in this order: MULTIPOINT gives
					// "1", LINESTRING or MULTILINESTRING gives "3", and POLYGON gives "4". A null,
					// empty or other type such as GEOMETRYCOLLECTION keeps the default "1".
					String layerType = "1"; // 默认情况下根据不同的数据类型，附加不同值
					if (type !=null && !"".equals(type)) {
						type = type.toUpperCase();
						if (type.indexOf("POINT")!=-1) {
							layerType = "1";
						} else if (type.indexOf("LINE")!=-1) {
							layerType = "3";
						} else if (type.indexOf("POLYGON")!=-1) {
							layerType = "4";
						}
					}
					objCls.setGeometryType(layerType);
					// PostGIS layers have no dataset, so every layer gets the fixed id 0.
					Long defaultDatasetId = 0L; // tag:postgis模式存储
					objCls.setDatasetId(defaultDatasetId);
					return objCls;
				}
			});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后再试!");
			e.printStackTrace();
		}
		return listLayers;
	}
	
	/**
	 * 查询枚举类型指定字段的不重复值，即枚举类型字段的所有可能值
	 * @param layerTable
	 * @param field
	 * @return
	 */
	public List<String> queryFieldGroup(String layerTable,String field){
		List<String> list = new ArrayList<String>();
		try {
			
			// The value is URL-decoded as UTF-8 and then re-read. Its ISO-8859-1 bytes are decoded
			// as UTF-8, which turns UTF-8 text that was read as Latin-1 back into the intended
			// characters.
			String fieldName = new String(URLDecoder.decode(field, "UTF-8").getBytes("ISO-8859-1"), "UTF-8");
			// 标识符中的双引号需转义
			String sql = "SELECT "+"\""+fieldName.replace("\"", "\"\"")+"\""+" FROM "+"\""+String.valueOf(layerTable).replace("\"", "\"\"")+"\""+" group by "+"\""+fieldName.replace("\"", "\"\"")+"\"";
			
			// GROUP BY returns one row per distinct value, and null counts as a value. Both
			// identifiers in the query are double-quoted with inner quotes doubled, so names are
			// matched case-sensitively.
			list = this.getStringUtil().queryForListTemplate(null, sql, new RowMapper<String>() {
				
				@Override
				public String mapRow(ResultSet rs, int rowNum) throws SQLException {
					// The column is read by its label, which is the decoded field name without
					// quotes.
					return rs.getString(fieldName);
				}
			});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 根据图层的表名查询相应字段信息
	 * @param layerTable
	 * @return
	 */
	public List<AgSupLayerFiledForm> queryFieldMsg(String layerTable){
		List<AgSupLayerFiledForm> list = new ArrayList<AgSupLayerFiledForm>();
		try {
			// attnum>0 skips system columns and attisdropped skips dropped ones.
			// pg_table_is_visible keeps only tables reachable on the search path. The table name
			// is an exact, case-sensitive match, with single quotes doubled.
			String sql = "SELECT format_type(a.atttypid,a.atttypmod) as type,a.attname as name,col_description(a.attrelid,a.attnum) as namecn "
						+"  FROM pg_class as c,pg_attribute as a  where c.relname = '"+ String.valueOf(layerTable).replace("'", "''") +"' and a.attrelid = c.oid and a.attnum>0"
						+" and not a.attisdropped and pg_table_is_visible(c.oid)";
			
			list = this.getLayerFieldUtil().queryForListTemplate(null, sql, new RowMapper<AgSupLayerFiledForm>() {
				
				@Override
				public AgSupLayerFiledForm mapRow(ResultSet rs, int rowNum) throws SQLException {
					AgSupLayerFiledForm dataset = new AgSupLayerFiledForm();
					String fieldName = rs.getString("name");
					dataset.setFieldName(fieldName);
					
					String fieldNameCn = rs.getString("namecn");
					// When a column has no comment, its own name is used as the display name.
					if ((fieldNameCn == null || "".equals(fieldNameCn))) {
						dataset.setFieldNameCn(fieldName);
					} else {
						dataset.setFieldNameCn(fieldNameCn);
					}
					
					
					String type = rs.getString("type");
					
					// "character varying(50)" splits into type "character varying" and size "50".
					// "numeric(10,2)" gives size "10,2". A type without parentheses leaves the
					// size unset.
					if (type.indexOf("(")!=-1) {
						dataset.setFieldType(type.split("\\(")[0]);
						String size = type.split("\\(")[1];
						size = size.substring(0, size.length()-1);
						dataset.setFieldSize(size);
					} else {
						dataset.setFieldType(type);
					}
					return dataset;
				}
			});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	public SpringJdbcUtil<GdbObjectClasses> getLayerJdbcUtil() {
		return layerJdbcUtil;
	}

	public void setLayerJdbcUtil(SpringJdbcUtil<GdbObjectClasses> layerJdbcUtil) {
		this.layerJdbcUtil = layerJdbcUtil;
	}

	public SpringJdbcUtil<String> getStringUtil() {
		return stringUtil;
	}

	public void setStringUtil(SpringJdbcUtil<String> stringUtil) {
		this.stringUtil = stringUtil;
	}

	public SpringJdbcUtil<AgSupLayerFiledForm> getLayerFieldUtil() {
		return layerFieldUtil;
	}

	public void setLayerFieldUtil(SpringJdbcUtil<AgSupLayerFiledForm> layerFieldUtil) {
		this.layerFieldUtil = layerFieldUtil;
	}
	
	public boolean testSqlQuery(String sql){
		// The query becomes a subquery: "select a from b" turns into "select count(*) from (select
		// a from b) t". The query really runs, and any failure, such as a syntax error, gives
		// false.
		sql = "select count(*) from (" + sql + ") t";
		try {
			this.getStringUtil().queryForInt(sql);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
}
