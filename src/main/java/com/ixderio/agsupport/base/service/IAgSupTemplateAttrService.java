/*
 * Service contract over AgSupTemplateAttrForm with Long ids that declares no members of its own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupTemplateAttrForm;

public interface IAgSupTemplateAttrService extends ICrudService<AgSupTemplateAttrForm, Long>{

}
