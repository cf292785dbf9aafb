package com.ixderio.agsupport.zzgx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * 服务共享各测试的公共部分：以管理员登录，从返回的 JSON 中取行的 id。
 */
public abstract class ZzgxWebTestSupport extends WebAppTestSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	/** 每次不同的名称 */
	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/** JSON 中含 text 的那个对象（不含嵌套对象时）的 id */
	protected static String idOf(String json, String text) {
		Matcher m = Pattern.compile("\\{[^{}]*" + Pattern.quote(text) + "[^{}]*\\}").matcher(json);
		if (!m.find()) {
			return null;
		}
		Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)").matcher(m.group());
		return id.find() ? id.group(1) : null;
	}

	/** JSON 中含 text 的那个对象里 field 的值 */
	protected static String fieldOf(String json, String text, String field) {
		Matcher m = Pattern.compile("\\{[^{}]*" + Pattern.quote(text) + "[^{}]*\\}").matcher(json);
		if (!m.find()) {
			return null;
		}
		Matcher f = Pattern.compile("\"" + field + "\"\\s*:\\s*\"?([^\",}]*)").matcher(m.group());
		return f.find() ? f.group(1) : null;
	}
}
