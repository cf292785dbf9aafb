/*
 * Converts between Date and yyyy-MM-dd HH:mm:ss text, and prints the current time, or the current
 * time with one field set or shifted, in that format. Digits inside the patterns are literal text
 * for SimpleDateFormat, so they blank out the smaller fields in the printed text only. Dates are
 * built with the deprecated Date constructor in the default time zone, and out-of-range fields
 * roll over: minute 75 becomes 15 past the next hour, and day 0 becomes the last day of the
 * previous month. Every formatter is created inside the call that uses it, so none is shared
 * between threads.
 */
package com.ixderio.agserver.onlineservice.permission.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerFormat
{
  /**
   * Types 1 to 6 pick minute, hour, day, week, month or quarter. Any other type, including 0 or a
   * negative value, falls through to the year form.
   */
  public static String getCustomDate(int time, int type)
  {
    if (type == 1) {
      return getCustomMinuteDate(time);
    }
    if (type == 2) {
      return getCustomHourDate(time);
    }
    if (type == 3) {
      return getCustomDayDate(time);
    }
    if (type == 4) {
      return getCustomWeekDate(time);
    }
    if (type == 5) {
      return getCustomMonthDate(time);
    }
    if (type == 6) {
      return getCustomQuarterDate(time);
    }
    return getCustomYearDate(time);
  }

  /**
   * Returns null, after printing the stack trace, when the text does not parse.
   */
  public static Date StrConvertDate(String dateString) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      return bartDateFormat.parse(dateString);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String DateConvertStr(Date date) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return bartDateFormat.format(date);
  }

  public static String getCustomMinuteDate(int minute) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
    Date date = new Date();
    Date nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(), date.getHours(), minute, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomHourDate(int hour) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    Date date = new Date();
    Date nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(), hour, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomDayDate(int day) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    Date date = new Date();
    Date nextDate = new Date(date.getYear(), date.getMonth(), day, 0, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomWeekDate(int week) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    Date date = new Date();
    // Week n starts on day (n-1)*7+1 of this month. Week 3 gives the 15th, and week 5 gives the
    // 29th, which rolls into the next month when the month is shorter.
    Date nextDate = new Date(date.getYear(), date.getMonth(), (week - 1) * 7 + 1, 0, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomMonthDate(int month) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-01 00:00:00");
    Date date = new Date();
    // Day 0 of month index month is the last day of the month before it. So the 1-based argument 3
    // gives March 31, which prints as yyyy-03-01.
    Date nextDate = new Date(date.getYear(), month, 0, 0, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomQuarterDate(int month) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-01 00:00:00");
    Date date = new Date();
    // 1 gives January, 2 gives April, 3 gives July and 4 gives October, each printed with day 01.
    Date nextDate = new Date(date.getYear(), (month - 1) * 3 + 1, 0, 0, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCustomYearDate(int year) {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-01-01 00:00:00");
    Date date = new Date();
    // Date years count from 1900, and day 0 of January in year+1 is December 31 of year. So the
    // printed text is year-01-01.
    Date nextDate = new Date(year - 1900 + 1, 0, 0, 0, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCurrentDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getCurrentDate(int size) {
    Date date = new Date();
    int currentSecond = date.getSeconds();
    // The seconds text from getSecondNum becomes literal pattern text. At 37 seconds, size 5
    // prints 35 and size 10 prints 30.
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:" + getSecondNum(currentSecond, size));
    return bartDateFormat.format(date);
  }

  /**
   * Rounds the second down to a multiple of size for sizes 1, 5 and 10, padded to two digits. Any
   * other size gives 00.
   */
  private static String getSecondNum(int currentSecond, int size) {
    String num = "00";
    if (size == 1) {
      if (currentSecond < 10) {
        num = "0" + currentSecond;
      }
      else
        num = "" + currentSecond;
    }
    else if (size == 10) {
      if (currentSecond < 10)
        num = "00";
      else if (currentSecond < 20)
        num = "10";
      else if (currentSecond < 30)
        num = "20";
      else if (currentSecond < 40)
        num = "30";
      else if (currentSecond < 50)
        num = "40";
      else if (currentSecond < 60)
        num = "50";
    }
    else if (size == 5) {
      if (currentSecond < 5)
        num = "00";
      else if (currentSecond < 10)
        num = "05";
      else if (currentSecond < 15)
        num = "10";
      else if (currentSecond < 20)
        num = "15";
      else if (currentSecond < 25)
        num = "20";
      else if (currentSecond < 30)
        num = "25";
      else if (currentSecond < 35)
        num = "30";
      else if (currentSecond < 40)
        num = "35";
      else if (currentSecond < 45)
        num = "40";
      else if (currentSecond < 50)
        num = "45";
      else if (currentSecond < 55)
        num = "50";
      else if (currentSecond < 60) {
        num = "55";
      }
    }
    return num;
  }

  public static Date getMyDate(int year, int month, int day, int hour, int minute, int second)
  {
    Date date = new Date();
    // Subtracts each argument from the matching field of now and lets the constructor roll over.
    // At 10:30, a minute argument of 90 gives 09:00 of the same day.
    Date resultDate = new Date(date.getYear() - year, date.getMonth() - month, date.getDate() - day, date.getHours() - hour, date.getMinutes() - minute, date.getSeconds() - second);

    return resultDate;
  }

  public static String getCurrentMinuteDate() {
    // Prints the current hour with minute and second as 00, the same text as getCurrentHourDate.
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getNextMinuterDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    Date date = new Date();
    // Both the hour and the minute move, but only the hour prints. At 10:30 the result is
    // 11:00:00, while at 10:59 minute 60 rolls over and gives 12:00:00.
    Date nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(), date.getHours() + 1, date.getMinutes() + 1, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCurrentHourDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getNextHourDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    Date date = new Date();
    // Hour 24 rolls over to 00 of the next day.
    Date nextDate = new Date(date.getYear(), date.getMonth(), date.getDate(), date.getHours() + 1, 0, 0);
    return bartDateFormat.format(nextDate);
  }

  public static String getCurrentDayDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getNextDayDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    Date date = new Date();
    // Day overflow rolls into the next month or year, so the last day of December gives January 1.
    Date nextDate = new Date(date.getYear(), date.getMonth(), date.getDate() + 1);
    return bartDateFormat.format(nextDate);
  }

  public static String getCurrentMonthDate() {
    // The day prints as a literal 00, not as a calendar day.
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-00 00:00:00");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getNextMonthDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-00 00:00:00");
    Date date = new Date();
    // Uses day 1, so the date always stays within the next month. For example, January 31 gives
    // February 1, printed with month 02.
    Date nextDate = new Date(date.getYear(), date.getMonth() + 1, 1);
    return bartDateFormat.format(nextDate);
  }

  public static String getCurrentYearDate()
  {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-00-00 00:00:00");
    Date date = new Date();
    return bartDateFormat.format(date);
  }

  public static String getNextYearDate() {
    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-00-00 00:00:00");
    Date date = new Date();
    // Only the year prints, so February 29 rolling over to March 1 does not change the text.
    Date nextDate = new Date(date.getYear() + 1, date.getMonth(), date.getDate());
    return bartDateFormat.format(nextDate);
  }

  public static long getTime() {
    // Milliseconds since the Unix epoch.
    Date date = new Date();
    return date.getTime();
  }
}
