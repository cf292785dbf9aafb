/*
 * Calls the template and visual configuration actions of the running application over HTTP. Each
 * test saves a configuration with a unique name, finds its id in the list, reads it back, saves
 * function ids to its function tree, checks each node's checked flag and deletes the
 * configuration. node cuts out of a tree reply what rows finds for one node id, so each checked
 * flag tested belongs to that node.
 */
package com.ixderio.agsupport.base.web.appvisual;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 应用展示配置：模板与专题展示配置的保存、列表、读取、功能树（种子中“应用展示平台”模块的两个功能）与所选功能、删除，
 * 经运行中的应用调用
 */
public class AppVisualWebTest extends AdminWebTestSupport {

	private static final String TEMP = "/appvisual/ag-sup-app-visual-temp";
	private static final String VIS = "/appvisual/ag-sup-app-visual";

	/**
	 * The id is wrapped in quotes together with its key, so AcFunction#9101 cannot match a longer
	 * id such as AcFunction#91010.
	 */
	private static String node(String tree, String id) {
		return rows(tree, "\"id\":\"" + id + "\"");
	}

	@Test
	public void templateSaveListInputFuncTreeDelete() throws Exception {
		String name = unique("模板");
		assertTrue(post(TEMP + "!save.action", "name", name, "code", "T", "fontName", "宋体", "fontSize", "12",
				"fontColour", "#000000", "pageStyle", "blue").body.contains("true"));
		String id = requireId(post(TEMP + "!list.action", "start", "0", "limit", "1000").body, name);
		// the style lives in the template's info row and comes back with the template
		assertTrue(get(TEMP + "!input.action?id=" + id).body.contains("\"pageStyle\":\"blue\""));

		assertTrue(post(TEMP + "!funcTree.action", "tempId", id, "id", "-1").body.contains("应用展示平台"));
		// Only 9101 is saved here, so the tree read below must show 9101 checked and 9102
		// unchecked.
		assertTrue(post(TEMP + "!saveFuncTree.action", "tempId", id, "funcIdsStr", "9101").body.contains("true"));
		String funcs = post(TEMP + "!funcTree.action", "tempId", id, "id", "9101").body;
		assertTrue(funcs, node(funcs, "AcFunction#9101").contains("\"checked\":true"));
		assertTrue(funcs, node(funcs, "AcFunction#9102").contains("\"checked\":false"));

		assertTrue(post(TEMP + "!delete.action", "ids", id).body.contains("true"));
		assertFalse(post(TEMP + "!list.action", "start", "0", "limit", "1000").body.contains(name));
	}

	@Test
	public void visualSaveListInputFuncTreeProjectsDelete() throws Exception {
		String name = unique("展示");
		assertTrue(post(VIS + "!save.action", "name", name, "code", "V", "projectId", "1001", "fontName", "黑体",
				"fontSize", "14", "pageStyle", "green").body.contains("true"));
		String id = requireId(post(VIS + "!list.action", "start", "0", "limit", "1000").body, name);
		String input = get(VIS + "!input.action?id=" + id).body;
		assertTrue(input, input.contains("\"fontName\":\"黑体\"") && has(input, "projectId", 1001));

		// Both 9101 and 9102 are saved for the visual configuration, so both come back checked.
		assertTrue(post(VIS + "!saveFuncTree.action", "visualId", id, "funcIdsStr", "9101,9102").body.contains("true"));
		String funcs = post(VIS + "!funcTree.action", "visualId", id, "id", "9101").body;
		assertTrue(funcs, node(funcs, "AcFunction#9101").contains("\"checked\":true")
				&& node(funcs, "AcFunction#9102").contains("\"checked\":true"));
		// without a configuration the tree is not built
		assertTrue(post(VIS + "!funcTree.action", "id", "-1").body.contains("false"));
		// The combo box gives each project as a label and value pair, with the value as a quoted
		// string, for example "1001".
		assertTrue(post(VIS + "!projectComboBoxList.action").body.contains("{\"label\":\"示例专题\",\"value\":\"1001\"}"));

		assertTrue(post(VIS + "!delete.action", "ids", id).body.contains("true"));
		assertFalse(post(VIS + "!list.action", "start", "0", "limit", "1000").body.contains(name));
	}
}
