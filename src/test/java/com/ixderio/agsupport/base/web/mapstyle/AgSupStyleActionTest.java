/*
 * Uploads a symbol picture together with a point style, checks that the picture lands under
 * src/main/webapp/agsupport/upload/style, and checks that a second save under the same name is
 * refused. It then lists, reads and deletes the style by its type.
 */
package com.ixderio.agsupport.base.web.mapstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.io.File;

import org.junit.Test;

/**
 * 样式：上传符号图片并保存（图片存到 agsupport/upload/style），名称唯一，按样式类型列表，读取，删除
 */
public class AgSupStyleActionTest extends LayersWebSupport {

	@Test
	public void uploadSaveListInputDelete() throws Exception {
		String name = unique("样式");
		String file = unique("sym") + ".png";
		assertEquals("200 {'success':true}", upload("/mapstyle/ag-sup-style!save.action", "attachment", file,
				"PNG".getBytes("UTF-8"), "name", name, "type", "1"));
		File stored = new File("src/main/webapp/agsupport/upload/style/" + file);
		assertTrue(stored.getAbsolutePath(), stored.isFile());
		// The picture is removed right away, and again after the duplicate attempt, so that
		// neither upload leaves a file behind.
		stored.delete();
		assertEquals("200 {'success':false,msg:'样式名称已经存在!'}", upload("/mapstyle/ag-sup-style!save.action",
				"attachment", file, "PNG".getBytes("UTF-8"), "name", name, "type", "1"));
		new File("src/main/webapp/agsupport/upload/style/" + file).delete();

		Reply list = post("/mapstyle/ag-sup-style!pointList.action", "styleType", "1", "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		// The list answers only the file name in symbol_type, while input answers the relative
		// path.
		assertEquals(file, field(list.body, name, "symbol_type"));
		// The line-style list (type 2) must not contain a type-1 style.
		assertFalse(post("/mapstyle/ag-sup-style!lineList.action", "styleType", "2").body.contains(name));
		assertTrue(post("/mapstyle/ag-sup-style!list.action", "styleType", "1").body.contains(name));
		// a point style is read back with the relative path of its picture
		assertEquals("/agsupport/upload/style/" + file, field(get("/mapstyle/ag-sup-style!input.action?id=" + id).body,
				name, "symbol_type"));
		// delete takes the ids in checkedIds.
		assertEquals("成功删除选中的样式！", post("/mapstyle/ag-sup-style!delete.action", "checkedIds", id).body);
		assertFalse(post("/mapstyle/ag-sup-style!list.action", "styleType", "1").body.contains(name));
	}
}
