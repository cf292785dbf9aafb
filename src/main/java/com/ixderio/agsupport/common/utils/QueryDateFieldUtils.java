/*
 * Computes points in time relative to now by subtracting a count of days or minutes on a calendar.
 */
package com.ixderio.agsupport.common.utils;

import java.util.Date;
import java.util.GregorianCalendar;

public class QueryDateFieldUtils {

	public static final int ALL_DAYS = -1;

	public static Date getDateFromNow(int days) {

		GregorianCalendar grc = new GregorianCalendar();
		grc.setTime(new Date());

		// Subtracts the days, so days = 7 gives the same clock time seven days ago, while a
		// negative count moves into the future.
		grc.add(java.util.Calendar.DAY_OF_YEAR, -days);

		return grc.getTime();
	}

	public static Date getDateFromMinute(int minute) {

		GregorianCalendar grc = new GregorianCalendar();
		grc.setTime(new Date());

		grc.add(java.util.Calendar.MINUTE, -minute);

		return grc.getTime();
	}
}
