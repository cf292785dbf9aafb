/*
 * Declares nothing beyond the Long-keyed ICrudService over AgSupDatasetForm, which is the same
 * form type IAgSupDatasetService uses.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

public interface IAgSupDatasetDupService extends ICrudService<AgSupDatasetForm,Long>{

}
