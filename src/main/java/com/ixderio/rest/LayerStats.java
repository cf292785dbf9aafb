/*
 * Exposes REST endpoints under /stats that return attribute statistics for a table, optionally
 * restricted to a spatial shape. Each GET handler turns its coordinate parameters into a WKT
 * string (point buffer, rectangle, line, polygon or raw WKT) and passes it with the table, filter,
 * statistic type and fields to the injected stats service. The resulting list is serialised to a
 * JSON array when f is exactly "json", otherwise to an XML document built by ElementUtil. Every
 * POST handler simply forwards to its GET twin. getMetaData builds an XML description of the six
 * functions and their parameters.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.spatial.bean.AgFieldStats;
import com.ixderio.agcom.spatial.service.IAgSpatialStatsService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import net.sf.json.JSONArray;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Jersey creates a single instance of this resource, so the injected service field is shared by
 * all concurrent requests and the class keeps no per-request state.
 */
@Path("/stats")
@Singleton
@Autowire
public class LayerStats {
	/**
	 * Filled in by Spring; every endpoint depends on it, so a missing bean surfaces as a
	 * NullPointerException inside the try blocks and is returned as an error string.
	 */
	@Autowired
	private IAgSpatialStatsService agSpatialStatsService;
	
	/**
	 * Whole-table statistics: no geometry is built, so the only restriction on rows is whatever
	 * the where parameter and the service apply.
	 */
	@GET
	@Path("statsByAll")
	@Produces({ "text/html" })
	public String statsByAllGet(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("f") String rtnType) {
		try {
			// Passes null in the geometry slot that the other endpoints fill with WKT; the two
			// trailing nulls are passed the same way by every endpoint.
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, null, where, statsType, statsField,
					null, null);
			// The match is exact and case-sensitive: f=JSON, an empty f or a missing f all fall
			// through to the XML branch.
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			// The two literal names identify the service and function in the generated XML, and
			// the Chinese string is its human-readable label.
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByAll", "图层统计");
			return doc.asXML();
		} catch (Exception e) {
			// Unlike the other handlers, this one prints the stack trace and wraps the unescaped
			// message in braces, giving for example {error:null} when the exception carries no
			// message.
			e.printStackTrace();
			return "{error:" + e.getMessage() + "}";
		}
	}


	/**
	 * Parameters are still read from the query string, not from a form body, so a POST must carry
	 * them in the URL just as a GET does.
	 */
	@POST
	@Path("statsByAll")
	@Produces({ "text/html" })
	public String statsByAllPost(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("f") String rtnType) {
		return statsByAllGet(tableName, where, statsType, statsField,
				groupField, rtnType);
	}

	/**
	 * Circle statistics: x and y give the centre and r the radius, in the same units as the
	 * table's coordinates.
	 */
	@GET
	@Path("statsByOval")
	@Produces({ "text/html" })
	public String statsByOvalGet(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("x") String x, @QueryParam("y") String y,
			@QueryParam("r") String r, @QueryParam("f") String rtnType) {
		try {
			WKTReader wktReader = new WKTReader();
			// With x=1, y=2 the text is POINT(1 2). A missing x or y yields POINT(null null),
			// which makes the reader throw. Below, a non-numeric or missing r makes Double.valueOf
			// throw. The buffer uses 3 segments per quarter circle, so the circle becomes a
			// 12-sided polygon.
			Geometry g = wktReader.read("POINT(" + x + " " + y + ")");
			// the circle is approximated by buffering the centre point by radius r
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, g.buffer(Double.valueOf(r).doubleValue(), 3)
							.toText(), where, statsType, statsField, null, null);
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByOval", "圆形图层统计");
			return doc.asXML();
		} catch (Exception e) {
			// The message is passed through escapeHtml before being returned as text/html. A null
			// message yields the text error:null.
			return "error:" + escapeHtml(e.getMessage());
		}
	}

	/**
	 * Returns null for null input, so callers that concatenate it get the literal "null".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		// The ampersand is replaced first; doing it later would turn the ampersands of the
		// entities just inserted into &amp;lt; and the like. Example: a<b becomes a&lt;b.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}


	/**
	 * Forwards unchanged to the GET handler; the result and error behaviour are identical.
	 */
	@POST
	@Path("statsByOval")
	@Produces({ "text/html" })
	public String statsByOvalPost(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("x") String x, @QueryParam("y") String y,
			@QueryParam("r") String r, @QueryParam("f") String rtnType) {
		return statsByOvalGet(tableName, where, statsType, statsField,
				groupField, x, y, r, rtnType);
	}



	/**
	 * Rectangle statistics from left/top/right/bottom edge values. The query parameter r here is
	 * an x edge, not a radius as in statsByOval.
	 */
	@GET
	@Path("statsByExtent")
	@Produces({ "text/html" })
	public String statsByExtentGet(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("l") String l, @QueryParam("t") String t,
			@QueryParam("r") String r, @QueryParam("b") String b,
			@QueryParam("f") String rtnType) {
		try {
			// With l=0, t=10, r=5, b=2 this gives POLYGON((0 10,5 10,5 2,0 2,0 10)). The last
			// point repeats the first so that the ring is closed, and no number parsing happens
			// here, so bad values reach the service as text.
			String polygon = "POLYGON((" + l + " " + t + "," + r + " " + t
					+ "," + r + " " + b + "," + l + " " + b + "," + l + " " + t
					+ "))";
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, polygon, where, statsType,
					statsField, null, null);
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByExtent", "矩形图层统计");
			return doc.asXML();
		} catch (Exception e) {
			// Here the message is concatenated without escaping, so exceptions are reported as
			// plain error:<message>.
			return "error:" + e.getMessage();
		}
	}



	@POST
	@Path("statsByExtent")
	@Produces({ "text/html" })
	public String statsByExtentPost(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("l") String l, @QueryParam("t") String t,
			@QueryParam("r") String r, @QueryParam("b") String b,
			@QueryParam("f") String rtnType) {
		return statsByExtentGet(tableName, where, statsType, statsField,
				groupField, l, t, r, b, rtnType);
	}

	/**
	 * Line statistics; coordinates is inserted verbatim between the LINESTRING parentheses.
	 */
	@GET
	@Path("statsByPolyline")
	@Produces({ "text/html" })
	public String statsByPolylineGet(
			@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("coordinates") String coordinates,
			@QueryParam("f") String rtnType) {
		try {
			// coordinates=1 2,3 4 gives LINESTRING(1 2,3 4). WKT separates x from y with a space
			// and points with commas, and nothing here rewrites other layouts.
			String line = "LINESTRING(" + coordinates + ")";
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, line, where, statsType, statsField,
					null, null);
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByPolyline", "线图层统计");
			return doc.asXML();
		} catch (Exception e) {
			return "error:" + e.getMessage();
		}
	}


	@POST
	@Path("statsByPolyline")
	@Produces({ "text/html" })
	public String statsByPolylinePost(
			@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("coordinates") String coordinates,
			@QueryParam("f") String rtnType) {
		return statsByPolylineGet(tableName, where, statsType, statsField,
				groupField, coordinates, rtnType);
	}


	/**
	 * Polygon statistics from a single outer ring passed as coordinates.
	 */
	@GET
	@Path("statsByPolygon")
	@Produces({ "text/html" })
	public String statsByPolygonGet(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("coordinates") String coordinates,
			@QueryParam("f") String rtnType) {
		try {
			// coordinates=0 0,4 0,4 4,0 0 gives POLYGON((0 0,4 0,4 4,0 0)). The caller must repeat
			// the first point at the end, because the string is not closed here.
			String polygon = "POLYGON((" + coordinates + "))";
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, polygon, where, statsType,
					statsField, null, null);
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByPolygon", "多边形图层统计");
			return doc.asXML();
		} catch (Exception e) {
			return "error:" + e.getMessage();
		}
	}



	@POST
	@Path("statsByPolygon")
	@Produces({ "text/html" })
	public String statsByPolygonPost(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("coordinates") String coordinates,
			@QueryParam("f") String rtnType) {
		return statsByPolygonGet(tableName, where, statsType, statsField,
				groupField, coordinates, rtnType);
	}

	/**
	 * Accepts any WKT geometry text.
	 */
	@GET
	@Path("statsByWKT")
	@Produces({ "text/html" })
	public String statsByWKTGet(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("wkt") String wkt, @QueryParam("f") String rtnType) {
		try {
			// The wkt value goes to the service unparsed, so any geometry type the service accepts
			// can be used, and a null wkt is passed through exactly like the null in statsByAll.
			List<AgFieldStats> lists = agSpatialStatsService.getFieldStats(
					tableName, groupField, wkt, where, statsType, statsField,
					null, null);
			if ((rtnType != null) && ("json".equals(rtnType))) {
				JSONArray obj = JSONArray.fromObject(lists);
				return obj.toString();
			}
			Document doc = ElementUtil.getRestFunctionXML(lists, "stats",
					"statsByWKT", "WKT格式图层统计");
			return doc.asXML();
		} catch (Exception e) {
			return "error:" + e.getMessage();
		}
	}


	/**
	 * Delegates to the GET handler with the same query parameters.
	 */
	@POST
	@Path("statsByWKT")
	@Produces({ "text/html" })
	public String statsByWKTPost(@QueryParam("tableName") String tableName,
			@QueryParam("where") String where,
			@QueryParam("statsType") String statsType,
			@QueryParam("statsField") String statsField,
			@QueryParam("groupField") String groupField,
			@QueryParam("wkt") String wkt, @QueryParam("f") String rtnType) {
		return statsByWKTGet(tableName, where, statsType, statsField,
				groupField, wkt, rtnType);
	}



	/**
	 * Builds a self-describing XML catalogue of the six stats functions. It is served as text/xml,
	 * while the data endpoints declare text/html.
	 */
	@GET
	@Path("getMetaData")
	@Produces({ "text/xml" })
	public String getMetaData(@Context HttpServletRequest request) {
		Document doc = DocumentHelper.createDocument();
		String serverName = "stats";
		String rtnString = "xml/json";
		// Creates the header under the document root and returns the parent element to which each
		// function entry below is attached.
		Element methods = ElementUtil.getMetaDataHead(doc, serverName,
				"综合展示平台提供的外部图层统计接口");

		// The request is passed so that ElementUtil can build each function entry. Each function
		// returns an element that receives its parameter descriptions in the order the endpoint
		// declares them.
		Element f1 = ElementUtil.getMetaDataFunction(methods, "statsByAll",
				"图层统计", rtnString, request, serverName);
		// Yields the text "class java.lang.String", which is used as the declared type of every
		// parameter because all of them arrive as strings.
		String dataType = String.class.toString();
		ElementUtil.getMetaDataParam(f1, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f1, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f1, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f1, "statsField", dataType, "统计字段");
		ElementUtil.getMetaDataParam(f1, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil.getMetaDataParam(f1, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");

		Element f2 = ElementUtil.getMetaDataFunction(methods, "statsByOval",
				"圆形图层统计", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f2, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f2, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f2, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f2, "statsField", dataType, "统计字段(不能为空)");
		ElementUtil.getMetaDataParam(f2, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil.getMetaDataParam(f2, "x", dataType, "原点X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f2, "y", dataType, "原点Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f2, "r", dataType, "圆形半径(不能为空)");
		ElementUtil.getMetaDataParam(f2, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");

		Element f3 = ElementUtil.getMetaDataFunction(methods, "statsByExtent",
				"矩形图层统计", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f3, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f3, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f3, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f3, "statsField", dataType, "统计字段(不能为空)");
		ElementUtil.getMetaDataParam(f3, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil.getMetaDataParam(f3, "l", dataType, "左上角X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f3, "t", dataType, "左上角Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f3, "r", dataType, "右下角X坐标(不能为空)");
		ElementUtil.getMetaDataParam(f3, "b", dataType, "右下角Y坐标(不能为空)");
		ElementUtil.getMetaDataParam(f3, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");

		Element f4 = ElementUtil.getMetaDataFunction(methods, "statsByPolyline",
				"线图层统计", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f4, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f4, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f4, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f4, "statsField", dataType, "统计字段(不能为空)");
		ElementUtil.getMetaDataParam(f4, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil
				.getMetaDataParam(f4, "coordinates", dataType,
						"线坐标点字符串('x,y x1,y1 x2,y2')(不能为空)");
		ElementUtil.getMetaDataParam(f4, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");

		Element f5 = ElementUtil.getMetaDataFunction(methods, "statsByPolygon",
				"多边形图层统计", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f5, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f5, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f5, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f5, "statsField", dataType, "统计字段(不能为空)");
		ElementUtil.getMetaDataParam(f5, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil
				.getMetaDataParam(f5, "coordinates", dataType,
						"线坐标点字符串('x,y x1,y1 x2,y2 x3,y3 x,y')(不能为空)");
		ElementUtil.getMetaDataParam(f5, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");

		Element f6 = ElementUtil.getMetaDataFunction(methods, "statsByWKT",
				"WKT格式图层统计", rtnString, request, serverName);
		ElementUtil.getMetaDataParam(f6, "tableName", dataType, "图层表名(不能为空)");
		ElementUtil.getMetaDataParam(f6, "where", dataType, "统计图层条件(为空时则不进行统计过滤)");
		ElementUtil.getMetaDataParam(f6, "statsType", dataType,
				"统计类型（默认为count）:count（求总数量）"
						+ "，sum（求相加总数），avg（求平均数），max（求最大值），min（求最小值）。"
						+ "后面4个只能在统计字段为数字类型下进行。");
		ElementUtil.getMetaDataParam(f6, "statsField", dataType, "统计字段(不能为空)");
		ElementUtil.getMetaDataParam(f6, "groupField", dataType, "分组字段(为空时不进行分组统计)");
		ElementUtil.getMetaDataParam(f6, "wkt", dataType, "wkt格式字符串(不能为空)");
		ElementUtil.getMetaDataParam(f6, "f", dataType, "数据返回格式（默认为xml）f=json f=xml");
		// The catalogue is static apart from the request-derived data, so it is rebuilt on every
		// call rather than cached.
		return doc.asXML();
	}
}
