/*
 * Drives the stats-project actions of the running app on the seeded layer 9001 and demo project
 * 1001. addStats creates a project together with one sort and one term and returns the project's
 * id from the list. Each test then works on that project's sorts and terms, colour ranges, project
 * links or user grants, and most tests delete it before they finish. Checks read the list replies
 * through rows, rowsWith, has and requireId, which look for the unique name or the stats id rather
 * than parsing the whole JSON.
 */
package com.ixderio.agsupport.base.web.statsProject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 统计方案：新建方案（排序、区间、专题关联）、排序、区间、配色、专题与用户的授权，经运行中的应用调用。
 * 方案建在种子图层“兴趣点”(9001，表 POI)与示例专题(1001)上。
 */
public class StatsProjectWebTest extends AdminWebTestSupport {

	/**
	 * Path prefix of the stats-project action; the sort, term, colour, link and user actions are
	 * written out in full.
	 */
	private static final String SP = "/statsProject/ag-sup-stats-project";

	/** Creates a stats project with its sort and one term, tied to the demo project; gives its id. */
	private String addStats(String name) throws Exception {
		// tableName is sent as the layer id 9001, which the save stores as the table name POI.
		// proIds links the project to 1001. data carries the term list as JSON: here the single
		// term 低, meaning PEOPLE < 10.
		Reply added = post(SP + "!addStatsProject.action", "statsName", name, "statsType", "1", "statsWay", "1",
				"dsId", "9001", "tableName", "9001", "layerShowField", "NAME", "statsUnit", "个", "proIds", "1001",
				"sortName", name + "排序", "sortFieldName", "NAME", "sortValueField", "PEOPLE",
				"data", "[{\"name\":\"低\",\"fieldName\":\"PEOPLE\",\"compareType\":\"<\",\"defaultValue\":\"10\"}]");
		assertTrue(added.body, added.body.contains("true"));
		// The new id is taken from the list reply by the unique name.
		return requireId(post(SP + "!list.action", "start", "0", "limit", "1000").body, name);
	}

	@Test
	public void statsProjectAddListInputFindSaveDelete() throws Exception {
		String name = unique("统计");
		String id = addStats(name);
		String list = post(SP + "!list.action", "start", "0", "limit", "1000").body;
		// the layer id sent is stored as the layer's table name
		assertTrue(list, rows(list, name).contains("\"tableName\":\"POI\""));
		// input turns the table back into the layer id and names the linked projects
		String input = get(SP + "!input.action?id=" + id).body;
		// input turns the stored POI back into 9001 and names the linked project 示例专题.
		assertTrue(input, input.contains("\"tableName\":\"9001\"") && input.contains("\"proIds\":\"1001\"")
				&& input.contains("示例专题"));
		// findStatsList for project 1001 marks this project with isChecked 1, because addStats
		// linked them.
		String found = post(SP + "!findStatsList.action", "projectId", "1001").body;
		assertTrue(found, rows(found, name).contains("\"isChecked\":\"1\""));

		// save of a new one under a taken name answers the code's failure; under the id it saves
		assertTrue(post(SP + "!save.action", "statsName", name, "tableName", "9001").body.contains("统计名称已经存在"));
		// Without an id, the taken name is refused. With the id, the same name saves, and layer
		// 9002 is stored as table ROAD, as the next list shows.
		assertTrue(post(SP + "!save.action", "id", id, "statsName", name, "tableName", "9002", "dsId", "9001").body
				.contains("true"));
		assertTrue(rows(post(SP + "!list.action", "start", "0", "limit", "1000").body, name).contains("\"tableName\":\"ROAD\""));

		assertTrue(post(SP + "!delete.action", "checkedIds", id).body.contains("true"));
		assertNull(idOf(post(SP + "!list.action", "start", "0", "limit", "1000").body, name));
		// Deleting the project also removes its sorts, so the sort list for its id no longer has
		// the sort addStats made.
		assertNull(idOf(post("/statsProject/ag-sup-stats-sort!list.action", "statsId", id).body, name + "排序"));
	}

	@Test
	public void sortAndTermsOfAStatsProject() throws Exception {
		String name = unique("排序统计");
		String statsId = addStats(name);
		String sorts = post("/statsProject/ag-sup-stats-sort!list.action", "statsId", statsId).body;
		// The sort that addStats made; its term 低 is checked below.
		String sortId = requireId(sorts, name + "排序");
		assertTrue(post("/statsProject/ag-sup-stats-sort!addStatsSort.action", "statsId", statsId, "sortName",
				name + "二", "sortFieldName", "KIND", "sortValueField", "PEOPLE").body.contains("true"));
		// A second sort is added so that editing and deleting it leave the first sort and its term
		// in place.
		String second = requireId(post("/statsProject/ag-sup-stats-sort!list.action", "statsId", statsId).body, name + "二");
		// input gives the sort of the stats project that the loaded sort belongs to
		assertTrue(has(get("/statsProject/ag-sup-stats-sort!input.action?id=" + second).body, "statsId", statsId));
		assertTrue(post("/statsProject/ag-sup-stats-sort!save.action", "id", second, "statsId", statsId, "sortName",
				name + "三", "sortFieldName", "KIND").body.contains("true"));
		assertTrue(post("/statsProject/ag-sup-stats-sort!list.action", "statsId", statsId).body.contains(name + "三"));
		assertTrue(post("/statsProject/ag-sup-stats-sort!delete.action", "checkedIds", second).body.contains("true"));
		assertFalse(post("/statsProject/ag-sup-stats-sort!list.action", "statsId", statsId).body.contains(name + "三"));

		String terms = post("/statsProject/ag-sup-stats-sort-term!list.action", "sortId", sortId).body;
		assertTrue(terms, terms.contains("低"));
		assertTrue(post("/statsProject/ag-sup-stats-sort-term!save.action", "sortId", sortId, "name", "高",
				"fieldName", "PEOPLE", "compareType", ">=", "defaultValue", "10").body.contains("true"));
		// readList shows the new term, so its id can be found by the name 高.
		String read = post("/statsProject/ag-sup-stats-sort-term!readList.action", "sortId", sortId).body;
		String high = requireId(read, "高");
		assertTrue(get("/statsProject/ag-sup-stats-sort-term!input.action?id=" + high).body.contains(">="));
		// without a sort, readList lists nothing
		assertTrue(post("/statsProject/ag-sup-stats-sort-term!readList.action").body.contains("\"result\":[]"));
		// Called without sortId above, readList answers an empty result list rather than every
		// term.
		assertTrue(post("/statsProject/ag-sup-stats-sort-term!delete.action", "checkedIds", high).body.contains("true"));
		assertFalse(post("/statsProject/ag-sup-stats-sort-term!list.action", "sortId", sortId).body.contains("高"));
		// Cleanup of the project made by addStats.
		post(SP + "!delete.action", "checkedIds", statsId);
	}

	@Test
	public void colorsProjectsAndUsersOfAStatsProject() throws Exception {
		String statsId = addStats(unique("配色统计"));
		// C plus nanoTime gives a colour text unique to this run, used to find the row.
		String color = "C" + System.nanoTime();
		assertTrue(post("/statsProject/ag-sup-stats-between-color!save.action", "statsId", statsId, "color", color,
				"minvalue", "0", "maxvalue", "10").body.contains("true"));
		String colorId = requireId(post("/statsProject/ag-sup-stats-between-color!list.action", "statsId", statsId).body, color);
		assertTrue(get("/statsProject/ag-sup-stats-between-color!input.action?id=" + colorId).body.contains(color));
		assertTrue(post("/statsProject/ag-sup-stats-between-color!delete.action", "checkedIds", colorId).body.contains("true"));
		assertFalse(post("/statsProject/ag-sup-stats-between-color!list.action", "statsId", statsId).body.contains(color));

		// rowsWith narrows the whole link list to rows of this stats id; addStats already linked
		// project 1001.
		String links = rowsWith(post("/statsProject/ag-sup-stats-extend-project!list.action").body, "statsId", statsId);
		// The link row to 1001 is found by its projectId key, and that row's id is used for input
		// and delete.
		String linkId = requireId(rowsWith(links, "projectId", 1001), "\"projectId\"");
		assertTrue(get("/statsProject/ag-sup-stats-extend-project!input.action?id=" + linkId).body.contains("1001"));
		// Saving adds a second link, to 1002, beside the first.
		assertTrue(post("/statsProject/ag-sup-stats-extend-project!save.action", "statsId", statsId, "projectId", "1002").body
				.contains("true"));
		assertTrue(has(rowsWith(post("/statsProject/ag-sup-stats-extend-project!list.action").body, "statsId", statsId), "projectId", 1002));
		// After the 1001 link is deleted by its row id, only 1002 remains for this project.
		post("/statsProject/ag-sup-stats-extend-project!delete.action", "id", linkId);
		assertFalse(has(rowsWith(post("/statsProject/ag-sup-stats-extend-project!list.action").body, "statsId", statsId), "projectId", 1001));

		// users: the new set replaces the old one; granting to positions only adds what is missing
		String EU = "/statsProject/ag-sup-stats-extend-user";
		// modifyUserRightByStatsId replaces the whole grant set: after 1,2 and then 2,3, user 1 is
		// gone and users 2 and 3 remain.
		assertTrue(post(EU + "!modifyUserRightByStatsId.action", "statsId", statsId, "newUserIds", "1,2").body.contains("true"));
		String users = rowsWith(post(EU + "!list.action").body, "statsId", statsId);
		assertTrue(users, has(users, "userId", 1) && has(users, "userId", 2));
		post(EU + "!modifyUserRightByStatsId.action", "statsId", statsId, "newUserIds", "2,3");
		users = rowsWith(post(EU + "!list.action").body, "statsId", statsId);
		assertFalse(users, has(users, "userId", 1));
		assertTrue(users, has(users, "userId", 2) && has(users, "userId", 3));
		// impowerStatsProjectToPos adds only what is missing and ignores the repeated 4. Adding
		// 3,4,4 to 2,3 gives 2,3,4, which is three rows, counted as three lines of the rowsWith
		// text.
		post(EU + "!impowerStatsProjectToPos.action", "statsId", statsId, "newUserIds", "3,4,4");
		users = rowsWith(post(EU + "!list.action").body, "statsId", statsId);
		assertEquals(users, 3, users.split("\n").length);
		String userRow = requireId(rowsWith(users, "userId", 4), "\"userId\"");
		assertTrue(get(EU + "!input.action?id=" + userRow).body.contains("\"userId\":4"));
		// save adds user 5 directly. The user 4 row is then deleted by its own row id, not by its
		// user id.
		assertTrue(post(EU + "!save.action", "statsId", statsId, "userId", "5").body.contains("true"));
		post(EU + "!delete.action", "id", userRow);
		users = rowsWith(post(EU + "!list.action").body, "statsId", statsId);
		assertTrue(users, has(users, "userId", 5) && !has(users, "userId", 4));
		post(SP + "!delete.action", "checkedIds", statsId);
	}

	@Test
	public void restListOfAProjectGivesTheColourRangesOfAStatsProject() throws Exception {
		String statsId = addStats(unique("区间统计"));
		String color = "C" + System.nanoTime();
		// A colour range and a grant to user 1 are set up before the REST list is read.
		post("/statsProject/ag-sup-stats-between-color!save.action", "statsId", statsId, "color", color, "minvalue", "0", "maxvalue", "10");
		post("/statsProject/ag-sup-stats-extend-user!modifyUserRightByStatsId.action", "statsId", statsId, "newUserIds", "1");
		String list = get("/rest/system/getStatsProjectList/1/1001").body;
		// The project is deleted before the assert, so a failing check still leaves no row behind.
		post(SP + "!delete.action", "checkedIds", statsId);
		// The REST list for the path segments 1 and 1001 (the granted user and the linked project
		// here) must include the project's colour range.
		assertTrue(list, list.contains(color));
	}

	@Test
	public void sortFieldsOfALayerOfTheOracleSourceWithTheirAliases() throws Exception {
		// The fields of layer 9001 on source 9001 come back as label-value pairs in exactly this
		// order: 名称 NAME, 类别 KIND, 人数 PEOPLE.
		assertTrue(post("/statsProject/ag-sup-stats-sort!queryLayerFieldComboList.action", "datasourceId", "9001", "tableName", "9001").body
				.contains("{\"label\":\"名称\",\"value\":\"NAME\"},{\"label\":\"类别\",\"value\":\"KIND\"},{\"label\":\"人数\",\"value\":\"PEOPLE\"}"));
	}
}
