/*
 * Converts search-topic records between the persistent entity, the web form object and plain
 * string maps, for single items and for lists. Copying from entity to form passes every value
 * through unchanged. Copying from form to entity trims text values and skips blank ones, so it can
 * be applied onto an existing entity as a partial update. The list methods hand each element to
 * the single-item methods, but they differ on null or empty input: entity-to-form returns an empty
 * list, while the map and form-to-entity conversions return null. All methods are static and keep
 * no state.
 */
package com.ixderio.agsupport.search.convert;

import com.ixderio.agsupport.search.entity.AgServerSearchTopic;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索主题类(AG_SERVER_SEARCH_TOPIC)转化工具类
 * 
 */
public class AgServerSearchTopicConvertor {
	/**
	 * 把AgServerSearchTopic转化成AgServerSearchTopicForm
	 * 
	 * @param agServerSearchTopic
	 * @return
	 */
	public static AgServerSearchTopicForm convertVoToForm(AgServerSearchTopic agServerSearchTopic) {
		// A null entity yields null rather than an empty form. Otherwise all seventeen values are
		// copied unchanged with no trimming, so blank or null entity values reach the form exactly
		// as stored.
		if (agServerSearchTopic != null) {
			AgServerSearchTopicForm agServerSearchTopicForm = new AgServerSearchTopicForm();
			agServerSearchTopicForm.setSearchTopicId(agServerSearchTopic.getSearchTopicId());

			agServerSearchTopicForm.setTopicName(agServerSearchTopic.getTopicName());

			agServerSearchTopicForm.setTopicType(agServerSearchTopic.getTopicType());

			agServerSearchTopicForm.setTableName(agServerSearchTopic.getTableName());

			agServerSearchTopicForm.setTableKey(agServerSearchTopic.getTableKey());

			agServerSearchTopicForm.setTableAttribute(agServerSearchTopic.getTableAttribute());

			agServerSearchTopicForm.setWhereCondition(agServerSearchTopic.getWhereCondition());

			agServerSearchTopicForm.setChineseAnalyzer(agServerSearchTopic.getChineseAnalyzer());

			agServerSearchTopicForm.setTopicCode(agServerSearchTopic.getTopicCode());

			agServerSearchTopicForm.setTableUser(agServerSearchTopic.getTableUser());

			agServerSearchTopicForm.setDsId(agServerSearchTopic.getDsId());

			agServerSearchTopicForm.setPointxColumn(agServerSearchTopic.getPointxColumn());

			agServerSearchTopicForm.setPointyColumn(agServerSearchTopic.getPointyColumn());

			agServerSearchTopicForm.setAddressColumn(agServerSearchTopic.getAddressColumn());

			agServerSearchTopicForm.setSearchColumn(agServerSearchTopic.getSearchColumn());

			agServerSearchTopicForm.setLabelColumn(agServerSearchTopic.getLabelColumn());

			agServerSearchTopicForm.setLayerId(agServerSearchTopic.getLayerId());

			return agServerSearchTopicForm;
		} else {
			return null;
		}
	}

	/**
	 * 把AgServerSearchTopicForm转化成AgServerSearchTopic
	 * 
	 * @param agServerSearchTopicForm
	 * @param agServerSearchTopic
	 */
	public static void convertFormToVo(AgServerSearchTopicForm agServerSearchTopicForm,
			AgServerSearchTopic agServerSearchTopic) {
		// Does nothing unless both arguments are non-null. The target entity is filled in place
		// and nothing is returned, so callers must pass an entity they already hold, either loaded
		// or newly built.
		if (agServerSearchTopic != null && agServerSearchTopicForm != null) {
			// The id, topic type, data source id and layer id are copied unconditionally, so a
			// null in the form overwrites the entity's value, unlike the text fields below.
			agServerSearchTopic.setSearchTopicId(agServerSearchTopicForm.getSearchTopicId());

			// Each text value is written only when it is non-null and still non-empty after
			// trimming, and the trimmed copy is stored. For example, a topic name of "  Roads "
			// becomes "Roads", while "   " leaves the entity's current name untouched.
			if (agServerSearchTopicForm.getTopicName() != null
					&& agServerSearchTopicForm.getTopicName().trim().length() > 0) {
				agServerSearchTopic.setTopicName(agServerSearchTopicForm.getTopicName().trim());
			}

			agServerSearchTopic.setTopicType(agServerSearchTopicForm.getTopicType());

			if (agServerSearchTopicForm.getTableName() != null
					&& agServerSearchTopicForm.getTableName().trim().length() > 0) {
				agServerSearchTopic.setTableName(agServerSearchTopicForm.getTableName().trim());
			}

			if (agServerSearchTopicForm.getTableKey() != null
					&& agServerSearchTopicForm.getTableKey().trim().length() > 0) {
				agServerSearchTopic.setTableKey(agServerSearchTopicForm.getTableKey().trim());
			}

			if (agServerSearchTopicForm.getTableAttribute() != null
					&& agServerSearchTopicForm.getTableAttribute().trim().length() > 0) {
				agServerSearchTopic.setTableAttribute(agServerSearchTopicForm.getTableAttribute().trim());
			}

			// The where condition follows the same rule, so surrounding whitespace typed into the
			// form never reaches the entity through this method.
			if (agServerSearchTopicForm.getWhereCondition() != null
					&& agServerSearchTopicForm.getWhereCondition().trim().length() > 0) {
				agServerSearchTopic.setWhereCondition(agServerSearchTopicForm.getWhereCondition().trim());
			}

			if (agServerSearchTopicForm.getChineseAnalyzer() != null
					&& agServerSearchTopicForm.getChineseAnalyzer().trim().length() > 0) {
				agServerSearchTopic.setChineseAnalyzer(agServerSearchTopicForm.getChineseAnalyzer().trim());
			}

			if (agServerSearchTopicForm.getTopicCode() != null
					&& agServerSearchTopicForm.getTopicCode().trim().length() > 0) {
				agServerSearchTopic.setTopicCode(agServerSearchTopicForm.getTopicCode().trim());
			}

			if (agServerSearchTopicForm.getTableUser() != null
					&& agServerSearchTopicForm.getTableUser().trim().length() > 0) {
				agServerSearchTopic.setTableUser(agServerSearchTopicForm.getTableUser().trim());
			}

			agServerSearchTopic.setDsId(agServerSearchTopicForm.getDsId());

			if (agServerSearchTopicForm.getPointxColumn() != null
					&& agServerSearchTopicForm.getPointxColumn().trim().length() > 0) {
				agServerSearchTopic.setPointxColumn(agServerSearchTopicForm.getPointxColumn().trim());
			}

			if (agServerSearchTopicForm.getPointyColumn() != null
					&& agServerSearchTopicForm.getPointyColumn().trim().length() > 0) {
				agServerSearchTopic.setPointyColumn(agServerSearchTopicForm.getPointyColumn().trim());
			}

			if (agServerSearchTopicForm.getAddressColumn() != null
					&& agServerSearchTopicForm.getAddressColumn().trim().length() > 0) {
				agServerSearchTopic.setAddressColumn(agServerSearchTopicForm.getAddressColumn().trim());
			}

			if (agServerSearchTopicForm.getSearchColumn() != null
					&& agServerSearchTopicForm.getSearchColumn().trim().length() > 0) {
				agServerSearchTopic.setSearchColumn(agServerSearchTopicForm.getSearchColumn().trim());
			}

			if (agServerSearchTopicForm.getLabelColumn() != null
					&& agServerSearchTopicForm.getLabelColumn().trim().length() > 0) {
				agServerSearchTopic.setLabelColumn(agServerSearchTopicForm.getLabelColumn().trim());
			}

			agServerSearchTopic.setLayerId(agServerSearchTopicForm.getLayerId());

		}
	}

	/**
	 * 把List<AgServerSearchTopic>转化成List<AgServerSearchTopicForm>
	 * 
	 * @param agServerSearchTopicList
	 * @return
	 */
	public static List<AgServerSearchTopicForm> convertVoListToFormList(
			List<AgServerSearchTopic> agServerSearchTopicList) {

		// Null and empty input both produce a new empty list rather than null, so callers can
		// iterate without a null check. Order is preserved, and a null element becomes a null
		// entry because convertVoToForm returns null for it.
		if (agServerSearchTopicList != null && agServerSearchTopicList.size() > 0) {
			List<AgServerSearchTopicForm> agServerSearchTopicFormList = new ArrayList<>();

			for (int i = 0; i < agServerSearchTopicList.size(); i++) {
				agServerSearchTopicFormList.add(AgServerSearchTopicConvertor.convertVoToForm(agServerSearchTopicList.get(i)));
			}
			return agServerSearchTopicFormList;
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * 把List<AgServerSearchTopic>转化成List<Map>
	 * 
	 * @param agServerSearchTopicList
	 * @return
	 */
	public static List<Map> convertVoListToMapList(List<AgServerSearchTopic> agServerSearchTopicList) {

		// Unlike convertVoListToFormList, a null or empty list yields null here, so callers must
		// check the result before iterating.
		if (agServerSearchTopicList != null && agServerSearchTopicList.size() > 0) {
			List<Map> mapList = new ArrayList<>();

			for (int i = 0; i < agServerSearchTopicList.size(); i++) {
				// Each element's getters are called directly, so the list must not contain null
				// entries.
				AgServerSearchTopic agServerSearchTopic = agServerSearchTopicList.get(i);
				// Every map value is a String. Values passed through toString (ids, topic type,
				// data source id and layer id) become an empty string when null, while text values
				// are put as is and may be null, which HashMap allows. For example, a topic with
				// no data source id gives dsId mapped to "".
				Map<String, String> map = new HashMap<>();
				map.put("searchTopicId", agServerSearchTopic.getSearchTopicId() == null ? ""
						: agServerSearchTopic.getSearchTopicId().toString());
				map.put("topicName", agServerSearchTopic.getTopicName());
				map.put("topicType", agServerSearchTopic.getTopicType() == null ? ""
						: agServerSearchTopic.getTopicType().toString());
				map.put("tableName", agServerSearchTopic.getTableName());
				map.put("tableKey", agServerSearchTopic.getTableKey());
				map.put("tableAttribute", agServerSearchTopic.getTableAttribute());
				map.put("whereCondition", agServerSearchTopic.getWhereCondition());
				map.put("chineseAnalyzer", agServerSearchTopic.getChineseAnalyzer());
				map.put("topicCode", agServerSearchTopic.getTopicCode());
				map.put("tableUser", agServerSearchTopic.getTableUser());
				map.put("dsId",
						agServerSearchTopic.getDsId() == null ? "" : agServerSearchTopic.getDsId().toString());
				map.put("pointxColumn", agServerSearchTopic.getPointxColumn());
				map.put("pointyColumn", agServerSearchTopic.getPointyColumn());
				map.put("addressColumn", agServerSearchTopic.getAddressColumn());
				map.put("searchColumn", agServerSearchTopic.getSearchColumn());
				map.put("labelColumn", agServerSearchTopic.getLabelColumn());
				map.put("layerId",
						agServerSearchTopic.getLayerId() == null ? "" : agServerSearchTopic.getLayerId().toString());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}

	/**
	 * 把List<AgServerSearchTopicForm>转化成List<AgServerSearchTopic>
	 * 
	 * @param agServerSearchTopicFormList
	 * @return
	 */
	public static List<AgServerSearchTopic> convertFormListToVoList(
			List<AgServerSearchTopicForm> agServerSearchTopicFormList) {

		// Returns null for a null or empty list. Otherwise each form is applied onto a freshly
		// constructed entity, so a blank text value leaves that field at whatever the no-argument
		// constructor set. A null form element still adds an entity, because convertFormToVo
		// returns without changes for null input.
		if (agServerSearchTopicFormList != null && agServerSearchTopicFormList.size() > 0) {
			List<AgServerSearchTopic> agServerSearchTopicList = new ArrayList<>();
			for (int i = 0; i < agServerSearchTopicFormList.size(); i++) {
				AgServerSearchTopic agServerSearchTopic = new AgServerSearchTopic();
				AgServerSearchTopicConvertor.convertFormToVo(agServerSearchTopicFormList.get(i), agServerSearchTopic);
				agServerSearchTopicList.add(agServerSearchTopic);
			}

			return agServerSearchTopicList;
		} else {
			return null;
		}
	}
}
