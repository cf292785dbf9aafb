/*
 * Stand-in for SpringSide 3's org.springside.modules.mapper.ObjectMapper, written from this
 * program's callers (not the SpringSide source, which delegates to Dozer): copies the same-named
 * properties of one bean into a new instance of another class, converting simple types.
 */
package org.springside.modules.mapper;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.springframework.beans.BeanUtils;

/**
 * 对象复制工具：按同名属性把源对象的值复制到目标类型的新对象中。
 */
public class ObjectMapper {

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private ObjectMapper() {
	}

	/**
	 * 建立目标类型的新对象，并复制源对象的同名属性（类型不同时转换简单类型，无法转换的属性跳过）。
	 * @param source 源对象，为null时返回null
	 * @param destinationClass 目标类型
	 * @return 目标对象
	 */
	public static <T> T map(Object source, Class<T> destinationClass) {
		if (source == null) {
			return null;
		}
		T dest = BeanUtils.instantiateClass(destinationClass);
		copy(source, dest);
		return dest;
	}

	/**
	 * 把源对象的同名属性复制到目标对象。
	 */
	private static void copy(Object source, Object dest) {
		for (PropertyDescriptor target : BeanUtils.getPropertyDescriptors(dest.getClass())) {
			Method writer = target.getWriteMethod();
			if (writer == null) {
				continue;
			}
			PropertyDescriptor from = BeanUtils.getPropertyDescriptor(source.getClass(), target.getName());
			if (from == null || from.getReadMethod() == null) {
				continue;
			}
			try {
				Object value = from.getReadMethod().invoke(source);
				Object converted = convert(value, target.getPropertyType());
				if (converted != null || !target.getPropertyType().isPrimitive()) {
					writer.invoke(dest, converted);
				}
			} catch (Exception e) {
				// 无法转换的属性跳过
			}
		}
	}

	private static Object convert(Object value, Class<?> type) {
		if (value == null || type.isInstance(value)) {
			return value;
		}
		if (type == String.class) {
			if (value instanceof Date) {
				return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
			}
			return value.toString();
		}
		if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class) {
			String s = value.toString().trim();
			if (s.length() == 0) {
				return null;
			}
			return ConvertUtils.convert(s, type);
		}
		throw new IllegalArgumentException("无法转换为" + type.getName());
	}
}
