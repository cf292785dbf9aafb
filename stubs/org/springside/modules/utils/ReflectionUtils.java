/*
 * Stand-in for SpringSide 3's org.springside.modules.utils.ReflectionUtils, written from this
 * program's callers (not the SpringSide source): reads the generic type arguments that a subclass
 * declares for its superclass.
 */
package org.springside.modules.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具。
 */
public class ReflectionUtils {

	private ReflectionUtils() {
	}

	/**
	 * 取得类声明的父类泛型参数的类型，如 class UserDao extends BaseDao&lt;User, Long&gt; 的第0个为User。
	 * 向上查找到第一个带泛型参数的父类；取不到时返回Object.class。
	 * @param clazz 类
	 * @param index 参数序号，从0开始
	 * @return 参数类型
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getSuperClassGenricType(Class<?> clazz, int index) {
		Class<?> c = clazz;
		while (c != null && c != Object.class) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type[] params = ((ParameterizedType) type).getActualTypeArguments();
				if (index >= 0 && index < params.length && params[index] instanceof Class) {
					return (Class<T>) params[index];
				}
			}
			c = c.getSuperclass();
		}
		return (Class<T>) Object.class;
	}

	/** 取得类声明的父类第一个泛型参数的类型。 */
	public static <T> Class<T> getSuperClassGenricType(Class<?> clazz) {
		return getSuperClassGenricType(clazz, 0);
	}
}
