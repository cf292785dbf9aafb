/*
 * Helpers that the organisation web tests build their fixtures with. Every creator returns the new
 * row's id so that calls can be chained, for example newOrg, then newPos on that org, then a user
 * saved at that position. The static helpers only need the started application. newUser, userId
 * and newOrgWithUser go through this instance's session and so need a prior login.
 */
package com.ixderio.ads.org;

import com.ixderio.ads.fw.test.WebAppTestSupport;


import org.junit.Assert;

/**
 * 组织测试的公共部分：登录后经运行中的应用建用户、取用户ID；组织、工作组、岗位、角色没有建立它们的页面，
 * 直接写入运行中应用的数据库（与种子数据同样的表和序列），名字各不相同。
 */
public abstract class OrgTestData extends WebAppTestSupport {

	/** 种子数据中用户管理功能的编码，测试角色授予此功能 */
	public static final String SEED_FUNC_CODE = "OM_USER_MANAGE";

	/**
	 * Reads one number from a query that must give exactly one row, since queryForObject fails
	 * otherwise. Tests also use it to fetch a single id, not only counts.
	 */
	protected static long count(String sql, Object... args) throws Exception {
		return jdbc().queryForObject(sql, Long.class, args);
	}

	/**
	 * The sequence name is put into the SQL text, so seq must be a plain sequence name such as
	 * SEQ_OM_ORG.
	 */
	protected static long next(String seq) throws Exception {
		return jdbc().queryForObject("SELECT " + seq + ".NEXTVAL FROM DUAL", Long.class);
	}

	/** 新建组织（parentId 为空时为顶级组织），返回组织ID */
	protected static long newOrg(String name, Long parentId) throws Exception {
		long id = next("SEQ_OM_ORG");
		// ORG_SEQ is the dotted path of ids from the top, so a top org with id 12 gets .12. at
		// level 1.
		String seq = "." + id + ".";
		int level = 1;
		if (parentId != null) {
			// A child extends its parent's path. Under parent .12., org 15 gets .12.15., which
			// splits on dots into "", 12 and 15, so its level is 3 - 1 = 2.
			seq = jdbc().queryForObject("SELECT ORG_SEQ FROM OM_ORG WHERE ORG_ID = ?", String.class, parentId) + id + ".";
			level = seq.split("\\.").length - 1;
		}
		// The name fills both ORG_CODE and ORG_NAME, so callers pass unique names to avoid
		// clashes. The org is inserted as a leaf with no children.
		jdbc().update("INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, ORG_LEVEL, ORG_SEQ, PARENT_ORG_ID, STATUS, "
				+ "SORT_NO, IS_LEAF, SUB_COUNT) VALUES (?, ?, ?, '0', ?, ?, ?, '0', 1, '1', 0)", id, name, name, level, seq, parentId);
		return id;
	}

	/** 新建组织下的工作组，返回工作组ID */
	protected static long newGroup(String name, long orgId) throws Exception {
		long id = next("SEQ_OM_GROUP");
		// The group's path holds only its own id, at level 1, even though the group hangs under
		// orgId.
		jdbc().update("INSERT INTO OM_GROUP (GROUP_ID, GROUP_CODE, GROUP_NAME, GROUP_LEVEL, GROUP_SEQ, ORG_ID, IS_LEAF, SUB_COUNT, SORT_NO) "
				+ "VALUES (?, ?, ?, 1, ?, ?, '1', 0, 1)", id, name, name, "." + id + ".", orgId);
		return id;
	}

	/** 新建组织（posType ORG）或工作组（GROUP）下的岗位，返回岗位ID */
	protected static long newPos(String name, String posType, long partyId) throws Exception {
		long id = next("SEQ_OM_POSITION");
		// partyId must be an org id when posType is ORG and a group id when it is GROUP.
		jdbc().update("INSERT INTO OM_POSITION (POS_ID, POS_CODE, POS_NAME, POS_TYPE, PARTY_ID, POS_LEVEL, POS_SEQ, IS_LEAF, SUB_COUNT, SORT_NO) "
				+ "VALUES (?, ?, ?, ?, ?, 1, ?, '1', 0, 1)", id, name, name, posType, partyId, "." + id + ".");
		return id;
	}

	/** 新建角色，授予种子数据中的用户管理功能，返回角色ID */
	protected static long newRole(String code) throws Exception {
		long id = next("SEQ_AC_ROLE");
		jdbc().update("INSERT INTO AC_ROLE (ROLE_ID, ROLE_CODE, ROLE_NAME, ROLE_TYPE, IS_ACTIVE, SORT_NO) VALUES (?, ?, ?, '业务级', '1', 1)",
				id, code, code);
		// Copies the seeded function's id, its module and that module's application into
		// AC_ROLE_FUNC. If no function has that code, no row is inserted and the role grants
		// nothing.
		jdbc().update("INSERT INTO AC_ROLE_FUNC (RF_ID, ROLE_ID, FUNC_ID, MODULE_ID, APP_ID) SELECT SEQ_AC_ROLE_FUNC.NEXTVAL, ?, f.FUNC_ID, "
				+ "f.MODULE_ID, m.APP_ID FROM AC_FUNCTION f, AC_MODULE m WHERE f.FUNC_CODE = ? AND m.MODULE_ID = f.MODULE_ID", id, SEED_FUNC_CODE);
		return id;
	}

	/** 新建组织（parentId 之下）及其中同名的用户（经用户维护页面，须已登录），返回组织ID */
	protected long newOrgWithUser(String name, long parentId) throws Exception {
		// Needs a logged-in session because the user is saved through the user page; the user gets
		// the password x.
		long id = newOrg(name, parentId);
		newUser(name, "x", id);
		return id;
	}

	/** 把用户加入工作组 */
	protected static void addUserToGroup(long userId, long groupId) throws Exception {
		jdbc().update("INSERT INTO OM_USER_GROUP (UG_ID, USER_ID, GROUP_ID) VALUES (SEQ_OM_USER_GROUP.NEXTVAL, ?, ?)", userId, groupId);
	}

	/** 经用户维护页面在组织下新建用户（密码按提交值保存），返回用户ID */
	protected long newUser(String loginName, String password, long orgId) throws Exception {
		// Going through the page lets the application make the user's org link itself. The
		// assertion shows the reply body when the save is not successful.
		Reply saved = post("/om-user!save.action", "loginName", loginName, "userName", loginName, "password", password,
				"orgId", String.valueOf(orgId));
		Assert.assertTrue(saved.body, saved.body.contains("\"success\":true"));
		return userId(loginName);
	}

	/** 经用户列表按登录名查出用户ID */
	protected Long userId(String loginName) throws Exception {
		// Lists at most ten users filtered by login name, then reads userId from the object whose
		// loginName matches exactly, or returns null if none does.
		Reply list = post("/om-user!list.action", "start", "0", "limit", "10", "loginName", loginName);
		return longField(list.body, "\"loginName\":\"" + loginName + "\"", "userId");
	}

	/** JSON 列表里含 name 的对象中字段 field 的数值 */
	protected static Long longField(String json, String name, String field) {
		// field returns the raw text after the colon, so a value that is not a number makes
		// Long.valueOf throw NumberFormatException.
		String value = field(json, name, field);
		return value == null ? null : Long.valueOf(value);
	}
}
