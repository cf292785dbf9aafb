/*
 * Converts department data-permission records between the AgSupDepartData entity and
 * AgSupDepartDataForm, both singly and for lists. The two single-record methods copy the same
 * sixteen fields one to one in opposite directions, so a field added to one should be added to the
 * other to keep round trips lossless. Unlike the other convertors, the form-to-entity method
 * builds and returns a new entity rather than filling one passed in. The list methods use each
 * single-record method per element and return null for a null or empty list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDepartData;
import com.ixderio.agsupport.base.web.departdata.form.AgSupDepartDataForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门数据权限Convertor类
 *
 */
public class AgSupDepartDataConvertor{

    /**
     * Form转实体类
     *
     * @param agSupDepartDataForm AgSupDepartDataForm类型对象
     * @return AgSupDepartData类型对象
     */
    public static AgSupDepartData convertFormToVo(AgSupDepartDataForm agSupDepartDataForm) {
    	// The result starts as null, so a null form returns null. All values are copied as they
    	// are, with no trimming or blank handling, so nulls carry over.
    	AgSupDepartData agSupDepartData = null;
        if (agSupDepartDataForm != null) {
        	agSupDepartData = new AgSupDepartData();
        	agSupDepartData.setDataId(agSupDepartDataForm.getDataId());
        	agSupDepartData.setDataState(agSupDepartDataForm.getDataState());
        	agSupDepartData.setExtentId(agSupDepartDataForm.getExtentId());
        	agSupDepartData.setId(agSupDepartDataForm.getId());
        	agSupDepartData.setImpowerJobId(agSupDepartDataForm.getImpowerJobId());
        	agSupDepartData.setImpowerJobName(agSupDepartDataForm.getImpowerJobName());
        	agSupDepartData.setImpowerTime(agSupDepartDataForm.getImpowerTime());
        	agSupDepartData.setImpowerType(agSupDepartDataForm.getImpowerType());
        	agSupDepartData.setImpowerUserId(agSupDepartDataForm.getImpowerUserId());
        	agSupDepartData.setImpowerUserName(agSupDepartDataForm.getImpowerUserName());
        	agSupDepartData.setOrgId(agSupDepartDataForm.getOrgId());
        	agSupDepartData.setOrgName(agSupDepartDataForm.getOrgName());
        	agSupDepartData.setState(agSupDepartDataForm.getState());
        	agSupDepartData.setSysId(agSupDepartDataForm.getSysId());
        	agSupDepartData.setSysName(agSupDepartDataForm.getSysName());
        	agSupDepartData.setValidDay(agSupDepartDataForm.getValidDay());
        }
        return agSupDepartData;
    }

    /**
     * Vo转Form类
     *
     * @param agSupDepartData AgSupDepartData类型对象
     * @return AgSupDepartDataForm类型对象
     */
    public static AgSupDepartDataForm convertVoToForm(AgSupDepartData agSupDepartData) {
    	// Mirrors convertFormToVo field for field, so the entity-to-form-to-entity round trip
    	// keeps all sixteen values.
    	AgSupDepartDataForm agSupDepartDataForm = null;
        if (agSupDepartData != null) {
        	agSupDepartDataForm = new AgSupDepartDataForm();
        	agSupDepartDataForm.setDataId(agSupDepartData.getDataId());
        	agSupDepartDataForm.setDataState(agSupDepartData.getDataState());
        	agSupDepartDataForm.setExtentId(agSupDepartData.getExtentId());
        	agSupDepartDataForm.setId(agSupDepartData.getId());
        	agSupDepartDataForm.setImpowerJobId(agSupDepartData.getImpowerJobId());
        	agSupDepartDataForm.setImpowerJobName(agSupDepartData.getImpowerJobName());
        	agSupDepartDataForm.setImpowerTime(agSupDepartData.getImpowerTime());
        	agSupDepartDataForm.setImpowerType(agSupDepartData.getImpowerType());
        	agSupDepartDataForm.setImpowerUserId(agSupDepartData.getImpowerUserId());
        	agSupDepartDataForm.setImpowerUserName(agSupDepartData.getImpowerUserName());
        	agSupDepartDataForm.setOrgId(agSupDepartData.getOrgId());
        	agSupDepartDataForm.setOrgName(agSupDepartData.getOrgName());
        	agSupDepartDataForm.setState(agSupDepartData.getState());
        	agSupDepartDataForm.setSysId(agSupDepartData.getSysId());
        	agSupDepartDataForm.setSysName(agSupDepartData.getSysName());
        	agSupDepartDataForm.setValidDay(agSupDepartData.getValidDay());
        }
        return agSupDepartDataForm;
    }

    /**
     * FormList转VoList
     *
     * @param agSupDepartDataFormList List<AgSupDepartDataForm>类型对象
     * @return List<AgSupDepartData> 类型对象
     */
    public static List<AgSupDepartData> convertFormListToVoList(List<AgSupDepartDataForm> agSupDepartDataFormList) {
    	// A null or empty list gives null. A null element produces a null entry, because
    	// convertFormToVo returns null for it.
    	List<AgSupDepartData> agSupDepartDataList = null;
        if (agSupDepartDataFormList != null && agSupDepartDataFormList.size() > 0) {
        	agSupDepartDataList = new ArrayList<>();
            for (AgSupDepartDataForm agSupDepartDataForm : agSupDepartDataFormList) {
            	AgSupDepartData agSupDepartData = convertFormToVo(agSupDepartDataForm);
            	agSupDepartDataList.add(agSupDepartData);
            }
            return agSupDepartDataList;
        }
        return agSupDepartDataList;
    }

    /**
     * VoList转FormList
     *
     * @param agSupDepartDataList List<AgSupDepartData>类型对象
     * @return List<AgSupDepartDataForm> 类型对象
     */
    public static List<AgSupDepartDataForm> convertVoListToFormList(List<AgSupDepartData> agSupDepartDataList) {
    	// Has the same contract as the form-list conversion: null or empty input gives null, and
    	// each element keeps its position in the result.
    	List<AgSupDepartDataForm> agSupDepartDataFormList = null;
        if (agSupDepartDataList != null && agSupDepartDataList.size() > 0) {
        	agSupDepartDataFormList = new ArrayList<>();
            for (AgSupDepartData agSupDepartData : agSupDepartDataList) {
            	AgSupDepartDataForm agSupDepartDataForm = convertVoToForm(agSupDepartData);
            	agSupDepartDataFormList.add(agSupDepartDataForm);
            }
            return agSupDepartDataFormList;
        }
        return agSupDepartDataFormList;
    }
}
