/*
 * Copies property values between JavaBeans, and between beans and maps, using java.beans
 * introspection. Each public entry point gets a class's property descriptors from a shared,
 * synchronized cache and reads values through getters. Every write goes through write, which
 * converts the value with convert. It silently drops values that cannot be converted, and null
 * values aimed at a primitive property. Map keys are matched after removing underscores and
 * lowercasing both sides. Getter and setter failures surface as IllegalStateException, and
 * introspection failures as IllegalArgumentException.
 */
package com.ixderio.agsupport.base.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通过反射在JavaBean之间、JavaBean与Map之间复制属性。
 * 按属性名对应（Map的键不区分大小写并忽略下划线，如 LAYER_NAME 对应 layerName），
 * 类型不同时做常用转换（字符串与数字、日期之间，数字类型之间）；无法转换的属性跳过。
 */
public class ReflectBeans {

	/**
	 * Per-class descriptor maps keyed by property name. Each map is filled once by properties and
	 * never evicted, and all access holds the lock on this map.
	 */
	private static final Map<Class<?>, Map<String, PropertyDescriptor>> CACHE = new HashMap<Class<?>, Map<String, PropertyDescriptor>>();

	private ReflectBeans() {
	}

	/**
	 * 把src的可读属性复制到dest同名的可写属性；src中为null的属性保留dest原值
	 */
	public static void copy(Object src, Object dest) {
		if (src == null || dest == null) {
			return;
		}
		Map<String, PropertyDescriptor> destProps = properties(dest.getClass());
		for (PropertyDescriptor sp : properties(src.getClass()).values()) {
			// Introspector reports getClass() as a property named "class", and skipping it keeps
			// it from being copied. Only readable properties have a value to copy.
			if (sp.getReadMethod() == null || "class".equals(sp.getName())) {
				continue;
			}
			PropertyDescriptor dp = destProps.get(sp.getName());
			if (dp == null || dp.getWriteMethod() == null) {
				continue;
			}
			Object value = invoke(sp.getReadMethod(), src);
			if (value != null) {
				write(dest, dp, value);
			}
		}
	}

	/**
	 * 新建clazz的实例，并把src的属性复制过去
	 */
	public static <T> T copy(Object src, Class<T> clazz) {
		if (src == null) {
			return null;
		}
		try {
			// Class.newInstance needs an accessible no-argument constructor; otherwise the failure
			// is rethrown as IllegalArgumentException.
			T dest = clazz.newInstance();
			copy(src, dest);
			return dest;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 把Map的值写入bean的属性：键不区分大小写、忽略下划线
	 */
	@SuppressWarnings("rawtypes")
	public static void mapToBean(Map map, Object bean) {
		if (map == null || bean == null) {
			return;
		}
		// The lookup is built per call from writable properties only, keyed by normalized name, so
		// the keys LAYER_NAME, layername and layerName all reach the property layerName. If two
		// properties normalize to the same key, the later descriptor replaces the earlier one.
		Map<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : properties(bean.getClass()).values()) {
			if (pd.getWriteMethod() != null) {
				props.put(normalize(pd.getName()), pd);
			}
		}
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Null keys are skipped because normalize cannot take them. Unlike copy, null values
			// are written here, which clears object properties (write leaves primitive ones as
			// they are).
			if (entry.getKey() == null) {
				continue;
			}
			PropertyDescriptor pd = props.get(normalize(entry.getKey().toString()));
			if (pd != null) {
				write(bean, pd, entry.getValue());
			}
		}
	}

	/**
	 * 把bean的可读属性放入Map（属性名 -> 值，含null值）
	 */
	public static Map<String, Object> beanToMap(Object bean) {
		// The LinkedHashMap keeps the descriptor order from properties, and a null bean gives an
		// empty map, never null.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (bean == null) {
			return map;
		}
		for (PropertyDescriptor pd : properties(bean.getClass()).values()) {
			if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
				map.put(pd.getName(), invoke(pd.getReadMethod(), bean));
			}
		}
		return map;
	}

	/**
	 * Example: "LAYER_NAME" and "layerName" both become "layername".
	 */
	private static String normalize(String name) {
		return name.replace("_", "").toLowerCase();
	}

	private static Map<String, PropertyDescriptor> properties(Class<?> clazz) {
		// The lock covers both the lookup and the insert, so two threads cannot both introspect
		// the same class. The returned map is shared across callers and must not be modified.
		synchronized (CACHE) {
			Map<String, PropertyDescriptor> map = CACHE.get(clazz);
			if (map == null) {
				map = new LinkedHashMap<String, PropertyDescriptor>();
				try {
					BeanInfo info = Introspector.getBeanInfo(clazz);
					for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
						map.put(pd.getName(), pd);
					}
				} catch (IntrospectionException e) {
					throw new IllegalArgumentException(e);
				}
				CACHE.put(clazz, map);
			}
			return map;
		}
	}

	private static Object invoke(Method m, Object target, Object... args) {
		try {
			// Any failure, including an exception thrown inside the getter or setter itself (which
			// reflection wraps in InvocationTargetException), becomes an IllegalStateException
			// that names the method.
			return m.invoke(target, args);
		} catch (Exception e) {
			throw new IllegalStateException("调用" + m.getName() + "失败", e);
		}
	}

	private static void write(Object dest, PropertyDescriptor dp, Object value) {
		Class<?> type = dp.getPropertyType();
		Object converted;
		try {
			converted = convert(value, type);
		} catch (RuntimeException e) {
			// Conversion errors are swallowed here so that one bad value does not stop the rest of
			// a copy.
			return; // 无法转换的值不复制
		}
		// Passing null to a primitive setter through reflection would throw, so the property keeps
		// its current value instead.
		if (converted == null && type.isPrimitive()) {
			return;
		}
		invoke(dp.getWriteMethod(), dest, converted);
	}

	/**
	 * 把值转换为目标类型；null仍为null，空串转为非字符串类型时为null
	 */
	static Object convert(Object value, Class<?> type) {
		if (value == null) {
			return null;
		}
		// Primitives are swapped for their wrappers so that isInstance and the branches below
		// apply; for example, int becomes Integer.
		if (type.isPrimitive()) {
			type = wrapper(type);
		}
		if (type.isInstance(value)) {
			return value;
		}
		if (type == String.class) {
			if (value instanceof Date) {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
			}
			// toPlainString avoids exponent form: a BigDecimal of 1E+3 becomes "1000", not "1E+3".
			if (value instanceof BigDecimal) {
				return ((BigDecimal) value).toPlainString();
			}
			return value.toString();
		}
		// Blank strings such as "  " become null for every non-String target. A blank form field
		// therefore clears the property, or is skipped by write for primitives.
		if (value instanceof String && ((String) value).trim().length() == 0) {
			return null;
		}
		if (Number.class.isAssignableFrom(type)) {
			// Every number passes through BigDecimal and is narrowed by truncation: "12.7" to
			// Integer gives 12. A non-numeric string throws NumberFormatException, which write
			// treats as unconvertible.
			BigDecimal d = value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(value.toString().trim());
			if (type == Long.class) {
				return Long.valueOf(d.longValue());
			} else if (type == Integer.class) {
				return Integer.valueOf(d.intValue());
			} else if (type == Double.class) {
				return Double.valueOf(d.doubleValue());
			} else if (type == Float.class) {
				return Float.valueOf(d.floatValue());
			} else if (type == Short.class) {
				return Short.valueOf(d.shortValue());
			} else if (type == BigDecimal.class) {
				return d;
			} else if (type == BigInteger.class) {
				return d.toBigInteger();
			}
		}
		if (type == Boolean.class) {
			String s = value.toString().trim();
			// Only "true" (in any case) or "1" give true; "yes" or "0" give false.
			return Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
		}
		if (Date.class.isAssignableFrom(type)) {
			Date date;
			if (value instanceof Date) {
				date = (Date) value;
			} else if (value instanceof Number) {
				// Numbers are read as milliseconds since the epoch.
				date = new Date(((Number) value).longValue());
			} else {
				String s = value.toString().trim();
				try {
					// Strings longer than 10 characters are parsed with the date-time pattern, and
					// shorter ones as a date only. A string matching neither throws
					// IllegalArgumentException.
					date = new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
			// Target subclasses get a new instance carrying the same millisecond value.
			if (type == java.sql.Timestamp.class) {
				return new java.sql.Timestamp(date.getTime());
			} else if (type == java.sql.Date.class) {
				return new java.sql.Date(date.getTime());
			}
			return date;
		}
		if (type == Character.class) {
			String s = value.toString();
			return s.length() == 0 ? null : Character.valueOf(s.charAt(0));
		}
		// Reached for any type that no branch above handles; write catches this and skips the
		// property.
		throw new IllegalArgumentException("不能把" + value.getClass().getName() + "转换为" + type.getName());
	}

	/**
	 * Maps each primitive class to its wrapper; other classes are returned unchanged.
	 */
	private static Class<?> wrapper(Class<?> type) {
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == boolean.class) return Boolean.class;
		if (type == short.class) return Short.class;
		if (type == char.class) return Character.class;
		if (type == byte.class) return Byte.class;
		return type;
	}
}
