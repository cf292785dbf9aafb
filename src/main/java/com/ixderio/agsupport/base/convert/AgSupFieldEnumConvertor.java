/*
 * Converts field-enum entities into forms and into string-keyed maps, and builds entities from
 * forms, singly or as lists. List methods delegate each element to the single-item converters in
 * order. All methods are static and stateless. On null or empty input, the entity-to-form list
 * returns an empty list, while the other list methods return null. When building entities, string
 * fields are trimmed and blank ones are skipped.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupFieldEnumConvertor {

    /**
     * @description : entity转换为 form
     * @param : [agSupFieldEnum]
     */
    public static AgSupFieldEnumForm convertVoToForm(AgSupFieldEnum agSupFieldEnum) {
        // A null entity returns null.
        if (agSupFieldEnum != null) {
            AgSupFieldEnumForm agSupFieldEnumForm = new AgSupFieldEnumForm();
            agSupFieldEnumForm.setFieldId(agSupFieldEnum.getFieldId());
            agSupFieldEnumForm.setFieldName(agSupFieldEnum.getFieldName());
            agSupFieldEnumForm.setEnumcode(agSupFieldEnum.getEnumcode());
            agSupFieldEnumForm.setEnumvalue(agSupFieldEnum.getEnumvalue());
            agSupFieldEnumForm.setId(agSupFieldEnum.getId());

            return agSupFieldEnumForm;
        }
        return null;
    }

    /**
     * @description form转换成实体
     * @param : [agSupFieldEnumForm, agSupFieldEnum] 属性拷贝
     * @return : void
     */
    public static void convertFormToVo(AgSupFieldEnumForm agSupFieldEnumForm, AgSupFieldEnum agSupFieldEnum) {
        // Nothing happens unless both arguments are non-null. The fieldId and id are copied
        // unconditionally, so a null in the form clears the entity's value. The strings are
        // trimmed and copied only when non-blank; for example, " N " is stored as "N", and ""
        // keeps the old value.
        if (agSupFieldEnum != null && agSupFieldEnumForm != null) {
            agSupFieldEnum.setFieldId(agSupFieldEnumForm.getFieldId());

            if (agSupFieldEnumForm.getFieldName() != null && agSupFieldEnumForm.getFieldName().trim().length() > 0) {
                agSupFieldEnum.setFieldName(agSupFieldEnumForm.getFieldName().trim());
            }

            if (agSupFieldEnumForm.getEnumcode() != null && agSupFieldEnumForm.getEnumcode().trim().length() > 0) {
                agSupFieldEnum.setEnumcode(agSupFieldEnumForm.getEnumcode().trim());
            }

            if (agSupFieldEnumForm.getEnumvalue() != null && agSupFieldEnumForm.getEnumvalue().trim().length() > 0) {
                agSupFieldEnum.setEnumvalue(agSupFieldEnumForm.getEnumvalue().trim());
            }

            agSupFieldEnum.setId(agSupFieldEnumForm.getId());

        }
    }

    /**
     * @description entity列表 转换成 form列表
     * @param : [agSupFieldEnumList]
     * @return : List<AgSupFieldEnumForm>
     */
    public static List<AgSupFieldEnumForm> convertVoListToFormList(List<AgSupFieldEnum> agSupFieldEnumList) {
        // The list is created before the check, so null or empty input gives an empty list, never
        // null. Callers can iterate the result without a null check.
        List<AgSupFieldEnumForm> agSupFieldEnumFormList = new ArrayList<AgSupFieldEnumForm>();
        if (agSupFieldEnumList != null && agSupFieldEnumList.size() > 0) {


            for (int i = 0; i < agSupFieldEnumList.size(); i++) {
                agSupFieldEnumFormList.add(convertVoToForm(agSupFieldEnumList.get(i)));
            }
            return agSupFieldEnumFormList;
        }
        return agSupFieldEnumFormList;
    }

    /**
     * @description entity列表 转换成 map列表
     * @param : [agSupFieldEnumList]
     * @return : List<Map<String, String>>
     */
    public static List<Map<String, String>> convertVoListToMapList(List<AgSupFieldEnum> agSupFieldEnumList) {

        // Unlike convertVoListToFormList, this method returns null when the input is null or
        // empty.
        if (agSupFieldEnumList != null && agSupFieldEnumList.size() > 0) {
            List<Map<String, String>> mapList = new ArrayList<>();
            for (int i = 0; i < agSupFieldEnumList.size(); i++) {
                // The element must be non-null, or the getter calls below throw
                // NullPointerException.
                AgSupFieldEnum entity = agSupFieldEnumList.get(i);
                Map<String, String> map = new HashMap<>();
                // The ids are written as strings, with null mapped to "". The text fields are put
                // in unchanged and may be null.
                map.put("fieldId", entity.getFieldId() == null ? "" : entity.getFieldId().toString());
                map.put("fieldName", entity.getFieldName());

                map.put("enumcode", entity.getEnumcode());
                map.put("enumvalue", entity.getEnumvalue());
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * @description : form列表转换成 entity 列表
     * @param : [agSupFieldEnumFormList]
     * @return : List<AgSupFieldEnum>
     */
    public static List<AgSupFieldEnum> convertFormListToVoList(List<AgSupFieldEnumForm> agSupFieldEnumFormList) {
        // Each form fills a new entity. A null form leaves that entity unfilled instead of adding
        // null to the list. Null or empty input returns null.
        if (agSupFieldEnumFormList != null && agSupFieldEnumFormList.size() > 0) {
            List<AgSupFieldEnum> agSupFieldEnumList = new ArrayList<AgSupFieldEnum>();
            for (int i = 0; i < agSupFieldEnumFormList.size(); i++) {
                AgSupFieldEnum agSupFieldEnum = new AgSupFieldEnum();
                convertFormToVo(agSupFieldEnumFormList.get(i), agSupFieldEnum);
                agSupFieldEnumList.add(agSupFieldEnum);
            }
            return agSupFieldEnumList;
        }
        return null;
    }
}
