/*
 * Copies link parameter records between AgSupLayerUrlParam and AgSupLayerUrlParamForm, one at a
 * time or in lists, and flattens entities into string maps keyed by field name. The list
 * converters call the single-item ones, so trimming and null handling are decided in
 * convertFormToVo and convertVoToForm. Null or empty lists come back as null. Form-to-entity
 * copying overwrites the four id fields directly. It keeps the entity's text fields whenever the
 * form's values are blank.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlParamForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName AgSupLayerUrlParamConvertor
 */
public class AgSupLayerUrlParamConvertor {

    /**
     * vo 转换为 form
     * @param entity vo
     * @return form
     */
    public static AgSupLayerUrlParamForm convertVoToForm(AgSupLayerUrlParam entity){

        // A null entity gives null. Otherwise all eight fields are copied unchanged.
        if(entity != null){

            AgSupLayerUrlParamForm form  = new AgSupLayerUrlParamForm();

            form.setId(entity.getId());

            form.setParamName(entity.getParamName());

            form.setParamValue(entity.getParamValue());

            form.setMisTable(entity.getMisTable());

            form.setDatasourceId(entity.getDatasourceId());

            form.setUrlId(entity.getUrlId());

            form.setParamSplit(entity.getParamSplit());

            form.setMisId(entity.getMisId());

            return form;

        }
        return null;

    }


    /**
     * form转换为vo
     * @param form
     * @param entity vo
     */
    public static void convertFormToVo(AgSupLayerUrlParamForm form, AgSupLayerUrlParam entity){

        // Changes the given entity in place. When either argument is null, nothing happens.
        if(entity != null && form != null){

            // id and urlId are overwritten every time, so a form with a null urlId sets the
            // entity's urlId to null.
            entity.setId(form.getId());

            entity.setUrlId(form.getUrlId());

            // A text field is stored only when something is left after trimming, and it is stored
            // trimmed. For example, " key " becomes "key". Null or whitespace leaves the entity's
            // value as it was.
            if(form.getParamName() != null && form.getParamName().trim().length()>0) {
                entity.setParamName(form.getParamName().trim());
            }


            if(form.getParamValue() != null && form.getParamValue().trim().length()>0) {
                entity.setParamValue(form.getParamValue().trim());
            }


            if(form.getMisTable() != null && form.getMisTable().trim().length()>0) {
                entity.setMisTable(form.getMisTable().trim());
            }


            // paramSplit follows the same rule. A separator made only of spaces, such as " ",
            // trims to empty, so it counts as blank and is never stored.
            if(form.getParamSplit() != null && form.getParamSplit().trim().length()>0) {
                entity.setParamSplit(form.getParamSplit().trim());
            }


            // datasourceId and misId are copied even when null, overwriting any value the entity
            // held.
            entity.setDatasourceId(form.getDatasourceId());

            entity.setMisId(form.getMisId());

        }

    }

    /**
     * 将vo列表转换成form列表
     * @param agSupLayerUrlParamList vo列表
     * @return form列表
     */
    public static List<AgSupLayerUrlParamForm> convertVoListToFormList(List<AgSupLayerUrlParam> agSupLayerUrlParamList){

        // Null or empty input returns null, not an empty list. A null element becomes a null
        // entry.
        if(agSupLayerUrlParamList != null && agSupLayerUrlParamList.size()>0){

            List<AgSupLayerUrlParamForm> agSupLayerUrlParamFormList = new ArrayList<AgSupLayerUrlParamForm>();
            for(int i=0;i<agSupLayerUrlParamList.size();i++)
            {

                agSupLayerUrlParamFormList.add(convertVoToForm(agSupLayerUrlParamList.get(i)));

            }

            return agSupLayerUrlParamFormList;
        }

        return null;

    }

    /**
     * 将vo列表转换成map列表
     * @param agSupLayerUrlParamList vo 列表
     * @return map列表
     */
    public static List<Map> convertVoListToMapList(List<AgSupLayerUrlParam> agSupLayerUrlParamList){

        // Elements must be non-null, since each getter is called directly on them.
        if(agSupLayerUrlParamList != null && agSupLayerUrlParamList.size()>0){

            List<Map> mapList = new ArrayList<Map>();
            for(int i=0;i<agSupLayerUrlParamList.size();i++){

                AgSupLayerUrlParam entity = agSupLayerUrlParamList.get(i);

                Map<String,String> map = new HashMap<String,String>();

                // The id-type fields are converted with toString, and null becomes "". paramName,
                // paramValue, misTable and paramSplit are put in as they are and can be null.
                map.put("id", entity.getId()==null? "": entity.getId().toString());

                map.put("urlId", entity.getUrlId()==null? "": entity.getUrlId().toString());

                map.put("paramName", entity.getParamName());

                map.put("paramValue", entity.getParamValue());

                map.put("misTable", entity.getMisTable());

                map.put("datasourceId", entity.getDatasourceId()==null? "": entity.getDatasourceId().toString());

                map.put("paramSplit", entity.getParamSplit());

                map.put("misId", entity.getMisId()==null? "": entity.getMisId().toString());

                mapList.add(map);
            }

            return mapList;
        }

        return null;

    }



    /**
     * 将form列表转换为vo列表
     * @param agSupLayerUrlParamFormList form列表
     * @return vo列表
     */
    public static List<AgSupLayerUrlParam> convertFormListToVoList(List<AgSupLayerUrlParamForm> agSupLayerUrlParamFormList){


        if(agSupLayerUrlParamFormList != null && agSupLayerUrlParamFormList.size()>0){

            List<AgSupLayerUrlParam> agSupLayerUrlParamList = new ArrayList<AgSupLayerUrlParam>();

            for(int i=0;i<agSupLayerUrlParamFormList.size();i++)
            {
                // Each form gets a new entity, so blank text fields stay unset. A null form leaves
                // the new entity empty.
                AgSupLayerUrlParam agSupLayerUrlParam = new AgSupLayerUrlParam();

                convertFormToVo(agSupLayerUrlParamFormList.get(i),agSupLayerUrlParam);

                agSupLayerUrlParamList.add(agSupLayerUrlParam);

            }

            return agSupLayerUrlParamList;
        }

        return null;

    }


}
