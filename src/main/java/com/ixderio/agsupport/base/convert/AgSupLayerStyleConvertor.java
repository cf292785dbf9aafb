/*
 * Copies layer style records between the AgSupLayerStyle entity and AgSupLayerStyleForm, one at a
 * time or in lists, and also flattens entities into string maps. The list methods call the
 * single-item methods, so the per-field rules live in those. Entity-to-form copying keeps every
 * value as it is. Form-to-entity copying always writes the four id fields, but writes a text field
 * only when it is non-blank, and then trims it. Each list method returns null, not an empty list,
 * for a null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName AgSupLayerStyleConvertor
 */
public class AgSupLayerStyleConvertor {

    /**
     * vo 转换为 form
     * @param entity vo
     * @return form
     */
    public static AgSupLayerStyleForm convertVoToForm(AgSupLayerStyle entity){

        // A null entity gives null. Otherwise all eight fields are copied exactly, with no
        // trimming or default values.
        if(entity != null){

            AgSupLayerStyleForm form  = new AgSupLayerStyleForm();

            form.setId(entity.getId());

            form.setProjectLayerId(entity.getProjectLayerId());

            form.setStyleId(entity.getStyleId());

            form.setAnnoId(entity.getAnnoId());

            form.setGroupField(entity.getGroupField());

            form.setFieldValue(entity.getFieldValue());

            form.setExpression(entity.getExpression());

            form.setIsActive(entity.getIsActive());



            return form;

        }
        return null;

    }


    /**
     * form转换为vo
     * @param form
     * @param entity vo
     */
    public static void convertFormToVo(AgSupLayerStyleForm form, AgSupLayerStyle entity){

        // Updates the caller's entity in place, and does nothing when either argument is null. Id,
        // projectLayerId, styleId and annoId are overwritten even when the form holds null for
        // them.
        if(entity != null && form != null){

            entity.setId(form.getId());

            entity.setProjectLayerId(form.getProjectLayerId());

            entity.setStyleId(form.getStyleId());

            entity.setAnnoId(form.getAnnoId());

            // Text fields keep the old value when the new one is blank. " name " is stored as
            // "name", but null, "" or "   " leaves the entity's current value alone, so a partly
            // filled form cannot erase existing text.
            if(form.getGroupField() != null && form.getGroupField().trim().length()>0) {
                entity.setGroupField(form.getGroupField().trim());
            }


            if(form.getFieldValue() != null && form.getFieldValue().trim().length()>0) {
                entity.setFieldValue(form.getFieldValue().trim());
            }


            if(form.getExpression() != null && form.getExpression().trim().length()>0) {
                entity.setExpression(form.getExpression().trim());
            }


            if(form.getIsActive() != null && form.getIsActive().trim().length()>0) {
                entity.setIsActive(form.getIsActive().trim());
            }
        }

    }

    /**
     * 将vo列表转换成form列表
     * @param agSupLayerStyleList vo列表
     * @return form列表
     */
    public static List<AgSupLayerStyleForm> convertVoListToFormList(List<AgSupLayerStyle> agSupLayerStyleList){

        // A null or empty list returns null rather than an empty list, so callers must check for
        // null. A null element becomes a null entry in the result.
        if(agSupLayerStyleList != null && agSupLayerStyleList.size()>0){

            List<AgSupLayerStyleForm> agSupLayerStyleFormList = new ArrayList<AgSupLayerStyleForm>();
            for(int i=0;i<agSupLayerStyleList.size();i++)
            {

                agSupLayerStyleFormList.add(convertVoToForm(agSupLayerStyleList.get(i)));

            }

            return agSupLayerStyleFormList;
        }

        return null;

    }

    /**
     * 将vo列表转换成map列表
     * @param agSupLayerStyleList vo 列表
     * @return map列表
     */
    public static List<Map> convertVoListToMapList(List<AgSupLayerStyle> agSupLayerStyleList){

        // Each element must be non-null, because its getters are called on it directly.
        if(agSupLayerStyleList != null && agSupLayerStyleList.size()>0){

            List<Map> mapList = new ArrayList<Map>();
            for(int i=0;i<agSupLayerStyleList.size();i++){

                AgSupLayerStyle entity = agSupLayerStyleList.get(i);

                Map<String,String> map = new HashMap<String,String>();

                // Numeric ids become strings, and a null id becomes "". The text fields below are
                // put in as they are, so the map can hold null values.
                map.put("id", entity.getId()==null? "": entity.getId().toString());

                map.put("projectLayerId", entity.getProjectLayerId()==null? "": entity.getProjectLayerId().toString());

                map.put("styleId", entity.getStyleId()==null? "": entity.getStyleId().toString());

                map.put("annoId", entity.getAnnoId()==null? "": entity.getAnnoId().toString());

                map.put("groupField", entity.getGroupField());

                map.put("fieldValue", entity.getFieldValue());

                map.put("expression", entity.getExpression());

                map.put("isActive", entity.getIsActive());



                mapList.add(map);
            }

            return mapList;
        }

        return null;

    }



    /**
     * 将form列表转换为vo列表
     * @param agSupLayerStyleFormList form列表
     * @return vo列表
     */
    public static List<AgSupLayerStyle> convertFormListToVoList(List<AgSupLayerStyleForm> agSupLayerStyleFormList){


        if(agSupLayerStyleFormList != null && agSupLayerStyleFormList.size()>0){

            List<AgSupLayerStyle> agSupLayerStyleList = new ArrayList<AgSupLayerStyle>();

            for(int i=0;i<agSupLayerStyleFormList.size();i++)
            {
                // Each form gets a new entity, so a field the form leaves blank stays unset on
                // that entity. A null form element gives an entity with nothing set.
                AgSupLayerStyle agSupLayerStyle = new AgSupLayerStyle();

                convertFormToVo(agSupLayerStyleFormList.get(i), agSupLayerStyle);

                agSupLayerStyleList.add(agSupLayerStyle);

            }

            return agSupLayerStyleList;
        }

        return null;

    }


}
