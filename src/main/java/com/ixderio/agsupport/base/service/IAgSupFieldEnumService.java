/*
 * Extends the Long-keyed ICrudService over AgSupFieldEnumForm. It adds a property finder returning
 * AgSupFieldEnum entities, deletes by field and in bulk, a copy between two project layer ids, and
 * a batch save of forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;

import java.util.List;

public interface IAgSupFieldEnumService extends ICrudService<AgSupFieldEnumForm, Long> {
	/**
	 * The first parameter is named propertyName here, while IAgSupFieldDictionaryService's
	 * matching finder calls it sql.
	 */
	public List<AgSupFieldEnum> findByProperties(final String propertyName, final Object...values);	
	
	/**
	 * 删除图层下的所有字段对应的字典类型 
	 * @param fieldId
	 */
	public void deleteByFieldId(Long fieldId);
	
	/**
	 * 拷贝字段类型
	 * @param newProjectLayerId
	 * @param oldProjectLayerId
	 */
	public void copyFieldEnums(Long newProjectLayerId, Long oldProjectLayerId);
	
	/**
	 * 删除字段对应的字典类型
	 * @param oldProjectLayerId
	 */
	public void deleteFieldEnumByFieldId(Long oldProjectLayerId);
	
	public void deleteAllFieldEnum();
	/**
	 * Takes a list of forms in one call and returns nothing.
	 */
	public void saveEnum(List<AgSupFieldEnumForm> list);

}
