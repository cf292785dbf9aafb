/*
 * Copies road-path analysis settings between the AgSupRoadPath entity and AgSupRoadPathForm, and
 * flattens entities into string maps. The list methods work by calling the single-object methods
 * on each element, and they return null for null or empty input. convertFormToAnalysisParam is the
 * step that feeds a road analysis. It combines a road-path form with an AgSupDatasourceForm into
 * an AnalysisParam: the road settings come from the form, and the connection settings come from
 * the data source, with the password decrypted on the way. All methods are static and keep no
 * state.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agcom.dbpool.DESedeUtil;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agsupport.base.entity.AgSupRoadPath;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupRoadPathConvertor {

    /**
     * Plain copy of each field into a new form, nulls included; a null entity gives null.
     */
    public static AgSupRoadPathForm convertVoToForm(AgSupRoadPath agSupRoadPath) {
        if (agSupRoadPath != null) {
            AgSupRoadPathForm agSupRoadPathForm = new AgSupRoadPathForm();

            agSupRoadPathForm.setId(agSupRoadPath.getId());
            agSupRoadPathForm.setDsId(agSupRoadPath.getDsId());
            agSupRoadPathForm.setRoadTable(agSupRoadPath.getRoadTable());
            agSupRoadPathForm.setRoadNameField(agSupRoadPath.getRoadNameField());
            agSupRoadPathForm.setRoadWidthField(agSupRoadPath.getRoadWidthField());
            agSupRoadPathForm.setMinRoadWidth(agSupRoadPath.getMinRoadWidth());
            agSupRoadPathForm.setChuidianPace(agSupRoadPath.getChuidianPace());
            agSupRoadPathForm.setSearchRecPace(agSupRoadPath.getSearchRecPace());

            agSupRoadPathForm.setName(agSupRoadPath.getName());
            agSupRoadPathForm.setLoadstart(agSupRoadPath.getLoadstart());
            agSupRoadPathForm.setType(agSupRoadPath.getType());
            agSupRoadPathForm.setUrl(agSupRoadPath.getUrl());
            agSupRoadPathForm.setLayerId(agSupRoadPath.getLayerId());
            return agSupRoadPathForm;
        }
        return null;
    }

    /**
     * Overwrites every field of the given entity with the form's values, id included, even when
     * those values are null. Nothing is written if either argument is null.
     */
    public static void convertFormToVo(AgSupRoadPathForm agSupRoadPathForm, AgSupRoadPath agSupRoadPath) {
        if (agSupRoadPath != null && agSupRoadPathForm != null) {
            agSupRoadPath.setId(agSupRoadPathForm.getId());
            agSupRoadPath.setDsId(agSupRoadPathForm.getDsId());
            agSupRoadPath.setRoadTable(agSupRoadPathForm.getRoadTable());
            agSupRoadPath.setRoadNameField(agSupRoadPathForm.getRoadNameField());
            agSupRoadPath.setRoadWidthField(agSupRoadPathForm.getRoadWidthField());
            agSupRoadPath.setMinRoadWidth(agSupRoadPathForm.getMinRoadWidth());
            agSupRoadPath.setChuidianPace(agSupRoadPathForm.getChuidianPace());
            agSupRoadPath.setSearchRecPace(agSupRoadPathForm.getSearchRecPace());

            agSupRoadPath.setName(agSupRoadPathForm.getName());
            agSupRoadPath.setLoadstart(agSupRoadPathForm.getLoadstart());
            agSupRoadPath.setType(agSupRoadPathForm.getType());
            agSupRoadPath.setUrl(agSupRoadPathForm.getUrl());
            agSupRoadPath.setLayerId(agSupRoadPathForm.getLayerId());
        }
    }

    /**
     * The parameter is a raw List and each element is cast to AgSupRoadPath, so any other element
     * type fails with ClassCastException. A null element becomes a null entry in the result.
     */
    public static List<AgSupRoadPathForm> convertVoListToFormList(List agSupRoadPathList) {
        if (agSupRoadPathList != null && agSupRoadPathList.size() > 0) {
            List<AgSupRoadPathForm> agSupRoadPathFormList = new ArrayList<>();
            for (int i = 0; i < agSupRoadPathList.size(); i++) {
                AgSupRoadPathForm agSupRoadPathForm = convertVoToForm((AgSupRoadPath) agSupRoadPathList.get(i));
                agSupRoadPathFormList.add(agSupRoadPathForm);
            }
            return agSupRoadPathFormList;
        }
        return null;
    }

    /**
     * Builds one HashMap per entity. The ids, the numeric road settings and loadstart are turned
     * into text, with null becoming ""; for example, minRoadWidth 6 gives "6". The table, field,
     * name, type and url strings are stored as they are and may be null.
     */
    public static List<Map> convertVoListToMapList(List<AgSupRoadPath> agSupRoadPathList) {
        if (agSupRoadPathList != null && agSupRoadPathList.size() > 0) {
            List<Map> agSupRoadPathMapList = new ArrayList<>();
            for (int i = 0; i < agSupRoadPathList.size(); i++) {
                AgSupRoadPath agSupRoadPath = agSupRoadPathList.get(i);
                Map<String, String> agSupRoadPathFormMap = new HashMap<>();

                agSupRoadPathFormMap.put("id", agSupRoadPath.getId() == null ? "" : agSupRoadPath.getId().toString());
                agSupRoadPathFormMap.put("dsId", agSupRoadPath.getDsId() == null ? "" : agSupRoadPath.getDsId().toString());
                agSupRoadPathFormMap.put("roadTable", agSupRoadPath.getRoadTable());
                agSupRoadPathFormMap.put("roadNameField", agSupRoadPath.getRoadNameField());
                agSupRoadPathFormMap.put("roadWidthField", agSupRoadPath.getRoadWidthField());
                agSupRoadPathFormMap.put("minRoadWidth", agSupRoadPath.getMinRoadWidth() == null ? "" : agSupRoadPath.getMinRoadWidth().toString());
                agSupRoadPathFormMap.put("chuidianPace", agSupRoadPath.getChuidianPace() == null ? "" : agSupRoadPath.getChuidianPace().toString());
                agSupRoadPathFormMap.put("searchRecPace", agSupRoadPath.getSearchRecPace() == null ? "" : agSupRoadPath.getSearchRecPace().toString());

                agSupRoadPathFormMap.put("name", agSupRoadPath.getName());
                agSupRoadPathFormMap.put("loadstart", agSupRoadPath.getLoadstart() == null ? "" : agSupRoadPath.getLoadstart().toString());
                agSupRoadPathFormMap.put("type", agSupRoadPath.getType());
                agSupRoadPathFormMap.put("url", agSupRoadPath.getUrl());
                agSupRoadPathFormMap.put("layerId", agSupRoadPath.getLayerId() == null ? "" : agSupRoadPath.getLayerId().toString());

                agSupRoadPathMapList.add(agSupRoadPathFormMap);
            }
            return agSupRoadPathMapList;
        }
        return null;
    }

    /**
     * Creates a fresh AgSupRoadPath for each form and fills it through convertFormToVo, keeping
     * the input order.
     */
    public static List<AgSupRoadPath> convertFormListToVoList(List<AgSupRoadPathForm> agSupRoadPathFormList) {
        if (agSupRoadPathFormList != null && agSupRoadPathFormList.size() > 0) {
            List<AgSupRoadPath> agSupRoadPathList = new ArrayList<>();
            for (int i = 0; i < agSupRoadPathFormList.size(); i++) {
                AgSupRoadPath agSupRoadPath = new AgSupRoadPath();
                convertFormToVo(agSupRoadPathFormList.get(i), agSupRoadPath);
                agSupRoadPathList.add(agSupRoadPath);
            }
            return agSupRoadPathList;
        }
        return null;
    }

    /**
     * 将AgSupRoadPathForm转换成AnalysisParam
     *
     * @param agSupRoadPathForm
     * @param analysisParam
     * @param dsForm
     */
    public static void convertFormToAnalysisParam(AgSupRoadPathForm agSupRoadPathForm, AnalysisParam analysisParam, AgSupDatasourceForm dsForm) {
        // Only analysisParam and the road-path form are checked for null. dsForm, chuidianPace,
        // minRoadWidth and searchRecPace are dereferenced directly, so callers must supply them
        // non-null. If those numbers hold a fraction, longValue drops it; for example, 2.5 becomes
        // 2.
        if (analysisParam != null && agSupRoadPathForm != null) {
            analysisParam.setId(agSupRoadPathForm.getId());
            analysisParam.setChuiDianPace(agSupRoadPathForm.getChuidianPace().longValue());
            // The road table name is passed on as the analysis layer name, and minRoadWidth
            // becomes the analysis road width.
            analysisParam.setLayerName(agSupRoadPathForm.getRoadTable());
            analysisParam.setRoadNameField(agSupRoadPathForm.getRoadNameField());
            analysisParam.setRoadWidth(agSupRoadPathForm.getMinRoadWidth().longValue());
            analysisParam.setRoadWidthField(agSupRoadPathForm.getRoadWidthField());
            analysisParam.setSearchRecPace(agSupRoadPathForm.getSearchRecPace().longValue());

            // The data source's sysUser is passed as the database. The stored password goes
            // through DESedeUtil.desDecrypt, so AnalysisParam receives the decrypted value, not
            // the stored one.
            analysisParam.setDatabase(dsForm.getSysUser());
            analysisParam.setPassword(DESedeUtil.desDecrypt(dsForm.getPassword()));
            analysisParam.setServerIP(dsForm.getIp());
            analysisParam.setServerPort(dsForm.getGeoPort());
            analysisParam.setUserName(dsForm.getUserName());

        }
    }
}
