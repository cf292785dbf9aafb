/*
 * Static helpers convert user data records between the AgSupUserData entity and its form, and copy
 * a district-code entity onto its form. The single-record methods create a new target object, copy
 * every field one to one and return null for null input. The list methods loop over their input
 * and call these, so a null element becomes a null entry. A null or empty list gives null, not an
 * empty list, and nothing is shared between calls.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupUserData;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类功能说明 转化器
 */
public class AgSupUserDataConvertor {

	/**
	 * Copies the nine district-code fields onto a new form. The method returns null for a null
	 * entity because form starts as null and is only assigned inside the check.
	 */
	public static AgSupDiscodeForm convertToDisForm(AgSupDiscode entity) {
		AgSupDiscodeForm form = null;
		if (entity != null) {
			form = new AgSupDiscodeForm();
			form.setCenterPoint(entity.getCenterPoint());
			form.setDiscode(entity.getDiscode());
			form.setDiscodeLevel(entity.getDiscodeLevel());
			form.setDiscodeLocateId(entity.getDiscodeLocateId());
			form.setDisname(entity.getDisname());
			form.setExtent(entity.getExtent());
			form.setId(entity.getId());
			form.setOrgId(entity.getOrgId());
			form.setParentDiscodeId(entity.getParentDiscodeId());
		}
		return form;
	}

	/**
	 * Copies the same 23 fields that convertFormToVo copies back the other way. A field added to
	 * the entity and the form must be added to both methods, or it will be dropped in one
	 * direction.
	 */
	public static AgSupUserDataForm convertVoToForm(AgSupUserData entity) {
		AgSupUserDataForm form = null;
		if (entity != null) {
			form = new AgSupUserDataForm();
			form.setDataState(entity.getDataState());
			form.setDisid(entity.getDisid());
			form.setExtentId(entity.getExtentId());
			form.setId(entity.getId());
			form.setImpowerJobId(entity.getImpowerJobId());
			form.setImpowerJobName(entity.getImpowerJobName());
			form.setImpowerTime(entity.getImpowerTime());
			form.setImpowerType(entity.getImpowerType());
			form.setImpowerUserId(entity.getImpowerUserId());
			form.setImpowerUserName(entity.getImpowerUserName());
			form.setJobId(entity.getJobId());
			form.setJobName(entity.getJobName());
			form.setLayerId(entity.getLayerId());
			form.setState(entity.getState());
			form.setSysId(entity.getSysId());
			form.setSysName(entity.getSysName());
			form.setUserId(entity.getUserId());
			form.setUserName(entity.getUserName());
			form.setValidDay(entity.getValidDay());
			form.setOrgId(entity.getOrgId());
			form.setOrgName(entity.getOrgName());
			form.setDataType(entity.getDataType());
			form.setAuthorizationObject(entity.getAuthorizationObject());
		}
		return form;
	}

	/**
	 * Always builds a fresh entity rather than merging into an existing record, so every field,
	 * including null ones, comes from the form. A null form gives null.
	 */
	public static AgSupUserData convertFormToVo(AgSupUserDataForm form) {
		AgSupUserData entity = null;
		if (form != null) {
			entity = new AgSupUserData();
			entity.setDataState(form.getDataState());
			entity.setDisid(form.getDisid());
			entity.setExtentId(form.getExtentId());
			entity.setId(form.getId());
			entity.setImpowerJobId(form.getImpowerJobId());
			entity.setImpowerJobName(form.getImpowerJobName());
			entity.setImpowerTime(form.getImpowerTime());
			entity.setImpowerType(form.getImpowerType());
			entity.setImpowerUserId(form.getImpowerUserId());
			entity.setImpowerUserName(form.getImpowerUserName());
			entity.setJobId(form.getJobId());
			entity.setJobName(form.getJobName());
			entity.setLayerId(form.getLayerId());
			entity.setState(form.getState());
			entity.setSysId(form.getSysId());
			entity.setSysName(form.getSysName());
			entity.setUserId(form.getUserId());
			entity.setUserName(form.getUserName());
			entity.setValidDay(form.getValidDay());
			entity.setOrgId(form.getOrgId());
			entity.setOrgName(form.getOrgName());
			entity.setDataType(form.getDataType());
			entity.setAuthorizationObject(form.getAuthorizationObject());
		}
		return entity;
	}

	public static List<AgSupUserDataForm> convertVoListToFormList(
			List<AgSupUserData> entitys) {
		// forms stays null unless the input has at least one element, so both return paths give
		// null for a null or empty list.
		List<AgSupUserDataForm> forms = null;
		if (entitys != null && entitys.size() > 0) {
			forms = new ArrayList<AgSupUserDataForm>();
			for (AgSupUserData entity : entitys) {
				AgSupUserDataForm form = convertVoToForm(entity);
				forms.add(form);
			}
			return forms;
		}
		return forms;
	}

	/**
	 * Works the same way as convertVoListToFormList, in the other direction. A null form in the
	 * input produces a null entity entry.
	 */
	public static List<AgSupUserData> convertFormListToVoList(
			List<AgSupUserDataForm> forms) {
		List<AgSupUserData> entitys = null;
		if (forms != null && forms.size() > 0) {
			entitys = new ArrayList<AgSupUserData>();
			for (AgSupUserDataForm form : forms) {
				AgSupUserData entity = convertFormToVo(form);
				entitys.add(entity);
			}
			return entitys;
		}
		return entitys;
	}
}
