/*
 * Inserts, updates and deletes feature rows in a vector layer's table, choosing one of three back
 * ends from the layer's data source: the ArcSDE Java API, SQL against an ArcSDE database, or SQL
 * against PostGIS. Each public method reads a JSON request, resolves the layer id and table name
 * from whichever of the two is given, and loads the data source. The add and update methods also
 * load a field-name-to-type map, and each public method then hands off to one private method per
 * back end. Each private method opens its own pooled connection or SDE session and releases it in
 * finally. Outcomes come back as strings rather than exceptions: a new object id or "success", an
 * error message, or null for an unknown data source type.
 */
package com.ixderio.agcom.spatial.service.impl;

import com.ixderio.agcom.common.ConfigProperties;
import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.spatial.bean.AgLayerInfo;
import com.ixderio.agcom.spatial.service.IAgSpatialModifyService;
import com.ixderio.agcom.spatial.service.IAgSpatialUtilsService;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComLayerFieldDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeRegisteredColumn;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeTable;
import com.esri.sde.sdk.client.SeUpdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.geotools.arcsde.session.ISession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgSpatialModifyServiceImpl implements IAgSpatialModifyService {

	/**
	 * Gives the layer's DataSource; its id picks the pool, its geotype steers dispatch, and its
	 * user scopes metadata lookups.
	 */
	@Autowired
	private AgComDataSourceDao agComDataSourceDao;

	/**
	 * Used only when a request names a table but gives no layer id.
	 */
	@Autowired
	private AgComProjectDao agComProjectDao;

	/**
	 * Maps a layer id to its table name under the "TABLE" key, and supplies the key column under
	 * "KEYNAME" for the SDE API insert.
	 */
	@Autowired
	private AgComLayerDao agComLayerDao;

	/**
	 * Supplies each field's declared type, so the back ends can tell "DATE" (and "NUMBER") fields
	 * apart.
	 */
	@Autowired
	private AgComLayerFieldDao agComLayerFieldDao;
	
	/**
	 * Reads the objectid column, spatial column and SRID that the SQL paths build their statements
	 * from.
	 */
	@Autowired
	private IAgSpatialUtilsService agSpatialUtilsService;

	/**
	 * Reads the keys tableName or projectlayerId, attribute (column-to-value object) and geometry
	 * (WKT text). Returns the new object id as text, an "error:" string, or null when the geotype
	 * is neither ARCSDE nor POSTGIS.
	 */
	@Override
	public String addLayerInfo(JSONObject object) {

		String tableName = object.get("tableName") != null ? object.getString("tableName").trim() : null; // 表名
		String projectlayerId = object.get("projectlayerId") != null ? object.getString("projectlayerId").trim() : null; // 专题图层BASE_ID
		JSONObject attribute = object.get("attribute") != null ? object.getJSONObject("attribute") : null; // 属性
		String geometry = object.get("geometry") != null ? object.getString("geometry").trim() : null; // 空间信息

		DataSource ds = null;
		int projectLayerId = 0; // 专题图层 ID
		// An id wins over a name: when projectlayerId is present, the stored table name replaces
		// any tableName in the request. With neither key present, the id stays 0 and tableName
		// stays null. A non-numeric id makes Integer.valueOf throw NumberFormatException, which
		// nothing here catches.
		if (projectlayerId == null && tableName != null) {
			projectLayerId = agComProjectDao.getPorjectLayerBaseIdByLayerName(tableName);
		} else if (projectlayerId != null) {
			projectLayerId = Integer.valueOf(projectlayerId);
			Map<String, String> layerMap = agComLayerDao.getVectorLayerName(new Long(projectLayerId));
			tableName = layerMap.get("TABLE");
		}
		ds = agComDataSourceDao.getProjectLayerDataSource(new Long(projectLayerId));

		// Keys keep the stored field-name case, so the back ends only find a type when the
		// request's attribute key has the same case.
		List<Field> fields = agComLayerFieldDao.getProjectLayerField((long) projectLayerId);
		Map fieldsMap = new HashMap();
		int il = fields.size();
		for (int i = 0; i < il; i++) {
			fieldsMap.put(fields.get(i).getFieldName(), fields.get(i).getFieldType());
		}

		// geotype is upper-cased before comparing, so "arcsde" matches too. The API path is taken
		// only when the config value is exactly "api"; any other value uses SQL.
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			if (ConfigProperties.getByKey("agcom.sde.type").equals("api")) {
				return addLayerInfoSDE(tableName, ds, fieldsMap, attribute, geometry);
			} else {
				return addLayerInfoSDESQL(tableName, ds, fieldsMap, attribute, geometry);
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			return addLayerInfoPostGis(tableName, ds, fieldsMap, attribute, geometry);
		} else {
			return null;
		}

	}

	/**
	 * Same id/name resolution and dispatch as addLayerInfo. The extra where key is passed
	 * unchanged to the back end as the row filter, and the result is "success" or an error string.
	 */
	@Override
	public String updateLayerInfo(JSONObject object) {

		String tableName = object.get("tableName") != null ? object.getString("tableName").trim() : null; // 表名
		String projectlayerId = object.get("projectlayerId") != null ? object.getString("projectlayerId").trim() : null; // 专题图层BASE_ID
		String where = object.get("where") != null ? object.getString("where").trim() : null; // where 谓词
		JSONObject attribute = object.get("attribute") != null ? object.getJSONObject("attribute") : null; // 属性
		String geometry = object.get("geometry") != null ? object.getString("geometry").trim() : null; // 空间信息

		DataSource ds = null;
		int projectLayerId = 0; // 专题图层 ID
		if (projectlayerId == null && tableName != null) {
			projectLayerId = agComProjectDao.getPorjectLayerBaseIdByLayerName(tableName);
		} else if (projectlayerId != null) {
			projectLayerId = Integer.valueOf(projectlayerId);
			Map<String, String> layerMap = agComLayerDao.getVectorLayerName(new Long(projectLayerId));
			tableName = layerMap.get("TABLE");
		}

		List<Field> fields = agComLayerFieldDao.getProjectLayerField((long) projectLayerId);
		Map fieldsMap = new HashMap();
		int il = fields.size();
		for (int i = 0; i < il; i++) {
			fieldsMap.put(fields.get(i).getFieldName(), fields.get(i).getFieldType());
		}

		// The data source is fetched after the field map here; the order has no effect since
		// neither depends on the other.
		ds = agComDataSourceDao.getProjectLayerDataSource(new Long(projectLayerId));
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			if (ConfigProperties.getByKey("agcom.sde.type").equals("api")) {
				return updateLayerInfoSDE(tableName, ds, fieldsMap, where, geometry, attribute);
			} else {
				return updateLayerInfoSDESQL(tableName, ds, fieldsMap, where, geometry, attribute);
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			return updateLayerInfoPostGis(tableName, ds, fieldsMap, where, geometry, attribute);
		} else {
			return null;
		}

	}

	/**
	 * Takes no attributes or field map; only the table name and where reach the back end. Errors
	 * come back wrapped as "{error:...}", unlike the add and update paths.
	 */
	@Override
	public String deleteLayerInfo(JSONObject object) {
		String tableName = object.get("tableName") != null ? object.getString("tableName").trim() : null; // 表名
		String projectlayerId = object.get("projectlayerId") != null ? object.getString("projectlayerId").trim() : null; // 专题图层BASE_ID
		String where = object.get("where") != null ? object.getString("where").trim() : null; // where 谓词
		DataSource ds = null;
		int plId = 0; // 专题图层 ID
		if (projectlayerId == null && tableName != null) {
			plId = agComProjectDao.getPorjectLayerBaseIdByLayerName(tableName);
		} else if (projectlayerId != null) {
			plId = Integer.valueOf(projectlayerId);
			Map<String, String> layerMap = agComLayerDao.getVectorLayerName(new Long(plId));
			tableName = layerMap.get("TABLE");
		}
		ds = agComDataSourceDao.getProjectLayerDataSource(new Long(plId));
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			if (ConfigProperties.getByKey("agcom.sde.type").equals("api")) {
				return deleteLayerInfoSDE(tableName, ds, where);
			} else {
				return deleteLayerInfoSDESQL(tableName, ds, where);
			}

		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			return deleteLayerInfoPostGis(tableName, ds, where);
		} else {
			return null;
		}

	}

	/**
	 * 新增 ARCSDE (api)
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param attribute
	 *            ： 属性
	 * @param geometry
	 *            ： 空间
	 */
	private String addLayerInfoSDE(String tableName, DataSource ds, Map fieldsMap, JSONObject attribute, String geometry) {

		ISession session = null;
		SeInsert insert = null;
		try {
			Long objectId = 0L;
			// The session comes from the pool keyed by data source id; finally disposes it whether
			// the insert succeeds or throws.
			session = DBPoolManager.getSDEConnection(ds.getId().toString());
			insert = session.createSeInsert();
			SeLayer layer = session.getLayer(tableName);
			// Table name and owner are upper-cased for this lookup. Its KEYNAME column is skipped
			// among the attributes, and so is the spatial column, which is written from geometry
			// instead.
			Map layerMap = agComLayerDao.getLayerBaseInfoByName(tableName.toUpperCase(), ds.getUser().toUpperCase());

			// Parallel lists: name i pairs with value i, and setSeRow writes row position i from
			// that pairing.
			List<String> fieldNameArray = new ArrayList<String>();
			List<String> fieldValueArray = new ArrayList<String>();

			if (attribute != null) {
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					String k = attrKey.next().toString();

					if (!k.toUpperCase().equals(layerMap.get("KEYNAME").toString().toUpperCase())
							&& !k.toUpperCase().equals(layer.getSpatialColumn().toUpperCase())) {
						// A value that is null, blank after trim, or the text "null" is dropped
						// from both lists, so that column is absent from the insert.
						if (attribute.get(k) != null && !attribute.get(k).toString().trim().equals("") && (!attribute.get(k).equals("null"))) {
							if (attribute.get(k) != null && ((!attribute.get(k).equals("")) || (k.toString().toUpperCase().startsWith("OBJECTID_")))) {
								fieldNameArray.add(k);

								// For DATE fields only the text before the first dot is kept,
								// dropping a fractional-seconds tail so setSeRow's yyyy-MM-dd
								// HH:mm:ss parse accepts it.
								if ("DATE".equals(fieldsMap.get(k))) {
									fieldValueArray.add(attribute.get(k).toString().trim().split("\\.")[0]);
								} else {
									fieldValueArray.add(attribute.get(k).toString().trim());
								}

							}
						}
					}
				}
			}

			// The spatial column is appended last and has no value entry, so the value list is one
			// shorter. setSeRow's spatial branch reads the shape, not the value, which keeps the
			// indices aligned.
			if (geometry != null && !geometry.equals("")) {
				fieldNameArray.add(layer.getSpatialColumn());
			}

			// The column order given here fixes the row positions setSeRow fills.
			insert.intoTable(tableName, ListToArray(fieldNameArray));
			insert.setWriteMode(true);
			SeRow row = insert.getRowToSet();
			SeTable table = session.getTable(tableName);
			setSeRow(row, ListToArray(fieldNameArray), ListToArray(fieldValueArray), table, AgSpatialUtilsServiceImpl.getSeShape(layer, geometry));
			// With write mode on, the row is buffered. The flush pushes it out before the id of
			// the last inserted row is read back as the result.
			insert.execute();
			insert.flushBufferedWrites();
			objectId = insert.getLastInsertedSeRowId().longValue();
			insert.close();

			return "" + objectId;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:" + e.getMessage();
		} finally {
			if (session != null) {
				session.dispose();
			}
		}
	}

	/**
	 * 新增 ARCSDE (sql)
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param attribute
	 *            ： 属性
	 * @param geometry
	 *            ： 空间
	 */
	private String addLayerInfoSDESQL(String tableName, DataSource ds, Map fieldsMap, JSONObject attribute, String geometry) {

		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			AgLayerInfo agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForSDE(tableName, ds.getUser(), conn);
			Long objectId = 0L;
			// The new object id is the column's current max plus one. For an empty table max is
			// null, objectId stays 0 and the first row gets 1; with max 41 the row gets 42.
			String hsql = "select max(" + agLayerInfo.getObjectid() + ") as max" + " from " + tableName;
			stmt = conn.prepareStatement(hsql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				if (rs.getString("max") != null && !rs.getString("max").equals("")) {
					objectId = Long.valueOf(rs.getString("max"));
				}
			}
			objectId = objectId + 1;

			hsql = "insert into " + tableName;
			// The objectid and spatial columns always lead both lists, so neither list is ever
			// empty when its trailing comma is cut below.
			String in_field = agLayerInfo.getObjectid() + "," + agLayerInfo.getSpatialColumn() + ",";
			String in_value = objectId + ",sde.st_geometry (?, " + agLayerInfo.getSrid() + "),";
			List<String> args = new ArrayList<String>();
			// Geometry is bound first, matching the first ? mark. String.valueOf turns a null
			// geometry into the text "null".
			args.add(String.valueOf(geometry));

			if (attribute != null) {
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					// column() throws SQLException for a key that is not a plain identifier. The
					// catch below turns that into an error string before any insert runs.
					String k = column(attrKey.next().toString());
					if (!k.toUpperCase().equals(agLayerInfo.getObjectid().toUpperCase())
							&& !k.toUpperCase().equals(agLayerInfo.getSpatialColumn().toUpperCase())) {
						if (attribute.get(k) != null && (!attribute.get(k).toString().trim().equals("") && (!attribute.get(k).equals("null")))) {

							in_field += k + ",";
							if (attribute.get(k) != null && ((!attribute.get(k).equals("")) || (k.toString().toUpperCase().startsWith("OBJECTID_")))) {
								// DATE text is cut at the first dot and parsed by to_date. NUMBER
								// and every other type are bound the same way, as trimmed text.
								if ("DATE".equals(fieldsMap.get(k))) { // 即字段类型为date的时候
									in_value += "to_date(?,'YYYY-MM-DD HH24:MI:SS'),";
									args.add(attribute.get(k).toString().trim().split("\\.")[0]);
								} else if ("NUMBER".equals(fieldsMap.get(k))) {
									in_value += "?,";
									args.add(attribute.get(k).toString().trim());
								} else {
									in_value += "?,";
									args.add(attribute.get(k).toString().trim());
								}
							} else {
								in_value += "null,";
							}
						}
					}
				}

			}

			// Cuts the trailing commas, e.g. "OBJECTID,SHAPE,NAME," becomes "OBJECTID,SHAPE,NAME";
			// the value list is cut the same way.
			hsql += " (" + in_field.substring(0, in_field.length() - 1) + ") values (" + in_value.substring(0, in_value.length() - 1) + ")";

			System.out.println(hsql);

			// The max query's statement is closed before the variable is reused, so finally only
			// has the insert statement left to close.
			stmt.close();
			stmt = conn.prepareStatement(hsql);
			// Arguments are bound in the order they were added, which is the order their ? marks
			// appear in in_value.
			for (int i = 0; i < args.size(); i++) {
				stmt.setString(i + 1, args.get(i));
			}
			stmt.executeUpdate();

			// Returns the id computed above; it is not read back from the table.
			return "" + objectId;
		} catch (SQLException e) {

			return "error:" + e.getMessage();
		} finally {
			// Runs on both success and SQLException, releasing the connection, statement and the
			// max query's result set.
			DBPoolManager.closeConnection(conn, stmt);
			DBPoolManager.closeResultSet(rs);
		}
	}

	/**
	 * 新增 PostGis
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param attribute
	 *            ： 属性
	 * @param geometry
	 *            ： 空间
	 */
	private String addLayerInfoPostGis(String tableName, DataSource ds, Map fieldsMap, JSONObject attribute, String geometry) {

		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			AgLayerInfo agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForPostGis(tableName, ds.getUser(), conn);
			Long objectId = 0L;
			// The table name is double-quoted so PostgreSQL matches it with its case kept; column
			// names stay unquoted.
			String hsql = "select max(" + agLayerInfo.getObjectid() + ") as max" + " from \"" + tableName + "\"";
			stmt = conn.prepareStatement(hsql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				if (rs.getString("max") != null && !rs.getString("max").equals("")) {
					objectId = Long.valueOf(rs.getString("max"));
				}
			}
			objectId = objectId + 1;

			hsql = "insert into \"" + tableName + "\"";
			String in_field = agLayerInfo.getObjectid() + "," + agLayerInfo.getSpatialColumn() + ",";

			// Single geometries become multi ones. "LINESTRING(1 2,3 4)" becomes
			// "MULTILINESTRING((1 2,3 4))", and "POLYGON((0 0,1 0,1 1,0 0))" becomes
			// "MULTIPOLYGON(((0 0,1 0,1 1,0 0)))". In a polygon with holes, only the outer "(("
			// and "))" grow. Other WKT types pass unchanged.
			if (geometry != null && geometry.toUpperCase().startsWith("LINESTRING")) {
				geometry = geometry.replace("LINESTRING", "MULTILINESTRING");
				geometry = geometry.replace("(", "((");
				geometry = geometry.replace(")", "))");
			} else if (geometry != null && geometry.toUpperCase().startsWith("POLYGON")) {
				geometry = geometry.replace("POLYGON", "MULTIPOLYGON");
				geometry = geometry.replace("((", "(((");
				geometry = geometry.replace("))", ")))");
			}

			// A null geometry writes a literal null and adds no argument, so the remaining
			// arguments still line up with their ? marks.
			String in_value = objectId + "," + (geometry != null ? "st_geometryfromtext(?, " + agLayerInfo.getSrid() + ")" : "null") + ",";
			List<String> args = new ArrayList<String>();
			if (geometry != null) {
				args.add(geometry);
			}

			if (attribute != null) {
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					String k = column(attrKey.next().toString());

					if (!k.toUpperCase().equals(agLayerInfo.getObjectid().toUpperCase())
							&& !k.toUpperCase().equals(agLayerInfo.getSpatialColumn().toUpperCase())) {
						if (attribute.get(k) != null && (!attribute.get(k).toString().trim().equals("") && (!attribute.get(k).equals("null")))) {
							in_field += k + ",";

							// Same filtering and DATE handling as the ArcSDE SQL insert, but here
							// a to_date call is evaluated by PostgreSQL.
							if (attribute.get(k) != null && ((!attribute.get(k).equals("")) || (k.toString().toUpperCase().startsWith("OBJECTID_")))) {
								if ("DATE".equals(fieldsMap.get(k))) { // 即字段类型为date的时候
									in_value += "to_date(?,'YYYY-MM-DD HH24:MI:SS'),";
									args.add(attribute.get(k).toString().trim().split("\\.")[0]);
								} else if ("NUMBER".equals(fieldsMap.get(k))) {
									in_value += "?,";
									args.add(attribute.get(k).toString().trim());
								} else {
									in_value += "?,";
									args.add(attribute.get(k).toString().trim());
								}
							} else {
								in_value += "null,";
							}
						}
					}
				}

			}

			hsql += " (" + in_field.substring(0, in_field.length() - 1) + ") values (" + in_value.substring(0, in_value.length() - 1) + ")";

			stmt.close();
			stmt = conn.prepareStatement(hsql);
			for (int i = 0; i < args.size(); i++) {
				// Every argument, numbers and dates included, is bound with Types.OTHER rather
				// than setString.
				stmt.setObject(i + 1, args.get(i), Types.OTHER);
			}
			stmt.executeUpdate();

			return "" + objectId;
		} catch (SQLException e) {

			return "error:" + e.getMessage();
		} finally {
			DBPoolManager.closeConnection(conn, stmt);
			DBPoolManager.closeResultSet(rs);
		}
	}

	/**
	 * 更新 ARCSDE（api）
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param where
	 *            : 条件
	 * @param wkt
	 *            : 几何信息
	 * @param attribute
	 *            ： 属性
	 */
	private String updateLayerInfoSDE(String tableName, DataSource ds, Map fieldsMap, String where, String wkt, JSONObject attribute) {

		ISession session = null;
		SeUpdate update = null;
		try {
			session = DBPoolManager.getSDEConnection(ds.getId().toString());
			SeLayer layer = session.getLayer(tableName);
			update = session.createSeUpdate();

			List<String> fieldNameArray = new ArrayList<String>();
			List<String> fieldValueArray = new ArrayList<String>();

			if (attribute != null) {
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					String k = attrKey.next().toString();

					// Any key whose upper-cased name contains OBJECTID, such as OBJECTID or
					// OBJECTID_1, is never updated.
					if (k.toUpperCase().indexOf("OBJECTID") == -1) {
						if (attribute.get(k) != null) {
							fieldNameArray.add(k);

							// Unlike the insert, a blank value is kept and stored as null, which
							// clears the column; only keys whose value is null are skipped.
							if (attribute.get(k).toString().trim().equals("")) {
								fieldValueArray.add(null);
							} else if (fieldsMap.get(k) != null && fieldsMap.get(k).equals("DATE")) {
								fieldValueArray.add(attribute.get(k).toString().trim().split("\\.")[0]);
							} else {
								fieldValueArray.add(attribute.get(k).toString().trim());
							}
						}
					}
				}
			}

			if (wkt != null && !wkt.equals("")) {
				fieldNameArray.add(layer.getSpatialColumn());
			}
			// The where text goes straight to SDE as the filter, and every matching row receives
			// the same values.
			update.toTable(tableName, ListToArray(fieldNameArray), where);
			SeRow row = update.getRowToSet();
			SeTable table = session.getTable(tableName);
			setSeRow(row, ListToArray(fieldNameArray), ListToArray(fieldValueArray), table, AgSpatialUtilsServiceImpl.getSeShape(layer, wkt));

			update.execute();
			update.close();
			// "success" is returned whatever number of rows matched, including none.
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error:" + e.getMessage();
		} finally {
			if (session != null) {
				session.dispose();
			}
		}

	}

	/**
	 * 按表中各列的类型编码，把字段值写入行（8 空间，7 日期，3 单精度，4 双精度，2 整型，11 长整型，1 短整型，其余按字符串）
	 */
	private void setSeRow(SeRow row, String[] fieldNameArray, String[] fieldValueArray, SeTable table, SeShape shape) throws Exception {
		// Column types are keyed by upper-cased name, so lookups ignore case. A name the table
		// lacks yields null, and the .equals call on it throws NullPointerException, which callers
		// return as an error string.
		Map<String, Integer> fieldsMap = new HashMap<String, Integer>();
		SeRegisteredColumn[] columns = table.getColumnList();
		int il = columns.length;
		for (int i = 0; i < il; i++) {
			SeRegisteredColumn column = columns[i];
			fieldsMap.put(column.getName().toUpperCase(), column.getType());
		}
		int il1 = fieldNameArray.length;
		for (int i = 0; i < il1; i++) {

			// The spatial branch never reads fieldValueArray[i], which matters because no value
			// exists at that index. With a null shape the position is left unset.
			if (fieldsMap.get(fieldNameArray[i].toUpperCase()).equals(8)) {
				if (shape != null) {
					row.setShape(i, shape);
				}

			} else if (fieldsMap.get(fieldNameArray[i].toUpperCase()).equals(7)) {
				// The text must parse as yyyy-MM-dd HH:mm:ss. A date-only value throws
				// ParseException, and the whole write fails.
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					DateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = dd.parse(fieldValueArray[i]);
					Calendar ca = Calendar.getInstance();
					ca.setTime(date);
					row.setTime(i, ca);
				} else {
					row.setTime(i, null);
				}

			} else if ((fieldValueArray[i] == null || fieldValueArray[i].matches("-?\\d*\\.?\\d+"))
					&& fieldsMap.get(fieldNameArray[i].toUpperCase()).equals(3)) {
				// A value that matched the pattern is never empty or "null", so this else writes
				// null only for a null value.
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					row.setFloat(i, Float.valueOf(fieldValueArray[i]));
				} else {
					row.setFloat(i, null);
				}

			} else if ((fieldValueArray[i] == null || fieldValueArray[i].matches("-?\\d*\\.?\\d+"))
					&& fieldsMap.get(fieldNameArray[i].toUpperCase()).equals(4))

			{
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					row.setDouble(i, Double.valueOf(fieldValueArray[i]));
				} else {
					row.setDouble(i, null);
				}

			} else if ((fieldValueArray[i] == null || fieldValueArray[i].matches("-?\\d*\\.?\\d+")) && (fieldsMap.get(fieldNameArray[i].toUpperCase())).equals(2)) {
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					row.setInteger(i, Integer.valueOf(fieldValueArray[i]));
				} else {
					row.setInteger(i, null);
				}
			} else if ((fieldValueArray[i] == null || fieldValueArray[i].matches("-?\\d*\\.?\\d+")) && (fieldsMap.get(fieldNameArray[i].toUpperCase())).equals(11)) {
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					row.setLong(i, Long.valueOf(fieldValueArray[i]));
				} else {
					row.setLong(i, null);
				}
			} else if ((fieldValueArray[i] == null || fieldValueArray[i].matches("-?\\d*\\.?\\d+")) && (fieldsMap.get(fieldNameArray[i].toUpperCase())).equals(1)) {
				if (fieldValueArray[i] != null && !fieldValueArray[i].equals("") && !fieldValueArray[i].equals("null")) {
					row.setShort(i, Short.valueOf(fieldValueArray[i]));
				} else {
					row.setShort(i, null);
				}
			} else {
				// The fallback covers every other type code and non-matching numeric text. Both
				// null and the text "null" are written as null.
				row.setNString(i, fieldValueArray[i] != null && !fieldValueArray[i].equals("null") ? fieldValueArray[i] : null);

			}
		}
	}

	/**
	 * 更新 ARCSDE（sql）
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param where
	 *            : 条件
	 * @param wkt
	 *            : 几何信息
	 * @param attribute
	 *            ： 属性
	 */
	private String updateLayerInfoSDESQL(String tableName, DataSource ds, Map fieldsMap, String where, String wkt, JSONObject attribute) {

		Connection conn = null;

		PreparedStatement stmt = null;

		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			AgLayerInfo agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForSDE(tableName, ds.getUser(), conn);

			// Builds text such as "update T set A = ?,B = null,". Unlike the API update, no
			// OBJECTID or spatial keys are filtered here; every key that passes column() is
			// assigned.
			String hsql = "update " + tableName;
			List<String> args = new ArrayList<String>();
			if (attribute != null) {
				hsql += " set ";
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					String k = column(attrKey.next().toString());
					if (attribute.get(k) != null) {
						// A blank value becomes a literal null and binds no argument.
						if (attribute.get(k).toString().trim().equals("")) {
							hsql += k + " = null,";
						} else if (fieldsMap.get(k) != null && fieldsMap.get(k).equals("DATE")) {
							hsql += k + " = to_date(?,'YYYY-MM-DD HH24:MI:SS'),";
							args.add(attribute.get(k).toString().trim().split("\\.")[0]);
						} else {
							hsql += k + " = ?,";
							args.add(attribute.get(k).toString().trim());
						}

					}

				}
			}

			// The spatial assignment comes after the attributes. " set " is added only when
			// attribute is null, because otherwise it is already present.
			if (wkt != null) {
				hsql += attribute != null ? "" : " set ";
				hsql += agLayerInfo.getSpatialColumn() + " = " + "sde.st_geomfromtext(?, " + agLayerInfo.getSrid() + "),";
				args.add(wkt);
			}

			// hsql starts with "update", so trim removes only trailing spaces. Cutting at the
			// untrimmed length minus one drops the final comma, e.g. "... A = ?,SHAPE =
			// sde.st_geomfromtext(?, n)," loses its last character.
			hsql = hsql.trim().substring(0, hsql.length() - 1);
			hsql += " where " + where;
			stmt = conn.prepareStatement(hsql);
			// Attribute arguments come first and the geometry last, matching the order of their ?
			// marks.
			for (int i = 0; i < args.size(); i++) {
				stmt.setString(i + 1, args.get(i));
			}
			stmt.executeUpdate();

		} catch (SQLException e) {

			// Only SQLException is caught. On success, control falls past finally to "success".
			return "error:" + e.getMessage();
		} finally {
			DBPoolManager.closeConnection(conn, stmt);
		}

		return "success";

	}

	/**
	 * 更新 PostGis
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param fieldsMap
	 *            ： 字段
	 * @param where
	 *            : 条件
	 * @param wkt
	 *            : 几何信息
	 * @param attribute
	 *            ： 属性
	 */
	private String updateLayerInfoPostGis(String tableName, DataSource ds, Map fieldsMap, String where, String wkt, JSONObject attribute) {

		Connection conn = null;

		PreparedStatement stmt = null;

		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			AgLayerInfo agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForPostGis(tableName, ds.getUser(), conn);

			// The table name is quoted as in the PostGIS insert. The geometry is not promoted to a
			// multi type on this path and goes to st_geometryfromtext as given.
			String hsql = "update \"" + tableName + "\"";
			List<String> args = new ArrayList<String>();
			if (attribute != null) {
				hsql += " set ";
				Iterator attrKey = attribute.keySet().iterator();
				while (attrKey.hasNext()) {
					String k = column(attrKey.next().toString());
					if (attribute.get(k) != null) {

						if (attribute.get(k).toString().trim().equals("")) {
							hsql += k + " = null,";
						} else if (fieldsMap.get(k) != null && fieldsMap.get(k).equals("DATE")) {
							hsql += k + " = to_date(?,'YYYY-MM-DD HH24:MI:SS'),";
							args.add(attribute.get(k).toString().trim().split("\\.")[0]);
						} else {
							hsql += k + " = ?,";
							args.add(attribute.get(k).toString().trim());
						}
					}

				}
			}

			if (wkt != null) {
				hsql += attribute != null ? "" : " set ";
				hsql += agLayerInfo.getSpatialColumn() + " = " + "st_geometryfromtext(?, " + agLayerInfo.getSrid() + "),";
				args.add(wkt);
			}

			hsql = hsql.trim().substring(0, hsql.length() - 1);
			hsql += " where " + where;

			stmt = conn.prepareStatement(hsql);
			for (int i = 0; i < args.size(); i++) {
				// Bound with Types.OTHER, as in the PostGIS insert.
				stmt.setObject(i + 1, args.get(i), Types.OTHER);
			}
			stmt.executeUpdate();

		} catch (SQLException e) {

			return "error:" + e.getMessage();
		} finally {
			DBPoolManager.closeConnection(conn, stmt);
		}

		return "success";

	}

	/**
	 * 删除 ARCSDE (api)
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param where
	 *            ： 条件
	 */
	private String deleteLayerInfoSDE(String tableName, DataSource ds, String where) {
		ISession session = null;
		SeDelete delete = null;
		try {
			session = DBPoolManager.getSDEConnection(ds.getId().toString());
			delete = session.createSeDelete();

			// fromTable issues the delete itself; there is no separate execute call.
			delete.fromTable(tableName, where);
			delete.close();
		} catch (Exception e) {
			// Errors here are wrapped in braces, unlike the "error:" prefix of add and update, so
			// callers matching error strings meet both forms.
			return "{error:" + e.getMessage() + "}";
		} finally {
			if (session != null) {
				session.dispose();
			}
		}
		return "success";
	}

	/**
	 * 删除 ARCSDE (sql)
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param where
	 *            ： 条件
	 */
	private String deleteLayerInfoSDESQL(String tableName, DataSource ds, String where) {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			// The where text is appended as given. The table name is unquoted here but quoted on
			// the PostGIS path.
			String hsql = "delete from " + tableName + " where " + where;
			stmt = conn.prepareStatement(hsql);
			stmt.executeUpdate();

		} catch (Exception e) {
			// Any exception, not only SQLException, becomes the braced error string.
			return "{error:" + e.getMessage() + "}";
		} finally {
			DBPoolManager.closeConnection(conn, stmt);
		}
		return "success";
	}

	/**
	 * 删除 PostGis库中空间数据
	 * 
	 * @param tableName
	 *            : 表名
	 * @param ds
	 *            ： 数据源
	 * @param where
	 *            ： 条件
	 */
	private String deleteLayerInfoPostGis(String tableName, DataSource ds, String where) {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			String hsql = "delete from \"" + tableName + "\" where " + where;

			stmt = conn.prepareStatement(hsql);

			stmt.executeUpdate();
		} catch (Exception e) {
			return "{error:" + e.getMessage() + "}";
		} finally {
			DBPoolManager.closeConnection(conn, stmt);
		}
		return "success";
	}

	/**
	 * 属性名写进 SQL 的字段位置，只收普通标识符
	 */
	private static String column(String name) throws SQLException {
		// The first character must be a letter of any script or an underscore, and later ones
		// letters, digits, _, $ or #. "NAME_1" passes; "1NAME", "A B" and "A;B" throw.
		if (!name.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*")) {
			throw new SQLException("字段名不合法：" + name);
		}
		return name;
	}

	/**
	 * Copies the list in order into an array of the same length, so parallel name and value lists
	 * keep their pairing; a null list gives null.
	 */
	private String[] ListToArray(List<String> l) {
		if (l == null) {
			return null;
		} else {
			String[] resultArray = new String[l.size()];
			int il = l.size();
			for (int i = 0; i < il; i++) {
				resultArray[i] = l.get(i);
			}
			return resultArray;
		}

	}
}
