/*
 * Exposes layer-editing REST endpoints under "modify" and hands the real work to two injected
 * services. add, update and delete each pack their query parameters into a JSONObject and pass it
 * to the spatial modify service. update and delete first turn a usable id into a key condition,
 * using the layer's key column looked up through the layer service. Each verb returns the service
 * string as is when f=json, and otherwise wraps it in a dom4j XML document. Every POST handler
 * forwards to its GET twin, so both verbs behave the same.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.spatial.service.IAgSpatialModifyService;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 类说明
 * </p>
 * <p>
 * modify模块对外的REST服务
 * </p>
 */
@Path("modify")
@Singleton
@Autowire
public class LayerModify {
    /**
     * Spring injects this through the class-level Autowire. It is used only to read a layer's base
     * info, mainly its KEYNAME column, when update or delete receives an id.
     */
    @Autowired
    private IAgComLayerService agComLayerService;
    /**
     * Performs the actual add, update and delete calls. Each call takes a JSONObject built by the
     * matching handler and returns the result string that is echoed or wrapped in XML.
     */
    @Autowired
    private IAgSpatialModifyService agSpatialModifyService;

    /**
     * Turns a caller-supplied id into the right-hand side of the "KEY = value" condition that
     * update and delete build. The id is trimmed first, and a null id is never passed in because
     * both callers check it beforehand.
     */
    private static String toSqlLiteral(String id) {
        String v = id.trim();
        // Values that already look numeric or already look like a quoted literal are kept as they
        // are. For example, "42" stays 42, "-3.5" stays -3.5, and "'abc'" stays 'abc'.
        if (v.matches("-?\\d+(\\.\\d+)?") || v.matches("'([^']|'')*'")) {
            return v;
        }
        // Any other value has each single quote doubled and is wrapped in quotes. For example,
        // O'Neil becomes 'O''Neil', and abc becomes 'abc'.
        return "'" + v.replace("'", "''") + "'";
    }

    /**
     * createGet
     * <p>
     * 获得创建图层REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param attribute 字段信息(不能为空)
     * @param geoType   图层空间类型(POINT、Polyline、Polygon)(不能为空)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @GET
    @Path("create")
    @Produces(MediaType.TEXT_HTML)
    public String createGet(@QueryParam("tableName")
                            String tableName, @QueryParam("attribute")
                            String attribute, @QueryParam("geoType")
                            String geoType, @QueryParam("f")
                            String rtnType) {
        try {
            String rtnString = null;
            if (rtnType != null && "json".equals(rtnType)) {
                return rtnString;
            }
            Document doc = ElementUtil.getRestFunctionXML(rtnString, "modify", "create", "创建图层");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /**
     * createPost
     * <p>
     * 获得创建图层REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param attribute 字段信息(不能为空)
     * @param geoType   图层空间类型(POINT、Polyline、Polygon)(不能为空)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @POST
    @Path("create")
    @Produces(MediaType.TEXT_HTML)
    public String createPost(@QueryParam("tableName")
                             String tableName, @QueryParam("attribute")
                             String attribute, @QueryParam("geoType")
                             String geoType, @QueryParam("f")
                             String rtnType) {
        // The values come from the query string under both verbs, so a POST must send them as URL
        // parameters, not in a form body.
        return createGet(tableName, attribute, geoType, rtnType);
    }

    /**
     * addGet
     * <p>
     * 获得添加图层要素REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param attribute 要添加的图层字段信息(JSON格式)
     * @param wkt       要添加图层的空间信息(wkt格式)(不能为空)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @GET
    @Path("add")
    @Produces(MediaType.TEXT_HTML)
    public String addGet(@QueryParam("tableName")
                         String tableName, @QueryParam("attribute")
                         String attribute, @QueryParam("wkt")
                         String wkt, @QueryParam("f")
                         String rtnType) {
        try {
            // Key names are "tableName", "attribute", "geometry" and "type", and the service reads
            // the request from these names. Adding a feature carries no where condition.
            JSONObject params = new JSONObject();
            params.put("tableName", tableName);
            // The attribute text is parsed as JSON here, so malformed JSON throws and ends up in
            // the error string below.
            params.put("attribute", net.sf.json.JSONObject.fromObject(attribute));
            params.put("geometry", wkt);
            params.put("type", "add");
            String rtnString = agSpatialModifyService.addLayerInfo(params);
            // Only the exact lowercase value "json" returns the raw string. A null f, "xml",
            // "JSON" or anything else falls through to the XML wrapper.
            if (rtnType != null && "json".equals(rtnType)) {
                return rtnString;
            }
            // The raw result is passed with the service name, operation name and a Chinese
            // caption, and the helper builds the XML response from them.
            Document doc = ElementUtil.getRestFunctionXML(rtnString, "modify", "add", "新增图层要素");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /**
     * addPost
     * <p>
     * 获得添加图层要素REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param attribute 要添加的图层字段信息(JSON格式)
     * @param wkt       要添加图层的空间信息(wkt格式)(不能为空)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @POST
    @Path("add")
    @Produces(MediaType.TEXT_HTML)
    public String addPost(@QueryParam("tableName")
                          String tableName, @QueryParam("attribute")
                          String attribute, @QueryParam("wkt")
                          String wkt, @QueryParam("f")
                          String rtnType) {
        // Same behaviour as addGet, with the parameters still taken from the query string.
        return addGet(tableName, attribute, wkt, rtnType);
    }

    /**
     * updateGet
     * <p>
     * 获得更新图层信息REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param id        图层Id
     * @param where     where条件（当ID为空或null时起作用）
     * @param attribute 更新的图层字段信息(JSON格式)
     * @param wkt       更新图层空间信息(wkt格式)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @GET
    @Path("update")
    @Produces(MediaType.TEXT_HTML)
    public String updateGet(@QueryParam("tableName")
                            String tableName, @QueryParam("id")
                            String id, @QueryParam("where")
                            String where, @QueryParam("attribute")
                            String attribute, @QueryParam("wkt")
                            String wkt, @QueryParam("f")
                            String rtnType) {
        try {
            // An id counts only when it is non-null, not blank after trimming, and not the word
            // "null" in any letter case. Otherwise the caller's where condition is used unchanged.
            if (id != null && !id.trim().toUpperCase().equals("NULL") && !id.trim().equals("")) {
                // The table name is trimmed and upper-cased before the lookup, so "roads " and
                // "ROADS" find the same layer. With an id present and tableName null, this line
                // throws.
                Map<String, String> layerMap = agComLayerService.getLayerBaseInfoByName(tableName.trim().toUpperCase(), null);
                // When no layer info is found, the id is ignored and the original where is kept.
                // Otherwise any where the caller supplied is overwritten.
                if (layerMap != null) {
                    // 按图层主键字段（默认OBJECTID）拼接条件
                    where = (layerMap.get("KEYNAME") == null ? "OBJECTID" : layerMap.get("KEYNAME").toString()) + " = " + toSqlLiteral(id);
                }
            }
            // Same key layout as add, plus "where". The "type" value tells the service this is an
            // update.
            JSONObject params = new JSONObject();
            params.put("tableName", tableName);
            params.put("where", where);
            params.put("attribute", net.sf.json.JSONObject.fromObject(attribute));
            params.put("geometry", wkt);
            params.put("type", "update");
            // The where condition, whether built from the id or passed in, goes to the service as
            // a string.
            String rtnString = agSpatialModifyService.updateLayerInfo(params);
            if (rtnType != null && "json".equals(rtnType)) {
                return rtnString;
            }
            Document doc = ElementUtil.getRestFunctionXML(rtnString, "modify", "update", "更新图层信息");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /**
     * updatePost
     * <p>
     * 获得更新图层信息REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param id        图层Id
     * @param where     where条件（当ID为空时起作用）
     * @param attribute 更新的图层字段信息(JSON格式)
     * @param wkt       更新图层空间信息(wkt格式)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @POST
    @Path("update")
    @Produces(MediaType.TEXT_HTML)
    public String updatePost(@QueryParam("tableName")
                             String tableName, @QueryParam("id")
                             String id, @QueryParam("where")
                             String where, @QueryParam("attribute")
                             String attribute, @QueryParam("wkt")
                             String wkt, @QueryParam("f")
                             String rtnType) {
        // Forwards all six parameters in the same order that updateGet declares them.
        return updateGet(tableName, id, where, attribute, wkt, rtnType);
    }

    /**
     * deleteGet
     * <p>
     * 获得删除图层信息REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param id        要删除的图层要素id
     * @param where     要删除的图层条件(多个批量删除,当ID为null时 起作用)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @GET
    @Path("delete")
    @Produces(MediaType.TEXT_HTML)
    public String deleteGet(@QueryParam("tableName")
                            String tableName, @QueryParam("id")
                            String id, @QueryParam("where")
                            String where, @QueryParam("f")
                            String rtnType) {
        try {
            // Uses the same id test and key-condition building as updateGet, so an id takes
            // priority over where whenever the layer is found.
            if (id != null && !id.trim().toUpperCase().equals("NULL") && !id.trim().equals("")) {
                Map<String, String> layerMap = agComLayerService.getLayerBaseInfoByName(tableName.trim().toUpperCase(), null);
                if (layerMap != null) {
                    // 按图层主键字段（默认OBJECTID）拼接条件
                    where = (layerMap.get("KEYNAME") == null ? "OBJECTID" : layerMap.get("KEYNAME").toString()) + " = " + toSqlLiteral(id);
                }
            }

            // Only tableName and where are sent. A delete has no attribute, geometry or type
            // entry.
            JSONObject params = new JSONObject();
            params.put("tableName", tableName);
            params.put("where", where);
            String rtnString = agSpatialModifyService.deleteLayerInfo(params);
            if (rtnType != null && "json".equals(rtnType)) {
                return rtnString;
            }
            Document doc = ElementUtil.getRestFunctionXML(rtnString, "modify", "delete", "删除图层信息");
            return doc.asXML();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
    }

    /**
     * deletePost
     * <p>
     * 获得删除图层信息REST服务的方法
     * </p>
     *
     * @param tableName 图层表名(不能为空)
     * @param id        要删除的图层要素id
     * @param where     要删除的图层条件(多个批量删除,当ID为空时 起作用)
     * @param rtnType   数据返回格式（默认为xml）f=json f=xml
     * @return {String}
     */
    @POST
    @Path("delete")
    @Produces(MediaType.TEXT_HTML)
    public String deletePost(@QueryParam("tableName")
                             String tableName, @QueryParam("id")
                             String id, @QueryParam("where")
                             String where, @QueryParam("f")
                             String rtnType) {
        // Same behaviour as deleteGet, with the parameters read from the query string.
        return deleteGet(tableName, id, where, rtnType);
    }

    /**
     * getMetaData
     * <p>
     * 服务元数据
     * </p>
     *
     * @param request 当前请求
     * @return 元数据XML
     */
    @GET
    @Path("getMetaData")
    @Produces(MediaType.TEXT_XML)
    public String getMetaData(@Context
                              HttpServletRequest request) {
        // Describes the four operations as XML for clients. It builds a fresh document for each
        // request and calls no service, so it works even when the layer services are unavailable.
        Document doc = DocumentHelper.createDocument();
        String serverName = "modify";
        String rtnString = "xml/json";
        // Each function element returned below receives its own parameter entries, so every
        // getMetaDataParam call must follow the getMetaDataFunction call it belongs to.
        Element methods = ElementUtil.getMetaDataHead(doc, serverName, "综合展示平台提供的外部缓冲分析接口");
        // The request is passed along, which lets the helper build addresses relative to the
        // current server.
        Element f1 = ElementUtil.getMetaDataFunction(methods, "create", "创建图层", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f1, "tableName", String.class.toString(), "图层表名(不能为空)");
        ElementUtil.getMetaDataParam(f1, "attribute", String.class.toString(), "字段信息(不能为空)");
        ElementUtil.getMetaDataParam(f1, "geoType", String.class.toString(), "图层空间类型(POINT、Polyline、Polygon)(不能为空)");
        ElementUtil.getMetaDataParam(f1, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        Element f2 = ElementUtil.getMetaDataFunction(methods, "add", "新增图层要素", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f2, "tableName", String.class.toString(), "图层表名(不能为空)");
        ElementUtil.getMetaDataParam(f2, "attribute", String.class.toString(), "添加的图层字段信息(JSON格式)");
        ElementUtil.getMetaDataParam(f2, "wkt", String.class.toString(), "图层空间信息(wkt格式)(不能为空)");
        ElementUtil.getMetaDataParam(f2, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        Element f3 = ElementUtil.getMetaDataFunction(methods, "update", "更新图层信息", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f3, "tableName", String.class.toString(), "图层表名(不能为空)");
        ElementUtil.getMetaDataParam(f3, "attribute", String.class.toString(), "更新的图层字段信息(JSON格式)");
        ElementUtil.getMetaDataParam(f3, "wkt", String.class.toString(), "更新图层空间信息(wkt格式)");
        ElementUtil.getMetaDataParam(f3, "where", String.class.toString(), "要更新的图层条件(多个批量更新,当ID为空时 起作用)");
        ElementUtil.getMetaDataParam(f3, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        Element f4 = ElementUtil.getMetaDataFunction(methods, "delete", "删除图层信息", rtnString, request, serverName);
        ElementUtil.getMetaDataParam(f4, "tableName", String.class.toString(), "图层表名(不能为空)");
        ElementUtil.getMetaDataParam(f4, "id", String.class.toString(), "要删除的图层要素id");
        ElementUtil.getMetaDataParam(f4, "where", String.class.toString(), "要删除的图层条件(多个批量删除,当ID为空时 起作用)");
        ElementUtil.getMetaDataParam(f4, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");
        // The returned string is the XML text of the whole document built above.
        return doc.asXML();
    }
}
