/*
 * Builds dom4j documents for REST results and service metadata. The three getRestFunctionXML
 * overloads take text, a JSON object or a list. Each creates a result root carrying server,
 * function and description attributes and feeds the JSON form through the recursive appendValue.
 * The metadata helpers are called in order: getMetaDataHead creates the service root and returns
 * its methods element, getMetaDataFunction adds a method under it with a URL derived from the
 * current request, and getMetaDataParam adds parameters to that method.
 */
package com.ixderio.agcom.common;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * REST 服务的 XML 结果与服务元数据（getMetaData）生成工具
 * <pre>
 * 结果：&lt;result server="" function="" description=""&gt;...&lt;/result&gt;，
 *       JSON 对象的每个键为一个子元素，数组的每项为一个 item 元素。
 * 元数据：&lt;service name="" description=""&gt;&lt;methods&gt;&lt;method ...&gt;&lt;param .../&gt;...
 * </pre>
 */
public class ElementUtil {

	/**
	 * 字符串结果：是 JSON 对象或数组时按 JSON 转换，否则作为文本；null 时结果为空
	 */
	public static Document getRestFunctionXML(String result, String serverName, String functionName,
			String description) throws DocumentException {
		Document doc = createResultDocument(serverName, functionName, description);
		Element root = doc.getRootElement();
		if (result != null) {
			String s = result.trim();
			Object json = null;
			try {
				// Only text starting with a brace or bracket is tried as JSON; for example,
				// {"a":1} becomes <a>1</a> under result, while ok stays as text.
				if (s.startsWith("{")) {
					json = JSONObject.fromObject(s);
				} else if (s.startsWith("[")) {
					json = JSONArray.fromObject(s);
				}
			} catch (JSONException e) {
				// Text that looks like JSON but fails to parse falls back to plain text.
				json = null;
			}
			if (json != null) {
				appendValue(root, json);
			} else {
				// Sets the untrimmed original, so surrounding whitespace is kept in the text.
				root.setText(result);
			}
		}
		return doc;
	}

	/**
	 * JSON 对象结果
	 */
	public static Document getRestFunctionXML(JSONObject result, String serverName, String functionName,
			String description) throws DocumentException {
		Document doc = createResultDocument(serverName, functionName, description);
		// A null object leaves the root empty, because appendValue ignores null.
		appendValue(doc.getRootElement(), result);
		return doc;
	}

	/**
	 * 对象列表（含 JSON 数组）结果：各对象按其属性（getter）转为元素
	 */
	public static Document getRestFunctionXML(List<?> result, String serverName, String functionName,
			String description) throws DocumentException {
		Document doc = createResultDocument(serverName, functionName, description);
		if (result != null) {
			JsonConfig config = new JsonConfig();
			// Keeps json-lib's default excluded properties, such as class, out of the serialised
			// beans.
			config.setIgnoreDefaultExcludes(false);
			appendValue(doc.getRootElement(), JSONArray.fromObject(result, config));
		}
		return doc;
	}

	/**
	 * 元数据头：创建 service 根元素，返回其下的 methods 元素
	 */
	public static Element getMetaDataHead(Document doc, String serverName, String description) {
		Element service = doc.addElement("service");
		service.addAttribute("name", serverName);
		service.addAttribute("description", description);
		// Callers pass the returned methods element to getMetaDataFunction.
		return service.addElement("methods");
	}

	/**
	 * 在 methods 下加一个方法，地址按当前请求（.../服务名/getMetaData）换成 .../服务名/方法名
	 */
	public static Element getMetaDataFunction(Element methods, String functionName, String description,
			String returnType, HttpServletRequest request, String serverName) {
		Element method = methods.addElement("method");
		method.addAttribute("name", functionName);
		method.addAttribute("description", description);
		method.addAttribute("returnType", returnType);
		method.addAttribute("url", functionUrl(request, serverName, functionName));
		return method;
	}

	/**
	 * 在方法下加一个参数
	 */
	public static Element getMetaDataParam(Element function, String paramName, String paramType, String description) {
		Element param = function.addElement("param");
		param.addAttribute("name", paramName);
		param.addAttribute("type", paramType);
		param.addAttribute("description", description);
		return param;
	}

	private static String functionUrl(HttpServletRequest request, String serverName, String functionName) {
		if (request == null) {
			// Without a request the URL is relative: serverName/functionName.
			return serverName + "/" + functionName;
		}
		String url = request.getRequestURL().toString();
		int i = url.lastIndexOf("/" + serverName + "/");
		if (i >= 0) {
			return url.substring(0, i) + "/" + serverName + "/" + functionName;
		}
		int j = url.lastIndexOf('/');
		return url.substring(0, j + 1) + functionName;
	}

	private static Document createResultDocument(String serverName, String functionName, String description) {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("result");
		root.addAttribute("server", serverName);
		root.addAttribute("function", functionName);
		root.addAttribute("description", description);
		return doc;
	}

	/**
	 * 把 JSON 值写入元素：对象的键成为子元素（键不是合法元素名时写作 field 元素加 name 属性），数组项成为 item 元素
	 */
	private static void appendValue(Element parent, Object value) {
		// JSON nulls add no text, which leaves an empty element for that key or item.
		if (value == null || value instanceof JSONNull) {
			return;
		}
		if (value instanceof JSONObject) {
			JSONObject obj = (JSONObject) value;
			// A json-lib null object, as produced from a null bean, likewise adds nothing.
			if (obj.isNullObject()) {
				return;
			}
			for (Iterator<?> it = obj.keys(); it.hasNext();) {
				String key = String.valueOf(it.next());
				Element child;
				// A key becomes an element name only if it starts with a letter or underscore and
				// otherwise contains just letters, digits, underscore, dot or hyphen; for example,
				// key 1st becomes <field name="1st">.
				if (key.matches("[A-Za-z_][A-Za-z0-9_.\\-]*")) {
					child = parent.addElement(key);
				} else {
					child = parent.addElement("field");
					child.addAttribute("name", key);
				}
				appendValue(child, obj.get(key));
			}
		} else if (value instanceof JSONArray) {
			JSONArray arr = (JSONArray) value;
			for (int i = 0; i < arr.size(); i++) {
				// Each array entry gets its own item element, so [1,2] yields two item children,
				// and nested arrays produce nested items.
				appendValue(parent.addElement("item"), arr.get(i));
			}
		} else {
			// Numbers, booleans and strings are written in their string form.
			parent.setText(String.valueOf(value));
		}
	}
}
