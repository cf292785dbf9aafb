/*
 * Tests the map-parameter endpoints as the administrator: save, list, read, and lookup of linked
 * projects. Deletion is covered both with and without the linked projects. It relies on the seeded
 * parameter 1001 and its project. The last test posts small XML files to the two loaders and
 * checks the values they pull out.
 */
package com.ixderio.agsupport.base.web.MapParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 地图参数：保存（已有参数时不是默认）、列表、读取、查关联专题、删除；上传范围文件和切片配置文件
 */
public class AgSupMapParamActionTest extends LayersWebSupport {

	@Test
	public void saveListInputFindProjectsDelete() throws Exception {
		String name = unique("地图");
		// Only a name, centre and zoom are sent. The reply must report success.
		assertTrue(post("/MapParam/ag-sup-map-param!save.action", "name", name, "mapxy", "113.3", "zoom", "3").body.contains("true"));
		Reply list = post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		assertTrue(list.body, id != null);
		// the seeded map parameter exists, so this one is not the default
		assertEquals("0", field(list.body, name, "isDefault"));
		assertEquals("113.3", field(get("/MapParam/ag-sup-map-param!input.action?id=" + id).body, name, "mapxy"));

		// The seeded parameter 1001 is linked to the seeded project, and the endpoint answers that
		// project's name as plain text.
		assertEquals("示例专题", get("/MapParam/ag-sup-map-param!findProjectByMapParamId.action?ids=1001").body);
		assertEquals("没有与之关联的专题！", get("/MapParam/ag-sup-map-param!findProjectByMapParamId.action?ids=" + id).body);
		// The new parameter has no linked project, so either delete endpoint would remove only the
		// parameter. Both are covered, the plain delete on a second record.
		assertTrue(post("/MapParam/ag-sup-map-param!deleteParamAndProject.action", "ids", id).body.contains("true"));
		assertFalse(post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "100").body.contains(name));

		String other = unique("地图");
		post("/MapParam/ag-sup-map-param!save.action", "name", other);
		String otherId = idOf(post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "100").body, other);
		post("/MapParam/ag-sup-map-param!delete.action", "ids", otherId);
		assertFalse(post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "100").body.contains(other));
	}

	@Test
	public void theDefaultMapParameterStaysTheDefaultWhenEdited() throws Exception {
		// Only the zoom is changed on the seeded record. Its isDefault must stay 1 even though the
		// save sends no such field.
		assertTrue(post("/MapParam/ag-sup-map-param!save.action", "id", "1001", "zoom", "1").body.contains("true"));
		assertEquals("1", field(get("/MapParam/ag-sup-map-param!input.action?id=1001").body, "示例地图", "isDefault"));
	}

	@Test
	public void loadExtentAndResolutionFromUploadedFiles() throws Exception {
		// The extent comes back in the order XMin, YMin, XMax, YMax, joined by commas: 1,2,3,4.
		String extent = upload("/MapParam/ag-sup-map-param!loadMapextent.action", "attachment", "extent.cdi",
				"<a><XMin>1</XMin><YMin>2</YMin><XMax>3</XMax><YMax>4</YMax></a>".getBytes("UTF-8"));
		assertEquals("200 {\"success\":true,\"message\":\"1,2,3,4\"}", extent);
		// Each Resolution element is listed in document order: 1.5,0.7.
		String resolution = upload("/MapParam/ag-sup-map-param!loadResolution.action", "attachment", "conf.xml",
				"<a><Resolution>1.5</Resolution><Resolution>0.7</Resolution></a>".getBytes("UTF-8"));
		assertEquals("200 {\"success\":true,\"message\":\"1.5,0.7\"}", resolution);
		// a file of the wrong kind is refused
		assertEquals("200 {'success':false}", upload("/MapParam/ag-sup-map-param!loadMapextent.action", "attachment",
				"extent.txt", "x".getBytes("UTF-8")));
	}
}
