/*
 * Stand-in for SpringSide 3's org.springside.modules.orm.PropertyFilter, written from this program's
 * callers (not the SpringSide source). A filter is named MATCHTYPE + PROPERTYTYPE + "_" + property
 * names, e.g. EQS_name, LIKES_name_OR_loginName, GTD_createDate, INL_id (values split by ","); the
 * DAO (com.ixderio.ads.fw.common.dao.BaseDao) turns each filter into a Hibernate Criterion.
 */
package org.springside.modules.orm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 属性过滤条件，如 EQS_name=abc 表示 name 等于字符串 abc。
 */
public class PropertyFilter {

	/** 多个属性之间OR关系的分隔符 */
	public static final String OR_SEPARATOR = "_OR_";

	/** 从请求中读取过滤条件时的默认参数前缀 */
	public static final String DEFAULT_PREFIX = "filter_";

	/** 比较方式 */
	public enum MatchType {
		EQ, NE, LIKE, LT, GT, LE, GE, IN;
	}

	/** 属性值类型 */
	public enum PropertyType {
		/** 字符串 */
		S,
		/** Integer */
		I,
		/** Long */
		L,
		/** Double */
		N,
		/** 日期（yyyy-MM-dd或yyyy-MM-dd HH:mm:ss） */
		D,
		/** Boolean */
		B
	}

	private MatchType matchType;
	private PropertyType propertyType;
	private String[] propertyNames;
	private Object matchValue;

	/**
	 * @param filterName 过滤名称，如 LIKES_name_OR_loginName
	 * @param value 比较值（字符串形式，按属性类型转换；IN时以逗号分隔多个值）
	 */
	public PropertyFilter(String filterName, String value) {
		int index = filterName.indexOf('_');
		if (index < 2) {
			throw new IllegalArgumentException("过滤名称" + filterName + "不合法");
		}
		String code = filterName.substring(0, index);
		String matchCode = code.substring(0, code.length() - 1);
		String typeCode = code.substring(code.length() - 1);
		try {
			this.matchType = MatchType.valueOf(matchCode.toUpperCase());
			this.propertyType = PropertyType.valueOf(typeCode.toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("过滤名称" + filterName + "的比较方式或类型不合法", e);
		}
		String names = filterName.substring(index + 1);
		if (names.length() == 0) {
			throw new IllegalArgumentException("过滤名称" + filterName + "缺少属性名");
		}
		this.propertyNames = names.split(OR_SEPARATOR);

		if (matchType == MatchType.IN) {
			List<Object> list = new ArrayList<Object>();
			for (String s : value.split(",")) {
				if (s.trim().length() > 0) {
					list.add(convert(s.trim(), propertyType));
				}
			}
			this.matchValue = list;
		} else {
			this.matchValue = convert(value, propertyType);
		}
	}

	/**
	 * 从请求中读取以 filter_ 开头的参数建立过滤条件，空值的参数忽略。
	 */
	public static List<PropertyFilter> buildFromHttpRequest(HttpServletRequest request) {
		return buildFromHttpRequest(request, DEFAULT_PREFIX);
	}

	/**
	 * 从请求中读取以指定前缀开头的参数建立过滤条件，空值的参数忽略。
	 */
	public static List<PropertyFilter> buildFromHttpRequest(HttpServletRequest request, String prefix) {
		Map<String, String> params = new TreeMap<String, String>();
		Enumeration<?> names = request.getParameterNames();
		String pre = prefix == null ? "" : prefix;
		while (names != null && names.hasMoreElements()) {
			String name = (String) names.nextElement();
			if (name.startsWith(pre)) {
				String value = request.getParameter(name);
				if (value != null && value.trim().length() > 0) {
					params.put(name.substring(pre.length()), value.trim());
				}
			}
		}
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			filters.add(new PropertyFilter(e.getKey(), e.getValue()));
		}
		return filters;
	}

	private static Object convert(String value, PropertyType type) {
		switch (type) {
		case I:
			return Integer.valueOf(value.trim());
		case L:
			return Long.valueOf(value.trim());
		case N:
			return Double.valueOf(value.trim());
		case B:
			// Any text other than "true" (in any letter case) gives false here. SpringSide
			// converts filter values with commons-beanutils ConvertUtils instead, which also
			// accepts forms such as "yes", "no", "1" and "0" and throws on text it cannot read.
			return Boolean.valueOf(value.trim());
		case D:
			String v = value.trim();
			String pattern = v.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
			try {
				return new SimpleDateFormat(pattern).parse(v);
			} catch (ParseException e) {
				throw new IllegalArgumentException("日期" + value + "格式不合法", e);
			}
		default:
			return value;
		}
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public Object getMatchValue() {
		return matchValue;
	}

	public String[] getPropertyNames() {
		return propertyNames;
	}

	/** 唯一的属性名，多属性时抛出异常。 */
	public String getPropertyName() {
		if (propertyNames.length > 1) {
			throw new IllegalStateException("过滤条件有多个属性");
		}
		return propertyNames[0];
	}

	/** 是否对多个属性以OR比较。 */
	public boolean hasMultiProperties() {
		return propertyNames.length > 1;
	}
}
