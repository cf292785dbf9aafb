package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;

import java.util.List;

/**
 * CRUD service for AgSupFieldEnumForm. The delete and copy methods mirror
 * IAgSupFieldDictionaryService.
 */
public abstract interface IAgSupFieldEnumService extends ICrudService<AgSupFieldEnumForm, Long> {
	public abstract List<AgSupFieldEnum> findByProperties(final String propertyName, final Object...values);	
	
	/**
	 * 删除图层下的所有字段对应的字典类型 
	 * @param fieldId
	 */
	public abstract void deleteByFieldId(Long fieldId);
	
	/**
	 * 拷贝字段类型
	 * @param fieldId
	 * @param NewFieldId
	 */
	public abstract void copyFieldEnums(Long fieldId, Long NewFieldId);
	
	/**
	 * 删除字段对应的字典类型
	 * @param fieldId
	 */
	public abstract void deleteFieldEnumByFieldId(Long fieldId);
	
	/**
	 * Takes no arguments, so it is not limited to any one field.
	 */
	public abstract void deleteAllFieldEnum();
	/**
	 * Takes a list of forms, so one call can save several enums.
	 */
	public abstract void saveEnum(List<AgSupFieldEnumForm> list);

}
