/*
 * Exposes a JAX-RS resource that turns request parameters into a layer query and returns the
 * matching features. Each endpoint has a GET method that does the work, and a POST method that
 * forwards the same query-string parameters to it. The GET methods build an SQL where fragment, a
 * WKT geometry string, or both, and pass them to the private query helper. That helper packs them
 * with the two return flags into an AgLayerQueryParam, serializes it to JSON and calls the spatial
 * query service. Results come back as a JSON array when f is exactly "json" and as ElementUtil XML
 * otherwise; any exception becomes an "{error:...}" string.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

@Path("query")
@Singleton
@Autowire
public class LayerQuery {

	/**
	 * Used only by queryById, to look up a layer's key column from its trimmed, upper-cased table
	 * name.
	 */
	@Autowired
	private IAgComLayerService agComLayerService;
	/**
	 * Every query built in this class reaches this service through the private query helper.
	 */
	@Autowired
	private IAgSpatialQueryService agSpatialQueryService;

	/**
	 * Finds features whose key column equals id. The key column comes from the layer's base info
	 * under KEYNAME, and falls back to OBJECTID when that entry is null.
	 */
	@GET
	@Path("queryById")
	@Produces({MediaType.TEXT_HTML})
	public String queryByObjectIdGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("id")String id,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			String keyname = "OBJECTID";
			// The same normalized name is passed as both lookup arguments. A null tableName throws
			// here, so the request ends in the catch block's error string.
			Map<String, String> layerMap = agComLayerService.getLayerBaseInfoByName(tableName.trim().toUpperCase(), tableName.trim().toUpperCase());
			String where =null;
			if(layerMap !=null){
				// toSqlLiteral leaves a numeric id bare and quotes anything else. So id 15 gives
				// "OBJECTID = 15", and id A7 gives "OBJECTID = 'A7'".
				keyname = layerMap.get("KEYNAME")==null? "OBJECTID" : layerMap.get("KEYNAME").toString();
				where = keyname + " = " + toSqlLiteral(id);
			}
			// No WKT is passed, so the service filters on the where fragment alone.
			List<AgFeature> rtnList = this.query(tableName, where, null, isReturnValue, isReturnGeometry);
			// The comparison is case-sensitive, so f=JSON also yields XML.
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				// JSONArray.fromObject turns each AgFeature into a JSON object through its bean
				// getters.
				return JSONArray.fromObject(rtnList).toString();
			}else{
				// ElementUtil builds the XML from the feature list, the service name, the method
				// name and a description text.
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryById", "通过表名和ID获取图层数据");
				return doc.asXML();
			}
		} catch (Exception e) {
			// Failures are printed to standard error and reported in the response body, not
			// through an HTTP error status.
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryById")
	@Produces({MediaType.TEXT_HTML})
	public String queryByObjectIdPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("id")String id,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		// POST reads the same query-string parameters, not a request body, and answers exactly as
		// GET does.
		return queryByObjectIdGet(tableName,id,isReturnValue,isReturnGeometry,rtnType);
	}
	
	/**
	 * @param tableName
	 * @param fieldName 不能为空
	 * @param fieldValue 不能为空
	 * @param queryType 查询类型：like\LessThan\GreaterThan\LessThanEqualTo\GreaterThanEqualTo\EqualTo\NotEqualTo
	 * @param isReturnValue
	 * @param isReturnGeometry
	 * @param rtnType
	 * @return
	 */
	@GET
	@Path("queryByField")
	@Produces({MediaType.TEXT_HTML})
	public String queryByFieldGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("fieldName")String fieldName,
			@QueryParam("fieldValue")String fieldValue,
			@QueryParam("queryType")String queryType,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			// JAX-RS has already decoded the query string, and the value is URL-decoded once more
			// as UTF-8. So a '+' becomes a space and a %XX sequence becomes its character.
			fieldValue = (fieldValue != null) ? (URLDecoder.decode(fieldValue,"UTF-8")) : null;
			// The literal is taken before sqlEscape runs, because toSqlLiteral doubles single
			// quotes itself and would otherwise double them twice. A number stays bare, so 25
			// stays 25, while O'Hara becomes 'O''Hara'.
			String literal = toSqlLiteral(fieldValue);
			// From here on, fieldValue has each single quote doubled, for the branches that wrap
			// it in their own quotes.
			fieldValue = sqlEscape(fieldValue);
			// Only letters, digits, underscore, dot, dollar and hash are accepted, so T.NAME
			// passes while a name with spaces or quotes is refused. The exception message
			// "fieldName" ends up in the error string.
			if(fieldName == null || !fieldName.matches("[\\p{L}\\p{N}_.$#]+")){
				throw new IllegalArgumentException("fieldName");
			}
			String where = null;
		    // A missing, empty or literal "null" queryType means LIKE, and the type name is
		    // matched without regard to case.
		    queryType = (queryType == null || queryType.equals("") || queryType.equals("null"))?"LIKE":queryType;
		    // LIKE wraps the escaped value in % on both sides, and the four ordering comparisons
		    // use the literal, so numbers compare as numbers. For field AREA and value 10,
		    // LessThan gives "AREA < 10". EqualTo gives "AREA = '10'", because EqualTo, NotEqualTo
		    // and any unknown type always quote the escaped value.
		    if(queryType.toUpperCase().equals("LIKE")){
		    	where = fieldName +" like '%" +fieldValue +"%'";
		    }else if(queryType.toUpperCase().equals("LESSTHAN")){
		    	where = fieldName +" < " +literal ;
		    }else if(queryType.toUpperCase().equals("GREATERTHAN")){
		    	where = fieldName +" > " +literal ;
		    }else if(queryType.toUpperCase().equals("LESSTHANEQUALTO")){
		    	where = fieldName +" <= " +literal ;
		    }else if(queryType.toUpperCase().equals("GREATERTHANEQUALTO")){
		    	where = fieldName +" >= " +literal ;
		    }else if(queryType.toUpperCase().equals("EQUALTO")){
		    	where = fieldName +" = '" +fieldValue +"'";
		    }else if(queryType.toUpperCase().equals("NOTEQUALTO")){
		    	where = fieldName +" != '" +fieldValue +"'";	
		    }else{
		    	where = fieldName +" = '" +fieldValue +"'";	
		    }
			// The where fragment built above is the only filter sent.
			List<AgFeature> rtnList = this.query(tableName, where, null, isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByField", "通过字段名与字段值条件查询图层数据");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByField")
	@Produces({MediaType.TEXT_HTML})
	public String queryByFieldPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("fieldName")String fieldName,
			@QueryParam("fieldValue")String fieldValue,
			@QueryParam("queryType")String queryType,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		// Forwards the query-string parameters unchanged to the GET handler.
		return queryByFieldGet(tableName,fieldName,fieldValue,queryType,isReturnValue,isReturnGeometry,rtnType);
	}
	
	
	/**
	 * Passes a where clause written by the caller to the layer query, after a further UTF-8 URL
	 * decode. The decoded text goes to the service unchanged.
	 */
	@GET
	@Path("queryByWhere")
	@Produces({MediaType.TEXT_HTML})
	public String queryByWhereGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("where")String where,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			where = (where != null) ? (URLDecoder.decode(where,"UTF-8")) : null;
			// No geometry is given, and a null where reaches the service as null.
			List<AgFeature> rtnList = this.query(tableName, where, null, isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByWhere", "通过表名和Where条件获取图层数据");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByWhere")
	@Produces({MediaType.TEXT_HTML})
	public String queryByWherePost(
			@QueryParam("tableName")String tableName,
			@QueryParam("where")String where,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByWhereGet(tableName,where,isReturnValue,isReturnGeometry,rtnType);
	}
	
	
	/**
	 * Queries at a point, or within a circle around it when distance is supplied.
	 */
	@GET
	@Path("queryByPoint")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPointGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("x")String x,
			@QueryParam("y")String y,
			@QueryParam("distance")String distance,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			List<AgFeature> rtnList = null;
			// A distance that is absent, empty or the text "null" means a plain point query.
			if(distance != null && !distance.equals("") && !distance.equals("null")){
				WKTReader reader = new WKTReader();
				// x and y go into WKT verbatim, so a non-numeric or missing coordinate makes
				// WKTReader throw, and the catch block reports it.
				Geometry g = reader.read("POINT(" +x +" " +y +")");
				// buffer with 3 segments per quarter circle approximates the circle by a 12-sided
				// polygon. For x=100, y=50 and distance 2, it spans about 98 to 102 in x. A
				// non-numeric distance makes Double.valueOf throw.
				rtnList = this.query(tableName, null, g.buffer(Double.valueOf(distance), 3).toText(), isReturnValue, isReturnGeometry);
			}else{
				// For example, x=120.5 and y=30.2 send "POINT(120.5 30.2)" as the geometry.
				rtnList = this.query(tableName, null, "POINT(" +x +" " +y +")", isReturnValue, isReturnGeometry);
			}
			if(rtnType != null && "json".equals(rtnType)){
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByPoint", "点查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The message is HTML-escaped because the response type is text/html.
			return "{error:" +htmlEscape(e.getMessage()) +"}";
		}
	}
	@POST
	@Path("queryByPoint")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPointPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("x")String x,
			@QueryParam("y")String y,
			@QueryParam("distance")String distance,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByPointGet(tableName,x,y,distance,isReturnValue,isReturnGeometry,rtnType);
	}
	
	
	/**
	 * Queries the rectangle whose corners are (l,t) and (r,b).
	 */
	@GET
	@Path("queryByExtent")
	@Produces({MediaType.TEXT_HTML})
	public String queryByExtentGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("l")String l,
			@QueryParam("t")String t,
			@QueryParam("r")String r,
			@QueryParam("b")String b,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			// The ring runs from l,t to r,t to r,b to l,b and back to l,t, which closes it as WKT
			// requires. For l=0, t=10, r=5, b=0 it gives POLYGON((0 10,5 10,5 0,0 0,0 10)).
			List<AgFeature> rtnList = this.query(tableName, null, "POLYGON((" +l +" " +t +"," +r +" " +t +"," +r +" " +b +"," +l +" " +b +"," +l +" " +t +"))", 
					isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByExtent", "距形查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByExtent")
	@Produces({MediaType.TEXT_HTML})
	public String queryByExtentPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("l")String l,
			@QueryParam("t")String t,
			@QueryParam("r")String r,
			@QueryParam("b")String b,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByExtentGet(tableName,l,t,r,b,isReturnValue,isReturnGeometry,rtnType);
	}
	
	/**
	 * Queries within a circle of radius r around (x,y), and unlike queryByPoint the radius is
	 * always used.
	 */
	@GET
	@Path("queryByOval")
	@Produces({MediaType.TEXT_HTML})
	public String queryByOvalGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("x")String x,
			@QueryParam("y")String y,
			@QueryParam("r")String r,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			WKTReader reader = new WKTReader();
			// A missing x or y becomes the text null inside the WKT, and WKTReader rejects it.
			Geometry g = reader.read("POINT(" +x +" " +y +")");
			// Uses the same 12-sided buffer as queryByPoint, and a missing or non-numeric r throws
			// from Double.valueOf.
			List<AgFeature> rtnList = this.query(tableName, null, g.buffer(Double.valueOf(r), 3).toText(), isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByOval", "圆形查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +htmlEscape(e.getMessage()) +"}";
		}
	}
	@POST
	@Path("queryByOval")
	@Produces({MediaType.TEXT_HTML})
	public String queryByOvalPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("x")String x,
			@QueryParam("y")String y,
			@QueryParam("r")String r,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByOvalGet(tableName,x,y,r,isReturnValue,isReturnGeometry,rtnType);
	}
	

	/**
	 * Queries along a line whose coordinate text is put verbatim between LINESTRING( and ).
	 */
	@GET
	@Path("queryByPolyline")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPolylineGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("coordinates")String coordinates,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			// The service receives the text as given, for example LINESTRING(0 0,10 10) for
			// coordinates "0 0,10 10".
			List<AgFeature> rtnList = this.query(tableName, null, "LINESTRING(" +coordinates +")", isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByPolyline", "线查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByPolyline")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPolylinePost(
			@QueryParam("tableName")String tableName,
			@QueryParam("coordinates")String coordinates,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByPolylineGet(tableName,coordinates,isReturnValue,isReturnGeometry,rtnType);
	}
	
	
	/**
	 * Queries inside a polygon built from one ring of caller coordinates.
	 */
	@GET
	@Path("queryByPolygon")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPolygonGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("coordinates")String coordinates,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			// The ring is not closed here, so the caller must repeat the first point at the end,
			// as in "0 0,4 0,4 4,0 0".
			List<AgFeature> rtnList = this.query(tableName, null, "POLYGON((" +coordinates +"))", isReturnValue, isReturnGeometry);
			// f must be exactly "json" to get JSON, and any other value gives XML.
			if(rtnType != null && "json".equals(rtnType)){
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByPolygon", "多边形查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByPolygon")
	@Produces({MediaType.TEXT_HTML})
	public String queryByPolygonPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("coordinates")String coordinates,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByPolygonGet(tableName,coordinates,isReturnValue,isReturnGeometry,rtnType);
	}
	
	
	/**
	 * Passes a WKT geometry of any type, supplied by the caller, straight to the layer query.
	 */
	@GET
	@Path("queryByWKT")
	@Produces({MediaType.TEXT_HTML})
	public String queryByWKTGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("wkt")String wkt,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			// query drops a null, blank or "null" wkt, which leaves neither a geometry nor a where
			// clause.
			List<AgFeature> rtnList = this.query(tableName, null, wkt, isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByWKT", "WKT格式空间查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByWKT")
	@Produces({MediaType.TEXT_HTML})
	public String queryByWKTPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("wkt")String wkt,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByWKTGet(tableName,wkt,isReturnValue,isReturnGeometry,rtnType);
	}

	
	
	/**
	 * Combines a where clause and a WKT geometry in one request, and either one may be omitted.
	 */
	@GET
	@Path("queryByAttrAndGeo")
	@Produces({MediaType.TEXT_HTML})
	public String queryByAttrAndGeoGet(
			@QueryParam("tableName")String tableName,
			@QueryParam("where")String where,
			@QueryParam("wkt")String wkt,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		try {
			where = (where != null) ? (URLDecoder.decode(where,"UTF-8")) : null;
			// Only where gets the extra URL decode, and wkt is used as JAX-RS delivered it.
			List<AgFeature> rtnList = this.query(tableName, where, wkt, isReturnValue, isReturnGeometry);
			if(rtnType != null && "json".equals(rtnType)){//不填写f或非json 返回xml
				return JSONArray.fromObject(rtnList).toString();
			}else{
				Document doc = ElementUtil.getRestFunctionXML(rtnList, "query", "queryByAttrAndGeo", "综合查询");
				return doc.asXML();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "{error:" +e.getMessage() +"}";
		}
	}
	@POST
	@Path("queryByAttrAndGeo")
	@Produces({MediaType.TEXT_HTML})
	public String queryByAttrAndGeoPost(
			@QueryParam("tableName")String tableName,
			@QueryParam("where")String where,
			@QueryParam("wkt")String wkt,
			@QueryParam("isReturnValue")Boolean isReturnValue,
			@QueryParam("isReturnGeometry")Boolean isReturnGeometry,
			@QueryParam("f")String rtnType){
		return queryByAttrAndGeoGet(tableName,where,wkt,isReturnValue,isReturnGeometry,rtnType);
	}
	
	/**
	 * Doubles each single quote so the value can sit inside SQL quotes, so it's becomes it''s.
	 * Null stays null.
	 */
	private static String sqlEscape(String s){
		return s == null ? null : s.replace("'", "''");
	}
	
	/**
	 * Trims the value, and null stays null. A plain number such as -3 or 2.50 stays bare, and a
	 * value already quoted with doubled inner quotes, such as 'a''b', is kept. Anything else is
	 * quoted with its inner quotes doubled, so 1e5 becomes '1e5'.
	 */
	private static String toSqlLiteral(String s){
		String v = s == null ? null : s.trim();
		if(v == null || v.matches("-?\\d+(\\.\\d+)?") || v.matches("'([^']|'')*'")){
			return v;
		}
		return "'" + v.replace("'", "''") + "'";
	}
	
	/**
	 * & is replaced first so that the entities added by the later replacements are not escaped
	 * again, so "a<b" becomes "a&lt;b".
	 */
	private static String htmlEscape(String s){
		if(s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * Every endpoint ends here. It fills one AgLayerQueryParam, sends it as a one-element JSON
	 * array to the spatial service and returns the features of the first feature set.
	 */
	private List<AgFeature> query(String tableName,String where,String wkt,Boolean isReturnValue,Boolean isReturnGeometry) throws Exception{
		// Callers pass the raw tableName, and it gets its further UTF-8 URL decode only here.
		tableName = (tableName != null) ? (URLDecoder.decode(tableName,"UTF-8")) : null;
		
		AgLayerQueryParam param =new AgLayerQueryParam();
		param.setLayerName(tableName);
		// The geometry is set only for text that is non-blank and not the word "null", so
		// endpoints pass null to mean no spatial filter.
		if((wkt != null) && (!wkt.trim().equals("")) && (!wkt.equals("null")))
			param.setGeometry(new String[]{ wkt });
		param.setWhere(where);
		// Both return flags default to true when the request omits them.
		param.setReturnValues((isReturnValue == null ? true : isReturnValue.booleanValue()));
		param.setReturnGeometry((isReturnGeometry == null ? true : isReturnGeometry.booleanValue()));
		// JSONObject.fromObject serializes the bean through its getters, and the brackets make a
		// one-element array. Both remaining arguments are null.
		List<AgFeatureSet> agFeatureSet = this.agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
		// Only the first feature set is read, so an empty result list makes get(0) throw, and the
		// endpoint reports that as an error string.
		return agFeatureSet.get(0).getFeatures();
	}
	
	/**
	 * Returns an XML description of the ten query operations and their parameters, built through
	 * ElementUtil. The request is handed to each function entry.
	 */
	@GET
	@Path("getMetaData")
	@Produces({ MediaType.TEXT_XML })
	public String getMetaData(@Context HttpServletRequest request) {
		Document doc = DocumentHelper.createDocument();
		String serverName = "query";
		String rtnString = "xml/json";

		// methods is the parent element that every function entry is added to.
		Element methods = ElementUtil.getMetaDataHead(doc, serverName, "综合展示平台提供的外部查询接口");
		
		// Each block adds one function element under methods, then one parameter element per query
		// parameter, each typed with the text of String.class.
		Element f1 = ElementUtil.getMetaDataFunction(methods, "queryById", "通过图层表名和ID获取图层数据", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f1, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f1, "id", String.class.toString(), "图层要素ID(不能为空)");
		ElementUtil.getMetaDataParam(f1, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f1, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f1, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
		
		Element f2 = ElementUtil.getMetaDataFunction(methods, "queryByField", "通过字段名与字段值条件查询图层数据", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f2, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f2, "fieldName", String.class.toString(), "图层字段(不能为空)");
		ElementUtil.getMetaDataParam(f2, "fieldValue",String.class.toString(), "图层字段值(不能为空)");
		ElementUtil.getMetaDataParam(f2, "queryType",String.class.toString(), "queryType 查询类型(like、LessThan、GreaterThan、LessThanEqualTo、GreaterThanEqualTo、EqualTo、NotEqualTo)");
		ElementUtil.getMetaDataParam(f2, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f2, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f2, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f3 = ElementUtil.getMetaDataFunction(methods, "queryByWhere", "通过图层表名和Where条件获取图层数据", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f3, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f3, "where", String.class.toString(), "查询的where条件(SQL格式)(不能为空)");
		ElementUtil.getMetaDataParam(f3, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f3, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f3, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f4 = ElementUtil.getMetaDataFunction(methods, "queryByPoint", "点查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f4, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f4, "x", String.class.toString(), "X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f4, "y", String.class.toString(), "Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f4, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f4, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f4, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		// l and t are described as the upper-left corner and r and b as the lower-right, which
		// matches the ring built in queryByExtentGet.
		Element f5 = ElementUtil.getMetaDataFunction(methods, "queryByExtent", "距形查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f5, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f5, "l", String.class.toString(), "左上角X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f5, "t", String.class.toString(), "左上角Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f5, "r", String.class.toString(), "右下角X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f5, "b", String.class.toString(), "右下角Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f5, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f5, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f5, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f6 = ElementUtil.getMetaDataFunction(methods, "queryByOval", "圆形查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f6, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f6, "x", String.class.toString(), "X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f6, "y", String.class.toString(), "Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f6, "r", String.class.toString(), "圆形半径(不能为空)");
		ElementUtil.getMetaDataParam(f6, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f6, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f6, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f7 = ElementUtil.getMetaDataFunction(methods, "queryByPolyline", "线查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f7, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f7, "coordinates", String.class.toString(), "线坐标点字符串('x,y x1,y1 x2,y2')(不能为空)");
		ElementUtil.getMetaDataParam(f7, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f7, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f7, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f8 = ElementUtil.getMetaDataFunction(methods, "queryByPolygon", "多边形查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f8, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f8, "coordinates", String.class.toString(), "线坐标点字符串('x,y x1,y1 x2,y2 x3,y3 x,y')(不能为空)");
		ElementUtil.getMetaDataParam(f8, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f8, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f8, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		Element f9 = ElementUtil.getMetaDataFunction(methods, "queryByWKT", "WKT格式空间查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f9, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f9, "wkt", String.class.toString(), "wkt格式字符串(不能为空)");
		ElementUtil.getMetaDataParam(f9, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f9, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f9, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
		
		Element f10 = ElementUtil.getMetaDataFunction(methods, "queryByAttrAndGeo", "综合查询", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f10, "tableName", String.class.toString(), "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f10, "where", String.class.toString(), "查询的where条件(SQL格式)");
		ElementUtil.getMetaDataParam(f10, "wkt", String.class.toString(), "空间范围wkt格式字符串");
		ElementUtil.getMetaDataParam(f10, "isReturnValue", String.class.toString(), "是否返回查询的属性信息(一般用于只需要空间信息)");
		ElementUtil.getMetaDataParam(f10, "isReturnGeometry", String.class.toString(), "是否返回查询的图层要素空间信息(一般用于只需要属性信息,不返回空间信息会提高查询效率)");
		ElementUtil.getMetaDataParam(f10, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

		// The whole description is serialized to a string, and the endpoint declares text/xml.
		return doc.asXML();
	}
}
