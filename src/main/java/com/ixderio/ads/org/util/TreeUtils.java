/*
 * Builds an organisation forest from a flat list in two passes. The first pass indexes every org
 * by ID. The second attaches each org to its parent's children list, and orgs whose parent is
 * absent stay at the top level in input order.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 树结构的组装
 */
public class TreeUtils {

	/**
	 * 把组织列表按 parentOrgId 组装成树：上级组织也在列表中的组织放入上级的 children，返回其余（最上层）的组织
	 * @param orgs
	 * @return
	 */
	public static List<OmOrgForm> constructOrgTree(List<OmOrgForm> orgs) {
		List<OmOrgForm> result = new ArrayList<OmOrgForm>();
		if (orgs == null) {
			return result;
		}
		// With duplicate IDs the later org wins the lookup, so children attach to that one.
		Map<Long, OmOrgForm> map = new LinkedHashMap<Long, OmOrgForm>();
		for (OmOrgForm org : orgs) {
			map.put(org.getOrgId(), org);
		}
		for (OmOrgForm org : orgs) {
			OmOrgForm parent = org.getParentOrgId() != null ? map.get(org.getParentOrgId()) : null;
			// The identity check keeps an org whose parentOrgId equals its own ID at the top level
			// instead of making it its own child; for example, org 5 with parent 5 lands in
			// result.
			if (parent != null && parent != org) {
				if (parent.getChildren() == null) {
					parent.setChildren(new ArrayList<OmOrgForm>());
				}
				// Appends to any existing children list, so the input objects are modified in
				// place.
				parent.getChildren().add(org);
			} else {
				result.add(org);
			}
		}
		return result;
	}
}
