/*
 * Reads rows from external record tables (MIS tables) that are linked to map layers, and builds
 * request URLs for layers. Most query methods first ask agSpatialQueryService for a project
 * layer's features. They collect each feature's value in the MIS layer's getLayerFields()
 * attribute into quoted batches of at most 40, and turn each batch into an IN clause on the MIS
 * table's key column, getMisTableFields(). Every MIS query runs on a DBPoolManager connection
 * chosen by the layer's data source id. Several methods also append the per-layer condition from
 * agComRestUtilsService. Results are merged across batches into AgFeatureSet, AgFieldStats or
 * LayerMisResult objects.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgFieldStats;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.LayerMis;
import com.ixderio.agcom.system.bean.LayerMisResult;
import com.ixderio.agcom.system.bean.LayerUrl;
import com.ixderio.agcom.system.bean.LayerUrlParam;
import com.ixderio.agcom.system.dao.AgComLayerFieldDao;
import com.ixderio.agcom.system.dao.AgComLayerMisDao;
import com.ixderio.agcom.system.dao.AgComLayerUrlDao;
import com.ixderio.agcom.system.service.IAgComLayerUrlService;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComLayerUrlServiceImpl implements IAgComLayerUrlService {
	/**
	 * Loads layer URL records together with their LayerUrlParam lists, used by
	 * getLayerUrlByProjectLayerId.
	 */
	@Autowired
	private AgComLayerUrlDao agComLayerUrlDao;
	/**
	 * Loads MIS layer definitions: table, key column, linked feature attribute, data source and
	 * relation name.
	 */
	@Autowired 
	private AgComLayerMisDao agComLayerMisDao;	
	/**
	 * Supplies each MIS layer's field definitions (name, type, searchable flag, enum map), which
	 * decide what is selected, searched and labelled.
	 */
	@Autowired
	private AgComLayerFieldDao agComLayerFieldDao;
	/**
	 * Finds a project layer's features; their attribute values are the keys that link features to
	 * MIS rows.
	 */
	@Autowired
	private IAgSpatialQueryService agSpatialQueryService;
	/**
	 * Gives an optional extra SQL condition per MIS layer id; null means no extra condition.
	 */
	@Autowired
	private IAgComRestUtilsService agComRestUtilsService;
	
	@Override
	public List<LayerMis> getLayerMisInfoByUserId(Long userId, String projectLayerIds) {
		return agComLayerMisDao.getLayerMisInfoByUserId(userId, projectLayerIds);
	}

	@Override
	public AgFeatureSet addLayerMisInfoByPId(AgFeatureSet agFeatureSet, Long userId) {
		// The project layer id must be numeric text, or Long.valueOf throws NumberFormatException.
		// The given set is changed in place and returned.
		List<LayerMis> layermises=agComLayerMisDao.getLayerMisInfoByPId(userId, Long.valueOf(agFeatureSet.getProjectLayerId()));
		agFeatureSet.setLayerMises(layermises);
		
		return agFeatureSet;
	}
	
	@Override
	public LayerMis getLayerMisInfoById(String id) {
		return agComLayerMisDao.getLayerMisInfoById(id);
	}
	
	@Override
	public String getMisLayerConut(LayerMis layermis) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			// The pool is keyed by the data source id as text, so each MIS layer queries its own
			// database.
			conn = DBPoolManager.getConnection(layermis.getDataSource().getId()+"");
			
			String totalRowsSql = "select count(*) as total from "+ layermis.getMisTable();
			
			// The layer's own condition becomes the only WHERE clause, so the count covers only
			// rows the layer exposes.
			String where=agComRestUtilsService.getMISLayerCondition(layermis.getId());
			
			if(where!=null)
				totalRowsSql+=" where " +where;			
			
			
			stmt = conn.prepareStatement(totalRowsSql); 
			rs = stmt.executeQuery();
			
			// count(*) always yields exactly one row, so the loop returns on its first pass; the
			// finally block still closes the result set and connection.
			while(rs.next()){
				return rs.getString("total");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		
		// Reached only after an SQLException, so callers see an empty string rather than a number.
		return "";
	}

	@Override
	public List<String> getLayerMisOnlyValueById(String id,String fieldName) {
		LayerMis layermis=getLayerMisInfoById(id);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<String> result=new ArrayList<String>();
		try {
			conn = DBPoolManager.getConnection(layermis.getDataSource().getId()+"");
			
			// GROUP BY makes each value appear once. fieldName passed checkIdentifier in the
			// select list, so the same text is used in the group by; a bad name throws
			// IllegalArgumentException, which the SQLException handler does not catch.
			String hsql = "select " + checkIdentifier(fieldName) + " from " + layermis.getMisTable()+ " group by " + fieldName;
			
			stmt = conn.prepareStatement(hsql);
			rs = stmt.executeQuery();
			
			while(rs.next()){
				result.add(rs.getString(fieldName));
			}
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		// After an SQLException the values read so far are returned, so the list can be partial.
		return result;
		
	}
	
	
	/**
	 * Runs statsType(statsField) over the MIS table, grouped by fieldName when one is given. The
	 * rows can be limited to those linked to features that intersect wkt. Partial results from the
	 * key batches are summed per group.
	 */
	@Override
	public List<AgFieldStats> getMISFieldStats(String id,String fieldName,
			String wkt,String where,String statsType,String statsField,Long userId,Long projectId) throws Exception{
		LayerMis layermis=getLayerMisInfoById(id);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		List<AgFieldStats> fieldStats=new ArrayList<AgFieldStats>();
		
		List<String> inwheres=new ArrayList<String>();
		// A wkt of null, "", "null" or "0" means no spatial filter; one empty batch then stands
		// for "no IN clause".
		if(wkt!=null&&!wkt.equals("")&&!wkt.equals("null")&&!wkt.equals("0")){
			
			String queryParam="[{projectLayerId:"+layermis.getProjectLayerId()+",where:null,geometry:['"+wkt+"'],returnGeometry:false,returnAlias:false," +
					"orderbyFields:null,groupbyFields:null,isReturnMis:false,spatialRelationship:'ST_Intersects'," +
					"outFields:null}]";
			List<AgFeatureSet> featureSets=agSpatialQueryService.spatialQueryByprojectLayerId(queryParam, userId, projectId);
			if(featureSets!=null&&featureSets.size()>0){
				AgFeatureSet featureSet= featureSets.get(0);
				
				String inwhere="";
				for (int i = 0,il=featureSet.getFeatures().size(); i < il; i++) {
					// Each key is quoted and followed by a comma; the trailing comma is cut off
					// later with substring. Example with 95 features: a batch is flushed at i=39
					// and at i=79, and the 15 left over are added because 95%40 is 15.
					inwhere=inwhere+"'"+featureSet.getFeatures().get(i).getValues().get(layermis.getLayerFields())+"',";
					if(((i+1)%40==0)&&i!=0){
						inwheres.add(inwhere);
						inwhere="";
					}
				}
				// With 80 features both batches were already flushed, so nothing is added. With
				// zero features no batch exists, so no query runs and an empty list is returned.
				if(featureSet.getFeatures().size()%40!=0){
					inwheres.add(inwhere);
				}				
			}
		}else{
			inwheres.add("");
		}
	
		conn = DBPoolManager.getConnection(layermis.getDataSource().getId()+"");
		Map fieldStatsMap=new HashMap();
		try {
			for (int k = 0,kl=inwheres.size(); k <kl ; k++) {
				if(fieldName!=null&&!fieldName.equals("0")){
					// The caller's where is put in parentheses so that any OR inside it does not
					// bind with the AND terms added after it.
					String hsql = "select " + checkIdentifier(statsType) +"(t." + checkIdentifier(statsField)+ ") as fieldCount,t." + checkIdentifier(fieldName) + " from " + layermis.getMisTable()+ " t where (" + where +")";	
					if(!inwheres.get(k).trim().equals("")){
						hsql+=" and "+layermis.getMisTableFields()+" in ("+inwheres.get(k).substring(0, inwheres.get(k).length()-1)+")";
					}
					

					String lwhere=agComRestUtilsService.getMISLayerCondition(layermis.getId());
					if(lwhere!=null)
						hsql+=" and " +lwhere;
					
					hsql+=" group by t."+fieldName;		
					System.out.println(hsql);
					
					stmt = conn.prepareStatement(hsql);
					rs = stmt.executeQuery();
					
					while(rs.next()){
						if(rs.getString(fieldName)!=null){
							// The same group value can come from several batches, so counts are
							// summed. The first value is stored as a String and later ones as an
							// Integer; toString reads both. Summing needs integer text, otherwise
							// Integer.valueOf throws.
							if(fieldStatsMap.get(rs.getString(fieldName))!=null){
								fieldStatsMap.put(rs.getString(fieldName), Integer.valueOf(fieldStatsMap.get(rs.getString(fieldName)).toString())+Integer.valueOf(rs.getString("fieldCount")));
							}else{
								fieldStatsMap.put(rs.getString(fieldName), rs.getString("fieldCount"));
							}
							
						}
						
					}		
				}else{
					// With no grouping field (null or "0"), one aggregate over * is computed per
					// batch and stored under the key statsField. If statsField is null nothing is
					// recorded.
					String hsql = "select " + checkIdentifier(statsType) +"(*) as fieldCount from " + layermis.getMisTable()+ " t where (" + where +")";	
					if(!inwheres.get(k).trim().equals("")){
						hsql+=" and "+layermis.getMisTableFields()+" in ("+inwheres.get(k).substring(0, inwheres.get(k).length()-1)+")";
					}
					String lwhere=agComRestUtilsService.getMISLayerCondition(layermis.getId());
					if(lwhere!=null)
						hsql+=" and " +lwhere;
					stmt = conn.prepareStatement(hsql);	
					System.out.println(hsql);
					
					rs = stmt.executeQuery();
					
					while(rs.next()){
						if(statsField!=null){
							if(fieldStatsMap.get(statsField)!=null){
								fieldStatsMap.put(statsField, Integer.valueOf(fieldStatsMap.get(statsField).toString())+Integer.valueOf(rs.getString("fieldCount")));
							}else{
								fieldStatsMap.put(statsField, rs.getString("fieldCount"));
							}
							
						}
					}
					
				}
			}
		
			
			// The result order follows the HashMap's key order, which is not defined.
			Iterator ite= fieldStatsMap.keySet().iterator();
			while(ite.hasNext()){
				String key=ite.next().toString();
				AgFieldStats agField=new AgFieldStats();
				agField.setFieldCount(fieldStatsMap.get(key).toString());
				agField.setStatsField(key);
				fieldStats.add(agField);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		
		return fieldStats;
	}
	/**
	 * Returns one page of MIS rows as features. Rows can be limited by the layer's spatial or
	 * attribute filter, a keyword search over searchable fields, an extra condition and an order.
	 * Oracle-style ROWNUM paging runs across the key batches, and totalRows is the sum of the
	 * per-batch counts.
	 */
	@Override
	public AgFeatureSet queryLayerMisInfoById(LayerMis layermis,String layerGeometry,String layerWhere,String queryValue,String queryWhere,String orderBy,String startRow,String endRow,Long userId,Long projectId) throws Exception{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<String> inwheres=new ArrayList<String>();
		// && binds tighter than ||, so the filter runs when either the geometry or the layer where
		// is given (neither null, "" nor "null").
		if ((layerGeometry != null)
				&& (!layerGeometry.equals(""))
				&& (!layerGeometry.equals("null"))
				|| ((layerWhere != null) && (!layerWhere.equals(""))
						&& (!layerWhere.equals("null")))) {
			
			String queryParam="";
			// The spatial query string is built as JSON text; the where and the geometry are each
			// emitted as null unless given.
			queryParam="[{projectLayerId:"+layermis.getProjectLayerId()+",";
			queryParam+=((layerWhere != null) && (!layerWhere.equals(""))
					&& (!layerWhere.equals("null"))?"where:'"+layerWhere+"',":"where:null,");
			queryParam+=((layerGeometry != null) && (!layerGeometry.equals(""))
					&& (!layerGeometry.equals("null"))?"geometry:['"+layerGeometry+"']":"geometry:null");
			
			
			queryParam+=",returnGeometry:false,returnAlias:false," +
					"orderbyFields:null,groupbyFields:null,isReturnMis:false,spatialRelationship:'ST_Intersects'," +
					"outFields:null}]";
			List<AgFeatureSet> featureSets=agSpatialQueryService.spatialQueryByprojectLayerId(queryParam, userId, projectId);
			if(featureSets!=null&&featureSets.size()>0){
				AgFeatureSet featureSet= featureSets.get(0);
				String inwhere="";
				for (int i = 0,il=featureSet.getFeatures().size(); i < il; i++) {
					inwhere=inwhere+"'"+featureSet.getFeatures().get(i).getValues().get(layermis.getLayerFields())+"',";
					if(((i+1)%40==0)&&i!=0){
						inwheres.add(inwhere);
						inwhere="";
					}
				}
				if(featureSet.getFeatures().size()%40!=0){
					inwheres.add(inwhere);
				}				
			}
		}else{
			inwheres.add("");
		}
		
		conn = DBPoolManager.getConnection(layermis.getDataSource().getId()+"");
		
		List<Field> misAliases=agComLayerFieldDao.getMisLayerField(Long.valueOf(layermis.getId()));
		
		
		Map<String,String> enumMap = null;
		
		String where = "";
		String queryFields = "";
		String showLabel = "";
		// Every configured field is selected. For fields with searchable "1", the keyword adds an
		// OR term: DATE and NUMBER fields use equality, other fields use LIKE. Quotes are doubled,
		// so a'b on text field NAME gives NAME like '%a''b%'.
		for (int j = 0,jl=misAliases.size(); j < jl; j++) {
			queryFields = queryFields
					+ (queryFields.equals("") ? "" : ",")
					+ misAliases.get(j).getFieldName();
			if (misAliases.get(j).getSearchable().equals("1")) {
				if (queryValue != null && !queryValue.equals("null")
						&& !queryValue.trim().equals("")) {
					where = where
							+ (where.equals("") ? "" : " or ")
							+ misAliases.get(j).getFieldName()
							+ (misAliases.get(j).getFieldType().equals("DATE") || misAliases.get(j).getFieldType().equals("NUMBER") ? (" = '" +queryValue.replace("'", "''")+ "'"):(" like '%" + queryValue.replace("'", "''")+ "%'"));
				}
				
				// The first searchable field supplies the label column and its enum map.
				if (showLabel.equals("")) {
					showLabel = misAliases.get(j).getFieldName();
					enumMap = misAliases.get(j).getFieldEnum();
				}
			}
		}
	
		
		// With no searchable field, the first configured field is the label.
		if (showLabel.equals("")&&misAliases.size()>0) {
			showLabel = misAliases.get(0).getFieldName();
			enumMap = misAliases.get(0).getFieldEnum();
		}
		
		
		AgFeatureSet agFeatureSet = new AgFeatureSet();
		agFeatureSet.setType("mis");
		
		// For example, project layer 12 and MIS id 5 give "12_mis_5".
		agFeatureSet.setProjectLayerId(layermis.getProjectLayerId()+ "_mis_"+ layermis.getId());
		agFeatureSet.setAnnoFieldName(showLabel);
		agFeatureSet.setObjectidFieldName(layermis.getLayerFields());
		
		agFeatureSet.setLayerAliases(layermis.getRelationName());
		agFeatureSet.setFieldAliases(misAliases);
		
		// "1 = 1" keeps "where ( ... )" valid when there is no keyword term.
		if (where.trim().equals("")) {
			where = "1 = 1";
		}		
		
		if(queryWhere!=null&&!queryWhere.equals("")&&!queryWhere.equals("null")){
			queryWhere=" and ("+queryWhere+")";
		}else{
			queryWhere="";
		}
		
		if(orderBy!=null&&!orderBy.equals("null")&&!orderBy.trim().equals("")){
			// 排序串拼入SQL，只接受逗号分隔的列名，各带可选的 asc/desc
			if (!orderBy.matches("(?i)\\s*[\\p{L}_][\\p{L}\\p{N}_$#.]*(\\s+(asc|desc))?(\\s*,\\s*[\\p{L}_][\\p{L}\\p{N}_$#.]*(\\s+(asc|desc))?)*\\s*")) {
				throw new IllegalArgumentException("Invalid order by: " + orderBy);
			}
			orderBy = " order by "+orderBy;
		}else{
			orderBy = "";
		}
		
		List<AgFeature> agFeatures = new ArrayList<AgFeature>();
		try {
			// A filter was asked for but matched no features, so the set is returned with no
			// features list and no total set; the finally block still closes the connection.
			if (((layerGeometry != null) && (!layerGeometry.equals(""))
					&& (!layerGeometry.equals("null")) || ((layerWhere != null)
					&& (!layerWhere.equals("")) && (!layerWhere.equals("null"))))
					&& inwheres.size() == 0) {
				return agFeatureSet;
			}
			
			
	
			int totalNum=0;
			// totalNum holds only the counts of earlier batches when the page bounds are built,
			// and this batch's count is added afterwards. This order is what shifts the window.
			// Example with startRow 10, endRow 30 and a first batch of 25 rows: batch one uses
			// ROWNUM <= 30 and RN > 10 and yields 15 rows. Batch two uses ROWNUM <= 5 and RN > 0
			// and yields 5 rows, giving 20.
			for (int k = 0,kl=inwheres.size(); k < kl; k++) {
				DBPoolManager.closeResultSet(rs);
				if (stmt != null) {
					stmt.close();
				}
				// The count query uses the same filters as the data query but no order and no
				// paging.
				String hsql = "select " + queryFields + " from "+ layermis.getMisTable() + " where ("+ where + ")"+queryWhere;
	
				String totalRowsSql = "select count(*) as total from "+ layermis.getMisTable() + " where (" + where + ")"+queryWhere;
				
				if (!inwheres.get(k).trim().equals("")) {
					hsql += " and " + layermis.getMisTableFields()
							+ " in ("+ inwheres.get(k)
									.substring(0, inwheres.get(k).length() - 1)
							+ ")";
					totalRowsSql += " and "+ layermis.getMisTableFields()+ " in ("+ inwheres.get(k).substring(0, inwheres.get(k).length() - 1)+ ")";
				}
				
				
				
				
				String lwhere=agComRestUtilsService.getMISLayerCondition(layermis.getId());
				if(lwhere!=null){
					hsql += " and " +lwhere;
					totalRowsSql += " and " +lwhere;
				}
					
				
				hsql += " "+orderBy;
				
				if (startRow != null && endRow != null) {
					hsql = "SELECT * FROM " + " ( " + " SELECT A.*, ROWNUM RN "
							+ "  FROM (" + hsql +") " + "A WHERE ROWNUM <= "
							+ (Integer.valueOf(endRow) - totalNum) + ")" + " WHERE RN > " + Math.max(0, Integer.valueOf(startRow) - totalNum);
				}
				
								
				stmt = conn.prepareStatement(totalRowsSql); 
				rs = stmt.executeQuery();
				
				while(rs.next()){
					if(!rs.getString("total").equals("")){
						totalNum+=Integer.valueOf(rs.getString("total"));
					}
					
				}

				DBPoolManager.closeResultSet(rs);
				stmt.close();
				// Once the page holds endRow - startRow features, later batches are only counted,
				// so totalRows still covers every batch.
				if(startRow == null || endRow == null || agFeatures.size()<(Integer.valueOf(endRow)-Integer.valueOf(startRow))){
					System.out.println("MIS查询:" + hsql);
					
					stmt = conn.prepareStatement(hsql);
					rs = stmt.executeQuery();
					
					while (rs.next()) {
						AgFeature agFeature = new AgFeature();
	
						Map m = new HashMap();
						for (int j = 0,jl=misAliases.size(); j < jl; j++) {
							// DATE fields are read as timestamps and formatted as "yyyy-MM-dd
							// HH:mm:ss"; a null date leaves its key out of the map.
							if(misAliases.get(j).getFieldType().equals("DATE")){
								DateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								Timestamp d=rs.getTimestamp(misAliases.get(j).getFieldName());
								if(d!=null){
									String value =format.format(d);
									m.put(misAliases.get(j).getFieldName(), value);
								}								
								
							}else{
								m.put(misAliases.get(j).getFieldName(),rs.getObject(misAliases.get(j).getFieldName()));
							}
	
						}
	
						agFeature.setValues(m);
						// The label is the enum text for the label column's value when a non-empty
						// enum map has an entry for it, otherwise the raw value.
						agFeature.setAnnoValue(enumMap != null
								&& !enumMap.isEmpty() ? enumMap.get(rs.getString(showLabel)) == null ? rs.getString(showLabel) : enumMap.get(rs
								.getString(showLabel)) : rs
								.getString(showLabel));
						// Only configured fields are selected, so the key column must be one of
						// them or this read fails.
						agFeature.setObjectid(rs.getString(layermis.getMisTableFields()));
						agFeature.setLabel(agFeature.getAnnoValue());
						// Stops inside a batch when the page is full, so no more than endRow -
						// startRow features are kept.
						if(startRow != null && endRow != null && agFeatures.size()>=(Integer.valueOf(endRow)-Integer.valueOf(startRow))){
							break;	
						}
						agFeatures.add(agFeature);
					}
				}
					
			}
			agFeatureSet.setTotalRows(totalNum+"");
		} catch (SQLException e) {
			throw e;
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		agFeatureSet.setFeatures(agFeatures);
		return agFeatureSet;
	}

	/**
	 * Runs the keyword search on every MIS layer of a project layer, with no spatial filter. It
	 * tags the caller's JSON parameters with queryType "mis" and attaches them to each result set.
	 * It returns null when the layer has no MIS layers and leaves out sets with no features.
	 */
	@Override
	public List<AgFeatureSet> queryLayerMisInfo(String plId, String queryValue,Long userId,String startRow,String endRow,String paramstr) throws Exception {
		JSONObject paramobject=JSONObject.fromObject(paramstr);
		paramobject.put("queryType", "mis");
		paramstr=paramobject.toString();
		
		List<AgFeatureSet>	featureSets=new ArrayList<AgFeatureSet>();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<LayerMis> layermis = getLayerMisInfoByPLId(plId, userId);
		if (layermis.size() == 0)
			return null;
		
		for (int i = 0,il=layermis.size(); i < il; i++) {

			// plId is passed both as the project layer to look up and as the projectId of the
			// spatial query.
			AgFeatureSet agFeatureSet =queryLayerMisInfoById(layermis.get(i),null,null,queryValue,null,null,startRow,endRow,userId,Long.valueOf(plId));
			agFeatureSet.setQueryParam(paramstr);
			if(agFeatureSet.getFeatures().size()!=0){
				featureSets.add(agFeatureSet);
			}
			
		}
		
		return featureSets;
	}

	@Override
	public LayerMisResult getLayerMisInfo(String post) throws Exception {
		LayerMisResult result=new LayerMisResult();
		JSONObject object=JSONObject.fromObject(post);
		String queryParam=null;
		
		if(!object.has("layermis")){
			return result;
		}
		
		LayerMis layermis=(LayerMis) JSONObject.toBean(object.getJSONObject("layermis"), LayerMis.class);
		layermis=getLayerMisInfoById(layermis.getId()+"");
		
		if (object.has("queryParam")&&object.get("queryParam")!=null) {
			// Paging bounds are cleared so that every matching feature is returned, and the object
			// is wrapped in an array as the spatial service expects.
			JSONObject o=JSONObject.fromObject(object.getString("queryParam"));
			o.put("startRow", null);
			o.put("endRow", null);
			
			queryParam="["+o.toString()+"]";
		}
		
		if (object.has("where")&&object.get("where")!=null) {
			String where=object.getString("where");
			where=where.replaceAll("'", "'");
			// The where text is placed in double quotes inside the query string.
			queryParam="[{projectLayerId:"+layermis.getProjectLayerId()+",where:\""+where+"\",geometry:null,returnGeometry:false,returnAlias:false," +
					"orderbyFields:null,groupbyFields:null,isReturnMis:false,spatialRelationship:'ST_Intersects'," +
					"outFields:null}]";
		}
		
		List<AgFeatureSet> featureSets=agSpatialQueryService.spatialQueryByprojectLayerId(queryParam, null, null);
		
		// Same 40-key batching as above; with no features there is no batch, so values stays empty
		// and totalRows is "0".
		List<String> inwheres=new ArrayList<String>();
		if(featureSets!=null&&featureSets.size()>0){
			AgFeatureSet featureSet= featureSets.get(0);
			
			String inwhere="";
			for (int i = 0,il=featureSet.getFeatures().size(); i < il; i++) {
				inwhere=inwhere+"'"+featureSet.getFeatures().get(i).getValues().get(layermis.getLayerFields())+"',";
				if(((i+1)%40==0)&&i!=0){
					inwheres.add(inwhere);
					inwhere="";
				}
			}
			if(featureSet.getFeatures().size()%40!=0){
				inwheres.add(inwhere);
			}				
		}
		
		List<Field> misAliases=agComLayerFieldDao.getMisLayerField(Long.valueOf(layermis.getId()));
		result.setMisAliases(misAliases);
		
		Connection conn = DBPoolManager.getConnection(layermis.getDataSource().getId()+"");
		List<Map> values=new ArrayList<Map>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
		
		for (int k = 0,kl=inwheres.size(); k < kl; k++) {
			// select * is used, but only configured fields are copied into each row map.
			String hql="select * from "+layermis.getMisTable()+" where "+layermis.getMisTableFields()+" in ("+inwheres.get(k).substring(0, inwheres.get(k).length()-1)+")";	
			String lwhere=agComRestUtilsService.getMISLayerCondition(layermis.getId());
			if(lwhere!=null)
				hql+=" and " +lwhere;	
			DBPoolManager.closeResultSet(rs);
			if (stmt != null) {
				stmt.close();
			}
			stmt = conn.prepareStatement(hql);
			rs = stmt.executeQuery();
			while(rs.next()){
				Map m=new HashMap();
				for (int i = 0,il=misAliases.size(); i < il; i++) {
					if(misAliases.get(i).getFieldType().equals("DATE")){
						DateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						// DATE fields here are read with getDate and formatted with the same
						// pattern.
						Date d=rs.getDate(misAliases.get(i).getFieldName());
						if(d!=null){
							String value =format.format(d);
							m.put(misAliases.get(i).getFieldName(), value);
						}
						
						
					}else{
						m.put(misAliases.get(i).getFieldName(), rs.getObject(misAliases.get(i).getFieldName()));
					}
				}
				values.add(m);
			}
			
		}
		result.setValues(values);
		// totalRows is the number of rows read, not a separate count query.
		result.setTotalRows(values.size()+"");
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeConnection(conn, stmt);
		}
		return result;
	}

	@Override
	public List<LayerMis> getLayerMisInfoByPLId(String prid, Long userId) {
		return agComLayerMisDao.getLayerMisInfoByPId(userId, Long.valueOf(prid));
	}

	/**
	 * Builds each layer URL's final query string from its parameter records. A parameter value is
	 * split by paramSplit, or by "-" when that is empty. Tokens "[col]" become col from the first
	 * feature that matches where. Tokens "(col)" become col from the linked MIS row whose key
	 * equals that feature's link attribute. Other tokens stay as they are.
	 */
	@Override
	public List<LayerUrl> getLayerUrlByProjectLayerId(String projectLayerId,
			String where, Long userId) throws Exception {
		List<LayerUrl>	layerUrls=agComLayerUrlDao.getLayerUrlInfoById(userId, Long.valueOf(projectLayerId));
		List<LayerUrl> layerUrlsList=new ArrayList<LayerUrl>();
		for (int i = 0,il=layerUrls.size(); i < il; i++)  {
			LayerUrl layerUrl=layerUrls.get(i);
			List<LayerUrlParam> layerUrlParams=layerUrl.getUrlParams();
			String param="";
			for (int j = 0,jl=layerUrlParams.size(); j < jl; j++) {
				
				LayerUrlParam layerUrlParam=layerUrlParams.get(j);
				String paramValue=layerUrlParam.getParamValue();
				
				// String.split treats the separator as a regular expression, so characters such as
				// "." or "|" match as regex syntax.
				String[] p=paramValue.split((layerUrlParam.getParamSplit()!=null&&!layerUrlParam.getParamSplit().equals("")?layerUrlParam.getParamSplit():"-"));

				
				for (int k = 0,kl=p.length; k < kl; k++) {
					if(p[k].startsWith("[")&&p[k].endsWith("]")){
						String lc=p[k].substring(1, p[k].length()-1);
						
						List<AgFeatureSet> agFeatureSets=agSpatialQueryService.spatialQueryByprojectLayerId("[{projectLayerId:"+projectLayerId+",where:'"+where+"',geometry:null,returnGeometry:false,returnAlias:false," +
								"orderbyFields:null,groupbyFields:null,isReturnMis:false,spatialRelationship:'ST_Intersects'," +
								"outFields:null}]", userId, null);
						
						Object value=null;
						
						
						if(agFeatureSets.size()>0&&agFeatureSets.get(0).getFeatures().size()>0&&agFeatureSets.get(0).getFeatures().get(0).getValues()!=null){
							
							value=agFeatureSets.get(0).getFeatures().get(0).getValues().get(lc);
							
						}
						// replace changes every occurrence of the token text. Example: "[CODE]-x"
						// with CODE = 42 becomes "42-x".
						paramValue=paramValue.replace(p[k], value==null?"":value.toString());
					}else if(p[k].startsWith("(")&&p[k].endsWith(")")&&layerUrlParam.getLayerMis()!=null){
						String mlayerField=layerUrlParam.getLayerMis().getLayerFields();
						
						String lc=p[k].substring(1, p[k].length()-1);
						Object mlayerValue=null;
						
						if(mlayerField!=null&&!mlayerField.equals("")){
							List<AgFeatureSet> agFeatureSets=agSpatialQueryService.spatialQueryByprojectLayerId("[{projectLayerId:"+projectLayerId+",where:'"+where+"',geometry:null,returnGeometry:false,returnAlias:false," +
									"orderbyFields:null,groupbyFields:null,isReturnMis:false,spatialRelationship:'ST_Intersects'," +
									"outFields:null}]", userId, null);
							if(agFeatureSets.size()>0&&agFeatureSets.get(0).getFeatures().size()>0&&agFeatureSets.get(0).getFeatures().get(0).getValues()!=null){
								mlayerValue=agFeatureSets.get(0).getFeatures().get(0).getValues().get(mlayerField);
							}
						}
						
						
						
						// When there is no feature or no link value, the token is removed and no
						// MIS query runs.
						if(mlayerValue==null){
							paramValue=paramValue.replace(p[k], "");
							continue;
						}
						DataSource ds=layerUrlParam.getLayerMis().getDataSource();
						Connection conn = DBPoolManager.getConnection(ds.getId()+"");
						PreparedStatement stmt = null;
						ResultSet rs = null;
						try {
							String hql="select "+lc+" from "+layerUrlParam.getLayerMis().getMisTable()+" where "+layerUrlParam.getLayerMis().getMisTableFields()+" = ?";
							stmt = conn.prepareStatement(hql); 
							// The feature's link value is bound as a parameter; if several rows
							// match, the last one read wins.
							stmt.setObject(1, mlayerValue);
							rs = stmt.executeQuery();
							Object value=null;
							while(rs.next()){
								value=rs.getString(lc);
							}
							paramValue=paramValue.replace(p[k], value==null?"":value.toString());
						} finally {
							DBPoolManager.closeResultSet(rs);
							DBPoolManager.closeConnection(conn, stmt);
						}
						
					}
				}	
				
		
			
				param+="&"+layerUrlParam.getParamName()+"="+paramValue;
				
			}
			
			// When the URL already has "?", the parameters are appended starting with "&".
			// Otherwise "?" is added and the leading "&" dropped, so "/p" with "&a=1" becomes
			// "/p?a=1".
			layerUrl.setUrl(layerUrl.getUrl()+(!param.equals("")?(layerUrl.getUrl().indexOf("?")!=-1?param:"?"+param.substring(1)):""));
			// Parameters are cleared because their values are now in the URL.
			layerUrl.setUrlParams(null);
			layerUrlsList.add(layerUrl);
		}
		
		return layerUrlsList;
	}

	/**
	 * Accepts a letter or underscore, followed by letters, digits, _, $ or #; dots, spaces and
	 * quotes are rejected, so "SUM" passes and "t.x" fails. Null throws, and an accepted name is
	 * returned unchanged for use in SQL.
	 */
	private static String checkIdentifier(String name) {
		if (name == null || !name.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*")) {
			throw new IllegalArgumentException("Invalid identifier: " + name);
		}
		return name;
	}
}
