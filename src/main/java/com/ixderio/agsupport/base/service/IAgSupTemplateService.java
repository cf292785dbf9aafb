/*
 * Service contract over AgSupTemplateForm with Long ids that declares no members of its own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateForm;

public interface IAgSupTemplateService extends ICrudService<AgSupTemplateForm, Long>{

}
