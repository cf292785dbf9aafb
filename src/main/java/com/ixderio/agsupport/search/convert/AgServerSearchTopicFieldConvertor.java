/*
 * Converts search-topic field records between the persistent entity, the web form object and
 * string maps, singly and as lists. It follows the same rules as the topic converter.
 * Entity-to-form copies values unchanged; form-to-entity trims text and skips blank text so
 * existing entity values survive; and the list methods pass each element to the single-item ones.
 * Null or empty input lists give an empty list for entity-to-form, but null for the map and
 * form-to-entity conversions. All methods are static and keep no state.
 */
package com.ixderio.agsupport.search.convert;

import com.ixderio.agsupport.search.entity.AgServerSearchTopicField;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索主题字段类(AG_SERVER_SEARCH_TOPIC_FIELD)转化工具类
 * 
 */
public class AgServerSearchTopicFieldConvertor {
	/**
	 * 把AgServerSearchTopicField转化成AgServerSearchTopicFieldForm
	 * 
	 * @param agServerSearchTopicField
	 * @return
	 */
	public static AgServerSearchTopicFieldForm convertVoToForm(AgServerSearchTopicField agServerSearchTopicField) {
		// Returns null for a null entity. Otherwise every value, including both ids and the order
		// number, is copied without trimming or checks.
		if (agServerSearchTopicField != null) {
			AgServerSearchTopicFieldForm agServerSearchTopicFieldForm = new AgServerSearchTopicFieldForm();
			agServerSearchTopicFieldForm.setSearchTopicFieldId(agServerSearchTopicField.getSearchTopicFieldId());

			agServerSearchTopicFieldForm.setSearchTopicId(agServerSearchTopicField.getSearchTopicId());

			agServerSearchTopicFieldForm.setFieldEnName(agServerSearchTopicField.getFieldEnName());

			agServerSearchTopicFieldForm.setFieldChName(agServerSearchTopicField.getFieldChName());

			agServerSearchTopicFieldForm.setIsSearchField(agServerSearchTopicField.getIsSearchField());

			agServerSearchTopicFieldForm.setStoreType(agServerSearchTopicField.getStoreType());

			agServerSearchTopicFieldForm.setIndexType(agServerSearchTopicField.getIndexType());

			agServerSearchTopicFieldForm.setIsView(agServerSearchTopicField.getIsView());

			agServerSearchTopicFieldForm.setClassType(agServerSearchTopicField.getClassType());

			agServerSearchTopicFieldForm.setClassName(agServerSearchTopicField.getClassName());

			agServerSearchTopicFieldForm.setOrderNumber(agServerSearchTopicField.getOrderNumber());

			return agServerSearchTopicFieldForm;
		} else {
			return null;
		}
	}

	/**
	 * 把AgServerSearchTopicFieldForm转化成AgServerSearchTopicField
	 * 
	 * @param agServerSearchTopicFieldForm
	 * @param agServerSearchTopicField
	 */
	public static void convertFormToVo(AgServerSearchTopicFieldForm agServerSearchTopicFieldForm,
			AgServerSearchTopicField agServerSearchTopicField) {
		// Requires both arguments to be non-null; otherwise it returns without touching anything.
		// The entity is updated in place rather than returned.
		if (agServerSearchTopicField != null && agServerSearchTopicFieldForm != null) {
			// Both ids and the search-field, store-type, index-type, view and class-type values
			// are copied even when null, so a missing value in the form clears the entity's value.
			agServerSearchTopicField.setSearchTopicFieldId(agServerSearchTopicFieldForm.getSearchTopicFieldId());

			agServerSearchTopicField.setSearchTopicId(agServerSearchTopicFieldForm.getSearchTopicId());

			// Only the two names, the class name and the order number get the blank check. Each is
			// trimmed and written only if something remains: an order number of " 3 " is stored as
			// "3", while an empty one keeps the entity's current order number.
			if (agServerSearchTopicFieldForm.getFieldEnName() != null
					&& agServerSearchTopicFieldForm.getFieldEnName().trim().length() > 0) {
				agServerSearchTopicField.setFieldEnName(agServerSearchTopicFieldForm.getFieldEnName().trim());
			}

			if (agServerSearchTopicFieldForm.getFieldChName() != null
					&& agServerSearchTopicFieldForm.getFieldChName().trim().length() > 0) {
				agServerSearchTopicField.setFieldChName(agServerSearchTopicFieldForm.getFieldChName().trim());
			}

			agServerSearchTopicField.setIsSearchField(agServerSearchTopicFieldForm.getIsSearchField());

			agServerSearchTopicField.setStoreType(agServerSearchTopicFieldForm.getStoreType());

			agServerSearchTopicField.setIndexType(agServerSearchTopicFieldForm.getIndexType());

			agServerSearchTopicField.setIsView(agServerSearchTopicFieldForm.getIsView());

			agServerSearchTopicField.setClassType(agServerSearchTopicFieldForm.getClassType());

			if (agServerSearchTopicFieldForm.getClassName() != null
					&& agServerSearchTopicFieldForm.getClassName().trim().length() > 0) {
				agServerSearchTopicField.setClassName(agServerSearchTopicFieldForm.getClassName().trim());
			}

			if (agServerSearchTopicFieldForm.getOrderNumber() != null
					&& agServerSearchTopicFieldForm.getOrderNumber().trim().length() > 0) {
				agServerSearchTopicField.setOrderNumber(agServerSearchTopicFieldForm.getOrderNumber().trim());
			}

		}
	}

	/**
	 * 把List<AgServerSearchTopicField>转化成List<AgServerSearchTopicFieldForm>
	 * 
	 * @param agServerSearchTopicFieldList
	 * @return
	 */
	public static List<AgServerSearchTopicFieldForm> convertVoListToFormList(
			List<AgServerSearchTopicField> agServerSearchTopicFieldList) {

		// Null or empty input returns a new empty list, never null. Entries map one to one in
		// order, and a null entity becomes a null form entry.
		if (agServerSearchTopicFieldList != null && agServerSearchTopicFieldList.size() > 0) {
			List<AgServerSearchTopicFieldForm> agServerSearchTopicFieldFormList = new ArrayList<>();

			for (int i = 0; i < agServerSearchTopicFieldList.size(); i++) {
				agServerSearchTopicFieldFormList.add(AgServerSearchTopicFieldConvertor.convertVoToForm(agServerSearchTopicFieldList.get(i)));
			}
			return agServerSearchTopicFieldFormList;
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * 把List<AgServerSearchTopicField>转化成List<Map>
	 * 
	 * @param agServerSearchTopicFieldList
	 * @return
	 */
	public static List<Map> convertVoListToMapList(List<AgServerSearchTopicField> agServerSearchTopicFieldList) {

		// A null or empty list gives null here rather than an empty list, unlike
		// convertVoListToFormList.
		if (agServerSearchTopicFieldList != null && agServerSearchTopicFieldList.size() > 0) {
			List<Map> mapList = new ArrayList<>();

			for (int i = 0; i < agServerSearchTopicFieldList.size(); i++) {
				// Each element's getters are called directly, so the list must not hold null
				// entries.
				AgServerSearchTopicField agServerSearchTopicField = agServerSearchTopicFieldList.get(i);
				// Values passed through toString become an empty string when null, so a null
				// isView is stored as "". The two names, the class name and the order number are
				// put as is and can be null.
				Map<String, String> map = new HashMap<>();
				map.put("searchTopicFieldId",
						agServerSearchTopicField.getSearchTopicFieldId() == null ? ""
								: agServerSearchTopicField.getSearchTopicFieldId().toString());
				map.put("searchTopicId", agServerSearchTopicField.getSearchTopicId() == null ? ""
						: agServerSearchTopicField.getSearchTopicId().toString());
				map.put("fieldEnName", agServerSearchTopicField.getFieldEnName());
				map.put("fieldChName", agServerSearchTopicField.getFieldChName());
				map.put("isSearchField", agServerSearchTopicField.getIsSearchField() == null ? ""
						: agServerSearchTopicField.getIsSearchField().toString());
				map.put("storeType",
						agServerSearchTopicField.getStoreType() == null ? ""
								: agServerSearchTopicField.getStoreType().toString());
				map.put("indexType",
						agServerSearchTopicField.getIndexType() == null ? ""
								: agServerSearchTopicField.getIndexType().toString());
				map.put("isView",
						agServerSearchTopicField.getIsView() == null ? ""
								: agServerSearchTopicField.getIsView().toString());
				map.put("classType",
						agServerSearchTopicField.getClassType() == null ? ""
								: agServerSearchTopicField.getClassType().toString());
				map.put("className", agServerSearchTopicField.getClassName());
				map.put("orderNumber", agServerSearchTopicField.getOrderNumber());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}

	/**
	 * 把List<AgServerSearchTopicFieldForm>转化成List<AgServerSearchTopicField>
	 * 
	 * @param agServerSearchTopicFieldFormList
	 * @return
	 */
	public static List<AgServerSearchTopicField> convertFormListToVoList(
			List<AgServerSearchTopicFieldForm> agServerSearchTopicFieldFormList) {

		// Null or empty input returns null. Each form fills a new entity, and a null form element
		// yields an entity left exactly as the constructor built it.
		if (agServerSearchTopicFieldFormList != null && agServerSearchTopicFieldFormList.size() > 0) {
			List<AgServerSearchTopicField> agServerSearchTopicFieldList = new ArrayList<>();
			for (int i = 0; i < agServerSearchTopicFieldFormList.size(); i++) {
				AgServerSearchTopicField agServerSearchTopicField = new AgServerSearchTopicField();
				AgServerSearchTopicFieldConvertor.convertFormToVo(agServerSearchTopicFieldFormList.get(i),
						agServerSearchTopicField);
				agServerSearchTopicFieldList.add(agServerSearchTopicField);
			}

			return agServerSearchTopicFieldList;
		} else {
			return null;
		}
	}
}
