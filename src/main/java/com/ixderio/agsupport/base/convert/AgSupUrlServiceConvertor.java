/*
 * Static helpers copy URL-service records between the AgSupUrlService entity and its web form, and
 * flatten entities into string maps. The list methods work element by element through the
 * single-record methods: convertVoListToFormList calls convertVoToForm, and
 * convertFormListToVoList creates a fresh entity for each form and fills it through
 * convertFormToVo. No state is held between calls. Every list method returns null, not an empty
 * list, when given a null or empty list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupUrlService;
import com.ixderio.agsupport.base.web.urlService.form.AgSupUrlServiceForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupUrlServiceConvertor {
	
	/**
	 * Returns a new form with all seven fields copied from the entity, or null when the entity is
	 * null.
	 */
	public static AgSupUrlServiceForm convertVoToForm(AgSupUrlService entity) {
		if (entity != null) {
			AgSupUrlServiceForm form = new AgSupUrlServiceForm();
			form.setId(entity.getId());
			form.setUserId(entity.getUserId());
			form.setAppId(entity.getAppId());
			form.setServiceName(entity.getServiceName());
			form.setServiceUrl(entity.getServiceUrl());
			form.setIsaction(entity.getIsaction());
			form.setWindowstyle(entity.getWindowstyle());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Fills the caller's entity in place and does nothing if either argument is null. Id, user,
	 * app, action flag and window style are overwritten even when the form holds null for them.
	 */
	public static void convertFormToVo(AgSupUrlServiceForm form,AgSupUrlService entity) {
		if (entity != null && form !=null) {
			entity.setId(form.getId());
			entity.setUserId(form.getUserId());
			entity.setAppId(form.getAppId());
			// Blank names and URLs are skipped, so an existing value on the entity survives. For
			// example, a form name of "  " leaves the entity name unchanged, while " a " is stored
			// as "a".
			if(form.getServiceName()!=null && form.getServiceName().trim().length()>0)
				entity.setServiceName(form.getServiceName().trim());
			if(form.getServiceUrl()!=null && form.getServiceUrl().trim().length()>0)
				entity.setServiceUrl(form.getServiceUrl().trim());
			entity.setIsaction(form.getIsaction());
			entity.setWindowstyle(form.getWindowstyle());
		} 
	}

	/**
	 * A null element in the source list becomes a null form entry, because convertVoToForm returns
	 * null for it.
	 */
	public static List<AgSupUrlServiceForm> convertVoListToFormList(List<AgSupUrlService> agSupUrlServiceList) {
		if (agSupUrlServiceList != null && agSupUrlServiceList.size() > 0) {
			List<AgSupUrlServiceForm> agSupUrlServiceFormList = new ArrayList<AgSupUrlServiceForm>();
			for (int i = 0; i < agSupUrlServiceList.size(); i++) {
				agSupUrlServiceFormList.add(convertVoToForm(agSupUrlServiceList.get(i)));
			}
			return agSupUrlServiceFormList;
		} else {
			return null;
		}
	}
	
	/**
	 * Builds one map per entity for consumers that need only strings. The non-string fields become
	 * their toString text, or "" when null.
	 */
	public static List<Map> convertVoListToMapList(List<AgSupUrlService> agSupUrlServiceList) {
		if (agSupUrlServiceList != null && agSupUrlServiceList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupUrlServiceList.size(); i++) {
				AgSupUrlService entity = agSupUrlServiceList.get(i);
				Map<String,String> map = new HashMap<String,String>();
				map.put("id",entity.getId() == null ? "" : entity.getId().toString());
				map.put("userId",entity.getUserId() == null ? "" : entity.getUserId().toString());
				map.put("appId",entity.getAppId() == null ? "" : entity.getAppId().toString());
				// Unlike the other keys, name and URL are put as they are, so a null value shows
				// up as a null map value rather than "".
				map.put("serviceName",entity.getServiceName());
				map.put("serviceUrl",entity.getServiceUrl());
				map.put("isaction",entity.getIsaction() == null ? "" : entity.getIsaction().toString());
				map.put("windowstyle",entity.getWindowstyle() == null ? "" : entity.getWindowstyle().toString());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}

	/**
	 * Each output entity starts new, so the trim-and-skip rule in convertFormToVo leaves a blank
	 * name or URL as null. A null form yields an entity with nothing set rather than a null entry.
	 */
	public static List<AgSupUrlService> convertFormListToVoList(List<AgSupUrlServiceForm> agSupUrlServiceFormList) {
		if (agSupUrlServiceFormList != null && agSupUrlServiceFormList.size() > 0) {
			List<AgSupUrlService> agSupUrlServiceUrlList = new ArrayList<AgSupUrlService>();
			for (int i = 0; i < agSupUrlServiceFormList.size(); i++) {
				AgSupUrlService agSupUrlService = new AgSupUrlService();
				convertFormToVo(agSupUrlServiceFormList.get(i), agSupUrlService);
				agSupUrlServiceUrlList.add(agSupUrlService);
			}
			return agSupUrlServiceUrlList;
		} else {
			return null;
		}
	}

}
