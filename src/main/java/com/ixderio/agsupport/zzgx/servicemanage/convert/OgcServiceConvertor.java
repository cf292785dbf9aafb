/*
 * Copies OgcService entities into OgcServiceForm objects and back, one at a time or as lists, and
 * also flattens entities into string maps. Entity to form copies all eight fields unchanged. Form
 * to entity always copies the id, but copies a string field only when it is non-blank, and then
 * trimmed, so blank input keeps the entity's current value. Every list method returns null for a
 * null or empty list instead of an empty list.
 */
package com.ixderio.agsupport.zzgx.servicemanage.convert;

import com.ixderio.agsupport.zzgx.servicemanage.entity.OgcService;
import com.ixderio.agsupport.zzgx.servicemanage.web.form.OgcServiceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OgcServiceConvertor {

	/**
	 * A null entity gives null, and the values are copied without trimming.
	 */
	public static OgcServiceForm convertVoToForm(OgcService entity) {
		if (entity != null) {
			OgcServiceForm form = new OgcServiceForm();
			form.setId(entity.getId());
			form.setName(entity.getName());
			form.setName_chinese(entity.getName_chinese());
			form.setPublisher(entity.getPublisher());
			form.setService_address(entity.getService_address());
			form.setService_type(entity.getService_type());
			form.setState(entity.getState());
			form.setData_type(entity.getData_type());
			return form;
		}
		return null;
	}

	/**
	 * For example, a name of "  roads " becomes "roads", while "   " or null leaves the entity's
	 * name as it was. The id is copied even when it is null.
	 */
	public static void convertFormToVo(OgcServiceForm form, OgcService entity) {
		if (entity != null && form != null) {
			entity.setId(form.getId());
			if (form.getName() != null && form.getName().trim().length() > 0) {
				entity.setName(form.getName().trim());
			}
			if (form.getName_chinese() != null && form.getName_chinese().trim().length() > 0) {
				entity.setName_chinese(form.getName_chinese().trim());
			}
			if (form.getPublisher() != null && form.getPublisher().trim().length() > 0) {
				entity.setPublisher(form.getPublisher().trim());
			}
			if (form.getPublisher() != null && form.getPublisher().trim().length() > 0) {
				entity.setPublisher(form.getPublisher().trim());
			}
			if (form.getService_address() != null && form.getService_address().trim().length() > 0) {
				entity.setService_address(form.getService_address().trim());
			}
			if (form.getService_type() != null && form.getService_type().trim().length() > 0) {
				entity.setService_type(form.getService_type().trim());
			}
			if (form.getState() != null && form.getState().trim().length() > 0) {
				entity.setState(form.getState().trim());
			}
			if (form.getData_type() != null && form.getData_type().trim().length() > 0) {
				entity.setData_type(form.getData_type().trim());
			}
		}
	}

	/**
	 * The result has one entry per input element, and a null element becomes a null form because
	 * convertVoToForm returns null for it.
	 */
	public static List<OgcServiceForm> convertVoListToFormList(List<OgcService> ogcServiceList) {
		if (ogcServiceList != null && ogcServiceList.size() > 0) {
			List<OgcServiceForm> ogcServiceFormList = new ArrayList<OgcServiceForm>();
			for (int i = 0; i < ogcServiceList.size(); i++) {
				ogcServiceFormList.add(convertVoToForm(ogcServiceList.get(i)));
			}
			return ogcServiceFormList;
		}
		return null;
	}

	/**
	 * Each map has the same eight keys, and null values are stored as "" so no value is null. The
	 * id is stored as its toString text.
	 */
	public static List<Map> convertVoListToMapList(List<OgcService> ogcServiceList) {
		if (ogcServiceList != null && ogcServiceList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < ogcServiceList.size(); i++) {
				OgcService entity = ogcServiceList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				map.put("name", entity.getName() == null ? "" : entity.getName());
				map.put("name_chinese", entity.getName_chinese() == null ? "" : entity.getName_chinese());
				map.put("service_address", entity.getService_address() == null ? "" : entity.getService_address());
				map.put("service_type", entity.getService_type() == null ? "" : entity.getService_type());
				map.put("data_type", entity.getData_type() == null ? "" : entity.getData_type());
				map.put("publisher", entity.getPublisher() == null ? "" : entity.getPublisher());
				map.put("state", entity.getState() == null ? "" : entity.getState());
				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	/**
	 * Each form goes into a new OgcService, so blank fields keep that new object's defaults, and a
	 * null form element produces an untouched entity.
	 */
	public static List<OgcService> convertFormListToVoList(List<OgcServiceForm> ogcServiceFormList) {
		if (ogcServiceFormList != null && ogcServiceFormList.size() > 0) {
			List<OgcService> ogcServiceList = new ArrayList<OgcService>();
			for (int i = 0; i < ogcServiceFormList.size(); i++) {
				OgcService ogcService = new OgcService();
				convertFormToVo(ogcServiceFormList.get(i), ogcService);
				ogcServiceList.add(ogcService);
			}
			return ogcServiceList;
		}
		return null;
	}
}
