/*
 * Calls the user/organisation/project grant actions of the running application over HTTP and reads
 * results back through list, then filters them with rowsWith and has. Each test picks its ids from
 * the clock so its rows stay apart from other runs. The tests cover replacing a user's or
 * organisation's projects from old and new id lists, granting a project to organisations and
 * users, the grid's create, update and delete, and a DAO call inside a Spring transaction.
 */
package com.ixderio.agsupport.base.web.UserOrgProject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springside.modules.utils.spring.SpringContextHolder;

import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectDao;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 用户组织专题：给用户、部门改授的专题（新选的加、去掉的删）、给专题授部门与岗位（不重复）、权限树、表格的增改删，
 * 经运行中的应用调用
 */
public class AgSupUserOrgProjectWebTest extends AdminWebTestSupport {

	private static final String U = "/UserOrgProject/ag-sup-user-org-project";

	/**
	 * list asks for one page of 100000 rows so that the test's rows are not cut off by paging.
	 */
	private String list() throws Exception {
		return post(U + "!list.action", "start", "0", "limit", "100000").body;
	}

	@Test
	public void projectsOfUserAndOrgAreReplaced() throws Exception {
		// n is used as the user id and n + 1 as the organisation id, on a base of 300000 that
		// differs from the 400000, 500000 and 600000 bases of the other tests.
		long n = 300000 + System.nanoTime() % 100000;
		String user = String.valueOf(n);
		assertTrue(post(U + "!modifyProjectsOfUser.action", "userId", user, "newProjectIdsStr", "1001,1002").body.contains("true"));
		String mine = rowsWith(list(), "userId", n);
		assertTrue(mine, has(mine, "projectId", 1001) && has(mine, "projectId", 1002));
		// the tree of the admin's organisation shows the user's projects of that organisation
		assertTrue(get(U + "!projectTree.action?adminId=" + USER_ID + "&userId=" + user).body.contains("已授权专题：1001"));
		// With old 1001,1002 and new 1002,1003, 1001 is dropped, 1002 is kept and 1003 is added,
		// as the assertion below checks.
		post(U + "!modifyProjectsOfUser.action", "userId", user, "oldProjectIdsStr", "1001,1002", "newProjectIdsStr", "1002,1003");
		mine = rowsWith(list(), "userId", n);
		assertTrue(mine, !has(mine, "projectId", 1001) && has(mine, "projectId", 1002) && has(mine, "projectId", 1003));
		// With no new list, every old project is removed, so no rows remain for the user.
		post(U + "!modifyProjectsOfUser.action", "userId", user, "oldProjectIdsStr", "1002,1003");
		assertEquals("", rowsWith(list(), "userId", n));

		String org = String.valueOf(n + 1);
		post(U + "!modifyProjectsOfOrg.action", "orgId", org, "newProjectIdsStr", "1001");
		assertTrue(has(rowsWith(list(), "orgId", n + 1), "projectId", 1001));
		assertTrue(get(U + "!orgProjectTree.action?adminId=" + USER_ID + "&orgId=" + org).body.contains("已授权专题：1001"));
		post(U + "!modifyProjectsOfOrg.action", "orgId", org, "oldProjectIdsStr", "1001", "newProjectIdsStr", "1004");
		String orgRows = rowsWith(list(), "orgId", n + 1);
		assertTrue(orgRows, !has(orgRows, "projectId", 1001) && has(orgRows, "projectId", 1004));
	}

	@Test
	public void grantsOfAProjectToOrgsAndPositions() throws Exception {
		long p = 400000 + System.nanoTime() % 100000;
		String project = String.valueOf(p);
		// The duplicate 11 and the resent 12 add no rows, leaving exactly two rows for the
		// project.
		post(U + "!impowerProjectToOrg.action", "projectId", project, "newOrgIds", "11,12,11");
		post(U + "!impowerProjectToOrg.action", "projectId", project, "newOrgIds", "12");
		String rows = rowsWith(list(), "projectId", p);
		assertEquals(rows, 2, rows.split("\n").length);
		// Sending 21 twice and 22 once adds two user rows, which brings the project to four rows.
		post(U + "!impowerProjectToPos.action", "projectId", project, "newUserIds", "21,21,22");
		rows = rowsWith(list(), "projectId", p);
		assertTrue(rows, rows.split("\n").length == 4 && has(rows, "userId", 21) && has(rows, "userId", 22));

		// modifyOrgsOfProject and modifyUsersOfProject work on the next project id, so project p
		// keeps its four rows.
		String other = String.valueOf(p + 1);
		assertTrue(post(U + "!modifyOrgsOfProject.action", "projectId", other, "newOrgIds", "31,32").body.contains("true"));
		assertTrue(has(rowsWith(list(), "projectId", p + 1), "orgId", 32));
		assertTrue(post(U + "!modifyUsersOfProject.action", "projectId", other, "newUserIds", "41").body.contains("true"));
		assertTrue(has(rowsWith(list(), "projectId", p + 1), "userId", 41));

		// the grid deletes the rows whose ids it sends
		String id = requireId(rowsWith(rows, "userId", 22), "\"userId\"");
		assertTrue(post(U + "!delete.action", "result", "[" + id + "]").body.contains("成功删除1条记录"));
		assertFalse(has(rowsWith(list(), "projectId", p), "userId", 22));
		// the grid's create stores the rows sent, its update changes them
		Reply created = post(U + "!create.action", "result", "[{\"projectId\":" + p + ",\"userId\":23},{\"projectId\":" + p + ",\"userId\":24}]");
		assertTrue(created.body, created.body.contains("成功新增2条记录"));
		rows = rowsWith(list(), "projectId", p);
		assertTrue(rows, has(rows, "userId", 23) && has(rows, "userId", 24));
		String added = requireId(rowsWith(rows, "userId", 23), "\"userId\"");
		// update takes a single object rather than an array. It rewrites the row read back for
		// userId 23 so that it holds userId 25.
		assertTrue(post(U + "!update.action", "result", "{\"id\":" + added + ",\"projectId\":" + p + ",\"userId\":25}").body.contains("true"));
		rows = rowsWith(list(), "projectId", p);
		assertTrue(rows, has(rows, "userId", 25) && !has(rows, "userId", 23));
		assertTrue(get(U + ".action").body.contains("<html"));
	}

	@Test
	public void theSaveOfAnOrgTreeChangesTheOrgsThatThisUserWasShown() throws Exception {
		long p = 600000 + System.nanoTime() % 100000;
		String project = String.valueOf(p);
		// After ORG_ID is granted, the organisation tree for this project answers with true.
		post(U + "!impowerProjectToOrg.action", "projectId", project, "newOrgIds", ORG_ID);
		assertTrue(get(U + "!getOrgRightCheckTreeByProjectId.action?adminId=" + USER_ID + "&projectId=" + project).body.contains("true"));
		// another user opens the tree of another project in the meantime
		AgSupUserOrgProjectWebTest other = new AgSupUserOrgProjectWebTest();
		other.loginAdmin();
		other.get(U + "!getOrgRightCheckTreeByProjectId.action?adminId=" + USER_ID + "&projectId=" + (p + 1));
		post(U + "!modifyOrgsOfProject.action", "projectId", project, "newOrgIds", "2");
		String rows = rowsWith(list(), "projectId", p);
		assertTrue(rows, !has(rows, "orgId", ORG_ID) && has(rows, "orgId", 2));
	}

	@Test
	public void aProjectGrantedToAUserIsFoundAsAUserGrant() throws Exception {
		// These are declared final so the anonymous callback can use them.
		final Long user = 500000 + System.nanoTime() % 100000;
		final AgSupUserOrgProjectDao dao = SpringContextHolder.getBean(AgSupUserOrgProjectDao.class);
		// The TransactionTemplate runs the DAO write and read in one Hibernate transaction, so the
		// grant is read back before that transaction commits.
		AgSupUserOrgProject grant = new TransactionTemplate(SpringContextHolder.getBean(HibernateTransactionManager.class))
				.execute(new TransactionCallback<AgSupUserOrgProject>() {
					public AgSupUserOrgProject doInTransaction(TransactionStatus status) {
						dao.addProjectToUser(user, 1001L);
						return dao.getByProjectIdAndUserId(1001L, user);
					}
				});
		assertNotNull(grant);
	}
}
