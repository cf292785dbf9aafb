/*
 * Drives the directory-type web actions over HTTP with the request helpers inherited from
 * LayersWebSupport. The first test saves a root directory, then a child that holds layer 1001, and
 * finds their ids by scanning the tree JSON that the list action returns. It then checks the
 * delete rules in order: a parent that still has a child is refused, the layer is removed, the
 * child and then the root are deleted, and a delete without an id fails. The second test uploads a
 * 1000-byte icon and reads the stored column length back from the database.
 */
package com.ixderio.agsupport.base.web.dirtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * 目录分类：保存目录及其图层、按层级展开、读取、有下级时不能删、移除图层、删除、删除默认目录
 */
public class AgSupDirTypeActionTest extends LayersWebSupport {

	/** The directory id of the tree node named text (node ids read ORG#id#parent). */
	private static String dirId(String tree, String text) {
		// Captures the digits between ORG# and the next #. For example,
		// "id":"ORG#57#-1","text":"X" yields 57 for text X. Pattern.quote keeps any regex
		// characters in the text literal, and the result is null when no node has that text.
		Matcher m = Pattern.compile("\"id\":\"ORG#(\\d+)#[^\"]*\",\"text\":\"" + Pattern.quote(text) + "\"").matcher(tree);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void saveTreeInputDeleteRules() throws Exception {
		String root = unique("目录");
		assertEquals("{success:true}", post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", root, "form.itemType", "0",
				"form.dirOrder", "1").body);
		// The new root is looked up in the listing for id -1, because it was saved without a
		// form.dependId.
		String rootId = dirId(get("/dirtype/ag-sup-dir-type!list.action?id=-1").body, root);
		assertTrue(rootId != null);
		String child = unique("子目录");
		post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", child, "form.itemType", "1", "form.dirOrder", "1",
				"form.dependId", rootId, "strLayerIds", "1001");
		// The child is searched for one level down, under the root's id with level 0.
		String childId = dirId(get("/dirtype/ag-sup-dir-type!list.action?id=" + rootId + "&level=0").body, child);
		assertTrue(get("/dirtype/ag-sup-dir-type!list.action?id=" + childId + "&level=1").body
				.contains("\"id\":\"LAYER#1001#" + childId + "\""));
		assertEquals(root, field(get("/dirtype/ag-sup-dir-type!input.action?id=" + childId).body, child, "dependName"));

		// The root still has the child here, so this delete is refused. The same call only
		// succeeds further down, after the child has been deleted.
		assertEquals("删除失败，请先删除下级目录！", get("/dirtype/ag-sup-dir-type!delete.action?id=" + rootId).body);
		// This action takes the layer as "layer_1001", although the tree lists it as
		// LAYER#1001#childId.
		assertEquals("图层删除成功！", get("/dirtype/ag-sup-dir-type!deleteLayerDirType.action?layerId=layer_1001&typeId=" + childId).body);
		assertEquals("[]", get("/dirtype/ag-sup-dir-type!list.action?id=" + childId + "&level=1").body);
		assertEquals("删除成功！", get("/dirtype/ag-sup-dir-type!delete.action?id=" + childId).body);
		assertEquals("删除成功！", get("/dirtype/ag-sup-dir-type!delete.action?id=" + rootId).body);
		assertFalse(get("/dirtype/ag-sup-dir-type!list.action?id=-1").body.contains(root));
		// A delete with no id at all gets its own failure text.
		assertEquals("删除失败!", get("/dirtype/ag-sup-dir-type!delete.action").body);

		// the default structure is made of the directories that belong to an organisation
		String byOrg = unique("机构目录");
		post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", byOrg, "form.itemType", "0", "form.orgId", "1");
		// deleteDefault takes no id, yet it removes the directory that was saved with form.orgId
		// 1.
		assertEquals("删除成功！", get("/dirtype/ag-sup-dir-type!deleteDefault.action").body);
		assertFalse(get("/dirtype/ag-sup-dir-type!list.action?id=-1").body.contains(byOrg));
	}

	@Test
	public void anIconIsStoredWhole() throws Exception {
		String name = unique("图标目录");
		String answer = upload("/dirtype/ag-sup-dir-type!save.action", "fileIcon", "icon.png", new byte[1000], "form.itemName", name,
				"form.itemType", "0", "form.dirOrder", "1");
		assertTrue(answer, answer.contains("{success:true}"));
		// OCTET_LENGTH counts bytes, so 1000 shows that the whole zero-filled array was stored.
		assertEquals("1000", queryString("SELECT OCTET_LENGTH(ITEM_ICON) FROM AG_SUP_DIR_TYPE WHERE ITEM_NAME = ?", name));
	}
}
