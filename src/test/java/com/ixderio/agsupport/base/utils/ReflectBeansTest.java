/*
 * Checks that ReflectBeans copies bean properties between entity and form types, fills a bean from
 * a database-style row map, and turns a bean into a map. Each test builds its own source object,
 * calls one ReflectBeans method and asserts on the getters or keys of the result, so the tests
 * share no state.
 */
package com.ixderio.agsupport.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupSysWarn;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;

/**
 * 属性复制：同名属性按类型转换，无法转换的跳过；Map的键忽略大小写和下划线。
 */
public class ReflectBeansTest {

	@Test
	public void copiesSameNamedProperties() {
		AgSupDatasource entity = new AgSupDatasource();
		entity.setId(3L);
		entity.setName("本机");
		entity.setOwner(9L);
		// The Class overload creates the form itself; id and owner are Long on both sides and pass
		// through unchanged.
		AgSupDatasourceForm form = ReflectBeans.copy(entity, AgSupDatasourceForm.class);
		assertEquals(Long.valueOf(3), form.getId());
		assertEquals("本机", form.getName());
		assertEquals(Long.valueOf(9), form.getOwner());
	}

	@Test
	public void copyIntoExistingBeanKeepsUnrelatedValues() {
		AgSupSysWarnForm form = new AgSupSysWarnForm();
		form.setUserId("admin");
		Date now = new Date();
		form.setWarnTime(now);
		AgSupSysWarn entity = new AgSupSysWarn();
		entity.setInfo("旧");
		// The two-argument overload fills the given entity instead of creating one; info is set on
		// the entity beforehand and left null on the form.
		ReflectBeans.copy(form, entity);
		assertEquals("admin", entity.getUserId());
		assertEquals(now, entity.getWarnTime());
		// a null source value keeps the destination's value
		assertEquals("旧", entity.getInfo());
	}

	@Test
	public void mapToBeanMatchesColumnNames() {
		Map<String, Object> row = new HashMap<String, Object>();
		// Keys are upper case with underscores, as a database row gives them; DB_TYPE must reach
		// dbType, and the BigDecimal 5 must turn into Long 5 for id.
		row.put("ID", java.math.BigDecimal.valueOf(5));
		row.put("DB_TYPE", "H2");
		row.put("SDE_VERSION", "9.3");
		// A text that cannot become a Long is skipped without failing, so owner stays null, as the
		// last assertion shows.
		row.put("OWNER", "not a number");
		AgSupDatasource ds = new AgSupDatasource();
		ReflectBeans.mapToBean(row, ds);
		assertEquals(Long.valueOf(5), ds.getId());
		assertEquals("H2", ds.getDbType());
		assertEquals("9.3", ds.getSdeVersion());
		assertNull(ds.getOwner());
	}

	@Test
	public void beanToMapHoldsEveryReadableProperty() {
		AgSupDatasource ds = new AgSupDatasource();
		ds.setName("n");
		Map<String, Object> map = ReflectBeans.beanToMap(ds);
		assertEquals("n", map.get("name"));
		// password was never set yet is a key, so null values are kept; getClass is not turned
		// into a class entry.
		assertEquals(true, map.containsKey("password"));
		assertEquals(false, map.containsKey("class"));
	}
}
