package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;
import com.ixderio.agsupport.base.web.form.AgSupFieldDictionaryForm;

import java.util.List;

/**
 * Declares the same delete and copy methods as IAgSupFieldEnumService, but over
 * AgSupFieldDictionaryForm.
 */
public interface IAgSupFieldDictionaryService extends
		ICrudService<AgSupFieldDictionaryForm, Long> {
	public List<AgSupFieldDictionary> findByProperties(
			final String propertyName, final Object... values);

	/**
	 * 删除图层下的所有字段对应的字典类型
	 * 
	 * @param fieldId
	 */
	public void deleteByFieldId(Long fieldId);

	/**
	 * 拷贝字段类型
	 * 
	 * @param fieldId
	 * @param NewFieldId
	 */
	public void copyFieldEnums(Long fieldId, Long NewFieldId);

	/**
	 * 删除字段对应的字典类型
	 * 
	 * @param fieldId
	 */
	public void deleteFieldEnumByFieldId(Long fieldId);

	/**
	 * Takes no arguments, so it is not limited to any one field.
	 */
	public void deleteAllFieldEnum();
}
