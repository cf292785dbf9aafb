/*
 * Singleton that tests whether a whole string matches a regular expression, compiling each
 * expression once and reusing it from a concurrent map; "a.c" accepts "abc" but not "xabc".
 */
package com.ixderio.agserver.onlineservice.permission.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 正则匹配检查（单例）；编译过的表达式按原文缓存。
 */
public class RegexChk {

	private static final RegexChk INSTANCE = new RegexChk();

	private final Map<String, Pattern> patterns = new ConcurrentHashMap<String, Pattern>();

	public static RegexChk getInstance() {
		return INSTANCE;
	}

	/**
	 * 整串匹配检查
	 * @param regex 正则表达式
	 * @param str 所要检查的字符串
	 * @return 匹配时为true；str为null或表达式不合法时为false
	 */
	public boolean startCheck(String regex, String str) {
		if (regex == null || str == null) {
			return false;
		}
		Pattern p = patterns.get(regex);
		if (p == null) {
			try {
				// An invalid expression is never cached, so it is compiled again, and fails again,
				// on every call.
				p = Pattern.compile(regex);
			} catch (Exception e) {
				return false;
			}
			patterns.put(regex, p);
		}
		return p.matcher(str).matches();
	}
}
