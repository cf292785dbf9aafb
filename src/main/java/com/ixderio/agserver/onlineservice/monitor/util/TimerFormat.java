/*
 * Parses, steps and labels timestamps written as yyyy-MM-dd HH:mm:ss, at granularities keyed by
 * the strings minute, hour, day, week, month, quarter and year. timeStyle, getSubCaption and
 * getDateSpace branch on that key. They build display labels or number pairs through the getPriv
 * suffix helpers, getWeekByDate and getQuarterByMonth. getCustomDate branches to the getCustom
 * methods, each of which moves a timestamp one unit forward. The getCurrent and getNext methods
 * format the system clock cut down to a unit, or one unit later. Arithmetic goes through the
 * java.util.Date field constructors, which normalize out-of-range fields, and formatters are
 * created per call, so no state is shared between calls.
 */
package com.ixderio.agserver.onlineservice.monitor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimerFormat {
	/**
	 * 时间格式化
	 * @param time 时间
	 * @param type (分钟/小时/日/周/月/季度/年)
	 * @return
	 */
	public static String timeStyle(String time,String type){
		// A null or unrecognized type matches no branch, so the result stays empty; for example,
		// timeStyle("8","hour") gives "8" followed by getPrivHour's suffix.
		String result="";
		if("minute".equals(type)){
			result=getPrivMinute(time);
		}else if("hour".equals(type)){
			result=getPrivHour(time);
		}else if("day".equals(type)){
			result=getPrivDay(time);
		}else if("week".equals(type)){//拼装周日期
			result=getPrivWeek(time);
		}else if("month".equals(type)){
			result=getPrivMonth(time);	
		}else if("quarter".equals(type)){
			result=getPrivQuarter(time);
		}else if("year".equals(type)){
			result=getPrivYear(time);
		}
		return result;
	}
	
	
	/**
	 * 获取当前轮询时标
	 * @return
	 */
	public static long getCurrentMillisTime(){
		// Milliseconds since the epoch, the same value getTime returns.
		Date dateNow=new Date();
		return dateNow.getTime();
	}
	
	 /**
	 * 设置SubCaption，生成时间段
	 */
	public static String getSubCaption(String sbeginDate,String sendDate,String type){
		 // StrConvertDate returns null for text that does not match yyyy-MM-dd HH:mm:ss, so both
		 // arguments must parse before the field reads below.
		 Date beginDate=StrConvertDate(sbeginDate);
		 Date endDate=StrConvertDate(sendDate);
		 // getYear counts from 1900 and getMonth starts at 0, hence the +1900 and +1; 2011-08-25
		 // yields 2011, 8 and 25 before the suffixes are added.
		 String beginYear=(beginDate.getYear()+1900)+"年";
		 String beginMonth=(beginDate.getMonth()+1)+"月";
		 String beginDay=(beginDate.getDate())+"日";
		 String endYear=(endDate.getYear()+1900)+"年";
		 String endMonth=(endDate.getMonth()+1)+"月";
		 String endDay=(endDate.getDate())+"日";
		 String result="";
		 if("minute".equals(type)){
			 // The minute caption uses only the minute field, with no date; 11:20 to 11:45 gives
			 // 20 and 45, each with the minute suffix.
			 String	beginTime=String.valueOf(beginDate.getMinutes());
			 String	endTime=String.valueOf(endDate.getMinutes());
			 result=getPrivMinute(beginTime)+" 至 "+getPrivMinute(endTime);
		 }else if("hour".equals(type)){
			 String	beginTime=String.valueOf(beginDate.getHours());
			 String	endTime=String.valueOf(endDate.getHours());
			 result=beginYear+beginMonth+beginDay+getPrivHour(beginTime)+" 至 "+endYear+endMonth+endDay+getPrivHour(endTime);
		 }else if("day".equals(type)){
			 result=beginYear+beginMonth+beginDay+" 至 "+endYear+endMonth+endDay;
		 }else if("week".equals(type)){//拼装周日期
			 // Week numbers come from getWeekByDate, so they follow the default locale's week
			 // rules.
			 String	beginTime=String.valueOf(getWeekByDate(beginDate));
			 String	endTime=String.valueOf(getWeekByDate(endDate));
			 result=beginYear+getPrivWeek(beginTime)+" 至 "+endYear+getPrivWeek(endTime);
		 }else if("month".equals(type)){
			 result=beginYear+beginMonth+" 至 "+endYear+endMonth;	
		 }else if("quarter".equals(type)){
			 // The month is converted to 1-based before the quarter lookup; August (getMonth 7)
			 // becomes 8 and then quarter 3.
			 String	beginTime=String.valueOf(getQuarterByMonth(beginDate.getMonth()+1));
			 String	endTime=String.valueOf(getQuarterByMonth(endDate.getMonth()+1));
			 result=beginYear+getPrivQuarter(beginTime)+" 至 "+endYear+getPrivQuarter(endTime);
		 }else if("year".equals(type)){
			 result=beginYear+" 至 "+endYear;
		 }
		 return result;
	 }
	 
	 private static int getQuarterByMonth(int month){
		 // Expects a 1-based month; any value outside 1..12 returns 0. For example, 11 gives 4.
		 int result=0;
		 if(month==1||month==2||month==3){
			 result=1;
		 }else if(month==4||month==5||month==6){
			 result=2;
		 }else if(month==7||month==8||month==9){
			 result=3;
		 }else if(month==10||month==11||month==12){
			 result=4;
		 }
		 return result;
	 }
	 
	 /**
	 * 时间范围
	 */
	public static List<Integer> getDateSpace(String beginTime,String endTime,String type){
	 	Date beginDate=StrConvertDate(beginTime);
	 	Date endDate=StrConvertDate(endTime);
	 	// Returns [begin, end] for the chosen unit's field, or an empty list for an unknown type;
	 	// for month, 2011-08-25 and 2011-11-01 give [8, 11]. Day gives day-of-month values, not a
	 	// count of days.
	 	List<Integer> list=new ArrayList<Integer>();
		int	 space=0;
		if("minute".equals(type)){
			list.add(beginDate.getMinutes());
	    	list.add(endDate.getMinutes());
		}else if("hour".equals(type)){
	        list.add(beginDate.getHours());
	        list.add(endDate.getHours());
		}else if("day".equals(type)){
			list.add(beginDate.getDate());
	        list.add(endDate.getDate());
		}else if("week".equals(type)){//拼装周日期
			list.add(getWeekByDate(beginDate));
			list.add(getWeekByDate(endDate));
		}else if("month".equals(type)){
			list.add(beginDate.getMonth()+1);
	    	list.add(endDate.getMonth()+1);	
	    }else if("quarter".equals(type)){
			list.add(getQuarterByMonth(beginDate.getMonth()+1));
			list.	add(getQuarterByMonth(endDate.getMonth()+1));
	    }else if("year".equals(type)){
	    	list.add(beginDate.getYear()+1900);
	    	list.add(endDate.getYear()+1900);	
	    }
		return list;
	}
	
	private static int getWeekByDate(Date date){
		// A fresh calendar in the default time zone and locale; WEEK_OF_YEAR depends on that
		// locale's first day of week and minimal days in the first week.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}
	
	
	/**
	 * 返回轮询时标下一刻的时间标识
	 * 
	 * @param time
	 * @param type
	 * @return
	 */
	public static String getCustomDate(String time, String type) {
		// An unknown or null type returns an empty string rather than null.
		if ("minute".equals(type)) {
			return getCustomMinuteDate(time);
		} else if ("hour".equals(type)) {
			return getCustomHourDate(time);
		} else if ("day".equals(type)) {
			return getCustomDayDate(time);
		} else if ("week".equals(type)) {
			return getCustomWeekDate(time);
		} else if ("month".equals(type)) {
			return getCustomMonthDate(time);
		} else if("quarter".equals(type)){
			return getCustomQuarterDate(time);
		}else if ("year".equals(type)) {
			return getCustomYearDate(time);
		}else {
			return "";
		}
	}

	/**
	 * 日期字符串转换成java.util.Date
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date StrConvertDate(String dateString) {
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g.
		// 2011-13-01 00:00:00 parses as January 2012. A mismatch prints a trace and returns null,
		// which callers must check.
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			return bartDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * java.util.Date转换成格式：yyyy-MM-dd HH:mm:ss 的字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String DateConvertStr(Date date) {
		// Produces the same pattern StrConvertDate parses, so the two round-trip to whole seconds.
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return bartDateFormat.format(date);
	}

	/**
	 * 输入2011-08-25 11:20:00,返回2011-08-25 11:21:00
	 * 
	 * @param minute
	 * @return
	 */
	public static String getCustomMinuteDate(String minute) {
		// The trailing 00 is literal text, so parsing expects seconds written as 00 and formatting
		// always prints 00.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(minute);
			// Date normalizes minute 60, so 11:59 becomes 12:00, and 2011-12-31 23:59 becomes
			// 2012-01-01 00:00:00.
			nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(),
					date.getHours(), date.getMinutes() + 1, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装分钟
	 * @param minute
	 * @return
	 */
	public static  String getPrivMinute(String minute){
		return minute+"分钟";
	}

	/**
	 * 输入2011-08-25 11:00:00,返回2011-08-25 12:00:00
	 * 
	 * @param hour
	 * @return
	 */
	public static String getCustomHourDate(String hour) {
		// Minutes and seconds are literal zeros in this pattern, so the input must be a whole hour
		// such as 11:00:00.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:00:00");
		Date date = null;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(hour);
			// hour 24 rolls into the next day, e.g. 2011-08-31 23:00:00 gives 2011-09-01 00:00:00.
			nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(),
					date.getHours() + 1, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装小时
	 * @param hour
	 * @return
	 */
	public static  String getPrivHour(String hour){
		return hour+"时";
	}

	/**
	 * 输入2011-08-25 00:00:00,返回2011-08-26 00:00:00
	 * 
	 * @param day
	 * @return
	 */
	public static String getCustomDayDate(String day) {
		// The time part is literal, so the input must end in 00:00:00 and the output always does.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(day);
			// Day overflow rolls the month: 2011-02-28 gives 2011-03-01.
			nextDate = new Date(date.getYear(), date.getMonth(),
					date.getDate() + 1, 0, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装天
	 * @param day
	 * @return
	 */
	public static  String getPrivDay(String day){
		return day+"日";
	}

	/**
	 * 输入2011-08-25 00:00:00,返回2011-09-01 00:00:00(增加7天)
	 * 
	 * @param week
	 * @return
	 */
	public static String getCustomWeekDate(String week) {
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(week);
			// Seven days are added with normalization, so 2011-12-29 gives 2012-01-05.
			nextDate = new Date(date.getYear(), date.getMonth(),
					date.getDate() + 7, 0, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装周
	 * @param week
	 * @return
	 */
	public static  String getPrivWeek(String week){
		return week+"周";
	}

	/**
	 * 输入2011-08-01 00:00:00,返回2011-09-01 00:00:00
	 * 
	 * @param month
	 * @return
	 */
	public static String getCustomMonthDate(String month) {
		// Day 01 is literal here, so the input must fall on the first of a month.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-01 00:00:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(month);
			// Month 12 (zero-based) rolls to January of the next year: 2011-12-01 gives
			// 2012-01-01.
			nextDate = new Date(date.getYear(), date.getMonth() + 1, 1, 0, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装月
	 * @param month
	 * @return
	 */
	public static  String getPrivMonth(String month){
		return month+"月";
	}

	
	/**
	 * 输入2011-08-01 00:00:00,返回2011-11-01 00:00:00
	 * 
	 * @param month
	 * @return
	 */
	public static String getCustomQuarterDate(String month) {
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-01 00:00:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(month);
			// Three months are added, crossing years when needed: 2011-11-01 gives 2012-02-01.
			nextDate = new Date(date.getYear(), date.getMonth() + 3, 1, 0, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 根据日期拼装季度
	 * @param quarter
	 * @return
	 */
	public static  String getPrivQuarter(String quarter){
		return quarter+"季度";
	}
	
		
	/**
	 * 输入2011-01-01 00:00:00,返回2012-01-01 00:00:00
	 * 
	 * @param year
	 * @return
	 */
	public static String getCustomYearDate(String year) {
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-01-01 00:00:00");
		Date date;
		Date nextDate = null;
		try {
			date = bartDateFormat.parse(year);
			// Only the year of nextDate reaches the output, because the pattern prints month and
			// day as literal 01; an input in 2011 gives 2012-01-01 00:00:00.
			nextDate = new Date(date.getYear() + 1, 1, 1, 0, 0, 0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 根据日期拼装年
	 * @param year
	 * @return
	 */
	public static  String getPrivYear(String year){
		return year+"年";
	}
	
	
	/**
	 * 返回系统时间的"yyyy-MM-dd HH:mm:ss"格式
	 * 
	 * @return
	 */
	public static String getCurrentDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 返回系统时间减去传入的年，月，日，时，分，秒
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 * @return
	 */
	public static Date getMyDate(int year, int month, int day, int hour,
			int minute, int second) {
		// Each field is subtracted separately and Date normalizes negatives; on 2011-03-05,
		// subtracting 10 days gives day -5 of March, which is 2011-02-23.
		java.util.Date date = new Date();
		Date resultDate = new Date(date.getYear() - year, date.getMonth()
				- month, date.getDate() - day, date.getHours() - hour,
				date.getMinutes() - minute, date.getSeconds() - second);
		return resultDate;
	}

	/**
	 * 返回系统时间的"yyyy-MM-dd HH:00:00"格式
	 * 即：2011-08-25 11:20:00返回2011-08-25 11:00:00
	 * 
	 * @return
	 */
	public static String getCurrentMinuteDate() {
		// Minutes and seconds are literal zeros in this pattern, so the result is the current
		// hour, the same string getCurrentHourDate returns.
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:00:00");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 返回系统时间加一小时一分钟后的"yyyy-MM-dd HH:00:00"格式
	 * 即：2011-08-25 11:20:00返回2011-08-25 12:00:00
	 * @return
	 */
	public static String getNextMinuterDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:00:00");
		java.util.Date date = new Date();
		// The pattern drops the minute, so the result is usually the next whole hour. At minute
		// 59, the extra minute rolls one more hour, so 11:59 gives 13:00:00.
		java.util.Date nextDate = new Date(date.getYear(), date.getMonth(),
				date.getDate(), date.getHours() + 1, date.getMinutes() + 1, 0);
		return bartDateFormat.format(nextDate);
	}
	
	/**
	 * 返回系统时间的"yyyy-MM-dd HH:00:00"格式(精确到时) 注:实际返回的是时间的min时间
	 * 即：2011-08-25 11:20:36返回2011-08-25 11:00:00
	 * @return
	 */
	public static String getCurrentHourDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:00:00");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 返回系统时间过0分钟的"yyyy-MM-dd HH:00:00"格式(精确到时)
	 * 即：2011-08-25 11:20:36返回2011-08-25 12:00:00
	 * @return
	 */
	public static String getNextHourDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:00:00");
		java.util.Date date = new Date();
		// hour 24 rolls into the next day, e.g. 23:10 on 2011-08-31 gives 2011-09-01 00:00:00.
		java.util.Date nextDate = new Date(date.getYear(), date.getMonth(),
				date.getDate(), date.getHours() + 1, 0, 0);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 返回系统时间的"yyyy-MM-dd 00:00:00"格式(精确到天) 注:实际返回的是时间的时、分、秒为0,
	 * 即：2011-08-25 11:20:36返回2011-08-25 00:00:00
	 * 
	 * @return
	 */
	public static String getCurrentDayDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}
	
	/**
	 * 返回i天前的日期，格式"MM-dd"
	 * @param i
	 * @return
	 */
	public static String getCurrentDayDateWithNoTime(int i) {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat("MM-dd");
		java.util.Date date = new Date();
		// The three-argument constructor sets midnight, and day minus i is normalized. On
		// 2011-03-01 with i=1 this gives 02-28, and a negative i gives a later date.
		java.util.Date dt = new Date(date.getYear(), date.getMonth(), date.getDate()
				- i);
		return bartDateFormat.format(dt);
	}

	/**
	 * 返回系统时间的过0时的"yyyy-MM-dd 00:00:00"格式(精确到天) 注:实际返回的是时间的时、分、秒为0
	 * 即：2011-08-25 11:20:36返回2011-08-26 00:00:00
	 * @return
	 */
	public static String getNextDayDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00");
		java.util.Date date = new Date();
		// The day rolls over the end of the month, and the pattern prints the time as literal
		// zeros.
		java.util.Date nextDate = new Date(date.getYear(), date.getMonth(),
				date.getDate() + 1);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 返回系统时间的"yyyy-MM-00 00:00:00"格式
	 * 即:2011-08-25 11:20:36返回2011-08-00 00:00:00
	 * @return
	 */
	public static String getCurrentMonthDate() {
		// The 00 after the month is literal, so the day always prints as 00, e.g. 2011-08-00
		// 00:00:00.
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-00 00:00:00");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 返回系统时间过0的"yyyy-MM-00 00:00:00"格式
	 * 即:2011-08-25 11:20:36返回2011-09-00 00:00:00
	 * @return
	 */
	public static String getNextMonthDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-MM-00 00:00:00");
		java.util.Date date = new Date();
		// Month 12 (zero-based) rolls to January of the next year, so in December 2011 the result
		// is 2012-01-00 00:00:00.
		java.util.Date nextDate = new Date(date.getYear(), date.getMonth() + 1,
				1);
		return bartDateFormat.format(nextDate);
	}

	/**
	 * 返回系统时间的"yyyy-00-00 00:00:00"格式
	 * 即:2011-08-25 11:20:36返回2011-00-00 00:00:00
	 * @return
	 */
	public static String getCurrentYearDate() {
		// Month and day print as literal 00, so only the current year varies.
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-00-00 00:00:00");
		java.util.Date date = new Date();
		return bartDateFormat.format(date);
	}

	/**
	 * 返回系统时间过0的"yyyy-00-00 00:00:00"格式
	 * 即:2011-08-25 11:20:36返回2012-00-00 00:00:00
	 * @return
	 */
	public static String getNextYearDate() {
		java.text.SimpleDateFormat bartDateFormat = new SimpleDateFormat(
				"yyyy-00-00 00:00:00");
		java.util.Date date = new Date();
		// Only the year reaches the output, because month and day are literal 00 in the pattern.
		java.util.Date nextDate = new Date(date.getYear() + 1, date.getMonth(),
				date.getDate());
		return bartDateFormat.format(nextDate);
	}


	public static void main(String[] args) {
		// The month and day have one digit each, which still parses because numeric fields
		// followed by a separator accept fewer digits.
		int l=getWeekByDate(StrConvertDate("2011-1-1 00:00:00"));
		System.out.println(l);
		
		
	}
	
    /**
     * 获取当前系统时间
     * @return long型时间
     */
    public static long getTime(){
		// The same epoch-millisecond value as getCurrentMillisTime.
		java.util.Date dt = new Date();
		return dt.getTime();
  }
}
