/*
 * Stand-in for SpringSide 3's org.springside.modules.utils.AssertUtils, written from this program's
 * callers (not the SpringSide source): argument checks that throw IllegalArgumentException.
 */
package org.springside.modules.utils;

/**
 * 参数断言。
 */
public class AssertUtils {

	private AssertUtils() {
	}

	/** 对象不能为null。 */
	public static void notNull(Object object, String message) {
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/** 字符串须含有非空白字符。 */
	public static void hasText(String text, String message) {
		if (text == null || text.trim().length() == 0) {
			throw new IllegalArgumentException(message);
		}
	}
}
