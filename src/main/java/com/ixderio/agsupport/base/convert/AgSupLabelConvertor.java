/*
 * Converts label records between the entity, its form and string maps, one at a time or as lists.
 * Entity-to-form and entity-to-map copy values as they are. Form-to-entity trims text and skips a
 * blank name, context or state, so the target keeps whatever it already held; geometry text is the
 * exception and is cleared to null when blank. The list methods loop over the single-item methods
 * and return null, not an empty list, for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLabel;
import com.ixderio.agsupport.base.web.label.form.AgSupLabelForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 标注
 */
public class AgSupLabelConvertor {
	public static AgSupLabelForm convertVoToForm(AgSupLabel entity){
		if(entity != null){
			AgSupLabelForm form = new AgSupLabelForm();
			// The id must be non-null, because it is turned into a string with toString() directly
			// and a null id throws NullPointerException.
			form.setId(entity.getId().toString());
			form.setName(entity.getName());
			form.setContext(entity.getContext());
			form.setGeometrytext(entity.getGeometryText());
			form.setState(entity.getState());
			form.setUserId(entity.getUserId());
			return form;
		}
		return null;
	}
	
	public static void convertFormToVo(AgSupLabelForm form, AgSupLabel entity){
		if(entity != null && form != null){
			// The form id must be a numeric string. Long.valueOf throws NumberFormatException on
			// null, empty or non-numeric text, and this happens before any other field is copied.
			entity.setId(Long.valueOf(form.getId()));

			// A null or whitespace-only name leaves the entity's current name unchanged; "  Park
			// " is stored as "Park".
			if(form.getName() != null && form.getName().trim().length() > 0){
				entity.setName(form.getName().trim());
			}

			if(form.getContext() != null && form.getContext().trim().length() > 0){
				entity.setContext(form.getContext().trim());
			}

			if(form.getGeometrytext() != null && form.getGeometrytext().trim().length() > 0){
				entity.setGeometryText(form.getGeometrytext().trim());
			}
			else{
				// Unlike name, context and state, a blank geometry text actively clears the
				// entity's geometry instead of keeping the old value.
				entity.setGeometryText(null);
			}

			if(form.getState() != null && form.getState().trim().length() > 0){
				entity.setState(form.getState().trim());
			}

			// The user id is copied without trimming, so a null here overwrites the entity's
			// value.
			entity.setUserId(form.getUserId());
		}
	}
	
	public static List<AgSupLabelForm> convertVoListToFormList(List<AgSupLabel> agSupLabelList){
		if(agSupLabelList != null && agSupLabelList.size() > 0){
			List<AgSupLabelForm> agSupLabelFormList = new ArrayList<AgSupLabelForm>();
			for(int i = 0; i < agSupLabelList.size(); i++){
				// A null element yields a null entry, because convertVoToForm returns null for it.
				agSupLabelFormList.add(AgSupLabelConvertor.convertVoToForm(agSupLabelList.get(i)));
			}
			return agSupLabelFormList;
		}
		// An empty list gives null as well, so callers must check for null rather than for size 0.
		return null;
	}

	public static List<Map> convertVoListToMapList(List<AgSupLabel> agSupLabelList){
		if(agSupLabelList != null && agSupLabelList.size() > 0){
			List<Map> mapList = new ArrayList<Map>();
			for(int i = 0; i < agSupLabelList.size(); i++){
				AgSupLabel entity = agSupLabelList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				// Only the id is null-guarded, and it becomes "" when missing; the other values
				// may go into the map as null. A null element throws NullPointerException at
				// getId.
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				map.put("name", entity.getName());
				map.put("context", entity.getContext());
				map.put("geometrytext", entity.getGeometryText());
				map.put("state", entity.getState());
				map.put("userId", entity.getUserId());
				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	public static List<AgSupLabel> convertFormListToVoList(List<AgSupLabelForm> agSupLabelFormList){
		if(agSupLabelFormList != null && agSupLabelFormList.size() > 0){
			List<AgSupLabel> agSupLabelList = new ArrayList<AgSupLabel>();
			for(int i = 0; i < agSupLabelFormList.size(); i++){
				// Each form gets a fresh entity, so skipped blank fields stay at the entity's
				// defaults.
				AgSupLabel agSupLabel = new AgSupLabel();
				AgSupLabelConvertor.convertFormToVo(agSupLabelFormList.get(i), agSupLabel);
				agSupLabelList.add(agSupLabel);
			}
			return agSupLabelList;
		}
		return null;
	}
	
}
