package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 目录管理：没有应用管理员角色(BAPPADMIN)的用户被引到无权限页
 */
public class DirectoryManageActionTest extends LayersWebSupport {

	private String webServiceUrl;

	/** The organisation web services are this running application's own (webservice.url names port 8080). */
	@Before
	public void useThisServersWebServices() throws Exception {
		webServiceUrl = WebsConstantsUtil.WEBSERVICE_URL;
		WebsConstantsUtil.WEBSERVICE_URL = baseUrl() + "/services/";
	}

	@After
	public void restore() {
		WebsConstantsUtil.WEBSERVICE_URL = webServiceUrl;
	}

	@Test
	public void listNeedsTheAppAdminRole() throws Exception {
		Reply reply = get("/dataResourceManage/directory-manage!list.action");
		assertEquals(reply.toString(), 302, reply.status);
		assertTrue(reply.location.endsWith("/dataPowerManage/common/NoAuthority.jsp"));
		assertEquals("", post("/dataResourceManage/directory-manage!save.action").body);
		assertEquals("", post("/dataResourceManage/directory-manage!delete.action").body);
	}
}
