/*
 * Drives the portal-management actions of the running app for news, navigation guides,
 * province/city links, service hot lines and service providers. Each test saves a record under a
 * unique name, finds its id in the list reply with requireId, reads it back through input and
 * deletes it by checkedIds. It then confirms the list no longer holds the name. News and guides
 * also check that a second save under the same title or name is refused with a message.
 */
package com.ixderio.agsupport.base.web.portalManage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 门户管理：新闻、导航、省市链接、服务热线、服务商的保存、列表、读取与删除，经运行中的应用调用
 */
public class PortalManageWebTest extends AdminWebTestSupport {

	@Test
	public void newsSaveListInputDeleteAndTitleIsUnique() throws Exception {
		String title = unique("新闻");
		// Success is detected by the substring true in the reply, not by parsing the JSON.
		assertTrue(post("/portalManage/portal-news!save.action", "title", title, "author", "作者", "content", "正文",
				"newsType", "1").body.contains("true"));
		// Same title and no id, so this counts as a new record and is refused: the reply carries
		// 'success':false and the duplicate-title message.
		Reply again = post("/portalManage/portal-news!save.action", "title", title, "author", "作者");
		assertTrue(again.body, again.body.contains("'success':false") && again.body.contains("标题已经存在"));

		// limit 1000 keeps the new record inside the first page even when many earlier rows exist.
		String list = post("/portalManage/portal-news!list.action", "start", "0", "limit", "1000").body;
		String id = requireId(list, title);
		// (?s) lets .* cross line breaks. submitTime must be a formatted text starting with four
		// digits and a dash, not a raw number.
		assertTrue(list, list.matches("(?s).*\"submitTime\"\\s*:\\s*\"\\d{4}-.*"));
		// saveNewsMsg edits the record with this id, and input then shows the changed title.
		assertTrue(post("/portalManage/portal-news!saveNewsMsg.action", "id", id, "title", title + "改").body
				.contains("true"));
		assertTrue(get("/portalManage/portal-news!input.action?id=" + id).body.contains(title + "改"));

		assertTrue(post("/portalManage/portal-news!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post("/portalManage/portal-news!list.action", "start", "0", "limit", "1000").body.contains(title));
	}

	@Test
	public void newsDeleteRemovesTheImageTheListNames() throws Exception {
		String title = unique("新闻");
		assertTrue(post("/portalManage/portal-news!save.action", "title", title, "imageUrl", unique("img") + ".png").body
				.contains("true"));
		String list = post("/portalManage/portal-news!list.action", "start", "0", "limit", "1000").body;
		// The image path comes from the list reply, so the test creates the file there itself
		// before deleting the record.
		File image = new File(field(list, title, "imageUrl"));
		image.getParentFile().mkdirs();
		assertTrue(image.getPath(), image.createNewFile());
		assertTrue(post("/portalManage/portal-news!delete.action", "checkedIds", requireId(list, title)).body.contains("true"));
		// delete() returning false means the file was already gone. True would mean the record's
		// delete left the image on disk.
		assertFalse(image.getPath() + " stays", image.delete());
	}

	@Test
	public void guideSaveListInputDeleteAndNameIsUnique() throws Exception {
		String name = unique("导航");
		assertTrue(post("/portalManage/portal-guide!save.action", "name", name, "link", "http://localhost/g").body
				.contains("true"));
		// The link differs but the name is the same, so the save is refused on the name alone.
		assertTrue(post("/portalManage/portal-guide!save.action", "name", name, "link", "http://localhost/h").body
				.contains("链接文字已经存在"));
		String id = requireId(post("/portalManage/portal-guide!list.action").body, name);
		// Editing with the id and the unchanged name must not trip the uniqueness check.
		assertTrue(post("/portalManage/portal-guide!saveGuideMsg.action", "id", id, "name", name, "link",
				"http://localhost/k").body.contains("true"));
		assertTrue(get("/portalManage/portal-guide!input.action?id=" + id).body.contains("http://localhost/k"));
		assertTrue(post("/portalManage/portal-guide!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post("/portalManage/portal-guide!list.action").body.contains(name));
	}

	@Test
	public void guideViewLinksItsList() throws Exception {
		String view = get("/agsupport/agcom/agsupport/portalManage/PortalGuide/PortalGuide.jsp").body;
		// The leading .* is greedy, so the regex keeps the href of the last anchor on the page and
		// drops everything else.
		Reply list = get(view.replaceAll("(?s).*<a href=\"([^\"]*)\".*", "$1"));
		// Status 200 plus a result key shows that the link leads to the JSON list, not to an error
		// page.
		assertTrue(list.toString(), list.status == 200 && list.body.contains("\"result\""));
	}

	@Test
	public void provinceCitySaveListInputDelete() throws Exception {
		String name = unique("省市");
		assertTrue(post("/portalManage/portal-province-city!save.action", "name", name, "linkUrl", "http://localhost/p").body
				.contains("true"));
		// The province/city list is read without paging parameters.
		String id = requireId(post("/portalManage/portal-province-city!list.action").body, name);
		assertTrue(get("/portalManage/portal-province-city!input.action?id=" + id).body.contains("http://localhost/p"));
		assertTrue(post("/portalManage/portal-province-city!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post("/portalManage/portal-province-city!list.action").body.contains(name));
	}

	@Test
	public void serviceHotLineSaveListInputDelete() throws Exception {
		String content = unique("热线");
		assertTrue(post("/portalManage/portal-service-hot-line!save.action", "contactWay", "电话", "contactContent",
				content).body.contains("true"));
		// Hot-line rows are found by their unique content, since contactWay is the same text in
		// every run.
		String id = requireId(post("/portalManage/portal-service-hot-line!list.action").body, content);
		assertTrue(get("/portalManage/portal-service-hot-line!input.action?id=" + id).body.contains("电话"));
		assertTrue(post("/portalManage/portal-service-hot-line!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post("/portalManage/portal-service-hot-line!list.action").body.contains(content));
	}

	@Test
	public void serviceProviderSaveListInputDelete() throws Exception {
		String name = unique("服务商");
		// A provider is saved with its name alone. input must then show that name back.
		assertTrue(post("/portalManage/portal-service-provider!save.action", "name", name).body.contains("true"));
		String id = requireId(post("/portalManage/portal-service-provider!list.action").body, name);
		assertTrue(get("/portalManage/portal-service-provider!input.action?id=" + id).body.contains(name));
		assertTrue(post("/portalManage/portal-service-provider!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post("/portalManage/portal-service-provider!list.action").body.contains(name));
	}
}
