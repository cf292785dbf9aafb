/*
 * Builds trees of Discode records and converts between Discode records and map shapes.
 * getAgSupDiscodeListByUser loads the root, stores it under "start" in a shared map, and then
 * calls getSubDiscode. getSubDiscode walks down the children, filling the same map (parent id to
 * direct children) and a flat list that both calls share. locateToDiscode goes from a Discode to
 * its shape through the spatial query service. getDiscodeByLocate goes the other way: it sends a
 * point query to the layer configured for a level and looks up the Discode by the returned field
 * value.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.system.bean.Discode;
import com.ixderio.agcom.system.bean.DiscodeLocate;
import com.ixderio.agcom.system.dao.AgComDiscodeDao;
import com.ixderio.agcom.system.dao.AgComDiscodeLocateDao;
import com.ixderio.agcom.system.service.IAgComAreaService;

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
public class AgComAreaServiceImpl implements IAgComAreaService {

    @Autowired
    private AgComDiscodeDao agComDiscodeDao;
    @Autowired
    private AgComDiscodeLocateDao agComDiscodeLocateDao;
    @Autowired
    private IAgSpatialQueryService agSpatialQueryService;

    @Override
    public Map getSubDiscode(Long parentId, Map<String, List<Discode>> tempMap, List<Discode> discodes) {
        // Recursion stops at a node whose DAO query returns no children, so leaf nodes never get a
        // tempMap entry.
        List<Discode> discodeList = agComDiscodeDao.getAgSupDiscodeListByUser(parentId);
        if (discodeList.size() > 0) {
            discodes.addAll(discodeList);
            // All children of a node are added before any of them is expanded. Example: root 1 has
            // children 2 and 3, and 2 has child 4. This gives discodes [2,3,4] and tempMap
            // {"1":[2,3],"2":[4]}.
            tempMap.put(parentId.toString(), discodeList);
        }
        int il = discodeList.size();
        for (int i = 0; i < il; i++) {
            getSubDiscode(discodeList.get(i).getId(), tempMap, discodes);
        }

        // A new result map is built at every level of recursion, but it only wraps the same
        // tempMap and discodes objects the caller passed in. Only the top-level return value is
        // used.
        Map resultMap = new HashMap();
        resultMap.put("tempMap", tempMap);
        resultMap.put("discodes", discodes);
        return resultMap;
    }

    @Override
    public Map getAgSupDiscodeListByUser(Long parentId) {
        // Returns null both for a null id and, below, for an id with no Discode.
        if (parentId == null) {
            return null;
        }
        Map<String, List<Discode>> tempMap = new HashMap<String, List<Discode>>();
        List<Discode> discodeList = new ArrayList<Discode>();

        Discode discode = agComDiscodeDao.getAgSupDiscodeById(parentId);
        if (discode == null) {
            return null;
        }
        // The root's locate is replaced with an empty DiscodeLocate rather than kept as loaded.
        discode.setDiscodeLocate(new DiscodeLocate());
        // "start" holds only the root, so it cannot clash with the numeric parent-id keys added by
        // getSubDiscode.
        tempMap.put("start", new ArrayList<Discode>());
        tempMap.get("start").add(discode);

        Map resultMap = getSubDiscode(parentId, tempMap, discodeList);
        tempMap = (Map<String, List<Discode>>) resultMap.get("tempMap");
        discodeList = (List<Discode>) resultMap.get("discodes");
        // The root is appended after all its descendants. In the example above, "single" becomes
        // [2,3,4,1].
        discodeList.add(discode);

        Map map = new HashMap();
        map.put("sub", tempMap);
        map.put("single", discodeList);
        return map;
    }

    @Override
    public String locateToDiscode(Discode discode) {
        // Needs discode.getDiscodeLocate() to be non-null, with misField, shapeTable and
        // shapeField set. The value of the misField column for this id becomes refValue.
        String fv = agComDiscodeDao.getLocateValueById(discode.getId(), discode.getDiscodeLocate().getMisField());
        discode.setRefValue(fv);
        // The filter compares a double-quoted field name with a single-quoted value. Example:
        // shapeField CODE and refValue 3301 give "CODE" = '3301'.
        return agSpatialQueryService.getLayerShape(discode.getDiscodeLocate().getShapeTable(), "\"" +
                discode.getDiscodeLocate().getShapeField() + "\" = '" + discode.getRefValue() + "'");
    }

    /**
     * 根据级别查询行政区并且获取该行政区
     */
    @Override
    public Discode getDiscodeByLocate(String x, String y, String level) {
        try {
            // level must parse as a Long; a NumberFormatException is wrapped by the catch below.
            // Only the first locate configured for the level is used. With no locates, the blank
            // DiscodeLocate has a null shapeTable and the method returns null.
            List<DiscodeLocate> locates = this.agComDiscodeLocateDao.getAgSupDiscodeLocateListByLevel(Long.valueOf(level));
            DiscodeLocate locate = new DiscodeLocate();
            if (locates.size() > 0) {
                locate = locates.get(0);
            }
            if (locate.getShapeTable() == null || locate.getShapeTable().equals("")) {
                return null;
            }
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(locate.getShapeTable());
            param.setReturnAlias(false);
            // WKT point with x first. Example: x=120.1, y=30.2 gives POINT(120.1 30.2).
            param.setGeometry(new String[]{"POINT(" + x + " " + y + ")"});
            param.setOutFields(new String[]{locate.getShapeField()});
            // Limits the result range to rows 0 to 1, so the query looks for just the feature
            // containing the point.
            param.setStartRow("0");
            param.setEndRow("1");
            // The single parameter object is serialized to JSON and wrapped in brackets to form a
            // one-element JSON array string.
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            if (agFeatureSets == null || agFeatureSets.size() == 0 || agFeatureSets.get(0).getFeatures() == null || agFeatureSets.get(0).getFeatures().size() == 0)
                return null;
            // Reads the shapeField value of the first feature. That value then selects the Discode
            // whose misField column equals it.
            String fvalue = agFeatureSets.get(0).getFeatures().get(0).getValues().get(locate.getShapeField()).toString();
            return agComDiscodeDao.getDiscodeByFvalue(locate.getMisField(), fvalue);
        } catch (Exception e) {
            // Every failure, including parse and DAO errors, is rethrown unchecked with the level
            // in the message. Under Spring's default rules, an unchecked exception rolls back the
            // surrounding transaction.
            throw new RuntimeException("Failed to look up discode by location at level " + level, e);
        }
    }
}
