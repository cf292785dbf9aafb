/*
 * Converts an Object array to a List of Long, and removes from one Long array the values found in
 * another. subtract reuses toLongList on its second argument.
 */
package com.ixderio.ads.fw.utils.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组工具类.
 */
public class ArrayUtils {

	private ArrayUtils() {
	}

	/** 数组转为Long列表（元素按数值转换，null元素忽略），null返回空列表。 */
	public static List<Long> toLongList(Object[] array) {
		List<Long> list = new ArrayList<Long>();
		if (array != null) {
			// Numbers are narrowed with longValue, so 3.7 becomes 3. Other objects are trimmed and
			// parsed, so " 42 " becomes 42, blank text is skipped, and non-numeric text throws
			// NumberFormatException.
			for (Object o : array) {
				if (o instanceof Long) {
					list.add((Long) o);
				} else if (o instanceof Number) {
					list.add(((Number) o).longValue());
				} else if (o != null && o.toString().trim().length() > 0) {
					list.add(Long.valueOf(o.toString().trim()));
				}
			}
		}
		return list;
	}

	/** 返回a中不在b中的元素（保持a的顺序）。 */
	public static Long[] subtract(Long[] a, Long[] b) {
		if (a == null) {
			return new Long[0];
		}
		// b goes through toLongList, so a null b removes nothing. Null elements of a are always
		// kept, since the converted list never holds null. For example a=[1,2,3] and b=[2] give
		// [1,3].
		List<Long> others = toLongList(b);
		List<Long> list = new ArrayList<Long>();
		for (Long l : a) {
			if (!others.contains(l)) {
				list.add(l);
			}
		}
		return list.toArray(new Long[list.size()]);
	}
}
