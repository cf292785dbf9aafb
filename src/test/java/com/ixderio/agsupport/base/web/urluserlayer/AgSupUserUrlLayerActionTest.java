/*
 * Exercises layer URL grants to users and organisations through the running application and reads
 * the effect straight from the AG_SUP_LAYER_URL_USER table. The tests share no state: each builds
 * its own URL id from System.nanoTime and its own organisations, so runs do not see each other's
 * rows.
 */
package com.ixderio.agsupport.base.web.urluserlayer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import java.util.List;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import org.junit.Test;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 图层URL授权到用户：同一用户只授权一次
 */
public class AgSupUserUrlLayerActionTest extends LayersWebSupport {

	@Test
	public void impowerToUsersOnce() throws Exception {
		// 400000 plus nanoTime modulo 100000 gives an id from 400000 to 499999. This keeps it
		// apart from the 100000, 200000, 500000 and 600000 ranges used for ids elsewhere.
		String mis = String.valueOf(400000 + System.nanoTime() % 100000);
		get("/urluserlayer/ag-sup-user-url-layer!impowerUrlToPos.action?layerUrlId=" + mis + "&newUserIds=1,1");
		get("/urluserlayer/ag-sup-user-url-layer!impowerUrlToPos.action?layerUrlId=" + mis + "&newUserIds=1");
		// The first call lists user 1 twice and the second call grants user 1 again. A count of 1
		// shows that duplicates, both within a call and across calls, collapse to one row.
		assertEquals("1", queryString("select count(*) from AG_SUP_LAYER_URL_USER where URL_ID = ? and USER_ID = 1", Long.valueOf(mis)));
		// The list action is expected to answer with an empty body.
		assertEquals("", post("/urluserlayer/ag-sup-user-url-layer!list.action").body);
	}

	@Test
	public void modifyByOrganisationOpensItsBranchOfTheTree() throws Exception {
		String url = String.valueOf(600000 + System.nanoTime() % 100000);
		long a = newOrgWithUser(unique("处"), 1);
		long b = newOrgWithUser(unique("科"), a);
		post("/urluserlayer/ag-sup-user-url-layer!modifyUserRightByUrlId.action", "layerUrlId", url, "newOrgIds", String.valueOf(a));
		// Granting organisation a alone gives two rows: one for the user made with a and one for
		// the user made with its child b. So the grant reaches the users of sub-organisations.
		assertEquals("2", queryString("select count(*) from AG_SUP_LAYER_URL_USER where URL_ID = ?", Long.valueOf(url)));
		String tree = post("/urluserlayer/ag-sup-user-url-layer!getUserRightCheckTreeByUrlId.action", "layerUrlId", url, "id",
				String.valueOf(a), "orgType", "ORG", "checked", "false").body;
		// Tree node ids read ORG#child#parent. Because [^{}]* keeps the match inside one object,
		// expanded true must sit in the same node as b's id under a.
		assertTrue(tree, tree.matches(".*\\{[^{}]*\"expanded\":true[^{}]*\"id\":\"ORG#" + b + "#" + a + "\".*"));
	}

	@Test
	public void innerOrgsAreTheDepartments() throws Exception {
		String name = unique("处");
		long a = newOrgWithUser(name, 1);
		long b = newOrg(unique("科"), a);
		List<AgOpusDeptPositionUserForm> depts = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext())
				.getBean(IAgOmOrgService.class).findInnerOrg(a);
		// findInnerOrg lists a first and its descendants after it. So the first entry has a's full
		// name and the last is b, which newOrg makes without a user.
		assertEquals(name, depts.get(0).getDept().getFullName());
		assertEquals(Long.valueOf(b), depts.get(depts.size() - 1).getDept().getOrgId());
	}
}
