package com.ixderio.agsupport.base.web.templete.util;

import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;

import java.math.BigDecimal;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Extends DBHelper for rows written to SDE spatial tables by overriding the inherited
 * ignoreColumn, isExclude and formatValue. When the data map has both point_x and point_y keys,
 * the shape column becomes an SDE.ST_POINT SQL expression that uses the table's SRID. An objectid
 * value with symbol 'S' is replaced by the next SDE row id. SRIDs are cached per table and user in
 * sridMap. With setAutoLength(true), formatValue widens an NVARCHAR2 column before formatting a
 * value that is too long for it.
 */
public class SdeDBHelper extends DBHelper {
	/**
	 * These are the data-map keys read for coordinates; they are public fields, so callers can
	 * point them at other keys.
	 */
	public String pointX = "point_x";
	public String pointY = "point_y";
	private String userName;
	private Map<String, String> sridMap = new ReflectMap();
	private boolean isAutoLength = false;
	
	public SdeDBHelper(DataSource ds, String userName) {
		super(ds);
		this.userName = userName;
	}

	public void ignoreColumn(Map dataMap){
		if(dataMap != null){
			// Adds objectId and shape with null values when they are missing, so both keys exist
			// before super.ignoreColumn sees the map.
			if(!dataMap.containsKey("objectId")){
				dataMap.put("objectId", null);
			}
			if(!dataMap.containsKey("shape")){
				dataMap.put("shape", null);
			}
		}
		super.ignoreColumn(dataMap);
	}
	
	public boolean isExclude(Map dataMap, String tableName, String columName, Object columValue, char symbol, boolean def) {
		// For symbol 'U', objectid is always reported as excluded.
		if(symbol == 'U' && "objectid".equalsIgnoreCase(columName)){
			return true;
		}else if("shape".equalsIgnoreCase(columName) && dataMap.containsKey(this.pointX) && dataMap.containsKey(this.pointY)){
			if(symbol == 'U'){
				//@TODO 这里要处理SHAPE字段更新的问题
				return false;
			}else{
				String x_value = (String)dataMap.get(this.pointX);
				String y_value = (String)dataMap.get(this.pointY);
				// For any symbol other than 'U', shape is excluded when either coordinate is blank
				// according to the inherited isBank.
				if(isBank(x_value) || isBank(y_value)){
					return true;
				}
				return false;
			}
		}
		return super.isExclude(dataMap, tableName, columName, columValue, symbol, def);
	}

	public String formatValue(Map dataMap, String tableName, String columName, String typeName, Object columValue, char symbol) {
		if("shape".equalsIgnoreCase(columName)){
			String x_value = (String)dataMap.get(this.pointX);
			String y_value = (String)dataMap.get(this.pointY);
			if(!JSPUtil.isCheckNull(x_value) && !JSPUtil.isCheckNull(y_value)){
				String srid = getSrid(tableName);
				// For example, x " 113.25 ", y "23.1" and SRID 4326 give
				// "SDE.ST_POINT(113.25,23.1,4326)"; the superclass formatter is not used for
				// shape.
				return "SDE.ST_POINT(" + toCoordinate(x_value) + "," + toCoordinate(y_value) + "," + srid + ")";
			}else{
				return null;
			}
		}else if("objectid".equalsIgnoreCase(columName) && symbol == 'S'){
			return getObjectId(tableName);
		}else if(isAutoLength){
			try {
				//动态增加字段长度
				Map columMeta = getMetaData(tableName);
				int size = getColumSize(columMeta, columName);
				int real_size = columValue == null? -1 : columValue.toString().length();
				if(real_size > size){
					// Rounds up to the next multiple of 100 above the length: 250 characters
					// become 300, and 300 become 400; a null value gives -1, so the column is
					// never widened for it.
					int newSiz = 100 * ((real_size / 100 ) + 1);
					String sql = "alter table " + tableName + " modify " + columName + " NVARCHAR2(" + newSiz + ")";
					executeUpdate(sql);
					// Records the new size in the column metadata, so later values that fit are
					// not altered again.
					setColumSize(columMeta, columName, newSiz);
				}
			} catch (Exception e) {
				// A failed resize is only printed, and formatting goes on.
				e.printStackTrace();
			}
		}
		return super.formatValue(dataMap, tableName, columName, typeName, columValue, symbol);
	}
	
	public String getSrid(String tableName){
		String key = tableName + "_" + this.userName;
		// Only successful lookups are cached; a failure returns null and is queried again on the
		// next call.
		if(sridMap.containsKey(key)){
			return sridMap.get(key);
		}else{
			String sql = "SELECT SRID FROM SDE.ST_GEOMETRY_COLUMNS WHERE upper(TABLE_NAME) = upper(?) AND upper(OWNER) = upper(?)";
			try {
				Object result = super.findFirstColum(sql, new String[]{ tableName, userName });
				String value = result.toString();
				sridMap.put(key, value);
				return value;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	public String getObjectId(String tableName){
		String sql = 
			"SELECT SDE.VERSION_USER_DDL.NEXT_ROW_ID(upper(?), " +
			      "(SELECT REGISTRATION_ID FROM SDE.TABLE_REGISTRY " +
			       "WHERE TABLE_NAME = upper(?) " +
			         "AND OWNER = upper(?))) AS OBJECTID from dual";
		try {
			// The owner is passed twice: once as the first argument of NEXT_ROW_ID and once in the
			// registry lookup. The result is not cached, so each call asks the database for a new
			// id.
			Object result = super.findFirstColum(sql, new String[]{ this.userName, tableName, this.userName });
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private String toCoordinate(String value) {
		// BigDecimal.toPlainString avoids exponent form, e.g. "1E+3" becomes "1000"; text that is
		// not a number throws NumberFormatException, which formatValue does not catch.
		return new BigDecimal(value.trim()).toPlainString();
	}
	
	/**
	 * 动态改变字段长度
	 * @param isAutoLength
	 */
	public void setAutoLength(boolean isAutoLength) {
		this.isAutoLength = isAutoLength;
	}
}
