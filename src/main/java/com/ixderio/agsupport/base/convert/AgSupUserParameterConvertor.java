/*
 * Copies per-user parameter records, holding an id, a user id and a parameter value, between
 * entity, form and flat map shapes. The list methods loop over the single-object copies, so every
 * shape carries the same three fields. Null or empty list input gives null, not an empty list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupUserParameter;
import com.ixderio.agsupport.base.web.form.AgSupUserParameterForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupUserParameterConvertor {

    /**
     * Makes a new form from the entity; a null entity gives null.
     */
    public static AgSupUserParameterForm convertVoToForm(AgSupUserParameter entity) {
        if (entity != null) {
            AgSupUserParameterForm form = new AgSupUserParameterForm();
            form.setId(entity.getId());
            form.setUserid(entity.getUserid());
            form.setParameter(entity.getParameter());
            return form;
        }
        return null;
    }

    /**
     * Overwrites the entity's fields in place, id included; does nothing if either argument is
     * null.
     */
    public static void convertFormToVo(AgSupUserParameterForm form, AgSupUserParameter entity) {
        if ((entity != null) && (form != null)) {
            entity.setId(form.getId());
            entity.setUserid(form.getUserid());
            entity.setParameter(form.getParameter());
        }
    }

    /**
     * Keeps input order; a null element becomes a null entry, because convertVoToForm returns null
     * for it.
     */
    public static List<AgSupUserParameterForm> convertVoListToFormList(List<AgSupUserParameter> agSupUserParameterList) {
        if ((agSupUserParameterList != null) && (agSupUserParameterList.size() > 0)) {
            List<AgSupUserParameterForm> agSupUserParameterFormList = new ArrayList<AgSupUserParameterForm>();
            for (int i=0; i<agSupUserParameterList.size(); i++) {
                agSupUserParameterFormList.add(convertVoToForm(agSupUserParameterList.get(i)));
            }
            return agSupUserParameterFormList;
        }
        return null;
    }

    /**
     * All three values go through toString, so every map value is a string and a null becomes "".
     * Example: id 2, userid 15, parameter null gives id "2", userid "15", parameter "". Elements
     * must be non-null.
     */
    public static List<Map> convertVoListToMapList(List<AgSupUserParameter> agSupUserParameterList) {
        if ((agSupUserParameterList != null) && (agSupUserParameterList.size() > 0)) {
            List<Map> mapList = new ArrayList<Map>();
            for (int i=0; i<agSupUserParameterList.size(); i++) {
                AgSupUserParameter entity = agSupUserParameterList.get(i);
                Map<String,String> map = new HashMap<String,String>();
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("userid", entity.getUserid()==null?"":entity.getUserid().toString());
                map.put("parameter", entity.getParameter()==null?"":entity.getParameter().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Makes a fresh entity for each form, so a null form leaves its entity as the constructor made
     * it.
     */
    public static List<AgSupUserParameter> convertFormListToVoList(List<AgSupUserParameterForm> agSupUserParameterFormList) {
        if ((agSupUserParameterFormList != null) && (agSupUserParameterFormList.size() > 0)) {
            List<AgSupUserParameter> agSupUserParameterList = new ArrayList<AgSupUserParameter>();
            for (int i=0; i<agSupUserParameterFormList.size(); i++) {
                AgSupUserParameter agSupUserParameter = new AgSupUserParameter();
                convertFormToVo(agSupUserParameterFormList.get(i), agSupUserParameter);
                agSupUserParameterList.add(agSupUserParameter);
            }
            return agSupUserParameterList;
        }
        return null;
    }

}
