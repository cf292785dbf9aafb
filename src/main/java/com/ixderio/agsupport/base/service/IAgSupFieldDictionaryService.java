/*
 * Extends the Long-keyed ICrudService over AgSupFieldDictionaryForm and declares the same delete
 * and copy methods as IAgSupFieldEnumService. Its finder returns AgSupFieldDictionary entities.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;
import com.ixderio.agsupport.base.web.form.AgSupFieldDictionaryForm;

import java.util.List;

public interface IAgSupFieldDictionaryService extends
		ICrudService<AgSupFieldDictionaryForm, Long> {
	/**
	 * The first parameter is named sql here, while the matching finder in IAgSupFieldEnumService
	 * names it propertyName.
	 */
	public List<AgSupFieldDictionary> findByProperties(
			final String sql, final Object... values);

	/**
	 * 删除图层下的所有字段对应的字典类型
	 * 
	 * @param fieldId
	 */
	public void deleteByFieldId(Long fieldId);

	/**
	 * 拷贝字段类型
	 * 
	 * @param newProjectLayerId
	 * @param oldProjectLayerId
	 */
	public void copyFieldEnums(Long newProjectLayerId, Long oldProjectLayerId);

	/**
	 * 删除字段对应的字典类型
	 * 
	 * @param oldProjectLayerId
	 */
	public void deleteFieldEnumByFieldId(Long oldProjectLayerId);

	/**
	 * Takes no filter argument and returns nothing, so nothing in the call limits its scope.
	 */
	public void deleteAllFieldEnum();
}
