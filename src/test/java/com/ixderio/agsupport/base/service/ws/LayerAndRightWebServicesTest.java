/*
 * Builds one shared set of related rows on first use, then calls each layer, project, directory,
 * system-info and right service through a client proxy and checks the answers against those rows.
 * The fixture keeps the generated ids and a unique tag in static fields. Every test therefore
 * reads the same rows and builds its expected names, such as '专题' + tag, from them. Several tests
 * also pass id 987654321 or a name starting with 无此目录 to check the empty answer. A few tests add
 * rows of their own or switch a directory's release flag and then restore it.
 */
package com.ixderio.agsupport.base.service.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.cxf.aegis.databinding.AegisDatabinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.dom4j.DocumentHelper;
import org.junit.Before;
import org.junit.Test;

import com.ixderio.agsupport.base.entity.AgDataAuthPojo;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.entity.ApplyDataPowerPojo;
import com.ixderio.agsupport.base.service.ws.dto.OwnerDataDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProLayerDTO;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;
import com.ixderio.agsupport.base.service.ws.dto.SubDirTypeDTO;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;

/**
 * The layer, project, directory and data-right web services of agsupport/base/service/ws over SOAP, on own rows: an
 * organisation with a user on a position, a project of that organisation holding an own layer (with a style, a
 * service address and a field), the project given to the user, the layer owned by the user's position, a
 * three-level directory holding the layer, and an application WEBGIS whose function the user's role holds.
 */
public class LayerAndRightWebServicesTest extends WebServiceTestSupport {

	/**
	 * Kept static so the rows built before the first test serve every later test of the class.
	 * dir1 and dir2 are not drawn from a sequence but derived from dir0.
	 */
	static long org, user, pos, project, layer, projectLayer, style, dir0, dir1, dir2, role;
	/**
	 * tag is the unique suffix put into every fixture name, and it doubles as the flag that the
	 * fixture is built; login is the user's login name derived from it.
	 */
	static String tag, login;

	/**
	 * Runs before each test but inserts only once: the lock on the class and the null check of tag
	 * stop a second call, even from another thread, from inserting a second set. If an insert
	 * throws, tag stays null and the next test tries again with fresh sequence values.
	 */
	@Before
	public void fixture() throws Exception {
		synchronized (LayerAndRightWebServicesTest.class) {
			if (tag != null)
				return;
			// The nanosecond clock makes the tag differ between runs against the same database,
			// e.g. W123456789, so names stay unique; login lower-cases it to uw123456789.
			String t = "W" + System.nanoTime();
			org = sqlLong("SELECT SEQ_OM_ORG.NEXTVAL FROM DUAL");
			user = sqlLong("SELECT SEQ_OM_USER.NEXTVAL FROM DUAL");
			pos = sqlLong("SELECT SEQ_OM_POSITION.NEXTVAL FROM DUAL");
			// This id and the AG_SUP ids below are shifted 100000 past the drawn sequence value,
			// which sets them apart from the ids the same sequence gives out next. project + 1 is
			// taken as well, for the second project without layers.
			project = sqlLong("SELECT SEQ_AG_SUP_PROJECT.NEXTVAL FROM DUAL") + 100000;
			layer = sqlLong("SELECT SEQ_AG_SUP_LAYER.NEXTVAL FROM DUAL") + 100000;
			projectLayer = sqlLong("SELECT SEQ_AG_SUP_PROJECT_LAYER.NEXTVAL FROM DUAL") + 100000;
			style = sqlLong("SELECT SEQ_AG_SUP_STYLE.NEXTVAL FROM DUAL") + 100000;
			dir0 = sqlLong("SELECT SEQ_AG_SUP_DIR_TYPE.NEXTVAL FROM DUAL") + 100000;
			// The three directory levels take consecutive ids; dir2 + 1 is used later for the
			// extra top directory of the ampersand test.
			dir1 = dir0 + 1;
			dir2 = dir0 + 2;
			role = sqlLong("SELECT SEQ_AC_ROLE.NEXTVAL FROM DUAL");
			login = "u" + t.toLowerCase();
			// One call inserts the chain in dependency order: organisation, user and their link,
			// position and the user's place on it, two projects of which only the first gets the
			// layer, then the layer with its style, project-layer link, address and field. Next
			// come the user's project grant, the data-use right tying the layer to the position,
			// three directory levels each depending on the one above, role, function and role
			// grant. WEBGIS is inserted only when no row with that code exists, so a repeat run
			// does not duplicate it, and the role grant joins on the codes to find whichever
			// WEBGIS row is there. MAP_PARAM_ID 1001 is the map parameter whose name 示例地图 the
			// system-info test expects.
			sql("INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, SORT_NO, IS_LEAF) VALUES (" + org + ", '" + t + "', '组织" + t + "', '7', 1, '1')",
					"INSERT INTO OM_USER (USER_ID, LOGIN_NAME, USER_NAME, IS_ACTIVE, SORT_NO) VALUES (" + user + ", '" + login + "', '用户" + t + "', '1', 1)",
					"INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) VALUES (SEQ_OM_USER_ORG.NEXTVAL, " + user + ", " + org + ", '1')",
					"INSERT INTO OM_POSITION (POS_ID, POS_CODE, POS_NAME, POS_TYPE, PARTY_ID, SORT_NO) VALUES (" + pos + ", '" + t + "', '岗位" + t + "', 'ORG', " + org + ", 1)",
					"INSERT INTO OM_USER_POSITION (UP_ID, USER_ID, POS_ID, IS_MAIN) VALUES (SEQ_OM_USER_POSITION.NEXTVAL, " + user + ", " + pos + ", '1')",
					"INSERT INTO AG_SUP_PROJECT (ID, PROJECT_NAME, STATE, ORG_ID, MAP_PARAM_ID, SORT_NO) VALUES (" + project + ", '专题" + t + "', '1', " + org + ", 1001, 1)",
					"INSERT INTO AG_SUP_PROJECT (ID, PROJECT_NAME, STATE, ORG_ID, MAP_PARAM_ID, SORT_NO) VALUES (" + (project + 1) + ", '空专题" + t + "', '1', " + org + ", 1001, 2)",
					"INSERT INTO AG_SUP_LAYER (ID, DATASET_ID, OWNER, LAYER_NAME, LAYER_TABLE, FEATURE_TYPE, LAYER_TYPE) VALUES (" + layer + ", 1001, " + org + ", '图层" + t + "', 'SDE.T" + t + "', 'Point', '3')",
					"INSERT INTO AG_SUP_STYLE (ID, NAME, TYPE, OUTLINE_COLOR, FILL_COLOR) VALUES (" + style + ", '样式" + t + "', 'point', '#ff0000', '#00ff00')",
					"INSERT INTO AG_SUP_PROJECT_LAYER (ID, PROJECT_ID, LAYER_ID, ALIAS, SEQUENCE, BASIC_STYLE_ID) VALUES (" + projectLayer + ", " + project + ", " + layer + ", '别名" + t + "', 3, " + style + ")",
					"INSERT INTO AG_SUP_LAYER_URL (ID, PROJECT_LAYER_ID, URL_NAME, URL) VALUES (SEQ_AG_SUP_LAYER_URL.NEXTVAL, " + projectLayer + ", 'wms', 'http://localhost/wms')",
					"INSERT INTO AG_SUP_LAYER_FILED (ID, PROJECT_LAYER_ID, OWNER, FIELD_NAME, FIELD_NAME_CN, FIELD_TYPE, FIELD_SIZE) VALUES (SEQ_AG_SUP_LAYER_FILED.NEXTVAL + 100000, " + projectLayer + ", 'GIS', 'NAME', '名称', 'String', 50)",
					"INSERT INTO AG_SUP_USER_ORG_PROJECT (ID, PROJECT_ID, USER_ID) VALUES (SEQ_AG_SUP_USER_ORG_PROJECT.NEXTVAL + 100000, " + project + ", " + user + ")",
					"INSERT INTO AG_SUP_DATA_USE_RIGHT (ID, DATA_ID, JOB_ID, JOB_NAME, USER_ID, USER_NAME, ORG_ID, ORG_NAME, DATA_NAME) VALUES (SEQ_AG_SUP_DATA_USE_RIGHT.NEXTVAL + 100000, "
							+ layer + ", " + pos + ", '岗位" + t + "', " + user + ", '用户" + t + "', " + org + ", '组织" + t + "', '图层" + t + "')",
					"INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_TYPE, ITEM_NAME, DEPEND_ID, IF_RELEASE, DIR_ORDER) VALUES (" + dir0 + ", 0, '目录" + t + "', 0, 1, 1)",
					"INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_TYPE, ITEM_NAME, DEPEND_ID, IF_RELEASE, DIR_ORDER) VALUES (" + dir1 + ", 1, '大类" + t + "', " + dir0 + ", 1, 1)",
					"INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_TYPE, ITEM_NAME, DEPEND_ID, IF_RELEASE, DIR_ORDER) VALUES (" + dir2 + ", 2, '小类" + t + "', " + dir1 + ", 1, 1)",
					"INSERT INTO AG_SUP_LAYER_DIR_TYPE (ID, DIR_TYPE_ID, LAYER_ID) VALUES (SEQ_AG_SUP_LAYER_DIR_TYPE.NEXTVAL + 100000, " + dir2 + ", " + layer + ")",
					"INSERT INTO AC_ROLE (ROLE_ID, ROLE_CODE, ROLE_NAME, IS_ACTIVE, SORT_NO) VALUES (" + role + ", 'R" + t + "', '角色" + t + "', '1', 1)",
					"INSERT INTO AC_USER_ROLE (UR_ID, USER_ID, ROLE_ID) VALUES (SEQ_AC_USER_ROLE.NEXTVAL, " + user + ", " + role + ")",
					"INSERT INTO AC_APPLICATION (APP_ID, APP_CODE, APP_NAME, IS_ACTIVE, SORT_NO) SELECT SEQ_AC_APPLICATION.NEXTVAL, 'WEBGIS', '地图应用', '1', 9 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM AC_APPLICATION WHERE APP_CODE = 'WEBGIS')",
					"INSERT INTO AC_FUNCTION (FUNC_ID, FUNC_CODE, FUNC_NAME, FUNC_URL, IS_ACTIVE, SORT_NO) VALUES (SEQ_AC_FUNCTION.NEXTVAL, 'F" + t + "', '功能" + t + "', '/map', '1', 1)",
					"INSERT INTO AC_ROLE_FUNC (RF_ID, ROLE_ID, FUNC_ID, APP_ID) SELECT SEQ_AC_ROLE_FUNC.NEXTVAL, " + role + ", f.FUNC_ID, a.APP_ID FROM AC_FUNCTION f, AC_APPLICATION a WHERE f.FUNC_CODE = 'F" + t + "' AND a.APP_CODE = 'WEBGIS'");
			// Set last and inside the lock, so no other test sees a half-built fixture.
			tag = t;
		}
	}

	/**
	 * Covers the system-info service from the user's side: the projects given to the user, a
	 * project's map parameter, the WEBGIS functions held through roles, the combined answer by
	 * login, and the empty and no-op cases.
	 */
	@Test
	public void sysInfoWebService() throws Exception {
		IAgComSysInfoWebService ws = client(IAgComSysInfoWebService.class, "SysInfoWebService");
		JSONArray apps = JSONArray.fromObject(ws.getAppInfosByUserId(String.valueOf(user)));
		// Exactly one project, because the fixture grants only the first project to the user and
		// not the empty second one.
		assertEquals(1, apps.size());
		assertEquals("专题" + tag, apps.getJSONObject(0).getString("projectName"));
		// The project id serves as the application id; the answer nests the map parameter and the
		// project row under separate keys.
		JSONObject mapParam = JSONObject.fromObject(ws.getMapParamInfoByAppId(String.valueOf(project)));
		assertEquals("示例地图", mapParam.getJSONObject("mapParam").getString("name"));
		assertEquals("专题" + tag, mapParam.getJSONObject("proInfo").getString("projectName"));
		// the functions of the application WEBGIS that the user's roles hold
		JSONArray funcs = JSONArray.fromObject(ws.getAcFunctionInfoByUerId(String.valueOf(user)));
		assertEquals("功能" + tag, funcs.getJSONObject(0).getString("funcName"));
		JSONObject sys = JSONObject.fromObject(ws.getSysInfoByUser(login));
		assertEquals("组织" + tag, sys.getJSONArray("omOrg").getJSONObject(0).getString("orgName"));
		assertEquals("专题" + tag, sys.getJSONArray("agSupProject").getJSONObject(0).getString("projectName"));
		// One function, matching the single function the fixture gives the user's single role.
		assertEquals(1, sys.getJSONArray("acFunction").size());
		// An unknown user gets the text of an empty JSON array, not null.
		assertEquals("[]", ws.getAppInfosByUserId("987654321"));
		// a project without layers (with layers, the DAO's native SQL reads the joined columns by their Oracle
		// positions, which the tables Hibernate creates here do not keep)
		JSONObject app = JSONObject.fromObject(ws.getAppInfoByAppId(String.valueOf(project + 1)));
		// The empty project still gets its map parameter, and an empty list of layers.
		assertEquals("示例地图", app.getJSONArray("mapParams").getJSONObject(0).getString("name"));
		assertEquals(0, app.getJSONArray("layerInfos").size());
		// the two update operations do nothing and answer null
		assertNull(ws.updateUserPassword(login, "x"));
		assertNull(ws.updateSysStyle("css", "1", "1", "1", "1"));
	}

	/**
	 * Each field of the layer comes back as one string of ten values joined by %. The name,
	 * Chinese name, type and size are as inserted; the six values the row leaves empty appear as
	 * the text null.
	 */
	@Test
	public void layerFieldMsgWebService() throws Exception {
		LayerFieldMsgWebService ws = client(LayerFieldMsgWebService.class, "LayerFieldMsgWebService");
		List<String> fields = ws.queryFeaturedLayerField(layer);
		assertEquals("NAME%名称%String%50%null%null%null%null%null%null", fields.get(0));
		// An unknown layer id yields no fields.
		assertEquals(0, size(ws.queryFeaturedLayerField(987654321L)));
	}

	/**
	 * The style answer is a list of KEY,value strings covering the layer's address, the
	 * project-layer columns and its basic style's columns.
	 */
	@Test
	public void layerStyleMsgWebService() throws Exception {
		LayerStyleMsgWebService ws = client(LayerStyleMsgWebService.class, "LayerStyleMsgWebService");
		List<String> style = ws.queryFeaturedLayerStyle(layer);
		// Only the address entry has a fixed place, first, with name and URL joined by ~_~; the
		// other entries are checked by presence because their order is not asserted.
		assertEquals("URL,wms~_~http://localhost/wms", style.get(0));
		assertTrue(style.contains("ALIAS,别名" + tag));
		assertTrue(style.contains("SEQUENCE,3"));
		assertTrue(style.contains("NAME,样式" + tag));
		assertTrue(style.contains("FILL_COLOR,#00ff00"));
		assertEquals(0, size(ws.queryFeaturedLayerStyle(987654321L)));
	}

	/**
	 * The project's layers come back carrying the class name that was passed in, so getClassName
	 * equals the second argument 专题 and not the project's stored name.
	 */
	@Test
	public void projctAndLayerService() throws Exception {
		IProjctAndLayerService ws = client(IProjctAndLayerService.class, "ProjctAndLayerService");
		List<ProLayerDTO> layers = ws.queryFeaturedLayer(project, "专题");
		assertEquals(Long.valueOf(layer), layers.get(0).getLayerId());
		assertEquals("图层" + tag, layers.get(0).getLayerName());
		assertEquals("专题", layers.get(0).getClassName());
		// The organisation's projects visible to the user: only the first, since only that one is
		// granted.
		List<ProjectDTO> projects = ws.queryFeaturedClass(org, user);
		assertEquals("专题" + tag, projects.get(0).getName());
		// the organisation's projects for a user not given them: none
		assertEquals(0, size(ws.queryFeaturedClass(org, 987654321L)));
		// without a user: all the organisation's projects
		assertEquals(2, size(ws.queryFeaturedClass(org, null)));
	}

	/**
	 * Runs the same queries as the project-and-layer service, but the answers are maps; the proxy
	 * is built by hand so the client uses the Aegis binding needed to read them.
	 */
	@Test
	public void projectTreeService() throws Exception {
		// served with the Aegis data binding, which carries the maps' entries: one map per layer and per project
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IProjectTreeService.class);
		// The address is the test server's base URL plus the /services/ path the service is
		// published under.
		factory.setAddress(baseUrl() + "/services/ProjectTreeService");
		factory.setDataBinding(new AegisDatabinding());
		IProjectTreeService ws = (IProjectTreeService) factory.create();
		List<HashMap<String, String>> layers = ws.queryFeaturedLayer(project, "专题");
		assertEquals(1, layers.size());
		// Each layer map is keyed by lower-case column names such as layer_name.
		assertEquals("图层" + tag, layers.get(0).get("layer_name"));
		assertEquals(0, size(ws.queryFeaturedLayer(987654321L, "专题")));
		// Each project map is keyed by the project id, with the project name as its value.
		assertEquals("专题" + tag, ws.queryFeaturedClass(org, user).get(0).get(project));
		assertEquals(0, size(ws.queryFeaturedClass(org, 987654321L)));
		assertEquals(2, size(ws.queryFeaturedClass(org, null)));
	}

	/**
	 * Owned data comes from the data-use right row: the layer id, the layer's LAYER_TABLE as the
	 * SDE name, and the job name stored on the right.
	 */
	@Test
	public void wsDataOwnerService() throws Exception {
		IWsDataOwnerService ws = client(IWsDataOwnerService.class, "WsDataOwnerService");
		List<OwnerDataDTO> owned = ws.getByOrgId(org);
		// Exactly one, since the organisation has one layer and one data-use right row for it.
		assertEquals(1, owned.size());
		assertEquals(Long.valueOf(layer), owned.get(0).getDataId());
		assertEquals("SDE.T" + tag, owned.get(0).getSdeName());
		assertEquals("岗位" + tag, owned.get(0).getJobName());
		// an organisation owning nothing: the code's null
		assertEquals(0, size(ws.getByOrgId(987654321L)));
	}

	/**
	 * Asks by the top directory's name. The answer lists the lowest level (小类) under it, with that
	 * level's layers, and the name shows the middle level 大类 is not returned as an entry;
	 * findChild returns the direct children as text.
	 */
	@Test
	public void dirSubListService() throws Exception {
		IDirSubListService ws = client(IDirSubListService.class, "DirSubListService");
		List<SubDirTypeDTO> sub = ws.querySubList("目录" + tag);
		assertEquals(1, sub.size());
		assertEquals("小类" + tag, sub.get(0).getName());
		assertEquals("图层" + tag, sub.get(0).getListDto().get(0).getLayerName());
		// The JSON form of the same answer carries the layer name in its text.
		String json = ws.querySubList2Json("目录" + tag);
		assertTrue(json.contains("图层" + tag));
		assertTrue(ws.findChild("目录" + tag).contains("大类" + tag));
		// An unknown directory name makes both text operations answer with the text of an empty
		// JSON array.
		assertEquals("[]", ws.querySubList2Json("无此目录" + tag));
		assertEquals("[]", ws.findChild("无此目录" + tag));
		// the fixed directory 广州电子地图 is not kept here
		assertEquals(0, size(ws.subObjList()));
		// an unreleased top directory shows nothing
		sql("UPDATE AG_SUP_DIR_TYPE SET IF_RELEASE = 0 WHERE ID = " + dir0);
		// The finally restores the release flag even if the assertion fails, so later tests
		// reading this shared directory, such as the XML one, still find it.
		try {
			assertEquals(0, size(ws.querySubList("目录" + tag)));
		} finally {
			sql("UPDATE AG_SUP_DIR_TYPE SET IF_RELEASE = 1 WHERE ID = " + dir0);
		}
	}

	/**
	 * The XML for a top directory holds its own name, its lowest level and the layer's table name.
	 */
	@Test
	public void dirTypeXmlService() throws Exception {
		IDirTypeXmlService ws = client(IDirTypeXmlService.class, "DirTypeXmlService");
		String xml = ws.getXmlByName("目录" + tag);
		assertTrue(xml.contains("目录" + tag));
		assertTrue(xml.contains("小类" + tag));
		assertTrue(xml.contains("SDE.T" + tag));
	}

	/**
	 * Adds a second top directory at id dir2 + 1 whose name holds an ampersand, and leaves it in
	 * place; the tag keeps its name unique. Parsing the answer with dom4j succeeds only if the
	 * ampersand is escaped, and the first node's text attribute must give the name back whole.
	 */
	@Test
	public void dirTypeXmlServiceKeepsAnAmpersandInAName() throws Exception {
		sql("INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_TYPE, ITEM_NAME, DEPEND_ID, IF_RELEASE, DIR_ORDER) VALUES (" + (dir2 + 1) + ", 0, '水&电" + tag + "', 0, 1, 1)");
		String xml = client(IDirTypeXmlService.class, "DirTypeXmlService").getXmlByName("水&电" + tag);
		assertEquals("水&电" + tag, DocumentHelper.parseText(xml).getRootElement().element("node").attributeValue("text"));
	}

	@Test
	public void agServPowerService() throws Exception {
		IAgServPowerService ws = client(IAgServPowerService.class, "AgServPowerService");
		// a service (its proxy address ends in the name) whose method the user's position may call
		long bean = sqlLong("SELECT SEQ_SERVICE_BEAN.NEXTVAL FROM DUAL") + 100000;
		// The service-position link grants the bean to the fixture position, and so to the fixture
		// user who holds it.
		sql("INSERT INTO SERVICE_BEAN (ID, NAME, PROXY_URL, METHOD) VALUES (" + bean + ", 'S" + tag + "', 'http://localhost/proxy/S" + tag + "', 'query')",
				"INSERT INTO AG_SUP_SERVICE_POSITION (ID, JOB_ID, SERVICE_BEAN_ID) VALUES (SEQ_AG_SUP_SERVICE_POSITION.NEXTVAL + 100000, " + pos + ", " + bean + ")");
		// Looked up by login, service name and method. Each granted right is one row of three
		// strings echoing those arguments, as Arrays.toString shows: [login, S + tag, query].
		String[][] right = ws.queryRight(login, "S" + tag, "query");
		assertEquals(1, right.length);
		assertEquals("[" + login + ", S" + tag + ", query]", java.util.Arrays.toString(right[0]));
		// another method, or a user without positions: no rights
		assertEquals(0, size(ws.queryRight(login, "S" + tag, "delete")));
		assertEquals(0, size(ws.queryRight("nobody" + tag, "S" + tag, "query")));
	}

	/**
	 * Counts a null array as zero, so an empty answer passes whether the service sends no array or
	 * an empty one.
	 */
	private static int size(Object[] a) {
		return a == null ? 0 : a.length;
	}

	/**
	 * Walks the data-right flow in order: applying for the layer, splitting the data tree by
	 * owner, granting it to another person, and the grant operation that writes nothing. Every
	 * step reuses the same data tree.
	 */
	@Test
	public void agDataPowerService() throws Exception {
		IAgDataPowerService ws = client(IAgDataPowerService.class, "AgDataPowerService");
		// The layer is a checked leaf two levels down, under dir0 and dir1, with every id sent as
		// a string.
		String data = "[{\"id\":\"" + dir0 + "\",\"name\":\"目录\",\"checked\":true,\"children\":[{\"id\":\"" + dir1 + "\",\"name\":\"大类\",\"checked\":true,"
				+ "\"children\":[{\"id\":\"" + layer + "\",\"name\":\"图层" + tag + "\",\"checked\":true}]}]}]";
		// a user applies for the layer: the application row names the layer's owner as the one to grant it
		ApplyDataPowerPojo apply = new ApplyDataPowerPojo();
		apply.setAuthorizationdata(data);
		// The applicant is the fixture user on the fixture position and organisation, with flag 0.
		apply.setAuthorizationuser("[{\"flag\":\"0\",\"impowerJobId\":\"" + pos + "\",\"impowerJobName\":\"岗位\",\"impowerUserId\":\"" + user
				+ "\",\"impowerUserName\":\"申请人\",\"orgId\":\"" + org + "\",\"impowerOrgName\":\"组织\",\"userIp\":\"10.9.9.9\",\"orgIdOrUserId\":\"" + pos + "\",\"userName\":\"申请人\"}]");
		// Success is the fixed text sueesss, which getMapAuthStr also answers below.
		assertEquals("sueesss", ws.getValueTest(apply));
		// the applicant and, as the one to grant it, the layer's owner (its position's user)
		assertEquals(user + " " + pos + " " + user + " 用户" + tag + " 1", queryString("SELECT USER_ID || ' ' || JOB_ID || ' ' || IMPOWER_USER_ID || ' ' || IMPOWER_USER_NAME || ' ' || STATE FROM AG_SUP_USER_DATA WHERE LAYER_ID = " + layer));
		AgDataPowerPojo power = new AgDataPowerPojo();
		power.setAuthorizationdata(data);
		// The owner split takes only the data tree.
		String map = ws.getMapUserForLayer(power);
		// the data tree split by the login name of each layer's owner
		JSONObject byOwner = JSONObject.fromObject(map);
		// The key is the fixture user's login, because that user owns the layer through the
		// data-use right on its position.
		assertTrue(byOwner.has(login));
		// Under the owner's key the layer keeps its place two levels down in the copied tree.
		assertEquals(String.valueOf(layer), ((JSONArray) byOwner.get(login)).getJSONObject(0).getJSONArray("children").getJSONObject(0)
				.getJSONArray("children").getJSONObject(0).getString("id"));
		// a grant to the user on a position of a department: a granted row for the layer
		AgDataAuthPojo auth = new AgDataAuthPojo();
		auth.setAuthorizationdata(data);
		auth.setAuthorizationuser("[{\"flagAgData\":\"1\",\"impowerJobId\":\"" + pos + "\",\"impowerJobName\":\"岗位\",\"impowerUserId\":\"" + user
				+ "\",\"impowerUserName\":\"授权人\",\"userIp\":\"10.9.9.9\"}]");
		// The person granted uses ids pos + 1000 and user + 1000, for which the fixture inserts no
		// rows, under a department named 部门.
		auth.setAuthorizaper("[{\"orgId\":\"" + org + "\",\"orgName\":\"组织\",\"depts\":[{\"deptName\":\"部门\",\"users\":[{\"jobId\":\"" + (pos + 1000)
				+ "\",\"userId\":\"" + (user + 1000) + "\",\"jobName\":\"被授权岗\",\"userName\":\"被授权人\"}]}]}]");
		// Target, duration and type flag are passed as strings; the 30 shows up as VALID_DAY
		// below.
		auth.setTowhich("0");
		auth.setDayHow("30");
		auth.setTypeflag("1");
		assertEquals("sueesss", ws.getMapAuthStr(auth));
		// The granted row joins department and job name without a space (部门被授权岗) and records the
		// fixture user as grantor, with 30 valid days.
		assertEquals((pos + 1000) + " 被授权人 部门被授权岗 " + user + " 30", queryString("SELECT JOB_ID || ' ' || USER_NAME || ' ' || JOB_NAME || ' ' || IMPOWER_USER_ID || ' ' || VALID_DAY FROM AG_SUP_USER_DATA WHERE LAYER_ID = " + layer + " AND USER_ID = " + (user + 1000)));
		// Row count before the grant operation; an equal count afterwards shows that it inserted
		// nothing.
		long rows = sqlLong("SELECT COUNT(*) FROM AG_SUP_USER_DATA");
		AgDataPowerPojo grant = new AgDataPowerPojo();
		grant.setAuthorizationdata(data);
		grant.setAuthorizationuser(auth.getAuthorizationuser().replace("}]", ",\"orgId\":\"" + org + "\",\"orgName\":\"组织\"}]"));
		grant.setAuthorizaper(auth.getAuthorizaper());
		// the grant operation walks the people to grant and keeps nothing
		ws.getAgDataPower(grant);
		assertEquals(rows, sqlLong("SELECT COUNT(*) FROM AG_SUP_USER_DATA"));
	}
}
