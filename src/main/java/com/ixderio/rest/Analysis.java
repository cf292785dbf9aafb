/*
 * Exposes bus-transit queries as REST endpoints under the "analysis" path, and each handler passes
 * its query parameters straight to the injected bus-station service. Each result is converted to
 * JSON with json-lib. It is returned either as a JSON string when f=json, or wrapped in an XML
 * envelope built by ElementUtil.getRestFunctionXML. Each POST handler forwards to its GET
 * counterpart with the same query parameters, so both verbs behave identically. getMetaData
 * returns an XML description of these endpoints and their parameters. The resource is a Jersey
 * singleton, so the one injected service field is shared by all concurrent requests.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.system.bean.BusChangeInfo;
import com.ixderio.agcom.system.bean.BusStationInfo;
import com.ixderio.agcom.system.service.IAgComBusStationService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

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

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 分析接口类 REST服务
 *
 */

@Path("analysis")
@Singleton
@Autowire
public class Analysis {

    /**
     * Filled by Spring through Jersey's Autowire integration; because the resource is a singleton,
     * this one service instance handles every request.
     */
    @Autowired
    private IAgComBusStationService agComBusStationService;

    /**
     * Fuzzy search: decodes v, asks the service for matching stations, addresses and road names
     * for the given bcId, and renders the list as JSON or XML.
     */
    @GET
    @Path("bus/getListValue")
    @Produces("text/html")
    public String getListValueGet(@QueryParam("v") String v,
                                  @QueryParam("bcId") String bcId,
                                  @QueryParam("f") String rtnType) {
        try {
            try {
                // JAX-RS has already decoded the query parameter once, so this second decode only
                // changes values that still hold percent escapes or plus signs, e.g. "a+b" becomes
                // "a b". Null is passed through untouched. If decoding throws, the empty catch
                // keeps the original v.
                v = v != null ? URLDecoder.decode(v, "UTF-8") : null;
            }catch (Exception e){

            }
            List<BusStationInfo> list = agComBusStationService.getListValue(v, bcId);
            // Beans are turned into a JSON array through their getters, and this same array feeds
            // both output formats.
            JSONArray object = JSONArray.fromObject(list);
            // Only the exact value "json" selects JSON; a missing f, "xml", "JSON" or any other
            // value falls through to XML.
            if (rtnType != null && "json".equals(rtnType)) {
                return object.toString();
            } else {
                // The envelope carries the service name, the function path and a description,
                // along with the JSON array.
                Document doc = ElementUtil.getRestFunctionXML(object, "analysis",
                        "bus/getListValue", "模糊查询获取公交站点、地址和道路名称");
                return doc.asXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported in the response body as text of the form {error:message}
            // rather than as an HTTP error status. Callers must therefore inspect the body to
            // detect errors.
            return "{error:" + e.getMessage() + "}";
        }
    }

    @POST
    @Path("bus/getListValue")
    @Produces("text/html")
    public String containsPost(@QueryParam("v") String v,
                               @QueryParam("bcId") String bcId,
                               @QueryParam("f") String rtnType) {
        // POST reads the same values from the query string, not the request body, and returns
        // exactly what the GET handler returns.
        return getListValueGet(v, bcId, rtnType);
    }

    @GET
    @Path("bus/getStationGeometry")
    @Produces("text/html")
    public String getStationGeometryGet(@QueryParam("code") String code,
                                   @QueryParam("bcId") String bcId,
                                   @QueryParam("f") String rtnType) {
        try {
            try {
                // Same second decode as in getListValueGet: a null code is passed through, and on
                // a decoding error the original code is kept.
                code = code != null ? URLDecoder.decode(code, "UTF-8") : null;
            }catch (Exception e){

            }
            // The service returns the geometry as a single string, which is passed on without any
            // JSON conversion.
            String wkt = agComBusStationService.getStationGeometry(code, bcId);
            if (rtnType != null && "json".equals(rtnType)) {
                // With f=json the raw string is returned as is, not wrapped in a JSON object or
                // quoted.
                return wkt;
            } else {
                // The XML envelope receives the raw string rather than a JSON structure.
                Document doc = ElementUtil.getRestFunctionXML(wkt, "analysis",
                        "bus/getStationGeometry", "通过站点编号获取站点的空间信息");
                return doc.asXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    @POST
    @Path("bus/getStationGeometry")
    @Produces("text/html")
    public String getStationGeometryPost(@QueryParam("code") String code,
                                    @QueryParam("bcId") String bcId,
                                    @QueryParam("f") String rtnType) {
        return getStationGeometryGet(code, bcId, rtnType);
    }

    @GET
    @Path("bus/getStationOrPlaceName")
    @Produces("text/html")
    public String getStationOrPlaceNameGet(@QueryParam("x") String x,
                                   @QueryParam("y") String y,
                                   @QueryParam("distance") String distance,
                                   @QueryParam("bcId") String bcId,
                                   @QueryParam("f") String rtnType) {
        try {
            // x, y and distance stay strings here; any numeric parsing happens inside the service.
            BusStationInfo busStationInfo = agComBusStationService.getStationOrPlaceName(x, y, distance, bcId);
            // A single bean becomes one JSON object, not an array as in getListValueGet.
            JSONObject object = JSONObject.fromObject(busStationInfo);
            if (rtnType != null && "json".equals(rtnType)) {
                return object.toString();
            } else {
                Document doc = ElementUtil.getRestFunctionXML(object, "analysis",
                        "bus/getStationOrPlaceName", "获取某位置的公交站点或地名信息");
                return doc.asXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is passed through htmlEscape before it is embedded, so markup
            // characters in it reach the text/html response as entities.
            return "{error:" + htmlEscape(e.getMessage()) + "}";
        }
    }

    @POST
    @Path("bus/getStationOrPlaceName")
    @Produces("text/html")
    public String getStationOrPlaceNamePost(@QueryParam("x") String x,
                                    @QueryParam("y") String y,
                                    @QueryParam("distance") String distance,
                                    @QueryParam("bcId") String bcId,
                                    @QueryParam("f") String rtnType) {
        return getStationOrPlaceNameGet(x, y, distance, bcId, rtnType);
    }

    @GET
    @Path("bus/getBusRoute")
    @Produces("text/html")
    public String getBestLineGet(@QueryParam("start") String start,
                              @QueryParam("end") String end,
                              @QueryParam("startWkt") String startWkt,
                              @QueryParam("endWkt") String endWkt,
                              @QueryParam("outDistance") String outDistance,
                              @QueryParam("bcId") String bcId,
                              @QueryParam("f") String rtnType) {
        try {
            // Each map key becomes a property of the JSON object whose value is the array of that
            // key's BusChangeInfo entries.
            Map<String, List<BusChangeInfo>> infoMap = agComBusStationService.getBusRoute(start, end, startWkt, endWkt, outDistance, bcId);
            JSONObject object = JSONObject.fromObject(infoMap);
            if (rtnType != null && "json".equals(rtnType)) {
                return object.toString();
            } else {
                Document doc = ElementUtil.getRestFunctionXML(object, "analysis",
                        "bus/getBusRoute", "公交查询，获取所有换乘方案");
                return doc.asXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    @POST
    @Path("bus/getBusRoute")
    @Produces("text/html")
    public String getBestLinePost(@QueryParam("start") String start,
                              @QueryParam("end") String end,
                              @QueryParam("startWkt") String startWkt,
                              @QueryParam("endWkt") String endWkt,
                              @QueryParam("outDistance") String outDistance,
                              @QueryParam("bcId") String bcId,
                              @QueryParam("f") String rtnType) {
        return getBestLineGet(start, end, startWkt, endWkt, outDistance, bcId, rtnType);
    }

    @GET
    @Path("bus/getBusStationRouteGeometry")
    @Produces("text/html")
    public String getBusStationRouteGeometryGet(@QueryParam("routeCode") String routeCode,
                                           @QueryParam("scode") String scode,
                                           @QueryParam("ecode") String ecode,
                                           @QueryParam("distance") String distance,
                                           @QueryParam("bcId") String bcId,
                                           @QueryParam("f") String rtnType) {
        try {
            // A raw Map is returned by the service, and json-lib converts its entries as they are.
            Map infoMap = agComBusStationService.getBusStationRouteGeometry(routeCode, scode, ecode, distance, bcId);
            JSONObject object = JSONObject.fromObject(infoMap);
            if (rtnType != null && "json".equals(rtnType)) {
                return object.toString();
            } else {
                Document doc = ElementUtil.getRestFunctionXML(object, "analysis",
                        "bus/getBusStationRouteGeometry", "获取2公交站点的空间信息");
                return doc.asXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // As in getStationOrPlaceNameGet, the message is escaped before it is embedded in the
            // response.
            return "{error:" + htmlEscape(e.getMessage()) + "}";
        }
    }

    @POST
    @Path("bus/getBusStationRouteGeometry")
    @Produces("text/html")
    public String getBusStationRouteGeometryPost(@QueryParam("routeCode") String routeCode,
                                            @QueryParam("scode") String scode,
                                            @QueryParam("ecode") String ecode,
                                            @QueryParam("distance") String distance,
                                            @QueryParam("bcId") String bcId,
                                            @QueryParam("f") String rtnType) {
        return getBusStationRouteGeometryGet(routeCode, scode, ecode, distance, bcId, rtnType);
    }


    /**
     * Builds the XML self-description. Each getMetaDataFunction call adds a function element under
     * methods and reassigns f to it. The getMetaDataParam calls that follow attach their
     * parameters to that element, so each block of parameters must come after its own function
     * call.
     */
    @GET
    @Path("getMetaData")
    @Produces("text/xml")
    public String getMetaData(@Context HttpServletRequest request) {
        Document doc = DocumentHelper.createDocument();
        String serverName = "analysis";
        // Advertised for every function because each handler can emit either format.
        String rtnString = "xml/json";
        Element methods = ElementUtil.getMetaDataHead(doc, serverName, "综合展示平台提供的外部分析接口");
        Element f;

        f = ElementUtil.getMetaDataFunction(methods, "bus/getListValue", "模糊查询获取公交站点、地址和道路名称", rtnString, request, serverName);
        // String.class.toString() yields "class java.lang.String", which is the type text recorded
        // for each parameter.
        ElementUtil.getMetaDataParam(f, "v", String.class.toString(), "模糊查询值");
        ElementUtil.getMetaDataParam(f, "bcId", String.class.toString(), "公交换乘ID");
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（f=json）,默认不传递则返回xml");

        f = ElementUtil.getMetaDataFunction(methods, "bus/getStationGeometry", "通过站点编号获取站点的空间信息", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f, "code", String.class.toString(), "公交站点编号(不能为空)");
        ElementUtil.getMetaDataParam(f, "bcId", String.class.toString(), "公交换乘ID");
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（f=json）,默认不传递则返回xml");

        f = ElementUtil.getMetaDataFunction(methods, "bus/getStationOrPlaceName", "获取某位置的公交站点或地名信息", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f, "x", String.class.toString(), "位置的X坐标(不能为空)");
        ElementUtil.getMetaDataParam(f, "y", String.class.toString(), "位置的Y坐标(不能为空)");
        ElementUtil.getMetaDataParam(f, "distance", String.class.toString(), "对该位置的缓冲一个范围半径");
        ElementUtil.getMetaDataParam(f, "bcId", String.class.toString(), "公交换乘ID");
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（f=json）,默认不传递则返回xml");

        f = ElementUtil.getMetaDataFunction(methods, "bus/getBusRoute", "公交查询，获取所有换乘方案", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f, "start", String.class.toString(), "开始站点编号");
        ElementUtil.getMetaDataParam(f, "end", String.class.toString(), "目标站点编号");
        ElementUtil.getMetaDataParam(f, "startWkt", String.class.toString(), "开始空间位置(当开始站点编号为空时用到)");
        ElementUtil.getMetaDataParam(f, "endWkt", String.class.toString(), "目标空间位置(当目标站点编号为空时用到)");
        ElementUtil.getMetaDataParam(f, "outDistance", String.class.toString(), "输入不是站点编号时 搜索该位置多少范围内的站点、地名信息");
        ElementUtil.getMetaDataParam(f, "bcId", String.class.toString(), "公交换乘ID");
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（f=json）,默认不传递则返回xml");

        f = ElementUtil.getMetaDataFunction(methods, "bus/getBusStationRouteGeometry", "获取2公交站点的空间信息", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f, "routeCode", String.class.toString(), "公交线路编号");
        ElementUtil.getMetaDataParam(f, "scode", String.class.toString(), "开始公交站点编号");
        ElementUtil.getMetaDataParam(f, "ecode", String.class.toString(), "目标公交站点编号");
        ElementUtil.getMetaDataParam(f, "distance", String.class.toString(), "距离参数");
        ElementUtil.getMetaDataParam(f, "bcId", String.class.toString(), "公交换乘ID");
        // The f parameter is worded differently here than for the other four functions, but it is
        // handled the same way.
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

        return doc.asXML();
    }

    /**
     * The ampersand is replaced first so that the entities added by the later replacements are not
     * escaped again. For example, "a<b & c" becomes "a&lt;b &amp; c". A null message returns null,
     * which string concatenation renders as "null".
     */
    private static String htmlEscape(String s) {
        if (s == null) return null;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
