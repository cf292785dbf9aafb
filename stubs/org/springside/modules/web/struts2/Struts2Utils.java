/*
 * Stand-in for SpringSide 3's org.springside.modules.web.struts2.Struts2Utils, written from this
 * program's callers (not the SpringSide source): JSON output and parsing in Struts2 actions, with
 * json-lib. Rendering goes through the framework's com.ixderio.ads.fw.utils.Struts2Utils.
 */
package org.springside.modules.web.struts2;

import com.ixderio.ads.fw.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Struts2工具：对象与json串的转换及json输出。
 */
public class Struts2Utils {

	private Struts2Utils() {
	}

	/** 对象转为json串（日期转为字符串）。 */
	public static String getJsonString(Object object) {
		return JsonUtils.toJson(object);
	}

	/** 直接输出json串。 */
	public static void renderJson(String jsonString, String... headers) {
		com.ixderio.ads.fw.utils.Struts2Utils.renderJson(jsonString, headers);
	}

	/** 把对象转为json串后输出。 */
	public static void renderJson(Object data, String... headers) {
		com.ixderio.ads.fw.utils.Struts2Utils.renderJson(data, headers);
	}

	/**
	 * json对象串转为指定类型的对象。
	 * @param jsonString json对象串，空串时返回null
	 * @param clazz 类型
	 * @return 对象
	 */
	public static <T> T buildFromJson(String jsonString, Class<T> clazz) {
		if (jsonString == null || jsonString.trim().length() == 0) {
			return null;
		}
		return JsonUtils.toBean(JSONObject.fromObject(jsonString.trim()), clazz);
	}

	/**
	 * json数组串（或单个json对象串）转为指定类型的对象列表。
	 * @param jsonString json串，空串时返回空列表
	 * @param clazz 元素类型
	 * @return 对象列表
	 */
	public static <T> List<T> buildListFromJson(String jsonString, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		if (jsonString == null || jsonString.trim().length() == 0) {
			return list;
		}
		String s = jsonString.trim();
		if (s.startsWith("[")) {
			JSONArray array = JSONArray.fromObject(s);
			for (int i = 0; i < array.size(); i++) {
				list.add(JsonUtils.toBean(array.getJSONObject(i), clazz));
			}
		} else {
			list.add(JsonUtils.toBean(JSONObject.fromObject(s), clazz));
		}
		return list;
	}
}
