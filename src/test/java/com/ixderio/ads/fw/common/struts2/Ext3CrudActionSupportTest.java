package com.ixderio.ads.fw.common.struts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * A framework job through the running application: an Ext3CrudActionSupport action saves rows and its list
 * answers the Ext grid's JSON page, paged by the grid's start/limit and ordered by its sort/dir.
 */
public class Ext3CrudActionSupportTest extends WebAppTestSupport {

	private static final String ACTION = "/Anno/ag-sup-anno";

	private static long total(String json) {
		Matcher m = Pattern.compile("\"totalCount\":(\\d+)").matcher(json);
		assertTrue(json, m.find());
		return Long.parseLong(m.group(1));
	}

	private static List<String> names(String json) {
		List<String> names = new ArrayList<String>();
		Matcher m = Pattern.compile("\"name\":\"([^\"]*)\"").matcher(json);
		while (m.find()) {
			names.add(m.group(1));
		}
		return names;
	}

	@Test
	public void listAnswersAJsonPageOfTheSavedRowsPagedAndOrderedByTheGrid() throws Exception {
		loginAsAdmin();
		long before = total(post(ACTION + "!list.action", "start", "0", "limit", "1").body);
		String n = "grid" + System.nanoTime();
		for (String s : new String[] { "a", "b", "c" }) {
			Reply saved = post(ACTION + "!save.action", "name", n + s, "font", "SimSun");
			assertEquals(saved.toString(), "{\"success\":true}", saved.body);
		}

		// newest first, two a page: the first page holds c and b, the second starts with a
		Reply first = post(ACTION + "!list.action", "start", "0", "limit", "2", "sort", "id", "dir", "desc");
		assertEquals(before + 3, total(first.body));
		assertTrue(first.body, first.body.contains("\"pageNo\":1") && first.body.contains("\"pageSize\":2"));
		assertEquals(2, names(first.body).size());
		assertEquals(n + "c", names(first.body).get(0));
		assertEquals(n + "b", names(first.body).get(1));
		Reply second = post(ACTION + "!list.action", "start", "2", "limit", "2", "sort", "id", "dir", "desc");
		assertEquals(n + "a", names(second.body).get(0));
		assertTrue(second.body, second.body.contains("\"font\":\"SimSun\""));

		// without a direction the order is ascending; a sort field that is no property name is refused
		Reply asc = post(ACTION + "!list.action", "start", "" + (before + 2), "limit", "1", "sort", "id");
		assertEquals(asc.body, n + "c", names(asc.body).get(0));
		assertTrue(asc.body, asc.body.contains("\"orderDir\":\"asc\"") && asc.body.contains("\"pageNo\":" + (before + 3)));
		assertEquals(500, post(ACTION + "!list.action", "start", "0", "limit", "2", "sort", "id;drop table x").status);
	}
}
