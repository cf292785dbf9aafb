/*
 * Static converters between ServiceBean entities and forms: a property copy to ServiceBeanForm,
 * and a field-by-field mapping to AgSupLayerForm for layer management.
 */
package com.ixderio.agsupport.zzgx.service.convert;

import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.ArrayList;
import java.util.List;

public class ServiceBeanConverter {
	
	public static ServiceBeanForm convertToForm(ServiceBean entity){
		// A null entity gives a null form, which convertToFormList passes through as a null
		// element.
		ServiceBeanForm form = null;
		if(entity != null){
			form = new ServiceBeanForm();
			ReflectBeans.copy(entity, form);
		}
		return form;
	}
	
	public static List<ServiceBeanForm> convertToFormList(List<ServiceBean> entities){
		List<ServiceBeanForm> result = null;
		// A null or empty input returns null rather than an empty list, so callers must check for
		// null.
		if(entities != null && entities.size() > 0){
			result = new ArrayList<ServiceBeanForm>();
			for(ServiceBean entity : entities){
				result.add(convertToForm(entity));
			}
			return result;
		}
		return result;
	}
	
	public static void convertToEntity(ServiceBeanForm form, ServiceBean entity){
		// Does nothing when either side is null.
		if(form != null && entity != null){
			ReflectBeans.copy(form, entity);
		}
	}
	
	
//------------图层管理相关的表现层对象和视图对象的相互转换------------------------
	
	public static List<AgSupLayerForm> convertVoListToFormList(
			List<ServiceBean> serviceBeanList) {
		// Like convertToFormList, null or empty input yields null.
		if (serviceBeanList != null && serviceBeanList.size() > 0) {
			List<AgSupLayerForm> agSupLayerFormList = new ArrayList<AgSupLayerForm>();
			for (int i = 0; i < serviceBeanList.size(); i++) {
				agSupLayerFormList.add(convertVoToForm(serviceBeanList.get(i)));
			}
			return agSupLayerFormList;
		}
		return null;
	}
	
	public static AgSupLayerForm convertVoToForm(ServiceBean entity) {
		if (entity != null) {
			AgSupLayerForm form = new AgSupLayerForm();
			// Maps chineseName to serverName, wsdllocation to tileUrl, serviceType to layerType
			// and name to layerTable.
			form.setId(entity.getId());
			form.setServerName(entity.getChineseName());
			form.setTileUrl(entity.getWsdllocation());
			form.setLayerType(entity.getServiceType());
			form.setLayerTable(entity.getName());
			return form;
		}
		return null;
	}
	
}
