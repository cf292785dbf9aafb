/*
 * Converts collections and arrays to Long, String and Object arrays, lists and ordered sets, and
 * adds or subtracts elements. The Long conversions all go through the private toLong rule. A null
 * input gives an empty result, except in toLongArray, which returns null instead.
 */
package com.ixderio.ads.fw.utils.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 集合工具类.
 */
public class CollectionUtils {

	private CollectionUtils() {
	}

	/** 集合转为Long数组（元素按数值转换），null或没有任何元素时返回null。 */
	public static Long[] toLongArray(Collection<?> collection) {
		List<Long> list = toLongList(collection);
		// Unlike toLongList, an empty result is reported as null, so callers must check for null
		// rather than for length 0.
		return list.isEmpty() ? null : list.toArray(new Long[list.size()]);
	}

	/** 集合转为Long列表（元素按数值转换，null元素忽略），null返回空列表。 */
	public static List<Long> toLongList(Collection<?> collection) {
		List<Long> list = new ArrayList<Long>();
		if (collection != null) {
			for (Object o : collection) {
				Long value = toLong(o);
				if (value != null) {
					list.add(value);
				}
			}
		}
		return list;
	}

	/** 数组转为Long集合（保持顺序、去重），null返回空集合。 */
	public static Set<Long> toLongSet(Long[] array) {
		// LinkedHashSet keeps the first occurrence of each value, so [3,1,3] becomes {3,1}.
		Set<Long> set = new LinkedHashSet<Long>();
		if (array != null) {
			for (Long l : array) {
				if (l != null) {
					set.add(l);
				}
			}
		}
		return set;
	}

	/** 集合转为Long集合（保持顺序、去重），null返回空集合。 */
	public static Set<Long> toLongSet(Collection<?> collection) {
		return new LinkedHashSet<Long>(toLongList(collection));
	}

	/** 集合转为字符串数组，null返回空数组。 */
	public static String[] toStringArray(Collection<?> collection) {
		if (collection == null) {
			return new String[0];
		}
		// The array is sized from size() before iterating, and null elements stay null instead of
		// becoming "null".
		String[] array = new String[collection.size()];
		int i = 0;
		for (Object o : collection) {
			array[i++] = o == null ? null : o.toString();
		}
		return array;
	}

	/** 集合转为对象数组，null返回空数组。 */
	public static Object[] toObjectArray(Collection<?> collection) {
		return collection == null ? new Object[0] : collection.toArray();
	}

	/** 把数组的元素全部加入集合，数组为null时不做处理。 */
	public static <T> void addAll(Collection<T> collection, T[] array) {
		if (collection != null && array != null) {
			// The elements are added as they are; null array elements are not skipped.
			collection.addAll(Arrays.asList(array));
		}
	}

	/** 把另一集合的元素全部加入集合，另一集合为null时不做处理。 */
	public static <T> void addAll(Collection<T> collection, Collection<? extends T> other) {
		if (collection != null && other != null) {
			collection.addAll(other);
		}
	}

	/** 返回a中不在b中的元素（新列表，保持a的顺序）。 */
	public static <T> Collection<T> subtract(Collection<T> a, Collection<?> b) {
		List<T> list = new ArrayList<T>();
		if (a != null) {
			for (T t : a) {
				// Matching uses b.contains, so it follows equals. A Long 2 is not removed by an
				// Integer 2 in b. A null b returns a copy of a.
				if (b == null || !b.contains(t)) {
					list.add(t);
				}
			}
		}
		return list;
	}

	/**
	 * Returns null only for null or blank input. Numbers are truncated with longValue. Other
	 * objects are parsed from their trimmed toString, so non-numeric text throws
	 * NumberFormatException.
	 */
	private static Long toLong(Object o) {
		if (o == null) {
			return null;
		}
		if (o instanceof Long) {
			return (Long) o;
		}
		if (o instanceof Number) {
			return ((Number) o).longValue();
		}
		String s = o.toString().trim();
		return s.length() == 0 ? null : Long.valueOf(s);
	}
}
