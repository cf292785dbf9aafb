/*
 * Exercises the layer URL and URL parameter actions of the running application over HTTP. saveUrl
 * posts a URL for a layer within a project and pulls the new url id out of the exact reply
 * {success:true,urlId:'<digits>'}; any other reply fails the test. Both tests build on that id.
 * The first test checks the per-layer list, the project-0 urlList and deleting two ids in one
 * request. The second test saves parameters from a JSON array, shows that resaving the URL with
 * its own id clears its parameters, and deletes what remains.
 */
package com.ixderio.agsupport.base.web.UrlAssociation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * 图层关联URL及其参数：保存URL到专题图层、按图层和专题列出、保存参数、删除URL连同参数
 */
public class AgSupLayerUrlActionTest extends LayersWebSupport {

	private String saveUrl(String name, String layerId, String projectId) throws Exception {
		Reply saved = post("/UrlAssociation/ag-sup-layer-url!saveUrl.action", "layerId", layerId, "projectId", projectId,
				"urlName", name, "url", "http://localhost/" + name, "urlType", "1", "sortNo", "1");
		// matches() requires the whole body to fit the pattern. Any extra text, or a non-numeric
		// id such as urlId:'null', therefore fails the assertion below instead of returning a bad
		// id.
		Matcher m = Pattern.compile("\\{success:true,urlId:'(\\d+)'\\}").matcher(saved.body);
		assertTrue(saved.body, m.matches());
		return m.group(1);
	}

	@Test
	public void layerUrlSaveListUrlListDelete() throws Exception {
		String name = unique("url");
		// Layer 1001 under project 1001 has a project layer, so this save yields a numeric id.
		String urlId = saveUrl(name, "1001", "1001");
		Reply list = post("/UrlAssociation/ag-sup-layer-url!list.action", "layerId", "1001", "projectId", "1001", "start", "0",
				"limit", "100");
		assertEquals(urlId, idOf(list.body, name));
		assertEquals("1001", field(list.body, name, "projectLayerId"));
		assertTrue(get("/UrlAssociation/ag-sup-layer-url!input.action").body.contains("success"));
		// urlList holds the urls of the layers of project 0 only
		assertFalse(post("/UrlAssociation/ag-sup-layer-url!urlList.action", "start", "0", "limit", "100").body.contains(name));
		String other = unique("url");
		// A URL saved for layer 9001 under project 0 is the kind urlList shows, unlike the
		// project-1001 URL saved above.
		String otherId = saveUrl(other, "9001", "0");
		assertTrue(post("/UrlAssociation/ag-sup-layer-url!urlList.action", "start", "0", "limit", "100").body.contains(other));
		// checkedIds is sent twice so that both URLs are removed in one delete request.
		post("/UrlAssociation/ag-sup-layer-url!delete.action", "checkedIds", urlId, "checkedIds", otherId);
		assertFalse(post("/UrlAssociation/ag-sup-layer-url!list.action", "layerId", "1001", "projectId", "1001").body
				.contains(name));
		// no project layer: nothing saved
		assertEquals("{success:true,urlId:'null'}", post("/UrlAssociation/ag-sup-layer-url!saveUrl.action", "layerId",
				"1001", "projectId", "424242", "urlName", name).body);
	}

	@Test
	public void urlParamsSaveListDelete() throws Exception {
		String urlId = saveUrl(unique("url"), "1001", "1001");
		String param = unique("p");
		// data is a JSON array of parameter rows. This row carries paramName, paramValue and
		// paramSplit along with an id field, and its stored row id is read back from paramList
		// below.
		Reply saved = post("/UrlAssociation/ag-sup-layer-url-param!saveUrlParams.action", "urlId", urlId, "data",
				"[{\"id\":5,\"paramName\":\"" + param + "\",\"paramValue\":\"NAME\",\"paramSplit\":\",\"}]");
		assertTrue(saved.body, saved.body.contains("true"));
		Reply list = get("/UrlAssociation/ag-sup-layer-url-param!paramList.action?urlId=" + urlId);
		assertEquals(urlId, field(list.body, param, "urlId"));
		String id = idOf(list.body, param);
		assertTrue(get("/UrlAssociation/ag-sup-layer-url-param!input.action?id=" + id).body.contains(param));
		// saving the url again with its old id replaces its parameters
		post("/UrlAssociation/ag-sup-layer-url!saveUrl.action", "layerId", "1001", "projectId", "1001", "urlId", urlId, "id", urlId);
		assertFalse(get("/UrlAssociation/ag-sup-layer-url-param!paramList.action?urlId=" + urlId).body.contains(param));
		post("/UrlAssociation/ag-sup-layer-url-param!saveUrlParams.action", "urlId", urlId, "data",
				"[{\"paramName\":\"" + param + "\"}]");
		// The parameter saved after the clearing has only a name. Its new row id is read back from
		// the list and then deleted through checkedIds.
		String again = idOf(get("/UrlAssociation/ag-sup-layer-url-param!paramList.action?urlId=" + urlId).body, param);
		post("/UrlAssociation/ag-sup-layer-url-param!delete.action", "checkedIds", again);
		assertFalse(get("/UrlAssociation/ag-sup-layer-url-param!paramList.action?urlId=" + urlId).body.contains(param));
		post("/UrlAssociation/ag-sup-layer-url!delete.action", "checkedIds", urlId);
	}
}
