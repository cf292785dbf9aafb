/*
 * Computes statistics over spatial layers: feature counts for the layers of a project, and
 * aggregate values of a field (count, sum, avg, max, min, or shape area and length figures),
 * optionally grouped by another field. getFieldStats finds the layer's data source by table name,
 * narrows the caller's WKT to the user's data extent and ANDs the project's layer condition into
 * the where clause. It then sends the request to the ArcSDE API path, the ArcSDE SQL path or the
 * PostGIS SQL path, chosen by the source's geotype and the agcom.sde.type setting. getStatsLayer
 * counts type "3" layers through getLayersCount, counts type "5" and "6" layers over HTTP, and
 * appends MIS layer entries. Table, field and function names that go into SQL text are passed
 * through checkSqlName.
 */
package com.ixderio.agcom.spatial.service.impl;

import com.ixderio.agcom.common.ConfigProperties;
import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgFieldStats;
import com.ixderio.agcom.spatial.bean.AgGeometry;
import com.ixderio.agcom.spatial.bean.AgLayerInfo;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.spatial.service.IAgSpatialStatsService;
import com.ixderio.agcom.spatial.service.IAgSpatialUtilsService;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComLayerDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.service.IAgComLayerUrlService;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;
import com.esri.sde.sdk.client.SeFilter;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeQueryInfo;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeShapeFilter;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeTable;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.json.JSONArray;

import org.geotools.arcsde.session.ISession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Spring service whose public methods run inside a transaction; its DAOs and services are injected
 * into fields.
 */
@Service
@Transactional
public class AgSpatialStatsServiceImpl implements IAgSpatialStatsService {

	@Autowired
	private AgComDataSourceDao agComDataSourceDao;
	@Autowired
	private AgComLayerDao agComLayerDao;
	@Autowired
	private AgComProjectDao agComProjectDao;
	@Autowired
	private IAgSpatialUtilsService agSpatialUtilsService;
	/**
	 * Supplies the user's data extent and the project's layer condition used to narrow statistics,
	 * and reads the response stream for type "6" layers.
	 */
	@Autowired
	private IAgComRestUtilsService agComRestUtilsService;
	/**
	 * Runs the batched, count-only layer queries for getLayersCount.
	 */
	@Autowired
	private IAgSpatialQueryService agSpatialQueryService;
	/**
	 * Supplies the MIS layer entries and their counts appended by getStatsLayer.
	 */
	@Autowired
	private IAgComLayerUrlService agComLayerUrlService;

	/**
	 * Splits the comma-separated IDs and builds one count-only parameter per ID, with no geometry,
	 * alias or values. All parameters go to the query service in one call, and each returned
	 * feature set's project layer ID is mapped to its total rows. For example, "12,15" yields two
	 * parameters and a map such as {"12": "40", "15": "7"}. Duplicate IDs end up as one key, and
	 * the later result wins.
	 */
	@Override
	public Map<String, String> getLayersCount(String projectLayerIds, Long userId, Long projectId) throws Exception {
		Map<String, String> resultCounts = new HashMap<String, String>();
		String[] projectLayerArrays = projectLayerIds.split(",");
		List<AgLayerQueryParam> params = new ArrayList<AgLayerQueryParam>();
		for (int i = 0, il = projectLayerArrays.length; i < il; i++) {
			AgLayerQueryParam param = new AgLayerQueryParam();
			param.setProjectLayerId(projectLayerArrays[i]);
			param.setIsReturnCount(true);
			param.setReturnGeometry(false);
			param.setReturnAlias(false);
			param.setReturnValues(false);
			params.add(param);
		}
		// The query service takes its parameters as a JSON array string, so the list is serialized
		// here.
		List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId(
				JSONArray.fromObject(params).toString(), userId, projectId);
		for (int i = 0, il = agFeatureSets.size(); i < il; i++) {
			// Keys come from the returned sets, so an ID with no returned set has no entry and a
			// later lookup for it gives null.
			resultCounts.put(agFeatureSets.get(i).getProjectLayerId(), agFeatureSets.get(i).getTotalRows());
		}
		return resultCounts;
	}

	/**
	 * Returns null when no data source matches the table name. It returns an empty list when the
	 * geotype is neither ARCSDE nor POSTGIS.
	 */
	@Override
	public List<AgFieldStats> getFieldStats(String tableName, String fieldName, String wkt, String where,
			String statsType, String statsField, Long userId, Long projectId) throws Exception {
		List<AgFieldStats> fieldStats = new ArrayList<AgFieldStats>();
		// 通过图层名称获取数据源
		Map layerMap = agComLayerDao.getLayerBaseInfoByName(tableName, null);
		// Only the first matching data source is used.
		List<DataSource> dses = agComDataSourceDao.getDataSourceInfoByTableName(tableName);
		if (dses.size() == 0) {
			return null;
		}
		DataSource ds = dses.get(0);
		/* 图层过滤 */
		String dataWkt = null;
		// Null, "" and "0" all mean "no geometry filter" here and in the helper methods. When the
		// user has a data extent and the caller gave no geometry, the extent becomes the filter.
		// Otherwise JTS intersects the two, so a caller box that covers half the extent is reduced
		// to the overlap.
		if (userId != null && layerMap.get("LAYERID") != null) {
			dataWkt = agComRestUtilsService.getLayerDataExtents(userId.toString(), layerMap.get("LAYERID").toString());
			if (dataWkt != null) {
				if (wkt == null || wkt.equals("") || wkt.equals("0")) {
					wkt = dataWkt;
				} else {
					Geometry unionShape = new WKTReader().read(dataWkt);
					Geometry unionShape2 = new WKTReader().read(wkt);
					wkt = unionShape.intersection(unionShape2).toText();

				}
			}
		}
		// The project's condition is ANDed onto the caller's filter: where "A=1" and condition
		// "B=2" give "A=1 and B=2". If the caller gave no filter, the condition alone is used.
		if (projectId != null && layerMap.get("LAYERID") != null) {// 工程范围，属性过滤条件
			String lwhere = agComRestUtilsService.getProjectLayerCondition(projectId.toString(), layerMap.get("LAYERID")
					.toString());
			if (lwhere != null) {
				if (where == null || where.equals("") || where.equals("0")) {
					where = lwhere;
				} else {
					where = where + " and " + lwhere;
				}
			}
		}
		// 判断数据源的类型
		if (ds.getGeotype().toUpperCase().equals("ARCSDE")) {
			// A setting of "api" uses the ArcSDE client API. Any other value queries the database
			// with SQL.
			if (ConfigProperties.getByKey("agcom.sde.type").equals("api")) {
				fieldStats = getFieldStatsSDE(ds, tableName, fieldName, wkt, where, statsType, statsField, userId,
						projectId);
			} else {
				fieldStats = getFieldStatsSDESQL(ds, tableName, fieldName, wkt, where, statsType, statsField, userId,
						projectId);
			}
		} else if (ds.getGeotype().toUpperCase().equals("POSTGIS")) {
			fieldStats = getFieldStatsPostGis(ds, tableName, fieldName, wkt, where, statsType, statsField, userId,
					projectId);
		}
		return fieldStats;
	}

	/**
	 * Builds one map per project query layer with name, id, isWfs and count, then appends MIS
	 * entries, and returns the list under the key "stats". isWfs is "0" for type "3", "1" for type
	 * "5", "2" for type "6" and "mis" for MIS entries. Other layer types get only a name and an
	 * id.
	 */
	@Override
	public Map<String, List> getStatsLayer(String porjectId, String userId) throws Exception {
		Map<String, List> resultMap = new HashMap<String, List>();
		List<ProjectLayer> layers = agComProjectDao.getQeuryLayerListByObjId(Long.valueOf(porjectId),
				Long.valueOf(userId));
		List<Map> lists = new ArrayList<Map>();
		String layerids = "";
		Map<String, String> counts = null;
		// Joins the IDs of type "3" layers with commas, for example 4 and 9 give "4,9", so their
		// counts come from one batched call.
		for (int i = 0, il = layers.size(); i < il; i++) {
			if (layers.get(i).getLayerType().equals("3")) {
				layerids = layerids + (layerids.equals("") ? "" : ",") + layers.get(i).getId();
			}
		}
		if (!layerids.equals("")) {
			counts = this.getLayersCount(layerids, Long.valueOf(userId), Long.valueOf(porjectId));
		}
		for (int i = 0, il = layers.size(); i < il; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", layers.get(i).getName());
			map.put("id", layers.get(i).getId().toString());
			if (layers.get(i).getLayerType().equals("3")) {
				map.put("isWfs", "0");
				// Counts is non-null whenever a type "3" layer exists. The value is still null if
				// the query service returned no set for this ID.
				map.put("count", counts != null ? counts.get(layers.get(i).getId().toString()) : "0");
			} else {
				if (layers.get(i).getLayerType().equals("5")) {
					try {
						map.put("isWfs", "1");
						// Sends a WFS 1.0.0 GetFeature request for the whole layer table. The
						// count is the number of gml:featureMember elements in the reply.
						URLConnection con = getConnection(layers.get(i).getTileUrl() + "?service=WFS&version=1.0.0&request=GetFeature&typeName="
								+ layers.get(i).getLayerTable());
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						// 不解析外部实体
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						factory.setExpandEntityReferences(false);
						DocumentBuilder builder = factory.newDocumentBuilder();
						Document document = builder.parse(con.getInputStream());

						Element element = document.getDocumentElement();
						NodeList bookNodes = element.getElementsByTagName("gml:featureMember");
						map.put("count", bookNodes.getLength() + "");
					} catch (Exception e) {
						// Any network or parse failure reports a count of "0" instead of failing
						// the whole listing.
						map.put("count", "0");
					}
				} else if (layers.get(i).getLayerType().equals("6")) {
					try {
						// 获取数据范围
						MapParam mapparam = agComProjectDao.getMapParamByProjectId(Long.valueOf(porjectId)).get(0);
						map.put("isWfs", "2");
						URLConnection con = getConnection(layers.get(i).getTileUrl() + "?request=getfeature&maxfeatures=1001&typeName="
								+ layers.get(i).getLayerTable() + "&bbox=" + mapparam.getExtent());
						// 获取请求输入流
						InputStream inputStream = con.getInputStream();
						String post = agComRestUtilsService.pasePostInputStream(null, inputStream);
						// The count comes from splitting the raw reply on "properties". A reply
						// that contains the word 4 times splits into 5 pieces and gives a count of
						// 3. Fewer than 3 pieces give 0.
						map.put("count", (post.split("properties").length > 2 ? post.split("properties").length - 2 : 0) + "");
					} catch (Exception e) {
						map.put("count", "0");
					}
				}
			}
			lists.add(map);
		}

		// Receives the comma-joined type "3" IDs, which is "" when there are none.
		List<LayerMis>  layermis= agComLayerUrlService.getLayerMisInfoByUserId(Long.valueOf(userId), layerids);
		for (int i = 0, il = layermis.size(); i <il ; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("isWfs", "mis");
			map.put("name", layermis.get(i).getRelationName() + "(" + layermis.get(i).getProjectLayerAlias() + ")");
			map.put("id", layermis.get(i).getId().toString());
			map.put("count",agComLayerUrlService.getMisLayerConut(layermis.get(i)));
			lists.add(map);
		}
		resultMap.put("stats", lists);
		return resultMap;
	}

	/**
	 * 工具包统计
	 * 
	 * @param ds
	 * @param tableName
	 * @param fieldName
	 * @param wkt
	 * @param where
	 * @param statsType
	 * @param statsField
	 * @return
	 */
	private List<AgFieldStats> getFieldStatsSDE(DataSource ds, String tableName, String fieldName, String wkt,
			String where, String statsType, String statsField, Long userId, Long projectId) {
		// With no field name, returns one entry labelled with statsField that holds the aggregate
		// over the filtered rows. Otherwise it first fetches the distinct values of fieldName
		// through a group-by query. For each non-null value it runs getNumberStats again with the
		// filter extended, for example where "A=1" and value O'Neil give "A=1 and F = 'O''Neil'".
		// The session is disposed in finally, and any failure is rethrown as a RuntimeException.
		List<AgFieldStats> fieldStats = new ArrayList<AgFieldStats>();
		ISession session = null;
		SeQuery query = null;
		try {
			session = DBPoolManager.getSDEConnection(ds.getId().toString());
			if (fieldName == null || fieldName.equals("0") || fieldName.equals("")) {// 不按字段统计
				AgFieldStats agField = new AgFieldStats();
				agField.setFieldCount(this.getNumberStats(session, tableName, statsField, where, wkt, statsType));
				agField.setStatsField(statsField);
				fieldStats.add(agField);
			} else {// 按字段统计
				query = new SeQuery(session.getSeConnection());
				String sql = "select " + checkSqlName(fieldName) + " from " + checkSqlName(tableName) + " group by " + fieldName;
				query.prepareSql(sql);
				query.execute();
				SeRow row = query.fetch();
				while (row != null) {
					if (row.getObject(0) != null) {// 过虑空值
						AgFieldStats agField = new AgFieldStats();
						String qwhere = where;
						qwhere = (qwhere == null || qwhere.trim().equals("") || qwhere.trim().equals("0") ? ""
								: qwhere + " and ") + fieldName + " = '" + row.getObject(0).toString().replace("'", "''") + "'";
						agField.setFieldCount(this.getNumberStats(session, tableName, statsField, qwhere, wkt, statsType));
						agField.setStatsField(row.getObject(0).toString());
						fieldStats.add(agField);
					}
					row = query.fetch();
				}
				// Closes the grouping query on the session before the session is disposed.
				session.close(query);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (session != null) {
				session.dispose();
			}
		}
		return fieldStats;
	}

	/**
	 * Queries one column sname of the layer, with an optional attribute filter and an optional
	 * spatial filter built from the WKT. It returns "0" without running any statistics when the
	 * WKT cannot be turned into a shape. statsType then picks either a table statistic on sname or
	 * a layer statistic on the geometry. Results are Java double strings, such as "12.0".
	 */
	public static String getNumberStats(ISession session, String layerName, String sname, String where, String wkt,
			String statsType) {
		SeQuery query = null;
		try {
			SeLayer layer = session.getLayer(layerName);
			SeSqlConstruct sqlConstruct = new SeSqlConstruct(layer.getName());
			if (where != null && !where.equals("") && !where.equals("0")) {
				sqlConstruct.setWhere(where);
			}
			String[] cols = new String[1];
			cols[0] = new String(sname);
			SeQueryInfo info = new SeQueryInfo();
			info.setColumns(cols);
			info.setConstruct(sqlConstruct);
			query = new SeQuery(session.getSeConnection(), cols, sqlConstruct);
			SeFilter[] filters;
			// 空间过虑
			if (wkt != null && !wkt.equals("") && !wkt.equals("0")) {
				// The shape is built against this layer so it matches the layer's coordinate
				// reference.
				SeShape shape = AgSpatialUtilsServiceImpl.getSeShape(layer, wkt);
				if (shape != null) {
					SeFilter filter = new SeShapeFilter(layer.getName(), layer.getSpatialColumn(), shape, 6);
					filters = new SeFilter[1];
					filters[0] = filter;
					query.setSpatialConstraints((short) 2, true, filters);
				} else {
					return "0";
				}
			}
			String result = "0";
			if (statsType.equals("sum")) {
				SeTable.SeTableStats stats = query.calculateTableStatistics(sname, 63, info, 0);
				// The sum is derived as average times count; for example, an average of 2.5 over 4
				// rows gives "10.0".
				result = stats.getAverage() * stats.getCount() + "";
			} else if (statsType.equals("avg")) {
				SeTable.SeTableStats stats = query.calculateTableStatistics(sname, 2, info, 0);
				result = stats.getAverage() + "";
			} else if (statsType.equals("max")) {
				SeTable.SeTableStats stats = query.calculateTableStatistics(sname, 4, info, 0);
				result = stats.getMax() + "";
			} else if (statsType.equals("min")) {
				SeTable.SeTableStats stats = query.calculateTableStatistics(sname, 1, info, 0);
				result = stats.getMin() + "";
			} else if (statsType.equals("shapeAreasSum")) {
				// The shape* types use layer statistics over the geometries, not the sname column.
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getAreas() + "";
			} else if (statsType.equals("shapeAreasAvg")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getAverageArea() + "";
			} else if (statsType.equals("shapeAreasMax")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getMaxArea() + "";
			} else if (statsType.equals("shapeAreasMin")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getMinArea() + "";
			} else if (statsType.equals("shapeLengthsSum")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getLines() + "";
			} else if (statsType.equals("shapeLengthsAvg")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getAveragelength() + "";
			} else if (statsType.equals("shapeLengthsMax")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getMaxLength() + "";
			} else if (statsType.equals("shapeLengthsMin")) {
				SeLayer.SeLayerStats stats = query.calculateLayerStatistics(info);
				result = stats.getMinLength() + "";
			} else {
				// Any statsType that is not listed, including "count", returns the row count.
				SeTable.SeTableStats stats = query.calculateTableStatistics(sname, 16, info, 0);
				result = stats.getCount() + "";
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Errors while closing are swallowed so they do not hide the result or the original
			// exception.
			try {
				query.close();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 读取数据库统计
	 * 
	 * @param ds
	 * @param tableName
	 * @param fieldName
	 * @param wkt
	 * @param where
	 * @param statsType
	 * @param statsField
	 * @return
	 * @throws Exception
	 */
	private List<AgFieldStats> getFieldStatsSDESQL(DataSource ds, String tableName, String fieldName, String wkt,
			String where, String statsType, String statsField, Long userId, Long projectId) throws Exception {
		// Builds one aggregate query in the form statsType(t.statsField), filtered by
		// sde.ST_Intersects against the bound WKT and the layer's SRID. When no geometry is given,
		// "where 1 = 1" takes the place of the spatial filter so the caller's clause can always be
		// appended with " and ". Here the string "null" also counts as no where clause. The
		// grouped variant adds the field column and a group by. On an SQLException the trace is
		// printed and the list built so far is returned. The result set, statement and connection
		// are closed in finally.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<AgFieldStats> fieldStats = new ArrayList<AgFieldStats>();
		Connection conn = DBPoolManager.getConnection(ds.getId().toString());
		// The layer info supplies the spatial column name and the SRID used in the spatial
		// predicate.
		AgLayerInfo agLayerInfo = agSpatialUtilsService
				.getLayerInfoByLayerNameForSDE(tableName, ds.getUser(), conn);
		try {
			new AgGeometry(wkt);
			if (fieldName == null || fieldName.equals("0") || fieldName.equals("")) {// 不按字段统计
				// For example, statsType "sum", statsField "AREA", table "PARCEL", no WKT and
				// where "A=1" give "select sum(t.AREA) as fieldCount from PARCEL t  where 1 = 1
				// and A=1".
				String hsql = "select " + checkSqlName(statsType) + "(t." + checkSqlName(statsField) + ") as fieldCount from " + checkSqlName(tableName) + " t "
						+ (wkt == null || wkt.equals("") || wkt.equals("0") ? " where 1 = 1 " : " where sde.ST_Intersects(t." + agLayerInfo.getSpatialColumn() + ",sde.st_geomfromtext(?"
								+ "," + agLayerInfo.getSrid() + ")) = true")
						+ (where == null || where.equals("") || where.equals("null") || where.equals("0") ? "" : " and " + where);

				stmt = conn.prepareStatement(hsql);
				if (!(wkt == null || wkt.equals("") || wkt.equals("0"))) {
					// The WKT is the only placeholder, so it is always parameter 1.
					stmt.setString(1, wkt);
				}
				rs = stmt.executeQuery();
				while (rs.next()) {
					AgFieldStats agField = new AgFieldStats();
					agField.setFieldCount(rs.getString("fieldCount"));
					agField.setStatsField(statsField);
					fieldStats.add(agField);
				}
			} else {// 按字段统计
				String hsql = "select " + checkSqlName(statsType) + "(t." + checkSqlName(statsField) + ") as fieldCount,t." + checkSqlName(fieldName) + " from "
						+ checkSqlName(tableName) + " t "
						+ (wkt == null || wkt.equals("") || wkt.equals("0") ? " where 1 = 1 " : " where sde.ST_Intersects(t." + agLayerInfo.getSpatialColumn() + ",sde.st_geomfromtext(?"
								+ "," + agLayerInfo.getSrid() + ")) = 1")
						+ (where == null || where.equals("") || where.equals("null") || where.equals("0") ? "" : " and " + where)
						+ " group by t." + fieldName;
				stmt = conn.prepareStatement(hsql);
				if (!(wkt == null || wkt.equals("") || wkt.equals("0"))) {
					stmt.setString(1, wkt);
				}
				rs = stmt.executeQuery();

				while (rs.next()) {
					AgFieldStats agField = new AgFieldStats();
					agField.setFieldCount(rs.getString("fieldCount"));
					// Each group's label is read back by the column name fieldName.
					agField.setStatsField(rs.getString(fieldName));
					fieldStats.add(agField);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		return fieldStats;
	}

	/**
	 * Follows the same steps as the ArcSDE SQL path but with PostGIS ST_Intersects and
	 * st_geometryfromtext. The table name is double-quoted with embedded quotes doubled, so a
	 * table named my"tbl becomes "my""tbl". Quoting also keeps the name's letter case exactly as
	 * given.
	 */
	private List<AgFieldStats> getFieldStatsPostGis(DataSource ds, String tableName, String fieldName, String wkt,
			String where, String statsType, String statsField, Long userId, Long projectId) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<AgFieldStats> fieldStats = new ArrayList<AgFieldStats>();
		Connection conn = DBPoolManager.getConnection(ds.getId().toString());
		AgLayerInfo agLayerInfo = agSpatialUtilsService
				.getLayerInfoByLayerNameForPostGis(tableName, ds.getUser(), conn);
		try {
			new AgGeometry(wkt);
			if (fieldName == null || fieldName.equals("0") || fieldName.equals("")) {// 不按字段统计

				String hsql = "select " + checkSqlName(statsType) + "(t." + checkSqlName(statsField) + ") as fieldCount from \"" + tableName.replace("\"", "\"\"") + "\" t "
						+ (wkt == null || wkt.equals("") || wkt.equals("0") ? " where 1 = 1 "
								: " where ST_Intersects(t." + agLayerInfo.getSpatialColumn() + ",st_geometryfromtext(?," + agLayerInfo.getSrid() + ")) = true")
						+ (where == null || where.equals("") || where.equals("null") || where.equals("0") ? "" : " and " + where);
				stmt = conn.prepareStatement(hsql);
				if (!(wkt == null || wkt.equals("") || wkt.equals("0"))) {
					stmt.setString(1, wkt);
				}
				rs = stmt.executeQuery();
				while (rs.next()) {
					AgFieldStats agField = new AgFieldStats();
					agField.setFieldCount(rs.getString("fieldCount"));
					agField.setStatsField(statsField);
					fieldStats.add(agField);
				}
			} else {// 按字段统计

				String hsql = "select " + checkSqlName(statsType) + "(t." + checkSqlName(statsField) + ") as fieldCount,t." + checkSqlName(fieldName)
						+ " from \"" + tableName.replace("\"", "\"\"") + "\" t "
						+ (wkt == null || wkt.equals("") || wkt.equals("0") ? " where 1 = 1 "
								: " where ST_Intersects(t." + agLayerInfo.getSpatialColumn() + ",st_geometryfromtext(?," + agLayerInfo.getSrid() + ")) = true")
						+ (where == null || where.equals("") || where.equals("null") || where.equals("0") ? "" : " and " + where)
						+ " group by t." + fieldName;

				stmt = conn.prepareStatement(hsql);
				if (!(wkt == null || wkt.equals("") || wkt.equals("0"))) {
					stmt.setString(1, wkt);
				}
				rs = stmt.executeQuery();

				while (rs.next()) {
					AgFieldStats agField = new AgFieldStats();
					agField.setFieldCount(rs.getString("fieldCount"));
					agField.setStatsField(rs.getString(fieldName));
					fieldStats.add(agField);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		return fieldStats;
	}

	/**
	 * Accepts "*", which allows count(*), or a name that starts with a letter or underscore and
	 * continues with letters, digits, _, $, # or dots. So "sde.PARCEL" and "avg" pass. Null, "a b"
	 * and "x;y" throw IllegalArgumentException.
	 */
	private static String checkSqlName(String name) {
		if (name == null || !name.matches("\\*|[\\p{L}_][\\p{L}\\p{N}_$#.]*")) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}
		return name;
	}

	/**
	 * Opens the connection object with input, output and caching turned on. The network request
	 * itself happens when the caller reads the input stream.
	 */
	private URLConnection getConnection(String baseUrl) throws IOException {
		URL url = new URL(baseUrl);
		URLConnection con = url.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(true);
		con.setDefaultUseCaches(true);
		return con;
	}

}
