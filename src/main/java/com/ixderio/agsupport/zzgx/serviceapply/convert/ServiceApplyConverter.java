/*
 * Converts service apply records between the persistent entity and the web form by copying the
 * same 22 properties one by one in each direction. The list methods map each element through the
 * single-object converters. A null input gives null, and a null or empty list also gives null
 * rather than an empty list, so callers must check for null.
 */
package com.ixderio.agsupport.zzgx.serviceapply.convert;

import com.ixderio.agsupport.base.entity.AgSupServApply;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyForm;

import java.util.ArrayList;
import java.util.List;

public class ServiceApplyConverter {
	/**
	 * entity转form
	 * @param entity
	 * @return ServiceApplyForm 返回类型 
	 */
	public static ServiceApplyForm convertToForm(AgSupServApply entity) {
		// Stays null when entity is null, so a null argument returns null without any error.
		ServiceApplyForm form = null;
		if (entity != null) {
			form = new ServiceApplyForm();
			form.setApplyDate(entity.getApplyDate());
			form.setApplyJobId(entity.getApplyJobId());
			form.setApplyJobName(entity.getApplyJobName());
			form.setApplyOrgId(entity.getApplyOrgId());
			form.setApplyOrgName(entity.getApplyOrgName());
			form.setApplyReason(entity.getApplyReason());
			form.setApplyUserId(entity.getApplyUserId());
			form.setApplyUserName(entity.getApplyUserName());
			form.setApproveOpinion(entity.getApproveOpinion());
			// The id is copied, so a form converted back with convertToEntity carries the same
			// key.
			form.setId(entity.getId());
			form.setImpowerJobId(entity.getImpowerJobId());
			form.setImpowerJobName(entity.getImpowerJobName());
			form.setImpowerTime(entity.getImpowerTime());
			form.setImpowerUserId(entity.getImpowerUserId());
			form.setImpowerUserName(entity.getImpowerUserName());
			form.setJobId(entity.getJobId());
			form.setServiceId(entity.getServiceId());
			form.setServiceType(entity.getServiceType());
			form.setStatus(entity.getStatus());
			form.setValidDay(entity.getValidDay());
			form.setImpowerOrgId(entity.getImpowerOrgId());
			// Any property added to the entity or form must be copied here and in convertToEntity,
			// or it is silently dropped on a round trip.
			form.setImpowerOrgName(entity.getImpowerOrgName());
		}
		return form;
	}
	/**
	 * form转entity
	 * @param form
	 * @return AgSupServApply 返回类型 
	 */
	public static AgSupServApply convertToEntity(ServiceApplyForm form) {
		AgSupServApply entity = null;
		if (form != null) {
			entity = new AgSupServApply();
			entity.setApplyDate(form.getApplyDate());
			entity.setApplyJobId(form.getApplyJobId());
			entity.setApplyJobName(form.getApplyJobName());
			entity.setApplyOrgId(form.getApplyOrgId());
			entity.setApplyOrgName(form.getApplyOrgName());
			entity.setApplyReason(form.getApplyReason());
			entity.setApplyUserId(form.getApplyUserId());
			entity.setApplyUserName(form.getApplyUserName());
			entity.setApproveOpinion(form.getApproveOpinion());
			// Together with the other 21 setters this mirrors convertToForm exactly, so entity to
			// form to entity keeps every copied field.
			entity.setId(form.getId());
			entity.setImpowerJobId(form.getImpowerJobId());
			entity.setImpowerJobName(form.getImpowerJobName());
			entity.setImpowerTime(form.getImpowerTime());
			entity.setImpowerUserId(form.getImpowerUserId());
			entity.setImpowerUserName(form.getImpowerUserName());
			entity.setJobId(form.getJobId());
			entity.setServiceId(form.getServiceId());
			entity.setServiceType(form.getServiceType());
			entity.setStatus(form.getStatus());
			entity.setValidDay(form.getValidDay());
			entity.setImpowerOrgId(form.getImpowerOrgId());
			entity.setImpowerOrgName(form.getImpowerOrgName());
		}
		return entity;
	}
	/**
	 * 实体集合转表单集合
	 * @param entitys
	 * @return List<ServiceApplyForm> 返回类型 
	 */
	public static List<ServiceApplyForm> convertToFormList(List<AgSupServApply> entitys){
		List<ServiceApplyForm> forms = null;
		// An empty list returns null, not an empty list.
		if(entitys!=null && entitys.size()>0){
			forms = new ArrayList<ServiceApplyForm>();
			for(AgSupServApply entity : entitys) {
				 // A null element becomes a null entry, so the output has the same size and order
				 // as the input.
				 ServiceApplyForm form = convertToForm(entity);
				 forms.add(form);
			}
		}
		return forms;
	}
	/**
	 * 表单集合转实体集合
	 * @param forms
	 * @return List<AgSupServApply> 返回类型 
	 */
	public static List<AgSupServApply> convertToEntityList(List<ServiceApplyForm> forms){
		List<AgSupServApply> entitys = null;
		// Same rule as convertToFormList: null or empty input returns null.
		if(forms!=null && forms.size()>0){
			entitys = new ArrayList<AgSupServApply>();
			for(ServiceApplyForm form : forms) {
				// Null forms in the list are kept as null entries at the same positions.
				AgSupServApply entity = convertToEntity(form);
				entitys.add(entity);
			}
		}	
		return entitys;
	}
}
