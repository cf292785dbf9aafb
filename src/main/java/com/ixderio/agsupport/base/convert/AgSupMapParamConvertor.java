/*
 * Converts map parameter records between the stored entity, the web form and string maps for
 * output. Entity-to-form copying is a plain field copy. Form-to-entity copying trims text fields
 * and skips blank ones, so an update form leaves stored text alone where nothing was sent. The
 * list helpers loop over the single-item methods and return null, not an empty list, for null or
 * empty input, so callers must check for null.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupMapParamConvertor {

	/**
	 * Copies each field one to one with no trimming. A null entity yields null, and the list
	 * conversion below keeps that null as a list element.
	 */
	public static AgSupMapParamForm convertVoToForm(AgSupMapParam entity) {
		if (entity != null) {
			AgSupMapParamForm form = new AgSupMapParamForm();
			form.setId(entity.getId());
			form.setMapextent(entity.getMapextent());
			form.setZoom(entity.getZoom());
			form.setMapxy(entity.getMapxy());
			form.setZoomscales(entity.getZoomscales());
			form.setReference(entity.getReference());
			form.setName(entity.getName());
			form.setTileType(entity.getTileType());
			form.setRoadPathId(entity.getRoadPathId());
			form.setIsDefault(entity.getIsDefault());
			form.setDiscodeId(entity.getDiscodeId());
			form.setBusChangeId(entity.getBusChangeId());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Updates the given entity in place; if either argument is null nothing happens.
	 */
	public static void convertFormToVo(AgSupMapParamForm form,
			AgSupMapParam entity) {
		if (entity != null && form != null) {
			entity.setId(form.getId());
			// Text fields are written trimmed and only when non-blank: a name of "  Base map  " is
			// stored as "Base map", while "   " or null leaves the entity's current name as it
			// was.
			if (form.getMapextent() != null
					&& form.getMapextent().trim().length() > 0) {
				entity.setMapextent(form.getMapextent().trim());
			}
			// Non-text fields such as zoom and the ids are copied unconditionally, so a null on
			// the form does overwrite the entity.
			entity.setZoom(form.getZoom());
			if (form.getMapxy() != null && form.getMapxy().trim().length() > 0) {
				entity.setMapxy(form.getMapxy().trim());
			}
			if (form.getZoomscales() != null
					&& form.getZoomscales().trim().length() > 0) {
				entity.setZoomscales(form.getZoomscales().trim());
			}
			if (form.getReference() != null
					&& form.getReference().trim().length() > 0) {
				entity.setReference(form.getReference().trim());
			}
			if (form.getName() != null && form.getName().trim().length() > 0) {
				entity.setName(form.getName().trim());
			}
			if (form.getTileType() != null
					&& form.getTileType().trim().length() > 0) {
				entity.setTileType(form.getTileType().trim());
			}
			entity.setRoadPathId(form.getRoadPathId());
			entity.setIsDefault(form.getIsDefault());
			entity.setDiscodeId(form.getDiscodeId());
			entity.setBusChangeId(form.getBusChangeId());
		}
	}

	public static List<AgSupMapParamForm> convertVoListToFormList(
			List<AgSupMapParam> agSupMapParamList) {
		if (agSupMapParamList != null && agSupMapParamList.size() > 0) {
			List<AgSupMapParamForm> agSupMapParamFormList = new ArrayList<AgSupMapParamForm>();
			for (int i = 0; i < agSupMapParamList.size(); i++) {
				agSupMapParamFormList.add(convertVoToForm(agSupMapParamList
						.get(i)));
			}
			return agSupMapParamFormList;
		} else {
			return null;
		}
	}
	/**
	 * Takes raw query rows instead of entities: each row is an Object array with the entity at
	 * index 0 and a path name at index 1.
	 */
	public static List<AgSupMapParamForm> changeVoListToFormList(
			List agSupMapParamList) {
		if (agSupMapParamList != null && agSupMapParamList.size() > 0) {
			List<AgSupMapParamForm> agSupMapParamFormList = new ArrayList<AgSupMapParamForm>();
			for (int i = 0; i < agSupMapParamList.size(); i++) {
				Object[] objs = (Object[]) agSupMapParamList.get(i);
				AgSupMapParamForm form		=  convertVoToForm((AgSupMapParam) objs[0]); 
				// The path name is kept only when the record points at a road path; with a null
				// roadPathId the form gets null even if the row carried a name.
				if (form.getRoadPathId() == null) {
					form.setMapPathName(null);
				}else{					
					form.setMapPathName((String)objs[1]);
				}
				agSupMapParamFormList.add(form);
			}
			return agSupMapParamFormList;
		} else {
			return null;
		}
	}

	/**
	 * Builds one string map per entity with fixed keys. Null non-text values become "", but text
	 * fields are put as they are and may map to null.
	 */
	public static List<Map<String, String>> convertVoListToMapList(
			List<AgSupMapParam> agSupMapParamList) {
		if (agSupMapParamList != null && agSupMapParamList.size() > 0) {
			List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < agSupMapParamList.size(); i++) {
				AgSupMapParam entity = agSupMapParamList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", entity.getId() == null ? "" : entity.getId()
						.toString());
				map.put("mapextent", entity.getMapextent());
				map.put("zoom", entity.getZoom() == null ? "" : entity.getZoom()
						.toString());
				map.put("mapxy", entity.getMapxy());
				map.put("zoomscales", entity.getZoomscales());
				map.put("reference", entity.getReference());
				map.put("name", entity.getName());
				map.put("tileType", entity.getTileType());
				map.put(
						"roadPathId",
						entity.getRoadPathId() == null ? "" : entity
								.getRoadPathId().toString());
				map.put(
						"isDefault",
						entity.getIsDefault() == null ? "" : entity
								.getIsDefault().toString());
				map.put(
						"discodeId",
						entity.getDiscodeId() == null ? "" : entity
								.getDiscodeId().toString());
				map.put(
						"busChangeId",
						entity.getBusChangeId() == null ? "" : entity
								.getBusChangeId().toString());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}

	}

	/**
	 * Each form is written into a fresh entity, so blank text fields stay at the new entity's
	 * defaults instead of being set.
	 */
	public static List<AgSupMapParam> convertFormListToVoList(
			List<AgSupMapParamForm> agSupMapParamFormList) {
		if (agSupMapParamFormList != null && agSupMapParamFormList.size() > 0) {
			List<AgSupMapParam> agSupMapParamList = new ArrayList<AgSupMapParam>();
			for (int i = 0; i < agSupMapParamFormList.size(); i++) {
				AgSupMapParam agSupMapParam = new AgSupMapParam();
				convertFormToVo(agSupMapParamFormList.get(i), agSupMapParam);
				agSupMapParamList.add(agSupMapParam);
			}
			return agSupMapParamList;
		} else {
			return null;
		}
	}
}
