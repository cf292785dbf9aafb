/*
 * Converts function entries between the AgSupSeniorFunction entity and AgSupSeniorFunctionForm,
 * and flattens entities into string maps. Entity-to-form is a plain copy. Form-to-entity trims
 * text and skips blank text fields, so a form can be applied over an existing entity without
 * wiping values it leaves empty. The list methods call the single-object methods per element, keep
 * input order and return null for null or empty input. All methods are static and share no state.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;
import com.ixderio.agsupport.base.web.form.AgSupSeniorFunctionForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupSeniorFunctionConvertor {

    /**
     * Copies each field as is, nulls included; a null entity gives null.
     */
    public static AgSupSeniorFunctionForm convertVoToForm(AgSupSeniorFunction agSupFunction){
        if (agSupFunction != null){
            AgSupSeniorFunctionForm agSupFunctionForm = new AgSupSeniorFunctionForm();


            agSupFunctionForm.setFuncCode(agSupFunction.getFuncCode());
            agSupFunctionForm.setFuncName(agSupFunction.getFuncName());
            agSupFunctionForm.setFuncType(agSupFunction.getFuncType());
            agSupFunctionForm.setFuncUrl(agSupFunction.getFuncUrl());
            agSupFunctionForm.setFuncIcon(agSupFunction.getFuncIcon());
            agSupFunctionForm.setFuncDesc(agSupFunction.getFuncDesc());
            agSupFunctionForm.setFuncOpen(agSupFunction.getFuncOpen());
            agSupFunctionForm.setFuncCommon(agSupFunction.getFuncCommon());
            agSupFunctionForm.setRemark(agSupFunction.getRemark());

            agSupFunctionForm.setId(agSupFunction.getId());
            return agSupFunctionForm;
        }
        return null;
    }

    public static void convertFormToVo(AgSupSeniorFunctionForm agSupFunctionForm,AgSupSeniorFunction agSupFunction){
        if (agSupFunction != null && agSupFunctionForm != null){

            // Each text field from funcCode to funcDesc is copied only when it has non-blank
            // content, and it is stored trimmed; for example, "  menu " becomes "menu". A null or
            // all-space value leaves the entity's current value in place, so a blank form value
            // never clears these fields.
            if (agSupFunctionForm.getFuncCode() != null && agSupFunctionForm.getFuncCode().trim().length() > 0){
                agSupFunction.setFuncCode(agSupFunctionForm.getFuncCode().trim());
            }
            if (agSupFunctionForm.getFuncName() != null && agSupFunctionForm.getFuncName().trim().length() > 0){
                agSupFunction.setFuncName(agSupFunctionForm.getFuncName().trim());
            }
            if (agSupFunctionForm.getFuncType() != null && agSupFunctionForm.getFuncType().trim().length() > 0){
                agSupFunction.setFuncType(agSupFunctionForm.getFuncType().trim());
            }
            if (agSupFunctionForm.getFuncUrl() != null && agSupFunctionForm.getFuncUrl().trim().length() > 0){
                agSupFunction.setFuncUrl(agSupFunctionForm.getFuncUrl().trim());
            }
            if (agSupFunctionForm.getFuncIcon() != null && agSupFunctionForm.getFuncIcon().trim().length() > 0){
                agSupFunction.setFuncIcon(agSupFunctionForm.getFuncIcon().trim());
            }
            if (agSupFunctionForm.getFuncDesc() != null && agSupFunctionForm.getFuncDesc().trim().length() > 0){
                agSupFunction.setFuncDesc(agSupFunctionForm.getFuncDesc().trim());
            }

            // funcOpen and funcCommon are copied without any check, nulls included.
            agSupFunction.setFuncOpen(agSupFunctionForm.getFuncOpen());
            agSupFunction.setFuncCommon(agSupFunctionForm.getFuncCommon());
            // Remark is trimmed whenever it is non-null, so, unlike the fields above, an all-space
            // remark is stored as "". A null remark keeps the old value.
            if (agSupFunctionForm.getRemark() != null){
                agSupFunction.setRemark(agSupFunctionForm.getRemark().trim());
            }
            // The id is always overwritten, so a form without an id clears the entity's id.
            agSupFunction.setId(agSupFunctionForm.getId());
        }
    }

    /**
     * A null element becomes a null entry, because convertVoToForm returns null for it.
     */
    public static List<AgSupSeniorFunctionForm> convertVoListToFormList(List<AgSupSeniorFunction> agSupFunctionList){
        if (agSupFunctionList != null && agSupFunctionList.size() > 0){
            List<AgSupSeniorFunctionForm> agSupFunctionFormList = new ArrayList<>();
            for (int i = 0;i < agSupFunctionList.size();i++){
                agSupFunctionFormList.add(convertVoToForm(agSupFunctionList.get(i)));
            }
            return agSupFunctionFormList;
        }
        return null;
    }

    /**
     * One new HashMap per entity, with keys named after the form properties and entries appended
     * in input order.
     */
    public static List<Map> convertVoListToMapList(List<AgSupSeniorFunction> agSupFunctionList){
        if (agSupFunctionList != null && agSupFunctionList.size() > 0){
            List<Map> agSupFunctionMapList = new ArrayList<>();
            for (int i = 0;i < agSupFunctionList.size();i++){
                AgSupSeniorFunction agSupFunction = agSupFunctionList.get(i);
                Map<String, String> agSupFunctionFormMap = new HashMap<>();
                agSupFunctionFormMap.put("funcCode", agSupFunction.getFuncCode());
                agSupFunctionFormMap.put("funcName", agSupFunction.getFuncName());
                agSupFunctionFormMap.put("funcType", agSupFunction.getFuncType());
                agSupFunctionFormMap.put("funcUrl", agSupFunction.getFuncUrl());
                agSupFunctionFormMap.put("funcIcon", agSupFunction.getFuncIcon());
                agSupFunctionFormMap.put("funcDesc", agSupFunction.getFuncDesc());
                agSupFunctionFormMap.put("remark", agSupFunction.getRemark());
                // Only funcOpen, funcCommon and id go through toString, with null mapped to "".
                // The text fields above are stored as they are and may be null.
                agSupFunctionFormMap.put("funcOpen",  agSupFunction.getFuncOpen() == null ? "" : agSupFunction.getFuncOpen().toString());
                agSupFunctionFormMap.put("funcCommon",  agSupFunction.getFuncCommon() == null ? "" : agSupFunction.getFuncCommon().toString());
                agSupFunctionFormMap.put("id",  agSupFunction.getId() == null ? "" : agSupFunction.getId().toString());
                agSupFunctionMapList.add(agSupFunctionFormMap);
            }
            return agSupFunctionMapList;
        }
        return null;
    }

    /**
     * Each entity starts freshly constructed, so any text field a form leaves blank keeps the
     * value the new entity was created with.
     */
    public static List<AgSupSeniorFunction> convertFormListToVoList(List<AgSupSeniorFunctionForm> agSupFunctionFormList){
        if (agSupFunctionFormList != null && agSupFunctionFormList.size() > 0) {
            List<AgSupSeniorFunction> agSupFunctionList = new ArrayList<>();
            for (int i = 0;i < agSupFunctionFormList.size();i++){
                AgSupSeniorFunction agSupFunction = new AgSupSeniorFunction();
                convertFormToVo(agSupFunctionFormList.get(i), agSupFunction);
                agSupFunctionList.add(agSupFunction);
            }
            return agSupFunctionList;
        }
        return null;
    }
}
