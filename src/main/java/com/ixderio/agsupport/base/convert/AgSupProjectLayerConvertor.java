/*
 * Copies project-layer settings between the AgSupProjectLayer entity and AgSupProjectLayerForm one
 * field at a time, and flattens entities into string maps. The single-object methods are the
 * building blocks. convertVoListToFormList runs convertVoToForm on each element, and
 * convertFormListToVoList runs convertFormToVo on a fresh entity for each element.
 * convertVoListToMapList reads the entity getters directly and turns values that are not strings
 * into text. Every method is static and shares no state. The three list methods return null rather
 * than an empty list when the input is null or empty, so callers must check for null.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupProjectLayerConvertor {

    /**
     * Builds a new form and copies each entity field into it by plain assignment, so null values
     * pass through unchanged; a null entity gives null rather than an empty form. The same fields
     * are listed by hand here, in convertFormToVo and in convertVoListToMapList, so a field added
     * to the entity has to be added in all three places.
     */
    public static AgSupProjectLayerForm convertVoToForm(AgSupProjectLayer agSupProjectLayer) {
        if (agSupProjectLayer != null) {
            AgSupProjectLayerForm agSupProjectLayerForm = new AgSupProjectLayerForm();
            agSupProjectLayerForm.setId(agSupProjectLayer.getId());
            agSupProjectLayerForm.setProjectId(agSupProjectLayer.getProjectId());
            agSupProjectLayerForm.setLayerId(agSupProjectLayer.getLayerId());

            agSupProjectLayerForm.setAlias(agSupProjectLayer.getAlias());
            agSupProjectLayerForm.setSequence(agSupProjectLayer.getSequence());
            agSupProjectLayerForm.setMinScale(agSupProjectLayer.getMinScale());
            agSupProjectLayerForm.setMaxScale(agSupProjectLayer.getMaxScale());
            agSupProjectLayerForm.setMinLabelScale(agSupProjectLayer.getMinLabelScale());
            agSupProjectLayerForm.setMaxLabelScale(agSupProjectLayer.getMaxLabelScale());
            agSupProjectLayerForm.setOperation(agSupProjectLayer.getOperation());
            agSupProjectLayerForm.setEntityunion(agSupProjectLayer.getEntityunion());
            agSupProjectLayerForm.setSelecteable(agSupProjectLayer.getSelecteable());
            agSupProjectLayerForm.setDefaultVisible(agSupProjectLayer.getDefaultVisible());
            agSupProjectLayerForm.setShowLabel(agSupProjectLayer.getShowLabel());
            agSupProjectLayerForm.setAnnoFeatureShow(agSupProjectLayer.getAnnoFeatureShow());
            agSupProjectLayerForm.setAnnoField(agSupProjectLayer.getAnnoField());
            agSupProjectLayerForm.setThemeField(agSupProjectLayer.getThemeField());
            agSupProjectLayerForm.setActiveInBs(agSupProjectLayer.getActiveInBs());
            agSupProjectLayerForm.setAnnostring(agSupProjectLayer.getAnnostring());
            agSupProjectLayerForm.setAnnostringReplace(agSupProjectLayer.getAnnostringReplace());
            agSupProjectLayerForm.setRemark(agSupProjectLayer.getRemark());
            agSupProjectLayerForm.setAnnoField2(agSupProjectLayer.getAnnoField2());
            agSupProjectLayerForm.setAnnostring2(agSupProjectLayer.getAnnostring2());
            agSupProjectLayerForm.setAnnostringReplace2(agSupProjectLayer.getAnnostringReplace2());
            agSupProjectLayerForm.setGroupField1(agSupProjectLayer.getGroupField1());
            agSupProjectLayerForm.setGroupField2(agSupProjectLayer.getGroupField2());
            agSupProjectLayerForm.setBasicStyleId(agSupProjectLayer.getBasicStyleId());
            agSupProjectLayerForm.setTaggingStyleId(agSupProjectLayer.getTaggingStyleId());
            return agSupProjectLayerForm;
        }
        return null;
    }

    /**
     * Writes into an entity the caller supplies instead of returning one, so the same call can
     * fill a new record or overwrite a loaded one. Every field is overwritten with the form's
     * value, even when that value is null. If either argument is null, nothing is written and the
     * caller gets no signal.
     */
    public static void convertFormToVo(AgSupProjectLayerForm agSupProjectLayerForm, AgSupProjectLayer agSupProjectLayer) {
        if (agSupProjectLayer != null && agSupProjectLayerForm != null) {
            // The id is copied like any other field, so a form without an id clears the entity's
            // id.
            agSupProjectLayer.setId(agSupProjectLayerForm.getId());
            agSupProjectLayer.setProjectId(agSupProjectLayerForm.getProjectId());
            agSupProjectLayer.setLayerId(agSupProjectLayerForm.getLayerId());

            agSupProjectLayer.setAlias(agSupProjectLayerForm.getAlias());
            agSupProjectLayer.setSequence(agSupProjectLayerForm.getSequence());
            agSupProjectLayer.setMinScale(agSupProjectLayerForm.getMinScale());
            agSupProjectLayer.setMaxScale(agSupProjectLayerForm.getMaxScale());
            agSupProjectLayer.setMinLabelScale(agSupProjectLayerForm.getMinLabelScale());
            agSupProjectLayer.setMaxLabelScale(agSupProjectLayerForm.getMaxLabelScale());
            agSupProjectLayer.setOperation(agSupProjectLayerForm.getOperation());
            agSupProjectLayer.setEntityunion(agSupProjectLayerForm.getEntityunion());
            agSupProjectLayer.setSelecteable(agSupProjectLayerForm.getSelecteable());
            agSupProjectLayer.setDefaultVisible(agSupProjectLayerForm.getDefaultVisible());
            agSupProjectLayer.setShowLabel(agSupProjectLayerForm.getShowLabel());
            agSupProjectLayer.setAnnoFeatureShow(agSupProjectLayerForm.getAnnoFeatureShow());
            agSupProjectLayer.setAnnoField(agSupProjectLayerForm.getAnnoField());
            agSupProjectLayer.setThemeField(agSupProjectLayerForm.getThemeField());
            agSupProjectLayer.setActiveInBs(agSupProjectLayerForm.getActiveInBs());
            agSupProjectLayer.setAnnostring(agSupProjectLayerForm.getAnnostring());
            agSupProjectLayer.setAnnostringReplace(agSupProjectLayerForm.getAnnostringReplace());
            agSupProjectLayer.setRemark(agSupProjectLayerForm.getRemark());
            agSupProjectLayer.setAnnoField2(agSupProjectLayerForm.getAnnoField2());
            agSupProjectLayer.setAnnostring2(agSupProjectLayerForm.getAnnostring2());
            agSupProjectLayer.setAnnostringReplace2(agSupProjectLayerForm.getAnnostringReplace2());
            agSupProjectLayer.setGroupField1(agSupProjectLayerForm.getGroupField1());
            agSupProjectLayer.setGroupField2(agSupProjectLayerForm.getGroupField2());
            agSupProjectLayer.setBasicStyleId(agSupProjectLayerForm.getBasicStyleId());
            agSupProjectLayer.setTaggingStyleId(agSupProjectLayerForm.getTaggingStyleId());
        }
    }

    /**
     * Maps each element through convertVoToForm in list order, so the result has the same size as
     * the input. A null element becomes a null entry, because convertVoToForm returns null for it.
     */
    public static List<AgSupProjectLayerForm> convertVoListToFormList(List<AgSupProjectLayer> agSupProjectLayerList) {
        if (agSupProjectLayerList != null && agSupProjectLayerList.size() > 0) {
            List<AgSupProjectLayerForm> agSupProjectLayerFormList = new ArrayList<>();
            for (int i = 0; i < agSupProjectLayerList.size(); i++) {
                agSupProjectLayerFormList.add(convertVoToForm(agSupProjectLayerList.get(i)));
            }
            return agSupProjectLayerFormList;
        }
        return null;
    }

    /**
     * Flattens each entity into its own HashMap whose keys match the form's property names. Values
     * read with toString (the ids, sequence, the four scales and the two style ids) turn null into
     * the empty string; for example, sequence 3 gives "3" and a missing sequence gives "". The
     * list is declared with the raw Map type, so callers receive untyped maps.
     */
    public static List<Map> convertVoListToMapList(List<AgSupProjectLayer> agSupProjectLayerList) {
        if (agSupProjectLayerList != null && agSupProjectLayerList.size() > 0) {
            List<Map> agSupProjectLayerMapList = new ArrayList<>();
            for (int i = 0; i < agSupProjectLayerList.size(); i++) {
                AgSupProjectLayer agSupProjectLayer = agSupProjectLayerList.get(i);
                // A new map is made for each element, so no two rows share entries.
                Map<String, String> agSupProjectLayerFormMap = new HashMap<>();

                agSupProjectLayerFormMap.put("id", agSupProjectLayer.getId() == null ? "" : agSupProjectLayer.getId().toString());
                agSupProjectLayerFormMap.put("projectId", agSupProjectLayer.getProjectId() == null ? "" : agSupProjectLayer.getProjectId().toString());
                agSupProjectLayerFormMap.put("layerId", agSupProjectLayer.getLayerId() == null ? "" : agSupProjectLayer.getLayerId().toString());

                // Text fields go in without a null check, and HashMap accepts null values, so a
                // missing alias is stored as a null value under "alias" rather than left out.
                agSupProjectLayerFormMap.put("alias", agSupProjectLayer.getAlias());
                agSupProjectLayerFormMap.put("sequence", agSupProjectLayer.getSequence() == null ? "" : agSupProjectLayer.getSequence().toString());
                agSupProjectLayerFormMap.put("minScale", agSupProjectLayer.getMinScale() == null ? "" : agSupProjectLayer.getMinScale().toString());
                agSupProjectLayerFormMap.put("maxScale", agSupProjectLayer.getMaxScale() == null ? "" : agSupProjectLayer.getMaxScale().toString());
                agSupProjectLayerFormMap.put("minLabelScale", agSupProjectLayer.getMinLabelScale() == null ? "" : agSupProjectLayer.getMinLabelScale().toString());
                agSupProjectLayerFormMap.put("maxLabelScale", agSupProjectLayer.getMaxLabelScale() == null ? "" : agSupProjectLayer.getMaxLabelScale().toString());
                agSupProjectLayerFormMap.put("operation", agSupProjectLayer.getOperation());
                agSupProjectLayerFormMap.put("entityunion", agSupProjectLayer.getEntityunion());
                agSupProjectLayerFormMap.put("selecteable", agSupProjectLayer.getSelecteable());
                agSupProjectLayerFormMap.put("defaultVisible", agSupProjectLayer.getDefaultVisible());
                agSupProjectLayerFormMap.put("showLabel", agSupProjectLayer.getShowLabel());
                agSupProjectLayerFormMap.put("annoFeatureShow", agSupProjectLayer.getAnnoFeatureShow());
                agSupProjectLayerFormMap.put("annoField", agSupProjectLayer.getAnnoField());
                agSupProjectLayerFormMap.put("themeField", agSupProjectLayer.getThemeField());
                agSupProjectLayerFormMap.put("activeInBs", agSupProjectLayer.getActiveInBs());
                agSupProjectLayerFormMap.put("annostring", agSupProjectLayer.getAnnostring());
                agSupProjectLayerFormMap.put("annostringReplace", agSupProjectLayer.getAnnostringReplace());
                agSupProjectLayerFormMap.put("remark", agSupProjectLayer.getRemark());
                agSupProjectLayerFormMap.put("annoField2", agSupProjectLayer.getAnnoField2());
                agSupProjectLayerFormMap.put("annostring2", agSupProjectLayer.getAnnostring2());
                agSupProjectLayerFormMap.put("annostringReplace2", agSupProjectLayer.getAnnostringReplace2());
                agSupProjectLayerFormMap.put("groupField1", agSupProjectLayer.getGroupField1());
                agSupProjectLayerFormMap.put("groupField2", agSupProjectLayer.getGroupField2());
                // The two style ids get the same null-to-empty-string treatment as the numeric ids
                // above.
                agSupProjectLayerFormMap.put("basicStyleId", agSupProjectLayer.getBasicStyleId() == null ? "" : agSupProjectLayer.getBasicStyleId().toString());
                agSupProjectLayerFormMap.put("taggingStyleId", agSupProjectLayer.getTaggingStyleId() == null ? "" : agSupProjectLayer.getTaggingStyleId().toString());

                // Maps are appended in input order, so index i of the result describes element i
                // of the input.
                agSupProjectLayerMapList.add(agSupProjectLayerFormMap);
            }
            return agSupProjectLayerMapList;
        }
        return null;
    }

    /**
     * Builds one new AgSupProjectLayer per form and fills it through convertFormToVo, keeping the
     * input order. A null form leaves its entity exactly as constructed, because convertFormToVo
     * writes nothing when its input is null.
     */
    public static List<AgSupProjectLayer> convertFormListToVoList(List<AgSupProjectLayerForm> agSupProjectLayerFormList) {
        if (agSupProjectLayerFormList != null && agSupProjectLayerFormList.size() > 0) {
            List<AgSupProjectLayer> agSupProjectLayerList = new ArrayList<>();
            for (int i = 0; i < agSupProjectLayerFormList.size(); i++) {
                AgSupProjectLayer agSupProjectLayer = new AgSupProjectLayer();
                convertFormToVo(agSupProjectLayerFormList.get(i), agSupProjectLayer);
                agSupProjectLayerList.add(agSupProjectLayer);
            }
            return agSupProjectLayerList;
        }
        return null;
    }
}
