/*
 * Exercises the map-correction endpoints of the running application as the administrator: save,
 * list, read for editing, and delete. It also covers how the contact text is stored and shown.
 * Each record carries a title made unique by the nano time, and its id is pulled out of the list
 * JSON with regular expressions.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * 地图纠错：保存、列表、编辑读取、删除，经运行中的应用调用
 */
public class MapCorrectActionWebTest extends WebAppTestSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void saveListInputDelete() throws Exception {
		// The title is 纠错 followed by digits, so it can be placed into the regular expressions
		// below without escaping.
		String title = "纠错" + System.nanoTime();
		Reply saved = post("/MapCorrect/map-correct!save.action", "title", title,
				"contact", "Tel:12345 Email:a@example.org", "content", "道路名称有误", "position", "113.2,23.1");
		assertEquals(saved.toString(), 200, saved.status);
		assertTrue(saved.body, saved.body.contains("true"));

		Reply list = post("/MapCorrect/map-correct!list.action", "start", "0", "limit", "100");
		assertEquals(200, list.status);
		assertTrue(list.body, list.body.contains(title));

		// Two patterns cover either key order, id before title or title before id. [^}] keeps each
		// match inside one JSON object, and the id may be quoted or not.
		Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)\"?[^}]*\"title\"\\s*:\\s*\"" + title).matcher(list.body);
		Matcher m2 = Pattern.compile("\"title\"\\s*:\\s*\"" + title + "\"[^}]*?\"id\"\\s*:\\s*\"?(\\d+)").matcher(list.body);
		// The second pattern is tried only when the first finds nothing.
		String id = m.find() ? m.group(1) : (m2.find() ? m2.group(1) : null);
		assertTrue("no id in " + list.body, id != null);

		// input shows the stored contact ("12345 a@example.org ") as "Tel:12345 Email:a@example.org"
		Reply input = get("/MapCorrect/map-correct!input.action?id=" + id);
		assertEquals(200, input.status);
		assertTrue(input.body, input.body.contains("Tel:12345 Email:a@example.org"));

		Reply deleted = post("/MapCorrect/map-correct!delete.action", "ids", id);
		assertTrue(deleted.body, deleted.body.contains("true"));
		Reply after = post("/MapCorrect/map-correct!list.action", "start", "0", "limit", "100");
		assertFalse(after.body, after.body.contains(title));
	}

	@Test
	public void aContactWithTheEmailFirstIsShownAndSavedAgain() throws Exception {
		String title = "纠错" + System.nanoTime();
		post("/MapCorrect/map-correct!save.action", "title", title, "contact", "Email:a@example.org Tel:12345");
		// Matches the innermost brace pair that contains the title, which is the record's own
		// object as long as it holds no nested braces. The id is then searched only inside that
		// object.
		Matcher m = Pattern.compile("\\{[^{}]*" + title + "[^{}]*\\}").matcher(
				post("/MapCorrect/map-correct!list.action", "start", "0", "limit", "100").body);
		assertTrue(m.find());
		Matcher idm = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)").matcher(m.group());
		assertTrue(m.group(), idm.find());
		String id = idm.group(1);

		Reply input = get("/MapCorrect/map-correct!input.action?id=" + id);
		assertTrue(input.body, input.body.contains("Email:a@example.org Tel:12345"));
		// The contact is sent again with a leading space, in the email-first order, and the save
		// must still succeed.
		Reply saved = post("/MapCorrect/map-correct!save.action", "id", id, "contact", " Email:a@example.org Tel:12345");
		assertTrue(saved.body, saved.body.contains("true"));
		post("/MapCorrect/map-correct!delete.action", "ids", id);
	}
}
