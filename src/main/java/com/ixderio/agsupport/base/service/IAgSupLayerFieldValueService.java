/*
 * Extends the Long-keyed ICrudService over AgSupLayerFieldValueForm with deletes and lookups
 * scoped by a relation id and a String type. Where a field code is given, it narrows them further.
 * It also adds a bulk delete.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;
import com.ixderio.agsupport.base.web.form.AgSupLayerFieldValueForm;

import java.util.List;

public interface IAgSupLayerFieldValueService extends ICrudService<AgSupLayerFieldValueForm, Long> {
	
	public List<AgSupLayerFieldValue> findByProperties(final String sql, final Object... values);
	
	/**
	 * Overloaded. This version narrows by field code and tabType, while the two-argument version
	 * takes only relation id and type.
	 */
	public void deleteLayerFiledValue(Long relationId, String fieldCode, String tabType, String type);
	
	public void deleteLayerFiledValue(Long relationId, String type);
	
	/**
	 * Takes the same three arguments as queryLayerFiledValueByField below, so a caller can list
	 * the values before deleting them.
	 */
	public void deleteLayerFiledValueByField(Long relationId, String fieldCode, String type);
	
	public List<AgSupLayerFieldValue> queryLayerFiledValueByField(Long relationId, String fieldCode, String type);
	
	/**
	 * Returns forms rather than entities, unlike findByProperties and queryLayerFiledValueByField,
	 * and takes a setType argument in place of type.
	 */
	public List<AgSupLayerFieldValueForm> getByRelationIdAndSetType(Long id, String setType);
	
	public void deleteAllLayerFiledValue();
}
