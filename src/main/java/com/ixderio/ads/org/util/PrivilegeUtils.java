/*
 * Tells which fixed node of the privilege tree a form points at by comparing the form's node ID
 * string with one of four constants. Each public check hands off to one private comparison, which
 * treats a null form as no match.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.org.sc.om.web.form.OmUserPrivForm;

/**
 * 权限树节点的判断。权限树（Ext TreeLoader，展开节点时以参数 node 传入节点ID）的固定节点：
 * 已授权角色 -10、统一撤销的功能 -20、统一授权的功能 -21、继承的角色 -22；其余节点为角色节点，展开时列出角色的功能。
 */
public class PrivilegeUtils {

	/** 已授权（直接拥有）的角色 */
	public static final String NODE_AUTHED = "-10";
	/** 统一撤销的功能 */
	public static final String NODE_FORBID = "-20";
	/** 统一授权的功能 */
	public static final String NODE_PERMIT = "-21";
	/** 继承的角色 */
	public static final String NODE_INHERIT = "-22";

	public static boolean isAuthedNode(OmUserPrivForm form) {
		return isNode(form, NODE_AUTHED);
	}

	public static boolean isForbidNode(OmUserPrivForm form) {
		return isNode(form, NODE_FORBID);
	}

	public static boolean isPermitNode(OmUserPrivForm form) {
		return isNode(form, NODE_PERMIT);
	}

	public static boolean isInheritNode(OmUserPrivForm form) {
		return isNode(form, NODE_INHERIT);
	}

	private static boolean isNode(OmUserPrivForm form, String nodeId) {
		// The constant is the receiver of equals, so a form whose node is null returns false
		// rather than throwing.
		return form != null && nodeId.equals(form.getNode());
	}
}
