/*
 * Reads a bean property through commons-beanutils and finds a property's type, first from its bean
 * descriptor and then from the fields declared along the class chain. Every failure comes back as
 * an IllegalArgumentException naming the property.
 */
package com.ixderio.ads.fw.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 反射工具类.
 */
public class ReflectionUtils {

	private ReflectionUtils() {
	}

	/**
	 * 调用对象属性的Getter方法取得属性值。
	 * @param obj 对象
	 * @param propertyName 属性名
	 * @return 属性值
	 */
	public static Object invokeGetterMethod(Object obj, String propertyName) {
		try {
			// Any beanutils failure, whether the getter is missing or the getter itself throws, is
			// rethrown with the property name and the original cause.
			return PropertyUtils.getProperty(obj, propertyName);
		} catch (Exception e) {
			throw new IllegalArgumentException("无法取得属性" + propertyName + "的值", e);
		}
	}

	/**
	 * 取得对象属性的类型：优先取Getter方法的返回类型，否则取声明的字段类型。
	 * @param obj 对象
	 * @param propertyName 属性名
	 * @return 属性类型
	 */
	public static Class<?> getFieldType(Object obj, String propertyName) {
		try {
			// A failure here is swallowed on purpose, so that a property with no accessors can
			// still be found as a plain field below.
			PropertyDescriptor pd = PropertyUtils.getPropertyDescriptor(obj, propertyName);
			if (pd != null && pd.getPropertyType() != null) {
				return pd.getPropertyType();
			}
		} catch (Exception e) {
			// 改为查找字段
		}
		// Walks from the runtime class up to, but not including, Object, so a private field
		// declared in a superclass is found. The first class that declares the name wins.
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(propertyName);
				return field.getType();
			} catch (NoSuchFieldException e) {
				// 查找父类
			}
		}
		throw new IllegalArgumentException("对象中没有属性" + propertyName);
	}
}
