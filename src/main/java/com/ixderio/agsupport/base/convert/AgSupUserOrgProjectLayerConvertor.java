/*
 * Copies the records that link a user-org-project grant id to a project layer id between entity,
 * form and flat map shapes. The single-object methods do the field copy and the list methods loop
 * over them, so all of them agree on the fields id, userOrgProjectId and projectLayerId. Null or
 * empty list input gives null, not an empty list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupUserOrgProjectLayer;
import com.ixderio.agsupport.base.web.form.AgSupUserOrgProjectLayerForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupUserOrgProjectLayerConvertor {

    /**
     * Makes a new form from the entity's three fields; a null entity gives null.
     */
    public static AgSupUserOrgProjectLayerForm convertVoToForm(AgSupUserOrgProjectLayer entity) {
        if (entity != null) {
            AgSupUserOrgProjectLayerForm form = new AgSupUserOrgProjectLayerForm();
            form.setId(entity.getId());
            form.setUserOrgProjectId(entity.getUserOrgProjectId());
            form.setProjectLayerId(entity.getProjectLayerId());
            return form;
        }
        return null;
    }

    /**
     * Overwrites the entity's fields in place, id included; does nothing if either argument is
     * null.
     */
    public static void convertFormToVo(AgSupUserOrgProjectLayerForm form, AgSupUserOrgProjectLayer entity) {
        if ((entity != null) && (form != null)) {
            entity.setId(form.getId());
            entity.setUserOrgProjectId(form.getUserOrgProjectId());
            entity.setProjectLayerId(form.getProjectLayerId());
        }
    }

    /**
     * Keeps input order; a null element becomes a null entry, because convertVoToForm returns null
     * for it.
     */
    public static List<AgSupUserOrgProjectLayerForm> convertVoListToFormList(List<AgSupUserOrgProjectLayer> agSupUserOrgProjectLayerList) {
        if ((agSupUserOrgProjectLayerList != null) && (agSupUserOrgProjectLayerList.size() > 0)) {
            List<AgSupUserOrgProjectLayerForm> agSupUserOrgProjectLayerFormList = new ArrayList<AgSupUserOrgProjectLayerForm>();
            for (int i=0; i<agSupUserOrgProjectLayerList.size(); i++) {
                agSupUserOrgProjectLayerFormList.add(convertVoToForm(agSupUserOrgProjectLayerList.get(i)));
            }
            return agSupUserOrgProjectLayerFormList;
        }
        return null;
    }

    /**
     * Every value is a string, and null ids become "". Example: id 4, userOrgProjectId null,
     * projectLayerId 9 gives id "4", userOrgProjectId "", projectLayerId "9". Elements must be
     * non-null.
     */
    public static List<Map> convertVoListToMapList(List<AgSupUserOrgProjectLayer> agSupUserOrgProjectLayerList) {
        if ((agSupUserOrgProjectLayerList != null) && (agSupUserOrgProjectLayerList.size() > 0)) {
            List<Map> mapList = new ArrayList<Map>();
            for (int i=0; i<agSupUserOrgProjectLayerList.size(); i++) {
                AgSupUserOrgProjectLayer entity = agSupUserOrgProjectLayerList.get(i);
                Map<String,String> map = new HashMap<String,String>();
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("userOrgProjectId", entity.getUserOrgProjectId()==null?"":entity.getUserOrgProjectId().toString());
                map.put("projectLayerId", entity.getProjectLayerId() == null ? "" : entity.getProjectLayerId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Makes a fresh entity for each form, so a null form leaves its entity as the constructor made
     * it rather than being skipped.
     */
    public static List<AgSupUserOrgProjectLayer> convertFormListToVoList(List<AgSupUserOrgProjectLayerForm> agSupUserOrgProjectLayerFormList) {
        if ((agSupUserOrgProjectLayerFormList != null) && (agSupUserOrgProjectLayerFormList.size() > 0)) {
            List<AgSupUserOrgProjectLayer> agSupUserOrgProjectLayerList = new ArrayList<AgSupUserOrgProjectLayer>();
            for (int i=0; i<agSupUserOrgProjectLayerFormList.size(); i++) {
                AgSupUserOrgProjectLayer agSupUserOrgProjectLayer = new AgSupUserOrgProjectLayer();
                convertFormToVo(agSupUserOrgProjectLayerFormList.get(i), agSupUserOrgProjectLayer);
                agSupUserOrgProjectLayerList.add(agSupUserOrgProjectLayer);
            }
            return agSupUserOrgProjectLayerList;
        }
        return null;
    }

}
