/*
 * Answers bus trip queries from configuration rows loaded by the bcId argument, which name the
 * station and route layers, their code fields, the data source, a search radius, an optional road
 * network and up to three auxiliary place-name layers. Name suggestions, station-to-route clipping
 * and point lookups run as JSON layer queries through the spatial query service, while route
 * searches go through the selection-view DAO. getBusRoute first resolves a missing start or end
 * name to the nearest station's code through getNearStation, then gathers direct, one-change and
 * two-change options. getBusStationRouteGeometry trims a route line to the stretch between its
 * first and last stops using getNearNodeFromLine.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.roadAnalysis.RoadAnalysis;
import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgGeometry;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.AddressChangeInfo;
import com.ixderio.agcom.system.bean.AgBusRouteInfo;
import com.ixderio.agcom.system.bean.AgBusSelView;
import com.ixderio.agcom.system.bean.AgStationRouteView;
import com.ixderio.agcom.system.bean.BusChangeInfo;
import com.ixderio.agcom.system.bean.BusRouteInfo;
import com.ixderio.agcom.system.bean.BusStationInfo;
import com.ixderio.agcom.system.dao.AgComBusRouteInfoDao;
import com.ixderio.agcom.system.dao.AgComBusSelViewDao;
import com.ixderio.agcom.system.dao.AgComBusStationInfoDao;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComStationRouteViewDao;
import com.ixderio.agcom.system.service.IAgComBusStationService;
import com.ixderio.agsupport.base.dao.AgSupBusChangeDao;
import com.ixderio.agsupport.base.entity.AgSupBusChange;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComBusStationServiceImpl implements IAgComBusStationService {

    @Autowired
    private AgComBusStationInfoDao agComBusStationInfoDao;

    @Autowired
    private AgComBusRouteInfoDao agComBusRouteInfoDao;

    @Autowired
    private AgComBusSelViewDao agComBusSelViewDao;

    @Autowired
    private AgComStationRouteViewDao agComStationRouteViewDao;

    /**
     * Supplies the per-request configuration row that nearly every method loads from bcId before
     * it builds any layer query.
     */
    @Autowired
    private AgSupBusChangeDao agSupBusChangeDao;

    @Autowired
    private AgComDataSourceDao agComDataSourceDao;

    /**
     * Each geometry and place lookup sends a one-element JSON array holding a serialized
     * AgLayerQueryParam and reads only the first returned feature set.
     */
    @Autowired
    private IAgSpatialQueryService agSpatialQueryService;

    // 转义SQL字符串字面量中的单引号
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value can sit inside a quoted literal, e.g. O'Hare
        // becomes O''Hare; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns every station hit, even beyond 10, and tops up with place names only when fewer than
     * 10 stations match. For example, with 7 stations, getPlaceName is asked for 3 more.
     */
    @Override
    public List<BusStationInfo> getListValue(String v,String bcId) {
       // 先查公交站点，若不够10条再去查地名
        List<BusStationInfo> BusStationInfos=new ArrayList<>();
        List<String> infos=getStationName(v);
        for(String info:infos){
            // Station entries are read as name##code; an entry without the separator makes index
            // [1] throw.
            BusStationInfos.add(new BusStationInfo(info.split("##")[0],info.split("##")[1]));
        }
        if(infos.size()<10){
           List<String> pinfos= getPlaceName(v,bcId,10-infos.size());
            for(String info:pinfos){
                // Place entries come from getValues as name@@wkt and are stored as name with a
                // null code and the WKT geometry.
                BusStationInfos.add(new BusStationInfo(info.split("@@")[0],null,info.split("@@")[1]));
            }
            return  BusStationInfos;
        }else
        return BusStationInfos;

    }

    @Override
    public String getStationGeometry(String code,String bcId) {
        // Long.valueOf sits outside the try, so a non-numeric bcId throws, while any failure
        // inside the try returns null.
        AgSupBusChange agSupBusChange=agSupBusChangeDao.get(Long.valueOf(bcId));
        try {
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(agSupBusChange.getStationDbName());
            param.setReturnAlias(false);
            param.setReturnValues(false);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{"SHAPE"});
            param.setWhere(agSupBusChange.getStationCodeField() + " = '" + escapeSqlLiteral(code) + "'");

            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            // The loop returns on its first pass, so only the first matching feature's WKT is
            // used; no match gives null.
            for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                return agFeatureSets.get(0).getFeatures().get(i).getGeometry().getWkt();
            }
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Returns null when either end stays unresolved. Otherwise the map holds direct, firstChange
     * and secondChange lists, plus start_address and end_address when a point was snapped to a
     * station.
     */
    @Override
    public Map getBusRoute(String start, String end, String startWkt, String endWkt,String outDistance,String bcId) {
        AgSupBusChange agSupBusChange=agSupBusChangeDao.get(Long.valueOf(bcId));
        // The pooled connection is released in the finally block, before the route queries, which
        // go through the DAOs instead.
        Connection conn=DBPoolManager.getConnection(agSupBusChange.getDsId().toString());
        Map resultMap=new HashMap();
        try {
        // A name counts as missing when it is null, empty or the literal text null; only then is
        // the WKT point used.
        if((start==null||start.equals("")||start.equals("null"))&&startWkt!=null&&!startWkt.equals("null")&&!startWkt.equals("")){  // 前端没有把起始站点名称传进来，传了起始站点的wkt,将以此点获取是否有近的站点
            AddressChangeInfo sinfo=getNearStation(agSupBusChange,conn,startWkt,outDistance,true);
            if(sinfo!=null){
                // The stored near code has its last character dropped before being used as the
                // station code, e.g. 1023A becomes 1023.
                start=sinfo.getNearCode().substring(0,sinfo.getNearCode().length()-1);
                resultMap.put("start_address",sinfo);
            }
        }

        if((end==null||end.equals("")||end.equals("null"))&&endWkt!=null&&!endWkt.equals("null")&&!endWkt.equals("")){  //前端没有把终点站点名称传进来，传了终点站点的wkt,将以此点获取是否有近的站点
            AddressChangeInfo esinfo=getNearStation(agSupBusChange,conn,endWkt,outDistance,false);
            if(esinfo!=null){
                end=esinfo.getNearCode().substring(0,esinfo.getNearCode().length()-1);
                resultMap.put("end_address",esinfo);
            }
        }
        } finally {
        DBPoolManager.closeConnection(conn);
        }

        // Route lookups need both codes, so the method stops with null rather than an empty map.
        if(start==null||end==null||start.equals("")||end.equals(""))
            return null;
        List<BusChangeInfo> directfos=new ArrayList<>();
        List<AgBusSelView> list=direct(start, end);
         for(int i=0,il=list.size();i<il;i++){  //查询直达公交路线信息
                AgBusSelView view=list.get(i);
             BusChangeInfo info=new BusChangeInfo(new BusStationInfo(view.getStartStopName(),view.getStartStopCode()),
                     new BusRouteInfo(view.getRouteName(),view.getRouteCode(),view.getStartStopCode(),view.getEndStopCode()),
                     new BusStationInfo(view.getEndStopName(),view.getEndStopCode()),view.getStopCount());
                directfos.add(info);
         }
        resultMap.put("direct",directfos);


        List<BusChangeInfo> firstInfo=new ArrayList<>();
        list=fristChange(start, end); //查询一次换乘公交路线信息
        for(int i=0,il=list.size();i<il;i++){
            AgBusSelView view=list.get(i);
            // In one-change rows the first leg runs from the start stop to the change stop, and
            // the first route from the change stop to the end stop.
            BusChangeInfo info=new BusChangeInfo(new BusStationInfo(view.getStartStopName(),view.getStartStopCode()),
                    new BusRouteInfo(view.getRouteName(),view.getRouteCode(),view.getStartStopCode(),view.getFirstChangeStopCode()),
                    new BusStationInfo(view.getEndStopName(),view.getEndStopCode()),view.getStopCount());
            info.setFirstChangeStation(new BusStationInfo(view.getFirstChangeStopName(),view.getFirstChangeStopCode()));
            info.setFirstRoute(new BusRouteInfo(view.getFirstChangeRouteName(),view.getFirstChangeRouteCode(),
                    view.getFirstChangeStopCode(),view.getEndStopCode()));
            info.setFirstStopCount(view.getFirstStopCount());

            firstInfo.add(info);
        }
        resultMap.put("firstChange",firstInfo);

        List<BusChangeInfo> secondInfo=new ArrayList<>();
        list=secondChange(start, end);//查询二次换乘公交路线信息
        for(int i=0,il=list.size();i<il;i++){
            AgBusSelView view=list.get(i);
            // Two-change rows are split into three legs: start to first change, first change to
            // second change, and second change to end. Each leg has its own stop count.
            BusChangeInfo info=new BusChangeInfo(new BusStationInfo(view.getStartStopName(),view.getStartStopCode()),
                    new BusRouteInfo(view.getRouteName(),view.getRouteCode(),view.getStartStopCode(),view.getFirstChangeStopCode()),
                    new BusStationInfo(view.getEndStopName(),view.getEndStopCode()),view.getStopCount());
            info.setFirstChangeStation(new BusStationInfo(view.getFirstChangeStopName(),view.getFirstChangeStopCode()));
            info.setFirstRoute(new BusRouteInfo(view.getFirstChangeRouteName(),view.getFirstChangeRouteCode(),
                    view.getFirstChangeStopCode(),view.getSecondChangeStopCode()));
            info.setFirstStopCount(view.getFirstStopCount());
            info.setSecondChangeStation(new BusStationInfo(view.getSecondChangeStopName(),view.getSecondChangeStopCode()));
            info.setSecondRoute(new BusRouteInfo(view.getSecondChangeRouteName(),view.getSecondChangeRouteCode(),
                    view.getSecondChangeStopCode(),view.getEndStopCode()));
            info.setSecondStopCount(view.getSecondStopCount());

            secondInfo.add(info);
        }
        resultMap.put("secondChange",secondInfo);

        return resultMap;
    }

    @Override
    public Map getBusStationRouteGeometry(String routeCode, String scode, String ecode,String distance,String bcId) {
        AgSupBusChange agSupBusChange=agSupBusChangeDao.get(Long.valueOf(bcId));
        // The fraction is scaled by the configured maximum search distance, e.g. 0.5 with a
        // maximum of 200 gives 100.0; a non-numeric value throws.
        distance=(Double.valueOf(distance)*agSupBusChange.getMaxSearchDistance())+"";
        List<BusStationInfo> stationInfo=new ArrayList<>();
        List<AgStationRouteView>  agStationRoutes= agComStationRouteViewDao.getBetWeenStation(routeCode, scode, ecode); //获取两站点间的正向站点
        for(int i=0,il=agStationRoutes.size();i<il;i++){
            // Each stop's geometry comes from a separate station-layer query, so a stop with no
            // match carries a null geometry.
            stationInfo.add(new BusStationInfo(agStationRoutes.get(i).getStationName(),
                    agStationRoutes.get(i).getStationCode(),null,getStationGeometry(agSupBusChange,agStationRoutes.get(i).getStationCode())));
        }
        AgGeometry  g=getRouteGeometry(agSupBusChange,routeCode);
        try {
            // Only ParseException is caught. An empty stop list, a null route geometry or a stop
            // without geometry throws out of the method.
            Geometry line=new WKTReader().read(g.getWkt());
            AgGeometry startStation = stationInfo.get(0).getGeometry();
            AgGeometry endStation = stationInfo.get(stationInfo.size()-1).getGeometry();
            Integer num1=getNearNodeFromLine(startStation.getWkt(),line);
            Integer num2=getNearNodeFromLine(endStation.getWkt(),line);
            // The full route is kept when either index is null or both stops snap to the same
            // vertex.
            if(num1!=null&&num2!=null&&num1.intValue()!=num2.intValue()) {
                // Stops may map to vertices in either order along the line; swapping keeps the
                // copy loop ascending. For example, indices 12 and 5 become 5..12, eight vertices.
                if(num1>num2){
                    Integer num3=num1;
                    num1=num2;
                    num2=num3;
                }
                CoordinateList co = new CoordinateList();
                Coordinate[] coordinates = line.getCoordinates();
                for (int i = num1; i <= num2; i++) {
                    // Repeated coordinates are allowed, so the clipped line keeps every original
                    // vertex in the range.
                    co.add(coordinates[i], true);
                }
                if (coordinates.length > 0) {
                    String wkt = WKTWriter.toLineString(new CoordinateArraySequence(co.toCoordinateArray()));
                    g = new AgGeometry(wkt);
                }
            }
        } catch (ParseException e) {

        }
        // Route name and code are taken from the first view row, while the requested stop codes
        // are stored as given.
        BusRouteInfo busRouteInfo=new BusRouteInfo(agStationRoutes.get(0).getRouteName(),agStationRoutes.get(0).getRouteCode(),scode,ecode,g);
        Map resultMap=new HashMap();
        resultMap.put("route",busRouteInfo);
        resultMap.put("stationInfos",stationInfo);
        return  resultMap;
    }

    /**
     * Returns the index of the line vertex nearest to the centroid of the given geometry, or null
     * when the line has no coordinates; ties keep the earlier index.
     */
    private Integer getNearNodeFromLine(String pwkt,Geometry line) throws ParseException {
        Integer nearNum=null;
        Point point= new WKTReader().read(pwkt).getCentroid();
        double minGuessDis = Double.MAX_VALUE;
        double minGuessDisSqrt = Double.MAX_VALUE;
        for (int i = 0,il=line.getCoordinates().length; i < il; i++) {
            double x = line.getCoordinates()[i].x;
            double y = line.getCoordinates()[i].y;
            // A vertex whose x or y gap alone exceeds the best distance so far cannot be closer.
            // For example, with best d=9 (root 3), a vertex 4 units off in x is skipped without
            // the full calculation.
            if (Math.abs(x - point.getX()) > minGuessDisSqrt) {
                continue;
            }
            if (Math.abs(y - point.getY()) > minGuessDisSqrt) {
                continue;
            }
            // Squared distances are compared, avoiding a square root per vertex; the root is taken
            // only when a new best is found, to refresh the axis filter.
            double d =(x-point.getX())*(x-point.getX())+(y-point.getY())*(y-point.getY());
            if (d< minGuessDis) {
                minGuessDis=d;
                minGuessDisSqrt=Math.sqrt(d);
                nearNum = i;
            }
        }
        return nearNum;
    }

    /**
     * Same station-layer lookup as the String variant, but it wraps the first match's WKT in an
     * AgGeometry. It returns null on no match or on any exception.
     */
    public  AgGeometry getStationGeometry(AgSupBusChange busChange,String code) {
        try {
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(busChange.getStationDbName());
            param.setReturnAlias(false);
            param.setReturnValues(false);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{"SHAPE"});
            param.setWhere(busChange.getStationCodeField() + " = '" + escapeSqlLiteral(code) + "'");

            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                return new AgGeometry(agFeatureSets.get(0).getFeatures().get(i).getGeometry().getWkt());
            }
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Looks up a route line by its code in the configured route layer. It returns the first match,
     * or null on no match or any error.
     */
    public  AgGeometry getRouteGeometry(AgSupBusChange busChange,String code) {
        try {
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(busChange.getRouteDbName());
            param.setReturnAlias(false);
            param.setReturnValues(false);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{"SHAPE"});
            param.setWhere(busChange.getRouteCodeField() + " = '" + escapeSqlLiteral(code) + "'");

            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                return new AgGeometry(agFeatureSets.get(0).getFeatures().get(i).getGeometry().getWkt());
            }
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Snaps a point to the closest station within outDistance and, when a road network is
     * configured, asks RoadAnalysis for a walking path. getBusRoute passes its outDistance
     * unscaled.
     */
    public  AddressChangeInfo getNearStation(AgSupBusChange busChange,Connection conn,String wkt,String outDistance,boolean isStart){
        AddressChangeInfo info=null;
        try {
            Geometry g = new WKTReader().read(wkt);
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(busChange.getStationDbName());
            param.setReturnAlias(false);
            param.setReturnValues(true);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{busChange.getStationCodeField(),"SHAPE"});
            // The search area is the point buffered by outDistance with 3 segments per quarter
            // circle, so it is a polygon approximating the circle.
            param.setGeometry(new String[]{g.buffer(Double.valueOf(outDistance),3).toText()});
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            double distance = Double.valueOf(outDistance);
            String codeTem = "";
            String shapeWktTem = "";
            Geometry g2 = null;
            for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                // The result object is recreated for each feature, so it stays null only when the
                // query returns no features.
                info=new AddressChangeInfo();
                String shapeWkt = agFeatureSets.get(0).getFeatures().get(i).getGeometry().getWkt();
                Geometry g1 = new WKTReader().read(shapeWkt);
                double featureDistance = g1.distance(g);
                // Strictly closer wins, so the first of equally distant stations is kept, and a
                // station at exactly outDistance is ignored.
                if (featureDistance < distance) {
                    distance = featureDistance;
                    codeTem = agFeatureSets.get(0).getFeatures().get(i).getValues().get(busChange.getStationCodeField()).toString();
                    shapeWktTem = shapeWkt;
                    g2 = g1;
                }
            }
            StringBuffer sb=null;
            if(busChange.getRoadId()!=null) {
                if(!isStart) {
                    // The endpoint string is x,y x,y. For an end point the path runs from the
                    // station to the point; for a start point it runs from the point to the
                    // station.
                    sb = RoadAnalysis.getBestRoad(busChange.getRoadId().toString(), g2.getCentroid().getX() + "," + g2.getCentroid().getY() + " " + g.getCentroid().getX() + "," + g.getCentroid().getY());
                }else{
                    sb = RoadAnalysis.getBestRoad(busChange.getRoadId().toString(),  g.getCentroid().getX()+ "," + g.getCentroid().getY()+ " " +g2.getCentroid().getX() + "," + g2.getCentroid().getY());
                }
            }
            // Spoint and Epoint follow the same direction: a start trip goes from the given point
            // to the station, and an end trip from the station to the given point.
            info.setSpoint(!isStart?shapeWktTem:wkt);
            info.setNearCode(codeTem);
            info.setEpoint(isStart?shapeWktTem:wkt);
            info.setBestRoad(busChange.getRoadId()!=null?sb.toString():null);
            return info;
        } catch (Exception e) {
            // Errors are printed and whatever info was built so far is returned, which may be null
            // or only partly filled.
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public BusStationInfo getStationOrPlaceName(String x, String y, String outDistance,String bcId) {
        AgSupBusChange agSupBusChange=agSupBusChangeDao.get(Long.valueOf(bcId));
        // The scaled radius is used only for the auxiliary layers; the station search below uses
        // the full maximum search distance.
        outDistance=(Double.valueOf(outDistance)*agSupBusChange.getMaxSearchDistance())+"";
        PreparedStatement stmt=null;
        ResultSet rs=null;
        try {
                Geometry g = new WKTReader().read("POINT(" + x + " " + y + ")");
                String bufferWKT = g.buffer(Double.valueOf(agSupBusChange.getMaxSearchDistance()),3).toText();
                AgLayerQueryParam param = new AgLayerQueryParam();
                param.setLayerName(agSupBusChange.getStationDbName());
                param.setReturnAlias(false);
                param.setReturnValues(true);
                param.setReturnGeometry(true);
                param.setIsReturnCount(false);
                param.setIsResultFiledEnum(false);
                param.setOutFields(new String[]{agSupBusChange.getStationCodeField(), "SHAPE"});
                param.setGeometry(new String[]{bufferWKT});
                List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
                for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                    // The first station feature found is looked up by code and returned as is,
                    // even if the DAO gives null, so auxiliary layers are tried only when no
                    // station lies in range.
                    BusStationInfo busStationInfo = agComBusStationInfoDao.getStationByCode(agFeatureSets.get(0).getFeatures().get(i).getValues().get(agSupBusChange.getStationCodeField())
                            .toString());
                    return busStationInfo;
                }
                if (agSupBusChange.getAuxiliaryDbName1() != null &&agSupBusChange.getAuxiliaryDbNameField1() != null) {
                    // The auxiliary radius is the scaled outDistance (100.0 with 200 and 0.5). Layers
                    // 1, 2 and 3 are tried in that order, and the first hit wins.
                    BusStationInfo busStationInfo = getValuesByDistance(g, agSupBusChange.getAuxiliaryDbName1(),agSupBusChange.getAuxiliaryDbNameField1(), Double.valueOf(outDistance));
                    if (busStationInfo != null)
                        return busStationInfo;
                }
                if (agSupBusChange.getAuxiliaryDbName2() != null && agSupBusChange.getAuxiliaryDbNameField2() != null) {
                    BusStationInfo busStationInfo = getValuesByDistance(g, agSupBusChange.getAuxiliaryDbName2(),agSupBusChange.getAuxiliaryDbNameField2(), Double.valueOf(outDistance));
                    if (busStationInfo != null)
                        return busStationInfo;
                }
                if (agSupBusChange.getAuxiliaryDbName3() != null && agSupBusChange.getAuxiliaryDbNameField3() != null) {
                    BusStationInfo busStationInfo =  getValuesByDistance(g,agSupBusChange.getAuxiliaryDbName3(), agSupBusChange.getAuxiliaryDbNameField3(), Double.valueOf(outDistance));
                    if (busStationInfo != null)
                        return busStationInfo;
                }
                // Null means nothing was found in any configured layer; exceptions also end in
                // null.
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    @Override
    public List<AgBusRouteInfo> getBusRouteName(String v) {
        return agComBusRouteInfoDao.getBusRouteName(v);
    }

    @Override
    public List<String> getPlaceName(String v,String bcId,int num) {
        List<String> result = new ArrayList<>();
        AgSupBusChange agSupBusChange=agSupBusChangeDao.get(Long.valueOf(bcId));
        // Without the first auxiliary layer, nothing is searched, even when layers 2 or 3 are
        // configured.
        if(agSupBusChange.getAuxiliaryDbName1()==null||agSupBusChange.getAuxiliaryDbNameField1()==null)
            return result;
        if(agSupBusChange.getAuxiliaryDbName1() != null && agSupBusChange.getAuxiliaryDbNameField1() != null)  // 获取该辅助数据库中的位置信息
            result.addAll(getValues(agSupBusChange.getAuxiliaryDbName1(),agSupBusChange.getAuxiliaryDbNameField1(),v,num,agSupBusChange.getDsId()));
        // Later layers are asked only for the remaining count, e.g. num 3 with 2 hits from layer 1
        // asks layer 2 for 1.
        if(result.size()<num&&agSupBusChange.getAuxiliaryDbName2() != null && agSupBusChange.getAuxiliaryDbNameField2() != null)
            result.addAll(getValues(agSupBusChange.getAuxiliaryDbName2(),agSupBusChange.getAuxiliaryDbNameField2(),v,num-result.size(),agSupBusChange.getDsId()));
        if(result.size()<num&&agSupBusChange.getAuxiliaryDbName3() != null && agSupBusChange.getAuxiliaryDbNameField3() != null)
            result.addAll(getValues(agSupBusChange.getAuxiliaryDbName3(),agSupBusChange.getAuxiliaryDbNameField3(),v,num-result.size(),agSupBusChange.getDsId()));
        return result;
    }

    private List<String> getValues(String dbName,String field,String v,int num,Long dsId){
        List<String> result = new ArrayList<>();
        try {
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(dbName);
            param.setReturnAlias(false);
            param.setReturnValues(true);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{field, "SHAPE"});
            // The where clause matches the text anywhere in the field and caps the rows with
            // rownum, so each layer returns at most num entries.
            param.setWhere(field+" like '%" + escapeSqlLiteral(v) + "%' and rownum <= "+num);
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            for (int i = 0,il=agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                AgFeature f=agFeatureSets.get(0).getFeatures().get(i);
                // Entries are built as value@@wkt, the format getListValue splits on.
                result.add(f.getValues().get(field).toString()+"@@"+f.getGeometry().getWkt());
            }
            return result;
        } catch (Exception e) {
        }
        return result;
    }



    /**
     * Returns the first feature the layer query yields inside the buffer, not necessarily the
     * nearest, as a BusStationInfo with a null code.
     */
    private BusStationInfo getValuesByDistance( Geometry g,String dbName,String field,Double outDistance) {
        try {
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(dbName);
            param.setReturnAlias(false);
            param.setReturnValues(true);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setOutFields(new String[]{field, "SHAPE"});
            param.setGeometry(new String[]{g.buffer(outDistance, 3).toText()});
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            for (int i = 0, il = agFeatureSets.get(0).getFeatures().size(); i < il; i++) {
                BusStationInfo busStationInfo =new BusStationInfo(agFeatureSets.get(0).getFeatures().get(i).getValues().get(field).toString(),
                        null,agFeatureSets.get(0).getFeatures().get(i).getGeometry().getWkt());
                return busStationInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getStationName(String v) {
        // getListValue expects each entry in the form name##code.
        return agComBusStationInfoDao.getStationName(v);
    }

    @Override
    public List<AgBusSelView> direct(String start, String end) {
        // Start and end are station codes; the three route queries share this argument order.
        return agComBusSelViewDao.direct(start, end);
    }

    @Override
    public List<AgBusSelView> fristChange(String start, String end) {
        return agComBusSelViewDao.fristChange(start, end);
    }

    @Override
    public List<AgBusSelView> secondChange(String start, String end) {
        return agComBusSelViewDao.secondChange(start, end);
    }

}
