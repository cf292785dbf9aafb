/*
 * Checks the framework's query and request helpers without the running application. Pages and
 * values go into the HQL helpers, a mock request's start, limit and sort go into a Page, and JSON
 * text goes into nested form lists. Each test builds its inputs directly and compares the exact
 * strings or values that come back, so the spacing and parentheses of the HQL fragments are part
 * of what is checked.
 */
package com.ixderio.ads.fw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springside.modules.orm.Page;
import org.springside.modules.web.struts2.Struts2Utils;

import com.ixderio.agsupport.base.web.datauseright.form.DeptDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.LayerDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.OrgDataForm;
import com.ixderio.agsupport.base.web.datauseright.form.UserDataForm;

/**
 * The rules of the framework's query and request helpers: HQL order by and or/and conditions, the Ext grid's
 * paging parameters, and JSON read into forms with nested lists.
 */
public class FrameworkUtilsTest {

	/**
	 * Builds an empty page with only its comma-separated order fields and directions set, as
	 * buildOrderBy reads them.
	 */
	private static Page<Object> sorted(String orderBy, String orderDir) {
		Page<Object> page = new Page<Object>();
		page.setOrderBy(orderBy);
		page.setOrderDir(orderDir);
		return page;
	}

	@Test
	public void hqlClausesAreBuiltFromThePageAndTheValues() {
		// A page with no order gives an empty string, so a caller can append the result without a
		// check.
		assertEquals("", HqlUtils.buildOrderBy(new Page<Object>(), "ps"));
		// Fields and directions pair up by position after trimming: "name, id" with "desc,asc"
		// gives ps.name desc, then ps.id asc, each prefixed by the alias and a dot. With a null
		// alias, as in the next assertion, the names stay bare.
		assertEquals(" order by ps.name desc, ps.id asc ", HqlUtils.buildOrderBy(sorted("name, id", "desc,asc"), "ps"));
		// fewer directions than fields: the last one goes on
		assertEquals(" order by a desc, b desc ", HqlUtils.buildOrderBy(sorted("a,b", "desc"), null));
		// A field list holding more than names, here with spaces and a semicolon, must be refused
		// with IllegalArgumentException and not copied into the clause; fail() catches it being
		// accepted.
		try {
			HqlUtils.buildOrderBy(sorted("name desc; delete from OmUser", "asc"), "ps");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// Or-conditions join one equality per value inside parentheses. And-conditions use <>,
		// write a'b as 'a''b' by doubling the quote, and write a null value as the word null.
		assertEquals(" (ps.roleId = 1 or ps.roleId = 2) ", HqlUtils.buildOrCondition("ps", "roleId", new Long[] { 1L, 2L }));
		assertEquals(" (code <> 'a''b' and code <> null) ", HqlUtils.buildAndCondition(null, "code", new Object[] { "a'b", null }));
		// An empty array gives a condition that matches nothing for or, and a null array gives one
		// that matches everything for and, so the fragment stays valid HQL either way.
		assertEquals(" (1=0) ", HqlUtils.buildOrCondition("ps", "roleId", new Long[0]));
		assertEquals(" (1=1) ", HqlUtils.buildAndCondition("ps", "roleId", null));
	}

	@Test
	public void extGridParametersSetThePage() {
		// With start 40 and limit 20 the page is 40 / 20 + 1 = 3, and its offset (3 - 1) * 20
		// comes back as 40. A sort given without a direction is expected to default to asc.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("start", "40");
		request.addParameter("limit", "20");
		request.addParameter("sort", "name");
		Page<Object> page = new Page<Object>();
		ExtUtils.initPageFromExtGridParam(request, page);
		assertEquals(3, page.getPageNo());
		assertEquals(20, page.getPageSize());
		assertEquals(40, page.getOffset());
		assertEquals("name", page.getOrderBy());
		assertEquals("asc", page.getOrderDir());

		// a start inside a page falls on that page; missing or bad values leave the page as it was
		request = new MockHttpServletRequest();
		// Start 45 with limit 20 still gives page 45 / 20 + 1 = 3, because the integer division
		// drops the remainder.
		request.addParameter("start", "45");
		request.addParameter("limit", "20");
		ExtUtils.initPageFromExtGridParam(request, page);
		assertEquals(3, page.getPageNo());
		request = new MockHttpServletRequest();
		// A non-numeric start and a zero limit are both ignored. The page keeps pageNo 1 and the
		// pageSize 7 set beforehand, and with no sort parameter no order is set.
		request.addParameter("start", "x");
		request.addParameter("limit", "0");
		page = new Page<Object>();
		page.setPageSize(7);
		ExtUtils.initPageFromExtGridParam(request, page);
		assertEquals(1, page.getPageNo());
		assertEquals(7, page.getPageSize());
		assertFalse(page.isOrderBySetted());
	}

	@Test
	public void jsonIsReadIntoFormsWithTheirNestedLists() {
		// Users sit inside depts, which sit inside orgs. Each nested list must come back typed as
		// its form class, with jobId read as a Long and the absent userId left null.
		List<OrgDataForm> orgs = Struts2Utils.buildListFromJson(
				"[{\"id\":1,\"name\":\"org\",\"depts\":[{\"id\":2,\"users\":[{\"jobId\":5,\"userName\":\"u\"}]}]}]", OrgDataForm.class);
		DeptDataForm dept = orgs.get(0).getDepts().get(0);
		UserDataForm user = dept.getUsers().get(0);
		assertEquals(Long.valueOf(5), user.getJobId());
		assertEquals("u", user.getUserName());
		assertNull(user.getUserId());

		// a list of the form's own type, and an empty string for a number left unset
		LayerDataForm layer = Struts2Utils.buildFromJson(
				"{\"id\":\"\",\"checked\":true,\"children\":[{\"id\":3,\"children\":[{\"id\":4}]}]}", LayerDataForm.class);
		// An empty string for the numeric id becomes null rather than a parse error, and the
		// children of LayerDataForm are read two levels deep.
		assertNull(layer.getId());
		assertTrue(layer.isChecked());
		assertEquals(Long.valueOf(4), layer.getChildren().get(0).getChildren().get(0).getId());
	}
}
