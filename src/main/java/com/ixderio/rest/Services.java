/*
 * Serves an HTML index page for the platform's REST services. For each request it works out the
 * server's base REST address, then returns one fixed table. Each table row names a service group
 * and its operations and links to that group's getMetaData address under the computed base.
 */
package com.ixderio.rest;

import com.sun.jersey.api.spring.Autowire;
import com.sun.jersey.spi.resource.Singleton;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * <p>类说明</p>
 * <p>AGCOM平台对外提供REST服务的信息展现</p>
 */
@Path("services")
@Singleton
@Autowire
public class Services {
    /**
     * getAllVectorLayerInfoGet
     * <p>获得AGCOM平台对外提供的REST服务列表页面</p>
     *
     * @param request 当前请求，用于拼接服务地址
     * @return 服务列表的HTML
     */
    @GET
    @Produces(MediaType.TEXT_HTML)
    public String getAllVectorLayerInfoGet(@Context HttpServletRequest request) {
        String url = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/rest";
        // The table has eight rows, one for each of baseInfo, roadRest, buffer, modify, query,
        // stats, topology and analysis, in that order. Each row links to url plus "/" plus the
        // group name plus "/getMetaData" and shows the same constant target namespace. Adding a
        // service means adding a row here by hand, because nothing in this class lists the
        // services.
        return "<div style=\"width:100%;height 100%\"><div align=\"center\" style=\"font-size: 18px\"><p>AGCOM平台对外提供REST服务列表</p></div>" +
                "<div align=\"center\" ><table border=\"1px\" width=\"100%\" height=\"100%\"><tr>" +
                "<td width=\"35%\">baseInfo<ul><li>getAllVectorLayerInfo</li><li>getAllRoadPath</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/baseInfo/getMetaData\">{" + "http://agcom.example" + "}baseInfo</a></br>Address:  &nbsp;&nbsp;" + url + "/baseInfo/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr>" + "<tr><td width=\"35%\">roadRest" +
                "<ul><li>getRoadDistance</li><li>getBestRoad</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/roadRest/getMetaData\">{" + "http://agcom.example" + "}roadRest</a></br>Address:  &nbsp;&nbsp;" + url + "/roadRest/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr><tr><td width=\"35%\">buffer" +
                "<ul><li>bufferByPoint</li><li>bufferByExtent</li><li>bufferByOval</li><li>bufferByPolyline</li><li>bufferByPolygon</li><li>bufferByWKT</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/buffer/getMetaData\">{" + "http://agcom.example" + "}buffer</a></br>Address:  &nbsp;&nbsp;" + url + "/buffer/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr><tr><td width=\"35%\">modify" +
                "<ul><li>create</li><li>add</li><li>update</li><li>delete</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/modify/getMetaData\">{" + "http://agcom.example" + "}modify</a></br>Address:  &nbsp;&nbsp;" + url + "/modify/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr><tr><td width=\"35%\">query" +
                "<ul><li>queryById</li><li>queryByField</li><li>queryByWhere</li><li>queryByPoint</li><li>queryByExtent</li>" +
                "<li>queryByOval</li><li>queryByPolyline</li><li>queryByPolygon</li><li>queryByWKT</li><li>queryByAttrAndGeo</li>" +
                "</ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/query/getMetaData\">{" + "http://agcom.example" + "}query</a></br>Address:  &nbsp;&nbsp;" + url + "/query/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr><tr><td width=\"35%\">stats" +
                "<ul><li>statsByAll</li><li>statsByOval</li><li>statsByExtent</li>" +
                "<li>statsByPolyline</li><li>statsByPolygon</li><li>statsByWKT</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/stats/getMetaData\">{" + "http://agcom.example" + "}stats</a></br>Address:  &nbsp;&nbsp;" + url + "/stats/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr><tr><td width=\"35%\">topology" +
                "<ul><li>contains</li><li>intersects</li><li>touches</li><li>intersection</li><li>symmetricDiff</li>" +
                "<li>union</li><li>distance</li><li>length</li><li>area</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/topology/getMetaData\">{" + "http://agcom.example" + "}topology</a></br>Address:  &nbsp;&nbsp;" + url + "/topology/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr>" +
                "<tr><td width=\"35%\">analysis<ul><li>bus/getListValue</li><li>bus/getStationGeometry</li><li>bus/getStationOrPlaceName</li><li>bus/getBusRoute</li><li>bus/getBusStationRouteGeometry</li></ul></td><td width=\"65%\">MetaData:  &nbsp;&nbsp;" +
                "<a href=\"" + url + "/analysis/getMetaData\">{" + "http://agcom.example" + "}analysis</a></br>Address:  &nbsp;&nbsp;" + url + "/analysis/getMetaData</a></br>" +
                "Target namespace:  &nbsp;&nbsp;" + "http://agcom.example" + "</td></tr></table></div></div>";
    }
}
