/*
 * Exercises the template and template attribute pages of the running application through their
 * HTML output. Each test saves a row under a unique name and finds it in the list table by the
 * known column order. It then reads or deletes it by the captured id and checks that the name is
 * gone from the list.
 */
package com.ixderio.agsupport.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * 模板与模板属性：保存后重定向回列表，列表页显示保存的行，删除后消失
 */
public class AgSupTemplateActionTest extends LayersWebSupport {

	@Test
	public void templateSaveListInputDeleteMore() throws Exception {
		String name = unique("模板");
		Reply saved = post("/ag-sup-template!save.action", "templateName", name, "templateClass", "c", "creator", "me");
		// Passing the reply as the message shows the whole response if the status is not a
		// redirect.
		assertEquals(saved.toString(), 302, saved.status);
		// The redirect target is the plain list action.
		assertTrue(saved.location, saved.location.contains("ag-sup-template.action"));
		Reply list = get("/ag-sup-template!list.action");
		// columns: createTime, creator, id, templateClass, templateName
		Matcher m = Pattern.compile("<td>(\\d+)</td><td>c</td><td>" + name + "</td>").matcher(list.body);
		// group(1) is the id column; createTime and creator come before it, so the pattern starts
		// at id.
		assertTrue(list.body, m.find());
		Reply input = get("/ag-sup-template!input.action?id=" + m.group(1));
		assertEquals(input.toString(), 200, input.status);
		// deleteMore with a single checked id.
		post("/ag-sup-template!deleteMore.action", "checkedIds", m.group(1));
		assertFalse(get("/ag-sup-template!list.action").body.contains(name));
	}

	@Test
	public void templateAttrSaveListDelete() throws Exception {
		String root = unique("根");
		post("/ag-sup-template-attr!save.action", "templateId", "1", "sortNo", "3", "root", root, "firstCatalog", "一级");
		Reply list = get("/ag-sup-template-attr!list.action");
		// columns: firstCatalog, id, root, secondCatalog, sortNo, templateId
		Matcher m = Pattern.compile("<td>一级</td><td>(\\d+)</td><td>" + root + "</td><td></td><td>3</td><td>1</td>").matcher(list.body);
		// The empty cell is secondCatalog, which was not sent.
		assertTrue(list.body, m.find());
		// Single delete takes the id as id, unlike deleteMore.
		post("/ag-sup-template-attr!delete.action", "id", m.group(1));
		assertFalse(get("/ag-sup-template-attr!list.action").body.contains(root));
	}
}
