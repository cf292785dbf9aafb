package com.ixderio.agsupport.base.web.serverauthorized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

/**
 * 服务授权：页面，以及列表时经角色 Web 服务取得登录岗位的角色（缓存在 WebsConstantsUtil.ROLES），经运行中的应用调用
 */
public class ServerauthorizedWebTest extends AdminWebTestSupport {

	@Test
	public void pageAndRolesOfThePosition() throws Exception {
		assertTrue(get("/serverauthorized/serverauthorized.action").body.contains("<html"));
		List<?> cached = WebsConstantsUtil.ROLES;
		WebsConstantsUtil.ROLES = null;
		try {
			// the roles of the login position in this application come from the role web service; the seeded
			// position holds the application administrator role
			assertTrue(post("/serverauthorized/serverauthorized!list.action").body.isEmpty());
			assertEquals("BAPPADMIN", ((RoleDTO) WebsConstantsUtil.ROLES.get(0)).getRoleCode());
		} finally {
			WebsConstantsUtil.ROLES = cached;
		}
		assertTrue(post("/serverauthorized/serverauthorized!save.action").body.isEmpty());
		assertTrue(post("/serverauthorized/serverauthorized!delete.action").body.isEmpty());
	}
}
