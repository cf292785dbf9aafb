/*
 * Holds the JSON text an editable grid submits and turns it into typed values. fromRequest takes
 * the first non-blank parameter among the root names. getChangedForms converts one object or an
 * array of them into forms through JsonUtils. getDeletedIds pulls numeric ids out of several
 * accepted shapes. The static message helpers build the count texts shown after create, update and
 * delete.
 */
package com.ixderio.ads.fw.common.extmodel;

import com.ixderio.ads.fw.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * Ext3.+可编辑Grid提交的记录.
 * 
 * Ext.data.JsonWriter（encode:true）把记录以json串放在名为Store root的参数中：
 * 新增、修改时为一条记录的json对象或多条记录的json数组，删除时为一个Id或Id的json数组。
 */
@SuppressWarnings("serial")
public class Ext3EditorGridResult implements Serializable {

	/** 可能的记录参数名（Store的root），依次查找 */
	public static final String[] ROOT_PARAMS = { "result", "data", "rows", "records", "root" };

	/** 提交的json串 */
	private String json;

	public Ext3EditorGridResult() {
	}

	public Ext3EditorGridResult(String json) {
		this.json = json;
	}

	/**
	 * 从请求中取得提交的记录。
	 * @param request 请求
	 * @return 记录，没有提交记录时json为null
	 */
	public static Ext3EditorGridResult fromRequest(HttpServletRequest request) {
		// Names are tried in ROOT_PARAMS order and the first non-blank value wins, trimmed. A null
		// request or no match leaves json null.
		String json = null;
		if (request != null) {
			for (String name : ROOT_PARAMS) {
				String value = request.getParameter(name);
				if (value != null && value.trim().length() > 0) {
					json = value.trim();
					break;
				}
			}
		}
		return new Ext3EditorGridResult(json);
	}

	/**
	 * 新增或修改的记录，转为指定的Form类型。
	 * @param formClass Form类型
	 * @return 记录列表，没有提交记录时为空列表
	 */
	public <T> List<T> getChangedForms(Class<T> formClass) {
		List<T> list = new ArrayList<T>();
		if (json == null || json.length() == 0) {
			return list;
		}
		// A JSON value that is neither an object nor an array adds nothing, so the list stays
		// empty.
		Object parsed = JSONSerializer.toJSON(json);
		if (parsed instanceof JSONArray) {
			JSONArray array = (JSONArray) parsed;
			for (int i = 0; i < array.size(); i++) {
				list.add(JsonUtils.toBean(array.getJSONObject(i), formClass));
			}
		} else if (parsed instanceof JSONObject) {
			list.add(JsonUtils.toBean((JSONObject) parsed, formClass));
		}
		return list;
	}

	/**
	 * 删除的记录Id：提交的可为一个Id、Id的json数组、以逗号分隔的Id串，或带id属性的记录。
	 * @return Id数组，没有提交记录时为空数组
	 */
	public Long[] getDeletedIds() {
		List<Long> ids = new ArrayList<Long>();
		if (json != null && json.length() > 0) {
			// Examples: "[1,2]" gives 1 and 2, "{\"id\":5}" gives 5, and "3,\"4\"" has its quotes
			// stripped and splits into 3 and 4.
			if (json.startsWith("[") || json.startsWith("{")) {
				Object parsed = JSONSerializer.toJSON(json);
				if (parsed instanceof JSONArray) {
					JSONArray array = (JSONArray) parsed;
					for (int i = 0; i < array.size(); i++) {
						addId(ids, array.get(i));
					}
				} else {
					addId(ids, parsed);
				}
			} else {
				for (String s : json.replace("\"", "").split(",")) {
					addId(ids, s);
				}
			}
		}
		return ids.toArray(new Long[ids.size()]);
	}

	private static void addId(List<Long> ids, Object value) {
		// A record without an id property is skipped. Empty text and the text "null" are skipped
		// too. Any other non-numeric text throws NumberFormatException.
		if (value instanceof JSONObject) {
			JSONObject obj = (JSONObject) value;
			value = obj.has("id") ? obj.get("id") : null;
		}
		if (value == null) {
			return;
		}
		String s = value.toString().trim();
		if (s.length() > 0 && !"null".equals(s)) {
			ids.add(Long.valueOf(s));
		}
	}

	/** 新增成功的提示信息。 */
	public static String getEditorGridCreateMessage(List<?> list) {
		// A null list counts as 0 records.
		return "成功新增" + (list == null ? 0 : list.size()) + "条记录！";
	}

	/** 修改成功的提示信息。 */
	public static String getEditorGridUpdateMessage(List<?> list) {
		return "成功修改" + (list == null ? 0 : list.size()) + "条记录！";
	}

	/** 删除成功的提示信息。 */
	public static String getEditorGridDeleteMessage(Long[] ids) {
		return "成功删除" + (ids == null ? 0 : ids.length) + "条记录！";
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
