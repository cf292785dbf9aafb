/*
 * Extends the Long-keyed ICrudService over AgSupDatasetDirTypeForm. Its one extra finder takes a
 * property name and varargs values and returns AgSupDatasetDirType entities, not forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDatasetDirType;
import com.ixderio.agsupport.base.web.form.AgSupDatasetDirTypeForm;

import java.util.List;

public interface IAgSupDatasetDirTypeService extends ICrudService<AgSupDatasetDirTypeForm, Long>{
	
	public List<AgSupDatasetDirType> findByProperties(final String propertyName, final Object... values);

}
