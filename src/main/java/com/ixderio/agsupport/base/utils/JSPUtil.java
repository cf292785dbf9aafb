/*
 * Turns any object into a trimmed string, treating null, a null toString result and the text
 * "null" in any case as empty; isCheckNull reports whether that result is empty.
 */
package com.ixderio.agsupport.base.utils;

public class JSPUtil {

	/**
	 * 判断对象是否为空
	 * 
	 * @param inputField
	 * @return
	 */
	public static boolean isCheckNull(Object inputField) {
		if (checkNull(inputField).length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * 对空对象的处理,把null解析成空字符串(String)
	 * 
	 * @param inputField
	 * @return
	 */
	public static String checkNull(Object inputField) {
		if (inputField == null) {
			return "";
		}
		String tempStr = inputField.toString();
		if (tempStr == null) {
			return "";
		} else {
			tempStr = tempStr.trim();
			if (tempStr.equalsIgnoreCase("null"))
				return "";
		}
		return tempStr;
	}
}
