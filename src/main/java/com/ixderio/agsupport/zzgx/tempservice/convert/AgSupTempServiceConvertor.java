/*
 * Converts between temporary-service entities and their web forms, singly and as lists. Each
 * conversion is a property copy by ReflectBeans.copy, and the list methods call the single-object
 * methods for each element.
 */
package com.ixderio.agsupport.zzgx.tempservice.convert;

import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.zzgx.tempservice.entity.AgSupTempService;
import com.ixderio.agsupport.zzgx.tempservice.web.form.AgSupTempServiceForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupTempServiceConvertor {
	
	/**
	 * 转换成form对象
	 */
	public static AgSupTempServiceForm convertVoToForm(AgSupTempService entity) {
		// A null entity gives a null form instead of an empty form.
		if(entity!=null){
			AgSupTempServiceForm form = new AgSupTempServiceForm();
			ReflectBeans.copy(entity,form);
			return form;
		}
		return null;
	}
	/**
	 * 转换成vo对象
	 */
	public static void convertFormToVo(AgSupTempServiceForm form , AgSupTempService entity) {
		// Properties are copied into the entity the caller passes in, so an entity loaded for
		// update is changed in place; nothing happens if either argument is null.
		if (entity!=null&&form!=null) {
			ReflectBeans.copy(form,entity);
	    }
	}
	public static List<AgSupTempServiceForm> convertVoListToFormList(List<AgSupTempService> agSupTempServicelList){
		// A null or empty list returns null, not an empty list, so callers must check for null; a
		// null element becomes a null entry through convertVoToForm.
		if(agSupTempServicelList!=null&&agSupTempServicelList.size()>0){
			List<AgSupTempServiceForm> agSupTempServiceFormList = new  ArrayList<AgSupTempServiceForm>();
			for(int i=0;i<agSupTempServicelList.size();i++){
				agSupTempServiceFormList.add(convertVoToForm(agSupTempServicelList.get(i)));
			}
			return agSupTempServiceFormList;
		}
		return null;	
	}
	
	public static List<AgSupTempService> convertFormListToVoList(List<AgSupTempServiceForm> agSupTempServiceFormList){
		if(agSupTempServiceFormList!=null&&agSupTempServiceFormList.size()>0){
			List<AgSupTempService> agSupTempServiceList = new  ArrayList<AgSupTempService>();
			for(int i=0;i<agSupTempServiceFormList.size();i++){
				// Each form gets a new entity, so the result is a list of fresh objects built from
				// form properties.
				AgSupTempService agSupTempService =  new  AgSupTempService();
				AgSupTempServiceConvertor.convertFormToVo(agSupTempServiceFormList.get(i), agSupTempService);
				agSupTempServiceList.add(agSupTempService);
			}
			return agSupTempServiceList;
		}
		return null;
	
	}
}
