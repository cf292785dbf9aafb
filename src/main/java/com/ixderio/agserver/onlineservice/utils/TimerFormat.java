/*
 * Builds timestamp strings in the "yyyy-MM-dd HH:mm:ss" shape from the system clock. Most are cut
 * down to the start of a minute, hour, day, week, month, quarter or year. It mixes two techniques.
 * The deprecated Date(year-1900, month0, day, ...) constructor normalises out-of-range fields, so
 * day 0 means the last day of the previous month. SimpleDateFormat patterns contain literal digits
 * such as ":00", which zero the lower fields on output. getCustomDate dispatches by type code.
 * Each method reads the clock on its own, so a "current" call and a "next" call made across a
 * boundary can disagree.
 */
package com.ixderio.agserver.onlineservice.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerFormat {

	/**
	 * 获得正确的时间，n为自然时间，timerType为时间类型
	 * @param n
	 * @param timerType
	 * 1：分钟，2：小时，3：天，4：周，5：月，6：季度
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomDate(int n,int timerType){
		// Codes 1 to 6 pick minute, hour, day, week, month or quarter. Any other value, including
		// 0 or 7, falls through to the year branch.
		if(timerType==1)
			return getCustomMinuteDate(n);
		else if(timerType==2)
			return getCustomHourDate(n);
		else if(timerType==3)
			return getCustomDayDate(n);
		else if(timerType==4)
			return getCustomWeekDate(n);
		else if(timerType==5)
			return getCustomMonthDate(n);
		else if(timerType==6)
			return getCustomQuarterDate(n);
		else
			return getCustomYearDate(n);

	}

	/**
	 * 将字符串类型的时间转化为时间类型对象
	 * @param dateString
	 * @return
	 */
	public static Date StrConvertDate(String dateString){
		// A new formatter is created in each call, so no SimpleDateFormat instance is shared
		// between threads. Those instances are not thread-safe.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return bartDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			// A string that does not match the pattern prints a stack trace and yields null.
			// Callers must handle a null result.
			return null;
		}
	}

	/**
	 * 将时间类型对象转化为字符串类型
	 * @param date
	 * @return
	 */
	public static String DateConvertStr(Date date){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return bartDateFormat.format(date);
	}

	/**
	 * 获取到某个时段的分钟，year，month，day，hour，minute
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomMinuteDate(int minute){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
		Date date = new Date();
		// The argument replaces the current minute, and values outside 0 to 59 roll over. For
		// example, 60 during hour 14 gives 15:00:00. getYear() returns year minus 1900, which is
		// exactly what the constructor expects, so the year passes through unchanged.
		Date nextDate =new Date(date.getYear(),date.getMonth(),date.getDate(),date.getHours(),minute,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的小时，year，month，day，hour
	 * @param hour
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomHourDate(int hour){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
		Date date = new Date();
		// The argument replaces the hour. A value of 24 normalises to 00:00:00 on the next day.
		Date nextDate =new Date(date.getYear(),date.getMonth(),date.getDate(),hour,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的天，year，month，day，
	 * @param day
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomDayDate(int day){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		Date date = new Date();
		// The argument is the day of the month. Day 0 gives the last day of the previous month,
		// and a day past the month's end spills into the next month.
		Date nextDate =new Date(date.getYear(),date.getMonth(),day,0,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的星期，year，month，week，
	 * note:ex:输入2，意味着是第1周和第2周之间的交叉点
	 * @param week
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomWeekDate(int week){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		Date date = new Date();
		// The week number maps to its first day of the month. Week 1 gives day 1 and week 2 gives
		// day 8. Week 5 gives day 29, which in February moves into March.
		Date nextDate =new Date(date.getYear(),date.getMonth(),(week-1)*7+1,0,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的年月，year，month，
	 * @param month
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomMonthDate(int month){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-01 00:00:00");
		Date date = new Date();
		// Because the day is 0, the date lands on the last day of 0-based month month-1, which is
		// the 1-based month given by the argument. The pattern then prints day 01. For example, 3
		// gives the last day of March, printed as "yyyy-03-01 00:00:00". An argument of 0 gives
		// December 1 of the previous year.
		Date nextDate =new Date(date.getYear(),month,0,0,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的年季度，year，month，
	 * @param month
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomQuarterDate(int month){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-01 00:00:00");
		Date date = new Date();
		// The same day-0 trick applies with month index (q-1)*3+1. Quarter 1 gives index 1 with
		// day 0, which is January 31, printed as "-01-01". Quarter 2 gives April 30, printed as
		// "-04-01".
		Date nextDate =new Date(date.getYear(),(month-1)*3+1,0,0,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获取到某个时段的年份，year，
	 * @param year
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCustomYearDate(int year){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-01-01 00:00:00");
		Date date = new Date();
		// The date is day 0 of January in the year after the argument, which is December 31 of the
		// argument year. The pattern prints only that year with fixed "-01-01 00:00:00". For
		// example, 2023 gives "2023-01-01 00:00:00". Unlike the other methods, this ignores the
		// current date.
		Date nextDate =new Date(year-1900+1,0,0,0,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当前系统时间
	 * @return
	 */
	public static String getCurrentDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 获得当前系统时间
	 * @return
	 */
	public static String getCurrentDate(int size){
		Date date = new Date();
		int currentSecond=date.getSeconds();
		// The seconds in the pattern become a literal from getSecondNum, since digits are not
		// pattern letters. For example, at 14:05:37 with size 10 the pattern is "yyyy-MM-dd
		// HH:mm:30", giving "...14:05:30".
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:"+getSecondNum(currentSecond,size));
		return bartDateFormat.format(date);
	}

	/**
	 * 为了方便后面统计用，进行时间截取操作
	 * @param currentSecond
	 * @param size
	 */
	private static String getSecondNum(int currentSecond, int size) {
		// Size 1 keeps the exact second and size 10 or 5 rounds it down to a multiple of that
		// size. Any other size always yields "00".
		String num="00";
		if(size==1){
			if(currentSecond<10){
				// Pads with a zero so the seconds literal always has two digits, for example 7
				// becomes "07".
				num="0"+currentSecond;
			}
			else{
				num=currentSecond+"";
			}
		}else if(size==10){
			if(currentSecond<10){
				num="00";
			}else if(currentSecond<20){
				num="10";
			}else if(currentSecond<30){
				num="20";
			}else if(currentSecond<40){
				num="30";
			}else if(currentSecond<50){
				num="40";
			}else if(currentSecond<60){
				num="50";
			}
		}else if(size==5){
			if(currentSecond<5){
				num="00";
			}else if(currentSecond<10){
				num="05";
			}else if(currentSecond<15){
				num="10";
			}else if(currentSecond<20){
				num="15";
			}else if(currentSecond<25){
				num="20";
			}else if(currentSecond<30){
				num="25";
			}else if(currentSecond<35){
				num="30";
			}else if(currentSecond<40){
				num="35";
			}else if(currentSecond<45){
				num="40";
			}else if(currentSecond<50){
				num="45";
			}else if(currentSecond<55){
				num="50";
			}else if(currentSecond<60){
				num="55";
			}
		}
		return num;
	}

	/**
	 * 获得自定义时间，get（time-1）这个时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Date getMyDate(int year,int month,int day,int hour,int minute,int second){
		Date date = new Date();
		// Subtracts each offset from the matching field of the current time, and the constructor
		// normalises negative results. For example, an hour offset of 1 at 00:30 gives 23:30 on
		// the previous day. Seconds are kept, not truncated.
		return new Date(date.getYear()-year,date.getMonth()-month,date.getDate()-day,date.getHours()-hour,date.getMinutes()-minute,date.getSeconds()-second);
	}

	/**
	 * 获得当前系统分钟内该时间
	 * @return
	 */
	public static String getCurrentMinuteDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
		Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 获得下一个分钟内的时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getNextMinuterDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
		Date date = new Date();
		// Adding one minute at :59 rolls into the next hour, and at 23:59 into the next day.
		Date nextDate =new Date(date.getYear(),date.getMonth(),date.getDate(),date.getHours(),date.getMinutes()+1,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当前系统时段内该时间
	 * @return
	 */
	public static String getCurrentHourDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
		Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 获得下一个时段内的时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getNextHourDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
		Date date = new Date();
		Date nextDate =new Date(date.getYear(),date.getMonth(),date.getDate(),date.getHours()+1,0,0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当天的时间
	 * @return
	 */
	public static String getCurrentDayDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 获得下一天的时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getNextDayDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		Date date = new Date();
		// The three-argument constructor sets midnight. Day+1 past the month's end normalises to
		// the 1st of the next month.
		Date nextDate =new Date(date.getYear(),date.getMonth(),date.getDate()+1);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当月的时间
	 * @return
	 */
	public static String getCurrentMonthDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-00 00:00:00");
		Date date = new Date();
		// The day part is the literal 00. The string therefore marks a month, as in "2024-05-00
		// 00:00:00", rather than a real calendar date.
		return bartDateFormat.format(date);
	}

	/**
	 * 获得下一月份的时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getNextMonthDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-00 00:00:00");
		Date date = new Date();
		// 取下月1号，避免月底日期溢出到下下个月
		Date nextDate =new Date(date.getYear(),date.getMonth()+1,1);
		// In December, month+1 normalises to January of the following year.
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当年的时间
	 * @return
	 */
	public static String getCurrentYearDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-00-00 00:00:00");
		Date date = new Date();
		// Month and day are both the literal 00, so only the year varies in the result.
		return bartDateFormat.format(date);
	}

	/**
	 * 获得下一年的时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getNextYearDate(){
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-00-00 00:00:00");
		Date date = new Date();
		Date nextDate =new Date(date.getYear()+1,date.getMonth(),date.getDate());
		// Only the year is printed. A February 29 that normalises to March 1 still yields the
		// correct next year.
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 获得当前时间的毫秒数
	 *
	 */
	public static long getTime(){
		Date date = new Date();
		// Returns milliseconds since the Unix epoch in UTC, independent of the default time zone.
		return date.getTime();
	}
}
