/*
 * Copies 17 properties from the service position entity to its form, one direction only; nothing
 * here converts a form back. A null entity gives a null form, and a null or empty list gives null.
 * Any other list is mapped element by element.
 */
package com.ixderio.agsupport.zzgx.serviceapply.convert;

import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServicePositionForm;

import java.util.ArrayList;
import java.util.List;

public class ServicePositionConverter {
	/**
	 * entity转form
	 * @param entity
	 * @return ServicePositionForm 返回类型 
	 */
	public static ServicePositionForm convertToForm(AgSupServicePosition entity) {
		// Stays null when entity is null, so no exception is thrown for a null argument.
		ServicePositionForm form = null;
		if (entity != null) {
			form = new ServicePositionForm();
			form.setApplyTime(entity.getApplyTime());
			form.setDataState(entity.getDataState());
			form.setId(entity.getId());
			form.setImpowerTime(entity.getImpowerTime());
			form.setImpowerUserId(entity.getImpowerUserId());
			form.setImpowerUserName(entity.getImpowerUserName());
			form.setJobId(entity.getJobId());
			form.setJobName(entity.getJobName());
			form.setServiceBeanId(entity.getServiceBeanId());
			form.setServiceType(entity.getServiceType());
			form.setStatus(entity.getStatus());
			form.setUserId(entity.getUserId());
			form.setUserName(entity.getUserName());
			form.setValidDay(entity.getValidDay());
			form.setApplyId(entity.getApplyId());
			form.setImpowerJobId(entity.getImpowerJobId());
			form.setImpowerJobName(entity.getImpowerJobName());
		}
		return form;
	}
	/**
	 * 实体集合转表单集合
	 * @param entitys
	 * @return List<ServicePositionForm> 返回类型 
	 */
	public static List<ServicePositionForm> convertToFormList(List<AgSupServicePosition> entitys){
		List<ServicePositionForm> forms = null;
		// An empty list returns null, so callers must handle null even when the query found no
		// rows.
		if(entitys!=null && entitys.size()>0){
			forms = new ArrayList<ServicePositionForm>();
			for(AgSupServicePosition entity : entitys) {
				// A null entity in the list yields a null entry, which keeps sizes and positions
				// aligned with the input.
				ServicePositionForm form = convertToForm(entity);
				forms.add(form);
			}
		}
		return forms;
	}
}
