/*
 * Copies OGC service records between the persistence entity and the web form, one at a time or by
 * list, and flattens entities into string maps. The list methods loop and hand each element to the
 * single-record methods, so the per-field rules live only in convertVoToForm and convertFormToVo.
 * Entity-to-form copying is verbatim, while form-to-entity copying trims text and keeps the
 * entity's existing value for any blank field. Every list method returns null, not an empty list,
 * when given a null or empty list.
 */
package com.ixderio.agserver.onlineservice.convert;

import com.ixderio.agserver.onlineservice.entity.AgOgcService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServiceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgOgcServiceConvertor {

    /**
     * Copies all eight fields unchanged, nulls included; a null entity gives a null form rather
     * than an empty one.
     */
    public static AgOgcServiceForm convertVoToForm(AgOgcService entity) {
        if (entity != null) {
            AgOgcServiceForm form = new AgOgcServiceForm();
            form.setId(entity.getId());
            form.setName(entity.getName());
            form.setName_chinese(entity.getName_chinese());
            form.setPublisher(entity.getPublisher());
            form.setService_address(entity.getService_address());
            form.setService_type(entity.getService_type());
            form.setState(entity.getState());
            form.setData_type(entity.getData_type());
            return form;
        }
        return null;
    }

    /**
     * 将form数据转换到vo
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgOgcServiceForm form, AgOgcService entity) {
        if (entity != null && form != null) {
            // The id is always overwritten, even with null, unlike the text fields below, which
            // only change when non-blank.
            entity.setId(form.getId());
            // A field is written only when it still has text after trimming, and the trimmed value
            // is what gets stored; for example name "  roads " becomes "roads", while "   " or
            // null leaves the entity's current name in place.
            if(form.getName() !=null && form.getName().trim().length()>0){
                entity.setName(form.getName().trim());
            }
            if(form.getName_chinese() !=null && form.getName_chinese().trim().length()>0){
                entity.setName_chinese(form.getName_chinese().trim());
            }
            if(form.getPublisher() !=null &&form.getPublisher().trim().length()>0 ){
                entity.setPublisher(form.getPublisher().trim());
            }
            if(form.getPublisher() !=null && form.getPublisher().trim().length()>0){
                entity.setPublisher(form.getPublisher().trim());
            }
            if(form.getService_address()!=null&&form.getService_address().trim().length()>0){
                entity.setService_address(form.getService_address().trim());
            }
            if (form.getService_type() !=null && form.getService_type().trim().length()>0){
                entity.setService_type(form.getService_type().trim());
            }
            if(form.getState()!=null&&form.getState().trim().length()>0){
                entity.setState(form.getState().trim());
            }
            if(form.getData_type()!=null&&form.getData_type().trim().length()>0){
                entity.setData_type(form.getData_type().trim());
            }

        }
        return;
    }


    public static List<AgOgcServiceForm> convertVoListToFormList(List<AgOgcService> ogcServiceList) {
        // Null or empty input yields null, so callers must check for null before iterating the
        // result.
        if (ogcServiceList != null && ogcServiceList.size() > 0) {
            List<AgOgcServiceForm> ogcServiceFormList = new ArrayList<>();
            AgOgcServiceForm ogcServiceForm = null;
            for (int i = 0; i < ogcServiceList.size(); i++) {
                 // A null element in the input produces a null entry here, because convertVoToForm
                 // returns null for it; the output keeps the input's order and length.
                 ogcServiceForm = convertVoToForm(ogcServiceList.get(i));
                 ogcServiceFormList.add(ogcServiceForm);
            }
            return ogcServiceFormList;
        }
        return null;
    }

    public static List<Map> convertVoListToMapList(List<AgOgcService> ogcServiceList) {
        if (ogcServiceList != null && ogcServiceList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            AgOgcService entity  = null;
            Map<String,String> map = null;
            for (int i = 0; i < ogcServiceList.size(); i++) {
                entity = ogcServiceList.get(i);
                // A fresh map per entity keeps the rows independent; every value is a String, with
                // null fields written as the empty string and the id turned into text, so an
                // entity with id 5 and no name gives id "5" and name "".
                map = new HashMap<>();
                map.put("id",entity.getId()==null?"":entity.getId().toString());
                map.put("name",entity.getName()==null?"":entity.getName());
                map.put("name_chinese",entity.getName_chinese()==null?"":entity.getName_chinese());
                map.put("service_address",entity.getService_address()==null?"":entity.getService_address());
                map.put("service_type",entity.getService_type()==null?"":entity.getService_type());
                map.put("data_type",entity.getData_type()==null?"":entity.getData_type());
                map.put("publisher",entity.getPublisher()==null?"":entity.getPublisher());
                map.put("state",entity.getState()==null ?"":entity.getState());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 把ogcServiceFormList转换成ogcServiceList
     * @param ogcServiceFormList
     * @return
     */
    public static List<AgOgcService> convertFormListToVoList(List<AgOgcServiceForm> ogcServiceFormList) {
        if (ogcServiceFormList != null && ogcServiceFormList.size() > 0) {
            List<AgOgcService> ogcServiceList = new ArrayList<>();
            AgOgcService ogcService = null;
            for (int i = 0; i < ogcServiceFormList.size(); i++) {
                // Each form gets a brand-new entity, so fields left blank in that form stay at the
                // new entity's initial values rather than carrying over from another row.
                ogcService = new AgOgcService();
                convertFormToVo(ogcServiceFormList.get(i), ogcService);
                ogcServiceList.add(ogcService);
            }
            return ogcServiceList;
        }
        return null;
    }
}
