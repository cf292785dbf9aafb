/*
 * Formats and parses dates with SimpleDateFormat, creating a new formatter on each call.
 * stringToDate(String) tries a fixed list of patterns in order, strictly, and accepts the first
 * whose re-formatted text has the input's length. The single-pattern variant is lenient and
 * returns null on failure. The same pattern list is registered once with json-lib, so
 * JsonUtils.toBean can turn date strings into Date properties.
 */
package com.ixderio.ads.fw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sf.ezmorph.object.DateMorpher;
import net.sf.json.util.JSONUtils;

/**
 * 日期工具类.
 */
public class DateUtils {

	/** 日期时间格式 */
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** 日期格式 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/** 可识别的日期字符串格式 */
	private static final String[] PATTERNS = { DATE_TIME_PATTERN, "yyyy-MM-dd HH:mm", DATE_PATTERN, "yyyy/MM/dd HH:mm:ss",
			"yyyy/MM/dd", "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMddHHmmss", "yyyyMMdd" };

	/**
	 * volatile makes the flag written inside the lock visible to the unlocked first check.
	 */
	private static volatile boolean morpherRegistered = false;

	protected DateUtils() {
	}

	/** 日期转为“yyyy-MM-dd HH:mm:ss”格式的字符串，null返回空串。 */
	public static String dateTimeToString(Date date) {
		return dateTimeToString(date, DATE_TIME_PATTERN);
	}

	/** 日期按指定格式转为字符串，null返回空串。 */
	public static String dateTimeToString(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 字符串转为日期，依次尝试常用格式（yyyy-MM-dd HH:mm:ss、yyyy-MM-dd等），空串返回null。
	 * @throws ParseException 不是可识别的日期格式时
	 */
	public static Date stringToDate(String str) throws ParseException {
		if (str == null || str.trim().length() == 0) {
			return null;
		}
		String s = str.trim();
		for (String pattern : PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over.
			format.setLenient(false);
			try {
				Date date = format.parse(s);
				// Parsing may stop before the end of the input, so lengths are compared: trailing
				// text, or an unpadded month or day, makes the input length differ from the
				// formatted one, and the next pattern is tried.
				if (format.format(date).length() == s.length()) {
					return date;
				}
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		// The error offset is always 0, not the position where parsing failed.
		throw new ParseException("不可识别的日期：" + str, 0);
	}

	/** 字符串按指定格式转为日期，空串或格式不符时返回null。 */
	public static Date stringToDate(String str, String pattern) {
		if (str == null || str.trim().length() == 0) {
			return null;
		}
		try {
			// Lenient by default and without the length check, so out-of-range fields roll over
			// and trailing text is ignored.
			return new SimpleDateFormat(pattern).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** 日期加上天数（可为负数）。 */
	public static Date addDayToDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		// date must not be null, because Calendar.setTime dereferences it.
		c.setTime(date);
		// Adding days crosses month and year ends; for example, one day after the last day of a
		// month gives the first of the next.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/** 今天，“yyyy-MM-dd”格式。 */
	public static String toDay() {
		return dateTimeToString(new Date(), DATE_PATTERN);
	}

	/** 注册json-lib的日期转换器，使json中的日期字符串可转为Date属性。 */
	public static void registerDateMorpher() {
		if (!morpherRegistered) {
			synchronized (DateUtils.class) {
				if (!morpherRegistered) {
					// Registers into json-lib's shared registry; the flag skips any later
					// registration.
					JSONUtils.getMorpherRegistry().registerMorpher(new DateMorpher(PATTERNS));
					morpherRegistered = true;
				}
			}
		}
	}
}
