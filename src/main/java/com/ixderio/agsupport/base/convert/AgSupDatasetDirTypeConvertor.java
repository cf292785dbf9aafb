/*
 * Converts dataset-to-directory-type link records, which hold only id, datasetId and dirTypeId,
 * between the entity, the form and string maps. The list methods loop over their input and
 * delegate to the single-record methods, and they return null for a null or empty list. Values are
 * copied as they are, with no trimming or defaults.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDatasetDirType;
import com.ixderio.agsupport.base.web.form.AgSupDatasetDirTypeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据集目录类型转换类
 *
 */
public class AgSupDatasetDirTypeConvertor {

    /**
     * 包装类转换为表单
     *
     * @param agSupDatasetDirTypeVo 包装类
     * @return 表单
     */
    public static AgSupDatasetDirTypeForm convertVoToForm(AgSupDatasetDirType agSupDatasetDirTypeVo) {
        // A null entity gives null. Otherwise all three ids are copied directly, including nulls.
        if (agSupDatasetDirTypeVo != null) {
            AgSupDatasetDirTypeForm agSupDatasetDirTypeForm = new AgSupDatasetDirTypeForm();
            agSupDatasetDirTypeForm.setId(agSupDatasetDirTypeVo.getId());
            agSupDatasetDirTypeForm.setDatasetId(agSupDatasetDirTypeVo.getDatasetId());
            agSupDatasetDirTypeForm.setDirTypeId(agSupDatasetDirTypeVo.getDirTypeId());
            return agSupDatasetDirTypeForm;
        }
        return null;
    }

    /**
     * 表单转换为包装类
     *
     * @param agSupDatasetDirTypeForm 表单
     * @param agSupDatasetDirType 包装类
     */
    public static void convertFormToVo(AgSupDatasetDirTypeForm agSupDatasetDirTypeForm, AgSupDatasetDirType agSupDatasetDirType) {
        // Fills the caller's entity in place and is skipped when either argument is null. A null
        // id on the form overwrites the stored one.
        if (agSupDatasetDirType != null && agSupDatasetDirTypeForm != null) {
            agSupDatasetDirType.setId(agSupDatasetDirTypeForm.getId());
            agSupDatasetDirType.setDatasetId(agSupDatasetDirTypeForm.getDatasetId());
            agSupDatasetDirType.setDirTypeId(agSupDatasetDirTypeForm.getDirTypeId());
        }
    }

    /**
     * 包装类list转换为表单list
     *
     * @param agSupDatasetDirTypeList 包装类list
     * @return List<AgSupDatasetDirTypeForm> 表单list
     */
    public static List<AgSupDatasetDirTypeForm> convertVoListToFormList(List<AgSupDatasetDirType> agSupDatasetDirTypeList) {
        // A null element maps to a null entry at the same index, since convertVoToForm returns
        // null for it.
        if (agSupDatasetDirTypeList != null && agSupDatasetDirTypeList.size() > 0) {
            List<AgSupDatasetDirTypeForm> agSupDatasetDirTypeFormList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetDirTypeList.size(); i++) {
                agSupDatasetDirTypeFormList.add(AgSupDatasetDirTypeConvertor.convertVoToForm(agSupDatasetDirTypeList.get(i)));
            }
            return agSupDatasetDirTypeFormList;
        }
        return null;
    }

    /**
     * 包装类list转换为Map list
     *
     * @param agSupDatasetDirTypeList 包装类list
     * @return List<Map> Map list
     */
    public static List<Map> convertVoListToMapList(List<AgSupDatasetDirType> agSupDatasetDirTypeList) {
        // Each id becomes "" when null and its toString() otherwise, e.g. datasetId 12 gives "12".
        // A null element throws NullPointerException at getId.
        if (agSupDatasetDirTypeList != null && agSupDatasetDirTypeList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetDirTypeList.size(); i++) {
                AgSupDatasetDirType agSupDatasetDirTypeForm = agSupDatasetDirTypeList.get(i);
                Map<String,String> mapForm = new HashMap<>();
                mapForm.put("id",agSupDatasetDirTypeForm.getId() == null ? "" : agSupDatasetDirTypeForm.getId().toString());
                mapForm.put("datasetId", agSupDatasetDirTypeForm.getDatasetId() == null ? "" : agSupDatasetDirTypeForm.getDatasetId().toString());
                mapForm.put("dirTypeId", agSupDatasetDirTypeForm.getDirTypeId() == null ? "" : agSupDatasetDirTypeForm.getDirTypeId().toString());
                mapList.add(mapForm);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 表单list转换为包装类list
     *
     * @param agSupDatasetDirTypeFormList 表单list
     * @return List<AgSupDatasetDirType> 包装类list
     */
    public static List<AgSupDatasetDirType> convertFormListToVoList(List<AgSupDatasetDirTypeForm> agSupDatasetDirTypeFormList) {
        if (agSupDatasetDirTypeFormList != null && agSupDatasetDirTypeFormList.size() > 0) {
            List<AgSupDatasetDirType> agSupDatasetDirTypeList = new ArrayList<>();
            for (int i = 0; i < agSupDatasetDirTypeFormList.size(); i++) {
                // A new entity is made per form, so the output matches the input in size and
                // order.
                AgSupDatasetDirType agSupDatasetDirType = new AgSupDatasetDirType();
                AgSupDatasetDirTypeConvertor.convertFormToVo(agSupDatasetDirTypeFormList.get(i), agSupDatasetDirType);
                agSupDatasetDirTypeList.add(agSupDatasetDirType);
            }
            return agSupDatasetDirTypeList;
        }
        return null;
    }
}
