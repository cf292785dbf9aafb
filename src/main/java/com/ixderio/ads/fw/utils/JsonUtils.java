/*
 * Converts between Java objects and JSON text with json-lib. Output goes through one configuration
 * that formats dates, skips Hibernate proxy internals, tolerates cycles and drops null values.
 * Input goes through toBean, which first registers DateUtils' date parsing. It then walks the
 * target type's collection setters to tell json-lib which element class to build for each property
 * name. Finally it drops values that are null, or blank strings aimed at non-String properties.
 */
package com.ixderio.ads.fw.utils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;
import net.sf.json.util.CycleDetectionStrategy;
import net.sf.json.util.PropertyFilter;

/**
 * Json工具类（基于json-lib）.
 * 
 * 对象转json时：日期转为“yyyy-MM-dd HH:mm:ss”格式的字符串，循环引用的属性忽略，
 * Hibernate代理的内部属性忽略，值为null的属性不输出。
 */
@SuppressWarnings("rawtypes")
public class JsonUtils {

	/** 日期输出格式 */
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private JsonUtils() {
	}

	/**
	 * 把对象转为json串：集合、数组转为json数组，字符串原样返回，null返回空串，其他转为json对象。
	 * @param object 要转换的对象
	 * @return json串
	 */
	public static String toJson(Object object) {
		if (object == null) {
			// null gives an empty string, not "null".
			return "";
		}
		if (object instanceof String) {
			// A string is taken to be JSON already and is returned unquoted, e.g. abc stays abc.
			return (String) object;
		}
		JsonConfig config = buildJsonConfig();
		// Arrays, collections and iterators are tested before scalars, so a Long[] becomes a JSON
		// array.
		if (object instanceof Collection || object instanceof Iterator || object.getClass().isArray()) {
			return JSONArray.fromObject(object, config).toString();
		}
		if (object instanceof Number || object instanceof Boolean || object instanceof Character) {
			// Scalars skip json-lib and use toString, e.g. 5 becomes "5".
			return object.toString();
		}
		return JSONObject.fromObject(object, config).toString();
	}

	/**
	 * 对象转json的配置：日期格式化，忽略循环引用、Hibernate代理属性及null值。
	 */
	public static JsonConfig buildJsonConfig() {
		JsonConfig config = new JsonConfig();
		// LENIENT keeps a cyclic reference from throwing during conversion.
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		// These names are excluded on every object, not only on proxies.
		config.setExcludes(new String[] { "handler", "hibernateLazyInitializer", "callbacks" });
		JsonValueProcessor dateProcessor = new DateJsonValueProcessor(DATE_TIME_PATTERN);
		config.registerJsonValueProcessor(Date.class, dateProcessor);
		// java.sql.Date and Timestamp get the same processor as java.util.Date, so all three print
		// in DATE_TIME_PATTERN.
		config.registerJsonValueProcessor(java.sql.Date.class, dateProcessor);
		config.registerJsonValueProcessor(Timestamp.class, dateProcessor);
		config.setJsonPropertyFilter(new PropertyFilter() {
			public boolean apply(Object source, String name, Object value) {
				// Returning true drops the property, so null and JSON null values never appear in
				// the output.
				return value == null || value instanceof JSONNull;
			}
		});
		return config;
	}

	/**
	 * 把json对象转为指定类型的对象，json中的日期字符串按常用格式转为Date，
	 * List属性的元素按其泛型类型转换（各层嵌套的List属性都按属性名登记到classMap）。
	 * @param json json对象
	 * @param beanClass 目标类型
	 * @return 对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T toBean(JSONObject json, Class<T> beanClass) {
		// Must run before conversion so json-lib can turn date strings into Date properties.
		DateUtils.registerDateMorpher();
		JsonConfig config = new JsonConfig();
		config.setRootClass(beanClass);
		Map<String, Class> classMap = new HashMap<String, Class>();
		collectListElementTypes(beanClass, classMap, new HashSet<Class>());
		// classMap is keyed by property name only, so same-named collection properties in
		// different nested types share the first element class found.
		config.setClassMap(classMap);
		config.setJavaPropertyFilter(new PropertyFilter() {
			public boolean apply(Object source, String name, Object value) {
				// A blank string aimed at a non-String property, such as "" for an Integer, is
				// dropped so it does not fail conversion; Map targets keep it.
				return value == null || value instanceof JSONNull
						|| ("".equals(value) && !(source instanceof Map) && isNotStringProperty(source, name));
			}
		});
		return (T) JSONObject.toBean(json, config);
	}

	/**
	 * 登记类型中List等集合属性的泛型元素类型（非java.*的类型），并递归登记元素类型中的集合属性。
	 */
	private static void collectListElementTypes(Class type, Map<String, Class> classMap, Set<Class> seen) {
		// The seen set stops recursion when a type is reached again, e.g. a node type whose list
		// holds the same type.
		if (type == null || !seen.add(type)) {
			return;
		}
		for (java.beans.PropertyDescriptor pd : org.apache.commons.beanutils.PropertyUtils.getPropertyDescriptors(type)) {
			Method setter = pd.getWriteMethod();
			if (setter == null || !Collection.class.isAssignableFrom(pd.getPropertyType())) {
				continue;
			}
			// The element type is read from the setter's generic parameter, so a raw List is
			// skipped.
			Type generic = setter.getGenericParameterTypes()[0];
			if (generic instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
				// java.* element classes such as String or Long are skipped; only nested bean
				// types are registered and walked.
				if (arg instanceof Class && !((Class) arg).getName().startsWith("java.")) {
					if (!classMap.containsKey(pd.getName())) {
						classMap.put(pd.getName(), (Class) arg);
					}
					collectListElementTypes((Class) arg, classMap, seen);
				}
			}
		}
	}

	private static boolean isNotStringProperty(Object bean, String name) {
		try {
			java.beans.PropertyDescriptor pd = org.apache.commons.beanutils.PropertyUtils.getPropertyDescriptor(bean, name);
			return pd != null && pd.getPropertyType() != String.class;
		} catch (Exception e) {
			// If the property cannot be looked up, false keeps the blank string.
			return false;
		}
	}

	/**
	 * 日期转字符串的json值处理器。
	 */
	public static class DateJsonValueProcessor implements JsonValueProcessor {

		/**
		 * The pattern is fixed at construction and used for every value.
		 */
		private final String pattern;

		public DateJsonValueProcessor(String pattern) {
			this.pattern = pattern;
		}

		public Object processArrayValue(Object value, JsonConfig jsonConfig) {
			return format(value);
		}

		public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
			return format(value);
		}

		private Object format(Object value) {
			if (value instanceof Date) {
				// A new formatter per call avoids sharing SimpleDateFormat across threads.
				return new SimpleDateFormat(pattern).format((Date) value);
			}
			// Non-date values are passed on as their toString text, and null stays null.
			return value == null ? null : value.toString();
		}
	}
}
