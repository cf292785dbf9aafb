/*
 * Serves two base-information queries under the "baseInfo" path: the vector layer list from the
 * layer service and the road-path list from the system service. Each GET handler renders its list
 * as a JSON array when f=json, and otherwise as an XML envelope from ElementUtil. Each POST
 * handler forwards to the matching GET handler. getMetaData returns an XML description of both
 * functions.
 */
package com.ixderio.rest;

import com.ixderio.agcom.common.ElementUtil;
import com.ixderio.agcom.system.bean.RoadPath;
import com.ixderio.agcom.system.service.IAgComLayerService;
import com.ixderio.agcom.system.service.IAgComSystemService;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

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
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * 基础信息查询类 REST服务
 *
 */

@Path("baseInfo")
@Singleton
@Autowire
public class BaseInfo {

    /**
     * Both services are injected by Spring into this singleton resource and shared across
     * requests.
     */
    @Autowired
    private IAgComLayerService agComLayerService;
    @Autowired
    private IAgComSystemService agComSystemService;

    /**
     * 获取所有矢量图层信息
     */
    @GET
    @Path("getAllVectorLayerInfo")
    @Produces("text/html")
    public String getAllVectorLayerInfoGet(@QueryParam("f") String rtnType, @Context HttpServletRequest request){
        try {
            // The layer type is passed as the fixed string "3". The returned list is the only data
            // both output branches render.
            List<AgSupLayer> layerList = agComLayerService.getLayerByLayerType("3");
            if (rtnType != null && "json".equals(rtnType) )
            {
                JSONArray json = JSONArray.fromObject(layerList);
                return json.toString();
            }

            else
            {
                // Unlike the JSON branch, the XML branch hands the raw bean list to ElementUtil
                // instead of a JSONArray.
                Document doc = ElementUtil.getRestFunctionXML(layerList, "baseInfo", "getAllVectorLayerInfo", "获取所有矢量图层及其字段信息");
                return doc.asXML();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return "{error:"+e.getMessage()+"}";
        }
    }

    @POST
    @Path("getAllVectorLayerInfo")
    @Produces("text/html")
    public String getAllVectorLayerInfoPost(@QueryParam("f") String rtnType, @Context HttpServletRequest request){
        // Returns exactly what the GET handler returns, and the query parameter is read from the
        // URL for POST as well.
        return getAllVectorLayerInfoGet(rtnType, request);
    }


    /**
     * 获取全部路网数据信息
     * @param rtnType  数据返回格式（默认为xml），f=json  f=xml
     */
    @GET
    @Path("getAllRoadPath")
    @Produces("text/html")
    public String getAllRoadPathGet(@QueryParam("f") String rtnType, @Context HttpServletRequest request){
        try {
            List<RoadPath> list = agComSystemService.getRoadPathList();
            // Any f value other than exactly "json", including a missing one, produces XML.
            if (rtnType!=null&&"json".equals(rtnType))
            {
                JSONArray json = JSONArray.fromObject(list);
                return json.toString();
            }   //判断返回值是xml格式还是json格式
            else {
                Document doc = ElementUtil.getRestFunctionXML(list, "baseInfo", "getAllRoadPath", "获取全部路网数据信息");
                return doc.asXML();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return "{error:"+e.getMessage()+"}";
        }
    }

    @POST
    @Path("getAllRoadPath")
    @Produces("text/html")
    public String getAllRoadPathPost(@QueryParam("f") String rtnType, @Context HttpServletRequest request){
        return getAllRoadPathGet(rtnType, request);
    }

    @GET
    @Path("getMetaData")
    @Produces("text/xml")
    public String getMetaData( @Context HttpServletRequest request )
    {
        // Each getMetaDataFunction call must come before the getMetaDataParam call that uses its
        // returned element, because f is reassigned per function.
        Document doc = DocumentHelper.createDocument();
        String serverName = "baseInfo";
        String rtnString = "xml/json";
        Element methods = ElementUtil.getMetaDataHead(doc, serverName, "综合展示平台提供的外部基础信息查询接口");
        Element f;
        f = ElementUtil.getMetaDataFunction(methods, "getAllVectorLayerInfo", "获取所有矢量图层及其字段信息", rtnString, request,serverName);
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

        f = ElementUtil.getMetaDataFunction(methods, "getAllRoadPath", "获取全部路网数据信息", rtnString, request,serverName);
        ElementUtil.getMetaDataParam(f, "f", String.class.toString(), "数据返回格式（默认为xml）f=json f=xml");

        return doc.asXML();
    }
}
