/*
 * Jersey resource under "spatial" that exposes spatial queries, buffer analysis, layer keyword
 * search, nearby-address lookup, group and field statistics, and layer editing. Each handler reads
 * the request body or its path and query parameters and delegates to an injected Spring service.
 * It then serializes the result with json-lib's JSONArray or JSONObject. Most handlers fill a
 * missing userId or projectId from the session attributes "user" and "CURR_PROJECT_ID". As a
 * singleton, one instance serves all requests; it holds only service references, and request
 * values live in local variables.
 */
package com.ixderio.agcom.rest;

import com.ixderio.agcom.spatial.bean.AgBufferResult;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgFieldStats;
import com.ixderio.agcom.spatial.service.IAgSpatialBufferService;
import com.ixderio.agcom.spatial.service.IAgSpatialModifyService;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.spatial.service.IAgSpatialStatsService;
import com.ixderio.agcom.system.bean.AgEnum;
import com.ixderio.agcom.system.bean.SearchAddress;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.ixderio.agcom.system.service.IAgComLayerUrlService;
import com.ixderio.agcom.system.service.IAgComRestUtilsService;
import com.ixderio.agcom.webservice.WebsConstantsUtil;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.codehaus.jettison.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 空间REST
 */
@Path("spatial")
@Singleton
@Autowire
public class SpatialRest {
    /**
     * Reads the raw POST body for spatialQuery, spatialBuffer and updateLayerInfo.
     */
    @Autowired
    private IAgComRestUtilsService agComRestUtilsService;
    /**
     * Serves spatialQuery, queryLayers, SearchNearQuery, getAddressPoint and getLayerGroupInfo.
     */
    @Autowired
    private IAgSpatialQueryService agSpatialQueryService;

    @Autowired
    private IAgSpatialBufferService agSpatialBufferService;
    
    @Autowired
    private IAgSpatialModifyService agSpatialModifyService;

    @Autowired
    private IAgSpatialStatsService agSpatialStatsService;

    /**
     * Used only in getFieldStats, for layer ids containing "mis_".
     */
    @Autowired
    private IAgComLayerUrlService agComLayerUrlService;

    /**
     * Supplies the code-to-label maps used for aliases, and the table lookup for non-"mis_"
     * layers.
     */
    @Autowired
    private IAgComLayerService agComLayerService;

    /**
     * Writes one system log entry per edited item in updateLayerInfo.
     */
    @Autowired
    private WebsConstantsUtil websConstantsUtil;
    /**
     * 根据图层id或者服务地址和wkt,返回图层的要素
     *
     * @return
     */
    @POST
    @Path("spatialQuery")
    @Produces("application/json")
    public String spatialQuery(InputStream is,@QueryParam("userId") Long userId, @QueryParam("projectId") Long projectId,@Context HttpServletRequest request) {
        String js = null;
        try {
            // An empty body becomes "[{}]", so the service gets an array holding one empty object.
            // A null body would throw on equals and be reported by the catch.
            String post = agComRestUtilsService.pasePostInputStream(request, is);
            if(post.equals("")){
                post = "[{}]";
            }
            // An explicit userId query parameter wins over the session user. If neither is
            // present, null is passed on.
            if(userId == null) {
                if (request.getSession().getAttribute("user")!= null) {
                    userId = ((User) request.getSession().getAttribute("user")).getId();
                }
            }
            if(projectId == null) {
                if (request.getSession().getAttribute("CURR_PROJECT_ID")!= null) {
                    // The attribute is turned into text and then parsed. A non-numeric value
                    // throws NumberFormatException, which the catch below turns into the error
                    // string.
                    projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
                }
            }
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId(post, userId, projectId);
            // json-lib serializes each AgFeatureSet through its bean getters.
            JSONArray j = JSONArray.fromObject(agFeatureSets);
            js = j.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is concatenated as is, so a null message yields
            // "{error:null}".
            return "{error:" + e.getMessage() + "}";
        }
        return js;
    }



    /**
     * 空间缓冲区分析
     * @return json
     */
    @POST
    @Path("spatialBuffer")
    @Produces("application/json")
    public String spatialBuffer(InputStream is,@QueryParam("userId") Long userId, @QueryParam("projectId") Long projectId,@Context HttpServletRequest request){
        String js = null;
        try {
            String post = agComRestUtilsService.pasePostInputStream(request, is);
            // Unlike spatialQuery, an empty body here becomes a single empty object "{}", because
            // the buffer service returns one result object.
            if(post.equals("")) {
                post = "{}";
            }

            if(userId == null) {
                if (request.getSession().getAttribute("user")!= null) {
                    userId = ((User) request.getSession().getAttribute("user")).getId();
                }
            }
            if(projectId == null) {
                if (request.getSession().getAttribute("CURR_PROJECT_ID")!= null) {
                    projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
                }
            }
            AgBufferResult agBufferResult = agSpatialBufferService.SpatialBuffer(post, userId, projectId);
            // Serialized as a single object, not an array.
            JSONObject json =JSONObject.fromObject(agBufferResult);
            js = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
        return js;
    }

    /**
     * 根据图层名称进行多图层、模糊识别查询
     * @param layerNames 图层名称"'xx区域-热词查询','因'"
     * @param value 热词名称
     * @param geometry wkt格式范围,空为全范围
     * @param distance 查询范围
     * @param startNum 起始页
     * @param endNum 展示条数
     * @return
     */
    @GET
    @Path("queryLayers/{layerNames}/{value}/{geometry}/{distance}")
    @Produces("text/html")
    public String queryLayers(@PathParam("layerNames")  String layerNames, @PathParam("value")  String value, @PathParam("geometry")  String geometry, @PathParam("distance")  String distance
    ,@QueryParam("startNum") String startNum,@QueryParam("endNum") String endNum,@QueryParam("userId") Long userId,@QueryParam("projectId") Long projectId,@Context HttpServletRequest request){
        try {
            // Only layerNames and value are decoded here; geometry and distance reach the service
            // as the container delivered them.
            layerNames = URLDecoder.decode(layerNames, "UTF-8");
            value = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This session fallback sits outside any try block. A non-numeric CURR_PROJECT_ID
        // therefore propagates to Jersey instead of coming back as an error string.
        if(userId == null) {
            if (request.getSession().getAttribute("user")!= null) {
                userId = ((User) request.getSession().getAttribute("user")).getId();
            }
        }
        if(projectId == null) {
            if (request.getSession().getAttribute("CURR_PROJECT_ID")!= null) {
                projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
            }
        }
        JSONArray j = null;
        try {
            // startNum and endNum are passed as raw strings and are null when omitted.
            List lists = agSpatialQueryService.queryLayers(layerNames, value, geometry, distance,startNum,endNum, userId, projectId);
            j = JSONArray.fromObject(lists);
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
        // j is non-null here because the catch block returns early.
        return j.toString();
    }



    /**
     * 就近匹配查询
     * @param lx
     * @param wkt 坐标：wkt格式
     * @param distance 空间缓冲区范围（米）
     * @return
     */
    @GET
    @Path("SearchNearQuery/{lx}/{wkt}/{distance}")
    @Produces("text/html")
    public String SearchNearQuery(@PathParam("lx")  String lx, @PathParam("wkt")  String wkt, @PathParam("distance")  String distance,@QueryParam("userId") Long userId,@QueryParam("projectId") Long projectId,@Context HttpServletRequest request){
        String js = null;
        try {
            if(userId == null) {
                if (request.getSession().getAttribute("user")!= null) {
                    userId = ((User) request.getSession().getAttribute("user")).getId();
                }
            }
            if(projectId == null) {
                if (request.getSession().getAttribute("CURR_PROJECT_ID")!= null) {
                    projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
                }
            }
            // Decoding runs inside the try block, so any failure comes back as the error string.
            // distance is passed undecoded.
            lx = URLDecoder.decode(lx, "UTF-8");
            wkt = URLDecoder.decode(wkt, "UTF-8");
            List<SearchAddress> result = agSpatialQueryService.SearchNearQuery(lx, wkt, distance, userId, projectId);
            JSONArray json =JSONArray.fromObject(result);
            js = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{error:" + e.getMessage() + "}";
        }
        return js;
    }

    /**
     * 获取外网门牌点中心点
     * @return
     * @throws org.codehaus.jettison.json.JSONException
     */
    @GET
    @Path("getAddressPoint/{table}/{objectid}")
    @Produces("application/json")
    public String getAddressPoint(@PathParam("table") String table,@PathParam("objectid") String objectid) throws JSONException {
        // Stays null, so a failed lookup returns null after the stack trace is printed.
        String post = null;
        try {
            return agSpatialQueryService.getAddressPoint(table, objectid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * Lists the distinct group values of a layer field, each paired with a display label. Any
     * exception yields a null response.
     */
    @GET
    @Path("getLayerGroupInfo")
    @Produces("application/json")
    public String getLayerGroupInfo(@QueryParam("projectLayerId") String projectLayerId,@QueryParam("groupField") String groupField,@QueryParam("where") String where) throws JSONException {
        String post = null;
        try {
            if(groupField!= null) {
                groupField = URLDecoder.decode(groupField, "UTF-8");
            }
            if(where!= null) {
                where = URLDecoder.decode(where, "UTF-8");
            }
            List<String> list = agSpatialQueryService.getLayerGroupInfo(projectLayerId, groupField,where);
            // The third argument is false here, as in the non-"mis_" branch of getFieldStats.
            Map<String, String> enumValue = agComLayerService.getEnumValue(projectLayerId,groupField,false);
            List<AgEnum> resultList = new ArrayList<>();
            int il = list.size();
            for(int i=0;i< il;i++){
                // The label comes from the enum map when it holds a non-null entry for the value;
                // otherwise it is the raw value. Example: values ["1","2"] with map {"1":"A"} give
                // pairs ("1","A") and ("2","2").
                AgEnum agEnum = new AgEnum(list.get(i),enumValue!= null && !enumValue.isEmpty() && enumValue.get(list.get(i))!=null? enumValue.get(list.get(i)): list.get(i));
                resultList.add(agEnum);
            }
            return JSONArray.fromObject(resultList).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * 获取字段的统计结果
     * @param projectLayerId
     * @param fieldName 字段名
     * @param wkt 空间范围
     * @param where 其他条件
     * @param statsType 统计类型:SUM：求和、AVG: 平均值、MIN:最小值、MAX:最大值
     *                   STDDEV: 标准差、VARIANCE:方差、COUNT:计数
     * @param request
     * @return
     */
    @GET
    @Path("getFieldStats/{projectLayerId}/{fieldName}/{wkt}/{where}/{statsType}/{statsField}")
    @Produces("application/json")
    public String getFieldStats(@PathParam("projectLayerId") String projectLayerId, @PathParam("fieldName") String fieldName, @PathParam("wkt") String wkt, @PathParam("where") String where, @PathParam("statsType") String statsType, @PathParam("statsField") String statsField,
                                @QueryParam("userId") Long userId,@QueryParam("projectId") Long projectId,@Context HttpServletRequest request) throws Exception {
        List<AgFieldStats> agFieldStats = null;
        try{
            // The four decodes run in sequence, and any failure is silently swallowed. If decoding
            // where fails, statsField and wkt stay undecoded while fieldName is already decoded.
            // projectLayerId and statsType are never decoded.
            fieldName = URLDecoder.decode(fieldName,"UTF-8");
            where = URLDecoder.decode(where,"UTF-8");
            statsField = URLDecoder.decode(statsField,"UTF-8");
            wkt = URLDecoder.decode(wkt,"UTF-8");
        }catch (Exception e){

        }
        if(userId == null) {
            if (request.getSession().getAttribute("user")!= null) {
                userId = ((User) request.getSession().getAttribute("user")).getId();
            }
        }
        if(projectId == null) {
            if (request.getSession().getAttribute("CURR_PROJECT_ID")!= null) {
                projectId = Long.valueOf(request.getSession().getAttribute("CURR_PROJECT_ID").toString());
            }
        }
        Map<String, String> enumValue = null;
        // "mis_" anywhere in the id selects the URL-service branch, and every occurrence is
        // stripped. For example, "mis_12" becomes "12", and the enum lookup then passes true.
        if(projectLayerId.indexOf("mis_") != -1){
            agFieldStats = agComLayerUrlService.getMISFieldStats(projectLayerId.replace("mis_",""), fieldName, wkt, where, statsType, statsField, userId, projectId);
            enumValue = agComLayerService.getEnumValue(projectLayerId.replace("mis_",""),fieldName,true);
        }else{
            // Otherwise the id must parse as a long. A NumberFormatException escapes, because this
            // method has no catch around it and declares throws Exception.
            Map layerMap = agComLayerService.getVectorLayerName(new Long(projectLayerId));
            // A missing TABLE entry sends a null table name to the stats service.
            String tableName = layerMap.get("TABLE") != null? layerMap.get("TABLE").toString() : null;
            agFieldStats = agSpatialStatsService.getFieldStats(tableName, fieldName, wkt, where, statsType, statsField, userId, projectId);
            enumValue = agComLayerService.getEnumValue(projectLayerId,fieldName,false);
        }
        // Each result's alias is looked up by its statsField value. Keys missing from the map set
        // the alias to null.
        if(enumValue!= null && !enumValue.isEmpty()){
            int il = agFieldStats.size();
            for(int i=0;i< il;i++){
                agFieldStats.get(i).setStatsAlias(enumValue.get(agFieldStats.get(i).getStatsField()));
            }
        }
        JSONArray json =JSONArray.fromObject(agFieldStats);
        return json.toString();
    }

    /**
     * 更新图层信息
     * @param is
     */
    @POST
    @Path("updateLayerInfo")
    @Produces("application/json")
    public String updateLayerInfo(InputStream is,@Context HttpServletRequest request){
        try {
            String post = agComRestUtilsService.pasePostInputStream(request, is);
            // An empty body becomes one empty object. Its getString("type") then throws a json-lib
            // JSONException for the missing key, which is returned as an error.
            if(post.equals("")) {
                post = "[{}]";
            }
            JSONArray array = JSONArray.fromObject(post);
            int il = array.size();
            for (int i = 0;i < il; i++) {
                // Items are dispatched by "type": "delete" and "add" are matched exactly, and any
                // other value is treated as an update.
                if (array.getJSONObject(i).getString("type").equals("delete")) {
                    agSpatialModifyService.deleteLayerInfo(array.getJSONObject(i));
                    // The log records the userId request parameter, not the session user, along
                    // with the client address and a fixed code per operation. It logs the whole
                    // request body, so an n-item batch writes the full body n times.
                    websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(),"01-001-002-0014","数据编辑模块","删除图层数据:"+post);

                } else if(array.getJSONObject(i).getString("type").equals("add")) {
                    agSpatialModifyService.addLayerInfo(array.getJSONObject(i));
                    websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(),"01-001-002-0015","数据编辑模块","新增图层数据:"+post);
                }else{
                    agSpatialModifyService.updateLayerInfo(array.getJSONObject(i));
                    websConstantsUtil.systemLog(request.getParameter("userId"),request.getRemoteAddr(),"01-001-002-0010","数据编辑模块","更新图层数据:"+post);
                }
            }
        } catch (Exception e) {
            // Items are handled in order, so a failure stops the loop. Earlier items already
            // passed to the service are not undone by this method, and no stack trace is printed.
            return "{error:" + e.getMessage() + "}";
        }
        // Plain text "success", returned only when every item was processed.
        return "success";
    }
}
