/*
 * Copies layer link records between AgSupLayerUrl and AgSupLayerUrlForm, one at a time or in
 * lists, and flattens entities into string maps. The list methods delegate to the single-item
 * converters, so the field rules sit there. Form-to-entity copying overwrites ids, sortNo and
 * urlType directly. It keeps the entity's urlName and url when the form's values are blank, but
 * clears urlParam when the form's value is blank. The list methods return null for a null or empty
 * list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName AgSupLayerUrlConvertor
 */
public class AgSupLayerUrlConvertor {

    /**
     * vo 转换为 form
     * @param entity vo
     * @return form
     */
    public static AgSupLayerUrlForm convertVoToForm(AgSupLayerUrl entity){

        // Returns null for a null entity. Otherwise all seven fields are copied exactly.
        if(entity != null){

            AgSupLayerUrlForm form  = new AgSupLayerUrlForm();

            form.setId(entity.getId());

            form.setProjectLayerId(entity.getProjectLayerId());

            form.setUrlName(entity.getUrlName());

            form.setUrl(entity.getUrl());

            form.setUrlParam(entity.getUrlParam());

            form.setSortNo(entity.getSortNo());

            form.setUrlType(entity.getUrlType());

            return form;

        }
        return null;

    }


    /**
     * form转换为vo
     * @param form
     * @param entity vo
     */
    public static void convertFormToVo(AgSupLayerUrlForm form, AgSupLayerUrl entity){

        // Fills the given entity in place. If either argument is null, nothing changes.
        if(entity != null && form != null){

            entity.setId(form.getId());

            entity.setProjectLayerId(form.getProjectLayerId());

            // A non-blank name or url is stored trimmed, so " layerA " becomes "layerA". A blank
            // or null value keeps the entity's current value.
            if(form.getUrlName() != null && form.getUrlName().trim().length()>0) {
                entity.setUrlName(form.getUrlName().trim());
            }


            if(form.getUrl() != null && form.getUrl().trim().length()>0) {
                entity.setUrl(form.getUrl().trim());
            }


            // Unlike urlName and url, a blank urlParam is not kept: the entity's urlParam is set
            // to null. Emptying the field in the form therefore removes the stored parameter
            // string.
            if(form.getUrlParam() != null && form.getUrlParam().trim().length()>0) {
                entity.setUrlParam(form.getUrlParam().trim());
            }
            else
            {
                entity.setUrlParam(null);
            }


            entity.setSortNo(form.getSortNo());

            entity.setUrlType(form.getUrlType());

        }

    }

    /**
     * 将vo列表转换成form列表
     * @param agSupLayerUrlList vo列表
     * @return form列表
     */
    public static List<AgSupLayerUrlForm> convertVoListToFormList(List<AgSupLayerUrl> agSupLayerUrlList){

        // Null or empty input returns null rather than an empty list. Null elements become null
        // entries.
        if(agSupLayerUrlList != null && agSupLayerUrlList.size()>0){

            List<AgSupLayerUrlForm> agSupLayerUrlFormList = new ArrayList<AgSupLayerUrlForm>();
            for(int i=0;i<agSupLayerUrlList.size();i++)
            {

                agSupLayerUrlFormList.add(convertVoToForm(agSupLayerUrlList.get(i)));

            }

            return agSupLayerUrlFormList;
        }

        return null;

    }

    /**
     * 将vo列表转换成map列表
     * @param agSupLayerUrlList vo 列表
     * @return map列表
     */
    public static List<Map> convertVoListToMapList(List<AgSupLayerUrl> agSupLayerUrlList){

        // Elements must be non-null, because their getters are called directly.
        if(agSupLayerUrlList != null && agSupLayerUrlList.size()>0){

            List<Map> mapList = new ArrayList<Map>();
            for(int i=0;i<agSupLayerUrlList.size();i++){

                AgSupLayerUrl entity = agSupLayerUrlList.get(i);

                Map<String,String> map = new HashMap<String,String>();

                map.put("id", entity.getId()==null? "": entity.getId().toString());

                map.put("projectLayerId", entity.getProjectLayerId()==null? "": entity.getProjectLayerId().toString());

                map.put("urlName", entity.getUrlName());

                map.put("url", entity.getUrl());

                map.put("urlParam", entity.getUrlParam());

                // sortNo and urlType are turned into strings, with null becoming "". urlName, url
                // and urlParam can appear in the map as null values.
                map.put("sortNo", entity.getSortNo()==null? "": entity.getSortNo().toString());

                map.put("urlType", entity.getUrlType()==null? "": entity.getUrlType().toString());

                mapList.add(map);
            }

            return mapList;
        }

        return null;

    }



    /**
     * 将form列表转换为vo列表
     * @param agSupLayerUrlFormList form列表
     * @return vo列表
     */
    public static List<AgSupLayerUrl> convertFormListToVoList(List<AgSupLayerUrlForm> agSupLayerUrlFormList){


        if(agSupLayerUrlFormList != null && agSupLayerUrlFormList.size()>0){

            List<AgSupLayerUrl> agSupLayerUrlList = new ArrayList<AgSupLayerUrl>();

            for(int i=0;i<agSupLayerUrlFormList.size();i++)
            {
                // Each form is copied into a new entity, so fields the form leaves blank stay
                // unset. The exception is urlParam, which is set to null explicitly.
                AgSupLayerUrl urlAssociation = new AgSupLayerUrl();

                convertFormToVo(agSupLayerUrlFormList.get(i),urlAssociation);

                agSupLayerUrlList.add(urlAssociation);

            }

            return agSupLayerUrlList;
        }

        return null;

    }


}
