/*
 * Converts links between an organisation and a layer, each carrying a power code, between entity,
 * form and string-map shapes. Every field is copied as is, with no trimming or blank checks. The
 * list helpers call the single-item methods in a loop and return null, not an empty list, for null
 * or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.web.form.AgSupOrgLayerForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupOrgLayerConvertor {

	/**
	 * A null entity yields null, and the list conversion below keeps such nulls as list elements.
	 */
	public static AgSupOrgLayerForm convertVoToForm(AgSupOrgLayer entity) {
		if (entity != null) {
			AgSupOrgLayerForm form = new AgSupOrgLayerForm();
			form.setId(entity.getId());
			form.setOrgId(entity.getOrgId());
			form.setLayerId(entity.getLayerId());
			form.setPowerCode(entity.getPowerCode());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Writes into the caller's entity; does nothing if either argument is null.
	 */
	public static void convertFormToVo(AgSupOrgLayerForm form,
			AgSupOrgLayer entity) {
		if (entity != null && form != null) {
			entity.setId(form.getId());
			entity.setOrgId(form.getOrgId());
			entity.setLayerId(form.getLayerId());
			entity.setPowerCode(form.getPowerCode());
		}
	}

	public static List<AgSupOrgLayerForm> convertVoListToFormList(
			List<AgSupOrgLayer> agSupOrgLayerList) {
		if (agSupOrgLayerList != null && agSupOrgLayerList.size() > 0) {
			List<AgSupOrgLayerForm> agSupOrgLayerFormList = new ArrayList<AgSupOrgLayerForm>();
			for (int i = 0; i < agSupOrgLayerList.size(); i++) {
				agSupOrgLayerFormList.add(convertVoToForm(agSupOrgLayerList
						.get(i)));
			}
			return agSupOrgLayerFormList;
		} else {
			return null;
		}
	}

	/**
	 * Null numeric ids become "" in the map, while powerCode is put as is and may be null.
	 */
	public static List<Map> convertVoListToMapList(
			List<AgSupOrgLayer> agSupOrgLayerList) {
		if (agSupOrgLayerList != null && agSupOrgLayerList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupOrgLayerList.size(); i++) {
				AgSupOrgLayer entity = agSupOrgLayerList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", entity.getId() == null ? "" : entity.getId()
						.toString());
				map.put(
						"orgId",
						entity.getOrgId() == null ? "" : entity.getOrgId()
								.toString());
				map.put(
						"layerId",
						entity.getLayerId() == null ? "" : entity.getLayerId()
								.toString());
				map.put("powerCode", entity.getPowerCode());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}

	}

	/**
	 * Each form fills a newly created entity, so the result holds no entity objects passed in by
	 * the caller.
	 */
	public static List<AgSupOrgLayer> convertFormListToVoList(
			List<AgSupOrgLayerForm> agSupOrgLayerFormList) {
		if (agSupOrgLayerFormList != null && agSupOrgLayerFormList.size() > 0) {
			List<AgSupOrgLayer> agSupOrgLayerList = new ArrayList<AgSupOrgLayer>();
			for (int i = 0; i < agSupOrgLayerFormList.size(); i++) {
				AgSupOrgLayer agSupOrgLayer = new AgSupOrgLayer();
				convertFormToVo(agSupOrgLayerFormList.get(i), agSupOrgLayer);
				agSupOrgLayerList.add(agSupOrgLayer);
			}
			return agSupOrgLayerList;
		} else {
			return null;
		}
	}
}
