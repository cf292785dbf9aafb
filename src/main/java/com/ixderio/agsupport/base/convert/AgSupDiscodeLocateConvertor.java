/*
 * Copies locate-configuration records field by field between entity, form and string-map shapes,
 * with no trimming or blank checks, so every value, null included, is carried over.
 * convertFormToEntity builds a new entity, while convertFormToVo overwrites one the caller
 * supplies. The list helpers reuse the single-item methods and return null for null or empty
 * input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeLocateForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model对象、Entity对象和Form对象互相转换的类
 *
 */
public class AgSupDiscodeLocateConvertor {
    /**
     * 将Entity转为Form
     * @param entity
     * @return
     */
    public static AgSupDiscodeLocateForm convertVoToForm(AgSupDiscodeLocate entity){
        // A null entity gives null; otherwise all eleven fields are copied as they are.
        AgSupDiscodeLocateForm form = null;
        if(entity!=null){
            form = new AgSupDiscodeLocateForm();
            form.setStartLevel(entity.getStartLevel());
            form.setEndLevel(entity.getEndLevel());
            form.setDsid(entity.getDsid());
            form.setShapeTable(entity.getShapeTable());
            form.setShapeField(entity.getShapeField());
            form.setMisField(entity.getMisField());
            form.setId(entity.getId());
            form.setParam1(entity.getParam1());
            form.setParam2(entity.getParam2());
            form.setImportColumn1(entity.getImportColumn1());
            form.setImportColumn2(entity.getImportColumn2());
        }
        return form;
    }

    /**
     * 从form对象到entity对象
     * @param form
     * @return
     */
    public static AgSupDiscodeLocate convertFormToEntity(AgSupDiscodeLocateForm form){
        // Returns a new entity, or null for a null form; it gives the same field values as
        // convertFormToVo applied to a new entity.
        AgSupDiscodeLocate entity = null;
        if(form!=null){
            entity = new AgSupDiscodeLocate();
            entity.setStartLevel(form.getStartLevel());
            entity.setEndLevel(form.getEndLevel());
            entity.setDsid(form.getDsid());
            entity.setShapeTable(form.getShapeTable());
            entity.setShapeField(form.getShapeField());
            entity.setMisField(form.getMisField());
            entity.setId(form.getId());
            entity.setParam1(form.getParam1());
            entity.setParam2(form.getParam2());
            entity.setImportColumn1(form.getImportColumn1());
            entity.setImportColumn2(form.getImportColumn2());
        }
        return entity;
    }

    /**
     * 将Form转为Entity
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgSupDiscodeLocateForm form, AgSupDiscodeLocate entity){
        // Changes the given entity in place and does nothing if either argument is null; every
        // field is overwritten, so null form values clear the entity's values.
        if(entity!=null&&form!=null){
            entity.setStartLevel(form.getStartLevel());
            entity.setEndLevel(form.getEndLevel());
            entity.setDsid(form.getDsid());
            entity.setShapeTable(form.getShapeTable());
            entity.setShapeField(form.getShapeField());
            entity.setMisField(form.getMisField());
            entity.setId(form.getId());
            entity.setParam1(form.getParam1());
            entity.setParam2(form.getParam2());
            entity.setImportColumn1(form.getImportColumn1());
            entity.setImportColumn2(form.getImportColumn2());
        }
    }

    /**
     * 将Entity列表转为Form列表
     * @param agSupDiscodeLocateList
     * @return
     */
    public static List<AgSupDiscodeLocateForm> convertVoListToFormList(List<AgSupDiscodeLocate> agSupDiscodeLocateList){
        // A null or empty input list gives null, and a null element becomes a null form.
        List<AgSupDiscodeLocateForm> agSupDiscodeLocateFormList = null;
        if(agSupDiscodeLocateList!=null&&agSupDiscodeLocateList.size()>0){
            agSupDiscodeLocateFormList = new ArrayList<AgSupDiscodeLocateForm>();
            for(int i=0;i<agSupDiscodeLocateList.size();i++){
                agSupDiscodeLocateFormList.add(convertVoToForm(agSupDiscodeLocateList.get(i)));
            }
        }
        return agSupDiscodeLocateFormList;
    }

    /**
     * 将Entity列表转为Map列表
     * @param agSupDiscodeLocateList
     * @return
     */
    public static List<Map> convertVoListToMapList(List<AgSupDiscodeLocate> agSupDiscodeLocateList){
        // Only id, startLevel and endLevel turn null into ""; the other values are stored as they
        // are and may be null.
        List<Map> mapList = null;
        if(agSupDiscodeLocateList!=null&&agSupDiscodeLocateList.size()>0){
            mapList = new ArrayList<Map>();
            for(int i=0;i<agSupDiscodeLocateList.size();i++){
                AgSupDiscodeLocate entity = agSupDiscodeLocateList.get(i);
                Map<String,String> map = new HashMap<String, String>();
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("startLevel", entity.getStartLevel()==null?"":entity.getStartLevel().toString());
                map.put("endLevel", entity.getEndLevel()==null?"":entity.getEndLevel().toString());
                map.put("dsid", entity.getDsid());
                map.put("shapeTable", entity.getShapeTable());
                map.put("shapeField", entity.getShapeField());
                map.put("misField", entity.getMisField());
                map.put("param1", entity.getParam1());
                map.put("param2", entity.getParam2());
                map.put("importColumn1", entity.getImportColumn1());
                map.put("importColumn2", entity.getImportColumn2());
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * 将Form列表转为Entity列表
     * @param agSupDiscodeLocateFormList
     * @return
     */
    public static List<AgSupDiscodeLocate> convertFormListToVoList(List<AgSupDiscodeLocateForm> agSupDiscodeLocateFormList){
        // Each form is applied to a new entity through convertFormToVo; null or empty input gives
        // null.
        List<AgSupDiscodeLocate> agSupDiscodeLocateList = null;
        if(agSupDiscodeLocateFormList!=null&&agSupDiscodeLocateFormList.size()>0){
            agSupDiscodeLocateList = new ArrayList<AgSupDiscodeLocate>();
            for(int i=0;i<agSupDiscodeLocateFormList.size();i++){
                AgSupDiscodeLocate agSupDiscodeLocate = new AgSupDiscodeLocate();
                convertFormToVo(agSupDiscodeLocateFormList.get(i),agSupDiscodeLocate);
                agSupDiscodeLocateList.add(agSupDiscodeLocate);
            }
        }
        return agSupDiscodeLocateList;
    }
}
