/*
 * Checks the access-log and operation-log actions over HTTP against the running application.
 * Today's login count is parsed from the list reply and compared before and after a new admin
 * login, with and without a date range. Access-log and operation-log rows are then saved, found,
 * read and deleted, each keyed by a value unique to this run so other rows cannot match.
 */
package com.ixderio.agsupport.base.web.weblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 访问日志与操作日志：按天统计登录次数（可限日期段）、访问日志的保存读取删除、操作日志的筛选读取保存删除，经运行中的应用调用
 */
public class WeblogWebTest extends AdminWebTestSupport {

	/**
	 * Picks the row for today's local date in yyyy-MM-dd form and pulls the digits of its "count"
	 * property; when no row is found the count is 0. For example, a row holding "count":"3" gives
	 * 3. (?s) lets .* span line breaks in the reply.
	 */
	private int todaysLogins(String body) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String row = rows(body, today);
		return row.isEmpty() ? 0 : Integer.parseInt(row.replaceAll("(?s).*\"count\":\"(\\d+)\".*", "$1"));
	}

	@Test
	public void loginsPerDayAndWeblogRows() throws Exception {
		int before = todaysLogins(post("/weblog/weblog!list.action").body);
		// A login must already be recorded for today before this test adds its own.
		assertTrue(before > 0);
		loginAsAdmin();
		// The new admin login must raise today's count by exactly one, so no other login may be
		// recorded in between.
		assertEquals(before + 1, todaysLogins(post("/weblog/weblog!list.action").body));
		// a date range without today counts nothing for today
		assertEquals(0, todaysLogins(post("/weblog/weblog!list.action", "beginDate", "2000-01-01", "endDate", "2000-01-02").body));
		// a range ending today counts the whole of today
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(before + 1, todaysLogins(post("/weblog/weblog!list.action", "beginDate", today, "endDate", today).body));

		// The middle part varies per run, so the saved row can be found by its IP below.
		String ip = "10." + (System.nanoTime() % 250) + ".9.9";
		assertTrue(post("/weblog/weblog!save.action", "ip", ip, "loginTime", "2026-01-02").body.contains("true"));
		// The save reply carries no id, so the id is read from the WEBLOG table by the IP.
		String id = queryString("SELECT ID FROM WEBLOG WHERE IP = ?", ip);
		assertTrue(get("/weblog/weblog!input.action?id=" + id).body.contains(ip));
		assertTrue(post("/weblog/weblog!delete.action", "ids", id).body.contains("true"));
		// After the delete, the input page for that id no longer shows the IP.
		assertFalse(get("/weblog/weblog!input.action?id=" + id).body.contains(ip));
	}

	@Test
	public void operateLogFilterInputSaveDelete() throws Exception {
		String page = post("/weblog/sys-operate-log!list.action", "userName", "系统管理员", "logLevel", "INFO").body;
		// Filtering by user and INFO level must list rows (checkValid appears) and none of them at
		// ERROR level.
		assertTrue(page, page.contains("checkValid") && !page.contains("\"logLevel\":\"ERROR\""));
		// A level that no row has gives a total count of 0.
		assertTrue(post("/weblog/sys-operate-log!list.action", "logLevel", "NO_SUCH").body.contains("\"totalCount\":0"));

		String user = unique("日志用户");
		assertTrue(post("/weblog/sys-operate-log!save.action", "userName", user, "logLevel", "WARN", "operationDesc", "手工记录")
				.body.contains("true"));
		// The id comes from the list filtered by the unique user name, so it is the row just
		// saved.
		String id = requireId(post("/weblog/sys-operate-log!list.action", "userName", user).body, user);
		assertTrue(get("/weblog/sys-operate-log!input.action?id=" + id).body.contains("手工记录"));
		post("/weblog/sys-operate-log!delete.action", "ids", id);
		assertTrue(post("/weblog/sys-operate-log!list.action", "userName", user).body.contains("\"totalCount\":0"));
	}
}
