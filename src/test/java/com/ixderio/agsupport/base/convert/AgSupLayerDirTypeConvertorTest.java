/*
 * Checks that turning a layer and directory type link into a list of maps puts each value under
 * the name of its field, as text.
 */
package com.ixderio.agsupport.base.convert;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import com.ixderio.agsupport.base.entity.AgSupLayerDirType;

/**
 * 图层与目录分类关联转为键值列表时，各值在其字段名下。
 */
public class AgSupLayerDirTypeConvertorTest {

	@Test
	public void mapListKeepsTheLayerIdUnderItsFieldName() {
		AgSupLayerDirType entity = new AgSupLayerDirType();
		entity.setId(1L);
		entity.setLayerId(1001L);
		entity.setDirTypeId(7L);
		entity.setResType("1");
		// The entity's Long values come back as Strings, so 1001L is read as "1001" under the key
		// layerId.
		Map map = AgSupLayerDirTypeConvertor.convertVoListToMapList(Collections.singletonList(entity)).get(0);
		assertEquals("1001", map.get("layerId"));
		assertEquals("7", map.get("dirTypeId"));
	}
}
