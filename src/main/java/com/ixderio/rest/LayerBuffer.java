/*
 * Serves buffer analysis over HTTP under the path "buffer". Each GET endpoint turns its query
 * parameters into one WKT geometry and hands it to the private buffer method. It then renders the
 * result either as JSON text or as an XML document built by ElementUtil. The buffer method packs
 * the geometry, the distance and an optional layer query into a parameter bean, sends it as JSON
 * text to the injected spatial buffer service, and copies the buffered shape and any matched
 * features into a JSONObject. Each POST endpoint reads the same query parameters as its GET twin
 * and forwards to it, and getMetaData separately describes the six operations and their parameters
 * as XML.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.spatial.bean.AgBufferResult;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgGeometry;
import com.ixderio.agcom.spatial.bean.AgLayerBufferParam;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialBufferService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 缓冲分析
 *
 */
@Singleton
@Path("buffer")
@Autowire
public class LayerBuffer {

    /**
     * Filled by Spring through the class's Jersey autowiring. The resource is a singleton, so this
     * one service instance is shared by all requests, and every endpoint reaches it only through
     * buffer().
     */
    @Autowired
    private IAgSpatialBufferService agSpatialBufferService;

    /***
     *
     * @Methods: [GET]
     * @Method: bufferByPointGet
     * @描述：点缓冲分析
     * @param tableName
     * @param where
     * @param x
     * @param y
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByPoint")
    @Produces("text/html")
    public String bufferByPointGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("x") String x,
            @QueryParam("y") String y,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // The try covers building the WKT, the service call and XML rendering. A failure at any of
        // these steps ends in the catch, which returns a text body instead of letting the
        // exception escape to Jersey.
        try {
            // x and y are appended as raw text with no numeric check, so x=120.5 and y=30.2 give
            // "POINT(120.5 30.2)". An absent parameter is appended as the word null.
            StringBuilder bulider = new StringBuilder();
            bulider.append("POINT(").append(x).append(" ").append(y).append(")");
            JSONObject json = buffer(bulider.toString(), distance, tableName, where);
            // Only the exact lowercase value "json" selects JSON. An absent f, "xml", "JSON" or
            // any other value falls through to the XML branch.
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            // The XML branch passes the same JSON, the service name, the operation name and its
            // Chinese label to ElementUtil, and serializes the returned Document with asXML.
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByPoint", "点缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            // The stack trace goes to standard error, and the body is built by plain
            // concatenation, so an exception with no message yields "{error:null}".
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: bufferByPointPost
     * @描述：点缓冲分析
     * @param tableName
     * @param where
     * @param x
     * @param y
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByPoint")
    @Produces("text/html")
    public String bufferByPointPost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("x") String x, @QueryParam("y") String y,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Parameters are still read from the query string, not from a form body, so POST and GET
        // produce the same result for the same URL.
        return bufferByPointGet(tableName, where, x, y, distance, rtnType);
    }

    /***
     *
     * @Methods: [GET]
     * @Method: queryByExtentGet
     * @描述：矩形缓冲分析
     * @param tableName
     * @param where
     * @param l
     * @param t
     * @param r
     * @param b
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByExtent")
    @Produces("text/html")
    public String queryByExtentGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("l") String l,
            @QueryParam("t") String t,
            @QueryParam("r") String r,
            @QueryParam("b") String b,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Same flow as bufferByPoint; only the way the WKT is built differs.
        try {
            StringBuilder bulider = new StringBuilder();
            // The four corners form a closed ring that starts and ends at (l, t), as WKT polygons
            // require. For example, l=0, t=10, r=5, b=2 gives POLYGON((0 10,5 10,5 2,0 2,0 10)).
            // No ordering is checked, so swapping l and r only reverses the ring's direction.
            bulider.append("POLYGON((").append(l).append(" ").append(t).append(",").append(r).append(" ").append(t)
                    .append(",").append(r).append(" ").append(b).append(",").append(l).append(" ").append(b).append(",").append(l).append(" ").append(t).append("))");
            // The rectangle goes to the service unchanged, and the service buffers it outward by
            // distance.
            JSONObject json = buffer(bulider.toString(), distance, tableName, where);
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByExtent", "矩形缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: queryByExtentPost
     * @描述：矩形缓冲分析
     * @param tableName
     * @param where
     * @param l
     * @param t
     * @param r
     * @param b
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByExtent")
    @Produces("text/html")
    public String queryByExtentPost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("l") String l,
            @QueryParam("t") String t,
            @QueryParam("r") String r,
            @QueryParam("b") String b,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Forwards with the arguments in the same order, so each corner keeps its meaning.
        return queryByExtentGet(tableName, where, l, t, r, b, distance, rtnType);
    }

    /***
     *
     * @Methods: [GET]
     * @Method: queryByOvalGet
     * @描述：圆形缓冲分析
     * @param tableName
     * @param where
     * @param x
     * @param y
     * @param r
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByOval")
    @Produces("text/html")
    public String queryByOvalGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("x") String x,
            @QueryParam("y") String y,
            @QueryParam("r") String r,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Unlike the other endpoints, this one shapes the geometry locally with JTS before the
        // service call.
        try {
            WKTReader reader = new WKTReader();
            StringBuilder bulider = new StringBuilder();
            bulider.append("POINT(").append(x).append(" ").append(y).append(")");
            // WKTReader.read throws a ParseException when x or y is missing or not numeric, and
            // the catch turns that into the error string.
            Geometry p = reader.read(bulider.toString());
            // JTS buffers the point by radius r with 3 segments per quadrant, which gives a
            // 12-sided polygon rather than a true circle. For example, x=100, y=50, r=10 yields
            // vertices 10 units from (100, 50), one every 30 degrees. Double.valueOf throws on a
            // missing or non-numeric r.
            Geometry buffer = p.buffer(Double.valueOf(r), 3);
            // toText writes the polygon back as WKT, so the service gets the same kind of input as
            // the other endpoints and buffers this polygon a second time, by distance.
            JSONObject json = buffer(buffer.toText(), distance, tableName, where);
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByOval", "圆形缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: queryByOvalPost
     * @描述：圆形缓冲分析
     * @param tableName
     * @param where
     * @param x
     * @param y
     * @param r
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByOval")
    @Produces("text/html")
    public String queryByOvalPost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("x") String x,
            @QueryParam("y") String y,
            @QueryParam("r") String r,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Forwards unchanged; the radius r and the buffer distance stay separate inputs.
        return queryByOvalGet(tableName, where, x, y, r, distance, rtnType);
    }

    /***
     *
     * @Methods: [GET]
     * @Method: bufferByPolylineGet
     * @描述：线缓冲分析
     * @param tableName
     * @param where
     * @param coordinates
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByPolyline")
    @Produces("text/html")
    public String bufferByPolylineGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("coordinates") String coordinates,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Same flow as bufferByPoint, with the geometry built from a coordinate list.
        try {
            StringBuilder bulider = new StringBuilder();
            // coordinates is inserted verbatim between the parentheses, so "1 2,3 4" gives
            // LINESTRING(1 2,3 4). The text must already be in WKT point syntax: a space between x
            // and y, and commas between points.
            bulider.append("LINESTRING(").append(coordinates).append(")");
            JSONObject json = buffer(bulider.toString(), distance, tableName, where);
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByPolyline", "线缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: bufferByPolylinePost
     * @描述：线缓冲分析
     * @param tableName
     * @param where
     * @param coordinates
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByPolyline")
    @Produces("text/html")
    public String bufferByPolylinePost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("coordinates") String coordinates,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Forwards unchanged to the GET handler.
        return bufferByPolylineGet(tableName, where, coordinates, distance, rtnType);
    }

    /***
     *
     * @Methods: [GET]
     * @Method: bufferByPolygonGet
     * @描述：面缓冲分析
     * @param tableName
     * @param where
     * @param coordinates
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByPolygon")
    @Produces("text/html")
    public String bufferByPolygonGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("coordinates") String coordinates,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Same flow as bufferByPolyline, but the coordinates become a polygon.
        try {
            StringBuilder bulider = new StringBuilder();
            // Produces a single outer ring with no holes. WKT requires that ring to be closed, so
            // coordinates must repeat its first point at the end, as in "0 0,4 0,4 4,0 0".
            bulider.append("POLYGON((").append(coordinates).append("))");
            JSONObject json = buffer(bulider.toString(), distance, tableName, where);
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByPolygon", "面缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: bufferByPolygonPost
     * @描述：面缓冲分析
     * @param tableName
     * @param where
     * @param coordinates
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByPolygon")
    @Produces("text/html")
    public String bufferByPolygonPost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("coordinates") String coordinates,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Forwards unchanged to the GET handler.
        return bufferByPolygonGet(tableName, where, coordinates, distance, rtnType);
    }

    /***
     *
     * @Methods: [GET]
     * @Method: bufferByWKTGet
     * @描述：WKT空间格式缓冲分析
     * @param tableName
     * @param where
     * @param wkt
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @GET
    @Path("bufferByWKT")
    @Produces("text/html")
    public String bufferByWKTGet(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("wkt") String wkt,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // No WKT is built here; the text reaches the service exactly as it arrived in the query
        // string.
        try {
            // The wkt value is not URL-decoded in this class, unlike tableName inside buffer().
            JSONObject json = buffer(wkt, distance, tableName, where);
            if (rtnType != null && "json".equals(rtnType))
                return json.toString();
            Document doc = ElementUtil.getRestFunctionXML(json, "buffer", "bufferByWKT", "WKT空间格式缓冲分析");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /***
     *
     * @Methods: [POST]
     * @Method: bufferByWKTPost
     * @描述：WKT空间格式缓冲分析
     * @param tableName
     * @param where
     * @param wkt
     * @param distance
     * @param rtnType
     * @return java.lang.String
     *
     */
    @POST
    @Path("bufferByWKT")
    @Produces("text/html")
    public String bufferByWKTPost(
            @QueryParam("tableName") String tableName,
            @QueryParam("where") String where,
            @QueryParam("wkt") String wkt,
            @QueryParam("distance") String distance,
            @QueryParam("f") String rtnType) {
        // Forwards unchanged to the GET handler.
        return bufferByWKTGet(tableName, where, wkt, distance, rtnType);
    }

    /***
     *
     * @Methods: buffer
     * @描述：缓冲分析
     * @param wkt
     * @param distance
     * @param tableName
     * @param where
     * @return net.sf.json.JSONObject
     *
     */
    private JSONObject buffer(String wkt, String distance, String tableName,
                              String where) throws Exception {
        // The bean is serialized to JSON by json-lib just before the service call, so the
        // properties set here are the whole request the service sees.
        AgLayerBufferParam agLayerBufferParam = new AgLayerBufferParam();
        // The distance stays a string; no parsing or range check happens in this class.
        agLayerBufferParam.setDistance(distance);
        // The service takes a list of geometries, but every endpoint here sends exactly one. That
        // is why only index 0 of each result list is read below.
        List<String> lists = new ArrayList<String>();
        lists.add(wkt);
        agLayerBufferParam.setGeometry(lists);
        // Layer querying is optional. A null or blank table name, or the word null in any case
        // with surrounding spaces, skips it, and only the buffer shape is then requested. In that
        // case the where argument is dropped as well.
        if (tableName != null && !tableName.trim().equals("") && !tableName.trim().toUpperCase().equals("NULL")) {
            // URLDecoder turns %XX escapes into UTF-8 characters and '+' into spaces. The where
            // clause is not decoded.
            tableName = (tableName == null ? null : URLDecoder.decode(tableName,
                    "UTF-8"));

            // One layer entry pairs the decoded table name with the where condition as received.
            List<AgLayerQueryParam> layerParams = new ArrayList<AgLayerQueryParam>();
            AgLayerQueryParam agLayerQueryParam = new AgLayerQueryParam();
            agLayerQueryParam.setLayerName(tableName);
            agLayerQueryParam.setWhere(where);
            layerParams.add(agLayerQueryParam);
            agLayerBufferParam.setLayerParams(layerParams);
        }
        // Collects the output; it is filled only after the service call succeeds.
        JSONObject json = new JSONObject();
        // The last two service arguments are passed as null.
        AgBufferResult agBufferResult = agSpatialBufferService.SpatialBuffer(JSONObject.fromObject(agLayerBufferParam).toString(), null, null);
        // Only the first buffer geometry is read. If the service returns an empty list, get(0)
        // throws, and the endpoint answers with its error string.
        json.put("bufferGeometry", agBufferResult.getBufferGeometry().get(0).getWkt());
        // Features come from the first feature set only. When there is no feature set, the datas
        // key is left out, so a caller without a table name gets just bufferGeometry.
        if (agBufferResult.getFeatureSets() != null && agBufferResult.getFeatureSets().size() != 0)
            json.put("datas", agBufferResult.getFeatureSets().get(0).getFeatures());
        return json;
    }

    /***
     *
     * @Methods: getMetaData
     * @描述：输出元数据
     * @param request
     * @return java.lang.String
     *
     */
    @GET
    @Path("getMetaData")
    @Produces("text/xml")
    public String getMetaData(
            @Context HttpServletRequest request
    ) {
        // A new document is built on each request. The request object is passed to ElementUtil for
        // each function entry, along with the service name.
        Document doc = DocumentHelper.createDocument();
        String serverName = "buffer";
        // This is the return-format text advertised for five of the functions; bufferByPolygon
        // passes "jsonString" instead.
        String rtnString = "xml/json";
        // Creates the root service element. Each function element below is attached to it, and
        // each parameter is attached to its function.
        Element serviceEle = ElementUtil.getMetaDataHead(doc, serverName, "综合展示平台提供的外部图层编辑接口");
        //函数一
        Element functionEle1 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByPoint", "点缓冲分析", rtnString, request, serverName);
        // Each parameter entry records a name, the Java type text "class java.lang.String" and a
        // Chinese description that readers of the metadata see.
        ElementUtil.getMetaDataParam(functionEle1, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle1, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle1, "x", String.class.toString(), "缓冲点X坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle1, "y", String.class.toString(), "缓冲点y坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle1, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle1, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        //函数二
        Element functionEle2 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByExtent", "矩形缓冲分析", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(functionEle2, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle2, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle2, "l", String.class.toString(), "左上角X坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle2, "t", String.class.toString(), "左上角Y坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle2, "r", String.class.toString(), "右下角X坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle2, "b", String.class.toString(), "右下角Y坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle2, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle2, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        //函数三
        Element functionEle3 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByOval", "圆形缓冲分析", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(functionEle3, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle3, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle3, "x", String.class.toString(), "X坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle3, "y", String.class.toString(), "Y坐标（不能为空）");
        ElementUtil.getMetaDataParam(functionEle3, "r", String.class.toString(), "圆形半径（不能为空）");
        ElementUtil.getMetaDataParam(functionEle3, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle3, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        //函数四
        Element functionEle4 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByPolyline", "线缓冲分析", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(functionEle4, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle4, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle4, "coordinates", String.class.toString(), "线坐标点字符串('x,y x1,y1 x2,y2')（不能为空）");
        ElementUtil.getMetaDataParam(functionEle4, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle4, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        //函数五
        Element functionEle5 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByPolygon", "面缓冲分析", "jsonString", request, serverName);
        ElementUtil.getMetaDataParam(functionEle5, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle5, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle5, "coordinates", String.class.toString(), "线坐标点字符串('x,y x1,y1 x2,y2 x3,y3 x,y')（不能为空）");
        ElementUtil.getMetaDataParam(functionEle5, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle5, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        //函数六
        Element functionEle6 = ElementUtil.getMetaDataFunction(serviceEle, "bufferByWKT", "WKT空间格式缓冲分析", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(functionEle6, "tableName", String.class.toString(), "缓冲分析后查询的图层表名(为空时则不进行图层查询，只返回缓冲范围)");
        ElementUtil.getMetaDataParam(functionEle6, "where", String.class.toString(), "缓冲分析后查询的图层的条件");
        ElementUtil.getMetaDataParam(functionEle6, "wkt", String.class.toString(), "wkt格式字符串（不能为空）");
        ElementUtil.getMetaDataParam(functionEle6, "distance", String.class.toString(), "缓冲距离（不能为空）");
        ElementUtil.getMetaDataParam(functionEle6, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        // The whole document is returned as a string, with content type text/xml.
        return doc.asXML();
    }
}
