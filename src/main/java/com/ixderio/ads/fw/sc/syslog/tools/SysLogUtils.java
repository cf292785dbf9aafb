/*
 * Turns an optional Throwable into the two texts stored with a trace log: a short message capped
 * at MAX_MESSAGE_LENGTH characters, and the full stack trace.
 */
package com.ixderio.ads.fw.sc.syslog.tools;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具类.
 */
public class SysLogUtils {

	/** 日志信息的最大长度（与SYS_TRACE_LOG.LOG_MESSAGE一致） */
	public static final int MAX_MESSAGE_LENGTH = 2000;

	private SysLogUtils() {
	}

	/**
	 * 异常的日志信息：无异常时为“成功”，否则为异常类名及其信息。
	 * @param e 异常，可为null
	 * @return 日志信息
	 */
	public static String getLogMessage(Throwable e) {
		if (e == null) {
			return "成功";
		}
		// For example, an IllegalStateException with message "x" gives
		// "java.lang.IllegalStateException: x"; a null message gives only the class name.
		String message = e.getClass().getName() + (e.getMessage() != null ? ": " + e.getMessage() : "");
		// Cuts the text to its first 2000 characters so it fits the column.
		return message.length() > MAX_MESSAGE_LENGTH ? message.substring(0, MAX_MESSAGE_LENGTH) : message;
	}

	/**
	 * 异常的堆栈信息，无异常时为null。
	 * @param e 异常，可为null
	 * @return 堆栈信息
	 */
	public static String getLogException(Throwable e) {
		if (e == null) {
			return null;
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also writes the cause chain, and flushing before reading ensures the
		// buffer holds all of it; this text has no length cap.
		e.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
