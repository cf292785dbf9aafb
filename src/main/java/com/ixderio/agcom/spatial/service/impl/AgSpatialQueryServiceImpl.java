/*
 * Runs attribute and spatial queries against layer tables held either in an ArcSDE geodatabase or
 * in PostGIS, and turns the matching rows into feature sets or address-search results.
 * spatialQueryByprojectLayerId is the hub. It parses a JSON array of per-layer requests and
 * resolves each layer's table, fields, enum maps, the user's data extent and the project condition
 * into an AgSpatialQueryParam. It then dispatches, by the data source geotype and the
 * agcom.sde.type setting, to the SDE API path, the SDE SQL path or the PostGIS path. Connections
 * are opened once per data source id, shared through a map for the whole call, and released after
 * the last layer or on failure. queryLayers and SearchNearQuery build request JSON for that hub
 * and convert its output with agFeatureSetToSearchAddress, while smaller helpers fetch one shape
 * as text or a field's distinct values over their own short-lived connection.
 */
package com.ixderio.agcom.spatial.service.impl;

import com.ixderio.agcom.common.ConfigProperties;
import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgGeometry;
import com.ixderio.agcom.spatial.bean.AgLayerInfo;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.bean.AgSpatialQueryParam;
import com.ixderio.agcom.spatial.bean.SpatialRelationship;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.spatial.service.IAgSpatialUtilsService;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.SearchAddress;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComLayerFieldDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeFilter;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeQueryInfo;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeShapeFilter;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.geotools.arcsde.session.ISession;
import org.geotools.arcsde.versioning.ArcSdeVersionHandler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AgSpatialQueryServiceImpl implements IAgSpatialQueryService {

	// Spring injects the collaborators below. The data source, project, layer and field DAOs
	// resolve ids, tables and field lists, and the two utility services supply layer metadata,
	// user data extents and project layer conditions.
	@Autowired
	private AgComDataSourceDao agComDataSourceDao;
	@Autowired
	private AgComProjectDao agComProjectDao;
	@Autowired
	private AgComLayerDao agComLayerDao;
	@Autowired
	private AgComLayerFieldDao agComLayerFieldDao;
	@Autowired
	private IAgSpatialUtilsService agSpatialUtilsService;
	@Autowired
	private IAgComRestUtilsService agComRestUtilsService;
	
	// Used to log the generated SELECT statements on the SDE SQL and PostGIS paths.
	Logger logger = Logger.getLogger(AgSpatialQueryServiceImpl.class);
	/**
	 * 图层信息在内存中的缓存(键为 用户_表名)
	 */
	public static Map<String, AgLayerInfo> AgLayerInfoStatic = Collections.synchronizedMap(new HashMap<String, AgLayerInfo>());
	/**
	 * 按projectLayerId(未传时按layerName取)逐个图层进行空间查询
	 */
	@Override
	public List<AgFeatureSet> spatialQueryByprojectLayerId(String post,Long userId,Long projectId) throws Exception {
		
		// Each array element is one layer request. The keys read below are projectLayerId or
		// layerName, startRow, endRow, returnValues, isResultFiledEnum, outFields, returnAlias,
		// returnGeometry, isReturnCount, filtrateNum, geometry, where, orderbyFields,
		// orderSortType and mapZoomAndCenter.
		JSONArray array = JSONArray.fromObject(post);
		// Receives one feature set per request whose layer resolves to a data source and a table,
		// in request order. A request that does not resolve adds nothing, so indexes here need not
		// match indexes in post.
		List<AgFeatureSet> agFeatureSets = new ArrayList<AgFeatureSet>();
		// Maps a data source id string to an open ISession or JDBC Connection, so that layers
		// stored in the same source reuse one connection during this call.
		Map connMap = new HashMap();
		try {
		for (int i = 0,size = array.size(); i < size; i++) {
			// 多图层查询参数对象
			AgSpatialQueryParam param = new AgSpatialQueryParam();

			// 通过json取出传入的参数
			JSONObject jsobj = array.getJSONObject(i);

			String projectLayerId = null;
			// The layerName lookup is used only when projectLayerId is missing, empty or the text
			// "null". Its result is concatenated with "", so this branch always yields a non-null
			// id string.
			if (((jsobj.get("projectLayerId") == null || jsobj.get("projectLayerId").equals("null") || jsobj.get("projectLayerId").equals("")) && jsobj
					.get("layerName") != null)) {
				// 获取projectLayerId
				projectLayerId = agComProjectDao.getPorjectLayerBaseIdByLayerName(jsobj.getString("layerName"))+"";
			} else if (jsobj.get("projectLayerId") != null && !jsobj.get("projectLayerId").equals("")&& !jsobj.get("projectLayerId").equals("null")) {
				projectLayerId = jsobj.getString("projectLayerId");
			}

			// A request that carries neither a usable projectLayerId nor a layerName is skipped
			// without an entry in the result.
			if (projectLayerId != null) {

				// 页数
				if (jsobj.get("startRow") != null&&!jsobj.get("startRow").equals("") && !jsobj.get("startRow").equals("null")) {
					// Paging bounds stay strings. The query paths page only when both startRow and
					// endRow are present.
					param.setStartRow(jsobj.getString("startRow"));
				}
				if (jsobj.get("endRow") != null && !jsobj.get("endRow").equals("") && !jsobj.get("endRow").equals("null")) {
					param.setEndRow(jsobj.getString("endRow"));
				}
				/**
				 * 数据源信息(图层表在数据库，属性在数据库，空间在ESRI或postgis中)
				 */
				DataSource ds = agComDataSourceDao.getProjectLayerDataSource(new Long(projectLayerId));

				if (ds != null) {
					/**
					 * 数据库连接管理(数据库不管是ESRI还是postgis都要连接一下)
					 */
					if (connMap.get(ds.getId().toString()) == null) {
						/***
						 * 对于是用ARCSDE API还是SQL(即JDBC)的方式查询加以配置
						 */
						if(ConfigProperties.getByKey("agcom.sde.type").equals("api")){
							// In api mode an ARCSDE source gets an ISession and any other source
							// gets a JDBC Connection, while in SQL mode every source gets JDBC.
							// The dispatch further down casts the map value with the same rule, so
							// the two places must stay in step.
							connMap.put(ds.getId().toString(), ds.getGeotype().toUpperCase().equals("ARCSDE") ? DBPoolManager.getSDEConnection(ds.getId().toString()) : DBPoolManager.getConnection(ds.getId().toString()));
						}else{
							connMap.put(ds.getId().toString(), DBPoolManager.getConnection(ds.getId().toString()));
						}
					}

					/**
					 * 根据projectLayerId取图层表信息
					 */
					Map layerMap = agComLayerDao.getVectorLayerName(new Long(projectLayerId));
					// Stays null when returnValues is false. It is then handed to setFieldAliases
					// only under isReturnValues, which is false in that same case.
					List<Field> fields = null;
					Map<String, Map> enumMap = new HashMap<String, Map>();

					/**
					 * 当返回属性为false时，则只返回ANNOFIELD的字段值
					 */
					if (jsobj.get("returnValues") != null && jsobj.get("returnValues") != "" && !jsobj.getBoolean("returnValues")) {
						/**
						 * 获取anno字段对应的枚举值
						 */
						if (layerMap.get("ANNOFIELD") != null) {
							// ANNOFIELD may list several fields. For example, "name,code" gives
							// two enum lookups, stored under NAME and CODE.
							String[] annofields = layerMap.get("ANNOFIELD").toString().split(",");
							for (int j = 0,size2= annofields.length; j < size2; j++) {
								Map<String, String> enumValues = agComLayerFieldDao.getEnumValue(projectLayerId, annofields[j].toUpperCase(),false);
								if (enumValues != null && !enumValues.isEmpty()) {
									enumMap.put(annofields[j].toUpperCase(), enumValues);
								}
							}
							param.setEnumMap(enumMap);
						}
					} else {
						// Taken whenever returnValues is absent or true. The layer's configured
						// fields drive both the default column list and the aliases attached to
						// the result.
						fields = agComLayerFieldDao.getProjectLayerField(new Long(projectLayerId));
						/**
						 * 当范围结果字段存在关联字段时，则把结果返回时设置好该返回字段的关联字段的map,把值转过来
						 */
						if (jsobj.get("isResultFiledEnum") != null && jsobj.get("isResultFiledEnum") != "" && jsobj.get("isResultFiledEnum") != "null" && jsobj.getBoolean("isResultFiledEnum")) {
							// Fields that carry a non-empty enum are keyed by upper-case field
							// name. The result parsers later swap a stored code for its label in
							// the annotation text.
							fields = agComLayerFieldDao.addEnumtoFieldResult(fields);
							for (int j = 0,size2 = fields.size(); j < size2; j++) {
								if (fields.get(j).getFieldEnum() != null && !fields.get(j).getFieldEnum().isEmpty()) {
									enumMap.put(fields.get(j).getFieldName().toUpperCase(), fields.get(j).getFieldEnum());
								}
							}
							param.setEnumMap(enumMap);
						}
						/**
						 * 返回字段不为空的则设置返回字段，否则设置所有的
						 */
						if (jsobj.get("outFields") != null && !jsobj.get("outFields").equals("") && !jsobj.get("outFields").equals("null") && jsobj.getJSONArray("outFields").size() > 0) {
							// An explicit outFields array is used as given; otherwise every
							// configured field of the layer is requested.
							param.setOutFields(jsobj.getJSONArray("outFields").toArray());
						} else {
							Object[] outFields = new Object[fields.size()];
							for (int j = 0,size2 = fields.size(); j < size2; j++) {
								outFields[j] = fields.get(j).getFieldName();
							}
							param.setOutFields(outFields);
						}
					}
					/**
					 * param对象set传递的值
					 */
					if (layerMap != null && layerMap.get("TABLE") != null) {
						param.setIdFiledName(layerMap.get("KEYNAME") != null ? layerMap.get("KEYNAME").toString() : null);
						param.setLayerAlias(layerMap.get("ALIAS") != null ? layerMap.get("ALIAS").toString() : null);
						param.setLayerTable(layerMap.get("TABLE") != null ? layerMap.get("TABLE").toString() : null);
						param.setAnnoField(layerMap.get("ANNOFIELD") != null ? layerMap.get("ANNOFIELD").toString() : null);
						param.setAnnoString(layerMap.get("ANNOSTRING") != null ? layerMap.get("ANNOSTRING").toString() : null);
						param.setGroupField1(layerMap.get("GROUP_FIELD1") != null ? layerMap.get("GROUP_FIELD1").toString() : null);
						param.setGroupField2(layerMap.get("GROUP_FIELD2") != null ? layerMap.get("GROUP_FIELD2").toString() : null);
						param.setAnnoStringReplace(layerMap.get("ANNOSTRINGREPLACE") != null ? layerMap.get("ANNOSTRINGREPLACE").toString() : null);
						param.setLayerOwner(ds.getUser());
						param.setSdeVersion(ds.getVersion());
						// The four flags default to true, true, true and false when their key is
						// missing, empty or "null".
						param.setReturnAlias(jsobj.get("returnAlias") != null&&!jsobj.get("returnAlias").equals("") && !jsobj.get("returnAlias").equals("null")  ? jsobj.getBoolean("returnAlias") : true);
						param.setReturnGeometry(jsobj.get("returnGeometry") != null  &&!jsobj.get("returnGeometry").equals("") && !jsobj.get("returnGeometry").equals("null")  ? jsobj.getBoolean("returnGeometry") : true);
						param.setReturnValues(jsobj.get("returnValues") != null &&!jsobj.get("returnValues").equals("")&& !jsobj.get("returnValues").equals("null") ? jsobj.getBoolean("returnValues") : true);
						param.setReturnCount(jsobj.get("isReturnCount") != null &&!jsobj.get("isReturnCount").equals("")&& !jsobj.get("isReturnCount").equals("null") ? jsobj.getBoolean("isReturnCount") : false);
						// "0" turns off point thinning in dealQueryResultColumns. Any other value
						// is parsed as a float minimum distance between returned points, in the
						// shape's coordinate units.
						if(jsobj.get("filtrateNum") != null){
							param.setFiltrateNum(jsobj.getString("filtrateNum"));
						}else{
							param.setFiltrateNum("0");
						}
						/**
						 * 空间信息
						 */
						if (jsobj.get("geometry") != null && !jsobj.getString("geometry").equals("") && !jsobj.getString("geometry").equals("null")) {
							// geometry must be a JSON array of WKT strings. Each one becomes an
							// AgGeometry, and getSpatialWhere unions them all.
							Object[] geometrys = jsobj.getJSONArray("geometry").toArray();
							List<AgGeometry> geometryList = new ArrayList<AgGeometry>();
							for (int j = 0,size2 = geometrys.length; j < size2; j++) {
								geometryList.add(new AgGeometry(geometrys[j].toString()));
							}
							param.setGeometrys(geometryList);
						}
						/**
						 * 用户可访问的数据范围
						 */
						if(userId != null && layerMap.get("LAYERID") != null){
							// The extent this user may see for the layer. getSpatialWhere
							// intersects it with the request geometry, or uses it alone when the
							// request carries none.
							String wkt = agComRestUtilsService.getLayerDataExtents(userId.toString(), layerMap.get("LAYERID").toString());
							if(wkt != null){
								List<AgGeometry> geometryList = new ArrayList<AgGeometry>();
								geometryList.add(new AgGeometry(wkt));
								param.setDataGeometrys(geometryList);
							}
						}
						/**
						 * 附加条件
						 */
						if (jsobj.get("where") != null && !jsobj.getString("where").equals("") && !jsobj.getString("where").equals("null")) {
							param.setWhere(jsobj.getString("where"));
						}
						/**
						 * 专题图层的条件查询
						 */
						if(projectId != null && layerMap.get("LAYERID") != null){
							String where = agComRestUtilsService.getProjectLayerCondition(projectId.toString(), layerMap.get("LAYERID").toString());
							if(where != null){
								if(param.getWhere() != null && !param.getWhere().trim().equals("")){
									// The caller's filter is parenthesized before the project
									// condition is appended. For example, "A=1 or B=2" plus "C=3"
									// gives "(A=1 or B=2) and C=3", so the or cannot escape the
									// condition.
									param.setWhere("("+param.getWhere()+") and "+where);
								}else{
									param.setWhere(where);
								}
							}
						}
						
						/**
						 * 排序
						 */
						if (jsobj.get("orderbyFields") != null && !jsobj.get("orderbyFields").equals("") && !jsobj.get("orderbyFields").equals("null")) {
							// Sort fields come from the request. A single orderSortType is
							// appended once after all of them; see getOrderbyWhere.
							param.setOrderbyFields(jsobj.getJSONArray("orderbyFields").toArray());
							if(jsobj.get("orderSortType") != null && !jsobj.get("orderSortType").equals("null")){
								param.setOrderSortType(jsobj.getString("orderSortType"));
							}
						}
						/**
						 * 空间查询
						 */
						AgFeatureSet agFeatureSet = null;
						try {
							// Chooses the query path with the same geotype and sde.type tests used
							// when the connection was opened, so that each cast matches the stored
							// object.
							if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
								if(ConfigProperties.getByKey("agcom.sde.type").equals("api")){
									agFeatureSet = SpatialQueryForSDE(param,(ISession) connMap.get(ds.getId().toString()));
								}else{
									agFeatureSet = SpatialQueryForSDESQL(param, (Connection) connMap.get(ds.getId().toString()));
								}
							} else if(ds.getGeotype().toUpperCase().equals("POSTGIS")){
								agFeatureSet = SpatialQueryForPostGis(param, (Connection) connMap.get(ds.getId().toString()));
							}
							/**
							 * 非分组查询且返回属性值时，才设置结果字段
							 */
							if (param.getGroupbyFields() == null && param.isReturnValues() && agFeatureSet!=null && agFeatureSet.getFeatures() != null && agFeatureSet.getFeatures().size() > 0) {
								// Field aliases are attached only for a non-grouped query that
								// returned values and at least one feature.
								// agFeatureSetToSearchAddress depends on this list.
								agFeatureSet.setFieldAliases(fields);
							}
						} catch (Exception e) {
							// A failing layer becomes an empty set with total "0", so the
							// remaining layers still run. Only a failure on the last request is
							// rethrown, and the finally block below still records the empty set
							// first.
							agFeatureSet = new AgFeatureSet();
							agFeatureSet.setTotalRows("0");
							if (i == array.size() - 1) {
								throw e;
							}
						} finally{
							// Runs after both success and a swallowed failure, so every layer that
							// reached the query gets an entry carrying its alias, id and map
							// state.
							agFeatureSet.setLayerAliases(layerMap.get("ALIAS") != null ? layerMap.get("ALIAS").toString() : null);
							agFeatureSet.setProjectLayerId(projectLayerId);
							// queryValue is removed before the request JSON is echoed back as
							// queryParam, and queryParam is set only when values were requested.
							jsobj.put("queryValue", null);
							if (param.isReturnValues()) {
								agFeatureSet.setQueryParam(jsobj.toString());
							}
							agFeatureSet.setMapZoomAndCenter(jsobj.get("mapZoomAndCenter") != null?jsobj.get("mapZoomAndCenter").toString():null);
							agFeatureSets.add(agFeatureSet);
							/**
							 * 关闭数据库连接管理
							 */
							if (i == array.size() - 1 && connMap != null) {
								Iterator ite = connMap.keySet().iterator();
								while (ite.hasNext()) {
									String itext = ite.next().toString();
									if(connMap.get(itext) instanceof ISession){
										DBPoolManager.closeConnection((ISession) connMap.get(itext));
									}else if(connMap.get(itext) instanceof Connection){
										DBPoolManager.closeConnection((Connection) connMap.get(itext));
									}
								}
								connMap = null;
								// A return inside finally discards any exception rethrown from the
								// catch. So with several requests, a failure on the last layer
								// still returns the collected sets, while a single-request call
								// lets the exception propagate.
								if (array.size() != 1) {
									return agFeatureSets;
								}
							}
						}
					}
				}
			}
		}
		} catch (Exception e) {
			// Covers failures before the last layer's cleanup, such as DAO or parse errors.
			// Whatever connections were opened so far are released before the exception
			// propagates.
			closeConnMap(connMap);
			throw e;
		}
		/**
		 * 关闭数据库连接管理
		 */
		if (connMap != null) {
			Iterator ite = connMap.keySet().iterator();
			while (ite.hasNext()) {
				String itext = ite.next().toString();
				if(connMap.get(itext) instanceof ISession){
					DBPoolManager.closeConnection((ISession) connMap.get(itext));
				}else if(connMap.get(itext) instanceof Connection){
					DBPoolManager.closeConnection((Connection) connMap.get(itext));
				}
			}
			connMap = null;
		}
		return agFeatureSets;
	}

	// Releases each ISession or Connection held in the map and ignores any other value. The map
	// itself is left unchanged, and a null map is a no-op.
	private void closeConnMap(Map connMap) {
		if (connMap == null) {
			return;
		}
		Iterator ite = connMap.keySet().iterator();
		while (ite.hasNext()) {
			Object conn = connMap.get(ite.next());
			if (conn instanceof ISession) {
				DBPoolManager.closeConnection((ISession) conn);
			} else if (conn instanceof Connection) {
				DBPoolManager.closeConnection((Connection) conn);
			}
		}
	}

	/**
	 * 查询图层分组字段信息，返回分组信息
	 */
	@Override
	public List<String> getLayerGroupInfo(String projectLayerId, String groupField, String where) throws Exception {
		// 分组字段写进 SQL 的字段位置，只收普通标识符
		if (!groupField.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*")) {
			// Values such as NAME or a name with letters, digits and underscores pass. Inputs like
			// "1A", "a,b" or "x)" are rejected before they reach the SQL text.
			throw new IllegalArgumentException("groupField: " + groupField);
		}

		/**
		 * 根据projectLayerId取图层表信息
		 */
		Map layerMap = agComLayerDao.getVectorLayerName(new Long(projectLayerId));
		DataSource ds = agComDataSourceDao.getProjectLayerDataSource(new Long(projectLayerId));
		// The layer's table name from the layer configuration. It is pasted into the statement
		// unquoted for ArcSDE and double-quoted for PostGIS.
		String layerTable = layerMap.get("TABLE").toString();

		/**
		 * 根据ESRI空间数据库和其他，创建sql语句
		 */
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			// For example, field NAME, table PARCEL and where "A=1" give "select NAME from PARCEL
			// where A=1 group by NAME order by NAME". The where text is inserted unchanged.
			String sql = "select " + groupField + " from " + layerTable
					+ (where != null && !where.trim().equals("") ? " where " + where : "") + " group by " + groupField + " order by " + groupField;
			if(ConfigProperties.getByKey("agcom.sde.type").equals("api")){
				return getLayerGroupInfoSde(sql,ds);
			}else{
				return getLayerGroupInfoSDESQL(sql,ds);
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			// The table name is double-quoted so PostgreSQL matches its exact case; the group
			// field is left unquoted.
			String sql = "select " + groupField + " from \"" + layerTable + "\"" + (where != null && !where.trim().equals("") ? " where " + where : "") + " group by "
					+ groupField + " order by " + groupField;
			return getLayerGroupInfoPostGis(sql,ds);
		} else {
			// Any other geotype returns null rather than an empty list.
			return null;
		}
	}

	/**
	 * 获取要素空间形态
	 */
	@Override
	public String getAddressPoint(String tableName, String objectid) {
		/**
		 * 根据图层表名称称获取图层数据源的信息
		 */
		List<DataSource> dses = agComDataSourceDao.getDataSourceInfoByTableName(tableName);
		// With no data source registered for the table there is nothing to query, so null is
		// returned.
		if (dses.size() == 0) {
			return null;
		}
		// 从所有数据源中任选一个进行查询
		DataSource ds = dses.get(0);
		// 从图层表中取出图层的主键字段
		Map<String, String> layerMap = agComLayerDao.getLayerBaseInfoByName(tableName.trim().toUpperCase(), ds.getUser().trim().toUpperCase());
		// 转义单引号，防止拼接进SQL时被注入
		String safeObjectid = objectid == null ? null : objectid.replace("'", "''");
		/**
		 * 根据ArcSDE和其他，创建sql语句进行查询
		 */
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			// The key filter is always a quoted string literal. For example, KEYNAME OBJECTID and
			// id 12 give OBJECTID='12', with any single quote in the id doubled beforehand.
			if(ConfigProperties.getByKey("agcom.sde.type").equals("api")){
				return getAddressPointSDE(tableName, layerMap.get("KEYNAME").toString() + "='" + safeObjectid + "'", ds.getId().toString());
			}else{
				return getAddressPointSDESQL(tableName, layerMap.get("KEYNAME").toString() + "='" + safeObjectid + "'", ds.getId().toString());
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			// PostGIS double-quotes the key column name; the ArcSDE forms above leave it bare.
			return getAddressPointPostGis(tableName, "\"" + layerMap.get("KEYNAME").toString() + "\" = '" + safeObjectid + "'", ds.getId().toString());
		} else {
			// Unknown geotypes yield null, as they do when the table has no data source.
			return null;
		}
	}
	/**
	 * 获取指定条件的要素
	 */
	@Override
	public String getLayerShape(String tableName, String where) {
		/**
		 * 根据图层表名称称获取图层数据源的信息
		 */
		List<DataSource> dses = agComDataSourceDao.getDataSourceInfoByTableName(tableName);
		// As in getAddressPoint, the first data source registered for the table is used.
		if (dses.size() == 0) {
			return null;
		}
		// 从所有数据源中任选一个进行查询
		DataSource ds = dses.get(0);
		/**
		 * 根据ArcSDE和其他，创建sql语句进行查询
		 */
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			if(ConfigProperties.getByKey("agcom.sde.type").equals("api")){
				// The caller's where text is handed to the same single-shape helpers unchanged, so
				// the WKT of the first matching row is returned.
				return getAddressPointSDE(tableName, where, ds.getId().toString());
			}else{
				return getAddressPointSDESQL(tableName, where, ds.getId().toString());
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			return getAddressPointPostGis(tableName, where, ds.getId().toString());
		} else {
			return null;
		}
	}
	
	/**
	 * 搜索查询
	 */
	@Override
	public List<SearchAddress> queryLayers(String layerName, String queryValue, String wkt, String distance, String startNum, String endNum,Long userId,Long projectId) throws Exception {
		// Reassigned for each layer in the loop, so after the loop it holds only the last layer's
		// fields.
		List<Field> fields = null;
		// A comma-separated list of layer names. Each name is trimmed and resolved to a project
		// layer id, giving one request per name.
		String[] layerNameArray = layerName.split(",");

		// 多图层查询参数对象
		List<AgLayerQueryParam> params = new ArrayList<AgLayerQueryParam>();

		/**
		 * wkt进行缓冲区
		 */
		if (wkt != null && !wkt.equals("") && distance != null && !distance.equals("")) {
			// The WKT is buffered by distance in its own units, with each quarter circle drawn as
			// 3 segments. For example, a point buffered by 100 becomes a 12-sided polygon of
			// radius about 100.
			Geometry parsed = new WKTReader().read(wkt);
			wkt = parsed.buffer(Double.valueOf(distance), 3).toText();
		}
		/**
		 * 多图层查询时，构建每个图层的查询参数
		 */
		for (int i = 0,size = layerNameArray.length; i < size; i++) {
			// 单个图层查询过滤参数
			AgLayerQueryParam param = new AgLayerQueryParam();
			// Each layer's searchable fields decide how the keyword is matched.
			int projectLayerId = agComProjectDao.getPorjectLayerBaseIdByLayerName(layerNameArray[i].trim());
			fields = agComLayerFieldDao.getProjectLayerField(new Long(projectLayerId));
			/**
			 * 当字段可搜索时
			 */
			String where = "";
			for (int j = 0,size2 = fields.size(); j < size2; j++) {
				// Only fields whose searchable flag is "1" contribute. NUMBER fields use = and
				// other fields use like '%value%', with single quotes doubled. For example, "O'K"
				// on NAME and CODE(NUMBER) gives NAME like '%O''K%' or CODE = 'O''K'.
				if (queryValue!=null && !queryValue.equals("") && !queryValue.equals("null") && fields.get(j).getSearchable().equals("1")) {
					if(fields.get(j).getFieldType().equals("NUMBER")){
						where += (where.equals("") ? "" : " or ") + fields.get(j).getFieldName() + " = '" + queryValue.replace("'", "''") + "'";
					}else{
						where += (where.equals("") ? "" : " or ") + fields.get(j).getFieldName() + " like '%" + queryValue.replace("'", "''") + "%'";
					}
				}
			}
			
			param.setProjectLayerId(projectLayerId+"");

			// The or-chain is parenthesized as one term. With no keyword, or no searchable field,
			// the where is null and only the spatial filter applies.
			param.setWhere(!where.equals("") ? ("(" + where + ")") : null);

			// The same, possibly buffered, WKT is sent for every layer.
			param.setGeometry(new String[] { wkt });
			param.setStartRow(startNum);
			param.setEndRow(endNum);
			// Makes the hub load field enums, so coded values can be shown as labels.
			param.setIsResultFiledEnum(true);

			params.add(param);
		}
		// The bean list is serialized to JSON, and its property names must match the keys the hub
		// reads. The result then flows into agFeatureSetToSearchAddress.
		List<AgFeatureSet> agFeatureSets = spatialQueryByprojectLayerId(JSONArray.fromObject(params).toString(),userId,projectId);
		/**
		 * 把查询结果转换为地址搜索结果
		 */
		return agFeatureSetToSearchAddress(agFeatureSets, queryValue);
	}

	// Queries a single layer by an optionally buffered geometry, with no keyword, no paging and a
	// null query label.
	@Override
	public List<SearchAddress> SearchNearQuery(String projectLayerId, String wkt, String distance,Long userId,Long projectId) throws Exception {
		
		/**
		 * wkt进行缓冲区
		 */
		if (wkt != null && !wkt.equals("") && distance != null && !distance.equals("")) {
			// Same buffering as queryLayers: 3 segments per quarter circle, with distance in the
			// WKT's units.
			Geometry parsed = new WKTReader().read(wkt);
			wkt = parsed.buffer(Double.valueOf(distance), 3).toText();
		}
		
		AgLayerQueryParam param = new AgLayerQueryParam();
		param.setProjectLayerId(projectLayerId);
		param.setIsResultFiledEnum(true);
		param.setGeometry(new String[]{wkt});
		
		
		// The single request is wrapped in brackets, because the hub expects a JSON array.
		List<AgFeatureSet> agFeatureSets = spatialQueryByprojectLayerId("["+JSONObject.fromObject(param).toString()+"]",userId,projectId);
		
		/**
		 * 把查询结果转换为地址搜索结果
		 */
		return agFeatureSetToSearchAddress(agFeatureSets, null);
	}
	

	/***
	 * 空间查询，针sde空间数据库
	 * 
	 * @param param
	 * @param session
	 * @return
	 */
	private AgFeatureSet SpatialQueryForSDE(AgSpatialQueryParam param, ISession session) throws Exception {
		// 结果封装
		AgFeatureSet agFeatureSet = new AgFeatureSet();
		
		// Collects kept rows. It is also passed to the row parser, so thinning can compare each
		// new point with the points already kept.
		List<AgFeature> agFeatures = new ArrayList<AgFeature>();
		/**
		 * 通过图层名称获取sde图层对象信息
		 */
		SeLayer layer = session.getLayer(param.getLayerTable());
		/**
		 * 把相关的图层信息封装
		 */
		agFeatureSet.setObjectidFieldName(param.getIdFiledName() == null ? "OBJECTID" : param.getIdFiledName());
		// The shape column name comes from the SDE layer itself, not from layer configuration. The
		// id field falls back to OBJECTID when KEYNAME is absent.
		agFeatureSet.setShapeFieldName(layer.getSpatialColumn());
		agFeatureSet.setAnnoFieldName(param.getAnnoField());
		agFeatureSet.setLayerName(layer.getName());
		/**
		 * 返回的字段(返回的字段如果为空，那么就只返回id和shape信息)
		 */
		String[] outFields = getOutField(param, agFeatureSet.getShapeFieldName(), agFeatureSet.getObjectidFieldName());
		/**
		 * 基本查询条件
		 */
		String where = getBaseWhere(param);
		/**
		 * 空间查询条件(空间查询)
		 */
		String spatialWhere = getSpatialWhere(param);
		/**
		 * 数据库查询对象
		 */
		SeQuery query = null;

		try {
			/**
			 * 只取记录数量时，直接统计返回
			 */
			if (param.isReturnCount()) {
				// Count mode asks the stats helper for the total under the same attribute and
				// spatial conditions, and returns without fetching any features.
				agFeatureSet.setTotalRows(AgSpatialStatsServiceImpl.getNumberStats(session,layer.getName(),param.getIdFiledName(), where, spatialWhere, "count"));
				return agFeatureSet;
			}
			/**
			 * 空间查询
			 */
			SeFilter[] filters = null;
			// A non-empty spatial condition becomes a single shape filter; otherwise an empty
			// filter array makes the query attribute-only.
			if (spatialWhere != null && !spatialWhere.equals("")) {
				//ESRI空间几何对象
				SeShape shape = AgSpatialUtilsServiceImpl.getSeShape(layer, spatialWhere);
				//空间查询条件对象
				if(shape == null){
					// When the WKT cannot be turned into a shape for this layer, the result is
					// empty with a total of 0 and no query is run.
					agFeatureSet.setTotalRows("0");
					return agFeatureSet;
				}
				// 空间关系方法 6
				SeFilter filter = new SeShapeFilter(layer.getName(), layer.getSpatialColumn(), shape, 6);
				filters = new SeFilter[] { filter };
			} else {
				filters = new SeFilter[0];
			}

			/**
			 * 基础查询条件
			 */
			SeQueryInfo info = new SeQueryInfo();
			SeSqlConstruct sqlConstruct = new SeSqlConstruct(layer.getName());
			// A where of "()" is treated like no condition.
			if (where != null && !where.equals("") && !where.equals("()")) {
				sqlConstruct.setWhere(where);
			}
			info.setConstruct(sqlConstruct);
			info.setColumns(outFields);
			
			// Runs through the non-versioned handler. The sdeVersion stored on param is not
			// consulted anywhere in this method.
			query = session.prepareQuery(info,filters,ArcSdeVersionHandler.NONVERSIONED_HANDLER);
			query.execute();
			/**
			 * 结果解析信息字段
			 */
			SeRow row = query.fetch();
			// Every matching row is fetched. The parser returns null for a point lying too close
			// to one already kept, and that row is dropped.
			while (row != null) {
				//处理结果
				AgFeature agFeature = dealQueryResultColumns(row, agFeatureSet.getShapeFieldName(), agFeatureSet.getObjectidFieldName(), param,agFeatures); 
				if(agFeature != null){
					agFeatures.add(agFeature);
				}
				row = query.fetch();
			}
			// 查询总数
			session.close(query);
			// The total counts rows left after thinning and before paging.
			agFeatureSet.setTotalRows(agFeatures.size() + "");
			// 分页查询
			if (param.getStartRow() != null && param.getEndRow() != null) {
				// Paging happens in memory as subList(min(start,size), min(end,size)). For
				// example, 25 rows with start 20 and end 30 keep rows 20 to 24.
				agFeatures = agFeatures.subList(Math.min(Integer.valueOf(param.getStartRow()), agFeatures.size()),
						Integer.valueOf(param.getEndRow()) > agFeatures.size() ? agFeatures.size() : Integer.valueOf(param.getEndRow()));
			}
			// 结果封装
			agFeatureSet.setFeatures(agFeatures);
			return agFeatureSet;
		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown to the hub.
			e.printStackTrace();
			throw e;
		}
	}

	/***
	 * 空间查询，针sde空间数据库
	 * 
	 * @param param
	 * @param conn
	 * @return
	 */
	private AgFeatureSet SpatialQueryForSDESQL(AgSpatialQueryParam param, Connection conn) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// 结果封装
		AgFeatureSet agFeatureSet = new AgFeatureSet();
		
		/**
		 * 通过图层名称获取sde图层对象信息
		 */
		AgLayerInfo agLayerInfo = null;
		// The cache key is owner_table, for example "GIS_PARCEL". The first query for a layer
		// loads its metadata over this connection, and later calls from any request reuse it.
		if(AgLayerInfoStatic.get(param.getLayerOwner()+"_"+param.getLayerTable()) != null){
			agLayerInfo = AgLayerInfoStatic.get(param.getLayerOwner()+"_"+param.getLayerTable());
		}else{
			agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForSDE(param.getLayerTable(),param.getLayerOwner(),conn);
			AgLayerInfoStatic.put(param.getLayerOwner()+"_"+param.getLayerTable(), agLayerInfo);
		}
		
		/**
		 * 把相关的图层信息封装
		 */
		agFeatureSet.setObjectidFieldName(agLayerInfo.getObjectid());
		agFeatureSet.setShapeFieldName(agLayerInfo.getSpatialColumn());
		agFeatureSet.setAnnoFieldName(param.getAnnoField());
		/**
		 * 返回的字段(返回的字段如果为空，那么就只返回id和shape信息)
		 */
		String[] outFields = getOutField(param, agFeatureSet.getShapeFieldName(), agFeatureSet.getObjectidFieldName());
		
		/**
		 * 基本查询条件
		 */
		String where = getBaseWhere(param);
		/**
		 * 排序查询条件
		 */
		String orderByWhere = getOrderbyWhere(param);
		/**
		 * 空间查询条件(空间查询)
		 */
		String spatialWhere = getSpatialWhere(param);
		// On the JDBC paths the layer name is the configured table name.
		agFeatureSet.setLayerName(param.getLayerTable());
		try {
			/**
			 * 基础信息查询
			 */
			StringBuffer fields = new StringBuffer();
			String shapeWhere = "";
			// The geometry is selected first, converted to text and aliased shape, because the
			// JDBC row parser reads it by that name.
			if(param.isReturnGeometry()){
				fields.append("sde.st_astext("+agLayerInfo.getSpatialColumn()+") as shape,");
			}
			
			for(int i=0,size=outFields.length;i<size;i++){
				// The spatial column is never selected raw, since it is either already read as
				// text or not wanted.
				if(!outFields[i].equals(agLayerInfo.getSpatialColumn())){
					fields.append(outFields[i] + ",");
				}
			}
			/**
			 * 空间查询条件
			 */
			if (spatialWhere != null && !spatialWhere.equals("")) {
				// Builds sde.<relationship>(<column>,sde.st_geomfromtext('<wkt>',<srid>)) = 1. The
				// relationship name comes from param or from
				// SpatialRelationship.SPATIAL_REL_DEFAULT.
				shapeWhere = "sde." + (param.getSpatialRelationship() == null ? SpatialRelationship.SPATIAL_REL_DEFAULT : param.getSpatialRelationship());
				shapeWhere += "(" + agLayerInfo.getSpatialColumn() + ",sde.st_geomfromtext('" + spatialWhere + "'," + agLayerInfo.getSrid() + ")) = 1";
			}
			String queryWhere = "";
			// Joins the spatial and attribute conditions with and. When both are empty it falls
			// back to "1=1", so the statement always has a valid where clause.
			queryWhere = shapeWhere + (shapeWhere != null && !shapeWhere.trim().equals("")&&where!=null&&!where.trim().equals("")? " and " : "") + (where!=null&&!where.trim().equals("")?where:"");
			queryWhere = (queryWhere.trim().equals("") ? "1=1" :queryWhere);
			
			/**
			 * 分页查询时，取记录数量信息
			 */
			if ((param.getStartRow() != null && param.getEndRow() != null)|| param.isReturnCount()) {
				// The count runs only when paging or a count is requested; otherwise totalRows is
				// left unset on this path.
				String totalRowsSql = "select count(*) as total from " + param.getLayerTable() + " where " + queryWhere;
				stmt = conn.prepareStatement(totalRowsSql);
				rs = stmt.executeQuery();
				/**
				 * 结果解析信息字段
				 */
				while (rs.next()) {
					agFeatureSet.setTotalRows(rs.getString("total"));
				}
				rs.close();
				stmt.close();
			}
			if(param.isReturnCount()){
				return agFeatureSet;
			}else{
				/**
				 * 结果解析信息字段
				 */
				String sql = "select " + fields.toString().substring(0, fields.length() - 1) + " from " + param.getLayerTable() + " where " + queryWhere + orderByWhere;
				if (param.getStartRow() != null && param.getEndRow() != null) {
					// Uses Oracle ROWNUM paging over the ordered query, keeping rows with RN in
					// (startRow, endRow]. For example, start 10 and end 20 return the 11th to the
					// 20th rows.
					sql = "SELECT * FROM "+
							" (  SELECT A.*, ROWNUM RN "+  
							"  FROM ("+sql+") A"+
							" WHERE ROWNUM <= "+param.getEndRow()+")"+
							" WHERE RN > "+param.getStartRow();
				}
				logger.info("SDE空间查询SQL："+sql);
				stmt = conn.prepareStatement(sql);
				rs = stmt.executeQuery();
				List<AgFeature> agFeatures = new ArrayList<AgFeature>();
				while (rs.next()) {
					//处理结果
					AgFeature agFeature = dealQueryResultColumns(rs, outFields, agFeatureSet.getObjectidFieldName(), param,agFeatures,true);
					if(agFeature != null){
						agFeatures.add(agFeature);
					}
				}
				// 结果封装
				agFeatureSet.setFeatures(agFeatures);
				
			}
			return agFeatureSet;
		} catch (Exception e) {
			throw e;
		}finally{
			if(rs != null)
				rs.close();
			if(stmt != null)
				stmt.close();
		}
	}

	/***
	 * 空间查询，针postgis空间数据库
	 * 
	 * @param param
	 * @param conn
	 * @return
	 */
	private AgFeatureSet SpatialQueryForPostGis(AgSpatialQueryParam param, Connection conn) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// 结果封装
		AgFeatureSet agFeatureSet = new AgFeatureSet();
		
		/**
		 * 通过图层名称获取postgis图层对象信息
		 */
		AgLayerInfo agLayerInfo = null;
		// Shares the cache, and the owner_table key format, with the SDE SQL path.
		if(AgLayerInfoStatic.get(param.getLayerOwner()+"_"+param.getLayerTable()) != null){
			agLayerInfo = AgLayerInfoStatic.get(param.getLayerOwner()+"_"+param.getLayerTable());
		}else{
			agLayerInfo = agSpatialUtilsService.getLayerInfoByLayerNameForPostGis(param.getLayerTable(),param.getLayerOwner(),conn);
			AgLayerInfoStatic.put(param.getLayerOwner()+"_"+param.getLayerTable(), agLayerInfo);
		}
		
		/**
		 * 把相关的图层信息封装
		 */
		agFeatureSet.setObjectidFieldName(agLayerInfo.getObjectid());
		agFeatureSet.setShapeFieldName(agLayerInfo.getSpatialColumn());
		agFeatureSet.setAnnoFieldName(param.getAnnoField());
		/**
		 * 返回的字段(返回的字段如果为空，那么就只返回id和shape信息)
		 */
		String[] outFields = getOutField(param, agFeatureSet.getShapeFieldName(), agFeatureSet.getObjectidFieldName());
		
		/**
		 * 基本查询条件
		 */
		String where = getBaseWhere(param);
		/**
		 * 排序查询条件
		 */
		String orderByWhere = getOrderbyWhere(param);
		/**
		 * 空间查询条件(空间查询)
		 */
		String spatialWhere = getSpatialWhere(param);
		agFeatureSet.setLayerName(param.getLayerTable());
		try {
			/**
			 * 基础信息查询
			 */
			StringBuffer fields = new StringBuffer();
			String shapeWhere = "";
			if(param.isReturnGeometry()){
				// PostGIS st_astext without a schema prefix, aliased shape for the parser.
				fields.append("st_astext("+agLayerInfo.getSpatialColumn()+") as shape,");
			}
			
			for(int i=0,size=outFields.length;i<size;i++){
				if(!outFields[i].equals(agLayerInfo.getSpatialColumn())){
					// Column names are double-quoted, so PostgreSQL matches their case exactly.
					// getOutField upper-cases the requested fields, so they must exist in upper
					// case.
					fields.append("\"" + outFields[i] + "\",");
				}
			}
			/**
			 * 空间查询条件
			 */
			if (spatialWhere != null && !spatialWhere.equals("")) {
				// Builds <relationship>(<column>,st_geometryfromtext('<wkt>',<srid>)) = true, with
				// no sde. prefix.
				shapeWhere = param.getSpatialRelationship() == null ? SpatialRelationship.SPATIAL_REL_DEFAULT : param.getSpatialRelationship();
				shapeWhere += "(" + agLayerInfo.getSpatialColumn() + ",st_geometryfromtext('" + spatialWhere + "'," + agLayerInfo.getSrid() + ")) = true";
			}
			String queryWhere = "";
			queryWhere = shapeWhere + (shapeWhere != null && !shapeWhere.trim().equals("")&&where!=null&&!where.trim().equals("")? " and " : "") + (where!=null&&!where.trim().equals("")?where:"");
			queryWhere = (queryWhere.trim().equals("") ? "1=1" :queryWhere);
			
			/**
			 * 分页查询时，取记录数量信息
			 */
			if ((param.getStartRow() != null && param.getEndRow() != null)|| param.isReturnCount()) {
				// Counts under the same combined condition, with the table name quoted.
				String totalRowsSql = "select count(*) as total from \"" + param.getLayerTable() + "\" where " + queryWhere;
				stmt = conn.prepareStatement(totalRowsSql);
				rs = stmt.executeQuery();
				/**
				 * 结果解析信息字段
				 */
				while (rs.next()) {
					agFeatureSet.setTotalRows(rs.getString("total"));
				}
				rs.close();
				stmt.close();
			}
			if(param.isReturnCount()){
				return agFeatureSet;
			}else{
				/**
				 * 结果解析信息字段
				 */
				String sql = "select " + fields.toString().substring(0, fields.length() - 1) + " from \"" + param.getLayerTable() + "\" where " + queryWhere + orderByWhere;
				if (param.getStartRow() != null && param.getEndRow() != null) {
					// Uses limit end-start offset start. For example, start 10 and end 20 give
					// limit 10 offset 10, the same 11th-to-20th window as the Oracle form.
					sql = "SELECT * FROM "+
							" (SELECT A.* FROM ("+sql+") AS A" +
							" limit "+(Integer.valueOf(param.getEndRow())-Integer.valueOf(param.getStartRow()))+" offset "+param.getStartRow()+") AS B";
				}
				logger.info("PostGIS空间查询SQL："+sql);
				stmt = conn.prepareStatement(sql);
				rs = stmt.executeQuery();
				List<AgFeature> agFeatures = new ArrayList<AgFeature>();
				while (rs.next()) {
					//处理结果
					AgFeature agFeature = dealQueryResultColumns(rs, outFields, agFeatureSet.getObjectidFieldName(), param,agFeatures,false);
					if(agFeature != null){
						agFeatures.add(agFeature);
					}
				}
				// 结果封装
				agFeatureSet.setFeatures(agFeatures);
				
			}
			return agFeatureSet;
		} catch (Exception e) {
			throw e;
		}finally{
			if(rs != null)
				rs.close();
			if(stmt != null)
				stmt.close();
		}
	}

	/**
	 * 获取sde图层单个要素空间信息
	 */
	private String getAddressPointSDE(String tableName, String where, String dsId) {
		ISession session = null;
		SeQuery query = null;
		try {
			// Takes its own session for this single lookup and disposes of it in finally; it does
			// not share the hub's connection map.
			session = DBPoolManager.getSDEConnection(dsId);
			SeLayer layer = session.getLayer(tableName);
			/**
			 * 查询对象
			 */
			SeSqlConstruct sqlConstruct = new SeSqlConstruct(tableName);
			sqlConstruct.setWhere(where);
			// Fetches only the spatial column; the where text goes straight into the SQL
			// construct.
			query = session.createAndExecuteQuery(new String[] { layer.getSpatialColumn() }, sqlConstruct);
			query.execute();
			// 获取要素
			SeRow row = query.fetch();
			// Only the first matching row is used, and its shape at column 0 is returned as WKT.
			if (row != null) {
				String shapeText = row.getShape(0).toSeGeometry().asText();
				session.close(query);
				return shapeText;
			}
			session.close(query);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null after printing the stack trace.
			return null;
		} finally {
			if (session != null) {
				session.dispose();
			}
		}
		return null;
	}

	/**
	 * 获取sde图层单个要素空间信息
	 */
	private String getAddressPointSDESQL(String tableName, String where, String dsId) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		conn = DBPoolManager.getConnection(dsId);
		try {
			/**
			 * 查询对象
			 */
			String hsql = "select sde.st_astext(shape) as shape from " + tableName + " where " + where;
			stmt = conn.prepareStatement(hsql);
			rs = stmt.executeQuery();
			// Returns the first row's text, or null when no row matches.
			while (rs.next()) {
				return rs.getString("shape");
			}
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			DBPoolManager.closeResultSet(rs);
			// Releases the result set, the statement and the connection on every exit.
			DBPoolManager.closeConnection(conn, stmt);
		}
	}

	/**
	 * 获取postGIS图层单个要素空间信息
	 */
	private String getAddressPointPostGis(String tableName, String where, String dsId) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		conn = DBPoolManager.getConnection(dsId);
		try {
			/**
			 * 查询对象
			 */
			String hsql = "select " + "st_astext(the_geom) as shape from \"" + tableName +"\" where " + where;
			stmt = conn.prepareStatement(hsql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				return rs.getString("shape");
			}
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
	}

	/**
	 * 获取sde图层的某字段的分组信息
	 */
	private List<String> getLayerGroupInfoSde(String sql,DataSource ds) {

		/***
		 * 查询结果封装
		 */
		List<String> resultList = new ArrayList<String>();
		ISession session = null;
		SeQuery query = null;
		try {
			session = DBPoolManager.getSDEConnection(ds.getId().toString());
			/**
			 * 查询对象
			 */
			query = new SeQuery(session.getSeConnection());
			query.prepareSql(sql);
			query.execute();
			SeRow row = query.fetch();
			while (row != null) {
				// Takes the first column of each row as a string, in the order the SQL sorted
				// them.
				resultList.add(row.getNString(0));
				row = query.fetch();
			}
			query.close();
			return resultList;
		} catch (Exception e) {
			e.printStackTrace();
			if (query != null) {
				try {
					query.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			// The query is closed first and the error is then rethrown unchecked; the session is
			// disposed of in finally either way.
			throw new RuntimeException(e);
		} finally {
			if (session != null) {
				session.dispose();
			}
		}
	}
	
	/**
	 * 获取sde图层的某字段的分组信息
	 */
	private List<String> getLayerGroupInfoSDESQL(String sql,DataSource ds) {

		/***
		 * 查询结果封装
		 */
		List<String> resultList = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			/**
			 * 查询对象
			 */
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next()){
				// Collects column 1 of each row; rows keep the SQL's group by / order by order.
				resultList.add(rs.getString(1));
			}
			rs.close();
			stmt.close();
			return resultList;
		} catch (SQLException e) {
			e.printStackTrace();
			// A SQL failure is printed and whatever was collected so far is returned, possibly an
			// empty list, instead of an exception.
			return resultList;
		} finally {
			// The pooled connection is released on every exit.
			DBPoolManager.closeConnection(conn);
		}
	}

	/**
	 * 获取postgis图层的某字段的分组信息
	 */
	private List<String> getLayerGroupInfoPostGis(String sql,DataSource ds) {

		/***
		 * 查询结果封装
		 */
		List<String> resultList = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = DBPoolManager.getConnection(ds.getId().toString());
			/**
			 * 查询对象
			 */
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next()){
				resultList.add(rs.getString(1));
			}
			rs.close();
			stmt.close();
			return resultList;
		} catch (SQLException e) {
			e.printStackTrace();
			return resultList;
		} finally {
			// Same contract as the SDE SQL variant: a SQL error yields the partial list and the
			// connection is always released.
			DBPoolManager.closeConnection(conn);
		}
	}

	/**
	 * 真正的返回结果处理(处理获取字段的结果)API方式
	 */
	private AgFeature dealQueryResultColumns(SeRow row,String shapeFieldName,String idFieldName,AgSpatialQueryParam param,List<AgFeature> agFeatures) throws Exception {
		AgFeature agFeature = new AgFeature();
		Map values = new HashMap();

		/**
		 * 结果遍历解析(解析时也要根据不同的空间数据库来取空间形态的字段进行解析)
		 */
		SeColumnDefinition[] colDefs = row.getColumns();
		// 图层标注字段
		StringBuffer annoFields = new StringBuffer();
		/**
		 * 空间信息
		 */
		SeShape shape = null;
		
		// Columns are visited in the order the query returned them, so annotation text is built in
		// column order, not in ANNOFIELD order.
		for (int i = 0,size= colDefs.length; i < size; i++) {
			SeColumnDefinition colDef = colDefs[i];
			/**
			 * 空间信息
			 */
			if (colDef.getName().toUpperCase().equals(shapeFieldName.toUpperCase())) {
				// The shape column is matched without regard to case and turned into WKT.
				shape = row.getShape(i);
				agFeature.setGeometry(new AgGeometry(shape.toSeGeometry().asText()));
				//过密过滤
				if(param.getFiltrateNum() != null && agFeature.getGeometry().getType().equals(AgGeometry.GEOMETRY_POINT) && !param.getFiltrateNum().equals("0")
						&& !checkFiltrate(agFeatures,agFeature.getGeometry(),Float.valueOf(param.getFiltrateNum()))){
					return null;
				}
			} else {
				// 属性信息
				String value = null;
				// Null values become empty strings, so downstream code never sees null in values.
				if (row.getObject(i) == null) {
					value = "";
				} else if (colDef.getType() == 7) {
					// 日期类型
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Formats the column with the pattern yyyy-MM-dd HH:mm:ss.
					value = dateFormat.format(row.getTime(i).getTime());
				}else {
					value = row.getObject(i).toString();
				}
				if (colDef.getName().toUpperCase().equals(idFieldName.toUpperCase())) {
					// The id column is stored both as the feature's objectid and in values.
					agFeature.setObjectid(row.getObject(i) != null ? row.getObject(i).toString() : null);
				}
				/**
				 * 解析标注字段
				 */
				//有标注的情况下
				if (param.getAnnoField() != null) {
					if (param.getAnnoField().split(",").length > 0) {
						String[] annoFieldsArray = param.getAnnoField().split(",");
						for (int j = 0; j < annoFieldsArray.length; j++) {
							if (colDef.getName().toUpperCase().equals(annoFieldsArray[j].toUpperCase())) {
								// 替换关联的字段
								if (param.getEnumMap() != null && !param.getEnumMap().isEmpty() && param.getEnumMap().get(annoFieldsArray[j].toUpperCase()) != null && !param.getEnumMap().get(annoFieldsArray[j].toUpperCase()).isEmpty()) {
									// When the field has an enum map, a stored code is replaced by
									// its label, and an unmatched code is kept as is. For example,
									// map {"1":"Residential"} turns 1 into Residential.
									annoFields.append(param.getEnumMap().get(annoFieldsArray[j].toUpperCase()).get(value) == null ? value : param.getEnumMap().get(annoFieldsArray[j].toUpperCase()).get(value));
								} else {
									annoFields.append(value);
								}
							}
						}
					} else {
						if (colDef.getName().toUpperCase().equals(param.getAnnoField().toUpperCase())) {
							// 替换关联的字段
							if (param.getEnumMap() != null && !param.getEnumMap().isEmpty() && param.getEnumMap().get(param.getAnnoField().toUpperCase()) != null && !param.getEnumMap().get(param.getAnnoField().toUpperCase()).isEmpty()) {
								annoFields.append(param.getEnumMap().get(param.getAnnoField().toUpperCase()).get(value) == null ? value : param.getEnumMap().get(param.getAnnoField().toUpperCase()).get(value));
							} else {
								annoFields.append(value);
							}
						}
					}
				}
				// Values are keyed by the column name exactly as SDE reports it.
				values.put(colDef.getName(), value);
			}
		}
		
		/**
		 * 要素的标注内容(要素内容+后面的别名)
		 */
		if (param.getAnnoString() != null && param.getAnnoStringReplace() == null) {
			// ANNOSTRING is a regular expression for replaceAll, removed or replaced by
			// ANNOSTRINGREPLACE. The layer alias is always appended, for example "Main St" and
			// alias Roads give "Main St(Roads)".
			agFeature.setAnnoValue(annoFields.toString().replaceAll(param.getAnnoString(), "") + "(" + param.getLayerAlias() + ")");
		} else if (param.getAnnoString() != null && param.getAnnoStringReplace() != null) {
			agFeature.setAnnoValue(annoFields.toString().replaceAll(param.getAnnoString(), param.getAnnoStringReplace()) + "(" + param.getLayerAlias() + ")");
		} else {
			agFeature.setAnnoValue(annoFields + "(" + param.getLayerAlias() + ")");
		}
		agFeature.setValues(values);
		return agFeature;
	}

	/**
	 * 真正的返回结果处理(获取字段的结果)(非SeRow的方法)JDBC方式
	 */
	private AgFeature dealQueryResultColumns(ResultSet rs, String[] fieldsArray, String idFieldName, AgSpatialQueryParam param,List<AgFeature> agFeatures,boolean isSde)throws Exception {
		AgFeature agFeature = new AgFeature();
		Map values = new HashMap();

		/**
		 * id
		 */
		agFeature.setObjectid(rs.getString(idFieldName));

		/**
		 * 解析标注字段
		 */
		//有标注的情况下
		if (param.getAnnoField() != null) {
			if (param.getAnnoField().split(",").length > 0) {
				StringBuffer annoFields = new StringBuffer();
				String[] annoFieldsArray = param.getAnnoField().split(",");
				String annoString = null;
				for (int i = 0; i < annoFieldsArray.length; i++) {
					// Annotation fields are read in ANNOFIELD list order, with null read as ""
					// before any enum translation.
					String value = rs.getString(annoFieldsArray[i]) == null ? "" : rs.getString(annoFieldsArray[i]);
					// 替换关联的字段
					if (param.getEnumMap() != null && !param.getEnumMap().isEmpty() && param.getEnumMap().get(annoFieldsArray[i].toUpperCase()) != null && !param.getEnumMap().get(annoFieldsArray[i].toUpperCase()).isEmpty()) {
						annoFields.append(param.getEnumMap().get(annoFieldsArray[i].toUpperCase()).get(value) == null ? value : param.getEnumMap().get(annoFieldsArray[i].toUpperCase()).get(value));
					} else {
						annoFields.append(value);
					}
				}
				// ANNOSTRINGREPLACE has an effect only together with ANNOSTRING, which is applied
				// as a regular expression.
				if (param.getAnnoString() != null && param.getAnnoStringReplace() == null) {
					annoString = annoFields.toString().replaceAll(param.getAnnoString(), "");
					agFeature.setAnnoValue(annoString);
				} else if (param.getAnnoString() == null && param.getAnnoStringReplace() == null) {
					agFeature.setAnnoValue(annoFields.toString());
				} else if (param.getAnnoString() == null && param.getAnnoStringReplace() != null) {
					agFeature.setAnnoValue(annoFields.toString());
				} else if (param.getAnnoString() != null && param.getAnnoStringReplace() != null) {
					annoString = annoFields.toString().replaceAll(param.getAnnoString(), param.getAnnoStringReplace());
					agFeature.setAnnoValue(annoString);
				}
			} else {
				String value = rs.getString(param.getAnnoField()) == null ? "" : rs.getString(param.getAnnoField());
				// 替换关联的字段
				if (param.getEnumMap() != null && !param.getEnumMap().isEmpty() && param.getEnumMap().get(param.getAnnoField().toUpperCase()) != null && !param.getEnumMap().get(param.getAnnoField().toUpperCase()).isEmpty()) {
					agFeature.setAnnoValue(param.getEnumMap().get(param.getAnnoField().toUpperCase()).get(value) == null ? value : param.getEnumMap().get(param.getAnnoField().toUpperCase()).get(value).toString());
				} else {
					agFeature.setAnnoValue(value);
				}
			}
			// The alias suffix is added only when ANNOFIELD is set; without it, annoValue stays
			// unset on this path.
			agFeature.setAnnoValue(agFeature.getAnnoValue() + "(" + param.getLayerAlias() + ")");
		}

		/**
		 * 解析形态字段
		 */
		int index = 0;
		if (param.isReturnGeometry()) {
			String shapeWkt = "";
			if(isSde){
				// sde.st_astext returns a CLOB, which is read in full from position 1.
				Clob clob = rs.getClob("shape");
				shapeWkt = clob.getSubString((long) 1, (int)clob.length());
			}else{
				shapeWkt = rs.getString("shape");
			}
			/**
			 * 封装空间字段信息
			 */
			AgGeometry agGeometry = new AgGeometry(shapeWkt);
			//过密过滤
			if(param.getFiltrateNum() != null && agGeometry.getType().equals(AgGeometry.GEOMETRY_POINT) && !param.getFiltrateNum().equals("0")
					&& !checkFiltrate(agFeatures,agGeometry,Float.valueOf(param.getFiltrateNum()))){
				// The same point thinning as the SDE API parser: a point too close to a kept
				// feature drops the row.
				return null;
			}
			agFeature.setGeometry(agGeometry);
			index = 1;
		}

		/**
		 * 解析属性字段
		 */
		for (int i = index,size = fieldsArray.length; i < size; i++) {
			// Values are keyed by the names in outFields, with nulls stored as "".
			values.put(fieldsArray[i], rs.getObject(fieldsArray[i]) == null ? "" : rs.getObject(fieldsArray[i]).toString());
		}
		agFeature.setValues(values);
		return agFeature;
	}
	/**
	 * 过密过滤
	 * @param fs
	 * @param agGeometry
	 * @param filtrateNum
	 */
	private boolean checkFiltrate(List<AgFeature> fs, AgGeometry agGeometry,Float filtrateNum) {
		// Compares the new point with every kept feature, which makes thinning quadratic in the
		// number of kept rows.
		for (int i = 0,size=fs.size(); i < size; i++) {
			AgFeature feature = fs.get(i);
			// Takes the text between the first "(" and the first ")" and splits it on spaces into
			// x and y, so both WKTs must have a single coordinate pair in that form.
			String[] points = feature.getGeometry().getWkt().substring(feature.getGeometry().getWkt().indexOf("(")+1,feature.getGeometry().getWkt().indexOf(")")).trim().split(" ");
			String[]  points2 = agGeometry.getWkt().substring(agGeometry.getWkt().indexOf("(")+1,agGeometry.getWkt().indexOf(")")).trim().split(" ");
			float disx = Math.abs(Float.valueOf(points[0])-Float.valueOf(points2[0]));
			float disy = Math.abs(Float.valueOf(points[1])-Float.valueOf(points2[1]));
			// Uses the plain Euclidean distance with a strict less-than. For example, POINT (3 4)
			// against POINT (0 0) is 5, so it is dropped for filtrateNum 6 and kept for 5.
			if(Math.sqrt(disx*disx+disy*disy) < filtrateNum){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * 获取返回的字段(返回的字段如果为空，那么就只返回id和shape信息)
	 */
	private String[] getOutField(AgSpatialQueryParam param, String shapeFieldName, String idFieldName) {
		/**
		 * 只取记录行数时只返回count(*)
		 */
		if(param.isReturnCount()){
			// Count mode selects only count(*), and the callers return before any row parsing.
			return new String[]{"count(*)"};
		}
		List<String> outFields = new ArrayList<String>();
		
		/**
		 * 返回图形时加上shape字段
		 */
		if (param.isReturnGeometry()) {
			// The shape column goes first, and the JDBC parser relies on this when it skips index
			// 0.
			outFields.add(shapeFieldName);
		}
		/**
		 * 图形需要的字段去掉shape字段
		 */
		if (param.isReturnValues()) {
			for(int i=0,size = param.getOutFields().length;i<size;i++){
				// Requested names are upper-cased and compared with the shape name as given, so a
				// shape name that is not upper case is not filtered here.
				if(!param.getOutFields()[i].toString().toUpperCase().equals(shapeFieldName)){
					outFields.add(param.getOutFields()[i].toString().toUpperCase());
				}
			}
		}
		/**
		 * 主键添加上
		 */
		if (outFields.indexOf(idFieldName.toUpperCase()) == -1) {
			// The id is added in its original case unless its upper-case form is already listed.
			outFields.add(idFieldName);
		}
		/**
		 * 标注字段
		 */
		if (param.getAnnoField() != null && !param.isReturnCount()) {
			// A comma after position 0 selects the list form. For example, "NAME,CODE" adds NAME
			// and CODE when they are missing.
			if (param.getAnnoField().indexOf(",") > 0) {
				String[] annoFieldsArray = param.getAnnoField().split(",");
				for (int i = 0; i < annoFieldsArray.length; i++) {
					if (outFields.indexOf(annoFieldsArray[i].toUpperCase()) == -1) {
						outFields.add(annoFieldsArray[i].toUpperCase());
					}
				}
			} else {
				if (outFields.indexOf(param.getAnnoField().toUpperCase()) == -1) {
					outFields.add(param.getAnnoField().toUpperCase());
				}
			}
		}
		/**
		 * 分组条件字段
		 */
		if (param.getGroupField1() != null && !param.getGroupField1().equals("")&& outFields.indexOf(param.getGroupField1().toUpperCase()) == -1) {
			// Group fields are added in their original case when their upper-case form is absent.
			outFields.add(param.getGroupField1());
		}
		if (param.getGroupField2() != null && !param.getGroupField2().equals("")&& outFields.indexOf(param.getGroupField2().toUpperCase()) == -1) {
			outFields.add(param.getGroupField2());
		}
		/**
		 * 封装返回结果
		 */
		String[] outFieldArray = new String[outFields.size()];
		for(int i=0,size = outFields.size();i<size;i++){
			outFieldArray[i] = outFields.get(i);
		}
		return outFieldArray;
	}

	/**
	 * 基础条件
	 */
	private String getBaseWhere(AgSpatialQueryParam param) {
		// The caller's where text, with any project condition already merged by the hub.
		return param.getWhere();
	}
	/**
	 * 返回排序字段及方式
	 * @param param
	 * @return
	 */
	private String getOrderbyWhere(AgSpatialQueryParam param) {
		// Used only by the JDBC paths. For example, fields [A,B] with DESC give " order by A,B
		// DESC", and the sort word binds to the last field only.
		String orderby = "";
		if(param.getOrderbyFields() !=null && param.getOrderbyFields().length>0){
			for(int i=0,size=param.getOrderbyFields().length;i<size;i++){
				orderby += param.getOrderbyFields()[i].toString() + ",";
			}
			orderby = " order by " + orderby.substring(0, orderby.length() - 1)+" " + (param.getOrderSortType()==null ? "ASC" : param.getOrderSortType());
			return orderby;
		}else{
			if(param.isReturnValues() && param.getAnnoField() != null && !param.getAnnoField().equals("")){
				// With no explicit order, a request that returns values is sorted by the
				// annotation field or fields, for example " order by NAME,CODE".
				orderby = " order by " + param.getAnnoField();
			}
			return orderby;
		}
	}
	
	/**
	 * 空间条件(查询范围合并，并与数据范围相交)
	 */
	private String getSpatialWhere(AgSpatialQueryParam param) {
		// Unions the request geometries and the data-extent geometries, then intersects the two
		// unions when both exist. For example, boxes 0..10 and 5..15 give the square 5..10.
		try {
			Geometry unionShape = null;
			if(param.getGeometrys() != null && param.getGeometrys().size() != 0){
				for(int i=0,size = param.getGeometrys().size();i<size;i++){
					if(unionShape == null){
						unionShape = new WKTReader().read(param.getGeometrys().get(i).getWkt());
					}else{
						Geometry shape = new WKTReader().read(param.getGeometrys().get(i).getWkt());
						unionShape = unionShape.union(shape);
					}
				}
			}
			Geometry unionShape2 = null;
			if(param.getDataGeometrys() != null && param.getDataGeometrys().size() != 0){
				for(int i=0,size = param.getDataGeometrys().size();i<size;i++){
					if(unionShape2 == null){
						unionShape2 = new WKTReader().read(param.getDataGeometrys().get(i).getWkt());
					}else{
						Geometry shape = new WKTReader().read(param.getDataGeometrys().get(i).getWkt());
						unionShape2 = unionShape2.union(shape);
					}
				}
			}
			if(unionShape != null && unionShape2 != null){
				//同时用户传过来的范围与数据的边界关系进行相交查询
				unionShape = unionShape.intersection(unionShape2);
				return unionShape.toText();
			}else{
				if(unionShape != null){
					return unionShape.toText();
				}else if(unionShape2 != null){
					return unionShape2.toText();
				}else{
					return null;
				}
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
			// Malformed WKT surfaces as an unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
	
	// Produces one SearchAddress per feature and skips feature sets with no features. It reads
	// fieldAliases and each feature's geometry, both of which the hub sets only when values and
	// shapes were returned.
	public List<SearchAddress> agFeatureSetToSearchAddress(List<AgFeatureSet> agFeatureSets,String queryValue){
		List<SearchAddress> addresses = new ArrayList<SearchAddress>();
		for(int i=0,size = agFeatureSets.size();i<size;i++){
			AgFeatureSet agFeatureSet = agFeatureSets.get(i);
			if(agFeatureSet.getFeatures() != null && agFeatureSet.getFeatures().size() > 0){
				List<Field> fields = agFeatureSet.getFieldAliases();
				for(int j=0,size2=agFeatureSet.getFeatures().size();j<size2;j++){
					AgFeature agFeature = agFeatureSet.getFeatures().get(j);
					SearchAddress address = new SearchAddress();
					address.setPlId(agFeatureSet.getProjectLayerId());
					address.setLabel(agFeature.getAnnoValue());
					address.setKey(agFeature.getObjectid());
					address.setKeyField(agFeatureSet.getObjectidFieldName());
					address.setQueryLabel(queryValue);
					address.setShape(agFeature.getGeometry().getWkt());
					Map<String,String> fieldValues = new HashMap<String,String>();
					for(int k=0,size3=fields.size();k<size3;k++){
						// Keeps fields flagged showInResult "1" that have a value and differ from
						// the whole ANNOFIELD string. Results are keyed by field alias.
						if(fields.get(k).getShowInResult().equals("1") && !fields.get(k).getFieldName().equals(agFeatureSet.getAnnoFieldName()) && agFeature.getValues().get(fields.get(k).getFieldName()) != null){
							if(fields.get(k).getFieldEnum() != null && !fields.get(k).getFieldEnum().isEmpty()){
								String enumLabel = fields.get(k).getFieldEnum().get(agFeature.getValues().get(fields.get(k).getFieldName()).toString());
								// An enum label replaces the raw value when one matches; otherwise
								// the raw value is kept.
								fieldValues.put(fields.get(k).getFieldAlias(), enumLabel==null?agFeature.getValues().get(fields.get(k).getFieldName()).toString():enumLabel);
							}else{
								fieldValues.put(fields.get(k).getFieldAlias(), agFeature.getValues().get(fields.get(k).getFieldName()).toString());
							}
						}
					}
					address.setFieldValues(fieldValues);
					addresses.add(address);
				}
			}
		}
		return addresses;
		
	}

}
