package com.ixderio.agsupport.zzgx.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 服务共享用的日期工具
 */
public class DateUtils {

	/**
	 * 日期加上若干天
	 * @param date 日期
	 * @param days 天数，可为负
	 * @return Date 新的日期，原日期不变
	 */
	public static Date addDayToDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * 今天的日期
	 * @return String yyyy-MM-dd
	 */
	public static String toDay() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
