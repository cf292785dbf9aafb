/*
 * Converts style records between the AgSupStyle entity, AgSupStyleForm and plain string maps. The
 * form setters and map keys use snake_case names such as symbol_type and fill_color, while the
 * entity uses camelCase, so each field is paired by hand. Form-to-entity acts as a partial update:
 * a blank form field leaves the entity's value alone. The list methods hand each element to the
 * single-object methods.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStyle;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupStyleConvertor {

	// Vo转换为Form
	public static AgSupStyleForm convertVoToForm(AgSupStyle entity) {
		// A null entity gives null; otherwise every field is copied without change, from camelCase
		// getters to snake_case setters.
		if (entity != null) {
			AgSupStyleForm form = new AgSupStyleForm();

			form.setName(entity.getName());
			form.setType(entity.getType());
			form.setSymbol_type(entity.getSymbolType());
			form.setOutline_color(entity.getOutlineColor());
			form.setOutline_size(entity.getOutlineSize());
			form.setFill_alpha(entity.getFillAlpha());
			form.setOutline_style(entity.getOutlineStyle());
			form.setFill_color(entity.getFillColor());
			form.setLine_arrow(entity.getLineArrow());
			form.setRemark(entity.getRemark());
			form.setId(entity.getId());
			return form;
		} else {
			return null;
		}
	}

	// Form转换为Vo
	public static void convertFormToVo(AgSupStyleForm form, AgSupStyle entity) {
		if (entity != null && form != null) {

			// Unlike the other convertors, a null or blank form value is skipped rather than
			// copied, so the entity keeps its previous value; a form name of "   " leaves the
			// existing name intact, while " road " sets "road".
			if (form.getName() != null && form.getName().trim().length() > 0) {
				entity.setName(form.getName().trim());
			}
			if (form.getType() != null && form.getType().trim().length() > 0) {
				entity.setType(form.getType().trim());
			}
			if (form.getSymbol_type() != null && form.getSymbol_type().trim().length() > 0) {
				entity.setSymbolType(form.getSymbol_type().trim());
			}
			if (form.getOutline_color() != null && form.getOutline_color().trim().length() > 0) {
				entity.setOutlineColor(form.getOutline_color().trim());
			}
			if (form.getOutline_size() != null && form.getOutline_size().trim().length() > 0) {
				entity.setOutlineSize(form.getOutline_size().trim());
			}
			if (form.getFill_alpha() != null && form.getFill_alpha().trim().length() > 0) {
				entity.setFillAlpha(form.getFill_alpha().trim());
			}
			if (form.getOutline_style() != null && form.getOutline_style().trim().length() > 0) {
				entity.setOutlineStyle(form.getOutline_style().trim());
			}
			if (form.getFill_color() != null && form.getFill_color().trim().length() > 0) {
				entity.setFillColor(form.getFill_color().trim());
			}
			if (form.getLine_arrow() != null && form.getLine_arrow().trim().length() > 0) {
				entity.setLineArrow(form.getLine_arrow().trim());
			}
			if (form.getRemark() != null && form.getRemark().trim().length() > 0) {
				entity.setRemark(form.getRemark().trim());
			}
			// The id is the only field copied unconditionally, so a null form id clears the
			// entity's id.
			entity.setId(form.getId());
		}
	}

	// VoList转换为FormList
	public static List<AgSupStyleForm> convertVoListToFormList(List<AgSupStyle> agSupStyleList) {
		// Null or empty input returns null; a null element becomes a null entry.
		if (agSupStyleList != null && agSupStyleList.size() > 0) {
			List<AgSupStyleForm> agSupStyleFormList = new ArrayList<AgSupStyleForm>();
			for (int i = 0; i < agSupStyleList.size(); i++) {
				agSupStyleFormList.add(AgSupStyleConvertor.convertVoToForm(agSupStyleList.get(i)));
			}
			return agSupStyleFormList;
		} else {
			return null;
		}
	}

	// VoList转换为MapList

	public static List<Map> convertVoListToMapList(List<AgSupStyle> agSupStyleList) {
		// Builds one map per entity, keyed by the same snake_case names the form uses; null or
		// empty input returns null.
		if (agSupStyleList != null && agSupStyleList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupStyleList.size(); i++) {

				AgSupStyle entity = agSupStyleList.get(i);

				Map<String, String> map = new HashMap<String, String>();

				map.put("name", entity.getName());
				map.put("type", entity.getType());
				map.put("symbol_type", entity.getSymbolType());
				map.put("outline_color", entity.getOutlineColor());
				map.put("outline_size", entity.getOutlineSize());
				map.put("fill_alpha", entity.getFillAlpha());
				map.put("outline_style", entity.getOutlineStyle());
				map.put("fill_color", entity.getFillColor());
				map.put("line_arrow", entity.getLineArrow());
				map.put("remark", entity.getRemark());

				// Only the id is turned into text, with null becoming an empty string; the text
				// fields are stored as they are, nulls included.
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());

				mapList.add(map);

			}
			return mapList;
		} else {
			return null;
		}
	}

	// FormList转换为VoList
	public static List<AgSupStyle> convertFormListToVoList(List<AgSupStyleForm> agSupStyleFormList) {
		if (agSupStyleFormList != null && agSupStyleFormList.size() > 0) {
			List<AgSupStyle> agSupStyleList = new ArrayList<AgSupStyle>();
			for (int i = 0; i < agSupStyleFormList.size(); i++) {
				// Each form is applied to a fresh entity, so fields left blank in the form stay at
				// the entity's defaults.
				AgSupStyle agSupStyle = new AgSupStyle();
				AgSupStyleConvertor.convertFormToVo(agSupStyleFormList.get(i), agSupStyle);
				agSupStyleList.add(agSupStyle);
			}
			return agSupStyleList;
		} else {
			return null;
		}
	}
}
