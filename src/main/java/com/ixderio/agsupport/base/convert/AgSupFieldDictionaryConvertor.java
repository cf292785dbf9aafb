/*
 * Maps field-dictionary entities to forms and to string maps, and builds entities from forms, one
 * item at a time or as lists. Each list method loops over its input and delegates every element to
 * the matching single-item method, keeping the order. All methods are static and share no state.
 * Null or empty lists return null rather than an empty list. In the form-to-entity direction, the
 * string fields are trimmed and blank values are skipped.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;
import com.ixderio.agsupport.base.web.form.AgSupFieldDictionaryForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupFieldDictionaryConvertor {

	/**
	 * @description : entity转换为 form
	 * @param : [agSupFieldDictionary]
	 */
	public static AgSupFieldDictionaryForm convertVoToForm(AgSupFieldDictionary agSupFieldDictionary) {
		// A null entity returns null.
		if (agSupFieldDictionary != null) {
			AgSupFieldDictionaryForm agSupFieldDictionaryForm = new AgSupFieldDictionaryForm();
			agSupFieldDictionaryForm.setFieldId(agSupFieldDictionary.getFieldId());
			agSupFieldDictionaryForm.setFieldName(agSupFieldDictionary.getFieldName());
			agSupFieldDictionaryForm.setEnumcode(agSupFieldDictionary.getEnumcode());
			agSupFieldDictionaryForm.setEnumvalue(agSupFieldDictionary.getEnumvalue());
			agSupFieldDictionaryForm.setId(agSupFieldDictionary.getId());
			return agSupFieldDictionaryForm;
		}
		return null;
	}

	/**
	 * @description form转换成实体
	 * @param : [agSupFieldDictionaryForm, agSupFieldDictionary] 属性拷贝
	 * @return : void
	 */
	public static void convertFormToVo(AgSupFieldDictionaryForm agSupFieldDictionaryForm, AgSupFieldDictionary agSupFieldDictionary) {
		// Both arguments must be non-null; otherwise the call does nothing. The fieldId and id are
		// copied even when they are null, which clears any existing value on the target. The three
		// string fields are trimmed and copied only when non-blank, so " soil " becomes "soil" and
		// "  " leaves the target's value unchanged.
		if (agSupFieldDictionary != null && agSupFieldDictionaryForm != null) {
			agSupFieldDictionary.setFieldId(agSupFieldDictionaryForm.getFieldId());

			if (agSupFieldDictionaryForm.getFieldName() != null && agSupFieldDictionaryForm.getFieldName().trim().length() > 0) {
				agSupFieldDictionary.setFieldName(agSupFieldDictionaryForm.getFieldName().trim());
			}

			if (agSupFieldDictionaryForm.getEnumcode() != null && agSupFieldDictionaryForm.getEnumcode().trim().length() > 0) {
				agSupFieldDictionary.setEnumcode(agSupFieldDictionaryForm.getEnumcode().trim());
			}

			if (agSupFieldDictionaryForm.getEnumvalue() != null && agSupFieldDictionaryForm.getEnumvalue().trim().length() > 0) {
				agSupFieldDictionary.setEnumvalue(agSupFieldDictionaryForm.getEnumvalue().trim());
			}

			agSupFieldDictionary.setId(agSupFieldDictionaryForm.getId());
		}
	}

	/**
	 * @description entity列表 转换成 form列表
	 * @param : [agSupFieldEnumList]
	 * @return : List<AgSupFieldDictionaryForm>
	 */
	public static List<AgSupFieldDictionaryForm> convertVoListToFormList(List<AgSupFieldDictionary> agSupFieldEnumList) {
		// Null or empty input returns null. A null element maps to a null form at the same
		// position.
		if (agSupFieldEnumList != null && agSupFieldEnumList.size() > 0) {
			List<AgSupFieldDictionaryForm> agSupFieldEnumFormList = new ArrayList<AgSupFieldDictionaryForm>();

			for (int i = 0; i < agSupFieldEnumList.size(); i++) {
				agSupFieldEnumFormList.add(convertVoToForm(agSupFieldEnumList.get(i)));
			}
			return agSupFieldEnumFormList;
		}
		return null;
	}

	/**
	 * @description entity列表 转换成 map列表
	 * @param : [agSupFieldEnumList]
	 * @return : List<Map>
	 */
	public static List<Map> convertVoListToMapList(List<AgSupFieldDictionary> agSupFieldEnumList) {

		// The two id values are turned into strings, with null shown as "". The name, code and
		// value strings are put in as they are, so they can be null in the map. The map is stored
		// in a raw List<Map>.
		if (agSupFieldEnumList != null && agSupFieldEnumList.size() > 0) {
			List<Map> mapList = new ArrayList<>();
			for (int i = 0; i < agSupFieldEnumList.size(); i++) {
				// A null element here throws NullPointerException on the first getter call below.
				AgSupFieldDictionary entity = agSupFieldEnumList.get(i);
				Map<String, String> map = new HashMap<>();
				map.put("fieldId", entity.getFieldId() == null ? "" : entity.getFieldId().toString());
				map.put("fieldName", entity.getFieldName());

				map.put("enumcode", entity.getEnumcode());
				map.put("enumvalue", entity.getEnumvalue());
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	/**
	 * @description : form列表转换成 entity 列表
	 * @param : [agSupFieldEnumFormList]
	 * @return : List<AgSupFieldDictionary>
	 */
	public static List<AgSupFieldDictionary> convertFormListToVoList(List<AgSupFieldDictionaryForm> agSupFieldEnumFormList) {
		// Each form is merged into a freshly created entity. Any blank string is therefore left at
		// whatever a new entity holds by default. A null form element produces a fresh, unfilled
		// entity rather than null.
		if (agSupFieldEnumFormList != null && agSupFieldEnumFormList.size() > 0) {
			List<AgSupFieldDictionary> agSupFieldEnumList = new ArrayList<AgSupFieldDictionary>();
			for (int i = 0; i < agSupFieldEnumFormList.size(); i++) {
				AgSupFieldDictionary agSupFieldEnum = new AgSupFieldDictionary();
				convertFormToVo(agSupFieldEnumFormList.get(i), agSupFieldEnum);
				agSupFieldEnumList.add(agSupFieldEnum);
			}
			return agSupFieldEnumList;
		}
		return null;
	}
}
