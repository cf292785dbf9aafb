/*
 * Runs the model services in the application's own Spring context, built once for the whole class
 * on an in-memory database named for this test. The tests read seeded rows (data source 1001,
 * project 1001), save and look up rows, and read a geodatabase catalogue. For the catalogue,
 * connect opens a second JDBC utility on the seeded data source, with its sid swapped for this
 * test's database. Rows inserted by one test stay in that database for the others in this class.
 */
package com.ixderio.agsupport.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springside.modules.orm.Page;

import com.ixderio.agsupport.base.service.readsde.IQuerySdeDataset;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeLayer;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;

/**
 * Services of the model part against the seeded database (db/*-schema.sql and db/*-seed.sql), in the
 * application's own Spring context on a database of its own.
 */
public class ModelServiceTest {

	/** The database of this test; the seeded data source names the application's default one. */
	private static final String DB = "mem:modelservicetest;MODE=Oracle;NON_KEYWORDS=VALUE,YEAR;DB_CLOSE_DELAY=-1";

	/**
	 * The context is shared by every test in this class and is closed once, after the last one.
	 */
	private static ClassPathXmlApplicationContext ctx;
	/**
	 * Holds the previous value of oracle.sid so that it can be put back after the context is
	 * built.
	 */
	private static String oldUrl;

	@BeforeClass
	public static void start() {
		// The context reads oracle.sid as it starts. Setting it here points the application's data
		// source at this test's database, and the finally block restores the property even if the
		// start fails, so other tests in the same JVM are unaffected.
		oldUrl = System.getProperty("oracle.sid");
		System.setProperty("oracle.sid", "modelservicetest");
		try {
			ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
		} finally {
			if (oldUrl == null) {
				System.clearProperty("oracle.sid");
			} else {
				System.setProperty("oracle.sid", oldUrl);
			}
		}
	}

	@AfterClass
	public static void stop() {
		// ctx stays null when the context failed to start, and then there is nothing to close.
		if (ctx != null) {
			ctx.close();
		}
	}

	/**
	 * Builds a JDBC utility from a data source form. The driver and URL come from its type, host,
	 * port and sid, and the stored password is decrypted first. The catalogue tests call it after
	 * replacing the sid with DB, so they connect to this test's database.
	 */
	private SpringJdbcUtil<Object> connect(AgSupDatasourceForm ds) {
		SpringJdbcUtil<Object> util = new SpringJdbcUtil<Object>();
		util.setDataSource(SrcDbUtil.getDriverClassStr(ds.getDbType()),
				SrcDbUtil.getDbUrlStr(ds.getDbType(), ds.getIp(), ds.getPort(), ds.getSid()), ds.getUserName(),
				DESedeUtil.desDecrypt(ds.getPassword()));
		return util;
	}

	@Test
	public void dataSourceKeepsItsPasswordEncrypted() {
		AgSupDatasourceForm ds = ctx.getBean(IAgSupDatasourceService.class).get(1001L);
		assertEquals("本机H2", ds.getName());
		// get returns the password exactly as stored, still encrypted.
		assertEquals("ACF0198C93125DD1", ds.getPassword());
		assertEquals("", DESedeUtil.desDecrypt(ds.getPassword()));
	}

	@Test
	public void dataSourceSearchFiltersByNameAndByGeoDbType() {
		IAgSupDatasourceService service = ctx.getBean(IAgSupDatasourceService.class);
		AgSupDatasourceForm byName = new AgSupDatasourceForm();
		// The name is matched as a part, so 本机 finds the seeded 本机H2 and nothing else.
		byName.setName("本机");
		List<String> names = names(service.search(new Page<AgSupDatasourceForm>(), byName).getResult());
		assertEquals(1, names.size());
		assertEquals("本机H2", names.get(0));
		// the form's dbType is matched against the stored geoDbType
		AgSupDatasourceForm byType = new AgSupDatasourceForm();
		byType.setDbType("SDE");
		assertTrue(names(service.search(new Page<AgSupDatasourceForm>(), byType).getResult()).contains("本机H2"));
		// H2 is the database type but not the stored geoDbType, so this search must leave the
		// seeded source out.
		byType.setDbType("H2");
		assertTrue(!names(service.search(new Page<AgSupDatasourceForm>(), byType).getResult()).contains("本机H2"));
	}

	/**
	 * Collects the names of the forms found. A null result gives an empty list.
	 */
	private static List<String> names(List<AgSupDatasourceForm> forms) {
		List<String> names = new ArrayList<String>();
		if (forms != null) {
			for (AgSupDatasourceForm f : forms) {
				names.add(f.getName());
			}
		}
		return names;
	}

	@Test
	public void projectCarriesTheNameOfItsMapParameters() {
		AgSupProjectForm project = ctx.getBean(IAgSupProjectService.class).get(1001L);
		assertEquals("示例专题", project.getProjectName());
		assertEquals(Long.valueOf(1001), project.getMapParamId());
		// The name is not a field of the project row. It is the name of the map parameters the
		// project refers to (1001).
		assertEquals("示例地图", project.getName());
	}

	@Test
	public void subSystemIsSavedWithItsDigestAndFoundByIt() {
		AsmSubSysService service = ctx.getBean(AsmSubSysService.class);
		AsmSubSysForm form = new AsmSubSysForm();
		form.setSubSysName("测试子系统");
		form.setSubSysUrl("http://localhost:8080/test");
		form.setDeveloper("model");
		// Saving fills in the id and the digest on the form that was passed in. The digest is then
		// used as the lookup key.
		service.saveAsmSubSysForm(form);
		assertNotNull(form.getSubSysId());
		assertNotNull(form.getSubSysMd5());
		AsmSubSysForm found = service.findAsmSubSysFormByMd5(form.getSubSysMd5());
		assertEquals(form.getSubSysId(), found.getSubSysId());
		assertEquals("http://localhost:8080/test", found.getSubSysUrl());
		assertNull(service.findAsmSubSysFormByMd5("no such digest"));
		// The name is fixed, so the count of 1 holds only while nothing else saves a subsystem
		// under this name in this database.
		assertEquals(1, service.getServerUrlByName("测试子系统").size());
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void geodatabaseCatalogueOfTheDataSourceIsRead() {
		AgSupDatasourceForm ds = ctx.getBean(IAgSupDatasourceService.class).get(1001L);
		// The seeded sid names the application's default database. It is replaced so the catalogue
		// is read from this test's database.
		assertEquals("mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1", ds.getSid());
		ds.setSid(DB);
		IQuerySdeDataset datasets = ctx.getBean(IQuerySdeDataset.class);
		datasets.setJdbcUtil((SpringJdbcUtil) connect(ds));
		// The owner is the data source's user name in upper case. With this seed exactly one
		// feature dataset belongs to it.
		List<GdbFeatureDataset> list = datasets.findDatasetByOwner(ds.getSysUser(), new Object[] { ds.getUserName().toUpperCase() }, ds.getSdeVersion());
		assertEquals(1, list.size());
		assertEquals("SDE.BASEMAP", list.get(0).getName());
		IQuerySdeLayer layers = ctx.getBean(IQuerySdeLayer.class);
		layers.setJdbcUtil((SpringJdbcUtil) connect(ds));
		// The id of the dataset just found picks its object classes, and with the seed there is
		// one, a road centre line class.
		List<GdbObjectClasses> classes = layers.findObjClsByGdbDatasetId(ds.getSysUser(), new Object[] { list.get(0).getId() }, ds.getSdeVersion());
		assertEquals(1, classes.size());
		assertEquals("道路中心线", classes.get(0).getAliasName());
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void featureDataSetOfAnotherGeodatabaseVersionWithoutOwnerIsSkipped() throws Exception {
		AgSupDatasourceForm ds = ctx.getBean(IAgSupDatasourceService.class).get(1001L);
		ds.setSid(DB);
		SpringJdbcUtil<Object> util = connect(ds);
		JdbcTemplate jdbc = new JdbcTemplate(util.getDataSource());
		// Adds one feature dataset item whose name has no owner prefix and one owned by SA, for an
		// explicitly given geodatabase version.
		jdbc.update("INSERT INTO SDE.GDB_ITEMTYPES (UUID, NAME) VALUES ('{FD}', 'Feature Dataset')");
		jdbc.update("INSERT INTO SDE.GDB_ITEMS (OBJECTID, UUID, TYPE, NAME) VALUES (2001, '{A}', '{FD}', 'NOOWNER')");
		jdbc.update("INSERT INTO SDE.GDB_ITEMS (OBJECTID, UUID, TYPE, NAME) VALUES (2002, '{B}', '{FD}', 'SA.ROADS')");
		IQuerySdeDataset datasets = ctx.getBean(IQuerySdeDataset.class);
		datasets.setJdbcUtil((SpringJdbcUtil) util);
		List<GdbFeatureDataset> list = datasets.findDatasetByOwner(ds.getSysUser(), new Object[] { "SA" }, "10.0");
		assertEquals(1, list.size());
		// The item without an owner is skipped, and the SA item is returned with its owner prefix
		// removed.
		assertEquals("ROADS", list.get(0).getName());
	}

	@Test(expected = IllegalStateException.class)
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void layersOfADataSetAreNotListedAsNoneWhenTheCatalogueCannotBeRead() {
		AgSupDatasourceForm ds = ctx.getBean(IAgSupDatasourceService.class).get(1001L);
		ds.setSid(DB);
		IQuerySdeLayer layers = ctx.getBean(IQuerySdeLayer.class);
		layers.setJdbcUtil((SpringJdbcUtil) connect(ds));
		// a system user that holds no catalogue
		layers.findObjClsByGdbDatasetId("GIS", new Object[] { 1001L }, ds.getSdeVersion());
	}

	/**
	 * Builds a template field that has only a name and a sequence number.
	 */
	private static AgSupTempleteFieldForm field(String name, long seq) {
		AgSupTempleteFieldForm f = new AgSupTempleteFieldForm();
		f.setFieldName(name);
		f.setSeq(seq);
		return f;
	}

	@Test
	public void templeteTableIsSavedWithItsFieldsFoundByNamesAndDeletedWithThem() {
		IAgSupTempleteTableService service = ctx.getBean(IAgSupTempleteTableService.class);
		// nanoTime makes the template and table names unique for each run.
		String n = "tpl" + System.nanoTime();
		AgSupTempleteTableForm form = new AgSupTempleteTableForm();
		form.setId(0L); // below 1: a new row
		form.setTempleteName(n + "Name");
		form.setTableName("T_" + n);
		form.setTableNameCh("模板表");
		form.setDataSourceId(1001L);
		form.setStartRow(2L);
		form.setStartColum(3L);
		form.setEndRow(10L);
		form.setCreateTime(new Date());
		form.setSdeLayerId(1001L);
		List<AgSupTempleteFieldForm> fields = new ArrayList<AgSupTempleteFieldForm>();
		// The fields are added out of order, B (seq 2) before A (seq 1). The check after reloading
		// expects A first, which shows the fields are ordered by seq.
		fields.add(field("B", 2));
		fields.add(field("A", 1));
		form.setTempleteFields(fields);
		service.save(form);
		assertTrue(form.getId() > 0);

		// mapping turns the stored entity back into a form that carries its fields, so the saved
		// columns can be compared.
		AgSupTempleteTableForm found = service.mapping(service.get(form.getId()));
		assertEquals("T_" + n, found.getTableName());
		assertEquals("模板表", found.getTableNameCh());
		assertEquals(Long.valueOf(3), found.getStartColum());
		assertEquals(Long.valueOf(10), found.getEndRow());
		assertEquals(Long.valueOf(1001), found.getSdeLayerId());
		assertNotNull(found.getCreateTime());
		assertEquals("A", found.getTempleteFields().get(0).getFieldName());
		assertEquals("B", found.getTempleteFields().get(1).getFieldName());

		// names match in any case, as parts
		AgSupTempleteTableForm query = new AgSupTempleteTableForm();
		// Spaces around the name and a different case still match one row, so the search trims and
		// ignores case. A lower-case table name matches T_ in the same way. Putting an x in front
		// makes the text no longer a part of the stored name, and nothing is found.
		query.setTempleteName(" " + n.toUpperCase() + "NAME ");
		query.setTableName("t_" + n);
		assertEquals(1, service.search(new Page<AgSupTempleteTableForm>(), query).getResult().size());
		query.setTableName("x" + n);
		assertEquals(0, service.search(new Page<AgSupTempleteTableForm>(), query).getResult().size());

		// column keys: one letter up to 26, then the letter of num/26 and the remainder
		assertEquals("A", service.convert2Letters(1));
		assertEquals("Z", service.convert2Letters(26));
		// 28 gives a quotient of 1 and a remainder of 2 when divided by 26, and the service writes
		// that as B2.
		assertEquals("B2", service.convert2Letters(28));

		// Deleting the table also removes its fields, so field A can no longer be found under the
		// deleted id.
		service.delete(form.getId());
		assertNull(service.get(form.getId()));
		assertNull(ctx.getBean(IAgSupTempleteFieldService.class).getField(form.getId(), "A"));
	}
}
