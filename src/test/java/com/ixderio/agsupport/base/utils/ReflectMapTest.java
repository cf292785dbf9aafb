/*
 * Checks that ReflectMap treats keys that differ only in case as one key for put, get, containsKey
 * and remove. It also checks that the copy constructor takes over another map's entries, and that
 * the typed getters convert strings and numbers. Blank or missing values give null, or 0 for the
 * primitive getter.
 */
package com.ixderio.agsupport.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * 键名不区分大小写，按类型取值。
 */
public class ReflectMapTest {

	@Test
	@SuppressWarnings("unchecked")
	public void keysIgnoreCase() {
		ReflectMap map = new ReflectMap();
		map.put("LAYER_NAME", "道路");
		assertEquals("道路", map.get("layer_name"));
		assertTrue(map.containsKey("Layer_Name"));
		// Same key in another case replaces the value, so size stays 1.
		map.put("layer_name", "河流");
		assertEquals(1, map.size());
		assertEquals("河流", map.get("LAYER_NAME"));
		map.remove("LAYER_name");
		assertFalse(map.containsKey("layer_name"));
		assertTrue(map.isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void copiesAnotherMap() {
		Map<String, Object> src = new HashMap<String, Object>();
		src.put("ID", 12);
		// The copied Integer 12 comes back as Long 12 through the lower-case key.
		ReflectMap map = new ReflectMap(src);
		assertEquals(Long.valueOf(12), map.getLong("id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void typedGetters() {
		ReflectMap map = new ReflectMap();
		map.put("dataSourceId", "15");
		map.put("count", java.math.BigDecimal.valueOf(7));
		// A single space counts as empty: getLong gives null for it instead of a parse error.
		map.put("blank", " ");
		map.put("day", "2024-03-05");
		assertEquals(Long.valueOf(15), map.getLong("DATASOURCEID"));
		assertEquals(Integer.valueOf(7), map.getInteger("count"));
		assertEquals(7, map.getInt("count"));
		assertEquals("15", map.getString("datasourceid"));
		assertNull(map.getLong("blank"));
		assertNull(map.getString("missing"));
		// getInt returns a primitive, so a missing key gives 0 where getString gives null.
		assertEquals(0, map.getInt("missing"));
		// Date.getYear counts from 1900, so "2024-03-05" must yield 124.
		assertEquals(2024 - 1900, map.getDate("day").getYear());
	}
}
