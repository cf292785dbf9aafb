/*
 * Checks the OrgUtils rules for organisation sequences such as ".1.5.9.", which list ids from the
 * top organisation down to the organisation itself. It also covers the password digest, the
 * joining of menu names, the nesting done by TreeUtils, and the node kinds of PrivilegeUtils. Each
 * test builds its own forms through the org helper, and no test shares state with another.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPrivForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * 组织树序列、密码摘要、组织树组装与权限树节点判断的规则
 */
public class OrgUtilsTest {

	/**
	 * Builds a bare form holding only the id, the parent id and the sequence, which are the fields
	 * the sequence and tree helpers read.
	 */
	private static OmOrgForm org(Long id, Long parentId, String seq) {
		OmOrgForm form = new OmOrgForm();
		form.setOrgId(id);
		form.setParentOrgId(parentId);
		form.setOrgSeq(seq);
		return form;
	}

	@Test
	public void seqIsSplitIntoTheIdsFromTopToSelf() {
		Assert.assertArrayEquals(new String[] { "1", "5", "9" }, OrgUtils.splitSeqToArray(".1.5.9."));
		Assert.assertEquals(0, OrgUtils.splitSeqToArray(null).length);
		Assert.assertEquals(Arrays.asList(1L, 5L), OrgUtils.getAllParentObjIds(".1.5.9."));
		Assert.assertEquals(Long.valueOf(5L), OrgUtils.getDirectParentObjId(".1.5.9."));
		// A sequence with a single id has no parent, so the answer is null.
		Assert.assertNull(OrgUtils.getDirectParentObjId(".1."));
		// Indirect parents are the ancestors other than the direct one, so of 1 and 5 only 1
		// remains.
		Assert.assertEquals(Arrays.asList(1L), OrgUtils.getIndirectParentObjIds(".1.5.9."));
	}

	@Test
	public void topOrgsAreTheFirstIdsOfTheSeqs() {
		List<OmOrgForm> orgs = Arrays.asList(org(9L, 5L, ".1.5.9."), org(7L, 1L, ".1.7."), org(3L, null, ".3."));
		// The first ids of the three sequences are 1, 1 and 3; the repeated 1 is kept once, in
		// first-seen order.
		Assert.assertArrayEquals(new Long[] { 1L, 3L }, OrgUtils.getTopOrgIds(orgs));
		// Every id of every sequence, in first-seen order: 1, 5, 9 from the first, 7 from the
		// second (its 1 already seen), then 3.
		Assert.assertArrayEquals(new Long[] { 1L, 5L, 9L, 7L, 3L }, OrgUtils.getAllRelatedOrgIdsBySeq(orgs));
	}

	@Test
	public void passwordsAreKeptAsLowerCaseMd5() {
		Assert.assertEquals("21116c86a1014b6bfdd29734201ca434", OrgUtils.encodePassword("admin"));
	}

	@Test
	public void menuNamesAreJoinedInBrackets() {
		Assert.assertEquals("", OrgUtils.convertToMenuNamesStr(new ArrayList<String>()));
		Assert.assertEquals("(用户管理、角色管理)", OrgUtils.convertToMenuNamesStr(Arrays.asList("用户管理", "角色管理")));
	}

	@Test
	public void orgsAreNestedUnderTheirParents() {
		OmOrgForm root = org(1L, null, ".1.");
		OmOrgForm child = org(2L, 1L, ".1.2.");
		// Parent 9 is not in the list, so organisation 3 stays at the top level beside the root.
		OmOrgForm other = org(3L, 9L, ".9.3.");
		List<OmOrgForm> tree = TreeUtils.constructOrgTree(Arrays.asList(root, child, other));
		Assert.assertEquals(Arrays.asList(root, other), tree);
		Assert.assertEquals(Arrays.asList(child), root.getChildren());
	}

	@Test
	public void privilegeTreeNodesAreKnownByTheirIds() {
		OmUserPrivForm node = new OmUserPrivForm();
		node.setNode(PrivilegeUtils.NODE_FORBID);
		Assert.assertTrue(PrivilegeUtils.isForbidNode(node));
		Assert.assertFalse(PrivilegeUtils.isAuthedNode(node));
		node.setNode("17");
		// "17" equals none of the node markers, so neither check matches.
		Assert.assertFalse(PrivilegeUtils.isPermitNode(node) || PrivilegeUtils.isInheritNode(node));
	}
}
