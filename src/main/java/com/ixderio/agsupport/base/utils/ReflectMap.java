/*
 * A LinkedHashMap whose String keys match case-insensitively, plus typed getters. keyIndex maps
 * each lowercased String key to the spelling actually stored, and put keeps it up to date. get,
 * containsKey and remove translate a key through realKey before calling the inherited methods.
 * Non-String keys bypass the index and behave as in a plain LinkedHashMap. The typed getters all
 * read through get, so they share the case-insensitive lookup.
 */
package com.ixderio.agsupport.base.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 不区分键名大小写的Map（数据库返回的字段名多为大写，代码中常以小写读取），
 * 并提供按类型读取值的方法（getString、getLong等）。
 * 键保留首次放入时的写法；再次以不同大小写放入同名键时替换原值。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ReflectMap extends LinkedHashMap {

	private static final long serialVersionUID = 1L;

	/** 小写键名 -> 实际键名 */
	private final Map<String, Object> keyIndex = new LinkedHashMap<String, Object>();

	public ReflectMap() {
		super();
	}

	public ReflectMap(Map map) {
		super();
		if (map != null) {
			// Fields are initialized only after super() returns, so copying here lets each entry
			// pass through put with keyIndex already in place.
			putAll(map);
		}
	}

	private Object realKey(Object key) {
		if (key instanceof String) {
			Object real = keyIndex.get(((String) key).toLowerCase());
			// An unindexed spelling falls back to the key as given, so the lookup simply misses.
			return real == null ? key : real;
		}
		return key;
	}

	public Object put(Object key, Object value) {
		if (key instanceof String) {
			String lower = ((String) key).toLowerCase();
			Object old = keyIndex.get(lower);
			// Same name in a different spelling: the old entry is removed and reinserted under the
			// new spelling. The key therefore follows the latest put and moves to the end of
			// iteration order. For example, put("NAME",1) then put("name",2) leaves one entry
			// "name"=2 and returns 1.
			if (old != null && !old.equals(key)) {
				Object oldValue = super.remove(old);
				keyIndex.put(lower, key);
				super.put(key, value);
				return oldValue;
			}
			keyIndex.put(lower, key);
		}
		return super.put(key, value);
	}

	public void putAll(Map m) {
		for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			put(e.getKey(), e.getValue());
		}
	}

	public Object get(Object key) {
		return super.get(realKey(key));
	}

	public boolean containsKey(Object key) {
		return super.containsKey(realKey(key));
	}

	public Object remove(Object key) {
		Object real = realKey(key);
		if (real instanceof String) {
			keyIndex.remove(((String) real).toLowerCase());
		}
		return super.remove(real);
	}

	public void clear() {
		keyIndex.clear();
		super.clear();
	}

	/**
	 * @return 值的字符串形式，没有值时返回null
	 */
	public String getString(Object key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	/**
	 * @return 值转为Long，没有值或为空串时返回null
	 */
	public Long getLong(Object key) {
		Object v = get(key);
		if (v == null) {
			return null;
		}
		if (v instanceof Number) {
			return Long.valueOf(((Number) v).longValue());
		}
		String s = v.toString().trim();
		// Strings are parsed through BigDecimal and truncated: "12.9" gives 12. Non-numeric text
		// throws NumberFormatException.
		return s.length() == 0 ? null : Long.valueOf(new BigDecimal(s).longValue());
	}

	/**
	 * @return 值转为Integer，没有值或为空串时返回null
	 */
	public Integer getInteger(Object key) {
		Long l = getLong(key);
		return l == null ? null : Integer.valueOf(l.intValue());
	}

	/**
	 * @return 值转为int，没有值时返回0
	 */
	public int getInt(Object key) {
		Long l = getLong(key);
		// A missing or blank value gives 0 instead of null.
		return l == null ? 0 : l.intValue();
	}

	/**
	 * @return 值转为Double，没有值或为空串时返回null
	 */
	public Double getDouble(Object key) {
		Object v = get(key);
		if (v == null) {
			return null;
		}
		if (v instanceof Number) {
			return Double.valueOf(((Number) v).doubleValue());
		}
		String s = v.toString().trim();
		// Double.valueOf accepts forms such as "1e3", and invalid text throws
		// NumberFormatException.
		return s.length() == 0 ? null : Double.valueOf(s);
	}

	/**
	 * @return 值转为日期（日期对象直接返回，字符串按 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd 解析）
	 */
	public Date getDate(Object key) {
		Object v = get(key);
		if (v == null || v instanceof Date) {
			return (Date) v;
		}
		String s = v.toString().trim();
		if (s.length() == 0) {
			return null;
		}
		try {
			// Uses the same pattern choice as ReflectBeans.convert: more than 10 characters means
			// date-time.
			return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式不正确: " + s, e);
		}
	}
}
