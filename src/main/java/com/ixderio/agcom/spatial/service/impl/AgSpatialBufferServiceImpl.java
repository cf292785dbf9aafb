/*
 * Buffers each WKT geometry in a JSON request and, when layer parameters are present, runs a
 * spatial query on those layers using the buffered areas. Every geometry is buffered twice: a
 * finer 20-segment shape goes back in the result, and a coarser 6-segment shape becomes the query
 * filter handed to the injected query service.
 */
package com.ixderio.agcom.spatial.service.impl;

import com.ixderio.agcom.spatial.bean.AgBufferResult;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgGeometry;
import com.ixderio.agcom.spatial.service.IAgSpatialBufferService;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgSpatialBufferServiceImpl implements IAgSpatialBufferService {

    //查询服务
    @Autowired
    private IAgSpatialQueryService agSpatialQueryService;

    /**
     * 计算缓冲区
     *
     * @param postStr
     * @param userId
     * @param projectId
     * @return
     */
    @Override
    public AgBufferResult SpatialBuffer(String postStr, Long userId, Long projectId)
            throws Exception {
        AgBufferResult agBufferResult = new AgBufferResult();
        JSONObject jsobj = JSONObject.fromObject(postStr);
        //1、获取json中layerParams
        JSONArray layerParams = jsobj.optJSONArray("layerParams");
        List<AgGeometry> bufferGeometry = new ArrayList<>();    //去小圆后为result的geometry
        List<String> queryGeometry = new ArrayList<>();         //分析出来的区域,用以查询(geometry)
        //2、生成缓冲区范围
        String bufferType = "1";
        // Cap style defaults to "1", the JTS round cap. A missing, empty or JSON null value keeps
        // the default, and a non-numeric value later fails in Integer.valueOf.
        if(jsobj.get("bufferType")!=null && !jsobj.get("bufferType").equals("") && !jsobj.get("bufferType").equals("null")) {
            bufferType=jsobj.getString("bufferType");
        }
        // Geometry must be a JSON array of WKT strings; an unparsable string throws from WKTReader
        // and aborts the whole call.
        if (jsobj.get("geometry")!=null && !jsobj.get("geometry").equals("") && !jsobj.get("geometry").equals("null")) {
            Object[] gs = jsobj.getJSONArray("geometry").toArray();
            for (int i = 0, il = gs.length; i < il; i++) {
                Geometry g = new WKTReader().read(gs[i].toString());
                //如果为点则，必须为圆形缓冲区
                String capType=g.getGeometryType().toUpperCase().equals("POINT")?"1":bufferType;
                // Points always use round caps, and distance is required because getDouble throws
                // when it is absent. Example: a point with distance 100 becomes a circle of radius
                // 100 drawn with 80 segments here and 24 in the query copy.
                String bufs = g.buffer(Double.valueOf(jsobj.getDouble("distance")), 20,Integer.valueOf(capType)).toText();
                bufferGeometry.add(new AgGeometry(bufs));
                queryGeometry.add(g.buffer(Double.valueOf(jsobj.getDouble("distance")), 6,Integer.valueOf(capType)).toText());
            }
        }
        agBufferResult.setBufferGeometry(bufferGeometry);

        //3、生成图层查询参数
        if (jsobj.get("layerParams") != null && !jsobj.get("layerParams").equals("null") && layerParams != null && layerParams.size() > 0) {
            for (int i = 0, il = layerParams.size(); i < il; i++) {
                JSONObject layerParam = layerParams.getJSONObject(i);
                // Every layer gets the same list of query shapes; with no input geometry an empty
                // list is sent.
                layerParam.put("geometry", queryGeometry);  //查询geometry参数
            }
            //4、空间查询，返回查询到的feature。
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId(layerParams.toString(), userId, projectId);

            agBufferResult.setFeatureSets(agFeatureSets);
            return agBufferResult;
        }
        // Without layer parameters the result carries only buffer shapes, and its feature sets
        // stay unset.
        return agBufferResult;
    }
}
