/*
 * Extends commons-lang StringUtils, so all of its static methods stay available through this
 * class. The added helpers split separated text into Long arrays and give other names to
 * isNotBlank and deleteWhitespace.
 */
package com.ixderio.ads.fw.utils.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类.
 * 
 * 在commons-lang的StringUtils之上增加：按分隔符拆分为Long数组、字符串数组转Long数组、
 * 是否含有非空白字符、去掉全部空白字符。
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {

	/**
	 * 按分隔符拆分字符串并转为Long数组，空白的项忽略。
	 * @param str 字符串，如“1,2,3”
	 * @param separator 分隔符
	 * @return Long数组，字符串为空或没有任何项时返回null
	 */
	public static Long[] splitStringToArray(String str, String separator) {
		if (isBlank(str)) {
			return null;
		}
		// commons-lang split treats each character of separator as a delimiter and merges adjacent
		// delimiters. So "1,,2, ,3" with "," yields "1","2"," ","3", the blank item is skipped,
		// and the result is [1,2,3].
		Long[] result = convertStringArrayToLongArray(split(str, separator));
		// An input made only of separators gives an empty array, which is reported as null like
		// blank input.
		return result.length > 0 ? result : null;
	}

	/**
	 * 字符串数组转为Long数组，空白的项忽略。
	 * @param strs 字符串数组
	 * @return Long数组
	 */
	public static Long[] convertStringArrayToLongArray(String[] strs) {
		if (strs == null) {
			return new Long[0];
		}
		List<Long> list = new ArrayList<Long>(strs.length);
		for (String s : strs) {
			if (isNotBlank(s)) {
				// Items are trimmed before parsing, so " 7 " gives 7. A non-numeric item throws
				// NumberFormatException and no partial result is returned.
				list.add(Long.valueOf(s.trim()));
			}
		}
		return list.toArray(new Long[list.size()]);
	}

	/** 是否含有非空白字符。 */
	public static boolean hasText(String str) {
		return isNotBlank(str);
	}

	/** 去掉字符串中的全部空白字符。 */
	public static String trimAllWhitespace(String str) {
		return deleteWhitespace(str);
	}
}
